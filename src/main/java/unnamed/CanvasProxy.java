/*
 * Canvas that hands its AWT painting to another component. update and paint forward the Graphics
 * to target and wrap any RuntimeException, while paintNow forwards without wrapping. A static
 * helper also resets four shared static fields.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasProxy extends Canvas {

    CanvasProxy(Component target) {
        super();
        this.target = target;
    }

    @Override
    public final void update(Graphics graphics) {
        try {
            target.update(graphics);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aku.update(" + ')');
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        try {
            target.paint(graphics);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aku.paint(" + ')');
        }
    }

    public final void paintNow(Graphics graphics) {
        // There is no try/catch here, so a failure in the target reaches the caller unwrapped.
        target.paint(graphics);
    }

    public static void resetConfig(int value, byte check) {
        try {
            // Only lastActionData depends on the argument; the other three fields get the same
            // fixed values on every call.
            ViewportBounds.lastActionSlot = 1008758707;
            ViewportBounds.lastActionData = value * 186805471;
            GameState.instanceCount = -724591585;
            SettingsStore.flashTimer = 292513476;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aku.cx(" + ')');
        }
    }

    Component target;
}
