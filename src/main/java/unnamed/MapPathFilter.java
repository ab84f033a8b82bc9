/*
 * Variable that maps an index to an id using two parallel arrays taken from an EntryDefinition.
 * The primary array takes precedence, and secondary ids come back tagged with bit 16. The pick
 * methods instead index those arrays with the current child offset of a SpriteSampleState. Every
 * filter predicate accepts any id.
 */
package unnamed;

public final class MapPathFilter extends AbstractVariable {

    MapPathFilter(SpriteSampleState randomSource, EntryDefinition definition) {
        super(definition);

        this.randomSource = randomSource;
        // The arrays are shared with the definition, not copied, and each must be longer than any
        // index passed to value, code or the pick methods.
        this.primaryIds = definition.keys;
        this.secondaryIds = definition.values;
    }

    /**
     * The current shader of randomSource is used directly as an array index.
     */
    final int pickPrimary() {
        return this.primaryIds[this.randomSource.getChildOffset((byte) 47)];
    }

    final int pickSecondary() {
        return this.secondaryIds[this.randomSource.getChildOffset((byte) 61)];
    }

    @Override
    public final int value(int index) {
        int primary = this.primaryIds[index];
        int secondary = this.secondaryIds[index];

        if (primary != -1) {
            return primary;
        } else if (secondary != -1) {
            // A secondary id is returned with bit 16 set: primary -1 and secondary 5 give 65541. A
            // value of -1 in both arrays yields -1.
            return secondary | 65536;
        } else {
            return -1;
        }
    }

    /**
     * Identical to value.
     */
    @Override
    public final int code(int index) {
        int primary = this.primaryIds[index];
        int secondary = this.secondaryIds[index];

        if (primary != -1) {
            return primary;
        } else if (secondary != -1) {
            return secondary | 65536;
        } else {
            return -1;
        }
    }

    @Override
    public boolean accepts(int id) {
        // This predicate and the four below ignore id and return true.
        return true;
    }

    @Override
    public boolean matches(int id) {
        return true;
    }

    @Override
    public boolean holds(int id) {
        return true;
    }

    @Override
    public boolean test(int id) {
        return true;
    }

    @Override
    public boolean qualifies(int id) {
        return true;
    }

    final int pickSecondaryAlt() {
        return this.secondaryIds[this.randomSource.getChildOffset((byte) 0)];
    }

    final int pickSecondaryOther() {
        return this.secondaryIds[this.randomSource.getChildOffset((byte) -66)];
    }

    SpriteSampleState randomSource;

    int[] primaryIds = null;

    int[] secondaryIds = null;
}
