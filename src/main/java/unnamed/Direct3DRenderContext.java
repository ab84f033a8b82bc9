/*
 * Direct3D 9 back end for the renderer. The static create methods check the device caps, pick
 * back-buffer and depth formats, create the device and wrap it with its first canvas surface. The
 * instance then turns the base renderer's cached state (blend and fog settings, lights, texture
 * stages, viewport, scissor, transforms) into render-state, texture-stage and sampler writes on
 * deviceHandle, and builds the device-specific textures, buffers, vertex declarations and
 * read-back helpers the base asks for. Each frame ends in dw, which ends the scene, checks the
 * present result, restores a lost device through restoreDevice (nr stops registered objects, then
 * ny restarts them and nj reapplies defaults) and begins the next scene. The per-stage arrays,
 * lightsDirty and textureTransformModes are caches that must stay in step with the device, and
 * many members have identical bodies under different names.
 */
package unnamed;

import jagdx.D3DADAPTER_IDENTIFIER;
import jagdx.D3DCAPS;
import jagdx.D3DDISPLAYMODE;
import jagdx.D3DLIGHT;
import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3D;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DEventQuery;
import jagdx.IDirect3DSurface;
import jagdx.IUnknown;

import java.awt.Canvas;

/**
 * Direct3D 渲染器
 */
public class Direct3DRenderContext extends AbstractRenderer5 {

	/**
	 * IDirect3D句柄
	 */
	long d3dHandle = 0L;
	/**
	 * device句柄 (设备上下文)
	 */
	long deviceHandle = 0L;
	/**
	 * 适配器索引
	 */
	final int adapterIndex;
	/**
	 * 设备类型 (d3d)
	 */
	final int deviceType;
	/**
	 * 呈现参数
	 */
	final D3DPRESENT_PARAMETERS presentParameters;
	/**
	 * Holds the registered Lifecycle4 objects, each wrapped in a CacheNode. The add methods append
	 * one only when findEntry finds no node holding the same reference, and touchObject,
	 * activateObject and deactivateObject unlink it again. nr stops every entry before a device
	 * reset, and ny starts every entry after it.
	 */
	NodeQueue objectList;
	/**
	 * 连续呈现失败的帧数
	 */
	int lostFrameCount;
	/**
	 * Native handles waiting to be released; only entries 0 to handleCount - 1 are live. addHandle
	 * appends under the object lock. i, or one of its twins, releases every live entry and sets
	 * handleCount back to 0, while the array keeps its grown length.
	 */
	long handles[];
	int handleCount;
	/**
	 * Starts at 128 and doubles whenever an add finds the array full, so the 129th queued handle
	 * grows the array to 256 after copying the first 128.
	 */
	int handleCapacity;
	/**
	 * 光照句柄
	 */
	long light0;
	/**
	 * Second directional light. It gets the negated backDirection and a diffuse colour scaled by
	 * -backLightIntensity, so when cn holds its colour is the sun colour with the sign turned (see
	 * pd).
	 */
	long light1;
	/**
	 * One scratch light object shared by all point lights. pu rewrites its position, colour,
	 * attenuation and range for each light and hands it to SetLight for slot i + 2 before the next
	 * light overwrites it.
	 */
	long light2;
	/**
	 * False after any setter (pp, pd, pe and their twins) changes light0 or light1. po uploads
	 * both lights only while it is false and then sets it true, so true means the device already
	 * has the current light values. nj sets it false, so the first po after a reset uploads again.
	 */
	boolean lightsDirty;
	/**
	 * 16-float scratch array that qo and its twins pass to toFloats2x4 or toFloats4x4 before
	 * SetTransform. Every texture-matrix upload reuses it, so its contents last only until the
	 * next upload.
	 */
	final float tmpMatrix[];
	/**
	 * The per-stage arrays below all have length textureUnitCount and are indexed by activeUnit.
	 */
	Singletons[] samplers;
	/**
	 * True when sampler state 1 of the stage was last written with 1, false when it was written
	 * with 3. The bind methods compare against it and write only on a change. nj sets it true
	 * after writing 1 to every stage.
	 */
	boolean minFilterSet[];
	/**
	 * Same rule as minFilterSet, applied to sampler state 2.
	 */
	boolean magFilterSet[];
	/**
	 * Whether a texture is set on the stage. Any change runs rr and qw, because those write the
	 * mapped alpha and colour ops only for a bound stage and the value 1 otherwise.
	 */
	boolean textureBound[];
	/**
	 * The value last written to texture-stage state 24 for the stage. qo writes the state only
	 * when the newly mapped value differs from this entry, so a write to state 24 that does not
	 * also update the entry would throw the two out of step.
	 */
	int textureTransformModes[];
	boolean textureDirty[];
	/**
	 * The fixed y flip and depth halving this device's clip space needs; it hides the base's
	 * camera viewMatrix inside this class.
	 */
	Matrix4 viewMatrix;
	/**
	 * When non-null, every draw method calls its uploadConstants before issuing the primitive, so
	 * constant changes made since the last draw reach the device first.
	 */
	ShaderProgram flusher;
	/**
	 * 顶点着色器句柄
	 */
	long vertexShaderHandle;
	/**
	 * While true, sg, acs and acx leave render state 8 alone.
	 */
	boolean fogDisabled;
	/**
	 * Set once in the constructor from caps.TextureCaps: true when bit 0x2 is clear.
	 */
	final boolean nonPow2Textures;

	/**
	 * Asks Direct3D whether the texture format can be created against the current display mode's
	 * format. Returns false when the display mode cannot be read or CheckDeviceFormat fails the
	 * jagdx.n.k test. Once the display mode is read, a format and datatype pair that formatToD3d
	 * cannot map throws IllegalArgumentException instead of returning false. xy and pj do the
	 * same.
	 */
	@Override
	boolean xl(ShapeType texture_format, DataType texture_datatype) {
		D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
		if (jagdx.n.k(IDirect3D.GetAdapterDisplayMode(d3dHandle, adapterIndex, displayMode))) {
			return jagdx.n.k(IDirect3D.CheckDeviceFormat(d3dHandle, adapterIndex, deviceType, displayMode.Format, 0, 3, formatToD3d(texture_format, texture_datatype)));
		}
		return false;
	}

	/**
	 * The capabilities read by the create method before construction. The constructor derives its
	 * flags from them, and z, sd and their twins later read the shader versions from them.
	 */
	final D3DCAPS caps;

	/**
	 * From caps.TextureCaps bit 0x4000; hasProjectedTextures next to it uses bit 0x10000. Both are
	 * fixed for the life of the context.
	 */
	final boolean hasVolumeTextures;
	final boolean hasProjectedTextures;
	/** The device makes the mipmaps of a texture itself (Caps2 bit 0x40000000). */
	final boolean autoMipmapSupported;

