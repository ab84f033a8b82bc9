/*
 * Decodes opcode-driven records from a ByteBuffer2 into a revision value and two parallel int
 * arrays. It also drives the staged load of a scene archive into shared static tables, and turns a
 * throwable into a one-line trace label. Every reading loop ends at a zero opcode and passes each
 * other opcode to readRecord. readRecord and the four single-opcode readers all fill the same
 * fields. loadDefinitions keeps its progress in SceneLoader.loadState and currentKey, so repeated
 * calls resume where the last one stopped.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class ArchiveDefinitionLoader extends LinkedNode implements Definition {

	/**
	 * Number of pairs, stored multiplied by -1624616423; every reader multiplies by -564205015 to
	 * get the count back, so the two constants must change together.
	 */
	public int count = 0;
	/**
	 * Parallel to firstInts: index i of both arrays comes from the same pair in the stream, and
	 * both arrays are sized by the decoded count.
	 */
	public int[] secondInts;
	public int[] firstInts;
	/**
	 * Value of the last opcode 2 read, stored multiplied by 839599933.
	 */
	public int revision = 0;

	ArchiveDefinitionLoader() {
	}

	/**
	 * Consumes one unsigned byte per step until a zero byte and hands each non-zero opcode to
	 * readRecord. The other looping readers, including readBlocksUntilZero, read the same way and
	 * differ only in the constants they pass.
	 */
	void readFooterBlock(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 24);
			if (0 == opcode) {
				break;
			}
			this.readRecord(buffer, opcode, 984793834);
		}
	}

	void readDataBlock(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 9);
			if (opcode == 0) {
				break;
			}
			this.readRecord(buffer, opcode, 734178793);
		}
	}

	void readHeaderBlock(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 97);
			if (0 == opcode) {
				break;
			}
			this.readRecord(buffer, opcode, 198486489);
		}
	}

	void readNameBlock(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 54);
			if (0 == opcode) {
				break;
			}
			this.readRecord(buffer, opcode, 576015807);
		}
	}

	void readTrailerBlock(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 24);
			if (opcode == 0) {
				break;
			}
			this.readRecord(buffer, opcode, 1879942480);
		}
	}

	/**
	 * Opcode 2 reads an unsigned short revision. Opcode 4 reads a one-byte count, then count pairs
	 * of unsigned shorts, first value then second. A count byte of 3 is followed by six shorts (12
	 * bytes) filling indexes 0, 1 and 2. Other opcodes consume no bytes.
	 */
	void readRecord(ByteBuffer2 buffer, int opcode, int guard) {
		try {
			if (opcode == 2) {
				this.revision = buffer.readUnsignedShort(-1967463183) * 839599933;
			} else if (opcode == 4) {
				if (guard <= -61378027) {
					return;
				}
				this.count = buffer.readUnsignedByte((byte) 98) * -1624616423;
				// Both arrays are replaced rather than extended, so a second opcode 4 discards
				// earlier pairs; a count byte of 0 leaves two empty arrays.
				this.firstInts = new int[-564205015 * this.count];
				this.secondInts = new int[-564205015 * this.count];
				for (int i = 0; i < this.count * -564205015; ++i) {
					this.firstInts[i] = buffer.readUnsignedShort(-1967463183);
					this.secondInts[i] = buffer.readUnsignedShort(-1967463183);
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure while reading is rethrown wrapped with this method's tag.
			throw ErrorWrapper.wrap(e, "ael.k(" + ')');
		}
	}

	void readIndexBlock(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 63);
			if (0 == opcode) {
				break;
			}
			this.readRecord(buffer, opcode, 1081193131);
		}
	}

	/**
	 * Handles one opcode the caller has already read, exactly as readRecord does but without a
	 * loop or guard check; readSizeBlock, readSpecialBlock and readFlagBlock match it apart from
	 * the constant given to readUnsignedByte.
	 */
	void readRangeBlock(ByteBuffer2 buffer, int opcode) {
		if (opcode == 2) {
			this.revision =
					buffer.readUnsignedShort(-1967463183) * 839599933;
		} else if (opcode == 4) {
			this.count = buffer.readUnsignedByte((byte) 52) * -1624616423;
			this.firstInts = new int[-564205015 * this.count];
			this.secondInts = new int[-564205015 * this.count];
			for (int index = 0; index < this.count * -564205015; ++index) {
				this.firstInts[index] = buffer.readUnsignedShort(-1967463183);
				this.secondInts[index] = buffer.readUnsignedShort(-1967463183);
			}
		}
	}

	void readSizeBlock(ByteBuffer2 buffer, int opcode) {
		if (opcode == 2) {
			this.revision = buffer.readUnsignedShort(-1967463183) * 839599933;
		} else if (opcode == 4) {
			this.count = buffer.readUnsignedByte((byte) 8) * -1624616423;
			this.firstInts = new int[-564205015 * this.count];
			this.secondInts = new int[-564205015 * this.count];
			for (int i = 0; i < this.count * -564205015; ++i) {
				this.firstInts[i] = buffer.readUnsignedShort(-1967463183);
				this.secondInts[i] = buffer.readUnsignedShort(-1967463183);
			}
		}

	}

	void readSpecialBlock(ByteBuffer2 buffer, int opcode) {
		if (opcode == 2) {
			this.revision = buffer.readUnsignedShort(-1967463183) * 839599933;
		} else if (opcode == 4) {
			this.count =
					buffer.readUnsignedByte((byte) 101) * -1624616423;
			this.firstInts = new int[-564205015 * this.count];
			this.secondInts = new int[-564205015 * this.count];
			for (int j = 0; j < this.count * -564205015; ++j) {
				this.firstInts[j] = buffer.readUnsignedShort(-1967463183);
				this.secondInts[j] = buffer.readUnsignedShort(-1967463183);
			}
		}
	}

	void readBlocksUntilZero(ByteBuffer2 buffer, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 115);
				if (opcode == 0) {
					break;
				}
				this.readRecord(buffer, opcode, 1927456374);
			}
			if (guard == 1722241789) {
				while (true) {

				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ael.n(" + ')');
		}

	}

	void readFlagBlock(ByteBuffer2 buffer, int opcode) {
		if (opcode == 2) {
			this.revision = buffer.readUnsignedShort(-1967463183) * 839599933;
		} else if (opcode == 4) {
			this.count = buffer.readUnsignedByte((byte) 42) * -1624616423;
			this.firstInts = new int[-564205015 * this.count];
			this.secondInts = new int[-564205015 * this.count];
			for (int j = 0; j < this.count * -564205015; ++j) {
				this.firstInts[j] = buffer.readUnsignedShort(-1967463183);
				this.secondInts[j] = buffer.readUnsignedShort(-1967463183);
			}
		}
	}

	/**
	 * Moves a scene archive through REQUESTED, DECODED and READY and returns true only once no
	 * stage is left waiting. A false return leaves the state in place, so the next call with the
	 * same id carries on from there.
	 */
	public static boolean loadDefinitions(int archiveId, int guard) {
		try {
			// The stored key is kept times -678833585 and compared times -2038430545. Either a
			// different id, or the same id with no state yet, resets client state and restarts at
			// REQUESTED.
			if (archiveId == -2038430545 * SceneLoader.currentKey) {
				if (guard != 465499176) {
					while (true) {
					}
				}
				if (null == SceneLoader.loadState) {
					if (guard != 465499176) {
						throw new IllegalStateException();
					}
					ScriptDispatcher.resetClientState(-1566166599);
					SceneLoader.loadState = Loader.REQUESTED;
					SceneLoader.currentKey = archiveId * -678833585;
				}
			} else {
				ScriptDispatcher.resetClientState(-1566166599);
				SceneLoader.loadState = Loader.REQUESTED;
				SceneLoader.currentKey = archiveId * -678833585;
			}
			if (SceneLoader.loadState == Loader.REQUESTED) {
				if (guard != 465499176) {
					throw new IllegalStateException();
				}
				byte[] bytes =
						MeshModel.sharedLoader.getGroupBytes(archiveId, (byte) 1);
				// The group bytes are not available yet, so the state stays REQUESTED and a later
				// call fetches again.
				if (bytes == null) {
					if (guard != 465499176) {
						throw new IllegalStateException();
					}
					return false;
				}
				ByteBuffer2 buffer = new ByteBuffer2(bytes);
				// Section order is fixed by the data. It starts with the header and a byte count
				// of CacheRecords appended to recordCache. Five sections follow, each led by
				// readSmallUnsigned: movement helpers, object slots, world positions, shape
				// tables, components. Changing the order misreads everything after it.
				WorldContext.readHeader(buffer, 104008601);
				int effectRecordCount = buffer.readUnsignedByte((byte) 12);
				for (int i = 0; i < effectRecordCount; ++i) {
					if (guard != 465499176) {
						throw new IllegalStateException();
					}
					SceneLoader.recordCache.linkLast(new CacheRecord(buffer), (byte) -31);
				}
				int scriptCount = buffer.readSmallUnsigned((short) 18579);
				SceneLoader.subEntries = new MovementHelper[scriptCount];
				for (int i = 0; i < scriptCount; ++i) {
					if (guard != 465499176) {
						throw new IllegalStateException();
					}
					SceneLoader.subEntries[i] = new MovementHelper(buffer);
				}
				int patchCount = buffer.readSmallUnsigned((short) -446);
				TileSet.pool = new SceneObjectSlot[patchCount];
				for (int i = 0; i < patchCount; ++i) {
					if (guard != 465499176) {
						throw new IllegalStateException();
					}
					TileSet.pool[i] = new SceneObjectSlot(buffer, i);
				}
				int triggerCount = buffer.readSmallUnsigned((short) -1267);
				PacketReader.entries = new WorldPosition[triggerCount];
				for (int i = 0; i < triggerCount; ++i) {
					PacketReader.entries[i] = new WorldPosition(buffer);
				}
				int displayListCount = buffer.readSmallUnsigned((short) -6781);
				Rectangle2.layouts = new ShapeTable[displayListCount];
				for (int i = 0; i < displayListCount; ++i) {
					if (guard != 465499176) {
						throw new IllegalStateException();
					}
					Rectangle2.layouts[i] = new ShapeTable(buffer);
				}
				int componentCount = buffer.readSmallUnsigned((short) 2883);
				SceneLoader.components = new Task[componentCount];
				for (int i = 0; i < componentCount; ++i) {
					SceneLoader.components[i] = SoundManager.createComponent(buffer, 953231253);
				}
				// DECODED is set only after every section parsed, so a decode exception leaves the
				// state at REQUESTED.
				SceneLoader.loadState = Loader.DECODED;
			}
			if (Loader.DECODED == SceneLoader.loadState) {
				// Slots, components and positions are each checked with no early exit, so every
				// item gets its readiness call on each poll; a single item not ready keeps the
				// result false.
				boolean allReady = true;
				SceneObjectSlot[] patches = TileSet.pool;
				for (int patchIdx = 0; patchIdx < patches.length; ++patchIdx) {
					if (guard != 465499176) {
						while (true) {
						}
					}
					if (!patches[patchIdx].checkModelsLoaded(-1803142971)) {
						if (guard != 465499176) {
							throw new IllegalStateException();
						}
						allReady = false;
					}
				}
				Task[] components = SceneLoader.components;
				for (int compIdx = 0; compIdx < components.length; ++compIdx) {
					if (guard != 465499176) {
						throw new IllegalStateException();
					}
					if (!components[compIdx].isReady(-1292350120)) {
						allReady = false;
					}
				}
				WorldPosition[] triggers = PacketReader.entries;
				for (int triggerIdx = 0; triggerIdx < triggers.length; ++triggerIdx) {
					if (!triggers[triggerIdx].checkReady((short) -25871)) {
						allReady = false;
					}
				}
				if (!allReady) {
					if (guard != 465499176) {
						while (true) {
						}
					}
					return false;
				}
				// Once READY, later calls with the same id skip both stages and return true
				// straight away.
				SceneLoader.loadState = Loader.READY;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ael.n(" + ')');
		}
	}

	// Condenses a stack trace into one line of method names and line numbers
	static String formatThrowable(Throwable error, int guard) throws IOException {
		try {
			// A DefaultWorld is unwrapped to its cause, and its message becomes a prefix ending in
			// " | ".
			String label = "";
			if (error instanceof DefaultWorld) {
				if (guard != -2065754813) {
					throw new IllegalStateException();
				}
				DefaultWorld exception = (DefaultWorld) error;
				label = exception.message + " | ";
				error = exception.cause;
			}
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			error.printStackTrace(printWriter);
			printWriter.close();
			String trace = stringWriter.toString();
			BufferedReader reader = new BufferedReader(new StringReader(trace));
			// The first trace line (exception type and message) is held back and appended at the
			// end after "| ".
			String headerLine = reader.readLine();
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					label = label + "| " + headerLine;
					return label;
				}
				// 40 and 41 are the character codes of "(" and ")"; the search for ")" starts just
				// after the "(".
				int openParen = line.indexOf(40);
				int closeParen = line.indexOf(41, 1 + openParen);
				String methodSection;
				if (openParen != -1) {
					if (guard != -2065754813) {
						while (true) {
						}
					}
					methodSection = line.substring(0, openParen);
				} else {
					methodSection = line;
				}
				methodSection = methodSection.trim();
				// Cutting up to the last space (32) and then the last tab (9) strips the leading
				// "at" and indentation, leaving only the qualified method name.
				methodSection = methodSection.substring(methodSection.lastIndexOf(32) + 1);
				methodSection = methodSection.substring(methodSection.lastIndexOf(9) + 1);
				label = label + methodSection;
				if (openParen != -1) {
					if (guard != -2065754813) {
						throw new IllegalStateException();
					}
					if (closeParen != -1) {
						if (guard != -2065754813) {
							throw new IllegalStateException();
						}
						int javaIndex = line.indexOf(".java:", openParen);
						if (javaIndex >= 0) {
							if (guard != -2065754813) {
								throw new IllegalStateException();
							}
							// javaIndex + 5 lands on the colon, so a frame like a tab then "at
							// a.b.c(Foo.java:42)" becomes "a.b.c:42".
							label = label + line.substring(javaIndex + 5, closeParen);
						}
					}
				}
				// A space separates frames, giving a result like "msg | a.b.c:42 d.e.f:7 |
				// java.lang.RuntimeException: boom".
				label = label + ' ';
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ael.d(" + ')');
		}
	}

}
