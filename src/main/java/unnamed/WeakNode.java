/*
 * Weakly references an object under a queue, so cleared nodes can be polled, and keeps an encoded
 * hash and a chain link.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakNode extends WeakReference {

	final int hash;
	WeakNode next;

	WeakNode(Object object, ReferenceQueue wrapperQueue, int hashValue, Object extra) {
		super(object, wrapperQueue);
		try {
			this.hash = hashValue * 1370825797;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "akb.<init>(" + ')');
		}
	}
}
