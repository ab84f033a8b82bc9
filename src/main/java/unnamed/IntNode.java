/*
 * Wraps a single int in a list node; the static helper resets all settings and the interface
 * manager, sends a client ping and clears client.pendingUpdate.
 */
package unnamed;

public class IntNode extends Node2 {
	
	public int value;
	
	public IntNode(int value) {
		try {
			this.value = value * 1014206129;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ady.<init>(" + ')');
		}
	}
	
	static final void resetClientState(ScriptState obj, int guard) {
		try {
			ArchiveIndex3.resetAllSettings(892776777);
			client.interfaceManager.reset(2029334911);
			Alignment.sendClientPing((byte) 20);
			client.pendingUpdate = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "ady.aoq(" + ')');
		}
	}
}
