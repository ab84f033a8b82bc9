/*
 * Base for effects that sit on one tile but also record a horizontal span, minX to maxX. Each tile
 * query first turns the transform's x and z into tile coordinates by shifting right by the amount
 * derived from data.tileShift. It then reads data.cellVisible, asks data.loader, or calls
 * collectLayers for that single tile; none of these queries read the span fields. Overrides that
 * would link or resize the effect throw IllegalStateException, and the remaining flag and solidity
 * tests answer false.
 */
package unnamed;

public abstract class BaseActor extends Effect {

    /**
     * The plane id and flags are narrowed to byte and the span ends to short, so larger values
     * wrap silently: a startX of 40000 is stored as -25536.
     */
    BaseActor(World world, int x, int y, int z, int planeId, int flags, int startX, int endX) {
        super(world);

        plane = (byte) planeId;
        flagBits = (byte) flags;
        minX = (short) startX;
        maxX = (short) endX;
        setPosition(new Position(x, y, z));
    }

    @Override
    int countObjects(PositionHolder[] holders, byte check) {
        try {
            Position position = this.getTransform().position;
            // The tile coordinate is the world coordinate truncated to int and shifted right; with
            // a shift of 7, x = 1000 gives tile 7. As with any int shift in Java, only the low
            // five bits of the shift amount count.
            int tileX = (int) position.x >> data.tileShift * -1041865637;
            int tileZ = (int) position.z >> data.tileShift * -1041865637;
            // Only the one tile under the position is collected, and collectLayers' count is
            // returned unchanged.
            return collectLayers(tileX, tileZ, holders, -1148862816);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akp.fx(" + ')');
        }
    }

    @Override
    boolean isWalkable(RenderContext context, int check) {
        try {
            Position position = this.getTransform().position;
            int tileX = (int) position.x >> data.tileShift * -1041865637;
            int tileZ = (int) position.z >> data.tileShift * -1041865637;

            // The loader decides from flagBits (passed as the first argument), the tile, and this
            // effect's negated value.
            return data.loader.isBlockVisible(flagBits, tileX, tileZ, getNegatedValue((byte) 19));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akp.gu(" + ')');
        }
    }

    @Override
    boolean hasFlagsB(byte check) {
        try {
            Position position = getTransform().position;
            int tileX = (int) position.x >> data.tileShift * -1041865637;
            int tileZ = (int) position.z >> data.tileShift * -1041865637;

            // Each grid index is the tile minus the base offset plus the radius offset, so the
            // base tile lands at the radius offset. There is no bounds check: a tile farther away
            // than the grid covers throws ArrayIndexOutOfBoundsException, which the catch below
            // wraps.
            return data.cellVisible[data.cellRadius * 414515935 + (tileX - data.baseX * 897436491)][data.cellRadius * 414515935 + (tileZ - data.baseY * 1623802571)];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akp.gi(" + ')');
        }
    }

    @Override
    boolean hasFlagsA() {
        Position position = getTransform().position;
        int tileX = (int) position.x >> data.tileShift * -1041865637;
        int tileZ = (int) position.z >> data.tileShift * -1041865637;
        // Same unchecked grid lookup as hasFlagsB, but an out-of-range tile's exception propagates
        // unwrapped.
        return data.cellVisible[data.cellRadius * 414515935 + (tileX - data.baseX * 897436491)][data.cellRadius * 414515935 + (tileZ - data.baseY * 1623802571)];
    }

    @Override
    int countLayers(PositionHolder[] holders) {
        Position position = getTransform().position;
        int tileX = (int) position.x >> data.tileShift * -1041865637;
        int tileZ = (int) position.z >> data.tileShift * -1041865637;
        // Same single-tile collection as countObjects, without the exception wrapping.
        return collectLayers(tileX, tileZ, holders, -1148862816);
    }

    @Override
    boolean hasFlagsN() {
        Position position = getTransform().position;
        int tileX = (int) position.x >> data.tileShift * -1041865637;
        int tileZ = (int) position.z >> data.tileShift * -1041865637;
        return data.cellVisible[data.cellRadius * 414515935 + (tileX - data.baseX * 897436491)][data.cellRadius * 414515935 + (tileZ - data.baseY * 1623802571)];
    }

    @Override
    final void setHeight(int height) {
        try {
            // Height cannot be set on this kind of effect; the exception is always raised and then
            // wrapped with the method tag.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akp.bd(" + ')');
        }
    }

    @Override
    final void clearLinks() {
        // Thrown directly, so the caller sees a plain IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    final void linkTile(RenderContext context, Effect other, int x, int y, int z, boolean linked, int check) {
        try {
            // Linking to another effect is always refused; the exception is wrapped like
            // setHeight's.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akp.bv(" + ')');
        }
    }

    @Override
    final void linkNeighbor(RenderContext context, Effect other, int x, int y, int z, boolean linked) {
        throw new IllegalStateException();
    }

    @Override
    boolean hasFlagsO() {
        Position position = getTransform().position;
        int tileX = (int) position.x >> data.tileShift * -1041865637;
        int tileZ = (int) position.z >> data.tileShift * -1041865637;
        return data.cellVisible[data.cellRadius * 414515935 + (tileX - data.baseX * 897436491)][data.cellRadius * 414515935 + (tileZ - data.baseY * 1623802571)];
    }

    @Override
    boolean hasTile(RenderContext context) {
        Position position = this.getTransform().position;
        int tileX = (int) position.x >> data.tileShift * -1041865637;
        int tileZ = (int) position.z >> data.tileShift * -1041865637;

        // Same loader test as isWalkable, with only the byte passed to getNegatedValue differing.
        return data.loader.isBlockVisible(flagBits, tileX, tileZ, getNegatedValue((byte) 116));
    }

    @Override
    final boolean hasFlagsI() {
        // This flag and the five that follow are fixed at false and final, so subclasses cannot
        // change them.
        return false;
    }

    @Override
    final boolean hasFlagsJ() {
        return false;
    }

    @Override
    final boolean hasFlagsK() {
        return false;
    }

    @Override
    final boolean hasFlagsL() {
        return false;
    }

    @Override
    final boolean hasFlagsM() {
        return false;
    }

    @Override
    final boolean hasFlagsP() {
        return false;
    }

    @Override
    final boolean isSolid(int check) {
        try {
            // Never solid; a constant return cannot reach the catch.
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akp.bj(" + ')');
        }
    }

    /**
     * Upper end of the span, kept as a short; no method in this class reads it.
     */
    protected short maxX;

    protected short minX;

}
