/*
 * Base for a Direct3D object held through a COM handle, which is zero when nothing is held. The
 * constructor registers the object with its render context. reset, close and stop call
 * IUnknown.Release at once and unregister. release, destroy, finalize and the four like-bodied
 * handle methods pass the handle to the context's addHandle and keep the registration.
 */
package unnamed;

import jagdx.IUnknown;

public abstract class CachedResource implements Lifecycle3 {
	/**
	 * Every release path tests for zero first and sets it back to zero, so a second call on any of
	 * them does nothing.
	 */
	long handle = 0L;
	final ShapeType shapeType;
	final Direct3DRenderContext resourceManager;
	final DataType dataType;
	boolean flag;

	long getHandle() {
		return handle;
	}

	void releaseHandle() {
		if(handle != 0L) {
			resourceManager.addHandle(handle);
			handle = 0L;
		}

	}

	CachedResource(Direct3DRenderContext resourceManager, ShapeType shapeType, DataType dataType, boolean flag, int size) {
		this.resourceManager = resourceManager;
		this.shapeType = shapeType;
		this.dataType = dataType;
		this.flag = flag;
		this.resourceManager.register(this);
	}

	@Override
	public void reset() {
		if(handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}

		this.resourceManager.unregister(this);
	}

	void release() {
		if(handle != 0L) {
			resourceManager.addHandle(handle);
			handle = 0L;
		}

	}

	@Override
	protected void finalize() {
		this.release();
	}

	@Override
	public void close() {
		if(handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}

		this.resourceManager.unregister(this);
	}

	long getNativeHandle() {
		return handle;
	}

	void destroy() {
		this.release();
	}

	long getPointer() {
		return handle;
	}

	void freeHandle() {
		if(handle != 0L) {
			resourceManager.addHandle(handle);
			handle = 0L;
		}

	}

	long getAddress() {
		return handle;
	}

	void discardHandle() {
		if(handle != 0L) {
			resourceManager.addHandle(handle);
			handle = 0L;
		}

	}

	void dropHandle() {
		if(handle != 0L) {
			resourceManager.addHandle(handle);
			handle = 0L;
		}

	}

	public void onAttach(Singletons component) {
	}

	@Override
	public void stop() {
		if(handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}

		this.resourceManager.unregister(this);
	}

	public void onDetach(Singletons component) {
	}

}
