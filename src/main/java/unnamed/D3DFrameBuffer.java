package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * A Direct3D render target made of up to four colour surfaces and a depth surface, as
 * FramebufferObject is for OpenGL. Every attachment must have the size of those already attached;
 * the first fixes it. While the target is bound, a change of attachment reaches the device at
 * once; otherwise binding sets them all.
 */
public class D3DFrameBuffer extends AbstractSlotState {

	final Direct3DRenderContext renderer;
	final D3DRenderBuffer[] colorAttachments = new D3DRenderBuffer[4];
	D3DDepthBuffer depthAttachment;
	int width;
	int height;
	/** Bits 0 to 3 for the colour slots, bit 4 (0x10) for depth. */
	int attachedMask;

	D3DFrameBuffer(Direct3DRenderContext renderer) {
		super(renderer);
		this.renderer = renderer;
	}

	/**
	 * Checks the new attachment's size against the others, or takes it when it is the first.
	 */
	final void fit(Metrics attachment) {
		// A mismatched size throws before the mask or any slot changes.
		if (attachedMask != 0) {
			if (width != attachment.getWidth() || height != attachment.getHeight()) {
				throw new RuntimeException();
			}
		} else {
			width = attachment.getWidth();
			height = attachment.getHeight();
			clearSlotA();
		}
	}

	/**
	 * Puts surface in colour slot index, or empties the slot when it is null.
	 */
	final void setColor(int index, Lifecycle2 surface) {
		// index must be 0 to 3, the colour slots; bit 4 belongs to depth.
		int bit = 1 << index;
		if (surface != null) {
			fit(surface);
			attachedMask |= bit;
			// Only a D3DRenderBuffer can be attached to a colour slot.
			colorAttachments[index] = (D3DRenderBuffer) surface;
		} else {
			attachedMask &= ~bit;
			colorAttachments[index] = null;
			// With nothing left attached, the size resets, so the next attachment may have any
			// size.
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		// Only the bound target reaches the device now; an unbound one gets all its slots set by
		// applyLink.
		if (this == renderer.currentLink((short) 0)) {
			// An emptied slot is unbound with handle 0.
			IDirect3DDevice.SetRenderTarget(renderer.deviceHandle, index, surface != null ? colorAttachments[index].surface : 0L);
		}
	}

	/**
	 * Puts the depth surface in place, or takes it away when it is null.
	 */
	final void setDepth(Lifecycle surface) {
		if (surface != null) {
			fit(surface);
			attachedMask |= 0x10;
			depthAttachment = (D3DDepthBuffer) surface;
		} else {
			attachedMask &= ~0x10;
			depthAttachment = null;
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		if (this == renderer.currentLink((short) 0)) {
			IDirect3DDevice.SetDepthStencilSurface(renderer.deviceHandle, depthAttachment != null ? depthAttachment.surface : 0L);
		}
	}

	/**
	 * Copies a region of colour slot 0 into the target drawn on now at (dstX, dstY), the same
	 * size. Only colour is copied; Direct3D copies no depth between surfaces.
	 */
	final void copyTo(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean inclColor) {
		if (inclColor && colorAttachments[0] != null) {
			// GetRenderTarget adds a reference, which is released after the copy.
			long target = IDirect3DDevice.GetRenderTarget(renderer.deviceHandle, 0);
			// The source and destination rectangles are the same size, so the copy is not scaled.
			IDirect3DDevice.StretchRect(renderer.deviceHandle, colorAttachments[0].surface, srcX, srcY, srcWidth, srcHeight,
					target, dstX, dstY, srcWidth, srcHeight, 1);
			IUnknown.Release(target);
		}
	}

	/**
	 * Binds every slot, empty ones as 0, and the depth surface.
	 */
	@Override
	boolean applyLink() {
		// Every slot is set, emptied ones to 0, so surfaces left in a slot by an earlier target
		// are not drawn to.
		for (int i = 0; i < colorAttachments.length; i++) {
			IDirect3DDevice.SetRenderTarget(renderer.deviceHandle, i, colorAttachments[i] != null ? colorAttachments[i].surface : 0L);
		}
		IDirect3DDevice.SetDepthStencilSurface(renderer.deviceHandle, depthAttachment != null ? depthAttachment.surface : 0L);
		// The device state is set first, then the base class does its own part.
		return super.applyLink();
	}

	/**
	 * Leaves slots 1 to 3 empty; what is bound next sets slot 0 and depth.
	 */
	@Override
	boolean isActive() {
		// Starts at 1 because slot 0 can never be emptied: Direct3D always needs a render target
		// there.
		for (int i = 1; i < colorAttachments.length; i++) {
			IDirect3DDevice.SetRenderTarget(renderer.deviceHandle, i, 0L);
		}
		return true;
	}

	/**
	 * Direct3D takes any target with a colour surface in slot 0.
	 */
	@Override
	public boolean isEnabled() {
		// A depth surface alone does not make a usable target.
		return colorAttachments[0] != null;
	}

	@Override
	public boolean hasPendingSync() {
		return isEnabled();
	}

	@Override
	public boolean isSynced() {
		return isEnabled();
	}

	@Override
	public void dispatchSync(int index, Lifecycle2 surface) {
		setColor(index, surface);
	}

	@Override
	public void queueSync(int index, Lifecycle2 surface) {
		setColor(index, surface);
	}

	@Override
	public void flushSync(int index, Lifecycle2 surface) {
		setColor(index, surface);
	}

	@Override
	public void storeSync(int index, Lifecycle2 surface) {
		setColor(index, surface);
	}

	@Override
	public void forwardSync(int index, Lifecycle2 surface) {
		setColor(index, surface);
	}

	@Override
	public void applyUpdate(Lifecycle surface) {
		setDepth(surface);
	}

	@Override
	public void notifySync(Lifecycle surface) {
		setDepth(surface);
	}

	@Override
	public void addSyncTarget(Lifecycle surface) {
		setDepth(surface);
	}

	@Override
	public void removeSyncTarget(Lifecycle surface) {
		setDepth(surface);
	}

	@Override
	public void setRegion(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean inclColor, boolean inclDepth) {
		copyTo(srcX, srcY, srcWidth, srcHeight, dstX, dstY, inclColor);
	}

	@Override
	public void setBounds(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean inclColor, boolean inclDepth) {
		copyTo(srcX, srcY, srcWidth, srcHeight, dstX, dstY, inclColor);
	}
}
