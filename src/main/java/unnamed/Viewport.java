/*
 * Six mutable integers describing a view. copy, duplicate, clone2 and clone3 each return a new
 * Viewport with the same values, while assignFrom and setFrom copy another Viewport's values into
 * this one.
 */
package unnamed;

public class Viewport {

	int scaleY;
	int scaleX = 128;
	int rotation;
	int offsetX;
	int offsetY;
	int id;

	Viewport(int id, int scaleX, int scaleY, int offsetX, int offsetY, int rotation) {
		this.scaleY = 128;
		this.id = id;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.rotation = rotation;
	}

	Viewport copy() {
		return new Viewport(this.id, this.scaleX, this.scaleY, this.offsetX, this.offsetY, this.rotation);
	}

	Viewport duplicate() {
		return new Viewport(this.id, this.scaleX, this.scaleY, this.offsetX, this.offsetY, this.rotation);
	}

	/**
	 * Copies in place, so every holder of this object sees the change, unlike the copy methods.
	 */
	void assignFrom(Viewport other) {
		this.scaleX = other.scaleX;
		this.scaleY = other.scaleY;
		this.offsetX = other.offsetX;
		this.offsetY = other.offsetY;
		this.id = other.id;
		this.rotation = other.rotation;
	}

	/**
	 * Leaves scaleX and scaleY at 128 and the offsets and rotation at 0.
	 */
	Viewport(int id) {
		this.scaleY = 128;
		this.id = id;
	}

	Viewport clone2() {
		return new Viewport(this.id, this.scaleX, this.scaleY, this.offsetX, this.offsetY, this.rotation);
	}

	Viewport clone3() {
		return new Viewport(this.id, this.scaleX, this.scaleY, this.offsetX, this.offsetY, this.rotation);
	}

	void setFrom(Viewport other) {
		this.scaleX = other.scaleX;
		this.scaleY = other.scaleY;
		this.offsetX = other.offsetX;
		this.offsetY = other.offsetY;
		this.id = other.id;
		this.rotation = other.rotation;
	}
}
