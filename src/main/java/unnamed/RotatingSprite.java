/*
 * Draws the bound sprite rotated about its centre and advances its angle by the definition's
 * rotation speed on every draw, so it turns over successive frames. The position comes from the
 * context's shape and layout offsets for the sprite size within the viewport, plus the context's
 * size offsets. The static helpers below do separate jobs: releasing a widget's spawned model,
 * pushing values onto script stacks, reading a height value and applying widget bounds from a
 * chosen scene reference.
 */
package unnamed;

public class RotatingSprite extends WidgetBinding {
    /**
     * Kept in raw form and scaled only when it is passed to drawRotated. It starts at 0 and
     * changes only by the per-draw increment.
     */
    int angle;

    @Override
    public void playOnce(boolean active) {
        // The left edge combines the horizontal offset for the sprite width within the viewport
        // with the context's sizeX offset.
        int x = context.shape.computeOffset(target.getWidth(), -341598015 * client.viewportWidth, (byte) -74) + context.sizeX * -307985397;
        int y = context.layout.computeOffset(target.getHeight(), client.viewportHeight * 1051392961, (byte) -100) + context.sizeY * 2003564001;
        // Adding half the sprite's width and height turns the top-left position into the centre
        // that the rotation turns around.
        target.drawRotated(x + target.getWidth() / 2, y + target.getHeight() / 2, 4096, angle * 1172949137);
        // Updated after the draw, so the first frame shows angle 0 and each later frame shows one
        // more step.
        angle += ((Utils) context).rotationSpeed * -337758735;
    }

    RotatingSprite(IndexedCache cache, Utils definition) {
        super(cache, definition);
        angle = 0;
    }

    @Override
    public void playSound(boolean active, int guard) {
        try {
            // Same position, draw and angle step as playOnce, wrapped so a runtime failure is
            // rethrown with a method tag.
            int x = this.context.shape.computeOffset(this.target.getWidth(), -341598015 * client.viewportWidth, (byte) -37) + this.context.sizeX * -307985397;
            int y = this.context.layout.computeOffset(this.target.getHeight(), client.viewportHeight * 1051392961, (byte) -85) + this.context.sizeY * 2003564001;
            this.target.drawRotated(x + this.target.getWidth() / 2, y + this.target.getHeight() / 2, 4096, this.angle * 1172949137);
            this.angle += ((Utils) this.context).rotationSpeed * -337758735;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aaq.k(").append(')').toString());
        }
    }

    public static void resetAnimation(Widget widget, int guard) {
        try {
            // Looks up the location spawned for this widget by its index. When none is found,
            // nothing happens.
            SceneLocation request = (SceneLocation) SceneLocation.spawnCache.lookup(widget.index * 888267637);
            if (request != null) {
                if (null != request.primaryModel) {
                    if (guard == -1526360251)
                        throw new IllegalStateException();
                    // The model is removed from the shared output before the field is cleared,
                    // because once the field is null there is nothing left to remove.
                    OpcodeState.sharedOutput.removeSource(request.primaryModel);
                    request.primaryModel = null;
                }
                // The entry is unlinked even when it had no model, so later lookups no longer find
                // it.
                request.unlink(761625718);
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aaq.o(").append(')').toString());
        }
    }

    static final void pushBoolean(ScriptState state, int guard) {
        try {
            int[] stack = state.intStack;
            // Updates the stack size field first, then uses the resulting size minus one as the
            // slot to write.
            int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            int value;
            if (CameraHelper.enabled) {
                if (guard != 1639732463)
                    return;
                value = 1;
            } else {
                value = 0;
            }
            // Writes CameraHelper.enabled as an int, 1 or 0.
            stack[index] = value;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aaq.uq(").append(')').toString());
        }
    }

    public static int getCounter(byte guard) {
        try {
            return -421029497 * GameStateController.baseHeight;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aaq.g(").append(')').toString());
        }
    }

    static final void pushLocal(ScriptState state, byte guard) {
        try {
            // Reads the operand at the current pc, uses it as an index into longLocals, and writes
            // that value into the slot just above the old top of the long stack.
            state.longStack[(state.longStackSize += 1038383731) * 1519499963 - 1] = state.longLocals[state.intOperands[state.pc * -553311243]];
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aaq.br(").append(')').toString());
        }
    }

    static final void dispatchCallback(ScriptState state, byte guard) {
        try {
            SceneRef selected;
            // useSecondary picks secondaryRef. Otherwise primaryRef is used, and its entry and
            // table are passed on to set the widget bounds.
            if (state.useSecondary) {
                if (guard <= 1) {
                    while (true) {}
                }
                selected = state.secondaryRef;
            } else {
                selected = state.primaryRef;
            }
            SceneRef ref = selected;
            Detector.applyWidgetBounds(ref.entry, ref.table, state, -436101980);
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aaq.cp(").append(')').toString());
        }
    }

}
