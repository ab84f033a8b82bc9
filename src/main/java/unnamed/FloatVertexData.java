/*
 * Holds float samples as sample data. All three length getters report the array length. The two
 * view factories wrap this object in a ModelInstance only when the array is non-null and
 * non-empty, and return null otherwise.
 */
package unnamed;

public class FloatVertexData extends SampleBuffer {

    float[] values;

    @Override
    public int getLength() {
        // A null values array makes this getter, getCount and getSize throw NullPointerException.
        return this.values.length;
    }

    public int getCount() {
        return values.length;
    }

    public int getSize() {
        return values.length;
    }

    @Override
    public Envelope createView(int x, int y, int z) {
        if (this.values != null && this.values.length != 0) {
            return new ModelInstance(this, x, y, z);
        }
        return null;
    }

    public Envelope createSubView(int x, int y, int z) {
        if (this.values != null && this.values.length != 0) {
            return new ModelInstance(this, x, y, z);
        }
        return null;
    }

    float[] getValues() {
        return this.values;
    }

    float[] getValueArray() {
        return this.values;
    }

    /**
     * Width, start and end are stored in inherited fields, each multiplied by a constant.
     */
    FloatVertexData(int width, VorbisDecoder vorbis, float[] values, int startShort, int endShort, boolean flag) {
        this.width = width * 146448349;
        this.values = values;
        this.height = startShort * -210661907;
        this.depth = endShort * 265063339;
        this.flag = flag;
    }
}
