/*
 * Runs a chain of layer-sized OpenGL passes over whatever is drawn into its framebuffer. Renderers
 * join a queue through the attach methods. Each change recomputes the widest data format, the
 * total pass count and whether a depth texture is needed, and records the results as dirty flags.
 * validate, rebuildFlagged and rebuildTargets do the same work: they release and recreate the
 * targets the flags name, rewire the framebuffer attachments and check the active framebuffer.
 * Each frame, drawLayer must succeed first, because it binds the framebuffer and sets pending;
 * drawEntries then ping-pongs between two textures and puts the last pass on screen.
 */
package unnamed;

import jaggl.OpenGL;

public class SceneLayer {
    /**
     * True once the constructor found framebuffer support, until reset. hasBuffer and isValid give
     * the same answer.
     */
    boolean isAvailable() {
	return activeBuffer != null;
    }
    
    /**
     * Layer position, stored by drawLayer and used by its translate and by the final on-screen
     * rectangle in drawEntries.
     */
    int              offsetX          = 0;
    final GlState    glContext;
    int              offsetY          = 0;
    /**
     * Layer size in pixels. It starts at 1, and reset returns it to 1, so the first drawLayer with
     * any other size marks every target dirty.
     */
    int              width            = 1;
    int              height           = 1;
    /**
     * Set by drawLayer after a successful validate and cleared by drawEntries. drawEntries does
     * nothing while it is false.
     */
    boolean          pending;
    NodeQueue        entries          = new NodeQueue();
    /**
     * The flags cascade. Handling mainDirty or textureDirty sets passDirty and bufferDirty,
     * handling passDirty sets bufferDirty, and bufferDirty stays set until the active framebuffer
     * reports enabled.
     */
    boolean          mainDirty        = true;
    GlRenderTarget   mainTarget;
    boolean          passDirty        = true;
    boolean          bufferDirty      = true;
    boolean          textureDirty     = true;
    GlRenderTarget   auxTarget;
    TextureData      depthTexture;
    GlFramebuffer    secondaryBuffer;
    GlFramebuffer    primaryBuffer;
    /**
     * Sum of getChannelCount over all entries, kept unclamped. validate only checks whether it
     * exceeds 1.
     */
    int              passCount        = 0;
    /**
     * Points at secondaryBuffer when one exists, otherwise at primaryBuffer, otherwise null.
     */
    GlFramebuffer    activeBuffer;
    /**
     * Ping-pong pass textures. Slot 1 exists only while passCount is above 1.
     */
    TextureData[]    textures         = new TextureData[2];
    /**
     * Widest DataType reported by any entry, used for both pass textures and auxTarget. It is
     * UNSIGNED_BYTE when the queue is empty.
     */
    DataType         format           = DataType.UNSIGNED_BYTE;
    /**
     * True while any entry's canSkip returns true. Then depthTexture is built and attached.
     */
    boolean          useDepthTexture  = false;

    boolean hasBuffer() {
	return activeBuffer != null;
    }

