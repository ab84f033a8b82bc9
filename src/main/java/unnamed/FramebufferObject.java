/*
 * Wraps one OpenGL framebuffer object, whose handle is made by the constructor and deleted through
 * the context. It tracks four color slots and one depth slot. Bits 0 to 3 of attachedMask mark
 * colors and bit 0x10 marks depth. Every attached PixelWriter must share one size, taken from the
 * first attachment and reset to zero when the last one is removed. A change is applied at once if
 * this object is the context's bound framebuffer. Otherwise it waits in dirtyMask until applyLink
 * or handleHold binds the object and replays it. setBounds and setRegion blit rectangles into the
 * bound framebuffer.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferObject extends AbstractSlotState {

	/**
	 * Attaches source as the depth buffer, or detaches depth when next is null. A non-PixelWriter
	 * argument fails the cast.
	 */
	@Override
	public void applyUpdate(Lifecycle next) {
		PixelWriter source = (PixelWriter) next;
		if (next != null) {
			// While anything is attached the size is fixed, so a source of a different size throws
			// before any state changes.
			if (this.attachedMask != 0) {
				if (this.width != source.getWidth() || this.height != source.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				// First attachment: this framebuffer takes on the source's size.
				this.height = source.getHeight();
				this.width = source.getWidth();
				clearSlotA();
			}
			// 0x10 is bit 4, just above the four color bits 0 to 3, so depth and color flags never
			// collide.
			this.attachedMask |= 0x10;
			this.depthAttachment = source;
		}
		else {
			// 0xffffffef is ~0x10, so only the depth bit is cleared.
			this.attachedMask &= 0xffffffef;
			this.depthAttachment = null;
			// Size goes back to 0 only once no slot is left, so the next attachment can set a new
			// size.
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		// The GL attach calls act on the currently bound framebuffer, so they only run when that
		// is this object. Otherwise the change is deferred to applyLink.
		if (this == this.context.getBoundFramebuffer((short) -7657)) {
			attachDepthBuffer();
		}
		else {
			this.dirtyMask |= 0x10;
		}
	}

	public int getWidth() {
		return this.width;
	}

	/**
	 * Every width accessor returns the same width field, and every height accessor returns height.
	 */
	public int getSampleWidth() {
		return this.width;
	}

	public int getTextureWidth() {
		return this.width;
	}

	/**
	 * Binds the default framebuffer (0) to the GL_FRAMEBUFFER target, which unbinds whatever
	 * framebuffer was bound, and always returns true. The three unbind methods below do the same.
	 */
	@Override boolean isActive() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	boolean unbindDraw() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	boolean unbindFramebuffer() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	boolean unbindRead() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	/**
	 * Checks the framebuffer currently bound to GL_FRAMEBUFFER, not this handle, so this object
	 * has to be bound first. True only for GL_FRAMEBUFFER_COMPLETE. isEnabled and isSynced do the
	 * same check.
	 */
	@Override public boolean hasPendingSync() {
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	@Override public boolean isEnabled() {
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	@Override public boolean isSynced() {
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	public int getHeight() {
		return this.height;
	}

	public int getPixelWidth() {
		return this.width;
	}

	public int getBufferWidth() {
		return this.width;
	}

	/**
	 * Copies a srcWidth×srcHeight rectangle from this framebuffer into the bound draw framebuffer
	 * with the same size at both ends and nearest filtering. 0x100 selects depth and 0x4000
	 * selects color. With neither flag nothing happens.
	 */
	@Override public void setBounds(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean inclColor, boolean inclDepth) {
		if (inclColor | inclDepth) {
			int sourceHeight = this.height;
			int targetHeight = this.context.getBoundFramebuffer((short) 13775).getBufferHeight();
			int bits = 0;
			if (inclDepth) {
				bits |= 0x100;
			}
			if (inclColor) {
				bits |= 0x4000;
			}
			// This object becomes the read target for the blit. Rows are flipped from top-origin
			// to GL's bottom-origin: with height 600, srcY 10 and srcHeight 100, the source rows
			// are 490 to 590.
			OpenGL.glBindFramebufferEXT(36008, this.handle);
			// flip y-axis
			OpenGL.glBlitFramebufferEXT(
					srcX, sourceHeight - srcY - srcHeight, srcX + srcWidth, sourceHeight - srcY,
					dstX, targetHeight - dstY - srcHeight, dstX + srcWidth, targetHeight - dstY,
					bits, 9728);
			// Resets the read binding so later reads do not hit this framebuffer.
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	public int getBufferHeight() {
		return this.height;
	}

	public int getRenderHeight() {
		return this.height;
	}

	/**
	 * Same blit as setBounds, including the y flip.
	 */
	@Override public void setRegion(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean inclColor, boolean inclDepth) {
		if (inclColor | inclDepth) {
			int sourceHeight = this.height;
			int targetHeight = this.context.getBoundFramebuffer((short) 11813).getBufferHeight();
			int bits = 0;
			if (inclDepth) {
				bits |= 0x100;
			}
			if (inclColor) {
				bits |= 0x4000;
			}
			OpenGL.glBindFramebufferEXT(36008, this.handle);
			// flip y-axis
			OpenGL.glBlitFramebufferEXT(
					srcX, sourceHeight - srcY - srcHeight, srcX + srcWidth, sourceHeight - srcY,
					dstX, targetHeight - dstY - srcHeight, dstX + srcWidth, targetHeight - dstY,
					bits, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	public int getAttachedHeight() {
		return this.height;
	}

	/**
	 * Attaches source to color slot renderFlags, or clears that slot on null. renderFlags must be
	 * 0 to 3, the length of colorAttachments. Its bit is 1<<renderFlags, so slot 2 maps to 4.
	 */
	public void dispatchSync(int renderFlags, Lifecycle2 source) {
		int index = 1 << renderFlags;
		PixelWriter pixelWriter = (PixelWriter) source;
		if (source != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= index;
			this.colorAttachments[renderFlags] = pixelWriter;
		}
		else {
			// ~index clears only this slot's bit and leaves the other colors and depth in place.
			this.attachedMask &= ~index;
			this.colorAttachments[renderFlags] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		// Applies now if bound, otherwise marks the slot for applyLink.
		if (this == this.context.getBoundFramebuffer((short) -4516)) {
			attachColor(renderFlags);
		}
		else {
			this.dirtyMask |= index;
		}
	}

	/**
	 * Same behaviour as dispatchSync.
	 */
	public void flushSync(int renderFlags, Lifecycle2 source) {
		int index = 1 << renderFlags;
		PixelWriter pixelWriter = (PixelWriter) source;
		if (source != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= index;
			this.colorAttachments[renderFlags] = pixelWriter;
		}
		else {
			this.attachedMask &= ~index;
			this.colorAttachments[renderFlags] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getBoundFramebuffer((short) 596)) {
			attachColor(renderFlags);
		}
		else {
			this.dirtyMask |= index;
		}
	}

	/**
	 * Same behaviour as dispatchSync.
	 */
	public void storeSync(int renderFlags, Lifecycle2 source) {
		int index = 1 << renderFlags;
		PixelWriter pixelWriter = (PixelWriter) source;
		if (source != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= index;
			this.colorAttachments[renderFlags] = pixelWriter;
		}
		else {
			this.attachedMask &= ~index;
			this.colorAttachments[renderFlags] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getBoundFramebuffer((short) -13408)) {
			attachColor(renderFlags);
		}
		else {
			this.dirtyMask |= index;
		}
	}

	/**
	 * Same behaviour as dispatchSync.
	 */
	public void forwardSync(int renderFlags, Lifecycle2 source) {
		int index = 1 << renderFlags;
		PixelWriter pixelWriter = (PixelWriter) source;
		if (source != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= index;
			this.colorAttachments[renderFlags] = pixelWriter;
		}
		else {
			this.attachedMask &= ~index;
			this.colorAttachments[renderFlags] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getBoundFramebuffer((short) -5699)) {
			attachColor(renderFlags);
		}
		else {
			this.dirtyMask |= index;
		}
	}

	/**
	 * Deletes the GL framebuffer once. Zeroing handle makes repeat calls and finalize do nothing.
	 */
	public void releaseResourcesAlt() {
		if (this.handle != 0) {
			this.context.deleteFramebuffer(this.handle);
			this.handle = 0;
		}
	}

	/**
	 * Context used to ask which framebuffer is bound and to delete the handle.
	 */
	final GlContext context;
	int width;
	static final int MAX_COLOR_ATTACHMENTS = 16;
	/**
	 * Color slots indexed 0 to 3, matching bits 0 to 3 of attachedMask and dirtyMask.
	 */
	final PixelWriter[] colorAttachments = new PixelWriter[4];
	PixelWriter depthAttachment;
	/**
	 * Bits of slots changed while this object was not bound, using the same layout as
	 * attachedMask.
	 */
	int dirtyMask;
	/**
	 * GL framebuffer name, or 0 after release.
	 */
	int handle;
	int height;
	int attachedMask;

	/**
	 * Same as applyUpdate: a non-null target becomes the depth attachment.
	 */
	@Override public void addSyncTarget(Lifecycle target) {
		PixelWriter pixelWriter = (PixelWriter) target;
		if (target != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= 0x10;
			this.depthAttachment = pixelWriter;
		}
		else {
			this.attachedMask &= 0xffffffef;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getBoundFramebuffer((short) -13822)) {
			attachDepthBuffer();
		}
		else {
			this.dirtyMask |= 0x10;
		}
	}

	/**
	 * Despite the name, a non-null target is attached as depth exactly as in applyUpdate. Only
	 * null detaches.
	 */
	@Override public void removeSyncTarget(Lifecycle target) {
		PixelWriter pixelWriter = (PixelWriter) target;
		if (target != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= 0x10;
			this.depthAttachment = pixelWriter;
		}
		else {
			this.attachedMask &= 0xffffffef;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getBoundFramebuffer((short) 3090)) {
			attachDepthBuffer();
		}
		else {
			this.dirtyMask |= 0x10;
		}
	}

	/**
	 * Binds this handle first, because the attach calls act on whatever is bound. Then it replays
	 * each pending color slot and the depth slot, clears dirtyMask, and finishes with the base
	 * applyLink.
	 */
	@Override boolean applyLink() {
		OpenGL.glBindFramebufferEXT(36160, this.handle);
		for (int i = 0; i < 4; i++) {
			if ((this.dirtyMask & 1 << i) != 0) {
				attachColor(i);
			}
		}
		if ((this.dirtyMask & 0x10) != 0) {
			attachDepthBuffer();
		}
		this.dirtyMask = 0;
		return super.applyLink();
	}

	/**
	 * Identical to applyLink, including returning the base applyLink result.
	 */
	@Override boolean handleHold() {
		OpenGL.glBindFramebufferEXT(36160, this.handle);
		for (int i = 0; i < 4; i++) {
			if ((this.dirtyMask & 1 << i) != 0) {
				attachColor(i);
			}
		}
		if ((this.dirtyMask & 0x10) != 0) {
			attachDepthBuffer();
		}
		this.dirtyMask = 0;
		return super.applyLink();
	}

	/**
	 * Same behaviour as dispatchSync.
	 */
	public void queueSync(int renderFlags, Lifecycle2 source) {
		int index = 1 << renderFlags;
		PixelWriter pixelWriter = (PixelWriter) source;
		if (source != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					// this framebuffer has a different size
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= index;
			this.colorAttachments[renderFlags] = pixelWriter;
		}
		else {
			this.attachedMask &= ~index;
			this.colorAttachments[renderFlags] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getBoundFramebuffer((short) -18455)) {
			attachColor(renderFlags);
		}
		else {
			this.dirtyMask |= index;
		}
	}

	/**
	 * Same release as releaseResourcesAlt.
	 */
	public void releaseResources() {
		if (this.handle != 0) {
			this.context.deleteFramebuffer(this.handle);
			this.handle = 0;
		}
	}

	/**
	 * An empty slot detaches by attaching renderbuffer 0 at GL_COLOR_ATTACHMENT0+slot. Otherwise
	 * the PixelWriter attaches itself through setMode1 at that point, so slot 2 uses 36066.
	 */
	void attachColor(int renderFlags) {
		PixelWriter pixelWriter = this.colorAttachments[renderFlags];
		if (pixelWriter == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064
					+ renderFlags, 36161, 0);
		}
		else {
			pixelWriter.setMode1(36064 + renderFlags);
		}
	}

	/**
	 * Same as attachColor.
	 */
	void reattachColor(int renderFlags) {
		PixelWriter pixelWriter = this.colorAttachments[renderFlags];
		if (pixelWriter == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064
					+ renderFlags, 36161, 0);
		}
		else {
			pixelWriter.setMode1(36064 + renderFlags);
		}
	}

	/**
	 * Same as attachColor.
	 */
	void relinkColor(int index) {
		PixelWriter colorAttachment = this.colorAttachments[index];
		if (colorAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + index, 36161, 0);
		}
		else {
			colorAttachment.setMode1(36064 + index);
		}
	}

	/**
	 * Same pattern as attachColor, at the depth attachment point, 36096.
	 */
	void attachDepthBuffer() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			this.depthAttachment.setMode1(36096);
		}
	}

	/**
	 * Same as attachDepthBuffer.
	 */
	void reattachDepthBuffer() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			this.depthAttachment.setMode1(36096);
		}
	}

	/**
	 * Same as attachDepthBuffer.
	 */
	void relinkDepthBuffer() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			this.depthAttachment.setMode1(36096);
		}
	}

	/**
	 * Same depth attach-or-detach as applyUpdate.
	 */
	@Override public void notifySync(Lifecycle target) {
		PixelWriter pixelWriter = (PixelWriter) target;
		if (target != null) {
			if (this.attachedMask != 0) {
				if (this.width != pixelWriter.getWidth() || this.height != pixelWriter.getHeight()) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = pixelWriter.getHeight();
				this.width = pixelWriter.getWidth();
				clearSlotA();
			}
			this.attachedMask |= 0x10;
			this.depthAttachment = pixelWriter;
		}
		else {
			this.attachedMask &= 0xffffffef;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getBoundFramebuffer((short) -16764)) {
			attachDepthBuffer();
		}
		else {
			this.dirtyMask |= 0x10;
		}
	}

	/**
	 * Same release as releaseResources.
	 */
	public void releaseResourcesSafe() {
		if (this.handle != 0) {
			this.context.deleteFramebuffer(this.handle);
			this.handle = 0;
		}
	}

	/**
	 * Frees the GL name if the object is collected without being released. releaseResources skips
	 * it when handle is already 0.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		releaseResources();
	}

	/**
	 * Same steps as finalize.
	 */
	void releaseOnFinalize() throws Throwable {
		super.finalize();
		releaseResources();
	}

	/**
	 * Generates one framebuffer name into a one-element array. No slots are attached, the size is
	 * 0, and both masks start at 0.
	 */
	FramebufferObject(GlContext context) {
		super(context);
		this.context = context;
		int[] buffer = new int[1];
		OpenGL.glGenFramebuffersEXT(1, buffer, 0);
		this.handle = buffer[0];
	}
}