	/**
	 * Builds a context on adapter 0 with device type 1. The steps run in a fixed order: read caps,
	 * reject a device that lacks a required capability, fill windowed present parameters from the
	 * canvas size, pick formats, create the device, construct the context, attach the canvas
	 * surface, activate it and call np. max_samples is unboxed when passed on, so it must not be
	 * null. Any RuntimeException thrown once the context exists runs context.e() before it is
	 * rethrown, which destroys the context's lights, device and Direct3D object.
	 */
	static RenderContext createDirect3DContext(Canvas canvas, SampleSource sample_source, IndexedCache model_cache, Integer max_samples) {
		Direct3DRenderContext context = null;
		try {
			int adapter_index = 0;
			int device_type = 1;
			long d3d_handle = IDirect3D.Direct3DCreate();

			D3DCAPS caps = new D3DCAPS();
			IDirect3D.GetDeviceCaps(d3d_handle, adapter_index, device_type, caps);

			// Each failed check throws a RuntimeException with an empty message, so the caller
			// cannot tell from the exception which capability was missing.
			if (caps.MaxSimultaneousTextures < 2) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x8) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x40) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x200) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2000000) == 0) {
				throw new RuntimeException("");
			}
			// Each of the three blend checks ANDs the source and destination masks first, so the
			// bit must be present in both.
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000010) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000020) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000002) == 0) {
				throw new RuntimeException("");
			}
			// A MaxActiveLights of 0 passes here because the constructor treats 0 as 8; only a
			// value of exactly 1 is rejected.
			if (caps.MaxActiveLights > 0 && caps.MaxActiveLights < 2) {
				throw new RuntimeException("");
			}
			// At least five vertex streams are needed. rx and its twins take the stream index
			// straight from the caller.
			if (caps.MaxStreams < 5) {
				throw new RuntimeException("");
			}

			// The back buffer takes the canvas's current size. restoreDevice later sets both sizes
			// to 0 before a Reset.
			D3DPRESENT_PARAMETERS present_parameters = new D3DPRESENT_PARAMETERS(canvas);
			present_parameters.Windowed = true;
			present_parameters.EnableAutoDepthStencil = true;
			present_parameters.BackBufferWidth = canvas.getWidth();
			present_parameters.BackBufferHeight = canvas.getHeight();
			present_parameters.BackBufferCount = 1;
			present_parameters.PresentationInterval = Integer.MIN_VALUE;

			// choosePresentFormats fills BackBufferFormat, AutoDepthStencilFormat and the
			// multisample fields, starting from max_samples and falling back to lower counts.
			// False means that no back-buffer and depth pair passed at any count down to 0.
			if (!choosePresentFormats(adapter_index, device_type, d3d_handle, max_samples, present_parameters)) {
				throw new RuntimeException("");
			}

			// Flag 0x10 is added only when DevCaps has bit 0x100000, and both create attempts keep
			// it.
			int behaviourFlags = 0;
			if ((caps.DevCaps & 0x100000) != 0) {
				behaviourFlags |= 0x10;
			}

			long device_handle = 0L;
			// When the first CreateDeviceContext throws jagdx.a, a second attempt is made with
			// 0x20 in place of 0x40. Anything the second attempt throws leaves this method.
			try {
				// 先尝试硬件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags | 0x40, present_parameters);
			} catch (jagdx.a err) {
				// 失败时改用软件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags & ~0x100000 | 0x20, present_parameters);
			}

			// From here on the catch handles cleanup, because context is non-null.
			context = new Direct3DRenderContext(adapter_index, device_type, d3d_handle, device_handle, present_parameters, caps, sample_source, model_cache, max_samples);
			// The first surface is made only when the canvas is not already registered.
			// disableCanvasRepaint is called before the surface is built and passed to ak.
			if (!context.surfaces.containsKey(canvas)) {
				SpriteLoader2.disableCanvasRepaint(canvas, -1615624343);
				D3DCanvasSurface direct3d_surface = new D3DCanvasSurface(context, canvas, canvas.getWidth(), canvas.getHeight(), true);
				context.ak(canvas, direct3d_surface, (byte) -73);
			}
			context.activateCanvas(canvas, -452678924);
			context.np();

			return context;
		} catch (RuntimeException exception) {
			if (context != null) {
				context.e();
			}
			throw exception;
		}
	}

	/**
	 * Same steps as createDirect3DContext: the same caps checks, format choice, two-step device
	 * creation and cleanup on RuntimeException. Only the guard values passed to
	 * disableCanvasRepaint, ak and activateCanvas differ.
	 */
	static RenderContext createDirect3DContextAlt(Canvas canvas, SampleSource sample_source, IndexedCache model_cache, Integer max_samples) {
		Direct3DRenderContext context = null;
		try {
			int adapter_index = 0;
			int device_type = 1;
			long d3d_handle = IDirect3D.Direct3DCreate();

			D3DCAPS caps = new D3DCAPS();
			IDirect3D.GetDeviceCaps(d3d_handle, adapter_index, device_type, caps);

			if (caps.MaxSimultaneousTextures < 2) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x8) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x40) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x200) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2000000) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000010) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000020) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000002) == 0) {
				throw new RuntimeException("");
			}
			if (caps.MaxActiveLights > 0 && caps.MaxActiveLights < 2) {
				throw new RuntimeException("");
			}
			if (caps.MaxStreams < 5) {
				throw new RuntimeException("");
			}

			D3DPRESENT_PARAMETERS present_parameters = new D3DPRESENT_PARAMETERS(canvas);
			present_parameters.Windowed = true;
			present_parameters.EnableAutoDepthStencil = true;
			present_parameters.BackBufferWidth = canvas.getWidth();
			present_parameters.BackBufferHeight = canvas.getHeight();
			present_parameters.BackBufferCount = 1;
			present_parameters.PresentationInterval = Integer.MIN_VALUE;

			if (!choosePresentFormats(adapter_index, device_type, d3d_handle, max_samples, present_parameters)) {
				throw new RuntimeException("");
			}

			int behaviourFlags = 0;
			if ((caps.DevCaps & 0x100000) != 0) {
				behaviourFlags |= 0x10;
			}

			long device_handle = 0L;
			try {
				// 先尝试硬件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags | 0x40, present_parameters);
			} catch (jagdx.a err) {
				// 失败时改用软件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags & ~0x100000 | 0x20, present_parameters);
			}

			context = new Direct3DRenderContext(adapter_index, device_type, d3d_handle, device_handle, present_parameters, caps, sample_source, model_cache, max_samples);
			if (!context.surfaces.containsKey(canvas)) {
				SpriteLoader2.disableCanvasRepaint(canvas, -1621875483);
				D3DCanvasSurface direct3d_surface = new D3DCanvasSurface(context, canvas, canvas.getWidth(), canvas.getHeight(), true);
				context.ak(canvas, direct3d_surface, (byte) -114);
			}
			context.activateCanvas(canvas, -637276228);
			context.np();

			return context;
		} catch (RuntimeException exception) {
			if (context != null) {
				context.e();
			}
			throw exception;
		}
	}

	/**
	 * Writes texture-stage state 4 for the active stage. The value is the alphaOps entry mapped
	 * through blendArgToD3d when a texture is bound, else 1. Nothing is written while an is false.
	 * rr, zl, zi, zq, aah and aaa do the same.
	 */
	@Override
	void zj() {
		if (an) {
			int d3dvalue = textureBound[activeUnit] ? blendArgToD3d(alphaOps[activeUnit]) : 1;
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 4, d3dvalue);
		}
	}

	/**
	 * Compares the low 16 bits of caps.PixelShaderVersion with 0x0101. A value of 0xFFFF0200 masks
	 * to 0x0200 and passes, while 0xFFFF0100 masks to 0x0100 and fails. sa and ss give the same
	 * answer.
	 */
	public boolean z() {
		return (caps.PixelShaderVersion & 0xffff) >= 0x0101;
	}

	/**
	 * Render state 8 gets 2 when the bit of value 2 in mask is set and 3 otherwise: mask 3 gives
	 * 2, mask 1 gives 3 and mask 0 gives 3. acs and acx do the same, and all three skip the write
	 * while fogDisabled is true.
	 */
	void sg(int mask) {
		if (!fogDisabled) {
			int d3dvalue = (mask & 2) != 0 ? 2 : 3;
			IDirect3DDevice.SetRenderState(deviceHandle, 8, d3dvalue);
		}
	}

	/**
	 * Runs after a successful Reset, from restoreDevice. Every registered object gets start, in
	 * list order, and the one equal to initialized also gets isFinished; the base ny runs after
	 * all of them. tf and ty do the same.
	 */
	@Override
	void ny() {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -7)); node != null; node = (CacheNode) objectList.nextCursorC(-2053196958)) {
			Lifecycle4 lifecycle = (Lifecycle4) node.value;
			lifecycle.start();
			if (lifecycle == initialized) {
				lifecycle.isFinished();
			}
		}
		super.ny();
	}

	/**
	 * Same as i: releases every queued handle, resets the count and then calls the base i with
	 * guard.
	 */
	public final synchronized void dx(int guard) {
		for (int pos = 0; pos < handleCount; pos++) {
			IUnknown.Release(handles[pos]);
		}
		handleCount = 0;
		super.i(guard);
	}

	/**
	 * Same as nr: stops every registered object before the base nr runs.
	 */
	void tg() {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -87)); node != null; node = (CacheNode) objectList.nextCursorC(1251497641)) {
			((Lifecycle4) node.value).stop();
		}
		super.nr();
	}

	/**
	 * The arguments reach D3DRenderBuffer in a different order: format and type first, then width,
	 * height and samples.
	 */
	public Lifecycle2 jk(int width, int height, ShapeType format, DataType type, int samples) {
		return new D3DRenderBuffer(this, format, type, width, height, samples);
	}

	/**
	 * Reads the adapter identifier with flags 0 and packs its VendorID, Description and
	 * DriverVersion into a TimedState, together with the fixed name "Direct3D" and the number 9.
	 * kj and deviceInfo give the same result.
	 */
	public TimedState s() {
		D3DADAPTER_IDENTIFIER adapterID;
		adapterID = new D3DADAPTER_IDENTIFIER();
		IDirect3D.GetAdapterIdentifier(d3dHandle, adapterIndex, 0, adapterID);
		return new TimedState(adapterID.VendorID, "Direct3D", 9, adapterID.Description, adapterID.DriverVersion);
	}

	/**
	 * Does nothing on this device; eo, em, en and et are empty as well.
	 */
	public void dc(boolean arg0) {
	}

	/**
	 * Issues an event query, then yields the thread for as long as IsSignaled returns 1. When
	 * Issue does not pass the jagdx.n.k test the wait is skipped, and any IsSignaled result other
	 * than 1 also ends it. The query is released on every path that returns. dq and dm do the
	 * same.
	 */
	public void v() {
		// 用事件查询等待 GPU 完成所有已提交的命令
		long query = IDirect3DDevice.CreateEventQuery(deviceHandle);
		final boolean success = jagdx.n.k(IDirect3DEventQuery.Issue(query));
		if (success) {
			while (IDirect3DEventQuery.IsSignaled(query) == 1) {
				Thread.yield();
			}
		}
		IUnknown.Release(query);
	}

	/**
	 * Tears down in order: the base e first, then the three lights, then the device, then the
	 * Direct3D object. Each handle is set to 0 after it is freed, so a second call frees nothing
	 * twice, and isAvailable turns false. db, dt and dv do the same.
	 */
	@Override
	void e() {
		super.e();
		if (light0 != 0L) {
			D3DLIGHT.Destroy(light0);
			light0 = 0L;
		}
		if (light1 != 0L) {
			D3DLIGHT.Destroy(light1);
			light1 = 0L;
		}
		if (light2 != 0L) {
			D3DLIGHT.Destroy(light2);
			light2 = 0L;
		}
		if (deviceHandle != 0L) {
			IDirect3DDevice.Destroy(deviceHandle);
			deviceHandle = 0L;
		}
		if (d3dHandle != 0L) {
			IUnknown.Release(d3dHandle);
			d3dHandle = 0L;
		}
	}

	/**
	 * A colorBlendMode outside 0 to 3, or an alphaBlendMode outside 0 to 2, leaves the previous
	 * blend states as they were.
	 */
	@Override
	void rk() {
		// 19/20: 源/目标颜色混合因子
		switch (colorBlendMode) {
			// No field caches these blend states, so every call writes both pairs even when the
			// modes are unchanged. For example, colorBlendMode 1 with alphaBlendMode 2 writes 9
			// and 2 to states 19 and 20, then 2 and 2 to states 207 and 208. aab, aaf and aad
			// repeat this.
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 5);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 6);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 9);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 3:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 1);
				break;
		}

		// 207/208: 源/目标 alpha 混合因子
		switch (alphaBlendMode) {
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 1);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 2);
				break;
		}
	}

	/**
	 * Returns the constant -0.5 on this device; th returns the same value.
	 */
	@Override
	public float og() {
		return -0.5f;
	}

	/**
	 * Same check as xl.
	 */
	boolean xy(ShapeType texture_format, DataType texture_datatype) {
		D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
		if (jagdx.n.k(IDirect3D.GetAdapterDisplayMode(this.d3dHandle, this.adapterIndex, displayMode))) {
			return jagdx.n.k(IDirect3D.CheckDeviceFormat(this.d3dHandle, this.adapterIndex, this.deviceType,
					displayMode.Format, 0, 3, formatToD3d(texture_format, texture_datatype)));
		} else {
			return false;
		}
	}

	/**
	 * Canvas surfaces made here pass false as the last argument, while the create methods pass
	 * true for the first canvas they attach. ej is identical.
	 */
	@Override
	PixelSurface createCanvasContext(Canvas canvas, int width, int height) {
		final boolean useLightweightContext = false;
		return new D3DCanvasSurface(this, canvas, width, height, useLightweightContext);
	}

	/**
	 * Every call makes a new D3DFrameBuffer bound to this context; jo and jj do the same.
	 */
	@Override
	public PlayerSync createPixelReader() {
		return new D3DFrameBuffer(this);
	}

	/**
	 * A depth buffer with DataType.PACKED and 0 samples; depthFormatToD3d maps PACKED to 77. kf
	 * and kc do the same, while ad and kh take the sample count from the caller.
	 */
	@Override
	public Lifecycle createSurface(int width, int height) {
		return new D3DDepthBuffer(this, DataType.PACKED, width, height, 0);
	}

	/**
	 * Passes format and type ahead of width and height, as jk does; je, kp, ki and as match it.
	 */
	public Lifecycle2 kk(int width, int height, ShapeType format, DataType type, int samples) {
		return new D3DRenderBuffer(this, format, type, width, height, samples);
	}

	/**
	 * Both light directions are the negated sunDirection and backDirection vectors.
	 */
	void xr() {
		// Each direction call clears lightsDirty, so the next po uploads light0 and light1 again.
		// While an is false the light objects keep their old directions and the flag is left as it
		// was.
		if (an) {
			D3DLIGHT.SetDirection(light0, -sunDirection[0], -sunDirection[1], -sunDirection[2]);
			D3DLIGHT.SetDirection(light1, -backDirection[0], -backDirection[1], -backDirection[2]);
			lightsDirty = false;
		}
	}

	/**
	 * Appends the object to the end of objectList only when findEntry finds no node holding the
	 * same reference, so registering one object twice leaves a single entry. The search walks the
	 * whole list each time. addObject, addObjectAlt, addObjectOther and addObjectThird do the
	 * same.
	 */
	void registerObject(Lifecycle4 lifecycle) {
		if (findEntry(lifecycle) == null) {
			objectList.linkLast(new CacheNode(lifecycle), (byte) -54);
		}
	}

	/**
	 * Removes the object's node from objectList when a node holds the same reference, and does
	 * nothing otherwise. activateObject and deactivateObject do exactly the same.
	 */
	void touchObject(Lifecycle4 lifecycle) {
		CacheNode node = findEntry(lifecycle);
		if (node != null) {
			node.unlink(1799788882);
		}
	}

	/**
	 * Writes value to render state 168 as given; rd, aaj and aao do the same.
	 */
	void aaw(int value) {
		IDirect3DDevice.SetRenderState(deviceHandle, 168, value);
	}

	/**
	 * Does nothing on this device.
	 */
	public void aj() {
	}

	/**
	 * Picks one of the two inputs instead of mixing them. A blend of 0.49 returns obj1; a blend of
	 * 0.5 or more returns obj2, and so does NaN, because NaN < 0.5 is false. iu, im and ie do the
	 * same.
	 */
	public ScriptOps7 cb(ScriptOps7 obj1, ScriptOps7 obj2, float blend, ScriptOps7 original) {
		return blend < 0.5f ? obj1 : obj2;
	}

	/**
	 * Clears the targets that flags name, with depth set to 1.0 and stencil to 0. setMode,
	 * setRenderMode, setRenderState, setDrawState, fu, fd and fy all reach the same Clear call.
	 */
	public void ba(int flags, int color) {
		IDirect3DDevice.Clear(deviceHandle, flags, color, 1.0f, 0);
	}

	/**
	 * The viewport is set only once initialized is non-null. Its origin is offset by
	 * targetX + viewportX and targetY + viewportY.
	 */
	@Override
	void od() {
		if (initialized != null) {
			// minDepth and maxDepth are passed through unchanged; uk, uo and uf do the same.
			IDirect3DDevice.SetViewport(deviceHandle, targetX + viewportX, targetY + viewportY, viewportWidth, viewportHeight, minDepth, maxDepth);
		}
	}

	/**
	 * Same as i.
	 */
	public final synchronized void di(int guard) {
		for (int pos = 0; pos < handleCount; pos++) {
			IUnknown.Release(handles[pos]);
		}
		handleCount = 0;
		super.i(guard);
	}

	/**
	 * Hands scissorEnabled to IDirect3DDevice.k for state 174 on every call, with no cache. ut,
	 * ud, uj and ua do the same.
	 */
	@Override
	void oj() {
		IDirect3DDevice.k(deviceHandle, 174, scissorEnabled);
	}

	/**
	 * The handle is kept because qo and its twins treat a non-zero vertexShaderHandle as a bound
	 * shader. In that case they write 0 to texture-stage state 24 instead of uploading texture
	 * matrices.
	 */
	final void setVertexShader(long handle) {
		vertexShaderHandle = handle;
		IDirect3DDevice.SetVertexShader(deviceHandle, handle);
	}

	/**
	 * Unlike setVertexShader, this records nothing. setPixelShaderHandle, setPixelShaderAlt and
	 * setPixelShaderOther are identical.
	 */
	final void setPixelShader(long handle) {
		IDirect3DDevice.SetPixelShader(deviceHandle, handle);
	}

	/**
	 * Sends the values arrays of the three matrices as they are, in the order world, view,
	 * projection; acv does the same.
	 */
	@Override
	public void nu(Matrix4 world, Matrix4 view, Matrix4 projection) {
		IDirect3DDevice.SetTransform(deviceHandle, 256, world.values);
		IDirect3DDevice.SetTransform(deviceHandle, 2, view.values);
		IDirect3DDevice.SetTransform(deviceHandle, 3, projection.values);
	}

	/**
	 * State 7 follows depthTestEnabled alone, unlike state 14 in pn, which also needs ci. we is
	 * identical.
	 */
	@Override
	void pz() {
		IDirect3DDevice.k(deviceHandle, 7, depthTestEnabled);
	}

	/**
	 * Same table as blendArgToD3d.
	 */
	static final int blendArgToD3dAlt(TexturePresets preset) {
		switch (preset.p) {
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 26;
			case 3:
				return 7;
			case 4:
				return 10;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * State 14 gets depthWriteEnabled && ci, so ci false forces false whatever depthWriteEnabled
	 * holds. wg, wv and wx do the same.
	 */
	@Override
	void pn() {
		IDirect3DDevice.k(deviceHandle, 14, depthWriteEnabled && ci);
	}

	/**
	 * Same as po.
	 */
	void xf() {
		if (an && !lightsDirty) {
			IDirect3DDevice.LightEnable(deviceHandle, 0, false);
			IDirect3DDevice.LightEnable(deviceHandle, 1, false);
			IDirect3DDevice.SetLight(deviceHandle, 0, light0);
			IDirect3DDevice.SetLight(deviceHandle, 1, light1);
			IDirect3DDevice.LightEnable(deviceHandle, 0, true);
			IDirect3DDevice.LightEnable(deviceHandle, 1, true);
			lightsDirty = true;
		}
	}

	/**
	 * Ambient goes to light0 only, scaled by currentScale. For example, sunRed = 0.8 and
	 * currentScale = 0.5 give 0.4. The fourth component is always 0.
	 */
	@Override
	void pp() {
		// Only the light object changes here. The device sees the new ambient only after po
		// uploads light0, which the cleared lightsDirty ensures. wf, wh, wj and wd do the same.
		if (an) {
			D3DLIGHT.SetAmbient(light0, sunRed * currentScale, sunGreen * currentScale, sunBlue * currentScale, 0.0f);
			lightsDirty = false;
		}
	}

	/**
	 * With cn false, both lights get zero diffuse. light1 uses -backLightIntensity, so
	 * backLightIntensity = 0.5 with sunRed = 1 gives a red value of -0.5.
	 */
	void pd() {
		// light0 is scaled by sunIntensity, so sunIntensity = 2 with sunGreen = 0.5 gives a green
		// of 1.0. xt does the same.
		if (an) {
			float first_color_value = cn ? sunIntensity : 0.0f;
			float second_color_value = cn ? -backLightIntensity : 0.0f;
			D3DLIGHT.SetDiffuse(light0, first_color_value * sunRed, first_color_value * sunGreen, first_color_value * sunBlue, 0.0f);
			D3DLIGHT.SetDiffuse(light1, second_color_value * sunRed, second_color_value * sunGreen, second_color_value * sunBlue, 0.0f);
			lightsDirty = false;
		}
	}

	/**
	 * Same as xr.
	 */
	@Override
	void pe() {
		if (an) {
			D3DLIGHT.SetDirection(light0, -sunDirection[0], -sunDirection[1], -sunDirection[2]);
			D3DLIGHT.SetDirection(light1, -backDirection[0], -backDirection[1], -backDirection[2]);
			lightsDirty = false;
		}
	}

	/**
	 * The order matters. pd clears lightsDirty first, so the po that follows always uploads both
	 * lights when an is true. acf and acw do the same.
	 */
	@Override
	void pa() {
		pd();
		po();
	}

	/**
	 * The constants are uploaded before the mode is mapped, so a DrawMode that primitiveTypeToD3d
	 * rejects throws IllegalArgumentException after the upload but before any draw. The base
	 * vertex index passed is always 0. rb, aby, abx and abu do the same.
	 */
	@Override
	public final void acl(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitive(deviceHandle, primitiveTypeToD3d(mode), 0, minIndex, vertexCount, startIndex, primitiveCount);
	}

	@Override
	void pu() {
		// 0和1号灯为方向光, 点光源从2号开始
		int i;
		// Point light i goes to device light i + 2, because 0 and 1 hold the directional lights.
		// Each light is enabled right after it is set.
		for (i = 0; i < pointLightCount; i++) {
			PositionHolder pos = pointLights[i];
			int light_id = i + 2;
			// The channels come from bits 16 to 23, 8 to 15 and 0 to 7 and are multiplied by the
			// scale without a further division. Colour 0x336699 with a scale value of 255 gives
			// diffuse 51, 102 and 153; a scale value of 128 gives a red of 51 * 0.502, about 25.6.
			int color = pos.getSizeY(1382285964);
			float scale = pos.getScaleValue((byte) -100) / 255.0f;
			D3DLIGHT.SetPosition(light2, pos.getDepth(554240386), pos.getXAt(-2144117063), pos.getZ(156423730));
			D3DLIGHT.SetDiffuse(light2, ((color >> 16) & 0xFF) * scale, ((color >> 8) & 0xFF) * scale, ((color) & 0xFF) * scale, 0.0f);
			// Only the third attenuation term is set, to 1 / (r * r), where r is the getSizeX
			// value: r = 10 gives 0.01. An r of 0 makes the float division give Infinity. The
			// range is r as well.
			D3DLIGHT.SetAttenuation(light2, 0.0f, 0.0f, 1.0f / (pos.getSizeX((byte) 67) * pos.getSizeX((byte) 117)));
			D3DLIGHT.SetRange(light2, pos.getSizeX((byte) 11));
			IDirect3DDevice.SetLight(deviceHandle, light_id, light2);
			IDirect3DDevice.LightEnable(deviceHandle, light_id, true);
		}

		// 关闭未使用的点光源
		for (; i < previousPointLightCount; i++) {
			// Lights pointLightCount + 2 up to previousPointLightCount + 1 are switched off. When
			// pointLightCount >= previousPointLightCount, nothing is switched off.
			final int light_id = i + 2;
			IDirect3DDevice.LightEnable(deviceHandle, light_id, false);
		}
	}

	/**
	 * buffer must be a D3DVertexBuffer; any other Listener throws ClassCastException. The offset is
	 * always 0.
	 */
	@Override
	public void rx(int stream, Listener buffer) {
		final D3DVertexBuffer listener = (D3DVertexBuffer) buffer;
		IDirect3DDevice.SetStreamSource(this.deviceHandle, stream, listener.p, 0, listener.y());
	}

	/**
	 * Same test as xl, but with 4 instead of 3 as the sixth argument to CheckDeviceFormat; xi
	 * matches it.
	 */
	@Override
	boolean pt(ShapeType texture_format, DataType texture_datatype) {
		D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
		if (jagdx.n.k(IDirect3D.GetAdapterDisplayMode(this.d3dHandle, this.adapterIndex, displayMode))) {
			return jagdx.n.k(IDirect3D.CheckDeviceFormat(this.d3dHandle, this.adapterIndex, this.deviceType,
					displayMode.Format, 0, 4, formatToD3d(texture_format, texture_datatype)));
		} else {
			return false;
		}
	}

	/**
	 * A D3DTexture without initial pixels, sized width by height; acc and ach do the same.
	 */
	Texture2 py(ShapeType format, DataType type, int width, int height) {
		return new D3DTexture(this, format, type, width, height);
	}

	/**
	 * A D3DTexture filled from int pixels starting at offset, with scanline passed as given; xm
	 * does the same. ph and xd take byte pixels, and qj, xp and xs take float pixels.
	 */
	@Override
	Texture2 qu(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
		return new D3DTexture(this, width, height, mipmap, pixels, offset, scanline);
	}

	@Override
	Texture2 ph(ShapeType format, int width, int height, boolean mipmap, byte[] pixels, int offset, int scanline) {
		return new D3DTexture(this, format, width, height, mipmap, pixels, offset, scanline);
	}

	@Override
	Texture2 qj(ShapeType format, int width, int height, boolean mipmap, float[] pixels, int offset, int scanline) {
		return new D3DTexture(this, format, width, height, mipmap, pixels, offset, scanline);
	}

	/**
	 * Builds a D3DTargetTexture; aci and acj do the same.
	 */
	SpriteSource qk(ShapeType format, DataType type, int width, int height) {
		return new D3DTargetTexture(this, format, type, width, height);
	}

	/**
	 * Same table as textureArgToD3d.
	 */
	static final int textureArgToD3dAlt(Mode source) {
		switch (source.value) {
			case 0:
				return 3;
			case 1:
				return 2;
			case 2:
				return 0;
			case 3:
				return 1;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Builds a D3dVolumeTexture from the byte pixels; xh, xw and yd do the same.
	 */
	@Override
	Tagged qh(ShapeType format, int width, int height, int depth, boolean mipmap, byte[] pixels) {
		return new D3dVolumeTexture(this, format, width, height, depth, mipmap, pixels);
	}

	/**
	 * Same as pu.
	 */
	void xx() {
		int i;
		for (i = 0; i < pointLightCount; i++) {
			PositionHolder pos = pointLights[i];
			int light_id = i + 2;
			int color = pos.getSizeY(1267231546);
			float scale = pos.getScaleValue((byte) -88) / 255.0f;
			D3DLIGHT.SetPosition(light2, pos.getDepth(-108427054), pos.getXAt(-1612280587), pos.getZ(156423730));
			D3DLIGHT.SetDiffuse(light2, ((color >> 16) & 0xFF) * scale, ((color >> 8) & 0xFF) * scale, ((color) & 0xFF) * scale, 0.0f);
			D3DLIGHT.SetAttenuation(light2, 0.0f, 0.0f, 1.0f / (pos.getSizeX((byte) 94) * pos.getSizeX((byte) 98)));
			D3DLIGHT.SetRange(light2, pos.getSizeX((byte) 24));
			IDirect3DDevice.SetLight(deviceHandle, light_id, light2);
			IDirect3DDevice.LightEnable(deviceHandle, light_id, true);
		}

		for (; i < previousPointLightCount; i++) {
			final int light_id = i + 2;
			IDirect3DDevice.LightEnable(deviceHandle, light_id, false);
		}
	}

	/**
	 * Restores this renderer's device defaults and its caches together, which is why it runs after
	 * every successful Reset. For every stage, sampler states 7, 6 and 5 get 2 and states 1 and 2
	 * get 1, so minFilterSet and magFilterSet become true to match. samplers, textureDirty and
	 * textureTransformModes are reset in the same loop. tt is identical.
	 */
	@Override
	void nj() {
		for (int i = 0; i < textureUnitCount; i++) {
			IDirect3DDevice.SetSamplerState(deviceHandle, i, 7, 2);
			IDirect3DDevice.SetSamplerState(deviceHandle, i, 6, 2);
			IDirect3DDevice.SetSamplerState(deviceHandle, i, 5, 2);
			IDirect3DDevice.SetSamplerState(deviceHandle, i, 1, 1);
			IDirect3DDevice.SetSamplerState(deviceHandle, i, 2, 1);
			samplers[i] = Singletons.INSTANCE;
			minFilterSet[i] = magFilterSet[i] = true;
			textureDirty[i] = false;
			textureTransformModes[i] = 0;
		}

		// These writes cover stage 0 and render states that no other method in this class sets.
		// The IDirect3DDevice.n calls pass the float values 0.95 and 1.0.
		IDirect3DDevice.SetTextureStageState(deviceHandle, 0, 6, 1);
		IDirect3DDevice.SetRenderState(deviceHandle, 9, 2);
		IDirect3DDevice.SetRenderState(deviceHandle, 23, 4);
		IDirect3DDevice.SetRenderState(deviceHandle, 25, 5);
		IDirect3DDevice.SetRenderState(deviceHandle, 24, 0);
		IDirect3DDevice.SetRenderState(deviceHandle, 22, 2);
		IDirect3DDevice.SetRenderState(deviceHandle, 147, 1);
		IDirect3DDevice.SetRenderState(deviceHandle, 145, 1);
		IDirect3DDevice.n(deviceHandle, 38, 0.95f);
		IDirect3DDevice.SetRenderState(deviceHandle, 35, 3);
		IDirect3DDevice.n(deviceHandle, 154, 1.0f);

		// 0和1号为方向光, 2号为点光源
		D3DLIGHT.SetType(light0, 3);
		// lightsDirty is cleared after the light types are set, so that the next po sends light0
		// and light1 to the device with them.
		D3DLIGHT.SetType(light1, 3);
		D3DLIGHT.SetType(light2, 1);
		IDirect3DDevice.SetRenderState(deviceHandle, 206, 1);
		lightsDirty = false;

		// The base nj runs last, after this device's states are in place.
		super.nj();
	}

	/**
	 * fogEnd = farPlane - fogOffset and fogStart = fogEnd - fogDepth, with fogStart clamped up to
	 * nearPlane. For example, farPlane = 1000, fogOffset = 100, fogDepth = 300 and nearPlane = 50
	 * give fogEnd = 900 and fogStart = 600; fogDepth = 880 would clamp fogStart to 50. fogEnd and
	 * fogStart are stored even when an is false; only the device writes are skipped.
	 */
	@Override
	void rz() {
		fogEnd = farPlane - fogOffset;
		fogStart = ((fogEnd - fogDepth));
		if (fogStart < nearPlane) {
			fogStart = nearPlane;
		}
		// fogColor is written along with the range on each call, and all three writes are skipped
		// while an is false. aan, aaz, aaq and aav do the same.
		if (an) {
			IDirect3DDevice.n(deviceHandle, 36, fogStart);
			IDirect3DDevice.n(deviceHandle, 37, fogEnd);
			IDirect3DDevice.SetRenderState(deviceHandle, 34, fogColor);
		}
	}

	/**
	 * Does nothing when the stage has no texture. Otherwise the flag is cleared before rr and qw
	 * run, so when an is true both write 1 for the stage instead of the mapped ops. ya is
	 * identical.
	 */
	@Override
	public void qb() {
		if (textureBound[activeUnit]) {
			textureBound[activeUnit] = false;
			IDirect3DDevice.SetTexture(deviceHandle, activeUnit, 0L);
			rr();
			qw();
		}
	}

	/**
	 * A bound vertex shader or CENTER mode writes 0 to state 24 and records 0, whatever the cache
	 * holds. Otherwise the matrix is always uploaded to transform slot 16 + activeUnit; stage 1
	 * uses slot 17.
	 */
	@Override
	void qo() {
		if (vertexShaderHandle != 0L || transformModes[activeUnit] == Direction2.CENTER) {
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, 0);
			textureTransformModes[activeUnit] = 0;
		} else {
			// EAST is uploaded through toFloats2x4 and every other mode through toFloats4x4, both
			// into tmpMatrix; the transform slot is 16 + activeUnit in either case.
			if (transformModes[activeUnit] == Direction2.EAST) {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats2x4(tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats4x4(tmpMatrix));
			}
			// State 24 is written only when the mapped mode differs from
			// textureTransformModes[activeUnit]. The cache must therefore match the device, which nj
			// ensures by writing 0 to both.
			int mode = addressModeToD3d(transformModes[activeUnit]);
			if (mode != textureTransformModes[activeUnit]) {
				IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, mode);
				textureTransformModes[activeUnit] = mode;
			}
		}
	}

	/**
	 * Binds through bindTexture and then forces sampler states 1 and 2 to 1, writing only those
	 * whose cache is false. bindVolumeTextureAlt is identical.
	 */
	final void bindVolumeTexture(D3dVolumeTexture texture) {
		bindTexture(texture);
		if (!minFilterSet[activeUnit]) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 1, 1);
			minFilterSet[activeUnit] = true;
		}
		if (!magFilterSet[activeUnit]) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 2, 1);
			magFilterSet[activeUnit] = true;
		}
	}

	/**
	 * Cube maps are sampled clamped on both axes, with their own filter.
	 */
	final void bindCubeTexture(D3dCubeTexture texture) {
		bindTexture(texture);
		// The stage's filter caches are turned false, with value 3 written only where they were
		// true, and then the texture's own applyFilterTo runs for the stage.
		if (minFilterSet[activeUnit]) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 1, 3);
			minFilterSet[activeUnit] = false;
		}
		if (magFilterSet[activeUnit]) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 2, 3);
			magFilterSet[activeUnit] = false;
		}
		texture.applyFilterTo(activeUnit);
	}

	/**
	 * Binds any of this renderer's textures to the active unit; each binds itself on onPress.
	 */
	final void applyTexture(UiEventListener texture) {
		texture.onPress();
	}

	/**
	 * Every Texture2 this renderer makes is a D3DTexture; null switches the unit's texture off.
	 */
	@Override
	void bindTexture(Texture2 texture) {
		if (texture == null) {
			qb();
		} else {
			// The cast means any Texture2 that is not a D3DTexture throws ClassCastException.
			// bindWrappedTexture applies the texture's filter flags first, and applyFilterTo runs
			// after it.
			D3DTexture d3dTexture = (D3DTexture) texture;
			bindWrappedTexture(d3dTexture);
			d3dTexture.applyFilterTo(activeUnit);
		}
	}

	/**
	 * Colour counterpart of rr: texture-stage state 1 gets the mapped colorOps entry for a bound
	 * stage and 1 otherwise. zn, zw and zv do the same.
	 */
	@Override
	void qw() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(colorOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 1, value);
		}
	}

	/**
	 * Same as zj.
	 */
	@Override
	void rr() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(alphaOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 4, value);
		}
	}

	/**
	 * alpha_type picks the stage state that receives the value: 1 picks 3, 2 picks 26 and anything
	 * else picks 2. The value is textureArgToD3d(color_type), with 0x20 added for alpha and 0x10
	 * for gamma_corrected. So color_type value 0 with alpha true and gamma_corrected false writes
	 * 3 | 0x20 = 35 to state 3. yc, yl and ym do the same.
	 */
	@Override
	final void qg(int alpha_type, Mode color_type, boolean alpha, boolean gamma_corrected) {
		if (an) {
			int alpha_state;
			switch (alpha_type) {
				case 1:
					alpha_state = 3;
					break;
				case 2:
					alpha_state = 26;
					break;
				default:
					alpha_state = 2;
					break;
			}

			int args = 0;
			if (alpha) {
				args |= 0x20;
			}
			if (gamma_corrected) {
				args |= 0x10;
			}

			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, alpha_state, textureArgToD3d(color_type) | args);
		}
	}

	/**
	 * Like qg, but with states 6, 27 and 5, and only the 0x10 flag, which alpha adds. alpha_type 2
	 * with color_type value 1 and alpha true writes 2 | 0x10 = 18 to state 27. yx does the same.
	 */
	@Override
	final void qc(int alpha_type, Mode color_type, boolean alpha) {
		if (an) {
			int alpha_state;
			switch (alpha_type) {
				case 1:
					alpha_state = 6;
					break;
				case 2:
					alpha_state = 27;
					break;
				default:
					alpha_state = 5;
					break;
			}

			int args = 0;
			if (alpha) {
				args |= 0x10;
			}

			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, alpha_state, textureArgToD3d(color_type) | args);
		}
	}

	/**
	 * Render state 60 receives textureFactor as given, only while an is true; zz does the same.
	 */
	@Override
	final void qm() {
		if (an) {
			IDirect3DDevice.SetRenderState(deviceHandle, 60, textureFactor);
		}
	}

	/**
	 * Maps TexturePresets.p values 0 to 4 onto 4, 2, 26, 7 and 10; any other p throws
	 * IllegalArgumentException. The stage-op writers call it only for a bound stage, so for them
	 * an unbound stage cannot reach the throw. blendArgToD3dAlt and blendArgToD3dOther share this
	 * table.
	 */
	static final int blendArgToD3d(TexturePresets preset) {
		switch (preset.p) {
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 26;
			case 3:
				return 7;
			case 4:
				return 10;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Index buffers made here always use DataType.SHORT; only dynamic comes from the caller. ro,
	 * abr and abd are identical.
	 */
	@Override
	final PhaseController abv(boolean dynamic) {
		return new D3DIndexBuffer(this, DataType.SHORT, dynamic);
	}

	/**
	 * Same as qo.
	 */
	void zc() {
		if (vertexShaderHandle != 0L || transformModes[activeUnit] == Direction2.CENTER) {
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, 0);
			textureTransformModes[activeUnit] = 0;
		} else {
			if (transformModes[activeUnit] == Direction2.EAST) {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats2x4(tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats4x4(tmpMatrix));
			}
			int mode = addressModeToD3d(transformModes[activeUnit]);
			if (mode != textureTransformModes[activeUnit]) {
				IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, mode);
				textureTransformModes[activeUnit] = mode;
			}
		}
	}

	/**
	 * Same as aaw.
	 */
	void rd(int value) {
		IDirect3DDevice.SetRenderState(deviceHandle, 168, value);
	}

	/**
	 * State 15 follows alphaTestEnabled; aag is identical.
	 */
	@Override
	void rv() {
		IDirect3DDevice.k(deviceHandle, 15, alphaTestEnabled);
	}

	/**
	 * Same as the CachedResource overload of bindTexture.
	 */
	final void bindTextureOther(CachedResource texture) {
		IDirect3DDevice.SetTexture(deviceHandle, activeUnit, texture.getHandle());
		if (this.an && !this.textureBound[activeUnit]) {
			this.textureBound[activeUnit] = true;
			this.rr();
			this.qw();
		}
	}

	/**
	 * State 27 follows blendEnabled; aai and aar are identical.
	 */
	@Override
	void rc() {
		IDirect3DDevice.k(deviceHandle, 27, blendEnabled);
	}

	/**
	 * State 28 is true only when ey and fogEnabled hold and fogDepth >= 0.
	 */
	@Override
	void rw() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 28, ey && fogEnabled && fogDepth >= 0);
		}
	}

	/**
	 * DrawMode values 0 to 5 map to 4, 2, 1, 3, 6 and 5, so value 4, for example, gives 6. Any
	 * other value throws IllegalArgumentException. primitiveTypeOf and primitiveTypeOfAlt share
	 * this table.
	 */
	static final int primitiveTypeToD3d(DrawMode mode) {
		switch (mode.value) {
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 1;
			case 3:
				return 3;
			case 4:
				return 6;
			case 5:
				return 5;
			default:
				throw new IllegalArgumentException("");
		}
	}

	/**
	 * The explicit cast makes the call resolve to the CachedResource overload of bindTexture, not
	 * the Texture2 one, so this does not loop back through bindTexture(Texture2). The sampler
	 * writes then follow texture.s and texture.l: true writes 1 and false writes 3, and a write
	 * happens only when the cache differs. bindWrappedTextureAlt and bindWrappedTextureOther are
	 * identical.
	 */
	final void bindWrappedTexture(D3DTexture texture) {
		bindTexture((CachedResource) texture);
		if (minFilterSet[activeUnit] != texture.s) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 1, texture.s ? 1 : 3);
			minFilterSet[activeUnit] = texture.s;
		}
		if (magFilterSet[activeUnit] != texture.l) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 2, texture.l ? 1 : 3);
			magFilterSet[activeUnit] = texture.l;
		}
	}

	/**
	 * Same as abv.
	 */
	final PhaseController ro(boolean dynamic) {
		return new D3DIndexBuffer(this, DataType.SHORT, dynamic);
	}

	/**
	 * A D3DVertexBuffer bound to this context; abs, abk, abj and abh do the same.
	 */
	@Override
	final Listener rm(boolean dynamic) {
		return new D3DVertexBuffer(this, dynamic);
	}

	/**
	 * Builds a D3DVertexDeclaration from elements; abq, abe and abc do the same.
	 */
	@Override
	LayerSet ra(ColorPacker[] elements) {
		return new D3DVertexDeclaration(this, elements);
	}

	/**
	 * format must be a D3DVertexDeclaration.
	 */
	@Override
	public void re(LayerSet format) {
		D3DVertexDeclaration layers = (D3DVertexDeclaration) format;
		IDirect3DDevice.SetVertexDeclaration(this.deviceHandle, layers.d);
	}

	/**
	 * Same as setPixelShader.
	 */
	final void setPixelShaderHandle(long i) {
		IDirect3DDevice.SetPixelShader(deviceHandle, i);
	}

	void aap() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 28, ey && fogEnabled && fogDepth >= 0);
		}
	}

	/**
	 * Non-indexed draw. Constants are uploaded first when flusher is set, then start and
	 * primitiveCount go through with the mapped mode. abz and abb are identical.
	 */
	@Override
	public final void rs(DrawMode mode, int start, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawPrimitive(deviceHandle, primitiveTypeToD3d(mode), start, primitiveCount);
	}

	/**
	 * Same as registerObject.
	 */
	void addObjectThird(Lifecycle4 lifecycle) {
		if (findEntry(lifecycle) == null) {
			objectList.linkLast(new CacheNode(lifecycle), (byte) -38);
		}
	}

	/**
	 * Same as acl.
	 */
	public final void rb(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitive(deviceHandle, primitiveTypeToD3d(mode), 0, minIndex, vertexCount, startIndex, primitiveCount);
	}

	/**
	 * y and so treat a null result as no data under name. loadBytesDxAlt, loadBytesDxOther and
	 * loadBytesDxThird pass the same "dx" key.
	 */
	byte[] loadBytesDx(String name) {
		return da("dx", name);
	}

	/**
	 * Returns null when no "dx" bytes exist for name.
	 */
	@Override
	public WidgetGroup2 y(String name) {
		byte[] view_bytes = loadBytesDx(name);
		if (view_bytes == null) {
			return null;
		}
		ArchiveIndex view_group = ma(view_bytes);
		return new SpriteSampleState(this, view_group);
	}

	/**
	 * Frame-end release. Every queued handle is released in index order, the count returns to 0,
	 * and then the base i runs with guard. The method is synchronized like addHandle, so a handle
	 * added from another thread cannot slip in between the release loop and the reset of the
	 * count. finishFrame calls it with 0.
	 */
	public final synchronized void i(int guard) {
		for (int pos = 0; pos < handleCount; pos++) {
			IUnknown.Release(handles[pos]);
		}
		handleCount = 0;
		super.i(guard);
	}

	/**
	 * The datatype key is texture_datatype.s times a fixed constant, and the shape key is
	 * texture_format.width times another. Keys 2 and 4 map only SHAPE_3_4, to 113 and 116, and key
	 * 7 maps the shape keys listed in the inner switch. Every other pair, such as key 2 with any
	 * other shape, breaks out to the IllegalArgumentException.
	 */
	static final int formatToD3d(ShapeType texture_format, DataType texture_datatype) {
		switch (texture_datatype.s * -1146718955) {
			case 2:
				if (texture_format == ShapeType.SHAPE_3_4) {
					return 113;
				}
				break;
			case 4:
				if (texture_format == ShapeType.SHAPE_3_4) {
					return 116;
				}
				break;
			case 7:
				switch (-611216683 * texture_format.width) {
					case 0:
						return 51;
					case 1:
						return 50;
					case 2:
						return jagdx.d.h * 113600305;
					case 3:
						return 21;
					case 5:
						return 22;
					case 6:
						return 77;
					case 8:
						return 28;
					case 9:
						return jagdx.d.g * -343058991;
				}
				break;
		}

		throw new IllegalArgumentException("");
	}

	/**
	 * Accepts only DataType.SHORT and DataType.PACKED; any other value throws.
	 */
	static final int depthFormatToD3d(DataType texture_datatype) {
		// These are the two values that depthFormats lists for the present-format search.
		// depthFormatToD3dAlt is identical.
		if (texture_datatype == DataType.SHORT) {
			return 80;
		}
		if (texture_datatype == DataType.PACKED) {
			return 77;
		}
		throw new IllegalArgumentException("");
	}

	/**
	 * Same as sg.
	 */
	void acs(int mask) {
		if (!fogDisabled) {
			int type = (mask & 2) != 0 ? 2 : 3;
			IDirect3DDevice.SetRenderState(deviceHandle, 8, type);
		}
	}

	/**
	 * Same as nj.
	 */
	void tt() {
		for (int texture_id = 0; texture_id < textureUnitCount; texture_id++) {
			IDirect3DDevice.SetSamplerState(deviceHandle, texture_id, 7, 2);
			IDirect3DDevice.SetSamplerState(deviceHandle, texture_id, 6, 2);
			IDirect3DDevice.SetSamplerState(deviceHandle, texture_id, 5, 2);
			IDirect3DDevice.SetSamplerState(deviceHandle, texture_id, 1, 1);
			IDirect3DDevice.SetSamplerState(deviceHandle, texture_id, 2, 1);
			samplers[texture_id] = Singletons.INSTANCE;
			minFilterSet[texture_id] = magFilterSet[texture_id] = true;
			textureDirty[texture_id] = false;
			textureTransformModes[texture_id] = 0;
		}

		IDirect3DDevice.SetTextureStageState(deviceHandle, 0, 6, 1);
		IDirect3DDevice.SetRenderState(deviceHandle, 9, 2);
		IDirect3DDevice.SetRenderState(deviceHandle, 23, 4);
		IDirect3DDevice.SetRenderState(deviceHandle, 25, 5);
		IDirect3DDevice.SetRenderState(deviceHandle, 24, 0);
		IDirect3DDevice.SetRenderState(deviceHandle, 22, 2);
		IDirect3DDevice.SetRenderState(deviceHandle, 147, 1);
		IDirect3DDevice.SetRenderState(deviceHandle, 145, 1);
		IDirect3DDevice.n(deviceHandle, 38, 0.95f);
		IDirect3DDevice.SetRenderState(deviceHandle, 35, 3);
		IDirect3DDevice.n(deviceHandle, 154, 1.0f);

		D3DLIGHT.SetType(light0, 3);
		D3DLIGHT.SetType(light1, 3);
		D3DLIGHT.SetType(light2, 1);
		IDirect3DDevice.SetRenderState(deviceHandle, 206, 1);
		lightsDirty = false;

		super.nj();
	}

	/**
	 * Same as s.
	 */
	public TimedState kj() {
		D3DADAPTER_IDENTIFIER adapterID;
		adapterID = new D3DADAPTER_IDENTIFIER();
		IDirect3D.GetAdapterIdentifier(d3dHandle, adapterIndex, 0, adapterID);
		return new TimedState(adapterID.VendorID, "Direct3D", 9, adapterID.Description, adapterID.DriverVersion);
	}

	/**
	 * Doubling grows the array only because the constructor starts handleCapacity at 128, giving
	 * 256, 512 and so on; a capacity of 0 would stay 0. addHandleSynced is identical.
	 */
	synchronized void addHandle(long handle) {
		if (handleCount == handleCapacity) {
			handleCapacity *= 2;
			long[] new_handles = new long[handleCapacity];
			System.arraycopy(handles, 0, new_handles, 0, handleCount);
			handles = new_handles;
		}
		handles[handleCount] = handle;
		handleCount++;
	}

	/**
	 * The base constructor runs first with max_samples and 0. The handle queue and the object list
	 * are then set up before anything in the try can fail.
	 */
	Direct3DRenderContext(int adapter_index, int device_type, long d3d_handle, long device_handle, D3DPRESENT_PARAMETERS present_parameters, D3DCAPS caps, SampleSource sample_source, IndexedCache model_cache, int max_samples) {
		super(sample_source, model_cache, max_samples, 0);

		this.objectList = new NodeQueue();
		this.lostFrameCount = 0;
		this.lightsDirty = false;
		this.tmpMatrix = new float[16];
		this.handleCapacity = 128;
		this.handleCount = 0;
		this.handles = new long[this.handleCapacity];

		// Any Throwable inside the try is printed, dispose runs with a guard value, and the caller
		// gets a RuntimeException with an empty message. The create methods' context variable is
		// still null at that point, so their catch does not call e.
		try {
			this.adapterIndex = adapter_index;
			this.deviceType = device_type;
			this.d3dHandle = d3d_handle;
			this.deviceHandle = device_handle;
			this.presentParameters = present_parameters;
			this.caps = caps;

			// The three light objects are created once here and destroyed only by e and its twins.
			light0 = D3DLIGHT.Create();
			light1 = D3DLIGHT.Create();
			light2 = D3DLIGHT.Create();

			// The per-stage arrays below are sized by textureUnitCount, so activeUnit must stay
			// within 0 to MaxSimultaneousTextures - 1.
			textureUnitCount = this.caps.MaxSimultaneousTextures;
			// A MaxActiveLights of 0 is replaced by 8. For example, caps of 0 give maxLights = 8 and caps
			// of 4 give maxLights = 4.
			maxLights = (this.caps.MaxActiveLights > 0 ? this.caps.MaxActiveLights : 8);

			// Every capability flag is read once from caps here, and nothing in this class changes
			// them later.
			nonPow2Textures = (this.caps.TextureCaps & 0x2) == 0;
			hardwareEnabled = (this.caps.TextureCaps & 0x2000) != 0;
			hasProjectedTextures = (this.caps.TextureCaps & 0x10000) != 0;
			hasVolumeTextures = (this.caps.TextureCaps & 0x4000) != 0;
			autoMipmapSupported = (this.caps.Caps2 & 0x40000000) != 0;
			fy = this.caps.NumSimultaneousRTs > 0;
			fv = this.caps.NumSimultaneousRTs > 0;
			// multisampleSupport holds when maxSamples > 0 or when the back buffer format passes a
			// 2-sample multisample check (result 0). floatSupport takes its maxSamples > 0 branch
			// only when NumSimultaneousRTs > 0; otherwise it needs format 113 to pass the same
			// 2-sample check.
			multisampleSupport = maxSamples > 0 || (IDirect3D.CheckDeviceMultiSampleType(this.d3dHandle, this.adapterIndex, this.deviceType, this.presentParameters.BackBufferFormat, true, 2) == 0);
			floatSupport = (this.caps.NumSimultaneousRTs > 0 && maxSamples > 0) || (IDirect3D.CheckDeviceMultiSampleType(this.d3dHandle, this.adapterIndex, this.deviceType, 113, true, 2) == 0);

			// These must come after textureUnitCount is set, because their length is read from it,
			// and every later activeUnit index into them depends on that length.
			this.minFilterSet = new boolean[textureUnitCount];
			this.magFilterSet = new boolean[textureUnitCount];
			this.textureBound = new boolean[textureUnitCount];
			this.samplers = new Singletons[textureUnitCount];
			this.textureDirty = new boolean[textureUnitCount];
			this.textureTransformModes = new int[textureUnitCount];

			// viewMatrix is built once from the values passed to disp.scale and disp.translate. Nothing in
			// this class changes it afterwards; vw and os hand out copies of it.
			ModelFrame disp = new ModelFrame();
			disp.scale(1.0f, -1.0f, 0.5f);
			disp.translate(0.0f, 0.0f, 0.5f);
			this.viewMatrix = new Matrix4();
			this.viewMatrix.setFromTransform(disp);

			// The constructor leaves the device inside a scene. dw ends that scene before checking
			// the present result and opens the next one, so BeginScene and EndScene stay paired.
			IDirect3DDevice.BeginScene(this.deviceHandle);
		} catch (Throwable exception) {
			exception.printStackTrace();
			this.dispose(-1270037796);
			throw new RuntimeException("");
		}
	}

	/**
	 * RenderContext.flush's present is dw.
	 */
	@Override
	void presentFrame() throws ErrorCodeException {
		dw(0, 0);
	}

	/**
	 * The present result comes from surface.getDepth3. The device-lost code runs the surface's b,
	 * then restoreDevice, then the surface's n, and it does not count toward lostFrameCount. ds
	 * and u are identical.
	 */
	void dw(int arg0, int arg1) throws ErrorCodeException {
		IDirect3DDevice.EndScene(deviceHandle);

		final int result = this.surface.getDepth3();
		if (jagdx.n.n(result)) {
			// -2005530520: D3DERR_DEVICELOST
			if (result != -2005530520) {
				// Only failures other than the device-lost code count. Fifty in a row are
				// tolerated, and the 51st raises lostFrameCount to 51, which is over 50, so
				// ErrorCodeException carries that result.
				if (++lostFrameCount > 50) {
					throw new ErrorCodeException(result);
				}
			} else {
				// 设备丢失, 重置设备
				((D3DCanvasSurface) this.surface).b();
				// restoreDevice's result is not checked. While the device is still lost it returns
				// false, and the next present takes this branch again.
				restoreDevice();
				((D3DCanvasSurface) this.surface).n();
			}
		} else {
			// Any result that jagdx.n.n does not flag starts the count over, so failures only add
			// up across consecutive frames.
			lostFrameCount = 0;
		}

		// The next scene begins on every path that does not throw, including after a restore
		// attempt. The listeners in settings are then notified when settings is set.
		IDirect3DDevice.BeginScene(deviceHandle);
		if (settings != null) {
			settings.notifyListeners(1055223166);
		}
	}

	/**
	 * Clears what flags name, bit 1 the colour (to colour, 0xAARRGGBB) and bit 2 the depth, as ba
	 * does. setRenderMode, setRenderState and setDrawState are the same.
	 */
	@Override
	public void setMode(int flags, int colour) {
		ba(flags, colour);
	}

	@Override
	public void setRenderMode(int flags, int colour) {
		ba(flags, colour);
	}

	@Override
	public void setRenderState(int flags, int colour) {
		ba(flags, colour);
	}

	@Override
	public void setDrawState(int flags, int colour) {
		ba(flags, colour);
	}

	/**
	 * Clears the depth buffer (D3DCLEAR_ZBUFFER) to the far plane.
	 */
	@Override
	public void L() {
		IDirect3DDevice.Clear(deviceHandle, 2, 0, 1.0f, 0);
	}

	/**
	 * The end of a frame's drawing: the handles let go of during it are released and unused
	 * textures leave the cache.
	 */
	@Override
	public void finishFrame() {
		i(0);
	}

	/**
	 * Waits until the device has done what it was given, so what was drawn can be read back.
	 */
	@Override
	public void flushDraw() {
		v();
	}

	/**
	 * Turns false once e or one of its twins has destroyed the device and zeroed deviceHandle;
	 * isReady is identical.
	 */
	@Override
	public boolean isAvailable() {
		return deviceHandle != 0L;
	}

	@Override
	public boolean isReady() {
		return deviceHandle != 0L;
	}

	/**
	 * Same as od.
	 */
	void uk() {
		if (initialized != null) {
			IDirect3DDevice.SetViewport(deviceHandle, targetX + viewportX, targetY + viewportY, viewportWidth, viewportHeight, minDepth, maxDepth);
		}
	}

	/**
	 * Does nothing; zh, zb, zr and qv are empty too.
	 */
	void zd() {
	}

	/**
	 * Same as v.
	 */
	public void dq() {
		long evt = IDirect3DDevice.CreateEventQuery(deviceHandle);
		boolean ok = jagdx.n.k(IDirect3DEventQuery.Issue(evt));
		if (ok) {
			while (IDirect3DEventQuery.IsSignaled(evt) == 1) {
				Thread.yield();
			}
		}
		IUnknown.Release(evt);
	}

	/**
	 * Same as e.
	 */
	void db() {
		super.e();
		if (light0 != 0L) {
			D3DLIGHT.Destroy(light0);
			light0 = 0L;
		}
		if (light1 != 0L) {
			D3DLIGHT.Destroy(light1);
			light1 = 0L;
		}
		if (light2 != 0L) {
			D3DLIGHT.Destroy(light2);
			light2 = 0L;
		}
		if (deviceHandle != 0L) {
			IDirect3DDevice.Destroy(deviceHandle);
			deviceHandle = 0L;
		}
		if (d3dHandle != 0L) {
			IUnknown.Release(d3dHandle);
			d3dHandle = 0L;
		}
	}

	/**
	 * Same as e.
	 */
	void dt() {
		super.e();
		if (light0 != 0L) {
			D3DLIGHT.Destroy(light0);
			light0 = 0L;
		}
		if (light1 != 0L) {
			D3DLIGHT.Destroy(light1);
			light1 = 0L;
		}
		if (light2 != 0L) {
			D3DLIGHT.Destroy(light2);
			light2 = 0L;
		}
		if (deviceHandle != 0L) {
			IDirect3DDevice.Destroy(deviceHandle);
			deviceHandle = 0L;
		}
		if (d3dHandle != 0L) {
			IUnknown.Release(d3dHandle);
			d3dHandle = 0L;
		}
	}

	/**
	 * Same as touchObject: the node is removed from objectList, not moved.
	 */
	void activateObject(Lifecycle4 lifecycle) {
		CacheNode node = findEntry(lifecycle);
		if (node != null) {
			node.unlink(970091052);
		}
	}

	/**
	 * Same as touchObject.
	 */
	void deactivateObject(Lifecycle4 lifecycle) {
		CacheNode node = findEntry(lifecycle);
		if (node != null) {
			node.unlink(-787093211);
		}
	}

	/**
	 * Same table as blendArgToD3d.
	 */
	static final int blendArgToD3dOther(TexturePresets preset) {
		switch (preset.p) {
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 26;
			case 3:
				return 7;
			case 4:
				return 10;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Builds a D3dCubeTexture of the given size from the face arrays; xb and xa do the same.
	 */
	ChannelIn qi(int size, boolean mipmap, int[][] faces) {
		return new D3dCubeTexture(this, size, mipmap, faces);
	}

	/**
	 * Does nothing on this device.
	 */
	public void eo(boolean arg0) {
	}

	public void em(boolean arg0) {
	}

	public void en(boolean arg0) {
	}

	public void et(boolean arg0) {
	}

	/**
	 * Same as createCanvasContext.
	 */
	PixelSurface ej(Canvas canvas, int i, int j) {
		final boolean useLightweightContext = false;
		return new D3DCanvasSurface(this, canvas, i, j, useLightweightContext);
	}

	/**
	 * 获取位图数据
	 */
	@Override
	public int[] ez(int x, int y, int width, int height) {
		int pixelbuffer[] = null;
		// Reads back the rectangle at x, y of size width by height from render target 0. A width
		// by height surface of format 21 is created, the rectangle is copied into it with
		// StretchRect, and its pixels go through uploadSource with a row pitch of width * 4 bytes.
		// A 100 by 50 read moves 5000 ints with a pitch of 400.
		long s0 = IDirect3DDevice.GetRenderTarget(this.deviceHandle, 0);
		long surface = IDirect3DDevice.CreateRenderTarget(this.deviceHandle, width, height, 21, 0, 0, true);
		boolean status = jagdx.n.k(IDirect3DDevice.StretchRect(this.deviceHandle, s0, x, y, width, height, surface, 0, 0, width, height, 0x1));
		// When StretchRect does not pass the jagdx.n.k test, no array is made and the method
		// returns null; both surfaces are released either way.
		if (status) {
			pixelbuffer = new int[width * height];
			IDirect3DSurface.Download(surface, 0, 0, width, height, width * 4, 16, uploadSource);
			// clear sets the buffer's position back to 0, so asIntBuffer starts at the first
			// downloaded pixel and get fills the whole array.
			scratchBuffer.clear();
			scratchBuffer.asIntBuffer().get(pixelbuffer);
		}
		IUnknown.Release(s0);
		IUnknown.Release(surface);
		return pixelbuffer;
	}

	/**
	 * Same as ez.
	 */
	public int[] eh(int x, int y, int width, int height) {
		int pixelbuffer[] = null;
		long s0 = IDirect3DDevice.GetRenderTarget(this.deviceHandle, 0);
		long surface = IDirect3DDevice.CreateRenderTarget(this.deviceHandle, width, height, 21, 0, 0, true);
		boolean status = jagdx.n.k(IDirect3DDevice.StretchRect(this.deviceHandle, s0, x, y, width, height, surface, 0, 0, width, height, 0x1));
		if (status) {
			pixelbuffer = new int[width * height];
			IDirect3DSurface.Download(surface, 0, 0, width, height, width * 4, 16, uploadSource);
			scratchBuffer.clear();
			scratchBuffer.asIntBuffer().get(pixelbuffer);
		}
		IUnknown.Release(s0);
		IUnknown.Release(surface);
		return pixelbuffer;
	}

	/**
	 * Does nothing.
	 */
	public void eq() {
	}

	/**
	 * Same as ba.
	 */
	public void fu(int flags, int color) {
		IDirect3DDevice.Clear(deviceHandle, flags, color, 1.0f, 0);
	}

	public void fd(int flags, int color) {
		IDirect3DDevice.Clear(deviceHandle, flags, color, 1.0f, 0);
	}

	/**
	 * State 161 takes value as given; aak is identical.
	 */
	void rt(boolean value) {
		IDirect3DDevice.k(deviceHandle, 161, value);
	}

	/**
	 * Same as cb.
	 */
	public ScriptOps7 iu(ScriptOps7 obj1, ScriptOps7 obj2, float blend, ScriptOps7 original) {
		return blend < 0.5f ? obj1 : obj2;
	}

	/**
	 * Same as ez.
	 */
	public int[] am(int i, int j, int width, int height) {
		int[] buffer = null;
		long s0 = IDirect3DDevice.GetRenderTarget(this.deviceHandle, 0);
		long s1 = IDirect3DDevice.CreateRenderTarget(this.deviceHandle, width, height, 21, 0, 0, true);
		boolean status = jagdx.n.k(IDirect3DDevice.StretchRect(this.deviceHandle, s0, i, j, width, height, s1, 0, 0, width, height, 0x1));
		if (status) {
			buffer = new int[width * height];
			IDirect3DSurface.Download(s1, 0, 0, width, height, width * 4, 16, uploadSource);
			scratchBuffer.clear();
			scratchBuffer.asIntBuffer().get(buffer);
		}
		IUnknown.Release(s0);
		IUnknown.Release(s1);
		return buffer;
	}

	public ScriptOps7 im(ScriptOps7 obj1, ScriptOps7 obj2, float blend, ScriptOps7 original) {
		return blend < 0.5f ? obj1 : obj2;
	}

	/**
	 * Same as createPixelReader.
	 */
	public PlayerSync jo() {
		return new D3DFrameBuffer(this);
	}

	public PlayerSync jj() {
		return new D3DFrameBuffer(this);
	}

	/**
	 * Same as kk.
	 */
	public Lifecycle2 je(int width, int height, ShapeType format, DataType type, int samples) {
		return new D3DRenderBuffer(this, format, type, width, height, samples);
	}

	/**
	 * 尝试重置丢失的设备。
	 *
	 * @return 设备是否已成功恢复
	 */
	boolean restoreDevice() {
		// A TestCooperativeLevel result other than 0 or the not-reset code means the device cannot
		// be reset yet. The method then returns false without touching anything, and the next
		// device-lost present tries again.
		int testCoop = IDirect3DDevice.TestCooperativeLevel(deviceHandle);
		// -2005530519: D3DERR_DEVICENOTRESET
		if (testCoop == 0 || testCoop == -2005530519) {
			// Every binding that refers to device resources is cleared before the reset: the
			// depth-stencil surface, render targets, stream sources, textures and the index
			// buffer. Only slots 0 to 3 are cleared, whatever textureUnitCount is.
			IDirect3DDevice.SetDepthStencilSurface(deviceHandle, 0L);

			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetRenderTarget(deviceHandle, i, 0L);
			}
			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetStreamSource(deviceHandle, i, 0L, 0, 0);
			}
			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetTexture(deviceHandle, i, 0L);
			}
			IDirect3DDevice.SetIndices(deviceHandle, 0L);
			// nr stops every registered object before the Reset, and after a successful Reset ny
			// starts them again.
			nr();

			// With both sizes 0, a windowed Reset takes the back-buffer size from the device
			// window's client area.
			presentParameters.BackBufferWidth = 0;
			presentParameters.BackBufferHeight = 0;
			// Formats are chosen again, with maxSamples as the requested sample count. If no pair fits,
			// the method returns false without calling Reset.
			if (choosePresentFormats(adapterIndex, deviceType, d3dHandle, maxSamples, presentParameters)) {
				// After a successful Reset, ny restarts registered objects before nj restores the
				// default states and caches.
				if (jagdx.n.k(IDirect3DDevice.Reset(deviceHandle, presentParameters))) {
					ny();
					nj();
					return true;
				}
				// A Reset that fails the jagdx.n.k test ends the process with status 0. When
				// choosePresentFormats fails, Reset is not tried and false is returned.
				System.exit(0);
			}
		}
		return false;
	}

	/**
	 * Same as qb.
	 */
	public void ya() {
		if (textureBound[activeUnit]) {
			textureBound[activeUnit] = false;
			IDirect3DDevice.SetTexture(deviceHandle, activeUnit, 0L);
			rr();
			qw();
		}
	}

	/**
	 * Same as kk.
	 */
	public Lifecycle2 kp(int width, int height, ShapeType format, DataType type, int samples) {
		return new D3DRenderBuffer(this, format, type, width, height, samples);
	}

	public Lifecycle2 ki(int width, int height, ShapeType format, DataType type, int samples) {
		return new D3DRenderBuffer(this, format, type, width, height, samples);
	}

	/**
	 * Same as createSurface.
	 */
	public Lifecycle kf(int width, int height) {
		return new D3DDepthBuffer(this, DataType.PACKED, width, height, 0);
	}

	public Lifecycle kc(int width, int height) {
		return new D3DDepthBuffer(this, DataType.PACKED, width, height, 0);
	}

	/**
	 * Same as i.
	 */
	public final synchronized void dj(int guard) {
		for (int pos = 0; pos < handleCount; pos++) {
			IUnknown.Release(handles[pos]);
		}
		handleCount = 0;
		super.i(guard);
	}

	/**
	 * Calls the base finalize directly.
	 */
	void hd() throws Throwable {
		super.finalize();
	}

	/**
	 * Same as qg.
	 */
	final void yc(int alpha_type, Mode color_type, boolean alpha, boolean gamma_corrected) {
		if (an) {
			int alpha_state;
			switch (alpha_type) {
				case 1:
					alpha_state = 3;
					break;
				case 2:
					alpha_state = 26;
					break;
				default:
					alpha_state = 2;
					break;
			}

			int args = 0;
			if (alpha) {
				args |= 0x20;
			}
			if (gamma_corrected) {
				args |= 0x10;
			}

			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, alpha_state, textureArgToD3d(color_type) | args);
		}
	}

	/**
	 * Vertex-shader counterpart of z: the low 16 bits of caps.VertexShaderVersion must be at least
	 * 0x0101. sy, h and sp are identical.
	 */
	public boolean sd() {
		return (caps.VertexShaderVersion & 0xffff) >= 0x0101;
	}

	/**
	 * buffer must be a D3DIndexBuffer.
	 */
	@Override
	void rp(PhaseController buffer) {
		IDirect3DDevice.SetIndices(deviceHandle, ((D3DIndexBuffer) buffer).p);
	}

	/**
	 * Same as sd.
	 */
	public boolean sy() {
		return (caps.VertexShaderVersion & 0xffff) >= 0x0101;
	}

	/**
	 * Same as z.
	 */
	public boolean sa() {
		return (caps.PixelShaderVersion & 0xffff) >= 0x0101;
	}

	/**
	 * Same as z.
	 */
	public boolean ss() {
		return (caps.PixelShaderVersion & 0xffff) >= 0x0101;
	}

	/**
	 * Same as y.
	 */
	public WidgetGroup2 so(String name) {
		byte[] view_bytes = loadBytesDx(name);
		if (view_bytes == null) {
			return null;
		}
		ArchiveIndex view_group = ma(view_bytes);
		return new SpriteSampleState(this, view_group);
	}

	/**
	 * Same as dw.
	 */
	void ds(int arg0, int arg1) throws ErrorCodeException {
		IDirect3DDevice.EndScene(deviceHandle);

		final int result = this.surface.getDepth3();
		if (jagdx.n.n(result)) {
			// -2005530520: D3DERR_DEVICELOST
			if (result != -2005530520) {
				if (++lostFrameCount > 50) {
					throw new ErrorCodeException(result);
				}
			} else {
				// 设备丢失, 重置设备
				((D3DCanvasSurface) this.surface).b();
				restoreDevice();
				((D3DCanvasSurface) this.surface).n();
			}
		} else {
			lostFrameCount = 0;
		}

		IDirect3DDevice.BeginScene(deviceHandle);
		if (settings != null) {
			settings.notifyListeners(-379626289);
		}
	}

	/**
	 * Same as nr.
	 */
	void tj() {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -92)); node != null; node = (CacheNode) objectList.nextCursorC(1558769922)) {
			((Lifecycle4) node.value).stop();
		}
		super.nr();
	}

	public boolean h() {
		return (caps.VertexShaderVersion & 0xffff) >= 0x0101;
	}

	/**
	 * Same as nr.
	 */
	void tr() {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -14)); node != null; node = (CacheNode) objectList.nextCursorC(1367687983)) {
			((Lifecycle4) node.value).stop();
		}
		super.nr();
	}

	/**
	 * Same as ny.
	 */
	void tf() {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -11)); node != null; node = (CacheNode) objectList.nextCursorC(1615348267)) {
			Lifecycle4 lifecycle = (Lifecycle4) node.value;
			lifecycle.start();
			if (lifecycle == initialized) {
				lifecycle.isFinished();
			}
		}
		super.ny();
	}

	/**
	 * Same as ny.
	 */
	void ty() {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -106)); node != null; node = (CacheNode) objectList.nextCursorC(778586936)) {
			Lifecycle4 lifecycle = (Lifecycle4) node.value;
			lifecycle.start();
			if (lifecycle == initialized) {
				lifecycle.isFinished();
			}
		}
		super.ny();
	}

	/**
	 * Same as og.
	 */
	public float th() {
		return -0.5f;
	}

	/**
	 * Same as od.
	 */
	void uo() {
		if (initialized != null) {
			IDirect3DDevice.SetViewport(deviceHandle, targetX + viewportX, targetY + viewportY, viewportWidth, viewportHeight, minDepth, maxDepth);
		}
	}

	/**
	 * Same as od.
	 */
	void uf() {
		if (initialized != null) {
			IDirect3DDevice.SetViewport(deviceHandle, targetX + viewportX, targetY + viewportY, viewportWidth, viewportHeight, minDepth, maxDepth);
		}
	}

	/**
	 * Same as zj.
	 */
	void zl() {
		if (an) {
			int d3dvalue = textureBound[activeUnit] ? blendArgToD3d(alphaOps[activeUnit]) : 1;
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 4, d3dvalue);
		}
	}

	/**
	 * Draws with the index buffer passed in, whose handle is read from D3DIndexBuffer.p, so buffer
	 * must be a D3DIndexBuffer. The primitive type passed is always 4, the value
	 * primitiveTypeToD3d gives for DrawMode value 0. abm and rg are identical.
	 */
	final void abl(PhaseController buffer, DrawMode arg0, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitiveIB(deviceHandle, ((D3DIndexBuffer) buffer).p, 4, 0,
				minIndex, vertexCount, startIndex, primitiveCount);
	}

	/**
	 * Codes 0, 1, 2, 4 and 5 map to 256, 2, 4, 1 and 3. Code 3 and every unknown code give 0
	 * instead of throwing, unlike the other mappers. qo writes the result to state 24 when it
	 * differs from the cache. addressModeToD3dAlt is identical.
	 */
	static final int addressModeToD3d(Direction2 address_mode) {
		switch (address_mode.code) {
			case 0:
				return 256;
			case 1:
				return 2;
			case 2:
				return 4;
			case 4:
				return 1;
			case 5:
				return 3;
			default:
				return 0;
		}
	}

	/**
	 * The scissor origin is offset by targetX + scissorX and targetY + scissorY, unlike the
	 * viewport offsets.
	 */
	@Override
	void um() {
		IDirect3DDevice.SetScissorRect(deviceHandle, targetX + scissorX, targetY + scissorY, scissorWidth, scissorHeight);
	}

	/**
	 * Same as um; uw and oe are identical.
	 */
	void uv() {
		IDirect3DDevice.SetScissorRect(deviceHandle, targetX + scissorX, targetY + scissorY, scissorWidth, scissorHeight);
	}

	/**
	 * Same as oj.
	 */
	void ut() {
		IDirect3DDevice.k(deviceHandle, 174, scissorEnabled);
	}

	void ud() {
		IDirect3DDevice.k(deviceHandle, 174, scissorEnabled);
	}

	void uj() {
		IDirect3DDevice.k(deviceHandle, 174, scissorEnabled);
	}

	/**
	 * Fills out from viewMatrix through copyFrom; os does the same.
	 */
	public void vw(Matrix4 out) {
		out.copyFrom(viewMatrix);
	}

	public void os(Matrix4 out) {
		out.copyFrom(viewMatrix);
	}

	/**
	 * Same as pn.
	 */
	void wg() {
		IDirect3DDevice.k(deviceHandle, 14, depthWriteEnabled && ci);
	}

	/**
	 * Depth buffer with the caller's sample count; kh is identical.
	 */
	public Lifecycle ad(int width, int height, int samples) {
		return new D3DDepthBuffer(this, DataType.PACKED, width, height, samples);
	}

	void wv() {
		IDirect3DDevice.k(deviceHandle, 14, depthWriteEnabled && ci);
	}

	/**
	 * State 137 gets ct && !lightingDisabled, so lightingDisabled true forces false. Nothing is
	 * written while an is false. wk, wu and pw are identical.
	 */
	@Override
	void wp() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 137, ct && !lightingDisabled);
		}
	}

	void wk() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 137, ct && !lightingDisabled);
		}
	}

	void wu() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 137, ct && !lightingDisabled);
		}
	}

	/**
	 * Same as pp.
	 */
	void wf() {
		if (an) {
			D3DLIGHT.SetAmbient(light0, sunRed * currentScale, sunGreen * currentScale, sunBlue * currentScale, 0.0f);
			lightsDirty = false;
		}
	}

	/**
	 * Same as addHandle.
	 */
	synchronized void addHandleSynced(long handle) {
		if (handleCount == handleCapacity) {
			handleCapacity *= 2;
			long[] new_handles = new long[handleCapacity];
			System.arraycopy(handles, 0, new_handles, 0, handleCount);
			handles = new_handles;
		}
		handles[handleCount] = handle;
		handleCount++;
	}

	/**
	 * Same as bindWrappedTexture.
	 */
	final void bindWrappedTextureAlt(D3DTexture texture) {
		bindTexture((CachedResource) texture);
		if (minFilterSet[activeUnit] != texture.s) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 1,
					texture.s ? 1 : 3);
			minFilterSet[activeUnit] = texture.s;
		}
		if (magFilterSet[activeUnit] != texture.l) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 2,
					texture.l ? 1 : 3);
			magFilterSet[activeUnit] = texture.l;
		}
	}

	/**
	 * Same as pp.
	 */
	void wh() {
		if (an) {
			D3DLIGHT.SetAmbient(light0, sunRed * currentScale, sunGreen * currentScale, sunBlue * currentScale, 0.0f);
			lightsDirty = false;
		}
	}

	/**
	 * Same as pd.
	 */
	void xt() {
		if (an) {
			float first_color_value = cn ? sunIntensity : 0.0f;
			float second_color_value = cn ? -backLightIntensity : 0.0f;
			D3DLIGHT.SetDiffuse(light0, first_color_value * sunRed, first_color_value * sunGreen, first_color_value * sunBlue, 0.0f);
			D3DLIGHT.SetDiffuse(light1, second_color_value * sunRed, second_color_value * sunGreen, second_color_value * sunBlue, 0.0f);
			lightsDirty = false;
		}
	}

	/**
	 * Same as xr.
	 */
	void xu() {
		if (an) {
			D3DLIGHT.SetDirection(light0, -sunDirection[0], -sunDirection[1], -sunDirection[2]);
			D3DLIGHT.SetDirection(light1, -backDirection[0], -backDirection[1], -backDirection[2]);
			lightsDirty = false;
		}
	}

	/**
	 * The order is the preference: for each back-buffer format the search tries 77 before 80.
	 */
	static final int[] depthFormats = {77, 80};
	/**
	 * Tried in this order, 22 before 23, at each sample count. The first back-buffer format that
	 * has a matching depth format wins.
	 */
	static final int[] backBufferFormats = {22, 23};

	/**
	 * 按可用的多重采样级别从高到低选择后台缓冲区和深度缓冲区格式。
	 */
	static boolean choosePresentFormatsAlt(int adapter_index, int device_type, long d3d_handle, int requested_samples, D3DPRESENT_PARAMETERS present_parameters) {
		// Same search as choosePresentFormats.
		int present_depth_format = 0;
		int present_format = 0;
		int samples = 0;
		try {
			D3DDISPLAYMODE display_mode = new D3DDISPLAYMODE();
			if (jagdx.n.n(IDirect3D.GetAdapterDisplayMode(d3d_handle, adapter_index, display_mode))) {
				return false;
			}

			int max_samples = requested_samples;
			search:
			for (; max_samples >= 0; --max_samples) {
				if (max_samples != 1) {
					samples = max_samples;
					for (int i = 0; i < Direct3DRenderContext.backBufferFormats.length; ++i) {
						if (IDirect3D.CheckDeviceType(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], true) == 0 &&
								IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 1, 1, Direct3DRenderContext.backBufferFormats[i]) == 0 &&
								(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.backBufferFormats[i], true, samples) == 0)) {
							for (int j = 0; j < Direct3DRenderContext.depthFormats.length; ++j) {
								if ((IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 2, 1, Direct3DRenderContext.depthFormats[j]) == 0) &&
										IDirect3D.CheckDepthStencilMatch(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], Direct3DRenderContext.depthFormats[j]) == 0 &&
										(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.depthFormats[j], true, samples) == 0)) {
									present_format = Direct3DRenderContext.backBufferFormats[i];
									present_depth_format = Direct3DRenderContext.depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			if (max_samples < 0 || present_format == 0 || present_depth_format == 0) {
				return false;
			}
			present_parameters.BackBufferFormat = present_format;
			present_parameters.AutoDepthStencilFormat = present_depth_format;
			present_parameters.MultiSampleType = samples;
			present_parameters.MultiSampleQuality = 0;
			return true;
		} catch (Throwable exception) {
			return false;
		}
	}

	/**
	 * Same as xr.
	 */
	void xj() {
		if (an) {
			D3DLIGHT.SetDirection(light0, -sunDirection[0], -sunDirection[1], -sunDirection[2]);
			D3DLIGHT.SetDirection(light1, -backDirection[0], -backDirection[1], -backDirection[2]);
			lightsDirty = false;
		}
	}

	/**
	 * Same as xr.
	 */
	void xv() {
		if (an) {
			D3DLIGHT.SetDirection(light0, -sunDirection[0], -sunDirection[1], -sunDirection[2]);
			D3DLIGHT.SetDirection(light1, -backDirection[0], -backDirection[1], -backDirection[2]);
			lightsDirty = false;
		}
	}

	/**
	 * Same as po.
	 */
	void xo() {
		if (an && !lightsDirty) {
			IDirect3DDevice.LightEnable(deviceHandle, 0, false);
			IDirect3DDevice.LightEnable(deviceHandle, 1, false);
			IDirect3DDevice.SetLight(deviceHandle, 0, light0);
			IDirect3DDevice.SetLight(deviceHandle, 1, light1);
			IDirect3DDevice.LightEnable(deviceHandle, 0, true);
			IDirect3DDevice.LightEnable(deviceHandle, 1, true);
			lightsDirty = true;
		}
	}

	/**
	 * Same as v.
	 */
	public void dm() {
		long evt = IDirect3DDevice.CreateEventQuery(deviceHandle);
		boolean ok = jagdx.n.k(IDirect3DEventQuery.Issue(evt));
		if (ok) {
			while (IDirect3DEventQuery.IsSignaled(evt) == 1) {
				Thread.yield();
			}
		}
		IUnknown.Release(evt);
	}

	/**
	 * Same as pu.
	 */
	void xe() {
		int i;
		for (i = 0; i < pointLightCount; i++) {
			PositionHolder pos = pointLights[i];
			int light_id = i + 2;
			int color = pos.getSizeY(1812586090);
			float scale = pos.getScaleValue((byte) -26) / 255.0f;
			D3DLIGHT.SetPosition(light2, pos.getDepth(-849358203), pos.getXAt(-888941953), pos.getZ(156423730));
			D3DLIGHT.SetDiffuse(light2, ((color >> 16) & 0xFF) * scale, ((color >> 8) & 0xFF) * scale, ((color) & 0xFF) * scale, 0.0f);
			D3DLIGHT.SetAttenuation(light2, 0.0f, 0.0f, 1.0f / (pos.getSizeX((byte) 46) * pos.getSizeX((byte) 102)));
			D3DLIGHT.SetRange(light2, pos.getSizeX((byte) 90));
			IDirect3DDevice.SetLight(deviceHandle, light_id, light2);
			IDirect3DDevice.LightEnable(deviceHandle, light_id, true);
		}

		for (; i < previousPointLightCount; i++) {
			final int light_id = i + 2;
			IDirect3DDevice.LightEnable(deviceHandle, light_id, false);
		}
	}

	/**
	 * Same as addressModeToD3d.
	 */
	static final int addressModeToD3dAlt(Direction2 address_mode) {
		switch (address_mode.code) {
			case 0:
				return 256;
			case 1:
				return 2;
			case 2:
				return 4;
			case 4:
				return 1;
			case 5:
				return 3;
			default:
				return 0;
		}
	}

	/**
	 * Same as qw.
	 */
	void zn() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(colorOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 1, value);
		}
	}

	/**
	 * Same as pt.
	 */
	boolean xi(ShapeType texture_format, DataType texture_datatype) {
		D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
		if (jagdx.n.k(IDirect3D.GetAdapterDisplayMode(this.d3dHandle, this.adapterIndex, displayMode))) {
			return jagdx.n.k(IDirect3D.CheckDeviceFormat(this.d3dHandle, this.adapterIndex, this.deviceType,
					displayMode.Format, 0, 4, formatToD3d(texture_format, texture_datatype)));
		} else {
			return false;
		}
	}

	/**
	 * Same as ph.
	 */
	Texture2 xd(ShapeType format, int width, int height, boolean mipmap, byte[] pixels, int offset, int scanline) {
		return new D3DTexture(this, format, width, height, mipmap, pixels, offset, scanline);
	}

	/**
	 * Same as qj.
	 */
	Texture2 xp(ShapeType format, int width, int height, boolean mipmap, float[] pixels, int offset, int scanline) {
		return new D3DTexture(this, format, width, height, mipmap, pixels, offset, scanline);
	}

	/**
	 * Same steps as createDirect3DContext, with its own guard values.
	 */
	static RenderContext createDirect3DContextOther(Canvas canvas, SampleSource sample_source, IndexedCache model_cache, Integer max_samples) {
		Direct3DRenderContext context = null;
		try {
			int adapter_index = 0;
			int device_type = 1;
			long d3d_handle = IDirect3D.Direct3DCreate();

			D3DCAPS caps = new D3DCAPS();
			IDirect3D.GetDeviceCaps(d3d_handle, adapter_index, device_type, caps);

			if (caps.MaxSimultaneousTextures < 2) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x8) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x40) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x200) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2000000) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000010) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000020) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000002) == 0) {
				throw new RuntimeException("");
			}
			if (caps.MaxActiveLights > 0 && caps.MaxActiveLights < 2) {
				throw new RuntimeException("");
			}
			if (caps.MaxStreams < 5) {
				throw new RuntimeException("");
			}

			D3DPRESENT_PARAMETERS present_parameters = new D3DPRESENT_PARAMETERS(canvas);
			present_parameters.Windowed = true;
			present_parameters.EnableAutoDepthStencil = true;
			present_parameters.BackBufferWidth = canvas.getWidth();
			present_parameters.BackBufferHeight = canvas.getHeight();
			present_parameters.BackBufferCount = 1;
			present_parameters.PresentationInterval = Integer.MIN_VALUE;

			if (!choosePresentFormats(adapter_index, device_type, d3d_handle, max_samples, present_parameters)) {
				throw new RuntimeException("");
			}

			int behaviourFlags = 0;
			if ((caps.DevCaps & 0x100000) != 0) {
				behaviourFlags |= 0x10;
			}

			long device_handle = 0L;
			try {
				// 先尝试硬件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags | 0x40, present_parameters);
			} catch (jagdx.a err) {
				// 失败时改用软件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags & ~0x100000 | 0x20, present_parameters);
			}

			context = new Direct3DRenderContext(adapter_index, device_type, d3d_handle, device_handle, present_parameters, caps, sample_source, model_cache, max_samples);
			if (!context.surfaces.containsKey(canvas)) {
				SpriteLoader2.disableCanvasRepaint(canvas, -2010938130);
				D3DCanvasSurface direct3d_surface = new D3DCanvasSurface(context, canvas, canvas.getWidth(), canvas.getHeight(), true);
				context.ak(canvas, direct3d_surface, (byte) -103);
			}
			context.activateCanvas(canvas, 495403924);
			context.np();

			return context;
		} catch (RuntimeException exception) {
			if (context != null) {
				context.e();
			}
			throw exception;
		}
	}

	/**
	 * Same as qu.
	 */
	Texture2 xm(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
		return new D3DTexture(this, width, height, mipmap, pixels, offset, scanline);
	}

	/**
	 * Same as qi.
	 */
	ChannelIn xb(int size, boolean mipmap, int[][] faces) {
		return new D3dCubeTexture(this, size, mipmap, faces);
	}

	/**
	 * Every registered object is stopped before the base nr runs, and restoreDevice runs this
	 * before Reset. tg, tj and tr are identical.
	 */
	@Override
	void nr() {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -24)); node != null; node = (CacheNode) objectList.nextCursorC(1008259027)) {
			((Lifecycle4) node.value).stop();
		}
		super.nr();
	}

	/**
	 * Same as qh.
	 */
	Tagged xh(ShapeType format, int width, int height, int depth, boolean mipmap, byte[] pixels) {
		return new D3dVolumeTexture(this, format, width, height, depth, mipmap, pixels);
	}

	Tagged xw(ShapeType format, int width, int height, int depth, boolean mipmap, byte[] pixels) {
		return new D3dVolumeTexture(this, format, width, height, depth, mipmap, pixels);
	}

	Tagged yd(ShapeType format, int width, int height, int depth, boolean mipmap, byte[] pixels) {
		return new D3dVolumeTexture(this, format, width, height, depth, mipmap, pixels);
	}

	/**
	 * Same as kk.
	 */
	public Lifecycle2 as(int width, int height, ShapeType format, DataType type, int samples) {
		return new D3DRenderBuffer(this, format, type, width, height, samples);
	}

	Texture2 acc(ShapeType format, DataType type, int width, int height) {
		return new D3DTexture(this, format, type, width, height);
	}

	/**
	 * Same as rz.
	 */
	void aan() {
		fogEnd = farPlane - fogOffset;
		fogStart = ((fogEnd - fogDepth));
		if (fogStart < nearPlane) {
			fogStart = nearPlane;
		}
		if (an) {
			IDirect3DDevice.n(deviceHandle, 36, fogStart);
			IDirect3DDevice.n(deviceHandle, 37, fogEnd);
			IDirect3DDevice.SetRenderState(deviceHandle, 34, fogColor);
		}
	}

	/**
	 * 按可用的多重采样级别从高到低选择后台缓冲区和深度缓冲区格式。
	 */
	static boolean choosePresentFormats(int adapter_index, int device_type, long d3d_handle, int requested_samples, D3DPRESENT_PARAMETERS present_parameters) {
		// The search walks sample counts down from requested_samples to 0 and skips 1. A request
		// of 4 tries 4, 3, 2 and then 0, and a request of 1 goes straight to 0. At 0 no
		// multisample checks run, so a pair that passes the type, format and depth-match checks is
		// accepted there.
		int present_depth_format = 0;
		int present_format = 0;
		int samples = 0;
		try {
			D3DDISPLAYMODE display_mode = new D3DDISPLAYMODE();
			if (jagdx.n.n(IDirect3D.GetAdapterDisplayMode(d3d_handle, adapter_index, display_mode))) {
				return false;
			}

			int max_samples = requested_samples;
			search:
			for (; max_samples >= 0; --max_samples) {
				// samples is updated only for counts that are tried, so after the break it holds
				// the count that matched.
				if (max_samples != 1) {
					samples = max_samples;
					for (int i = 0; i < Direct3DRenderContext.backBufferFormats.length; ++i) {
						// A back-buffer format must pass CheckDeviceType and CheckDeviceFormat
						// against the display format, and above 0 samples also the multisample
						// check. Only then are the depth formats tried for it.
						if (IDirect3D.CheckDeviceType(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], true) == 0 &&
								IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 1, 1, Direct3DRenderContext.backBufferFormats[i]) == 0 &&
								(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.backBufferFormats[i], true, samples) == 0)) {
							// A depth format must pass its own format check, match the back-buffer
							// format in CheckDepthStencilMatch and, above 0 samples, pass the
							// multisample check at the same count.
							for (int j = 0; j < Direct3DRenderContext.depthFormats.length; ++j) {
								if ((IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 2, 1, Direct3DRenderContext.depthFormats[j]) == 0) &&
										IDirect3D.CheckDepthStencilMatch(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], Direct3DRenderContext.depthFormats[j]) == 0 &&
										(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.depthFormats[j], true, samples) == 0)) {
									present_format = Direct3DRenderContext.backBufferFormats[i];
									present_depth_format = Direct3DRenderContext.depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			// A loop that ends without a match leaves max_samples at -1, and a negative request
			// never enters the loop; both cases return false.
			if (max_samples < 0 || present_format == 0 || present_depth_format == 0) {
				return false;
			}
			present_parameters.BackBufferFormat = present_format;
			present_parameters.AutoDepthStencilFormat = present_depth_format;
			// MultiSampleQuality is always 0, whatever count was chosen.
			present_parameters.MultiSampleType = samples;
			present_parameters.MultiSampleQuality = 0;
			return true;
		} catch (Throwable exception) {
			// Any Throwable raised during the checks makes the method report false instead of
			// propagating.
			return false;
		}
	}

	/**
	 * Same as qc.
	 */
	final void yx(int alpha_type, Mode color_type, boolean alpha) {
		if (an) {
			int alpha_state;
			switch (alpha_type) {
				case 1:
					alpha_state = 6;
					break;
				case 2:
					alpha_state = 27;
					break;
				default:
					alpha_state = 5;
					break;
			}

			int args = 0;
			if (alpha) {
				args |= 0x10;
			}

			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, alpha_state, textureArgToD3d(color_type) | args);
		}
	}

	/**
	 * Same as qm.
	 */
	final void zz() {
		if (an) {
			IDirect3DDevice.SetRenderState(deviceHandle, 60, textureFactor);
		}
	}

	/**
	 * Same as findEntry.
	 */
	CacheNode lookupEntry(Lifecycle4 model) {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -67)); node != null; node = (CacheNode) objectList.nextCursorC(-888679357)) {
			if (node.value == model) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Same as qo.
	 */
	void zu() {
		if (vertexShaderHandle != 0L || transformModes[activeUnit] == Direction2.CENTER) {
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, 0);
			textureTransformModes[activeUnit] = 0;
		} else {
			if (transformModes[activeUnit] == Direction2.EAST) {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats2x4(tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats4x4(tmpMatrix));
			}
			int mode = addressModeToD3d(transformModes[activeUnit]);
			if (mode != textureTransformModes[activeUnit]) {
				IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, mode);
				textureTransformModes[activeUnit] = mode;
			}
		}
	}

	/**
	 * Same as qo.
	 */
	void zo() {
		if (vertexShaderHandle != 0L || transformModes[activeUnit] == Direction2.CENTER) {
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, 0);
			textureTransformModes[activeUnit] = 0;
		} else {
			if (transformModes[activeUnit] == Direction2.EAST) {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats2x4(tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(deviceHandle, 16 + activeUnit, textureMatrices[activeUnit].toFloats4x4(tmpMatrix));
			}
			int mode = addressModeToD3d(transformModes[activeUnit]);
			if (mode != textureTransformModes[activeUnit]) {
				IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 24, mode);
				textureTransformModes[activeUnit] = mode;
			}
		}
	}

	/**
	 * Same as e.
	 */
	void dv() {
		super.e();
		if (light0 != 0L) {
			D3DLIGHT.Destroy(light0);
			light0 = 0L;
		}
		if (light1 != 0L) {
			D3DLIGHT.Destroy(light1);
			light1 = 0L;
		}
		if (light2 != 0L) {
			D3DLIGHT.Destroy(light2);
			light2 = 0L;
		}
		if (deviceHandle != 0L) {
			IDirect3DDevice.Destroy(deviceHandle);
			deviceHandle = 0L;
		}
		if (d3dHandle != 0L) {
			IUnknown.Release(d3dHandle);
			d3dHandle = 0L;
		}
	}

	/**
	 * Does nothing.
	 */
	void zh() {
	}

	void zb() {
	}

	/**
	 * Same as oj.
	 */
	void ua() {
		IDirect3DDevice.k(deviceHandle, 174, scissorEnabled);
	}

	/**
	 * Same as qw.
	 */
	void zw() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(colorOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 1, value);
		}
	}

	/**
	 * Same as qw.
	 */
	void zv() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(colorOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 1, value);
		}
	}

	/**
	 * Same as bindVolumeTexture.
	 */
	final void bindVolumeTextureAlt(D3dVolumeTexture texture) {
		bindTexture(texture);
		if (!minFilterSet[activeUnit]) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 1, 1);
			minFilterSet[activeUnit] = true;
		}
		if (!magFilterSet[activeUnit]) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 2, 1);
			magFilterSet[activeUnit] = true;
		}
	}

	void qv() {
	}

	/**
	 * Same as zj.
	 */
	void zi() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(alphaOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 4, value);
		}
	}

	/**
	 * Same as wp.
	 */
	void pw() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 137, ct && !lightingDisabled);
		}
	}

	/**
	 * Same search as choosePresentFormats.
	 */
	static boolean choosePresentFormatsOther(int adapter_index, int device_type, long d3d_handle, int requested_samples, D3DPRESENT_PARAMETERS present_parameters) {
		int present_depth_format = 0;
		int present_format = 0;
		int samples = 0;
		try {
			D3DDISPLAYMODE display_mode = new D3DDISPLAYMODE();
			if (jagdx.n.n(IDirect3D.GetAdapterDisplayMode(d3d_handle, adapter_index, display_mode))) {
				return false;
			}

			int max_samples = requested_samples;
			search:
			for (; max_samples >= 0; --max_samples) {
				if (max_samples != 1) {
					samples = max_samples;
					for (int i = 0; i < Direct3DRenderContext.backBufferFormats.length; ++i) {
						if (IDirect3D.CheckDeviceType(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], true) == 0 &&
								IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 1, 1, Direct3DRenderContext.backBufferFormats[i]) == 0 &&
								(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.backBufferFormats[i], true, samples) == 0)) {
							for (int j = 0; j < Direct3DRenderContext.depthFormats.length; ++j) {
								if ((IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 2, 1, Direct3DRenderContext.depthFormats[j]) == 0) &&
										IDirect3D.CheckDepthStencilMatch(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], Direct3DRenderContext.depthFormats[j]) == 0 &&
										(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.depthFormats[j], true, samples) == 0)) {
									present_format = Direct3DRenderContext.backBufferFormats[i];
									present_depth_format = Direct3DRenderContext.depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			if (max_samples < 0 || present_format == 0 || present_depth_format == 0) {
				return false;
			}
			present_parameters.BackBufferFormat = present_format;
			present_parameters.AutoDepthStencilFormat = present_depth_format;
			present_parameters.MultiSampleType = samples;
			present_parameters.MultiSampleQuality = 0;
			return true;
		} catch (Throwable exception) {
			return false;
		}
	}

	/**
	 * Same as zj.
	 */
	void aah() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(alphaOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 4, value);
		}
	}

	/**
	 * Same as zj.
	 */
	void aaa() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(alphaOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 4, value);
		}
	}

	/**
	 * Same as aaw.
	 */
	void aaj(int value) {
		IDirect3DDevice.SetRenderState(deviceHandle, 168, value);
	}

	void aao(int value) {
		IDirect3DDevice.SetRenderState(deviceHandle, 168, value);
	}

	/**
	 * Same as ba.
	 */
	public void fy(int flags, int color) {
		IDirect3DDevice.Clear(deviceHandle, flags, color, 1.0f, 0);
	}

	/**
	 * Same as rv.
	 */
	void aag() {
		IDirect3DDevice.k(deviceHandle, 15, alphaTestEnabled);
	}

	/**
	 * Same as rk.
	 */
	void aab() {
		switch (colorBlendMode) {
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 5);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 6);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 9);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 3:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 1);
				break;
		}

		switch (alphaBlendMode) {
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 1);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 2);
				break;
		}
	}

	/**
	 * Same as rk.
	 */
	void aaf() {
		switch (colorBlendMode) {
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 5);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 6);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 9);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 3:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 1);
				break;
		}

		switch (alphaBlendMode) {
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 1);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 2);
				break;
		}
	}

	/**
	 * Same as rk.
	 */
	void aad() {
		switch (colorBlendMode) {
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 5);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 6);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 9);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 2);
				break;
			case 3:
				IDirect3DDevice.SetRenderState(deviceHandle, 19, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 20, 1);
				break;
		}

		switch (alphaBlendMode) {
			case 0:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 1);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 1:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 1);
				break;
			case 2:
				IDirect3DDevice.SetRenderState(deviceHandle, 207, 2);
				IDirect3DDevice.SetRenderState(deviceHandle, 208, 2);
				break;
		}
	}

	/**
	 * Same as rc.
	 */
	void aai() {
		IDirect3DDevice.k(deviceHandle, 27, blendEnabled);
	}

	/**
	 * SetTexture runs whatever an is. textureBound flips to true, and rr and qw run, only when an
	 * is true and the stage was not bound before. Binding one texture over another on a bound
	 * stage therefore leaves the stage ops untouched. bindTextureOther and bindTextureAlt are
	 * identical.
	 */
	final void bindTexture(CachedResource texture) {
		IDirect3DDevice.SetTexture(deviceHandle, activeUnit, texture.getHandle());
		if (an && !textureBound[activeUnit]) {
			textureBound[activeUnit] = true;
			rr();
			qw();
		}
	}

	/**
	 * Same as rz.
	 */
	void aaz() {
		fogEnd = farPlane - fogOffset;
		fogStart = ((fogEnd - fogDepth));
		if (fogStart < nearPlane) {
			fogStart = nearPlane;
		}
		if (an) {
			IDirect3DDevice.n(deviceHandle, 36, fogStart);
			IDirect3DDevice.n(deviceHandle, 37, fogEnd);
			IDirect3DDevice.SetRenderState(deviceHandle, 34, fogColor);
		}
	}

	/**
	 * Same as rz.
	 */
	void aaq() {
		fogEnd = farPlane - fogOffset;
		fogStart = ((fogEnd - fogDepth));
		if (fogStart < nearPlane) {
			fogStart = nearPlane;
		}
		if (an) {
			IDirect3DDevice.n(deviceHandle, 36, fogStart);
			IDirect3DDevice.n(deviceHandle, 37, fogEnd);
			IDirect3DDevice.SetRenderState(deviceHandle, 34, fogColor);
		}
	}

	/**
	 * Same as qi.
	 */
	ChannelIn xa(int size, boolean mipmap, int[][] faces) {
		return new D3dCubeTexture(this, size, mipmap, faces);
	}

	/**
	 * Same as rz.
	 */
	void aav() {
		fogEnd = farPlane - fogOffset;
		fogStart = ((fogEnd - fogDepth));
		if (fogStart < nearPlane) {
			fogStart = nearPlane;
		}
		if (an) {
			IDirect3DDevice.n(deviceHandle, 36, fogStart);
			IDirect3DDevice.n(deviceHandle, 37, fogEnd);
			IDirect3DDevice.SetRenderState(deviceHandle, 34, fogColor);
		}
	}

	/**
	 * Same as abl.
	 */
	final void abm(PhaseController buffer, DrawMode arg0, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitiveIB(deviceHandle, ((D3DIndexBuffer) buffer).p, 4, 0,
				minIndex, vertexCount, startIndex, primitiveCount);
	}

	/**
	 * Same as rw.
	 */
	void aac() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 28, ey && fogEnabled && fogDepth >= 0);
		}
	}

	/**
	 * Same as rw.
	 */
	void aat() {
		if (an) {
			IDirect3DDevice.k(deviceHandle, 28, ey && fogEnabled && fogDepth >= 0);
		}
	}

	/**
	 * Same as rt.
	 */
	void aak(boolean value) {
		IDirect3DDevice.k(deviceHandle, 161, value);
	}

	/**
	 * Same as qj.
	 */
	Texture2 xs(ShapeType format, int width, int height, boolean mipmap, float[] pixels, int offset, int scanline) {
		return new D3DTexture(this, format, width, height, mipmap, pixels, offset, scanline);
	}

	/**
	 * Same as abv.
	 */
	final PhaseController abr(boolean dynamic) {
		return new D3DIndexBuffer(this, DataType.SHORT, dynamic);
	}

	final PhaseController abd(boolean dynamic) {
		return new D3DIndexBuffer(this, DataType.SHORT, dynamic);
	}

	/**
	 * Same as rm.
	 */
	final Listener abs(boolean dynamic) {
		return new D3DVertexBuffer(this, dynamic);
	}

	/**
	 * Same as registerObject.
	 */
	void addObjectAlt(Lifecycle4 lifecycle) {
		if (findEntry(lifecycle) == null) {
			objectList.linkLast(new CacheNode(lifecycle), (byte) -16);
		}
	}

	final Listener abk(boolean dynamic) {
		return new D3DVertexBuffer(this, dynamic);
	}

	final Listener abj(boolean dynamic) {
		return new D3DVertexBuffer(this, dynamic);
	}

	/**
	 * Same as ra.
	 */
	LayerSet abq(ColorPacker[] elements) {
		return new D3DVertexDeclaration(this, elements);
	}

	LayerSet abe(ColorPacker[] elements) {
		return new D3DVertexDeclaration(this, elements);
	}

	LayerSet abc(ColorPacker[] elements) {
		return new D3DVertexDeclaration(this, elements);
	}

	/**
	 * Same as re: format must be a D3DVertexDeclaration. abn is identical.
	 */
	public void aba(LayerSet format) {
		D3DVertexDeclaration layers = (D3DVertexDeclaration) format;
		IDirect3DDevice.SetVertexDeclaration(this.deviceHandle, layers.d);
	}

	public void abn(LayerSet format) {
		D3DVertexDeclaration layers = (D3DVertexDeclaration) format;
		IDirect3DDevice.SetVertexDeclaration(this.deviceHandle, layers.d);
	}

	/**
	 * Same as um.
	 */
	void uw() {
		IDirect3DDevice.SetScissorRect(deviceHandle, targetX + scissorX, targetY + scissorY, scissorWidth, scissorHeight);
	}

	/**
	 * Same as rx: buffer must be a D3DVertexBuffer. abo is identical.
	 */
	public void abp(int stream, Listener buffer) {
		final D3DVertexBuffer listener = (D3DVertexBuffer) buffer;
		IDirect3DDevice.SetStreamSource(this.deviceHandle, stream, listener.p, 0, listener.y());
	}

	/**
	 * Uploads light0 and light1 to device slots 0 and 1 only when an is true and lightsDirty is
	 * false. Both lights are switched off, set and switched on again. lightsDirty then becomes
	 * true, so further calls do nothing until a setter clears it. xf and xo are identical.
	 */
	void po() {
		if (an && !lightsDirty) {
			IDirect3DDevice.LightEnable(deviceHandle, 0, false);
			IDirect3DDevice.LightEnable(deviceHandle, 1, false);
			IDirect3DDevice.SetLight(deviceHandle, 0, light0);
			IDirect3DDevice.SetLight(deviceHandle, 1, light1);
			IDirect3DDevice.LightEnable(deviceHandle, 0, true);
			IDirect3DDevice.LightEnable(deviceHandle, 1, true);
			lightsDirty = true;
		}
	}

	public void abo(int stream, Listener buffer) {
		final D3DVertexBuffer listener = (D3DVertexBuffer) buffer;
		IDirect3DDevice.SetStreamSource(this.deviceHandle, stream, listener.p, 0, listener.y());
	}

	/**
	 * Same as sd.
	 */
	public boolean sp() {
		return (caps.VertexShaderVersion & 0xffff) >= 0x0101;
	}

	/**
	 * Same as xl.
	 */
	boolean pj(ShapeType texture_format, DataType texture_datatype) {
		D3DDISPLAYMODE displayMode = new D3DDISPLAYMODE();
		if (jagdx.n.k(IDirect3D.GetAdapterDisplayMode(this.d3dHandle, this.adapterIndex, displayMode))) {
			return jagdx.n.k(IDirect3D.CheckDeviceFormat(this.d3dHandle, this.adapterIndex, this.deviceType,
					displayMode.Format, 0, 3, formatToD3d(texture_format, texture_datatype)));
		} else {
			return false;
		}
	}

	/**
	 * Same as abl.
	 */
	final void rg(PhaseController buffer, DrawMode arg0, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitiveIB(deviceHandle, ((D3DIndexBuffer) buffer).p, 4, 0,
				minIndex, vertexCount, startIndex, primitiveCount);
	}

	/**
	 * Same as acl.
	 */
	public final void aby(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitive(deviceHandle, primitiveTypeToD3d(mode), 0, minIndex, vertexCount, startIndex, primitiveCount);
	}

	public final void abx(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitive(deviceHandle, primitiveTypeToD3d(mode), 0, minIndex, vertexCount, startIndex, primitiveCount);
	}

	public final void abu(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawIndexedPrimitive(deviceHandle, primitiveTypeToD3d(mode), 0, minIndex, vertexCount, startIndex, primitiveCount);
	}

	/**
	 * Same as qk.
	 */
	SpriteSource aci(ShapeType format, DataType type, int width, int height) {
		return new D3DTargetTexture(this, format, type, width, height);
	}

	/**
	 * Same as ad.
	 */
	public Lifecycle kh(int width, int height, int samples) {
		return new D3DDepthBuffer(this, DataType.PACKED, width, height, samples);
	}

	/**
	 * Same as sg.
	 */
	void acx(int mask) {
		if (!fogDisabled) {
			int type = (mask & 2) != 0 ? 2 : 3;
			IDirect3DDevice.SetRenderState(deviceHandle, 8, type);
		}
	}

	/**
	 * Same steps as createDirect3DContext, with its own guard values.
	 */
	static RenderContext createDirect3DContextThird(Canvas canvas, SampleSource sample_source, IndexedCache model_cache, Integer max_samples) {
		Direct3DRenderContext context = null;
		try {
			int adapter_index = 0;
			int device_type = 1;
			long d3d_handle = IDirect3D.Direct3DCreate();

			D3DCAPS caps = new D3DCAPS();
			IDirect3D.GetDeviceCaps(d3d_handle, adapter_index, device_type, caps);

			if (caps.MaxSimultaneousTextures < 2) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x8) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x40) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x200) == 0) {
				throw new RuntimeException("");
			}
			if ((caps.TextureOpCaps & 0x2000000) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000010) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000020) == 0) {
				throw new RuntimeException("");
			}
			if (((caps.SrcBlendCaps & caps.DestBlendCaps) & 0x00000002) == 0) {
				throw new RuntimeException("");
			}
			if (caps.MaxActiveLights > 0 && caps.MaxActiveLights < 2) {
				throw new RuntimeException("");
			}
			if (caps.MaxStreams < 5) {
				throw new RuntimeException("");
			}

			D3DPRESENT_PARAMETERS present_parameters = new D3DPRESENT_PARAMETERS(canvas);
			present_parameters.Windowed = true;
			present_parameters.EnableAutoDepthStencil = true;
			present_parameters.BackBufferWidth = canvas.getWidth();
			present_parameters.BackBufferHeight = canvas.getHeight();
			present_parameters.BackBufferCount = 1;
			present_parameters.PresentationInterval = Integer.MIN_VALUE;

			if (!choosePresentFormats(adapter_index, device_type, d3d_handle, max_samples, present_parameters)) {
				throw new RuntimeException("");
			}

			int behaviourFlags = 0;
			if ((caps.DevCaps & 0x100000) != 0) {
				behaviourFlags |= 0x10;
			}

			long device_handle = 0L;
			try {
				// 先尝试硬件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags | 0x40, present_parameters);
			} catch (jagdx.a err) {
				// 失败时改用软件顶点处理
				device_handle = IDirect3D.CreateDeviceContext(d3d_handle, adapter_index, device_type, canvas, behaviourFlags & ~0x100000 | 0x20, present_parameters);
			}

			context = new Direct3DRenderContext(adapter_index, device_type, d3d_handle, device_handle, present_parameters, caps, sample_source, model_cache, max_samples);
			if (!context.surfaces.containsKey(canvas)) {
				SpriteLoader2.disableCanvasRepaint(canvas, -1732751810);
				D3DCanvasSurface direct3d_surface = new D3DCanvasSurface(context, canvas, canvas.getWidth(), canvas.getHeight(), true);
				context.ak(canvas, direct3d_surface, (byte) -4);
			}
			context.activateCanvas(canvas, 567089799);
			context.np();

			return context;
		} catch (RuntimeException exception) {
			if (context != null) {
				context.e();
			}
			throw exception;
		}
	}

	/**
	 * Same as dw.
	 */
	void u(int arg0, int arg1) throws ErrorCodeException {
		IDirect3DDevice.EndScene(deviceHandle);

		final int result = this.surface.getDepth3();
		if (jagdx.n.n(result)) {
			// -2005530520: D3DERR_DEVICELOST
			if (result != -2005530520) {
				if (++lostFrameCount > 50) {
					throw new ErrorCodeException(result);
				}
			} else {
				// 设备丢失, 重置设备
				((D3DCanvasSurface) this.surface).b();
				restoreDevice();
				((D3DCanvasSurface) this.surface).n();
			}
		} else {
			lostFrameCount = 0;
		}

		IDirect3DDevice.BeginScene(deviceHandle);
		if (settings != null) {
			settings.notifyListeners(2023488876);
		}
	}

	/**
	 * 尝试重置丢失的设备。
	 *
	 * @return 设备是否已成功恢复
	 */
	boolean recoverDevice() {
		// Same steps as restoreDevice, including the process exit when Reset fails.
		int testCoop = IDirect3DDevice.TestCooperativeLevel(deviceHandle);
		if (testCoop == 0 || testCoop == -2005530519) {
			IDirect3DDevice.SetDepthStencilSurface(deviceHandle, 0L);

			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetRenderTarget(deviceHandle, i, 0L);
			}
			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetStreamSource(deviceHandle, i, 0L, 0, 0);
			}
			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetTexture(deviceHandle, i, 0L);
			}
			IDirect3DDevice.SetIndices(deviceHandle, 0L);
			nr();

			presentParameters.BackBufferWidth = 0;
			presentParameters.BackBufferHeight = 0;
			if (choosePresentFormats(adapterIndex, deviceType, d3dHandle, maxSamples, presentParameters)) {
				if (jagdx.n.k(IDirect3DDevice.Reset(deviceHandle, presentParameters))) {
					ny();
					nj();
					return true;
				}
				System.exit(0);
			}
		}
		return false;
	}

	/**
	 * 尝试重置丢失的设备。
	 *
	 * @return 设备是否已成功恢复
	 */
	boolean reinitDevice() {
		// Same steps as restoreDevice.
		int testCoop = IDirect3DDevice.TestCooperativeLevel(deviceHandle);
		if (testCoop == 0 || testCoop == -2005530519) {
			IDirect3DDevice.SetDepthStencilSurface(deviceHandle, 0L);

			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetRenderTarget(deviceHandle, i, 0L);
			}
			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetStreamSource(deviceHandle, i, 0L, 0, 0);
			}
			for (int i = 0; i < 4; i++) {
				IDirect3DDevice.SetTexture(deviceHandle, i, 0L);
			}
			IDirect3DDevice.SetIndices(deviceHandle, 0L);
			nr();

			presentParameters.BackBufferWidth = 0;
			presentParameters.BackBufferHeight = 0;
			if (choosePresentFormats(adapterIndex, deviceType, d3dHandle, maxSamples, presentParameters)) {
				if (jagdx.n.k(IDirect3DDevice.Reset(deviceHandle, presentParameters))) {
					ny();
					nj();
					return true;
				}
				System.exit(0);
			}
		}
		return false;
	}

	/**
	 * Same as findEntry.
	 */
	CacheNode searchEntry(Lifecycle4 lifecycle) {
		for (CacheNode node = (CacheNode) objectList.firstCursor((byte) -63); node != null; node = (CacheNode) objectList.nextCursorC(2074393759)) {
			if (node.value == lifecycle) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Only forwards to the base finalize.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Same as findEntry.
	 */
	CacheNode findEntryAlt(Lifecycle4 lifecycle) {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -14)); node != null; node = (CacheNode) objectList.nextCursorC(-509371785)) {
			if (node.value == lifecycle) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Same as findEntry.
	 */
	CacheNode findEntryOther(Lifecycle4 lifecycle) {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -93)); node != null; node = (CacheNode) objectList.nextCursorC(875195217)) {
			if (node.value == lifecycle) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Same as registerObject.
	 */
	void addObject(Lifecycle4 lifecycle) {
		if (findEntry(lifecycle) == null) {
			objectList.linkLast(new CacheNode(lifecycle), (byte) -119);
		}
	}

	/**
	 * Same as qg.
	 */
	final void yl(int alpha_type, Mode color_type, boolean alpha, boolean gamma_corrected) {
		if (an) {
			int alpha_state;
			switch (alpha_type) {
				case 1:
					alpha_state = 3;
					break;
				case 2:
					alpha_state = 26;
					break;
				default:
					alpha_state = 2;
					break;
			}

			int args = 0;
			if (alpha) {
				args |= 0x20;
			}
			if (gamma_corrected) {
				args |= 0x10;
			}

			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, alpha_state, textureArgToD3d(color_type) | args);
		}
	}

	/**
	 * Same as registerObject.
	 */
	void addObjectOther(Lifecycle4 lifecycle) {
		if (findEntry(lifecycle) == null) {
			objectList.linkLast(new CacheNode(lifecycle), (byte) -110);
		}
	}

	/**
	 * Same as cb.
	 */
	public ScriptOps7 ie(ScriptOps7 obj1, ScriptOps7 obj2, float blend, ScriptOps7 original) {
		return blend < 0.5f ? obj1 : obj2;
	}

	/**
	 * Same as pp.
	 */
	void wj() {
		if (an) {
			D3DLIGHT.SetAmbient(light0, sunRed * currentScale, sunGreen * currentScale, sunBlue * currentScale, 0.0f);
			lightsDirty = false;
		}
	}

	/**
	 * Same as rc.
	 */
	void aar() {
		IDirect3DDevice.k(deviceHandle, 27, blendEnabled);
	}

	/**
	 * Same as rs.
	 */
	public final void abz(DrawMode mode, int start, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawPrimitive(deviceHandle, primitiveTypeToD3d(mode), start, primitiveCount);
	}

	/**
	 * Same as setPixelShader.
	 */
	final void setPixelShaderAlt(long i) {
		IDirect3DDevice.SetPixelShader(deviceHandle, i);
	}

	final void setPixelShaderOther(long i) {
		IDirect3DDevice.SetPixelShader(deviceHandle, i);
	}

	/**
	 * Same as nu.
	 */
	public void acv(Matrix4 obj1, Matrix4 obj2, Matrix4 obj3) {
		IDirect3DDevice.SetTransform(deviceHandle, 256, obj1.values);
		IDirect3DDevice.SetTransform(deviceHandle, 2, obj2.values);
		IDirect3DDevice.SetTransform(deviceHandle, 3, obj3.values);
	}

	/**
	 * Same as pa.
	 */
	void acf() {
		pd();
		po();
	}

	void acw() {
		pd();
		po();
	}

	/**
	 * Maps Mode.value 0 to 3 onto 3, 2, 0 and 1. Value 2, for example, gives 0, so only qg's or
	 * qc's flags make up the written value. Any other value throws IllegalArgumentException before
	 * anything is written. textureArgToD3dAlt and textureArgToD3dOther share this table.
	 */
	static final int textureArgToD3d(Mode source) {
		switch (source.value) {
			case 0:
				return 3;
			case 1:
				return 2;
			case 2:
				return 0;
			case 3:
				return 1;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Walks objectList from the first node and returns the first node whose value is the same
	 * reference as lifecycle (identity, not equals), or null when none matches or the list is
	 * empty. The add and remove methods all rely on it.
	 */
	CacheNode findEntry(Lifecycle4 lifecycle) {
		for (CacheNode node = ((CacheNode) objectList.firstCursor((byte) -13)); node != null; node = (CacheNode) objectList.nextCursorC(1858982812)) {
			if (node.value == lifecycle) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Same as qk.
	 */
	SpriteSource acj(ShapeType format, DataType type, int width, int height) {
		return new D3DTargetTexture(this, format, type, width, height);
	}

	/**
	 * Same as um.
	 */
	void oe() {
		IDirect3DDevice.SetScissorRect(deviceHandle, targetX + scissorX, targetY + scissorY, scissorWidth, scissorHeight);
	}

	/**
	 * Same as the CachedResource overload of bindTexture.
	 */
	final void bindTextureAlt(CachedResource texture) {
		IDirect3DDevice.SetTexture(deviceHandle, activeUnit, texture.getHandle());
		if (this.an && !this.textureBound[activeUnit]) {
			this.textureBound[activeUnit] = true;
			this.rr();
			this.qw();
		}
	}

	/**
	 * Same as rp: buffer must be a D3DIndexBuffer.
	 */
	void abi(PhaseController buffer) {
		IDirect3DDevice.SetIndices(deviceHandle, ((D3DIndexBuffer) buffer).p);
	}

	/**
	 * Same as rm.
	 */
	final Listener abh(boolean dynamic) {
		return new D3DVertexBuffer(this, dynamic);
	}

	/**
	 * Same as bindWrappedTexture.
	 */
	final void bindWrappedTextureOther(D3DTexture texture) {
		bindTexture((CachedResource) texture);
		if (minFilterSet[activeUnit] != texture.s) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 1,
					texture.s ? 1 : 3);
			minFilterSet[activeUnit] = texture.s;
		}
		if (magFilterSet[activeUnit] != texture.l) {
			IDirect3DDevice.SetSamplerState(deviceHandle, activeUnit, 2,
					texture.l ? 1 : 3);
			magFilterSet[activeUnit] = texture.l;
		}
	}

	/**
	 * Same as qg.
	 */
	final void ym(int alpha_type, Mode color_type, boolean alpha, boolean gamma_corrected) {
		if (an) {
			int alpha_state;
			switch (alpha_type) {
				case 1:
					alpha_state = 3;
					break;
				case 2:
					alpha_state = 26;
					break;
				default:
					alpha_state = 2;
					break;
			}

			int args = 0;
			if (alpha) {
				args |= 0x20;
			}
			if (gamma_corrected) {
				args |= 0x10;
			}

			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, alpha_state, textureArgToD3d(color_type) | args);
		}
	}

	void zr() {
	}

	/**
	 * Same as zj.
	 */
	void zq() {
		if (an) {
			int value = (textureBound[activeUnit] ? blendArgToD3d(alphaOps[activeUnit]) : 1);
			IDirect3DDevice.SetTextureStageState(deviceHandle, activeUnit, 4, value);
		}
	}

	/**
	 * Same as rs.
	 */
	public final void abb(DrawMode mode, int start, int primitiveCount) {
		if (flusher != null) {
			flusher.uploadConstants();
		}
		IDirect3DDevice.DrawPrimitive(deviceHandle, primitiveTypeToD3d(mode), start, primitiveCount);
	}

	/**
	 * Same table as textureArgToD3d.
	 */
	static final int textureArgToD3dOther(Mode source) {
		switch (source.value) {
			case 0:
				return 3;
			case 1:
				return 2;
			case 2:
				return 0;
			case 3:
				return 1;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Same as pp.
	 */
	void wd() {
		if (an) {
			D3DLIGHT.SetAmbient(light0, sunRed * currentScale, sunGreen * currentScale, sunBlue * currentScale, 0.0f);
			lightsDirty = false;
		}
	}

	/**
	 * Same as loadBytesDx.
	 */
	byte[] loadBytesDxAlt(String name) {
		return da("dx", name);
	}

	byte[] loadBytesDxOther(String name) {
		return da("dx", name);
	}

	byte[] loadBytesDxThird(String name) {
		return da("dx", name);
	}

	/**
	 * Same as depthFormatToD3d.
	 */
	static final int depthFormatToD3dAlt(DataType texture_datatype) {
		if (texture_datatype == DataType.SHORT) {
			return 80;
		}
		if (texture_datatype == DataType.PACKED) {
			return 77;
		}
		throw new IllegalArgumentException("");
	}

	/**
	 * Same table as primitiveTypeToD3d.
	 */
	static final int primitiveTypeOf(DrawMode mode) {
		switch (mode.value) {
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 1;
			case 3:
				return 3;
			case 4:
				return 6;
			case 5:
				return 5;
			default:
				throw new IllegalArgumentException("");
		}
	}

	/**
	 * Same table as primitiveTypeToD3d.
	 */
	static final int primitiveTypeOfAlt(DrawMode mode) {
		switch (mode.value) {
			case 0:
				return 4;
			case 1:
				return 2;
			case 2:
				return 1;
			case 3:
				return 3;
			case 4:
				return 6;
			case 5:
				return 5;
			default:
				throw new IllegalArgumentException("");
		}
	}

	/**
	 * Same as pz.
	 */
	void we() {
		IDirect3DDevice.k(deviceHandle, 7, depthTestEnabled);
	}

	/**
	 * Same search as choosePresentFormats.
	 */
	static boolean choosePresentFormatsThird(int adapter_index, int device_type, long d3d_handle, int requested_samples, D3DPRESENT_PARAMETERS present_parameters) {
		int present_depth_format = 0;
		int present_format = 0;
		int samples = 0;
		try {
			D3DDISPLAYMODE display_mode = new D3DDISPLAYMODE();
			if (jagdx.n.n(IDirect3D.GetAdapterDisplayMode(d3d_handle, adapter_index, display_mode))) {
				return false;
			}

			int max_samples = requested_samples;
			search:
			for (; max_samples >= 0; --max_samples) {
				if (max_samples != 1) {
					samples = max_samples;
					for (int i = 0; i < Direct3DRenderContext.backBufferFormats.length; ++i) {
						if (IDirect3D.CheckDeviceType(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], true) == 0 &&
								IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 1, 1, Direct3DRenderContext.backBufferFormats[i]) == 0 &&
								(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.backBufferFormats[i], true, samples) == 0)) {
							for (int j = 0; j < Direct3DRenderContext.depthFormats.length; ++j) {
								if ((IDirect3D.CheckDeviceFormat(d3d_handle, adapter_index, device_type, display_mode.Format, 2, 1, Direct3DRenderContext.depthFormats[j]) == 0) &&
										IDirect3D.CheckDepthStencilMatch(d3d_handle, adapter_index, device_type, display_mode.Format, Direct3DRenderContext.backBufferFormats[i], Direct3DRenderContext.depthFormats[j]) == 0 &&
										(max_samples == 0 || IDirect3D.CheckDeviceMultiSampleType(d3d_handle, adapter_index, device_type, Direct3DRenderContext.depthFormats[j], true, samples) == 0)) {
									present_format = Direct3DRenderContext.backBufferFormats[i];
									present_depth_format = Direct3DRenderContext.depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			if (max_samples < 0 || present_format == 0 || present_depth_format == 0) {
				return false;
			}
			present_parameters.BackBufferFormat = present_format;
			present_parameters.AutoDepthStencilFormat = present_depth_format;
			present_parameters.MultiSampleType = samples;
			present_parameters.MultiSampleQuality = 0;
			return true;
		} catch (Throwable exception) {
			return false;
		}
	}

	/**
	 * Same as pn.
	 */
	void wx() {
		IDirect3DDevice.k(deviceHandle, 14, depthWriteEnabled && ci);
	}

	/**
	 * Same as py.
	 */
	Texture2 ach(ShapeType format, DataType type, int width, int height) {
		return new D3DTexture(this, format, type, width, height);
	}

	/** The adapter identifier, as s() reads it. */
	public TimedState deviceInfo() {
		return s();
	}
}