    boolean validate() {
	// Old objects are released before the rebuild below assigns new ones to these fields. A flag
	// that is clear keeps its objects.
	if (mainDirty) {
	    if (mainTarget != null) {
		mainTarget.dispose();
		mainTarget = null;
	    }
	    if (depthTexture != null) {
		depthTexture.release();
		depthTexture = null;
	    }
	}
	if (textureDirty) {
	    if (auxTarget != null) {
		auxTarget.dispose();
		auxTarget = null;
	    }
	    if (textures[0] != null) {
		textures[0].release();
		textures[0] = null;
	    }
	    if (textures[1] != null) {
		textures[1].release();
		textures[1] = null;
	    }
	}
	if (mainDirty) {
	    // With a secondary buffer, mainTarget is built with the draw-buffer count. Otherwise it is
	    // built only when no depth texture is used, so with no secondary buffer and depth on,
	    // mainTarget stays null.
	    if (secondaryBuffer != null)
		mainTarget = new GlRenderTarget(glContext, ShapeType.SHAPE_6_1,
					      DataType.PACKED, width, height,
					      glContext.drawBufferCount);
	    if (useDepthTexture)
		depthTexture
		    = (new TextureData(glContext, 34037, ShapeType.SHAPE_6_1,
				       DataType.PACKED, width, height));
	    else if (mainTarget == null)
		mainTarget = new GlRenderTarget(glContext, ShapeType.SHAPE_6_1,
					      DataType.PACKED, width, height);
	    mainDirty = false;
	    passDirty = true;
	    bufferDirty = true;
	}
	if (textureDirty) {
	    if (secondaryBuffer != null)
		auxTarget = (new GlRenderTarget
			     (glContext, ShapeType.SHAPE_3_4, format, width,
			      height, glContext.drawBufferCount));
	    textures[0] = new TextureData(glContext, 34037, ShapeType.SHAPE_3_4,
					  format, width, height);
	    // A single pass only reads textures[0], so a second texture is made only for two or more
	    // passes.
	    textures[1] = passCount > 1 ? new TextureData(glContext, 34037,
							  ShapeType.SHAPE_3_4,
							  format, width, height)
			: null;
	    textureDirty = false;
	    passDirty = true;
	    bufferDirty = true;
	}
	if (passDirty) {
	    // Every attachment is cleared before new ones are set, so nothing from an older size or
	    // format stays bound.
	    if (secondaryBuffer != null) {
		glContext.bindFramebuffer(primaryBuffer, 1019118875);
		primaryBuffer.notifySync(null);
		primaryBuffer.dispatchSync(0, null);
		primaryBuffer.dispatchSync(1, null);
		primaryBuffer.dispatchSync(0, textures[0].getHandle(0));
		primaryBuffer.dispatchSync(1,
					   passCount > 1
					       ? textures[1].getHandle(0) : null);
		if (useDepthTexture)
		    primaryBuffer.notifySync(depthTexture.getLayer(0));
		glContext.endFramebuffer(primaryBuffer, (byte) -17);
		glContext.bindFramebuffer(secondaryBuffer, 1019118875);
		secondaryBuffer.notifySync(null);
		secondaryBuffer.dispatchSync(0, null);
		// The secondary buffer gets auxTarget in slot 0 and mainTarget. The primary buffer holds
		// only the pass textures and the optional depth layer.
		secondaryBuffer.dispatchSync(0, auxTarget);
		secondaryBuffer.notifySync(mainTarget);
		glContext.endFramebuffer(secondaryBuffer, (byte) -46);
	    } else {
		// Without a secondary buffer, the primary buffer carries the pass textures plus either the
		// depth layer or mainTarget.
		glContext.bindFramebuffer(primaryBuffer, 1019118875);
		primaryBuffer.notifySync(null);
		primaryBuffer.dispatchSync(0, null);
		primaryBuffer.dispatchSync(1, null);
		primaryBuffer.dispatchSync(0, textures[0].getHandle(0));
		primaryBuffer.dispatchSync(1,
					   passCount > 1
					       ? textures[1].getHandle(0) : null);
		if (useDepthTexture)
		    primaryBuffer.notifySync(depthTexture.getLayer(0));
		else
		    primaryBuffer.notifySync(mainTarget);
		glContext.endFramebuffer(primaryBuffer, (byte) -77);
	    }
	    passDirty = false;
	    bufferDirty = true;
	}
	// bufferDirty stays true while isEnabled returns false. validate then keeps returning false,
	// and the next call checks again without rebuilding anything.
	if (bufferDirty) {
	    glContext.bindFramebuffer(activeBuffer, 1019118875);
	    bufferDirty = !activeBuffer.isEnabled();
	    glContext.endFramebuffer(activeBuffer, (byte) 4);
	}
	return !bufferDirty;
    }

