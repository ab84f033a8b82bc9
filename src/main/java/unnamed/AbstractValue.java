/*
 * Declares an abstract linked-list node carrying a scaled capacity and scaled age, whose
 * subclasses supply indexed, default and current values plus softness and validity checks.
 */
package unnamed;

public abstract class AbstractValue extends LinkedNode {
	final int capacity;
	// Kept scaled: read as age * 9043297622262265097L, stepped by += 1040335879513336121L.
	long age;
	
	AbstractValue(int capacity) {
		try {
			this.capacity = capacity * 2088209947;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajd.<init>(" + ')');
		}
	}
	
	abstract Object getValueAt(int index);
	
	abstract Object getDefault();
	
	abstract Object getValue();
	
	abstract boolean isSoft(byte dummy);
	
	abstract boolean isValid();
}
