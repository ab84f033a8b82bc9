package jagdx;

import java.awt.Canvas;

/**
 * Stand-in for the jagdx D3DPRESENT_PARAMETERS structure, bound to the canvas it presents to.
 */
public class D3DPRESENT_PARAMETERS {

	public final Canvas window;

	public int BackBufferWidth;

	public int BackBufferHeight;

	public int BackBufferFormat;

	public int BackBufferCount;

	public int MultiSampleType;

	public int MultiSampleQuality;

	public boolean Windowed;

	public boolean EnableAutoDepthStencil;

	public int AutoDepthStencilFormat;

	public int PresentationInterval;

	public D3DPRESENT_PARAMETERS(Canvas window) {
		this.window = window;
	}
}