    boolean drawLayer(int x, int y, int newWidth, int newHeight) {
	// Fails when there is no framebuffer or no entry, so a layer with an empty queue draws
	// nothing.
	if (activeBuffer == null || entries.isEmptyCore(2006757530))
	    return false;
	// A size change goes to every entry, walking the ring until it returns to head, and dirties
	// all targets. For example, going from 800x600 to 1024x768 rebuilds the textures, mainTarget
	// and any depth texture.
	if (width != newWidth || height != newHeight) {
	    width = newWidth;
	    height = newHeight;
	    for (Node2 node = entries.firstCursor((byte) -113);
		 node != entries.head; node = node.next)
		((AbstractRenderer) node).applyPosition(width, height);
	    textureDirty = true;
	    mainDirty = true;
	    passDirty = true;
	}
	if (validate()) {
	    offsetX = x;
	    offsetY = y;
	    pending = true;
	    // Shifts drawing by -offsetX horizontally and by height + offsetY minus the viewport
	    // height vertically. For example, with a viewport 600 high, height 200 and offsetY 100,
	    // the shift is 200 + 100 - 600 = -300.
	    glContext.translate(-offsetX,
				(height + offsetY
				 - glContext.getViewport((short) 13842)
					  .getHeight()));
	    // The active framebuffer stays bound after return, so the caller's drawing lands in it
	    // until drawEntries ends it.
	    glContext.bindFramebuffer(activeBuffer, 1019118875);
	    glContext.setBlendFunc(3, 0);
	    activeBuffer.setDrawBuffer(0);
	    return true;
	}
	return false;
    }

    /**
     * Runs the same steps as validate and returns the same result.
     */
    boolean rebuildFlagged() {
	if (mainDirty) {
	    if (mainTarget != null) {
		mainTarget.dispose();
		mainTarget = null;
	    }
	    if (depthTexture != null) {
		depthTexture.release();
		depthTexture = null;
	    }
	}
	if (textureDirty) {
	    if (auxTarget != null) {
		auxTarget.dispose();
		auxTarget = null;
	    }
	    if (textures[0] != null) {
		textures[0].release();
		textures[0] = null;
	    }
	    if (textures[1] != null) {
		textures[1].release();
		textures[1] = null;
	    }
	}
	if (mainDirty) {
	    if (secondaryBuffer != null)
		mainTarget = new GlRenderTarget(glContext, ShapeType.SHAPE_6_1,
					      DataType.PACKED, width, height,
					      glContext.drawBufferCount);
	    if (useDepthTexture)
		depthTexture
		    = (new TextureData(glContext, 34037, ShapeType.SHAPE_6_1,
				       DataType.PACKED, width, height));
	    else if (mainTarget == null)
		mainTarget = new GlRenderTarget(glContext, ShapeType.SHAPE_6_1,
					      DataType.PACKED, width, height);
	    mainDirty = false;
	    passDirty = true;
	    bufferDirty = true;
	}
	if (textureDirty) {
	    if (secondaryBuffer != null)
		auxTarget = (new GlRenderTarget
			     (glContext, ShapeType.SHAPE_3_4, format, width,
			      height, glContext.drawBufferCount));
	    textures[0] = new TextureData(glContext, 34037, ShapeType.SHAPE_3_4,
					  format, width, height);
	    textures[1] = passCount > 1 ? new TextureData(glContext, 34037,
							  ShapeType.SHAPE_3_4,
							  format, width, height)
			: null;
	    textureDirty = false;
	    passDirty = true;
	    bufferDirty = true;
	}
	if (passDirty) {
	    if (secondaryBuffer != null) {
		glContext.bindFramebuffer(primaryBuffer, 1019118875);
		primaryBuffer.notifySync(null);
		primaryBuffer.dispatchSync(0, null);
		primaryBuffer.dispatchSync(1, null);
		primaryBuffer.dispatchSync(0, textures[0].getHandle(0));
		primaryBuffer.dispatchSync(1,
					   passCount > 1
					       ? textures[1].getHandle(0) : null);
		if (useDepthTexture)
		    primaryBuffer.notifySync(depthTexture.getLayer(0));
		glContext.endFramebuffer(primaryBuffer, (byte) -7);
		glContext.bindFramebuffer(secondaryBuffer, 1019118875);
		secondaryBuffer.notifySync(null);
		secondaryBuffer.dispatchSync(0, null);
		secondaryBuffer.dispatchSync(0, auxTarget);
		secondaryBuffer.notifySync(mainTarget);
		glContext.endFramebuffer(secondaryBuffer, (byte) 36);
	    } else {
		glContext.bindFramebuffer(primaryBuffer, 1019118875);
		primaryBuffer.notifySync(null);
		primaryBuffer.dispatchSync(0, null);
		primaryBuffer.dispatchSync(1, null);
		primaryBuffer.dispatchSync(0, textures[0].getHandle(0));
		primaryBuffer.dispatchSync(1,
					   passCount > 1
					       ? textures[1].getHandle(0) : null);
		if (useDepthTexture)
		    primaryBuffer.notifySync(depthTexture.getLayer(0));
		else
		    primaryBuffer.notifySync(mainTarget);
		glContext.endFramebuffer(primaryBuffer, (byte) 58);
	    }
	    passDirty = false;
	    bufferDirty = true;
	}
	if (bufferDirty) {
	    glContext.bindFramebuffer(activeBuffer, 1019118875);
	    bufferDirty = !activeBuffer.isEnabled();
	    glContext.endFramebuffer(activeBuffer, (byte) 112);
	}
	return !bufferDirty;
    }

