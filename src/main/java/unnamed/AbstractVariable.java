/*
 * Holds one definition's kind, secondary kind, name, description and variant number, copied once
 * from an EntryDefinition in the constructor. Several accessors return the same kind field. The
 * index can only be read for the OPCODE_88 kind; any other kind raises BadArgumentException with
 * the lowercased kind name. Four text methods build the same "kind name : description" string. The
 * id and index tests are left to subclasses through the abstract methods.
 */
package unnamed;

public abstract class AbstractVariable extends VariableBase {

    /**
     * Copies each field from definition, and stores variant multiplied by a constant; the index
     * readers multiply by a different constant. Any RuntimeException, for example from a null
     * definition, is rethrown through ErrorWrapper with this constructor's tag.
     */
    AbstractVariable(EntryDefinition definition) {
        try {
            this.type = definition.kind;
            this.name = definition.label;
            this.description = definition.description;
            this.index = definition.variant * 6589637;
            this.secondaryType = definition.subKind;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aig.<init>(" + ')');
        }
    }

    String getName(int dummy) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aig.k(" + ')');
        }
    }

    public DefinitionKind getType() {
        return this.type;
    }

    public abstract boolean matches(int id);

    /**
     * Static and independent of any instance. It looks up the node keyed by nbits in ActionDef and
     * calls requeueCheck on it. Only after that does it store val, times a constant, as the node's
     * primaryValue.
     */
    static void assignProbe(int nbits, int val, int source) {
        try {
            NamedNode desc = ActionDef.lookupKeyed(1, nbits);
            desc.requeueCheck(1879395907);
            desc.primaryValue = val * -52267963;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aig.aw(" + ')');
        }
    }

    public DefinitionKind resolveType(int passThrough) {
        try {
            return this.type;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aig.d(" + ')');
        }
    }

    public DefinitionKind resolveSecondaryType(int passThrough) {
        try {
            return this.secondaryType;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aig.b(" + ')');
        }
    }

    /**
     * For OPCODE_88 this gives the same value as getIndex. For any other kind, param picks the
     * exception: above -238649160 gives BadArgumentException, otherwise IllegalStateException. Any
     * RuntimeException raised here is rethrown via ErrorWrapper.
     */
    public int resolveIndex(int param) {
        try {
            if (this.type == DefinitionKind.OPCODE_88) {
                return this.index * -166646991;
            } else if (param > -238649160) {
                throw new BadArgumentException(this, this.type.toString().toLowerCase());
            } else {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aig.r(" + ')');
        }
    }

    public abstract int value(int index);

    public abstract boolean holds(int id);

    public DefinitionKind kindOf() {
        return this.type;
    }

    public abstract int code(int index);

    public abstract boolean test(int id);

    public abstract boolean accepts(int id);

    public abstract boolean qualifies(int id);

    /**
     * Appends " : description" only when description is non-null and non-empty. So a kind printing
     * as INT, with name hp and no description, gives "INT hp". A null type would throw
     * NullPointerException here.
     */
    public String describe() {
        String result = this.type.toString() + " " + this.name;
        if (null != this.description && !"".equals(this.description)) {
            result = result + " : " + this.description;
        }
        return result;
    }

    public DefinitionKind getSecondaryType() {
        return this.secondaryType;
    }

    public String displayText() {
        String result = this.type.toString() + " " + this.name;
        if (null != this.description && !"".equals(this.description)) {
            result = result + " : " + this.description;
        }
        return result;
    }

    public String summary() {
        String result = this.type.toString() + " " + this.name;
        if (null != this.description && !"".equals(this.description)) {
            result = result + " : " + this.description;
        }
        return result;
    }

    public String toString() {
        try {
            String result = this.type.toString() + " " + this.name;
            if (null != this.description && !"".equals(this.description)) {
                result = result + " : " + this.description;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aig.toString(" + ')');
        }
    }

    /**
     * Unlike resolveIndex, this throws directly for every kind but OPCODE_88, without going
     * through ErrorWrapper.
     */
    public int getIndex() {
        if (this.type != DefinitionKind.OPCODE_88) {
            throw new BadArgumentException(this, this.type.toString().toLowerCase());
        }
        return this.index * -166646991;
    }

    public int indexValue() {
        if (this.type != DefinitionKind.OPCODE_88) {
            throw new BadArgumentException(this, this.type.toString().toLowerCase());
        }
        return this.index * -166646991;
    }

    public DefinitionKind currentKind() {
        return this.type;
    }

    String name;

    String description;

    /**
     * Holds the scaled variant; read it only through getIndex, indexValue or resolveIndex.
     */
    int index;

    DefinitionKind type;

    DefinitionKind secondaryType;

}
