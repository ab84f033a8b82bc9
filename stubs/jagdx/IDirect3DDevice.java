/*
 * Every call ignores its device handle and arguments and keeps no state, so calls need no order:
 * Set, Draw, Clear and scene calls give 0, and Create and Get calls each draw a new number from
 * Handles.next().
 */
package jagdx;

/**
 * Stand-in for the jagdx IDirect3DDevice9 binding: every state and draw call is accepted and
 * draws nothing, created objects get fresh handles, and the device is never lost. Results are
 * HRESULTs: 0 is D3D_OK. k and n set a render state from a boolean and from a float.
 */
public class IDirect3DDevice {

	/**
	 * In this stub it is always 0, unlike Direct3D 9, which gives D3DERR_DEVICELOST or
	 * D3DERR_DEVICENOTRESET once the device is lost, so callers never see a lost device.
	 */
	public static int TestCooperativeLevel(long device) {
		return 0;
	}

	public static int Reset(long device, D3DPRESENT_PARAMETERS parameters) {
		return 0;
	}

	public static void Destroy(long device) {
	}

	public static int BeginScene(long device) {
		return 0;
	}

	public static int EndScene(long device) {
		return 0;
	}

	public static int Clear(long device, int flags, int color, float z, int stencil) {
		return 0;
	}

	public static long CreateEventQuery(long device) {
		return Handles.next();
	}

	public static long CreateVertexShader(long device, byte[] bytecode) {
		return Handles.next();
	}

	public static long CreatePixelShader(long device, byte[] bytecode) {
		return Handles.next();
	}

	public static long CreateRenderTarget(long device, int width, int height, int format, int multiSample, int quality,
			boolean lockable) {
		return Handles.next();
	}

	public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multiSample,
			int quality, boolean discard) {
		return Handles.next();
	}

	public static long CreateAdditionalSwapChain(long device, D3DPRESENT_PARAMETERS parameters) {
		return Handles.next();
	}

	/**
	 * In this stub each call gives a new handle, while Direct3D 9 gives the same swap chain for
	 * the same index on every call.
	 */
	public static long GetSwapChain(long device, int index) {
		return Handles.next();
	}

	public static long GetDepthStencilSurface(long device) {
		return Handles.next();
	}

	public static long CreateTexture(long device, int width, int height, int levels, int usage, int format, int pool) {
		return Handles.next();
	}

	public static long CreateVertexBuffer(long device, int length, int usage, int fvf, int pool) {
		return Handles.next();
	}

	public static long CreateIndexBuffer(long device, int length, int usage, int format, int pool) {
		return Handles.next();
	}

	/**
	 * elements holds six ints per element: stream, offset, type, method, usage, usage index.
	 */
	public static long CreateVertexDeclaration(long device, int[] elements) {
		return Handles.next();
	}

	public static long CreateCubeTexture(long device, int edge, int levels, int usage, int format, int pool) {
		return Handles.next();
	}

	public static long CreateVolumeTexture(long device, int width, int height, int depth, int levels, int usage, int format,
			int pool) {
		return Handles.next();
	}

	public static long GetRenderTarget(long device, int index) {
		return Handles.next();
	}

	public static int SetRenderTarget(long device, int index, long surface) {
		return 0;
	}

	public static int SetDepthStencilSurface(long device, long surface) {
		return 0;
	}

	public static int StretchRect(long device, long source, int sourceX, int sourceY, int sourceWidth, int sourceHeight,
			long target, int targetX, int targetY, int targetWidth, int targetHeight, int filter) {
		return 0;
	}

	public static int SetViewport(long device, int x, int y, int width, int height, float minZ, float maxZ) {
		return 0;
	}

	public static int SetScissorRect(long device, int x, int y, int width, int height) {
		return 0;
	}

	public static int SetTransform(long device, int state, float[] matrix) {
		return 0;
	}

	public static int SetRenderState(long device, int state, int value) {
		return 0;
	}

	public static int k(long device, int state, boolean value) {
		return 0;
	}

	public static int n(long device, int state, float value) {
		return 0;
	}

	public static int SetSamplerState(long device, int sampler, int type, int value) {
		return 0;
	}

	public static int SetTextureStageState(long device, int stage, int type, int value) {
		return 0;
	}

	public static int SetTexture(long device, int stage, long texture) {
		return 0;
	}

	public static int SetLight(long device, int index, long light) {
		return 0;
	}

	public static int LightEnable(long device, int index, boolean enable) {
		return 0;
	}

	public static int SetVertexShader(long device, long shader) {
		return 0;
	}

	public static int SetPixelShader(long device, long shader) {
		return 0;
	}

	public static int SetVertexShaderConstantF(long device, int register, long address, int count) {
		return 0;
	}

	public static int SetPixelShaderConstantF(long device, int register, long address, int count) {
		return 0;
	}

	public static int SetVertexDeclaration(long device, long declaration) {
		return 0;
	}

	public static int SetStreamSource(long device, int stream, long buffer, int offset, int stride) {
		return 0;
	}

	public static int SetIndices(long device, long buffer) {
		return 0;
	}

	public static int DrawPrimitive(long device, int type, int start, int count) {
		return 0;
	}

	public static int DrawIndexedPrimitive(long device, int type, int baseVertex, int minIndex, int vertexCount, int start,
			int count) {
		return 0;
	}

	public static int DrawIndexedPrimitiveIB(long device, long indices, int type, int baseVertex, int minIndex,
			int vertexCount, int start, int count) {
		return 0;
	}
}
