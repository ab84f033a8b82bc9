/*
 * Shows the pixel array of AbstractGridBuffer on an AWT Canvas by wrapping it in a BufferedImage.
 * Each allocation path first calls the superclass reallocate and then wraps the current pixels
 * array in a DataBufferInt under a 32-bit direct color model, so writes to pixels appear in image
 * without a copy. getPixel and the four sample methods draw image at the given offset through the
 * canvas's Graphics and return 0. The size and stride getters return whatever getPixel(0, 0)
 * returns.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class ImageRenderSurface extends AbstractGridBuffer {

	Image image;

	@Override
	public int getWidth2() {
		return this.getPixel(0, 0);
	}

	@Override
	void allocateArrays() {
		// The image is built over whatever pixels array exists after this call, so the superclass
		// step must come first; if that call replaces pixels, building the image beforehand would
		// leave it on the old array.
		super.reallocate(-2029781693);
		java.awt.image.DataBufferInt dataBuffer = new java.awt.image.DataBufferInt(this.pixels, this.pixels.length);
		// The masks put red in bits 16 to 23, green in 8 to 15 and blue in 0 to 7; with no alpha
		// mask the top byte of each int is ignored and the image is opaque.
		ColorModel colorModel = new DirectColorModel(32, 16711680, 65280, 255);
		// The sample model takes the decoded grid width and height; their product must not exceed
		// pixels.length or raster creation throws.
		WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(this.gridWidth * -1480803593, this.gridHeight * 2012036235), dataBuffer, null);
		this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
	}

	@Override
	void reallocate(int capacity) {
		try {
			super.reallocate(-2097017115);
			java.awt.image.DataBufferInt dataBuffer = new java.awt.image.DataBufferInt(this.pixels, this.pixels.length);
			ColorModel colorModel = new DirectColorModel(32, 16711680, 65280, 255);
			WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(this.gridWidth * -1480803593, this.gridHeight * 2012036235), dataBuffer, null);
			this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aka.z(" + ')');
		}
	}

	@Override
	public void markDirty() {
		/* empty */
	}

	@Override
	public int getHeight2() {
		return this.getPixel(0, 0);
	}

	@Override
	public int getDepth3() {
		return this.getPixel(0, 0);
	}

	@Override
	public final int sampleAlpha(int x, int y) {
		Graphics graphics = this.canvas.getGraphics();
		if (null == graphics) return 0;
		graphics.drawImage(this.image, x, y, this.canvas);
		return 0;
	}

	@Override
	public final int sampleRed(int x, int y) {
		Graphics graphics = this.canvas.getGraphics();
		if (null == graphics) return 0;
		graphics.drawImage(this.image, x, y, this.canvas);
		return 0;
	}

	@Override
	public final int sampleGreen(int x, int y) {
		Graphics graphics = this.canvas.getGraphics();
		if (null == graphics) return 0;
		graphics.drawImage(this.image, x, y, this.canvas);
		return 0;
	}

	@Override
	public void reset() {
		/* empty */
	}

	@Override
	public final int sampleBlue(int x, int y) {
		Graphics graphics = this.canvas.getGraphics();
		if (null == graphics) return 0;
		graphics.drawImage(this.image, x, y, this.canvas);
		return 0;
	}

	@Override
	public int getStride() {
		try {
			return this.getPixel(0, 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aka.w(" + ')');
		}
	}

	@Override
	public final int getPixel(int x, int y) {
		try {
			Graphics graphics = this.canvas.getGraphics();
			if (null == graphics) return 0;
			graphics.drawImage(this.image, x, y, this.canvas);
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aka.q(" + ')');
		}
	}

	@Override
	public void update() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aka.b(" + ')');
		}
	}

	/**
	 * reallocate runs after the superclass constructor returns, so image exists by the time
	 * construction completes.
	 */
	ImageRenderSurface(CanvasHost host, Canvas canvas, int width, int height) {
		super(host, canvas, width, height);
		try {
			new Rectangle();
			this.reallocate(-2092590264);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aka.<init>(" + ')');
		}
	}

	@Override
	void allocateArraysAlt() {
		super.reallocate(-2127549911);
		java.awt.image.DataBufferInt dataBuffer = new java.awt.image.DataBufferInt(this.pixels, this.pixels.length);
		ColorModel colorModel = new DirectColorModel(32, 16711680, 65280, 255);
		WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(this.gridWidth * -1480803593, this.gridHeight * 2012036235), dataBuffer, null);
		this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
	}
}
