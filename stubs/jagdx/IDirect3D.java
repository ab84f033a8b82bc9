package jagdx;

import java.awt.Canvas;

/**
 * Stand-in for the jagdx IDirect3D9 binding. It reports one adapter with a plain capable device
 * (the caps the renderer requires, shader model 2, eight lights, one render target) on a 32-bit
 * desktop, accepts every format and creates device handles that draw nothing. Results are
 * HRESULTs: 0 is D3D_OK.
 */
public class IDirect3D {

	/** D3DFMT_X8R8G8B8, the format of the stand-in desktop. */
	private static final int DESKTOP_FORMAT = 22;

	public static long Direct3DCreate() {
		return Handles.next();
	}

	/**
	 * Any adapter number succeeds here, unlike Direct3D 9, which fails the call for an adapter
	 * past the last one.
	 */
	public static int GetDeviceCaps(long d3d, int adapter, int deviceType, D3DCAPS caps) {
		caps.DevCaps = 0x100000; // hardware transform and light
		caps.TextureCaps = 0x2; // power-of-two sizes only
		caps.SrcBlendCaps = 0x1fff;
		caps.DestBlendCaps = 0x1fff;
		caps.TextureOpCaps = 0x3ffffff;
		caps.MaxSimultaneousTextures = 8;
		caps.MaxActiveLights = 8;
		caps.MaxStreams = 16;
		caps.VertexShaderVersion = 0xfffe0200;
		caps.PixelShaderVersion = 0xffff0200;
		caps.NumSimultaneousRTs = 1;
		return 0;
	}

	public static int GetAdapterDisplayMode(long d3d, int adapter, D3DDISPLAYMODE mode) {
		mode.Format = DESKTOP_FORMAT;
		return 0;
	}

	public static int GetAdapterIdentifier(long d3d, int adapter, int flags, D3DADAPTER_IDENTIFIER identifier) {
		identifier.Description = "stand-in adapter";
		identifier.DriverVersion = 0L;
		identifier.VendorID = 0;
		return 0;
	}

	public static int CheckDeviceType(long d3d, int adapter, int deviceType, int displayFormat, int backBufferFormat,
			boolean windowed) {
		return 0;
	}

	public static int CheckDeviceFormat(long d3d, int adapter, int deviceType, int displayFormat, int usage, int resourceType,
			int format) {
		return 0;
	}

	public static int CheckDepthStencilMatch(long d3d, int adapter, int deviceType, int displayFormat, int targetFormat,
			int depthFormat) {
		return 0;
	}

	public static int CheckDeviceMultiSampleType(long d3d, int adapter, int deviceType, int format, boolean windowed,
			int samples) {
		return 0;
	}

	public static long CreateDeviceContext(long d3d, int adapter, int deviceType, Canvas window, int behaviourFlags,
			D3DPRESENT_PARAMETERS parameters) {
		return Handles.next();
	}
}
