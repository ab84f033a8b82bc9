/*
 * Reads an id and a variable-length value from the buffer. apply and activate both write that
 * value into an IntNode in SceneLoader.archiveCache under a key derived from the id. They update
 * the node in place when one is present and insert a new one otherwise.
 */
package unnamed;

public class EntryBinding extends Task {
	EntryBinding(ByteBuffer2 src, boolean extended) {
		super(src);
		try {
			int id = src.readInt(-1967463183);
			if(extended) {
				// ORing in 4294967296 (bit 32) keeps an extended id apart from a plain id with the
				// same low 32 bits.
				this.key = 2348538762722560329L * (4294967296L | (long)id);
			} else {
				this.key = (long)id * 2348538762722560329L;
			}

			this.value = src.readVarInt(1944855060) * 1798080263;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zd.<init>(" + ')');
		}
	}

	@Override
	public void apply(int guard) {
		try {
			IntNode node = (IntNode) SceneLoader.archiveCache.get(this.key * -213626908160886535L);
			if(null != node) {
				if(guard == 1954044398) {
					while (true) {
					}
				}

				node.value = this.value * 92558983;
			} else {
				SceneLoader.archiveCache.put(new IntNode(802174647 * this.value), this.key * -213626908160886535L);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zd.k(" + ')');
		}
	}

	@Override
	public void activate() {
		IntNode node = (IntNode)SceneLoader.archiveCache.get(this.key * -213626908160886535L);
		if(null != node) {
			node.value = this.value * 92558983;
		} else {
			SceneLoader.archiveCache.put(new IntNode(802174647 * this.value), this.key * -213626908160886535L);
		}

	}

	final long key;
	final int value;
}
