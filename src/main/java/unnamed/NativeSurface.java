/*
 * Wraps a native drawing surface: every drawing call and size query forwards to a native method,
 * passing the long handle nativeid first. Many public methods share one native entry point, so
 * differently named calls with the same arguments reach the same native code. Each constructor
 * hands the NativeSoftwareRenderer to its own native initializer, and returnsSelf feeds both the
 * buffer accessors and the textured quad draws. release and finalize both hand the surface to
 * TaskQueue once nativeid is non-zero.
 */
package unnamed;

public class NativeSurface extends CacheEntry implements Canvas2, Lifecycle2 {
	/**
	 * Set only by the width/height constructor; when false, every get...Buffer accessor returns null
	 * instead of this surface.
	 */
	boolean returnsSelf = false;
	/**
	 * No Java statement in this class assigns it; release and finalize submit the surface only
	 * when it is non-zero.
	 */
	long nativeid;

	@Override
	public void y(boolean depthTest) {
		// The same native flag call backs y, z and ma.
		M(nativeid, depthTest);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		U(nativeid, left, top, right, bottom);
	}

	@Override
	public void copyPadding(int[] dest) {
		F(nativeid, dest);
	}

	@Override
	public void drawTexturedRect(int x, int y, GeneralUtil sprite, int width, int height) {
		// The sprite must be a NativeTarget; any other GeneralUtil throws ClassCastException.
		o(nativeid, x, y, ((NativeModel2) sprite).nativeid, width, height);
	}

	@Override
	public void drawTextured(int x, int y, GeneralUtil sprite, int width, int height) {
		// Casts sprite to NativeModel2 and passes its nativeid as targetHandle; a sprite of any
		// other class throws ClassCastException before the native call runs.
		o(nativeid, x, y, ((NativeModel2) sprite).nativeid, width, height);
	}

	@Override
	public int getWidth() {
		// getWidth, getClipWidth, getSize, getCount, getCanvasWidth and getMaxWidth all return this
		// same native value.
		return da(nativeid);
	}

	@Override
	public int getHeight() {
		// getHeight, getDepth and getMaxHeight share this native call.
		return WA(nativeid);
	}

	@Override
	public int getOffsetX() {
		// getOffsetX, getOriginX, getOrigin, getOriginY and getOffsetY all return this same native
		// value.
		return GA(nativeid);
	}

	@Override
	public Lifecycle2 getTextureBuffer() {
		return returnsSelf ? this : null;
	}

	@Override
	public void drawTriangleShaded(int x, int y, int width, int height, int color, int align) {
		ea(nativeid, x, y, width, height, color, align);
	}

	@Override
	void drawQuadTexturedAlt(float x0, float y0, float x1, float y1, float x2, float y2, int color, GeneralUtil sprite, int width, int height) {
		// returnsSelf is passed as FA's last flag, so this sends true only when the surface was
		// built by the width/height constructor with bind true.
		FA(nativeid, x0, y0, x1, y1, x2, y2, color, ((NativeModel2) sprite).nativeid, width, height, returnsSelf);
	}

	@Override
	void drawQuadGouraud(float x0, float y0, float x1, float y1, float x2, float y2, int color, int mode, int width, int height) {
		e(nativeid, x0, y0, x1, y1, x2, y2, color, mode, width, height);
	}

	@Override
	void drawGradientRectCore(int x, int y, int x1, int y1, int x2, int y2, int tile, int rowOffset) {
		ha(nativeid, x, y, x1, y1, x2, y2, tile, rowOffset);
	}

	/**
	 * stop, close and reset are all empty, so none of them calls TaskQueue or touches nativeid.
	 */
	@Override
	public void stop() {
	}

	@Override
	public void close() {
	}

	@Override
	public void drawShadedTriangle(int x, int y, int width, int height, int color, int align) {
		ea(nativeid, x, y, width, height, color, align);
	}

	@Override
	public int getClipWidth() {
		return da(nativeid);
	}

	@Override
	public Lifecycle2 getDepthBuffer() {
		return returnsSelf ? this : null;
	}

	@Override
	public Lifecycle2 getMaskBuffer() {
		return returnsSelf ? this : null;
	}

	@Override
	public void drawCircle(int x, int y, int width, int height, int depth) {
		// drawCircle, drawSprite, drawTriangle, drawOutlineRect and drawAlphaRect all route to this one native
		// call with the same arguments.
		Y(nativeid, x, y, width, height, depth);
	}

	@Override
	public void drawSprite(int x, int y, int width, int height, int depth) {
		Y(nativeid, x, y, width, height, depth);
	}

	@Override
	public void drawTriangle(int x, int y, int width, int height, int depth) {
		Y(nativeid, x, y, width, height, depth);
	}

	@Override
	public void drawOutlineRect(int x, int y, int width, int height, int depth) {
		Y(nativeid, x, y, width, height, depth);
	}

