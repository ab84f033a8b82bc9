/*
 * Builds layered noise volumes as bytes. render allocates width*height*readColumns bytes, and
 * renderRows fills one width*height slice per layer through blendLayers, which sums scaleLevel
 * octaves taken from a SampleSource2. Each octave doubles the coordinate offsets and multiplies
 * the amplitude by lacunarity. The four per-layer routines compute the same thing, as do render
 * and renderCopy, and renderRows and renderRowsAlt.
 */
package unnamed;

public class TextureBlender {
	/**
	 * Adds scaleLevel octaves into outputData[outputStart, outputStart+width*height) and then adds
	 * 127 to every byte. With amplitude 1 and lacunarity 0.5 over three passes, the sample
	 * amplitudes are 127, 63.5 and 31.75 and the offsets x, 2x and 4x. Sums go through int and
	 * back to byte, so they wrap: 100 plus 50.7 becomes 150, which is stored as -106.
	 */
	static void blendLayers(int layerIndex, int width, int height, int readColumns, int scaleLevel, SampleSource2 sampleSource,
			float x, float y, float z, float amplitude, float lacunarity, byte[] outputData, int outputStart) {
		int nwidth = width * height;
		float[] sampleBuffer = new float[nwidth];
		float xOff = x;
		float yOff = y;
		float zOff = z;
		float amp = amplitude;
		for(int scale = 0; scale < scaleLevel; scale++) {
			int outputIndex = outputStart;
			// Each offset is divided by its axis size before sampling, and readColumns is passed
			// as the z size.
			sampleSource.sample(layerIndex, width, height, readColumns, xOff / (float)width, yOff / (float)height, zOff / (float)readColumns, amp * 127.0F, sampleBuffer, 0);
			for(int i = 0; i < nwidth; i++) {
				outputData[outputIndex] = (byte)(int)(outputData[outputIndex] + sampleBuffer[i]);
				outputIndex++;
			}
			xOff *= 2.0F;
			yOff *= 2.0F;
			zOff *= 2.0F;
			amp *= lacunarity;
		}
		int outputIndex = outputStart;
		// The final +127 also wraps: 0 becomes 127 and 1 becomes -128.
		for(int i = 0; i < nwidth; i++) outputData[outputIndex++] += Byte.MAX_VALUE;
	}
	
	/**
	 * Same computation as blendLayers.
	 */
	static void accumulateLayers(int layerIndex, int width, int height, int readColumns, int scaleLevel, SampleSource2 sampleSource,
			float x, float y, float z, float amplitude, float lacunarity, byte[] outputData, int outputStart) {
		int nwidth = width * height;
		float[] sampleBuffer = new float[nwidth];
		float xOff = x;
		float yOff = y;
		float zOff = z;
		float amp = amplitude;
		for(int scale = 0; scale < scaleLevel; scale++) {
			int outputIndex = outputStart;
			sampleSource.sample(layerIndex, width, height, readColumns, xOff / (float)width, yOff / (float)height, zOff / (float)readColumns, amp * 127.0F, sampleBuffer, 0);
			for(int i = 0; i < nwidth; i++) {
				outputData[outputIndex] = (byte)(int)(outputData[outputIndex] + sampleBuffer[i]);
				outputIndex++;
			}
			xOff *= 2.0F;
			yOff *= 2.0F;
			zOff *= 2.0F;
			amp *= lacunarity;
		}
		int outputIndex = outputStart;
		for(int i = 0; i < nwidth; i++) outputData[outputIndex++] += Byte.MAX_VALUE;
	}
	
	/**
	 * The array is freshly allocated, so every octave sum starts from zero.
	 */
	public static byte[] render(int width, int height, int readColumns, int scaleLevel,
			SampleSource2 sampleSource, float x, float y, float z, float amplitude, float lacunarity) {
		byte[] outputData = new byte[width * height * readColumns];
		renderRows(width, height, readColumns, scaleLevel, sampleSource, x, y, z, amplitude, lacunarity, outputData, 0);
		return outputData;
	}
	