    /**
     * primaryBuffer needs framebuffer and colour-buffer support. A secondary buffer also needs
     * more than one draw buffer, multi-draw support and secondary-framebuffer support, and then
     * becomes activeBuffer. Without the first pair, every buffer field stays null, and the attach
     * and drawLayer methods return false.
     */
    SceneLayer(GlState glstate) {
	glContext = glstate;
	if (glContext.framebufferSupported
	    && glContext.colorBufferSupported) {
	    activeBuffer = primaryBuffer = new GlFramebuffer(glContext);
	    if (glContext.drawBufferCount > 1
		&& glContext.multiDrawSupported
		&& glContext.secondaryFramebufferSupported)
		activeBuffer = secondaryBuffer = new GlFramebuffer(glContext);
	}
    }

    /**
     * Accepts a renderer only when isFinished or isBlocked is true. It is queued last and the
     * stats are recomputed. Targets are rebuilt before the renderer gets the current size and
     * active is set.
     */
    boolean attach(AbstractRenderer renderer) {
	if (activeBuffer == null)
	    return false;
	if (renderer.isFinished() || renderer.isBlocked()) {
	    entries.linkLast(renderer, (byte) -115);
	    refreshStats();
	    if (validate()) {
		if (width != -1 && height != -1)
		    renderer.applyPosition(width, height);
		renderer.active = true;
		return true;
	    }
	}
	// Any rejection, including a failed validate after linking, goes through detach. The entry
	// then leaves the queue and the flags match the remaining entries again.
	detach(renderer);
	return false;
    }

    /**
     * Clears active and calls refresh and unlink. It then recomputes the stats so the dirty flags
     * follow the smaller queue on the next validate.
     */
    void detach(AbstractRenderer renderer) {
	renderer.active = false;
	renderer.refresh();
	renderer.unlink(1725614096);
	refreshStats();
    }