	@Override
	public void setPixels(int[] vertices) {
		F(nativeid, vertices);
	}

	@Override
	public void drawHorizontalLine(int x, int y, int color) {
		j(nativeid, x, y, color);
	}

	@Override
	public void drawAlphaRect(int x, int y, int width, int height, int depth) {
		Y(nativeid, x, y, width, height, depth);
	}

	@Override
	void drawShadedRectCore(int x1, int y1, int x2, int y2, int x3, int y3, int anchorX, int anchorY) {
		ha(nativeid, x1, y1, x2, y2, x3, y3, anchorX, anchorY);
	}

	@Override
	public void reset() {
	}

	@Override
	public Lifecycle2 getAlphaBuffer() {
		return returnsSelf ? this : null;
	}

	public int getSize() {
		return da(nativeid);
	}

	@Override
	public Lifecycle2 getBuffer() {
		return returnsSelf ? this : null;
	}

	@Override
	public int getOriginX() {
		return GA(nativeid);
	}

	@Override
	public int getCount() {
		return da(nativeid);
	}

	public int getOrigin() {
		return GA(nativeid);
	}

	@Override
	public void z(boolean cull) {
		M(nativeid, cull);
	}

	@Override
	public void fillQuadShaded(int x, int y, int width, int height, int align, int color, int align2) {
		aa(nativeid, x, y, width, height, align, color, align2);
	}
	@Override
	void drawQuadTexturedBlend(float x0, float y0, float x1, float y1, float x2, float y2, int color, GeneralUtil sprite, int width, int height) {
		FA(nativeid, x0, y0, x1, y1, x2, y2, color, ((NativeModel2) sprite).nativeid, width, height, returnsSelf);
	}

	@Override
	void drawQuadShadedCore(float x0, float y0, float x1, float y1, float x2, float y2, int color, int mode, int width, int height) {
		e(nativeid, x0, y0, x1, y1, x2, y2, color, mode, width, height);
	}

	@Override
	public void drawBlendedRectAlt(int x, int y, int width, int height, int align, int color, int align2) {
		aa(nativeid, x, y, width, height, align, color, align2);
	}

	@Override
	public int getCanvasWidth() {
		return da(nativeid);
	}

	@Override
	public int getOriginY() {
		return GA(nativeid);
	}

	@Override
	public int getMaxWidth() {
		return da(nativeid);
	}

	@Override
	void drawQuadTextured(float x0, float y0, float x1, float y1, float x2, float y2, int color, GeneralUtil sprite, int width, int height) {
		FA(nativeid, x0, y0, x1, y1, x2, y2, color, ((NativeModel2) sprite).nativeid, width, height, returnsSelf);
	}

	@Override
	public int getDepth() {
		return WA(nativeid);
	}

	@Override
	void drawTexturedQuad(float x0, float y0, float x1, float y1, float x2, float y2, int color, GeneralUtil sprite, int width, int height) {
		FA(nativeid, x0, y0, x1, y1, x2, y2, color, ((NativeModel2) sprite).nativeid, width, height, returnsSelf);
	}

	@Override
	public int getMaxHeight() {
		return WA(nativeid);
	}

	@Override
	public void drawBlendedRect(int x, int y, int width, int height, int align, int color, int align2) {
		aa(nativeid, x, y, width, height, align, color, align2);
	}

	@Override
	public void ma(boolean flag) {
		M(nativeid, flag);
	}

	@Override
	public int getOffsetY() {
		return GA(nativeid);
	}

	@Override
	public int getClipHeight() {
		return ba(nativeid);
	}

	@Override
	void drawGradientRect(int x, int y, int x1, int y1, int x2, int y2, int tile, int rowOffset) {
		ha(nativeid, x, y, x1, y1, x2, y2, tile, rowOffset);
	}

	@Override
	public int getHeight3() {
		return ba(nativeid);
	}

	@Override
	public int getPadding() {
		return ba(nativeid);
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		j(nativeid, x, y, color);
	}

	@Override
	public void fillSpan(int x, int y, int color) {
		j(nativeid, x, y, color);
	}

	@Override
	public void drawLineRect(int x, int y, int width, int height) {
		U(nativeid, x, y, width, height);
	}

	native void UA(NativeSoftwareRenderer device, int width, int height);

	native void RA(NativeSoftwareRenderer device, int[] pixels, int w, int h, int x, int y, boolean flag);

	native void K(NativeSoftwareRenderer device, int w, int h, int x, int y, boolean flag);

	/**
	 * Backs drawQuadGouraud and drawQuadShadedCore, which pass their ten arguments through
	 * unchanged.
	 */
	native void e(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int color, int mode, int width, int height);

	native void dq(long handle, int x, int y, long targetHandle, int width, int height);

	native void ds(long handle, int x, int y, long targetHandle, int width, int height);

	native void dx(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int color, int mode, int width, int height);

	native void dc(long handle, int x, int y, int width, int height, int color, int align);

