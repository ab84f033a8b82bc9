/*
 * Effect that occupies exactly the one tile under its position on a plane. Every query shifts the
 * transform's x and z down to tile coordinates, then reads data.cellVisible at that tile, calls
 * collectLayers for it, or asks the loader. For the loader, a solid payload on a node found at the
 * tile switches the test to a block check using both objects' negated values. Linking and height
 * changes throw IllegalStateException, and the remaining flag and solidity tests answer false.
 */
package unnamed;

public abstract class SingleTileObject extends Effect {

    /**
     * The plane id and flags are narrowed to byte, so only their low eight bits are kept; e.g. 300
     * becomes 44.
     */
    SingleTileObject(World world, int x, int y, int z, int planeId, int flags) {
        super(world);

        plane = (byte) planeId;
        flagBits = (byte) flags;
        setPosition(new Position(x, y, z));
    }

    @Override
    int countObjects(PositionHolder[] holders, byte check) {
        try {
            Position position = this.getTransform().position;
            int tileX = (int) position.x >> data.tileShift * -1041865637;
            int tileZ = (int) position.z >> data.tileShift * -1041865637;
            // Both the result and the contents of holders come entirely from collectLayers for
            // this single tile.
            return collectLayers(tileX, tileZ, holders, -1148862816);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aky.fx(" + ')');
        }
    }

    @Override
    boolean isWalkable(RenderContext context, int check) {
        try {
            Position position = this.getTransform().position;
            int tileX = (int) position.x >> this.data.tileShift * -1041865637;
            int tileZ = (int) position.z >> this.data.tileShift * -1041865637;
            // Looks up a node at this plane and tile; a null result sends the method to the plain
            // cell test below.
            PooledNode2 node = this.data.findNode(this.plane, tileX, tileZ, 227006178);
            if (null != node) {
                if (check != -1661239025) {
                    while (true) {
                    }
                }
                if (node.payload.solid) {
                    if (check != -1661239025) {
                        while (true) {
                        }
                    }
                    // A solid payload turns visibility into a block test. Its last argument is the
                    // sum of the payload's and this object's negated values, so 3 and 5 give 8.
                    return this.data.loader.isBlockVisible(this.plane, tileX, tileZ, node.payload.getNegatedValue((byte) 88) + this.getNegatedValue((byte) 63));
                }
            }
            // Without a solid node, the loader checks only the cell. The tile coordinates are
            // recomputed here with the same result as tileX and tileZ.
            return this.data.loader.isCellVisible(this.plane, (int) position.x >> this.data.tileShift * -1041865637, (int) position.z >> this.data.tileShift * -1041865637);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aky.gu(" + ')');
        }
    }

    @Override
    boolean hasFlagsB(byte check) {
        try {
            Position position = getTransform().position;
            // Unchecked grid lookup: the column is the tile x minus the base offset plus the
            // radius offset, and the row is built the same way from z. A tile outside the grid
            // throws ArrayIndexOutOfBoundsException, which is wrapped below with the method tag.
            return data.cellVisible[((int) position.x >> this.data.tileShift * -1041865637) - this.data.baseX * 897436491 + this.data.cellRadius * 414515935][((int) position.z >> this.data.tileShift * -1041865637) - 1623802571 * this.data.baseY + 414515935 * this.data.cellRadius];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aky.gi(" + ')');
        }
    }

    @Override
    boolean hasFlagsA() {
        Position position = getTransform().position;
        // Same lookup as hasFlagsB, but an out-of-range exception propagates unwrapped.
        return data.cellVisible[((int) position.x >> this.data.tileShift * -1041865637) - this.data.baseX * 897436491 + this.data.cellRadius * 414515935][((int) position.z >> this.data.tileShift * -1041865637) - 1623802571 * this.data.baseY + 414515935 * this.data.cellRadius];
    }

    @Override
    int countLayers(PositionHolder[] holders) {
        Position position = this.getTransform().position;
        int tileX = (int) position.x >> this.data.tileShift * -1041865637;
        int tileZ = (int) position.z >> this.data.tileShift * -1041865637;
        // The tile is computed the same way as in countObjects, but failures are not wrapped.
        return collectLayers(tileX, tileZ, holders, -1148862816);
    }

    @Override
    boolean hasFlagsN() {
        Position position = getTransform().position;
        // Same unchecked lookup as hasFlagsA.
        return data.cellVisible[((int) position.x >> this.data.tileShift * -1041865637) - this.data.baseX * 897436491 + this.data.cellRadius * 414515935][((int) position.z >> this.data.tileShift * -1041865637) - 1623802571 * this.data.baseY + 414515935 * this.data.cellRadius];
    }

    @Override
    final void setHeight(int height) {
        try {
            // Height cannot be set on a single-tile object; the exception is always thrown and
            // then wrapped.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aky.bd(" + ')');
        }
    }

    @Override
    final void clearLinks() {
        // Thrown directly, without wrapping.
        throw new IllegalStateException();
    }

    @Override
    final void linkTile(RenderContext context, Effect other, int x, int y, int z, boolean linked, int check) {
        try {
            // Linking to another effect is always refused; the exception is wrapped like
            // setHeight's.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aky.bv(" + ')');
        }
    }

    @Override
    final void linkNeighbor(RenderContext context, Effect other, int x, int y, int z, boolean linked) {
        // Refused as well, and the exception is not wrapped.
        throw new IllegalStateException();
    }

    @Override
    boolean hasFlagsO() {
        Position position = getTransform().position;
        // Same unchecked lookup as hasFlagsA.
        return data.cellVisible[((int) position.x >> this.data.tileShift * -1041865637) - this.data.baseX * 897436491 + this.data.cellRadius * 414515935][((int) position.z >> this.data.tileShift * -1041865637) - 1623802571 * this.data.baseY + 414515935 * this.data.cellRadius];

    }

    @Override
    boolean hasTile(RenderContext context) {
        Position position = this.getTransform().position;
        int tileX = (int) position.x >> this.data.tileShift * -1041865637;
        int tileZ = (int) position.z >> this.data.tileShift * -1041865637;
        // Same node rule as isWalkable, without the check argument or the exception wrapping.
        PooledNode2 node = this.data.findNode(this.plane, tileX, tileZ, -1300733973);
        if (null != node && (node.payload.solid)) {
            return this.data.loader.isBlockVisible(this.plane, tileX, tileZ, node.payload.getNegatedValue((byte) 36) + this.getNegatedValue((byte) 72));
        } else {
            return this.data.loader.isCellVisible(this.plane, (int) position.x >> this.data.tileShift * -1041865637, (int) position.z >> this.data.tileShift * -1041865637);
        }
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
            throw ErrorWrapper.wrapException(e, "aky.bj(" + ')');
        }
    }

}