    /**
     * Scans every entry for the widest format, for any canSkip, and for the total channel count.
     * It then marks only the flags whose inputs changed.
     */
    void refreshStats() {
	int sources = 0;
	boolean blocked = false;
	DataType mode = DataType.UNSIGNED_BYTE;
	for (AbstractRenderer renderer
	     = (AbstractRenderer) entries.firstCursor((byte) -126);
	     renderer != null;
	     renderer = (AbstractRenderer) entries.nextCursorC(-20127512)) {
	    DataType newMode = renderer.getStatus();
	    // Both sizes go through the same multiplier before they are compared. On a tie, the
	    // earlier format is kept.
	    if (newMode.size * -688464953 > mode.size * -688464953)
		mode = newMode;
	    blocked |= renderer.canSkip();
	    sources += renderer.getChannelCount();
	}
	if (mode != format) {
	    format = mode;
	    textureDirty = true;
	}
	// at most two ping-pong textures exist, so only the clamped count matters
	if ((passCount > 2 ? 2 : passCount) != (sources > 2 ? 2 : sources)) {
	    textureDirty = true;
	    passDirty = true;
	}
	if (blocked != useDepthTexture) {
	    useDepthTexture = blocked;
	    mainDirty = true;
	}
	// Going from 3 to 5 sources leaves the textures alone, because both clamp to 2. Going from 1
	// to 2 rebuilds them, because textures[1] only exists when passCount exceeds 1.
	passCount = sources;
    }

    /**
     * Runs the same steps as drawLayer.
     */
    boolean drawLayerShifted(int x, int y, int newWidth, int newHeight) {
	if (activeBuffer == null || entries.isEmptyCore(1489639248))
	    return false;
	if (width != newWidth || height != newHeight) {
	    width = newWidth;
	    height = newHeight;
	    for (Node2 node = entries.firstCursor((byte) -32);
		 node != entries.head; node = node.next)
		((AbstractRenderer) node).applyPosition(width, height);
	    textureDirty = true;
	    mainDirty = true;
	    passDirty = true;
	}
	if (validate()) {
	    offsetX = x;
	    offsetY = y;
	    pending = true;
	    glContext.translate(-offsetX,
				(height + offsetY
				 - glContext.getViewport((short) -2951)
					  .getHeight()));
	    glContext.bindFramebuffer(activeBuffer, 1019118875);
	    glContext.setBlendFunc(3, 0);
	    activeBuffer.setDrawBuffer(0);
	    return true;
	}
	return false;
    }

