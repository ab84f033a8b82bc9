/*
 * Declares a fixed set of DefinitionKind constants that each keep a scaled opcode; copyValues and
 * getValues return fresh arrays in one shared order. Most static methods are script handlers that
 * read and write the int stack, operands and arrays of a ScriptState. These handlers move
 * intStackSize by scaled steps, so any new pop or push must use the same constants as the existing
 * handlers. getSceneObject maps world coordinates to a tile and reads the ground height from the
 * scene. addChatMessage builds a label for a Widget and hands it, with a priority and an icon, to
 * DefinitionDecoder2.queueRequest.
 */
package unnamed;

public class DefinitionKind {
	static final DefinitionKind OPCODE_35 = new DefinitionKind(35);
	static final DefinitionKind OPCODE_23 = new DefinitionKind(23);
	public static final DefinitionKind OPCODE_88 = new DefinitionKind(88);
	static final DefinitionKind OPCODE_12 = new DefinitionKind(12);
	static final DefinitionKind OPCODE_94 = new DefinitionKind(94);
	static final DefinitionKind OPCODE_42 = new DefinitionKind(42);
	static final DefinitionKind OPCODE_2 = new DefinitionKind(2);
	static final DefinitionKind OPCODE_19 = new DefinitionKind(19);
	static final DefinitionKind OPCODE_34 = new DefinitionKind(34);
	static final DefinitionKind OPCODE_33 = new DefinitionKind(33);
	static final DefinitionKind OPCODE_36 = new DefinitionKind(36);
	static final DefinitionKind OPCODE_69 = new DefinitionKind(69);
	static final DefinitionKind OPCODE_117 = new DefinitionKind(117);
	static final DefinitionKind OPCODE_54 = new DefinitionKind(54);
	static final DefinitionKind OPCODE_56 = new DefinitionKind(56);
	public static final DefinitionKind OPCODE_123 = new DefinitionKind(123);
	static final DefinitionKind OPCODE_119 = new DefinitionKind(119);
	static final DefinitionKind OPCODE_96 = new DefinitionKind(96);
	static final DefinitionKind OPCODE_64 = new DefinitionKind(64);
	static final DefinitionKind OPCODE_79 = new DefinitionKind(79);
	static final DefinitionKind OPCODE_24 = new DefinitionKind(24);
	static final DefinitionKind OPCODE_4 = new DefinitionKind(4);
	static final DefinitionKind OPCODE_3 = new DefinitionKind(3);
	static final DefinitionKind OPCODE_75 = new DefinitionKind(75);
	static final DefinitionKind OPCODE_70 = new DefinitionKind(70);
	public static final DefinitionKind OPCODE_77 = new DefinitionKind(77);
	public static final DefinitionKind OPCODE_0 = new DefinitionKind(0);
	static final DefinitionKind OPCODE_113 = new DefinitionKind(113);
	static final DefinitionKind OPCODE_14 = new DefinitionKind(14);
	static final DefinitionKind OPCODE_40 = new DefinitionKind(40);
	static final DefinitionKind OPCODE_29 = new DefinitionKind(29);
	static final DefinitionKind OPCODE_44 = new DefinitionKind(44);
	static final DefinitionKind OPCODE_5 = new DefinitionKind(5);
	public static final DefinitionKind OPCODE_13 = new DefinitionKind(13);
	static final DefinitionKind OPCODE_76 = new DefinitionKind(76);
	static final DefinitionKind OPCODE_65 = new DefinitionKind(65);
	static final DefinitionKind OPCODE_37 = new DefinitionKind(37);
	static final DefinitionKind OPCODE_9 = new DefinitionKind(9);
	static final DefinitionKind OPCODE_85 = new DefinitionKind(85);
	static final DefinitionKind OPCODE_49 = new DefinitionKind(49);
	static final DefinitionKind OPCODE_11 = new DefinitionKind(11);
	static final DefinitionKind OPCODE_78 = new DefinitionKind(78);
	static final DefinitionKind OPCODE_26 = new DefinitionKind(26);
	public static final DefinitionKind OPCODE_52 = new DefinitionKind(52);
	static final DefinitionKind OPCODE_82 = new DefinitionKind(82);
	static final DefinitionKind OPCODE_22 = new DefinitionKind(22);
	static final DefinitionKind OPCODE_91 = new DefinitionKind(91);
	static final DefinitionKind OPCODE_74 = new DefinitionKind(74);
	static final DefinitionKind OPCODE_86 = new DefinitionKind(86);
	static final DefinitionKind OPCODE_97 = new DefinitionKind(97);
	static final DefinitionKind OPCODE_98 = new DefinitionKind(98);
	static final DefinitionKind OPCODE_110 = new DefinitionKind(110);
	static final DefinitionKind OPCODE_106 = new DefinitionKind(106);
	static final DefinitionKind OPCODE_18 = new DefinitionKind(18);
	static final DefinitionKind OPCODE_116 = new DefinitionKind(116);
	static final DefinitionKind OPCODE_8 = new DefinitionKind(8);
	static final DefinitionKind OPCODE_105 = new DefinitionKind(105);
	static final DefinitionKind OPCODE_17 = new DefinitionKind(17);
	static final DefinitionKind OPCODE_16 = new DefinitionKind(16);
	static final DefinitionKind OPCODE_45 = new DefinitionKind(45);
	static final DefinitionKind OPCODE_92 = new DefinitionKind(92);
	static final DefinitionKind OPCODE_80 = new DefinitionKind(80);
	static final DefinitionKind OPCODE_81 = new DefinitionKind(81);
	static final DefinitionKind OPCODE_30 = new DefinitionKind(30);
	static final DefinitionKind OPCODE_50 = new DefinitionKind(50);
	static final DefinitionKind OPCODE_102 = new DefinitionKind(102);
	static final DefinitionKind OPCODE_68 = new DefinitionKind(68);
	static final DefinitionKind OPCODE_90 = new DefinitionKind(90);
	static final DefinitionKind OPCODE_63 = new DefinitionKind(63);
	public static final DefinitionKind OPCODE_114 = new DefinitionKind(114);
	static final DefinitionKind OPCODE_118 = new DefinitionKind(118);
	static final DefinitionKind OPCODE_21 = new DefinitionKind(21);
	static final DefinitionKind OPCODE_73 = new DefinitionKind(73);
	static final DefinitionKind OPCODE_66 = new DefinitionKind(66);
	static final DefinitionKind OPCODE_20 = new DefinitionKind(20);
	static final DefinitionKind OPCODE_59 = new DefinitionKind(59);
	static final DefinitionKind OPCODE_109 = new DefinitionKind(109);
	static final DefinitionKind OPCODE_27 = new DefinitionKind(27);
	static final DefinitionKind OPCODE_15 = new DefinitionKind(15);
	static final DefinitionKind OPCODE_55 = new DefinitionKind(55);
	static final DefinitionKind OPCODE_61 = new DefinitionKind(61);
	static final DefinitionKind OPCODE_51 = new DefinitionKind(51);
	static final DefinitionKind OPCODE_100 = new DefinitionKind(100);
	static final DefinitionKind OPCODE_89 = new DefinitionKind(89);
	static final DefinitionKind OPCODE_93 = new DefinitionKind(93);
	static final DefinitionKind OPCODE_58 = new DefinitionKind(58);
	static final DefinitionKind OPCODE_72 = new DefinitionKind(72);
	static final DefinitionKind OPCODE_48 = new DefinitionKind(48);
	static final DefinitionKind OPCODE_108 = new DefinitionKind(108);
	static final DefinitionKind OPCODE_1 = new DefinitionKind(1);
	static final DefinitionKind OPCODE_67 = new DefinitionKind(67);
	static final DefinitionKind OPCODE_111 = new DefinitionKind(111);
	static final DefinitionKind OPCODE_84 = new DefinitionKind(84);
	static final DefinitionKind OPCODE_41 = new DefinitionKind(41);
	static final DefinitionKind OPCODE_38 = new DefinitionKind(38);
	static final DefinitionKind OPCODE_43 = new DefinitionKind(43);
	static final DefinitionKind OPCODE_104 = new DefinitionKind(104);
	static final DefinitionKind OPCODE_31 = new DefinitionKind(31);
	static final DefinitionKind OPCODE_99 = new DefinitionKind(99);
	static final DefinitionKind OPCODE_25 = new DefinitionKind(25);
	static final DefinitionKind OPCODE_57 = new DefinitionKind(57);
	static final DefinitionKind OPCODE_83 = new DefinitionKind(83);
	static final DefinitionKind OPCODE_115 = new DefinitionKind(115);
	static final DefinitionKind OPCODE_71 = new DefinitionKind(71);
	static final DefinitionKind OPCODE_46 = new DefinitionKind(46);
	static final DefinitionKind OPCODE_103 = new DefinitionKind(103);
	static final DefinitionKind OPCODE_120 = new DefinitionKind(120);
	static final DefinitionKind OPCODE_101 = new DefinitionKind(101);
	static final DefinitionKind OPCODE_6 = new DefinitionKind(6);
	static final DefinitionKind OPCODE_7 = new DefinitionKind(7);
	static final DefinitionKind OPCODE_121 = new DefinitionKind(121);
	static final DefinitionKind OPCODE_32 = new DefinitionKind(32);
	static final DefinitionKind OPCODE_47 = new DefinitionKind(47);
	static final DefinitionKind OPCODE_112 = new DefinitionKind(112);
	static final DefinitionKind OPCODE_107 = new DefinitionKind(107);
	static final DefinitionKind OPCODE_53 = new DefinitionKind(53);
	static final DefinitionKind OPCODE_60 = new DefinitionKind(60);
	static final DefinitionKind OPCODE_87 = new DefinitionKind(87);
	static final DefinitionKind OPCODE_95 = new DefinitionKind(95);
	static final DefinitionKind OPCODE_28 = new DefinitionKind(28);
	public static final DefinitionKind OPCODE_39 = new DefinitionKind(39);
	static final DefinitionKind OPCODE_122 = new DefinitionKind(122);
	static final DefinitionKind OPCODE_62 = new DefinitionKind(62);
	static final DefinitionKind OPCODE_124 = new DefinitionKind(124);
	static final DefinitionKind OPCODE_10 = new DefinitionKind(10);
	/**
	 * Holds the constructor argument multiplied by 1063541409 with int wraparound, not the raw
	 * value, so any reader has to account for that factor.
	 */
	public final int opcode;
	/**
	 * Returns a new array on every call, so a caller may modify it freely. getValues builds an
	 * array in the identical order, which starts with OPCODE_60 and does not follow declaration
	 * order.
	 */
	static DefinitionKind[] copyValues() {
		return (new DefinitionKind[] { OPCODE_60, OPCODE_23, OPCODE_88, OPCODE_12, OPCODE_94, OPCODE_67, OPCODE_72, OPCODE_19, OPCODE_34, OPCODE_33, OPCODE_36, OPCODE_20, OPCODE_117, OPCODE_54, OPCODE_56, OPCODE_55, OPCODE_119, OPCODE_96, OPCODE_64, OPCODE_79, OPCODE_24, OPCODE_4, OPCODE_3, OPCODE_75, OPCODE_114, OPCODE_77, OPCODE_0, OPCODE_13, OPCODE_18, OPCODE_99, OPCODE_29, OPCODE_44, OPCODE_25, OPCODE_31, OPCODE_69, OPCODE_65, OPCODE_37, OPCODE_95, OPCODE_97, OPCODE_49, OPCODE_11, OPCODE_39, OPCODE_35, OPCODE_52, OPCODE_5, OPCODE_22, OPCODE_91, OPCODE_87, OPCODE_86, OPCODE_98, OPCODE_93, OPCODE_110, OPCODE_106, OPCODE_40, OPCODE_61, OPCODE_8, OPCODE_85, OPCODE_17, OPCODE_16, OPCODE_45, OPCODE_38, OPCODE_57, OPCODE_81, OPCODE_42, OPCODE_50, OPCODE_26, OPCODE_68, OPCODE_90, OPCODE_120, OPCODE_63, OPCODE_123, OPCODE_21, OPCODE_73, OPCODE_66, OPCODE_115, OPCODE_59, OPCODE_30, OPCODE_27, OPCODE_15, OPCODE_74, OPCODE_76, OPCODE_51, OPCODE_100, OPCODE_89, OPCODE_122, OPCODE_58, OPCODE_109, OPCODE_48, OPCODE_108, OPCODE_1, OPCODE_70, OPCODE_111, OPCODE_84, OPCODE_41, OPCODE_102, OPCODE_43, OPCODE_104, OPCODE_105, OPCODE_113, OPCODE_116, OPCODE_9, OPCODE_83, OPCODE_80, OPCODE_71, OPCODE_46, OPCODE_103, OPCODE_118, OPCODE_101, OPCODE_6, OPCODE_7, OPCODE_121, OPCODE_32, OPCODE_14, OPCODE_112, OPCODE_107, OPCODE_53, OPCODE_2, OPCODE_92, OPCODE_78, OPCODE_28, OPCODE_82, OPCODE_47, OPCODE_62, OPCODE_124, OPCODE_10 });
	}
	DefinitionKind(int value) {
		try {
			this.opcode = value * 1063541409;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "eh.<init>(" + ')');
		}
	}
	static DefinitionKind[] getValues() {
		return (new DefinitionKind[] { OPCODE_60, OPCODE_23, OPCODE_88, OPCODE_12, OPCODE_94, OPCODE_67, OPCODE_72, OPCODE_19, OPCODE_34, OPCODE_33, OPCODE_36, OPCODE_20, OPCODE_117, OPCODE_54, OPCODE_56, OPCODE_55, OPCODE_119, OPCODE_96, OPCODE_64, OPCODE_79, OPCODE_24, OPCODE_4, OPCODE_3, OPCODE_75, OPCODE_114, OPCODE_77, OPCODE_0, OPCODE_13, OPCODE_18, OPCODE_99, OPCODE_29, OPCODE_44, OPCODE_25, OPCODE_31, OPCODE_69, OPCODE_65, OPCODE_37, OPCODE_95, OPCODE_97, OPCODE_49, OPCODE_11, OPCODE_39, OPCODE_35, OPCODE_52, OPCODE_5, OPCODE_22, OPCODE_91, OPCODE_87, OPCODE_86, OPCODE_98, OPCODE_93, OPCODE_110, OPCODE_106, OPCODE_40, OPCODE_61, OPCODE_8, OPCODE_85, OPCODE_17, OPCODE_16, OPCODE_45, OPCODE_38, OPCODE_57, OPCODE_81, OPCODE_42, OPCODE_50, OPCODE_26, OPCODE_68, OPCODE_90, OPCODE_120, OPCODE_63, OPCODE_123, OPCODE_21, OPCODE_73, OPCODE_66, OPCODE_115, OPCODE_59, OPCODE_30, OPCODE_27, OPCODE_15, OPCODE_74, OPCODE_76, OPCODE_51, OPCODE_100, OPCODE_89, OPCODE_122, OPCODE_58, OPCODE_109, OPCODE_48, OPCODE_108, OPCODE_1, OPCODE_70, OPCODE_111, OPCODE_84, OPCODE_41, OPCODE_102, OPCODE_43, OPCODE_104, OPCODE_105, OPCODE_113, OPCODE_116, OPCODE_9, OPCODE_83, OPCODE_80, OPCODE_71, OPCODE_46, OPCODE_103, OPCODE_118, OPCODE_101, OPCODE_6, OPCODE_7, OPCODE_121, OPCODE_32, OPCODE_14, OPCODE_112, OPCODE_107, OPCODE_53, OPCODE_2, OPCODE_92, OPCODE_78, OPCODE_28, OPCODE_82, OPCODE_47, OPCODE_62, OPCODE_124, OPCODE_10 });
	}
	/**
	 * Replaces the top int in place without moving intStackSize. The top value is used as a
	 * definition id and is overwritten with that definition's minLevel times 1606075471. Example:
	 * with 7 on top, the slot ends up holding the scaled minLevel of definition 7.
	 */
	static void transformTopValue(ScriptState state, int unused) {
		try {
			state.intStack[1830323725 * state.intStackSize - 1] = (ModelStore.definitionStore.getDefinition(state.intStack[1830323725 * state.intStackSize - 1], 911917926).minLevel * 1606075471);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "eh.s(" + ')');
		}
	}
	/**
	 * Pops one key and uses it twice: whole, to fetch a cached widget entry, and shifted right by
	 * 16, to index ObjectRegistry.cachedEntries. Example: key 0x00050003 selects cachedEntries[5].
	 * The shift is arithmetic, so a negative key gives a negative index and an exception that
	 * ErrorWrapper rewraps.
	 */
	static final void invokeScript(ScriptState state, byte unused) {
		try {
			int scriptKey = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ScheduleQueue.applyFlagFromStack(
					OpcodeMapper.getCachedEntry(scriptKey, (short) -27060),
					ObjectRegistry.cachedEntries[scriptKey >> 16], state, -950889481);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "eh.fa(" + ')');
		}
	}
	/**
	 * Converts world coordinates to a tile and returns the ground height there, or 0 when no scene is
	 * loaded or the tile is off the map.
	 */
	public static final int getSceneObject(int x, int y, int plane, int guard) {
		try {
			if (client.worldView.getScene((byte) -110) == null)
				return 0;
			// Each tile spans 512 world units (a shift by 9), so x = 1300 gives tileX 2. Negative
			// coordinates give negative tiles, which the next check rejects.
			int tileX = x >> 9;
			int tileY = y >> 9;
			if (tileX >= 0 && tileY >= 0) {
				if (guard <= -1497946336)
					for (;;) {
					}
				// Valid tile indices run from 0 to size - 1 on each axis. Anything beyond that
				// falls through to the final return of 0.
				if (tileX <= client.worldView.getSizeX(-1903113868) - 1) {
					if (guard <= -1497946336)
						for (;;) {
						}
					if (tileY <= client.worldView.getSizeY((byte) -57) - 1) {
						int level = plane;
						// When the tile's level 1 collision flags have bit 2 set, the height is
						// read from the plane above. Plane 3 is never raised, which keeps the
						// index within the levels array.
						if (level < 3 && (0 != (client.worldView.getCollisionMap((byte) 42).flags[1][tileX][tileY] & 2))) {
							if (guard <= -1497946336)
								throw new IllegalStateException();
							++level;
						}
						// getHeight is given the original world x and y, not the tile indices
						// computed above.
						return client.worldView.getScene((byte) -88).heightMaps[level].getHeight(x, y,
								-690666721);
					}
					if (guard <= -1497946336)
						throw new IllegalStateException();
				}
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "eh.io(" + ')');
		}
	}
	/**
	 * Pops a widget key and pushes that widget's spriteId, so stack depth ends where it started.
	 */
	static final void pushSpriteId(ScriptState state, int unused) {
		try {
			WidgetNode widget = OpcodeMapper
					.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -10819);
			// The push step lands in the same slot the key was read from and replaces it with the
			// sprite id times 1099130879.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (widget.spriteId * 1099130879);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "eh.rs(" + ')');
		}
	}
	/**
	 * Consumes two ints in one size adjustment: the slot at the new size holds a definition id,
	 * and the slot after it holds a 1-based index that the subtraction makes 0-based (1 becomes
	 * 0). The definition comes from SceneryDefinition.spriteCache. The value from tertiaryOpOr is
	 * then pushed, so one slot replaces the two.
	 */
	static final void invokeWidgetMethod(ScriptState state, int unused) {
		try {
			state.intStackSize -= 688681354;
			int definitionId = state.intStack[state.intStackSize * 1830323725];
			int index = state.intStack[1 + 1830323725 * state.intStackSize] - 1;
			ItemDefinition definition = SceneryDefinition.spriteCache.getObjectDef(definitionId, -1589947184);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = definition.tertiaryOpOr(index,
					-1107064252);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "eh.abe(" + ')');
		}
	}
	/**
	 * The current operand packs two values: the high 16 bits select the array and the low 16 bits
	 * give its type. Example: operand 0x00030069 gives arrayId 3 and arrayType 105, so the fill
	 * value is 0; any other type fills with -1. The length is popped from the int stack.
	 */
	static final void allocIntArray(ScriptState state, int guard) {
		try {
			int arrayId = state.intOperands[-553311243 * state.pc] >> 16;
			int arrayType = state.intOperands[state.pc * -553311243] & 0xffff;
			int length = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if (length >= 0) {
				if (guard <= 199356360)
					throw new IllegalStateException();
				// Only lengths from 0 to 5000 are accepted. The method records the length and
				// overwrites the first length entries without allocating, so arrays[arrayId] must
				// already hold at least that many elements. Entries past length keep their old
				// values.
				if (length <= 5000) {
					state.arrayLengths[arrayId] = length;
					int fill = -1;
					if (arrayType == 105) {
						if (guard <= 199356360)
							for (;;) {
							}
						fill = 0;
					}
					for (int i = 0; i < length; i++) {
						if (guard <= 199356360)
							return;
						state.arrays[arrayId][i] = fill;
					}
					return;
				}
				if (guard <= 199356360)
					return;
			}
			// Reached for a negative length or one above 5000; the catch below rewraps this plain
			// RuntimeException.
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "eh.ad(" + ')');
		}
	}
	/**
	 * Builds one display string for target and queues it through DefinitionDecoder2.queueRequest,
	 * either once per filled chatNames slot or, when quiet is true, once with the 13421772 tag.
	 * For the local player it queues at most a single bannerText entry.
	 */
	static void addChatMessage(Widget target, boolean quiet, int guard) {
		try {
			// Once the scaled GameFlags.entryCount reaches 406, the method returns before building
			// or queuing anything.
			if (GameFlags.entryCount * -1730061177 >= 406) {
				if (guard != 1830323725) {
					for (;;) {
					}
				}
				return;
			}
			String text;
			// For the local player, one entry is queued only when chatEnabled is true and bit 0x10
			// of the scaled ArchiveReader.sequence is set. The method returns here either way and
			// skips all slot entries.
			if (Player.localPlayer == target) {
				if (client.chatEnabled && (-1457151461 * ArchiveReader.sequence & 0x10) != 0) {
					if (guard != 1830323725)
						throw new IllegalStateException();
					DefinitionDecoder2.queueRequest(client.chatName,
							client.chatPrefix + " " + TextMarkup.arrow + " " + Justification.toColorTag(16777215, (byte) 7)
									+ Localization.bannerText.translate(BuildFlags.textSource, (byte) -75),
							1609732249 * FrameState.pendingIndex, 16, -1, 0L, 0, 0, true, false,
							888267637 * target.index, false, 138495834);
				}
				return;
			}
			// overheadIcon picks the text. A value of 0 builds a colored level label, -1 uses the
			// bare display name, and any other value appends levelText and the icon value in
			// parentheses.
			if (-1051612789 * target.overheadIcon == 0) {
				if (guard != 1830323725)
					throw new IllegalStateException();
				int showColor = 1;
				// showColor stays 1 unless both hit splat types are set (not -1) and the level gap
				// exceeds the smaller of the two. Example: splat types 10 and 15 give a range of
				// 10; levels 50 and 63 differ by 13, so showColor becomes 0 and the fixed 16777215
				// tag replaces the difference color.
				if (1636348153 * Player.localPlayer.hitSplatType != -1
						&& target.hitSplatType * 1636348153 != -1) {
					if (guard != 1830323725)
						throw new IllegalStateException();
					int smallerSplat;
					if (Player.localPlayer.hitSplatType * 1636348153 < target.hitSplatType * 1636348153)
						if (guard != 1830323725)
							return;
						else
							smallerSplat = 1636348153 * Player.localPlayer.hitSplatType;
					else
						smallerSplat = 1636348153 * target.hitSplatType;
					int range = smallerSplat;
					// The sign is dropped below, so it does not matter which player has the higher
					// level.
					int levelDiff = -954893785 * Player.localPlayer.level - -954893785 * target.level;
					if (levelDiff < 0)
						if (guard != 1830323725)
							return;
						else
							levelDiff = -levelDiff;
					if (levelDiff > range)
						if (guard != 1830323725)
							for (;;) {
							}
						else
							showColor = 0;
				}
				String label;
				// The label in front of the level is shortText when gameMode is CONNECTED and
				// defaultText otherwise.
				if (client.gameMode == Status.CONNECTED) {
					if (guard != 1830323725)
						for (;;) {
						}
					label = Localization.shortText.translate(BuildFlags.textSource, (byte) -13);
				} else
					label = Localization.defaultText.translate(BuildFlags.textSource, (byte) 72);
				String levelLabel = label;
				// When level is at least hitPoints, the text is the name, the color, and then the
				// label and level in parentheses. Otherwise the gap between hitPoints and level is
				// appended after a plus sign. Example: level 40 and hitPoints 45 give the level
				// part 40+5.
				if (-954893785 * target.level >= 1806927237 * target.hitPoints) {
					if (guard != 1830323725)
						for (;;) {
						}
					text = target.getDisplayName(true, 1801078147) + (showColor != 0
							? GeneralUtil.getDiffColor(target.level * -954893785, -954893785 * Player.localPlayer.level,
									-1800128734)
							: Justification.toColorTag(16777215, (byte) -37))
							+ TextMarkup.openParen + levelLabel + -954893785 * target.level + TextMarkup.closeParen;
				} else {
					StringBuilder builder = new StringBuilder().append(target.getDisplayName(true, 685342500));
					String colorTag;
					if (showColor != 0) {
						if (guard != 1830323725)
							return;
						colorTag = GeneralUtil.getDiffColor(target.level * -954893785,
								-954893785 * Player.localPlayer.level, -1031708712);
					} else
						colorTag = Justification.toColorTag(16777215, (byte) -117);
					text = builder.append(colorTag).append(TextMarkup.openParen).append(levelLabel)
							.append(-954893785 * target.level)
							.append("+").append(1806927237 * target.hitPoints - target.level * -954893785)
							.append(TextMarkup.closeParen)
							.toString();
				}
			} else if (-1051612789 * target.overheadIcon == -1)
				text = target.getDisplayName(true, 79161561);
			else
				text = target.getDisplayName(true, 640749304) + TextMarkup.openParen
						+ Localization.levelText.translate(BuildFlags.textSource, (byte) -33)
						+ -1051612789 * target.overheadIcon
						+ TextMarkup.closeParen;
			// An extra entry combining chatName, chatPrefix, the arrow and the text is queued only
			// when chat is enabled, quiet is false and bit 8 of the scaled sequence is set. It
			// passes 15 where the local-player entry passes 16.
			if (client.chatEnabled) {
				if (guard != 1830323725)
					throw new IllegalStateException();
				if (!quiet) {
					if (guard != 1830323725)
						return;
					if (0 != (-1457151461 * ArchiveReader.sequence & 8)) {
						if (guard != 1830323725)
							for (;;) {
							}
						DefinitionDecoder2.queueRequest(client.chatName,
								client.chatPrefix + " " + TextMarkup.arrow + " " + Justification.toColorTag(16777215, (byte) -5)
										+ text,
								1609732249 * FrameState.pendingIndex, 15, -1, 888267637 * target.index, 0, 0, true, false,
								888267637 * target.index, false, 138495834);
					}
				}
			}
			// When quiet is false, every named slot gets an entry. When quiet is true, a single
			// entry is queued instead, with the 13421772 tag before the text and an empty second
			// string.
			if (!quiet) {
				if (guard != 1830323725)
					throw new IllegalStateException();
				// Slots are visited from 7 down to 0, and each non-null name yields one queued
				// entry, so up to eight entries are added in that order.
				for (int slot = 7; slot >= 0; slot--) {
					if (null != client.chatNames[slot]) {
						if (guard != 1830323725)
							throw new IllegalStateException();
						int bonus = 0;
						// bonus ends as 0 or 2000. The block settles it on its own only in
						// LOGGED_IN mode, when the slot name equals headingText ignoring case. In
						// that case, nameFlag with a higher target level sets 2000. Then, if both
						// animation ids are nonzero, matching ids give 2000 and differing ones
						// reset bonus to 0; otherwise an interacting target gives 2000. Those
						// paths break out before chatMuted is checked, and every other case uses
						// chatMuted[slot].
						bonusCheck: {
							if (client.gameMode == Status.LOGGED_IN) {
								if (guard != 1830323725)
									throw new IllegalStateException();
								if (client.chatNames[slot].equalsIgnoreCase(
										Localization.headingText.translate(BuildFlags.textSource, (byte) -41))) {
									if (client.nameFlag) {
										if (guard != 1830323725)
											for (;;) {
											}
										if (-954893785 * target.level > -954893785 * Player.localPlayer.level) {
											if (guard != 1830323725)
												for (;;) {
												}
											bonus = 2000;
										}
									}
									if (0 != Player.localPlayer.animationId * -1139931495
											&& 0 != target.animationId * -1139931495) {
										if (guard != 1830323725)
											return;
										if (-1139931495 * Player.localPlayer.animationId == target.animationId
												* -1139931495) {
											bonus = 2000;
											break bonusCheck;
										}
										bonus = 0;
										break bonusCheck;
									}
									if (target.interacting) {
										if (guard != 1830323725)
											return;
										bonus = 2000;
									}
									break bonusCheck;
								}
							}
							if (client.chatMuted[slot])
								bonus = 2000;
						}
						// The sum is cast to short, so it wraps once it passes 32767. With an
						// offset of 10 and a bonus of 2000, the priority is 2010.
						short priority = (short) (bonus + client.chatOffsets[slot]);
						int icon;
						// A slot icon of -1 means none is set, and the scaled chatDefaultIcon is
						// used instead.
						if (client.chatIcons[slot] != -1) {
							if (guard != 1830323725)
								for (;;) {
								}
							icon = client.chatIcons[slot];
						} else
							icon = -1597527935 * client.chatDefaultIcon;
						int chosenIcon = icon;
						DefinitionDecoder2.queueRequest(client.chatNames[slot],
								Justification.toColorTag(16777215, (byte) 35) + text, chosenIcon, priority, -1,
								888267637 * target.index, 0, 0, true, false, 888267637 * target.index, false,
								138495834);
					}
				}
			} else
				DefinitionDecoder2.queueRequest(
						Justification.toColorTag(13421772, (byte) -39) + text, "", -1, -1, 0,
						0L, 0, 0, false, true, 888267637 * target.index, false, 138495834);
			// After queuing, the first node in GameFlags.entries whose scaled count is 23 gets its
			// type set to the 16777215 tag plus the text, and the method stops there. Later
			// matching nodes stay unchanged.
			if (!quiet) {
				if (guard != 1830323725)
					for (;;) {
					}
				for (ResourceSource node = (ResourceSource) GameFlags.entries.first((byte) -101); node != null; node = ((ResourceSource) GameFlags.entries.next(510407597))) {
					if (guard != 1830323725)
						return;
					if (-1635259199 * node.count == 23) {
						node.type = Justification.toColorTag(16777215, (byte) -32) + text;
						return;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"eh.bh(" + ')');
		}
	}
}
