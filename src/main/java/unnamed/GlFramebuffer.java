/*
 * Wraps an OpenGL EXT framebuffer object that holds up to four color textures and one depth
 * texture, all of one size. The *Sync methods record an attachment in the arrays and masks and
 * check its size against the others. If this framebuffer is the context's bound target, they
 * attach it at once; otherwise they set a dirty bit. applyLink and bindAndFlushPending bind the
 * object, replay the dirty attachments and then apply the context's target state. setRegion and
 * setBounds blit from it into the bound target. The GL name is freed through the context, and a
 * zero name guard makes the release run only once.
 */
package unnamed;

import jaggl.OpenGL;

public class GlFramebuffer extends PlayerSync {
	/**
	 * Color attachments indexed by slot 0 to 3; slot i owns bit 1 << i in attachedMask and
	 * dirtyMask and maps to GL attachment point 36064 + i.
	 */
	final Texture[] attachments = new Texture[4];
	final GlState context;
	static final int COLOR_BIT = 16;
	int width;
	int height;
	/**
	 * Bits 0 to 3 mark attached color slots and 0x10 marks the depth texture; when it drops back
	 * to 0 the size is reset to 0 by 0.
	 */
	int attachedMask;
	/**
	 * Attachments changed while another target was bound, in the same bit layout as attachedMask;
	 * applyLink and bindAndFlushPending consume it and clear it.
	 */
	int dirtyMask;
	/**
	 * OpenGL framebuffer name; it is set to 0 once released, which turns later release calls into
	 * no-ops.
	 */
	int glId;
	Texture depthAttachment;

	/**
	 * width and height are the shared size of every attachment, or 0 when none is attached; the
	 * many getters in this class each return one of these two fields.
	 */
	public int getWidth() {
		return width;
	}

