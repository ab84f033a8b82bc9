/*
 * Holds a Node2 carrying a Position, two integer sizes and a float scale, behind many accessors
 * that return the same few values. Coordinates are cast from the Position's floats to int on each
 * read. Sizes are stored scaled and read back through a multiplier. queueUpdate and readString are
 * static helpers that use no instance state.
 */
package unnamed;

public class PositionHolder extends Node2 {
    /**
     * The constructor creates this Position, and every setter calls set on it in place rather than
     * replacing it.
     */
    public Position position;
    int sizeX;
    float scale;
    /**
     * sizeX and sizeY must be written in the constructor's scaled form, since every getter
     * multiplies them on read.
     */
    int sizeY;

    /**
     * Returns position.y, not x. getXAt, getPlaneX and getLocalX return the same value.
     */
    public final int getX() {
        return (int)this.position.y;
    }

    public void setScale(float scale, byte guard) {
        this.scale = scale;
    }

    public final int getXAt(int guard) {
        return (int)this.position.y;
    }

    /**
     * getZ and getHeight both return position.z truncated to int.
     */
    public final int getZ(int guard) {
        return (int)this.position.z;
    }

    /**
     * getCount, getCapacity and getLength return this same sizeX value.
     */
    public final int getSizeX(byte guard) {
        return this.sizeX * -1561955451;
    }

    public final int getSizeY(int guard) {
        return this.sizeY * 134269383;
    }

    public final float getScaleValue(byte guard) {
        return this.scale;
    }

    public void setScaleFast(float scale) {
        this.scale = scale;
    }

    public void setCoords(int x, int y, int z, byte guard) {
        this.position.set(x, y, z);
    }

    /**
     * getLevelX, getLevel and getDepth all return position.x.
     */
    public final int getLevelX() {
        return (int)this.position.x;
    }

    public final int getLevel() {
        return (int)this.position.x;
    }

    public final int getPlaneX() {
        return (int)this.position.y;
    }

    PositionHolder(int x, int y, int z, int sizeX, int sizeY, float scale) {
        this.position = new Position();
        this.position.set(x, y, z);
        this.sizeX = sizeX * -24933043;
        this.sizeY = sizeY * -1820317705;
        this.scale = scale;
    }

    public final int getLocalX() {
        return (int)this.position.y;
    }

    public final int getHeight() {
        return (int)this.position.z;
    }

    public final int getCount() {
        return this.sizeX * -1561955451;
    }

    public final int getDepth(int guard) {
        return (int)this.position.x;
    }

    public final int getCapacity() {
        return this.sizeX * -1561955451;
    }

    public final float getScale() {
        return this.scale;
    }

    public final int getLength() {
        return this.sizeX * -1561955451;
    }

    /**
     * setPosition, setPositionA through setPositionD, and setCoords all do the same in-place set.
     */
    public void setPosition(int x, int y, int z) {
        this.position.set(x, y, z);
    }

    public void setPositionA(int x, int y, int z) {
        this.position.set(x, y, z);
    }

    public void setPositionB(int x, int y, int z) {
        this.position.set(x, y, z);
    }

    public void setPositionC(int x, int y, int z) {
        this.position.set(x, y, z);
    }

    public void setScaleRaw(float scale) {
        this.scale = scale;
    }

    public void setPositionD(int x, int y, int z) {
        this.position.set(x, y, z);
    }

    /**
     * Builds a 64-bit key with high in the top 32 bits. For example, high 1 and low 5 give
     * 4294967301. low is sign-extended, so a negative low turns the top 32 bits to ones. The key
     * goes to ActionDef.lookupKeyed with 18, and the returned node must be non-null for the
     * requeue and the two scaled writes that follow.
     */
    static void queueUpdate(int low, int high, int primary, int secondary, byte guard) {
        NamedNode node = ActionDef.lookupKeyed(18, (long)high << 32 | low);
        node.requeueCheck(1879395907);
        node.primaryValue = -52267963 * primary;
        node.secondaryValue = secondary * 1404801031;
    }

    /**
     * Reads a length prefix, cuts it to maxLength and decodes that many bytes as CP1252.
     * buffer.position advances by the amount handler.read reports.
     */
    static String readString(ByteBuffer2 buffer, int maxLength, int guard) {
        try {
            int length = buffer.readSmallUnsigned((short)19309);
            // A longer prefix is clamped, so at most maxLength bytes are copied and decoded. For
            // example, a prefix of 300 with maxLength 80 decodes 80.
            if(length > maxLength) {
                if(guard == 65535) {
                    while(true) {
                    }
                }
                length = maxLength;
            }

            byte[] bytes = new byte[length];
            buffer.position += BufferHelper.handler.decodeChecked(buffer.data, buffer.position * -469647615, bytes, 0, length, -213125833) * -377536255;
            return ArchiveIndex.decodeCp1252(bytes, 0, length, (byte) -108);
        } catch (Exception e) {
            // fixed fallback text when the string cannot be read
            return "Cabbage";
        }
    }
}
