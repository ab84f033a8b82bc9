/*
 * Implements four match queries for GraphicsSetter by asking CollisionMap2.canMoveRectangle about
 * a size-by-size square at (x, y). Each passes the inherited flagN, flagK, flagD and flagB and its
 * own flags, each multiplied by a constant. The four differ only in the trailing byte they pass,
 * and matchN also wraps runtime exceptions. Two static helpers schedule the NamedNode that
 * lookupOrCreate returns for 22 and a button number, and wrap one archive file in a ByteDump.
 */
package unnamed;

public class FontRegistry extends GraphicsSetter {
    
    /**
     * Read by every match method as flags * -1210258709, the last value passed before the trailing
     * byte.
     */
    int flags;

    @Override
    public boolean matchN(final int size, final int x, final int y, final CollisionMap2 collisionMap, final int guard) {
        try {
            return collisionMap.canMoveRectangle(x, y, size, size, ( this.flagN *-82233497), (this.flagK * 1858274585), ( this.flagD *-580370563), (this.flagB *427630507), ((this.flags *-1210258709)), (byte) -49);
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aew.n(" + ')');
        }
    }
    
    @Override
    public boolean matchK(final int size, final int x, final int y, final CollisionMap2 collisionMap) {
        return collisionMap.canMoveRectangle(x, y, size, size, ( this.flagN *-82233497), (this.flagK * 1858274585), ( this.flagD *-580370563), (this.flagB *427630507), ((this.flags *-1210258709)), (byte) -45);
    }
    
    @Override
    public boolean matchD(final int size, final int x, final int y, final CollisionMap2 collisionMap) {
        return collisionMap.canMoveRectangle(x, y, size, size, ( this.flagN *-82233497), (this.flagK * 1858274585), ( this.flagD *-580370563), (this.flagB *427630507), ((this.flags *-1210258709)), (byte) -17);
    }
    
    @Override
    public boolean matchB(final int size, final int x, final int y, final CollisionMap2 collisionMap) {
        return collisionMap.canMoveRectangle(x, y, size, size, ( this.flagN *-82233497), (this.flagK * 1858274585), ( this.flagD *-580370563), (this.flagB *427630507), ((this.flags *-1210258709)), (byte) -127);
    }
    
    FontRegistry() {
        try {
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aew.<init>(" + ')');
        }
    }

    public static void sendSignal(final int buttonNumber, final int guard) {
        try {
            NamedNode.lookupOrCreate(22, buttonNumber).scheduleSelf((byte)121);
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "aew.o(" + ')');
        }
    }

    public static ByteDump loadImage(final IndexedCache archive, final int groupId, final int fileId, final int guard) {
        try {
            final byte[] b = archive.getFile(groupId, fileId, 981419290);
            // A missing file gives null rather than an empty ByteDump, so callers have to check
            // the result.
            if (null == b) {
                if (guard <= -116067024) {
                    while (true) {}
                }
                return null;
            }
            return new ByteDump(b);
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aew.n(" + ')');
        }
    }
}
