package unnamed;

public class SoundManager {

	long endKey;

	NodeQueue entries;

	long startKey;

	static final int TYPE_NAMED_BYTE = 1;

	static final int TYPE_DESCRIPTOR = 2;

	static final int TYPE_VALUE = 3;

	static final int TYPE_BYTE_FIELDS = 4;

	public void dispatch(SoundBank bank) {
		if (bank.key * -9109469111764941579L == startKey * -5085321415161028513L && 7931144919076951357L * bank.sequence == endKey * 3375970803587171371L) {
			SoundEntry entry = (SoundEntry) entries.firstCursor((byte) -62);
			while (null != entry) {
				entry.apply(bank, (byte) 8);
				entry = (SoundEntry) entries.nextCursorC(-1469770355);
			}
			bank.sequence += 2102148223034698261L;
		} else {
			throw new RuntimeException("");
		}
	}

	void readEntries(ByteBuffer2 buffer, int code) {
		try {
			startKey = 6262821323028200351L * buffer.readLongSplit((byte) 0);
			endKey = 3507843716718221955L * buffer.readLongSplit((byte) -10);
			for (int type = buffer.readUnsignedByte((byte) 124); type != 0; type = buffer.readUnsignedByte((byte) 86)) {
				if (code == 2057727682) {
					while (true) {}
				}
				SoundEntry entry;
				if (type == 1) {
					if (code == 2057727682) {
						throw new IllegalStateException();
					}
					entry = new NamedByteEntry(this);
				} else if (4 == type) {
					if (code == 2057727682) {
						return;
					}
					entry = new ByteFieldsBlock(this);
				} else if (3 == type) {
					if (code == 2057727682) {
						return;
					}
					entry = new ValueEntry(this);
				} else {
					if (2 != type) {
						throw new RuntimeException("");
					}
					if (code == 2057727682) {
						throw new IllegalStateException();
					}
					entry = new SoundDescriptor(this);
				}
				entry.read(buffer, -66745842);
				entries.linkLast(entry, (byte) -51);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gx.n(" + ')');
		}
	}

	public void process(SoundBank bank, int code) {
		try {
			if (bank.key * -9109469111764941579L == startKey * -5085321415161028513L) {
				if (code >= 16711680) {
					throw new IllegalStateException();
				}
				if (7931144919076951357L * bank.sequence == endKey * 3375970803587171371L) {
					SoundEntry entry = (SoundEntry) entries.firstCursor((byte) -11);
					while (null != entry) {
						if (code >= 16711680) {
							throw new IllegalStateException();
						}
						entry.apply(bank, (byte) -2);
						entry = (SoundEntry) entries.nextCursorC(458691932);
					}
					bank.sequence += 2102148223034698261L;
					return;
				}
				if (code >= 16711680) {
					return;
				}
			}
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gx.k(" + ')');
		}
	}

	void readEntriesNoCheck(ByteBuffer2 buffer) {
		startKey = 6262821323028200351L * buffer.readLongSplit((byte) -42);
		endKey = 3507843716718221955L * buffer.readLongSplit((byte) 32);
		for (int type = buffer.readUnsignedByte((byte) 94); type != 0; type = buffer.readUnsignedByte((byte) 106)) {
			SoundEntry entry;
			if (type == 1) {
				entry = new NamedByteEntry(this);
			} else if (4 == type) {
				entry = new ByteFieldsBlock(this);
			} else if (3 == type) {
				entry = new ValueEntry(this);
			} else {
				if (2 != type) {
					throw new RuntimeException("");
				}
				entry = new SoundDescriptor(this);
			}
			entry.read(buffer, -1223760001);
			entries.linkLast(entry, (byte) -78);
		}
	}

	public void runPhase(SoundBank bank) {
		if (bank.key * -9109469111764941579L == startKey * -5085321415161028513L && 7931144919076951357L * bank.sequence == endKey * 3375970803587171371L) {
			SoundEntry entry = (SoundEntry) entries.firstCursor((byte) -15);
			while (null != entry) {
				entry.apply(bank, (byte) -61);
				entry = (SoundEntry) entries.nextCursorC(-1200215826);
			}
			bank.sequence += 2102148223034698261L;
		} else {
			throw new RuntimeException("");
		}
	}

	public void runFinal(SoundBank bank) {
		if (bank.key * -9109469111764941579L == startKey * -5085321415161028513L && 7931144919076951357L * bank.sequence == endKey * 3375970803587171371L) {
			SoundEntry entry = (SoundEntry) entries.firstCursor((byte) -56);
			while (null != entry) {
				entry.apply(bank, (byte) 38);
				entry = (SoundEntry) entries.nextCursorC(896695057);
			}
			bank.sequence += 2102148223034698261L;
		} else {
			throw new RuntimeException("");
		}
	}

	public SoundManager(ByteBuffer2 buffer) {
		try {
			endKey = -3507843716718221955L;
			entries = new NodeQueue();
			readEntries(buffer, -1893077261);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gx.<init>(" + ')');
		}
	}

	static Task createComponent(ByteBuffer2 buffer, int code) {
		try {
			ScriptOpcode opcode = WorldObject.findDefinition(buffer.readUnsignedByte((byte) 109), (short) 255);
			Task task = null;
			switch (-757179515 * opcode.idValue) {
				case 0:
					task = new RegionLoader(buffer, 1, 0);
					break;
				case 1:
					task = new ScriptTask(buffer);
					break;
				case 3:
					task = new RegionLoader(buffer, 1, 1);
					break;
				case 5:
					task = new TimerTask(buffer);
					break;
				case 6:
					task = new MapTask(buffer);
					break;
				case 7:
					task = new RegionLoader(buffer, 0, 1);
					break;
				case 8:
					task = new EffectTrigger(buffer);
					break;
				case 9:
					task = new SceneSetup(buffer);
					break;
				case 10:
					task = new UiRenderer(buffer);
					break;
				case 11:
					task = new CounterTask(buffer);
					break;
				case 12:
					task = new ObjectRenderable(buffer);
					break;
				case 13:
					task = new ClientScriptOps(buffer);
					break;
				case 14:
					task = new RegionLoader(buffer, 0, 0);
					break;
				case 15:
					task = new EntryBinding(buffer, true);
					break;
				case 16:
					task = new WidgetSettingTask(buffer);
					break;
				case 17:
					task = new CopyTask(buffer);
					break;
				case 18:
					task = new WaitTask(buffer);
					break;
				case 19:
					task = new MeshModel(buffer);
					break;
				case 20:
					task = new TextWidget(buffer);
					break;
				case 21:
					task = new ZoneTask(buffer);
					break;
				case 22:
					task = new ModelLoadTask(buffer);
					break;
				case 23:
					task = new EntryBinding(buffer, false);
					break;
				case 24:
					task = new StateTask(buffer);
					break;
				case 25:
					task = new SpriteTask(buffer);
					break;
				case 27:
					task = new SceneObjectTask(buffer);
					break;
				case 28:
					task = new UnitTask(buffer);
					break;
				case 29:
					task = new RouteTask(buffer);
					break;
				case 30:
					task = new LazyResourceTask(buffer);
			}
			return task;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gx.n(" + ')');
		}
	}

	static final void copyStackToLocal(ScriptState script, byte code) {
		try {
			script.longLocals[script.intOperands[-553311243 * script.pc]] = script.longStack[1519499963 * (script.longStackSize -= 1038383731)];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gx.ba(" + ')');
		}
	}

	// Maps ligatures and sharp s to a plain letter, or '\0' when none applies.
	static char foldLigature(char c, byte code) {
		try {
			if ('Æ' == c) {
				return 'E';
			} else if (c == 'æ') {
				return 'e';
			} else if ('ß' == c) {
				if (code >= 0) {
					throw new IllegalStateException();
				}
				return 's';
			} else if ('Œ' == c) {
				if (code >= 0) {
					while (true) {}
				}
				return 'E';
			} else if (c == 'œ') {
				if (code >= 0) {
					throw new IllegalStateException();
				}
				return 'e';
			} else {
				return '\u0000';
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gx.d(" + ')');
		}
	}
}
