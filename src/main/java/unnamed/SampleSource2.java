/*
 * Abstract generator of 3-D samples; each method takes a layer index, grid sizes, per-axis scales
 * and an amplitude and fills a float buffer, and TextureBlender calls only sample.
 */
package unnamed;

public abstract class SampleSource2 {
	
	SampleSource2() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nl.<init>(" + ')');
		}
	}
	
	/**
	 * blendLayers calls this with bufferStart 0 and a buffer of xSize*ySize floats, refilling it
	 * on every pass.
	 */
	abstract void sample(int sampleIndex, int xSize, int ySize, int zSize, float xScale, float yScale, float zScale,
			float amplitude, float[] sampleBuffer, int bufferStart);

	abstract void sampleAlt(int sampleIndex, int xSize, int ySize, int zSize, float xScale, float yScale, float zScale,
			float amplitude, float[] sampleBuffer, int bufferStart);
	
}
