package unnamed;

/**
 * A point light of the ground: where it stands, how far it reaches, its colour (0xRRGGBB) and its
 * intensity. A tile renderer keeps its lights in a queue and registers each with the native side
 * under its hashCode.
 */
public class LightSource extends Node2 {

	final int x;
	final int y;
	final int z;
	final int range;
	final int colour;
	/**
	 * The only non-final field, so intensity is the one value that can change after construction.
	 */
	float intensity;

	LightSource(int x, int y, int z, int range, int colour, float intensity) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.range = range;
		this.colour = colour;
		this.intensity = intensity;
	}

	/**
	 * The guard arguments of these getters take no part in the result.
	 */
	public int getX(int guard) {
		return x;
	}

	public int getY(int guard) {
		return y;
	}

	public int getZ(int guard) {
		return z;
	}

	public int getRange(byte guard) {
		return range;
	}

	public int getColour(int guard) {
		return colour;
	}

	public float getIntensity(byte guard) {
		return intensity;
	}
}