	native void cr(NativeSoftwareRenderer device, int width, int height);

	native void dm(long handle, int x, int y, long targetHandle, int width, int height);

	native void dw(long handle, int x, int y, int width, int height, int depth);

	native void M(long handle, boolean flag);

	native int GA(long handle);

	native int WA(long handle);

	native int da(long handle);

	/**
	 * Backs drawQuadTexturedAlt, drawQuadTexturedBlend, drawQuadTextured and drawTexturedQuad, all
	 * with identical arguments; targetHandle is the sprite's nativeid and the final flag is
	 * returnsSelf.
	 */
	native void FA(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int color, long targetHandle, int width, int height, boolean flag);

	native void dg(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int color, long targetHandle, int width, int height, boolean flag);

	/**
	 * Backs drawGradientRectCore, drawShadedRectCore and drawGradientRect, each passing its eight
	 * ints in declaration order.
	 */
	native void ha(long handle, int x0, int y0, int x1, int y1, int x2, int y2, int tile, int rowOffset);

	/**
	 * Receives the caller's array from both copyPadding and setPixels.
	 */
	native void F(long handle, int[] values);

	/**
	 * Backs fillQuadShaded, drawBlendedRectAlt and drawBlendedRect with the same argument order.
	 */
	native void aa(long handle, int x, int y, int width, int height, int align, int color, int align2);

	/**
	 * Backs drawTexturedRect and drawTextured.
	 */
	native void o(long handle, int x, int y, long targetHandle, int width, int height);

	/**
	 * Backs drawTriangleShaded and drawShadedTriangle.
	 */
	native void ea(long handle, int x, int y, int width, int height, int color, int align);

	native void di(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int color, int mode, int width, int height);

	/**
	 * Backs both setPadding and drawLineRect, so padding amounts and rectangle values arrive in
	 * the same four slots.
	 */
	native void U(long handle, int x, int y, int width, int height);

	native void dj(long handle, int x, int y, int width, int height, int align, int color, int align2);

	native void dl(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int color, int mode, int width, int height);

	/**
	 * Backs drawHorizontalLine, drawPixel and fillSpan; each passes x, y and color unchanged.
	 */
	native void j(long handle, int x, int y, int color);

	native void Y(long handle, int x, int y, int width, int height, int depth);

	native void cl(long handle, int x, int y, int width, int height);

	native void cu(long handle, boolean flag);

	native void cy(long handle, boolean flag);

	native void ct(long handle, int[] values);

	native int do__2(long handle);

	native void cb(long handle, int x, int y, int width, int height);

	native int dp(long handle);

	native int cq(long handle);

	native void dt(long handle, int x0, int y0, int x1, int y1, int x2, int y2, int tile, int rowOffset);

	native void ci(long handle, int x, int y, int width, int height);

	native int dr(long handle);

	native int df(long handle);

	native void db(long handle, int x, int y, long targetHandle, int width, int height);

	native void cz(long handle, int[] values);

	native int dh(long handle);

	native int cn(long handle);

	native void cx(NativeSoftwareRenderer device, int[] pixels, int w, int h, int x, int y, boolean flag);

	native void ch(NativeSoftwareRenderer device, int[] pixels, int w, int h, int x, int y, boolean flag);

	native void cc(NativeSoftwareRenderer device, int width, int height);

	native void dv(long handle, int x0, int y0, int x1, int y1, int x2, int y2, int tile, int rowOffset);

	native int dk(long handle);

	native int de(long handle);

	/**
	 * Backs getClipHeight, getHeight3 and getPadding, so all three return the same value; this is
	 * a separate native from WA, which backs getHeight.
	 */
	native int ba(long handle);

	/**
	 * Builds the surface from a caller-supplied pixel array through RA; bind reaches only the
	 * native code, so returnsSelf stays false and the buffer accessors return null.
	 */
	NativeSurface(NativeSoftwareRenderer device, int[] data, int w, int h, int x, int y, boolean bind) {
		RA(device, data, w, h, x, y, bind);
	}

	/**
	 * returnsSelf is assigned before UA runs, so the field already holds bind during the native
	 * initializer.
	 */
	NativeSurface(NativeSoftwareRenderer device, int w, int h, boolean bind) {
		this.returnsSelf = bind;
		UA(device, w, h);
	}

	/**
	 * Works like the array constructor but without a pixel array: K receives w, h, x, y and bind,
	 * and returnsSelf stays false.
	 */
	NativeSurface(NativeSoftwareRenderer device, int w, int h, int x, int y, boolean bind) {
		K(device, w, h, x, y, bind);
	}

	/**
	 * Submits this surface to TaskQueue; a surface whose nativeid is 0L is never submitted.
	 */
	void release() {
		if (nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

	/**
	 * Repeats release's check and submission when the garbage collector finalizes the object,
	 * which happens on a finalizer thread rather than the caller's.
	 */
	@Override
	protected void finalize() {
		if (nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

}
