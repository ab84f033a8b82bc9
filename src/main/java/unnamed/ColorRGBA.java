/*
 * Holds four float components that can be set from floats, from another color or from a packed
 * int, and then scaled, negated or multiplied by a 4x4 matrix in place. Several groups of methods
 * do identical work, and each group also changes alpha along with the colour components.
 */
package unnamed;

/**
 * A color held as red, green, blue and alpha floats; int colors are read as ARGB with each component scaled to [0,1].
 */

public class ColorRGBA {

	/**
	 * The fields are public and unclamped, so after scaling, negating or a matrix product any
	 * component can leave [0,1].
	 */
	public float alpha;
	public float green;
	public float red;
	public float blue;

	public void setColorInt(int argb) {
		// 0.003921569 is 1/255. Example: 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha about
		// 0.502. Masking with 255 after each shift makes the sign of argb irrelevant.
		setComponents((float) (argb >> 16 & 255) * 0.003921569F, (float) (argb >> 8 & 255) * 0.003921569F, (float) (argb >> 0 & 255) * 0.003921569F, (float) (argb >> 24 & 255) * 0.003921569F);
	}

	public ColorRGBA() {
		// The default colour has every component zero, alpha included.
		this.setZero();
	}

	public void setComponents(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void copyFrom(ColorRGBA colorRGBA) {
		// Copies the four float values, so later changes to the source do not reach this color.
		this.setComponents(colorRGBA.red, colorRGBA.green, colorRGBA.blue, colorRGBA.alpha);
	}

	public void setColorFrom(int argb) {
		this.setComponents((float) (argb >> 16 & 255) * 0.003921569F, (float) (argb >> 8 & 255) * 0.003921569F, (float) (argb >> 0 & 255) * 0.003921569F, (float) (argb >> 24 & 255) * 0.003921569F);
	}

	public String describe() {
		// Gives text such as "1.0,0.0,0.0,1.0". describe, toString, format and toLabel all build
		// the same string.
		return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
	}

	public final void negate() {
		// Negates all four components, alpha included, rather than taking 1 - x. invertComponents
		// does the same.
		this.red = -this.red;
		this.green = -this.green;
		this.blue = -this.blue;
		this.alpha = -this.alpha;
	}

	final void setZero() {
		this.alpha = 0.0F;
		this.blue = 0.0F;
		this.green = 0.0F;
		this.red = 0.0F;
	}

	public void assignFrom(ColorRGBA colorRGBA) {
		this.setComponents(colorRGBA.red, colorRGBA.green, colorRGBA.blue, colorRGBA.alpha);
	}

	@Override
	public String toString() {
		return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
	}

	public String format() {
		return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
	}

	public void setColorValue(int argb) {
		this.setComponents((float) (argb >> 16 & 255) * 0.003921569F, (float) (argb >> 8 & 255) * 0.003921569F, (float) (argb >> 0 & 255) * 0.003921569F, (float) (argb >> 24 & 255) * 0.003921569F);
	}

	public String toLabel() {
		return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
	}

	public void setValues(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void assignValues(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public final void multiplyBy(Matrix4 matrix) {
		// The old components are saved first because each new component reads all four; writing
		// red before green is computed would corrupt green.
		float red = this.red;
		float green = this.green;
		float blue = this.blue;
		float alpha = this.alpha;
		// Entry i + 4*j multiplies component j into result i, which is column-major order.
		// Example: the identity (1 at 0, 5, 10 and 15) leaves the colour unchanged, and a 2 at
		// index 12 adds 2*alpha to red.
		this.red = matrix.values[0] * red + matrix.values[4] * green + matrix.values[8] * blue + matrix.values[12] * alpha;
		this.green = matrix.values[1] * red + matrix.values[5] * green + matrix.values[9] * blue + matrix.values[13] * alpha;
		this.blue = matrix.values[2] * red + matrix.values[6] * green + matrix.values[10] * blue + matrix.values[14] * alpha;
		this.alpha = matrix.values[3] * red + matrix.values[7] * green + matrix.values[11] * blue + matrix.values[15] * alpha;
	}

	public final void scale(float factor) {
		// scale, scaleAll, scaleValues and scaleComponents are identical, and each multiplies
		// alpha too.
		this.red *= factor;
		this.green *= factor;
		this.blue *= factor;
		this.alpha *= factor;
	}

	public void setArgb(int argb) {
		this.setComponents((float) (argb >> 16 & 255) * 0.003921569F, (float) (argb >> 8 & 255) * 0.003921569F, (float) (argb >> 0 & 255) * 0.003921569F, (float) (argb >> 24 & 255) * 0.003921569F);
	}

	public ColorRGBA(float red, float green, float blue, float alpha) {
		this.setComponents(red, green, blue, alpha);
	}

	final void zeroAll() {
		this.alpha = 0.0F;
		this.blue = 0.0F;
		this.green = 0.0F;
		this.red = 0.0F;
	}

	public final void invertComponents() {
		this.red = -this.red;
		this.green = -this.green;
		this.blue = -this.blue;
		this.alpha = -this.alpha;
	}

	public final void scaleAll(float factor) {
		this.red *= factor;
		this.green *= factor;
		this.blue *= factor;
		this.alpha *= factor;
	}

	public final void scaleValues(float factor) {
		this.red *= factor;
		this.green *= factor;
		this.blue *= factor;
		this.alpha *= factor;
	}

	public final void scaleComponents(float factor) {
		this.red *= factor;
		this.green *= factor;
		this.blue *= factor;
		this.alpha *= factor;
	}

	public final void applyMatrix(Matrix4 matrix) {
		float red = this.red;
		float green = this.green;
		float blue = this.blue;
		float alpha = this.alpha;
		this.red = matrix.values[0] * red + matrix.values[4] * green + matrix.values[8] * blue + matrix.values[12] * alpha;
		this.green = matrix.values[1] * red + matrix.values[5] * green + matrix.values[9] * blue + matrix.values[13] * alpha;
		this.blue = matrix.values[2] * red + matrix.values[6] * green + matrix.values[10] * blue + matrix.values[14] * alpha;
		this.alpha = matrix.values[3] * red + matrix.values[7] * green + matrix.values[11] * blue + matrix.values[15] * alpha;
	}

	public final void transformBy(Matrix4 matrix) {
		float red = this.red;
		float green = this.green;
		float blue = this.blue;
		float alpha = this.alpha;
		this.red = matrix.values[0] * red + matrix.values[4] * green + matrix.values[8] * blue + matrix.values[12] * alpha;
		this.green = matrix.values[1] * red + matrix.values[5] * green + matrix.values[9] * blue + matrix.values[13] * alpha;
		this.blue = matrix.values[2] * red + matrix.values[6] * green + matrix.values[10] * blue + matrix.values[14] * alpha;
		this.alpha = matrix.values[3] * red + matrix.values[7] * green + matrix.values[11] * blue + matrix.values[15] * alpha;
	}

	public final void mulMatrix(Matrix4 matrix) {
		float red = this.red;
		float green = this.green;
		float blue = this.blue;
		float alpha = this.alpha;
		this.red = matrix.values[0] * red + matrix.values[4] * green + matrix.values[8] * blue + matrix.values[12] * alpha;
		this.green = matrix.values[1] * red + matrix.values[5] * green + matrix.values[9] * blue + matrix.values[13] * alpha;
		this.blue = matrix.values[2] * red + matrix.values[6] * green + matrix.values[10] * blue + matrix.values[14] * alpha;
		this.alpha = matrix.values[3] * red + matrix.values[7] * green + matrix.values[11] * blue + matrix.values[15] * alpha;
	}

}