	static void renderRows(int width, int height, int readColumns, int scaleLevel,
			SampleSource2 sampleSource, float x, float y, float z, float amplitude, float lacunarity,
			byte[] outputData, int outputStart) {
		// Layer i writes from outputStart + i*width*height; width 4, height 4 and readColumns 2
		// give slices 0..15 and 16..31.
		for(int i = 0; i < readColumns; i++) {
			blendLayers(i, width, height, readColumns, scaleLevel, sampleSource, x, y, z, amplitude, lacunarity, outputData, outputStart);
			outputStart += width * height;
		}
	}
	
	/**
	 * Same as blendLayers despite the variable names: x, y and z still feed the x, y and z scales
	 * in that order.
	 */
	static void mixLayers(int layerIndex, int width, int height, int readColumns, int scaleLevel, SampleSource2 sampleSource,
			float x, float y, float z, float amplitude, float lacunarity, byte[] outputData, int outputStart) {
		int nwidth = width * height;
		float[] sampleBuffer = new float[nwidth];
		float scaleShift = z;
		float offsetZ = y;
		float offsetY = x;
		float scaleFactor = amplitude;
		for(int scale = 0; scale < scaleLevel; scale++) {
			int outputIndex = outputStart;
			sampleSource.sample(layerIndex, width, height, readColumns, offsetY / (float)width, offsetZ / (float)height, scaleShift / (float)readColumns, scaleFactor * 127.0F, sampleBuffer, 0);
			for(int i = 0; i < nwidth; i++) {
				outputData[outputIndex] = (byte)(int)(outputData[outputIndex] + sampleBuffer[i]);
				outputIndex++;
			}
			offsetY *= 2.0F;
			offsetZ *= 2.0F;
			scaleShift *= 2.0F;
			scaleFactor *= lacunarity;
		}
		int outputIndex = outputStart;
		for(int i = 0; i < nwidth; i++) outputData[outputIndex++] += Byte.MAX_VALUE;
	}
	
	/**
	 * Same computation as blendLayers.
	 */
	static void blendPasses(int layerIndex, int width, int height, int readColumns, int scaleLevel, SampleSource2 sampleSource,
			float x, float y, float z, float amplitude, float lacunarity, byte[] outputData, int outputStart) {
		int nwidth = width * height;
		float[] sampleBuffer = new float[nwidth];
		float offsetZ = z;
		float offsetY = y;
		float offsetX = x;
		float scaleFactor = amplitude;
		for(int scale = 0; scale < scaleLevel; scale++) {
			int outputIndex = outputStart;
			sampleSource.sample(layerIndex, width, height, readColumns, offsetX / (float)width, offsetY / (float)height, offsetZ / (float)readColumns, scaleFactor * 127.0F, sampleBuffer, 0);
			for(int i = 0; i < nwidth; i++) {
				outputData[outputIndex] = (byte)(int)(outputData[outputIndex] + sampleBuffer[i]);
				outputIndex++;
			}
			offsetX *= 2.0F;
			offsetY *= 2.0F;
			offsetZ *= 2.0F;
			scaleFactor *= lacunarity;
		}
		int outputIndex = outputStart;
		for(int i = 0; i < nwidth; i++) outputData[outputIndex++] += Byte.MAX_VALUE;
	}
	
	/**
	 * Always throws, so the class is used only through its static methods.
	 */
	TextureBlender() throws Throwable {
		throw new Error();
	}
	
	/**
	 * Identical to render.
	 */
	public static byte[] renderCopy(int width, int height, int readColumns, int scaleLevel,
			SampleSource2 sampleSource, float x, float y, float z, float amplitude, float lacunarity) {
		byte[] outputData = new byte[width * height * readColumns];
		renderRows(width, height, readColumns, scaleLevel, sampleSource, x, y, z, amplitude, lacunarity, outputData, 0);
		return outputData;
	}
	
	/**
	 * Identical to renderRows.
	 */
	static void renderRowsAlt(int width, int height, int readColumns, int scaleLevel,
			SampleSource2 sampleSource, float x, float y, float z, float amplitude, float lacunarity,
			byte[] outputData, int outputStart) {
		for(int i = 0; i < readColumns; i++) {
			blendLayers(i, width, height, readColumns, scaleLevel, sampleSource, x, y, z, amplitude, lacunarity, outputData, outputStart);
			outputStart += width * height;
		}
	}
}