	public int getLayoutWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public void dispatchSync(int slot, Lifecycle2 resource) {
		int mask = 1 << slot;
		Texture texture = (Texture) resource;
		if (resource != null) {
			// This test is true when any bit other than this slot's is set, so a texture joining
			// other attachments must match the current size or a RuntimeException is thrown. For
			// example, attachedMask 0b0001 and slot 1 give 0b0011, which is not 0b0010. If only
			// this slot or nothing is attached, the framebuffer takes the texture's size and
			// refreshes the viewport when bound.
			if ((attachedMask | mask) != mask) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) -20232)) {
					context.updateViewport();
				}
			}
			attachedMask |= mask;
			attachments[slot] = texture;
		} else {
			// Detaching clears only this slot's bit; the size is kept unless nothing at all
			// remains attached.
			attachedMask &= ~mask;
			attachments[slot] = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		// GL attachment calls act on the currently bound framebuffer, so they are only issued now
		// when this is the bound target; otherwise the slot is marked dirty and replayed at the
		// next bind.
		if (this == context.getBoundTarget((short) -19291)) {
			attachColorBuffer(slot);
		} else {
			dirtyMask |= mask;
		}
	}

	@Override
	public void notifySync(Lifecycle c) {
		Texture texture = (Texture) c;
		if (c != null) {
			// Same rule as the color methods, with bit 0x10 in place of 1 << slot. queueSync,
			// storeSync, flushSync and forwardSync repeat dispatchSync, and addSyncTarget,
			// applyUpdate and removeSyncTarget repeat this method.
			if ((attachedMask | 0x10) != 16) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) -14041)) {
					context.updateViewport();
				}
			}
			attachedMask |= 0x10;
			depthAttachment = texture;
		} else {
			attachedMask &= ~0x10;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) -1972)) {
			attachDepthBuffer();
		} else {
			dirtyMask |= 0x10;
		}
	}

	GlFramebuffer(GlState context) {
		// The check runs before any GL call, so no framebuffer name is generated for a context
		// without support.
		if (!context.framebufferSupported) {
			throw new IllegalStateException("");
		}
		this.context = context;
		int[] buf = new int[1];
		OpenGL.glGenFramebuffersEXT(1, buf, 0);
		this.glId = buf[0];
	}

	void attachDepthBuffer() {
		// Attaching renderbuffer 0 at the depth point 36096 of target 36160 detaches whatever was
		// there, while a texture is asked to attach itself at that point. attachDepthBufferAlt,
		// attachDepthBufferLater and attachDepthBufferDeferred are the same code.
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		} else {
			this.depthAttachment.attachTexture(36096);
		}
	}

	@Override
	public boolean isEnabled() {
		// Checks the completeness of whichever framebuffer is bound to 36160, which need not be
		// glId, so the answer concerns this object only while it is bound. hasPendingSync and
		// isSynced ask the same question.
		return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
	}

	public int getBufferHeight() {
		return height;
	}

	@Override
	boolean isActive() {
		// Binds the default framebuffer 0 in place of this one; unbindRead, unbindTarget and
		// unbindFramebuffer do the same.
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	void attachDepthBufferAlt() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		} else {
			this.depthAttachment.attachTexture(36096);
		}
	}

	// Blits into the bound target; y is flipped against each surface's height.
	@Override
	public void setRegion(int x, int y, int w, int h, int translateX, int translateY, boolean useColor,
			boolean useDepth) {
		if ((useColor | useDepth)) {
			// With height 100, y 10 and h 20, the source rows run from 70 to 90; the destination
			// rows are flipped the same way against the bound target's height r.
			int surfaceH = height;
			int r = context.getBoundTarget((short) 3118).getHeight();

			// 0x100 and 0x4000 are the depth and color bits of the blit mask. The filter 9728 is
			// nearest, which a blit that copies depth requires.
			int mask = 0;
			if (useDepth) {
				mask |= 0x100;
			}

			if (useColor) {
				mask |= 0x4000;
			}

			// Only the read binding 36008 is pointed at this framebuffer and reset to 0
			// afterwards; the destination is whatever framebuffer is bound for drawing.
			OpenGL.glBindFramebufferEXT(36008, glId);
			OpenGL.glBlitFramebufferEXT(x, surfaceH - y - h, x + w, surfaceH - y, translateX, r - translateY - h,
					translateX + w, r - translateY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	public void deleteFramebuffer() {
		// The zero guard lets this run more than once, for example explicitly and again from
		// finalize; releaseFramebuffer and releaseFramebufferHandle are copies.
		if (glId != 0) {
			context.deleteFramebufferId(glId);
			glId = 0;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		deleteFramebuffer();
	}

	public int getViewHeight() {
		return height;
	}

	public int getDisplayHeight() {
		return height;
	}

	public int getMaxWidth() {
		return width;
	}

	@Override
	public void queueSync(int slot, Lifecycle2 resource) {
		int mask = 1 << slot;
		Texture texture = (Texture) resource;
		if (resource != null) {
			if ((attachedMask | mask) != mask) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) 16876)) {
					context.updateViewport();
				}
			}
			attachedMask |= mask;
			attachments[slot] = texture;
		} else {
			attachedMask &= ~mask;
			attachments[slot] = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) 346)) {
			attachColorBuffer(slot);
		} else {
			dirtyMask |= mask;
		}
	}

	@Override
	public void storeSync(int slot, Lifecycle2 resource) {
		int mask = 1 << slot;
		Texture texture = (Texture) resource;
		if (resource != null) {
			if ((attachedMask | mask) != mask) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) -400)) {
					context.updateViewport();
				}
			}
			attachedMask |= mask;
			attachments[slot] = texture;
		} else {
			attachedMask &= ~mask;
			attachments[slot] = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) 12350)) {
			attachColorBuffer(slot);
		} else {
			dirtyMask |= mask;
		}
	}

	@Override
	public void flushSync(int slot, Lifecycle2 resource) {
		int mask = 1 << slot;
		Texture texture = (Texture) resource;
		if (resource != null) {
			if ((attachedMask | mask) != mask) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) -18503)) {
					context.updateViewport();
				}
			}
			attachedMask |= mask;
			attachments[slot] = texture;
		} else {
			attachedMask &= ~mask;
			attachments[slot] = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) -11906)) {
			attachColorBuffer(slot);
		} else {
			dirtyMask |= mask;
		}
	}

	@Override
	public void forwardSync(int slot, Lifecycle2 resource) {
		int mask = 1 << slot;
		Texture texture = (Texture) resource;
		if (resource != null) {
			if ((attachedMask | mask) != mask) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) 5715)) {
					context.updateViewport();
				}
			}
			attachedMask |= mask;
			attachments[slot] = texture;
		} else {
			attachedMask &= ~mask;
			attachments[slot] = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) 10353)) {
			attachColorBuffer(slot);
		} else {
			dirtyMask |= mask;
		}
	}

	@Override
	public void addSyncTarget(Lifecycle c) {
		Texture texture = (Texture) c;
		if (c != null) {
			if ((attachedMask | 0x10) != 16) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) 6132)) {
					context.updateViewport();
				}
			}
			attachedMask |= 0x10;
			depthAttachment = texture;
		} else {
			attachedMask &= ~0x10;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) -2416)) {
			attachDepthBuffer();
		} else {
			dirtyMask |= 0x10;
		}
	}

	@Override
	public void applyUpdate(Lifecycle c) {
		Texture texture = (Texture) c;
		if (c != null) {
			if ((attachedMask | 0x10) != 16) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) -7175)) {
					context.updateViewport();
				}
			}
			attachedMask |= 0x10;
			depthAttachment = texture;
		} else {
			attachedMask &= ~0x10;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) 9248)) {
			attachDepthBuffer();
		} else {
			dirtyMask |= 0x10;
		}
	}

	@Override
	public void removeSyncTarget(Lifecycle c) {
		Texture texture = (Texture) c;
		if (c != null) {
			if ((attachedMask | 0x10) != 16) {
				if (width != texture.getWidth() || height != texture.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				height = texture.getHeight();
				width = texture.getWidth();
				if (this == context.getBoundTarget((short) 16196)) {
					context.updateViewport();
				}
			}
			attachedMask |= 0x10;
			depthAttachment = texture;
		} else {
			attachedMask &= ~0x10;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.getBoundTarget((short) 9678)) {
			attachDepthBuffer();
		} else {
			dirtyMask |= 0x10;
		}
	}

	@Override
	public boolean hasPendingSync() {
		return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
	}

	@Override
	public boolean isSynced() {
		return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
	}

	boolean unbindRead() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	@Override
	boolean applyLink() {
		// Binding comes first because the attach methods act on the bound framebuffer. Only
		// attachments changed while unbound are re-sent; for example, dirtyMask 0b10010
		// re-attaches color slot 1 and the depth attachment. bindAndFlushPending is the same code.
		OpenGL.glBindFramebufferEXT(36160, glId);

		for (int i = 0; i < 4; i++) {
			if ((dirtyMask & 1 << i) != 0) {
				attachColorBuffer(i);
			}
		}

		if ((dirtyMask & 0x10) != 0) {
			attachDepthBuffer();
		}

		// From here on, every texture recorded in attachments and depthAttachment is present on
		// the GL object before the context applies its target state.
		dirtyMask = 0;
		context.applyTargetState();

		return true;
	}

	boolean unbindTarget() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	void attachColorBuffer(int idx) {
		// A null slot is detached by attaching renderbuffer 0 at point 36064 + idx. idx must be 0
		// to 3 to stay inside attachments; attachColorBufferAlt is a copy.
		Texture texture = this.attachments[idx];
		if (texture == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + idx, 36161, 0);
		} else {
			texture.attachTexture(36064 + idx);
		}
	}

	boolean unbindFramebuffer() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	@Override
	public void setBounds(int x, int y, int w, int h, int translateX, int translateY, boolean useColor,
			boolean useDepth) {
		if ((useColor | useDepth)) {
			int surfaceH = height;
			int r = context.getBoundTarget((short) -18130).getHeight();

			int mask = 0;
			if (useDepth) {
				mask |= 0x100;
			}

			if (useColor) {
				mask |= 0x4000;
			}

			OpenGL.glBindFramebufferEXT(36008, glId);
			OpenGL.glBlitFramebufferEXT(x, surfaceH - y - h, x + w, surfaceH - y, translateX, r - translateY - h,
					translateX + w, r - translateY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	void setDrawBuffer(int x) {
		// Routes drawing to color attachment x of the bound framebuffer; setDrawBufferAlt and
		// setDrawBufferLater are copies.
		OpenGL.glDrawBuffer(36064 + x);
	}

	public int getNominalWidth() {
		return width;
	}

	boolean bindAndFlushPending() {
		OpenGL.glBindFramebufferEXT(36160, glId);

		for (int i = 0; i < 4; i++) {
			if ((dirtyMask & 1 << i) != 0) {
				attachColorBuffer(i);
			}
		}

		if ((dirtyMask & 0x10) != 0) {
			attachDepthBuffer();
		}

		dirtyMask = 0;
		context.applyTargetState();

		return true;
	}

	public void releaseFramebuffer() {
		if (glId != 0) {
			context.deleteFramebufferId(glId);
			glId = 0;
		}
	}

	public void releaseFramebufferHandle() {
		if (glId != 0) {
			context.deleteFramebufferId(glId);
			glId = 0;
		}
	}

	/**
	 * Same cleanup order as finalize: the superclass finalizer runs first, then the GL name is
	 * released.
	 */
	void finalizeRelease() throws Throwable {
		super.finalize();
		deleteFramebuffer();
	}

	void attachColorBufferAlt(int idx) {
		Texture texture = this.attachments[idx];
		if (texture == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + idx, 36161, 0);
		} else {
			texture.attachTexture(36064 + idx);
		}
	}

	void setDrawBufferAlt(int x) {
		OpenGL.glDrawBuffer(36064 + x);
	}

	void attachDepthBufferLater() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		} else {
			this.depthAttachment.attachTexture(36096);
		}
	}

	void attachDepthBufferDeferred() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		} else {
			this.depthAttachment.attachTexture(36096);
		}
	}

	void setDrawBufferLater(int x) {
		OpenGL.glDrawBuffer(36064 + x);
	}

	public int getPixelWidth() {
		return width;
	}
}
