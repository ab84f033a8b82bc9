/*
 * PathFinder subclass, built with true, whose three callbacks each forward the tile definition and
 * level to ShapeType.drawTile and differ only in the constant third argument.
 */
package unnamed;

public class ShapeSequencer extends PathFinder {
    @Override
    void onSequenceReset(TileDefinition def, int level) {
        ShapeType.drawTile(def, level, 506687045);
    }

    @Override
    void onFrameChanged(TileDefinition def, int level, byte unused) {
        try {
            ShapeType.drawTile(def, level, 1068407115);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "age.f(" + ')');
        }
    }

    public ShapeSequencer() {
        super(true);
    }

    @Override
    void onSequenceChanged(TileDefinition def, int level) {
        ShapeType.drawTile(def, level, -2033222936);
    }
}
