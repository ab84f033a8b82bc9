package unnamed;

/**
 * Holds a named entry with a title, a description and two lists of text definitions, all filled in
 * place by one of the read methods from a PacketReader.
 */
public class WidgetDef {
	public String name;
	public String title;
	public String description;
	/**
	 * Null rather than an empty array when the count read was zero, so callers must check before
	 * indexing.
	 */
	public TextDefinition[] items;
	/**
	 * Follows the same null-on-zero rule as items, and the option texts come after all item texts
	 * in the stream.
	 */
	public TextDefinition[] options;

	public static int sequence;

	WidgetDef() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("et.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads three strings, then two unsigned short counts, then that many item texts followed by
	 * that many option texts, each through TextDefinition.readTextsFull; any RuntimeException is
	 * rethrown wrapped by ErrorReporter with a method tag.
	 */
	void read(PacketReader buffer, byte hot) {
		try {
			name = buffer.readString(2096344377);
			title = buffer.readString(1230721662);
			description = buffer.readString(1332698926);
			int itemCount = buffer.readUnsignedShort((byte) 123);
			int optionCount = buffer.readUnsignedShort((byte) 25);
			// A count of zero leaves the array null; for example, counts 2 and 0 give a two-slot
			// items array and null options.
			this.items = itemCount == 0 ? null : new TextDefinition[itemCount];
			TextDefinition[] optionArray;
			if (optionCount == 0) {
				// a hot value of -1 or more never finishes reading
				if (hot >= -1) {
					while (true) {}
				}
				optionArray = null;
			} else {
				optionArray = new TextDefinition[optionCount];
			}
			this.options = optionArray;

			// Items must be read before options because both come from the same sequential buffer.
			for(int idx = 0; idx < itemCount; ++idx) {
				this.items[idx] = new TextDefinition();
				this.items[idx].readTextsFull(buffer, -1495881216);
			}

			for(int idx = 0; idx < optionCount; ++idx) {
				if (hot >= -1) {
					return;
				}
				this.options[idx] = new TextDefinition();
				this.options[idx].readTextsFull(buffer, -1495881216);
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("et.n(").append(')').toString());
		}
	}

	/**
	 * Uses the same layout and order as read: strings, both counts, then items and options; it
	 * takes no extra argument and has no exception wrapping, so errors from the reader propagate
	 * unchanged.
	 */
	void readV2(PacketReader buffer) {
		name = buffer.readString(550052851);
		title = buffer.readString(391709905);
		description = buffer.readString(1637513014);
		int itemCount = buffer.readUnsignedShort((byte) 29);
		int optionCount = buffer.readUnsignedShort((byte) 36);
		this.items = itemCount == 0 ? null : new TextDefinition[itemCount];
		this.options = optionCount == 0 ? null : new TextDefinition[optionCount];

		for(int idx = 0; idx < itemCount; ++idx) {
			this.items[idx] = new TextDefinition();
			this.items[idx].readTextsFull(buffer, -1495881216);
		}

		for(int idx = 0; idx < optionCount; ++idx) {
			this.options[idx] = new TextDefinition();
			this.options[idx].readTextsFull(buffer, -1495881216);
		}

	}

	/**
	 * Reads the same field order as readV2 into the same fields, each list allocated only for a
	 * non-zero count.
	 */
	void readV3(PacketReader buffer) {
		this.name = buffer.readString(1197069094);
		this.title = buffer.readString(1263330520);
		this.description = buffer.readString(919209878);
		int itemCount = buffer.readUnsignedShort((byte) 64);
		int optionCount = buffer.readUnsignedShort((byte) 37);
		this.items = itemCount == 0 ? null : new TextDefinition[itemCount];
		this.options = optionCount == 0 ? null : new TextDefinition[optionCount];

		for(int idx = 0; idx < itemCount; ++idx) {
			this.items[idx] = new TextDefinition();
			this.items[idx].readTextsFull(buffer, -1495881216);
		}

		for(int idx = 0; idx < optionCount; ++idx) {
			this.options[idx] = new TextDefinition();
			this.options[idx].readTextsFull(buffer, -1495881216);
		}

	}

	/**
	 * Picks the secondary scene reference when state.useSecondary is set and the primary one
	 * otherwise, then passes its entry and table, with the state, to
	 * ScriptCommands.applyScriptFlag.
	 */
	static final void dispatchRequest(ScriptState state, short unused) {
		try {
			SceneRef frame = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ScriptCommands.applyScriptFlag(frame.entry, frame.table, state, (byte)60);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("et.gg(").append(')').toString());
		}
	}

	/**
	 * Builds an inline image tag from the id; for example, id 7 gives "<img=7>", and the second
	 * argument is not read.
	 */
	public static String imageTag(int id, int dummy) {
		try {
			return "<img=" + id + ">";
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("et.n(").append(')').toString());
		}
	}

	/**
	 * For dummy values other than -1385584549, returns true when code is 15 or any value from 44
	 * through 53 and false otherwise, testing the codes one comparison at a time.
	 */
	static boolean isFormatCode(int code, int dummy) {
		try {
			if (44 != code) {
				if (dummy == -1385584549) {
					throw new IllegalStateException();
				}
				if (45 != code) {
					if (dummy == -1385584549) {
						throw new IllegalStateException();
					}
					if (46 != code && 47 != code) {
						if (dummy == -1385584549) {
							while (true) {}
						}
						if (48 != code && 49 != code) {
							if (dummy == -1385584549) {
								throw new IllegalStateException();
							}
							if (50 != code) {
								if (dummy == -1385584549) {
									while (true) {}
								}
								if (51 != code) {
									if (dummy == -1385584549) {
										throw new IllegalStateException();
									}
									if (52 != code) {
										if (dummy == -1385584549) {
											while (true) {}
										}
										// This is the last check: code 53 or 15 falls through to
										// true, while 43 or 54 returns false here.
										if (53 != code && 15 != code) {
											return false;
										}
									}
								}
							}
						}
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("et.by(").append(')').toString());
		}
	}
}
