/*
 * Holds one object and returns it from every getter, whatever the index. It reports itself as
 * neither soft nor valid.
 */
package unnamed;

public class ObjectWrapper extends AbstractValue {
	Object value;
	
	@Override
	Object getValue() {
		return this.value;
	}
	
	@Override
	Object getDefault() {
		return this.value;
	}
	
	@Override
	boolean isSoft(byte mode) {
		return false;
	}
	
	ObjectWrapper(Object value, int id) {
		super(id);
		this.value = value;
	}
	
	@Override
	Object getValueAt(int index) {
		return this.value;
	}
	
	@Override
	boolean isValid() {
		return false;
	}
}