    /**
     * Needs a prior successful drawLayer. Each call consumes the pending frame once.
     */
    void drawEntries() {
	if (!pending)
	    return;
	// With a secondary buffer, drawing into it ends and primaryBuffer is bound at draw buffer 0.
	// setRegion then runs over the full layer size with the depth flag passed on.
	if (secondaryBuffer != null) {
	    glContext.endFramebuffer(secondaryBuffer, (byte) -63);
	    glContext.bindFramebuffer(primaryBuffer, 1019118875);
	    primaryBuffer.setDrawBuffer(0);
	    secondaryBuffer.setRegion(0, 0, width, height, 0, 0, true,
				      useDepthTexture);
	}
	glContext.saveState();
	glContext.setTextureUnit(0);
	glContext.setTexEnv(1);
	glContext.enableTexturing();
	// Each pass reads textures[src] and writes draw buffer dst, then both indices flip. With three
	// passes, the first reads 0 and writes 1, the second reads 1 and writes 0, and the last reads
	// 0 and goes to screen. src only reaches 1 after one pass, which matches textures[1] existing
	// only when passCount exceeds 1.
	int src = 0;
	int dst = 1;
	AbstractRenderer renderer
	    = (AbstractRenderer) entries.firstCursor((byte) -68);
	while (renderer != null) {
	    // The next entry is fetched before the passes run, so the loop knows whether this renderer
	    // is the last one.
	    AbstractRenderer nextRenderer
		= (AbstractRenderer) entries.nextCursorC(989084505);
	    int n = renderer.getChannelCount();
	    for (int i = 0; i < n; i++) {
		renderer.bindSource(i, textures[src], depthTexture);
		// The final pass of the final renderer ends the framebuffer, resets the translate from
		// drawLayer and draws at offsetX, offsetY. Texture row height is paired with vertex
		// offsetY, so the image is flipped vertically.
		if (nextRenderer == null && i == n - 1) {
		    glContext.endFramebuffer(primaryBuffer, (byte) 8);
		    glContext.translate(0, 0);
		    OpenGL.glBegin(7);
		    // First-unit coordinates run in pixels, from 0 to width and 0 to height. The second
		    // unit gets 0 to 1.
		    OpenGL.glTexCoord2f(0.0F, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
		    OpenGL.glVertex2i(offsetX, offsetY);
		    OpenGL.glTexCoord2f(0.0F, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
		    OpenGL.glVertex2i(offsetX, offsetY + height);
		    OpenGL.glTexCoord2f((float) width, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
		    OpenGL.glVertex2i(offsetX + width, offsetY + height);
		    OpenGL.glTexCoord2f((float) width, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
		    OpenGL.glVertex2i(offsetX + width, offsetY);
		    OpenGL.glEnd();
		} else {
		    // Every other pass fills the whole layer at the origin, drawing into draw buffer dst.
		    primaryBuffer.setDrawBuffer(dst);
		    OpenGL.glBegin(7);
		    OpenGL.glTexCoord2f(0.0F, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
		    OpenGL.glVertex2i(0, 0);
		    OpenGL.glTexCoord2f(0.0F, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
		    OpenGL.glVertex2i(0, height);
		    OpenGL.glTexCoord2f((float) width, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
		    OpenGL.glVertex2i(width, height);
		    OpenGL.glTexCoord2f((float) width, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
		    OpenGL.glVertex2i(width, 0);
		    OpenGL.glEnd();
		}
		renderer.clearEntry(i);
		dst = dst + 1 & 0x1;
		src = src + 1 & 0x1;
	    }
	    renderer = nextRenderer;
	}
	pending = false;
    }

    /**
     * Drops every framebuffer, target and texture reference, so isAvailable turns false and the
     * attach and drawLayer methods return false. Entries stay queued but get refresh, and the size
     * returns to 1.
     */
    void reset() {
	primaryBuffer = null;
	secondaryBuffer = null;
	activeBuffer = null;
	mainTarget = null;
	depthTexture = null;
	textures = null;
	auxTarget = null;
	if (!entries.isEmptyCore(1399472682)) {
	    for (Node2 node = entries.firstCursor((byte) -22);
		 node != entries.head; node = node.next)
		((AbstractRenderer) node).refresh();
	}
	height = 1;
	width = 1;
    }

    /**
     * Runs the same steps as refreshStats.
     */
    void recomputeStats() {
	int sources = 0;
	boolean blocked = false;
	DataType mode = DataType.UNSIGNED_BYTE;
	for (AbstractRenderer renderer
	     = (AbstractRenderer) entries.firstCursor((byte) -99);
	     renderer != null;
	     renderer = (AbstractRenderer) entries.nextCursorC(-1326260952)) {
	    DataType newMode = renderer.getStatus();
	    if (newMode.size * -688464953 > mode.size * -688464953)
		mode = newMode;
	    blocked |= renderer.canSkip();
	    sources += renderer.getChannelCount();
	}
	if (mode != format) {
	    format = mode;
	    textureDirty = true;
	}
	if ((passCount > 2 ? 2 : passCount) != (sources > 2 ? 2 : sources)) {
	    textureDirty = true;
	    passDirty = true;
	}
	if (blocked != useDepthTexture) {
	    useDepthTexture = blocked;
	    mainDirty = true;
	}
	passCount = sources;
    }

    /**
     * Runs the same steps as validate.
     */
    boolean rebuildTargets() {
	if (mainDirty) {
	    if (mainTarget != null) {
		mainTarget.dispose();
		mainTarget = null;
	    }
	    if (depthTexture != null) {
		depthTexture.release();
		depthTexture = null;
	    }
	}
	if (textureDirty) {
	    if (auxTarget != null) {
		auxTarget.dispose();
		auxTarget = null;
	    }
	    if (textures[0] != null) {
		textures[0].release();
		textures[0] = null;
	    }
	    if (textures[1] != null) {
		textures[1].release();
		textures[1] = null;
	    }
	}
	if (mainDirty) {
	    if (secondaryBuffer != null)
		mainTarget = new GlRenderTarget(glContext, ShapeType.SHAPE_6_1,
					      DataType.PACKED, width, height,
					      glContext.drawBufferCount);
	    if (useDepthTexture)
		depthTexture
		    = (new TextureData(glContext, 34037, ShapeType.SHAPE_6_1,
				       DataType.PACKED, width, height));
	    else if (mainTarget == null)
		mainTarget = new GlRenderTarget(glContext, ShapeType.SHAPE_6_1,
					      DataType.PACKED, width, height);
	    mainDirty = false;
	    passDirty = true;
	    bufferDirty = true;
	}
	if (textureDirty) {
	    if (secondaryBuffer != null)
		auxTarget = (new GlRenderTarget
			     (glContext, ShapeType.SHAPE_3_4, format, width,
			      height, glContext.drawBufferCount));
	    textures[0] = new TextureData(glContext, 34037, ShapeType.SHAPE_3_4,
					  format, width, height);
	    textures[1] = passCount > 1 ? new TextureData(glContext, 34037,
							  ShapeType.SHAPE_3_4,
							  format, width, height)
			: null;
	    textureDirty = false;
	    passDirty = true;
	    bufferDirty = true;
	}
	if (passDirty) {
	    if (secondaryBuffer != null) {
		glContext.bindFramebuffer(primaryBuffer, 1019118875);
		primaryBuffer.notifySync(null);
		primaryBuffer.dispatchSync(0, null);
		primaryBuffer.dispatchSync(1, null);
		primaryBuffer.dispatchSync(0, textures[0].getHandle(0));
		primaryBuffer.dispatchSync(1,
					   passCount > 1
					       ? textures[1].getHandle(0) : null);
		if (useDepthTexture)
		    primaryBuffer.notifySync(depthTexture.getLayer(0));
		glContext.endFramebuffer(primaryBuffer, (byte) 61);
		glContext.bindFramebuffer(secondaryBuffer, 1019118875);
		secondaryBuffer.notifySync(null);
		secondaryBuffer.dispatchSync(0, null);
		secondaryBuffer.dispatchSync(0, auxTarget);
		secondaryBuffer.notifySync(mainTarget);
		glContext.endFramebuffer(secondaryBuffer, (byte) 56);
	    } else {
		glContext.bindFramebuffer(primaryBuffer, 1019118875);
		primaryBuffer.notifySync(null);
		primaryBuffer.dispatchSync(0, null);
		primaryBuffer.dispatchSync(1, null);
		primaryBuffer.dispatchSync(0, textures[0].getHandle(0));
		primaryBuffer.dispatchSync(1,
					   passCount > 1
					       ? textures[1].getHandle(0) : null);
		if (useDepthTexture)
		    primaryBuffer.notifySync(depthTexture.getLayer(0));
		else
		    primaryBuffer.notifySync(mainTarget);
		glContext.endFramebuffer(primaryBuffer, (byte) 1);
	    }
	    passDirty = false;
	    bufferDirty = true;
	}
	if (bufferDirty) {
	    glContext.bindFramebuffer(activeBuffer, 1019118875);
	    bufferDirty = !activeBuffer.isEnabled();
	    glContext.endFramebuffer(activeBuffer, (byte) 9);
	}
	return !bufferDirty;
    }

    /**
     * Runs the same steps as drawEntries.
     */
    void drawEntriesLegacy() {
	if (!pending)
	    return;
	if (secondaryBuffer != null) {
	    glContext.endFramebuffer(secondaryBuffer, (byte) 20);
	    glContext.bindFramebuffer(primaryBuffer, 1019118875);
	    primaryBuffer.setDrawBuffer(0);
	    secondaryBuffer.setRegion(0, 0, width, height, 0, 0, true,
				      useDepthTexture);
	}
	glContext.saveState();
	glContext.setTextureUnit(0);
	glContext.setTexEnv(1);
	glContext.enableTexturing();
	int src = 0;
	int dst = 1;
	AbstractRenderer renderer
	    = (AbstractRenderer) entries.firstCursor((byte) -80);
	while (renderer != null) {
	    AbstractRenderer nextRenderer
		= (AbstractRenderer) entries.nextCursorC(328172999);
	    int n = renderer.getChannelCount();
	    for (int i = 0; i < n; i++) {
		renderer.bindSource(i, textures[src], depthTexture);
		if (nextRenderer == null && i == n - 1) {
		    glContext.endFramebuffer(primaryBuffer, (byte) -10);
		    glContext.translate(0, 0);
		    OpenGL.glBegin(7);
		    OpenGL.glTexCoord2f(0.0F, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
		    OpenGL.glVertex2i(offsetX, offsetY);
		    OpenGL.glTexCoord2f(0.0F, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
		    OpenGL.glVertex2i(offsetX, offsetY + height);
		    OpenGL.glTexCoord2f((float) width, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
		    OpenGL.glVertex2i(offsetX + width, offsetY + height);
		    OpenGL.glTexCoord2f((float) width, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
		    OpenGL.glVertex2i(offsetX + width, offsetY);
		    OpenGL.glEnd();
		} else {
		    primaryBuffer.setDrawBuffer(dst);
		    OpenGL.glBegin(7);
		    OpenGL.glTexCoord2f(0.0F, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
		    OpenGL.glVertex2i(0, 0);
		    OpenGL.glTexCoord2f(0.0F, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
		    OpenGL.glVertex2i(0, height);
		    OpenGL.glTexCoord2f((float) width, 0.0F);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
		    OpenGL.glVertex2i(width, height);
		    OpenGL.glTexCoord2f((float) width, (float) height);
		    OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
		    OpenGL.glVertex2i(width, 0);
		    OpenGL.glEnd();
		}
		renderer.clearEntry(i);
		dst = dst + 1 & 0x1;
		src = src + 1 & 0x1;
	    }
	    renderer = nextRenderer;
	}
	pending = false;
    }

    /**
     * Runs the same steps as attach.
     */
    boolean attachOrdered(AbstractRenderer renderer) {
	if (activeBuffer == null)
	    return false;
	if (renderer.isFinished() || renderer.isBlocked()) {
	    entries.linkLast(renderer, (byte) -94);
	    refreshStats();
	    if (validate()) {
		if (width != -1 && height != -1)
		    renderer.applyPosition(width, height);
		renderer.active = true;
		return true;
	    }
	}
	detach(renderer);
	return false;
    }

    /**
     * Runs the same steps as attach.
     */
    boolean attachChecked(AbstractRenderer renderer) {
	if (activeBuffer == null)
	    return false;
	if (renderer.isFinished() || renderer.isBlocked()) {
	    entries.linkLast(renderer, (byte) -112);
	    refreshStats();
	    if (validate()) {
		if (width != -1 && height != -1)
		    renderer.applyPosition(width, height);
		renderer.active = true;
		return true;
	    }
	}
	detach(renderer);
	return false;
    }

    /**
     * Runs the same steps as detach.
     */
    void releaseEntry(AbstractRenderer renderer) {
	renderer.active = false;
	renderer.refresh();
	renderer.unlink(1004966975);
	refreshStats();
    }

    /**
     * Runs the same steps as detach.
     */
    void discardEntry(AbstractRenderer renderer) {
	renderer.active = false;
	renderer.refresh();
	renderer.unlink(788063042);
	refreshStats();
    }

    /**
     * Runs the same steps as detach.
     */
    void clearEntry(AbstractRenderer renderer) {
	renderer.active = false;
	renderer.refresh();
	renderer.unlink(2004995129);
	refreshStats();
    }

    boolean isValid() {
	return activeBuffer != null;
    }
}
