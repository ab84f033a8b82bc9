/*
 * Wraps one final object value so it can be stored as a Node2 entry.
 */
package unnamed;

public class CacheNode extends Node2 {

	public final Object value;

	public CacheNode(Object value) {
		this.value = value;
	}
}
