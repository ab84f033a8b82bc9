package unnamed;

import java.util.ArrayList;

/**
 * The loader of the character tables (GlyphMap) that the script ops look values up in by table
 * id (StateBase.sharedHolder), and, as statics the obfuscation left here, the entry of the script
 * interpreter and the list of ConfigHolder2 kinds.
 */
public class ConfigHolder {

	final IndexedCache archive;

	/** The group of the archive that holds the tables, one file per table id. */
	final BitMode kind;

	/**
	 * Shared by every thread that calls lookup. All reads and writes of it happen under its own
	 * lock.
	 */
	final ObjectCache3 cache = new ObjectCache3(64);

	/**
	 * guess: laid out like DefinitionStore (group kind.id of the config archive, file = table id).
	 * The createCaches stages make it over the config archive and group 47, the one public group
	 * that no other loader reads; nothing in the code fixes the archive or group.
	 */
	ConfigHolder(IndexedCache archive, BitMode kind) {
		this.archive = archive;
		this.kind = kind;
	}

	/**
	 * The table with the given id, decoded on first use and kept in the cache. Missing data still
	 * yields an empty table, as the other definition loaders do.
	 */
	GlyphMap lookup(int id, int guard) {
		GlyphMap cached;
		// The cache and the archive are locked one after the other, never nested. A slow file read
		// therefore never blocks cache hits.
		synchronized (this.cache) {
			cached = (GlyphMap) this.cache.getValueAndTouch((long) id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		// Only the file read holds the archive lock. Decoding runs outside it.
		synchronized (this.archive) {
			data = this.archive.getFile(-1551492579 * this.kind.id, id, -721375567);
		}
		// Missing data still gives an empty table, and that table is cached like any other. A
		// missing id is therefore not read from the archive again while it stays cached.
		GlyphMap map = new GlyphMap();
		if (data != null) {
			map.readTerminated(new ByteBuffer2(data), (byte) 0);
		}
		// Two threads that miss at the same time both decode. The later putEntry replaces the
		// earlier one, and each caller keeps the table it built.
		synchronized (this.cache) {
			this.cache.putEntry(map, (long) id);
		}
		return map;
	}

	/** lookup, as ShapeTable.lookupCharWidth calls it. */
	GlyphMap fontFor(int id, int guard) {
		return this.lookup(id, guard);
	}

	/** lookup, as ScriptOp2.pushGlyphWidth calls it. */
	GlyphMap getFont(int id, int guard) {
		return this.lookup(id, guard);
	}

	/*
	 * The instruction kinds (ValueType.id, the place in ActionDispatcher.getAllValueTypes) that the
	 * stand-in's script data names; execute's switch holds every kind. The code holds no such
	 * table, so the order is this project's own, generated once by this rule:
	 * - 0, 1, 2: the int, string and long constant pushes;
	 * - the core ops: the ops whose labels ("cls.m()" in their error wrap) lie in the labels' first
	 *   block, method names a to bz, where every op that reads its operand sits; then the one
	 *   unlabelled operand reader (the array store); then the core ops no method holds, written in
	 *   the switch (from BRANCH_LESS to DISCARD_STRING);
	 * - every other labelled op, by its label's method name in label order (a, b, ... z, aa, ab,
	 *   ...; the names come from one namespace and group the ops by subject), ties by the class
	 *   part;
	 * - the ops that carry no label, by class and method name;
	 * - then the ops the code lacks whose helper has no other caller, written in the switch
	 *   (REMOVE_FRIEND, WORLD_LIST_START).
	 * Left out: the ops that another op calls (ResourceSlots.executeScriptOp through rj.si,
	 * ScriptCommands.execute through xt.su), the component ops (WidgetNode, WidgetGroup,
	 * ScriptState, guard), which run through the ops that pick their component (the active one or
	 * one by popped id), and the unguarded ScriptOps3 twins of guarded ops (only the ScriptOps3
	 * ops without a twin have a kind, one for each distinct body).
	 * Each case passes a guard that the op's own checks let through.
	 */
	public static final int PUSH_INT = 0;
	/**
	 * Each number is the ValueType.id that the script data names the op by, and the key of its
	 * case below. Renaming a constant is harmless. Renumbering one sends existing scripts to a
	 * different op.
	 */
	public static final int PUSH_STRING = 1;
	public static final int PUSH_LONG = 2;
	/**
	 * The gaps, such as 3 to 5, 7 and 9 to 20, are kinds that have a case but no name. They keep
	 * their numbers all the same.
	 */
	public static final int BRANCH_EQUAL = 6;
	public static final int BRANCH_NOT_EQUAL = 8;
	public static final int JUMP = 21;
	public static final int POP_INT_LOCAL = 24;
	public static final int PUSH_STRING_SLOT = 25;
	public static final int NEW_ARRAY = 26;
	public static final int JOIN_STRINGS = 27;
	public static final int BRANCH_GREATER_OR_EQUAL = 29;
	public static final int RETURN = 30;
	public static final int PUSH_INT_LOCAL = 31;
	public static final int POP_CLIENT_INT = 32;
	public static final int PUSH_ARRAY_ELEMENT = 33;
	public static final int BRANCH_LESS_OR_EQUAL = 34;
	public static final int PUSH_STRING_LOCAL = 35;
	public static final int BRANCH_GREATER = 36;
	public static final int CALL = 37;
	public static final int PUSH_VARBIT = 39;
	public static final int POP_LONG_LOCAL = 41;
	public static final int LONG_BRANCH_EQUAL = 43;
	public static final int SWITCH = 44;
	public static final int LONG_BRANCH_NOT_EQUAL = 45;
	public static final int BRANCH_IF_ZERO = 46;
	public static final int PUSH_TABLE_LONG = 47;
	public static final int PUSH_CLIENT_STRING = 48;
	public static final int BRANCH_IF_ONE = 49;
	public static final int PUSH_CLIENT_INT = 50;
	public static final int PUSH_CLIENT_LONG = 51;
	public static final int LONG_BRANCH_GREATER = 52;
	public static final int PUSH_LONG_LOCAL = 53;
	public static final int DISCARD_LONG = 54;
	public static final int PUSH_TABLE_INT = 57;
	public static final int LONG_BRANCH_LESS = 58;
	public static final int LONG_BRANCH_GREATER_OR_EQUAL = 59;
	public static final int LONG_BRANCH_LESS_OR_EQUAL = 60;
	public static final int PUSH_TABLE_STRING = 61;
	public static final int POP_ARRAY_ELEMENT = 62;
	public static final int BRANCH_LESS = 63;
	public static final int POP_STRING_LOCAL = 64;
	public static final int PUSH_VARP = 65;
	public static final int POP_VARP = 66;
	public static final int POP_VARBIT = 67;
	public static final int POP_CLIENT_STRING = 68;
	public static final int POP_CLIENT_LONG = 69;
	public static final int POP_STRING_SLOT = 70;
	public static final int POP_TABLE_INT = 71;
	public static final int POP_TABLE_LONG = 72;
	public static final int POP_TABLE_STRING = 73;
	public static final int DISCARD_INT = 74;
	public static final int DISCARD_STRING = 75;
	/** Pops x, y, the two position modes and a component's uid (last pushed) and places the component there. */
	public static final int SET_POSITION = 82;
	public static final int SET_TEXT_ACTIVE = 109;
	public static final int SET_TEXT = 115;
	public static final int GET_TEXT = 300;
	/** Opens the popped interface in the popped component (uid first, then the interface). */
	public static final int OPEN_SUB = 306;
	/** The popped stat's current level, its level from experience, its experience (ServerPackets.setStat). */
	public static final int STAT_LEVEL = 330, STAT_BASE = 333, STAT_EXPERIENCE = 341;
	public static final int FRIEND_WORLD = 375;
	/** Pops a world-map area's id and makes it the area the world map draws (ArchiveIndex3.configureView). */
	public static final int SET_MAP_AREA = 542;
	public static final int FRIEND_COUNT = 377;
	public static final int FRIEND_NAME = 381;
	public static final int IGNORE_COUNT = 390;
	public static final int ADD_FRIEND = 397;
	public static final int IGNORE_NAME = 403;
	public static final int REMOVE_IGNORE = 408;
	public static final int ADD_IGNORE = 426;
	public static final int SUBTRACT = 437;
	public static final int APPEND_INT = 468;
	public static final int SUBSTRING = 476;
	public static final int APPEND_CHAR = 482;
	public static final int STRING_INDEX_OF = 491;
	/** The chat history ops: by message index (0 the newest), its kind (-1 for none), its plain name, its text. */
	public static final int MESSAGE_TYPE = 519;
	public static final int MESSAGE_NAME = 523;
	public static final int PUBLIC_CHAT = 525;
	public static final int PRIVATE_MESSAGE = 526;
	public static final int MESSAGE_TEXT = 528;
	/** The full-screen sizes: their count; by popped index, its width and height. */
	public static final int FULL_SCREEN_SIZE = 580;
	public static final int FULL_SCREEN_SIZES = 581;
	/** Full screen at the popped width and height; pushes 1 when a full-screen frame is up. */
	public static final int FULL_SCREEN = 584;
	/** Back to the window: pops the window mode (1 or 2). */
	public static final int WINDOW_MODE = 598;
	/** Keeps the popped window mode in the settings (Config.displayOption), which a resize lays out in again, and saves them. */
	public static final int WINDOW_SETTING = 685;
	public static final int LOGIN_REPLY = 644;
	/** The lobby login's reply code (-2 none yet), as LOGIN_REPLY pushes the game login's. */
	public static final int LOBBY_REPLY = 679;
	/** Forgets both logins' reply codes (back to -2) while no login is under way. */
	public static final int LOGIN_REPLY_RESET = 663;
	/** Sets the binary option (0 or 1, popped) and saves the settings; GET_OPTION pushes it. */
	public static final int SET_OPTION = 672;
	/** Switches to the popped renderer mode (0 Java, 1 and 5 OpenGL, 3 Direct3D). */
	public static final int RENDERER = 690;
	public static final int GET_OPTION = 712;
	public static final int LOGOUT = 677;
	public static final int LOGIN = 674;
	public static final int STRING_LENGTH = 863;
	/** The op that hands ActionDef.removeContact its name, absent from the code: written in the switch. */
	public static final int REMOVE_FRIEND = 871;
	/** The lobby's world list: whether it is in (asks for it once in the lobby), the game server's world, choosing a world (a world and its host), the next entry. */
	public static final int WORLD_LIST_READY = 730, GAME_WORLD = 354, CHOOSE_WORLD = 744, WORLD_LIST_NEXT = 841;
	/** From the lobby into the game: the game login to the world chosen (ActorEntity.checkLoginState, 15 to 11). */
	public static final int ENTER_GAME = 671;
	/**
	 * The world list's first entry, pushed as WORLD_LIST_NEXT pushes the next: the walk's start
	 * (EventSink.resetAndCreate and its twins, which nothing calls, zero the same index), absent
	 * from the code: written in the switch.
	 */
	public static final int WORLD_LIST_START = 872;
	/**
	 * Lets a login that reply 1 parked (login state 107, the code kept for the scripts) go on to
	 * its cipher byte (IntHashMap.resetFlag, which nothing calls), absent from the code: written in
	 * the switch.
	 */
	public static final int LOGIN_RESUME = 873;

	/**
	 * Runs script on state from its first instruction, for at most maxOps instructions; the caller
	 * has already filled the state's locals with the arguments. The state was taken from
	 * Capabilities.statePool by ParamDecoder.acquireStack and is handed back at the end.
	 *
	 * guess, all of the loop: the caller's stacks and frames start empty (pooled states keep what
	 * their last user left); pc starts at -1 and steps before each fetch, as
	 * ScriptConstants.enterScript starts a callee; running past the last instruction returns from
	 * the script (Detector.popFrame) or ends it at the outermost frame; going over maxOps fails.
	 * guess: an operand of 1 sets useSecondary, so the component ops act on the second component
	 * reference; the ops that pick a component read nothing else of their operand.
	 */
	static void execute(ConfigDefinition script, int maxOps, ScriptState state, int guard) {
		try {
			// The stack sizes and the frame count start at zero whatever the pooled state last
			// held. The locals are left alone because the caller has just filled them with the
			// arguments.
			state.intStackSize = 0;
			state.objectStackSize = 0;
			state.longStackSize = 0;
			state.frameCount = 0;
			// The script, instructions and operands are kept on the state, not in locals. The loop
			// reads state.instructions afresh on each pass, so anything that changes them on the
			// state (CALL, popFrame) takes effect at the next fetch.
			state.script = script;
			state.instructions = script.valueTypes;
			state.intOperands = script.intValues;
			// The step at the top of the loop comes before each fetch, so pc is set here one step
			// short of the first instruction.
			state.pc = -1481912413;
			int ops = 0;
			while (true) {
				// The count is checked before the fetch, so stepping off the end counts too. With
				// maxOps 0, even an empty script fails on the first pass. Callees run in this same
				// loop and share the count.
				if (++ops > maxOps) {
					throw new RuntimeException("script " + script.label + " ran over " + maxOps + " instructions");
				}
				state.pc += 1481912413;
				// The decoded pc is fixed for this pass. Ops that change state.pc take effect at
				// the next step, and the inline branch below still reads its operand at this pc.
				int pc = state.pc * -553311243;
				// Running past the last instruction acts as RETURN. The outermost frame ends the
				// script, and an inner frame goes back to its caller.
				if (pc >= state.instructions.length) {
					if (state.frameCount * 1546916985 == 0) {
						return;
					}
					Detector.popFrame(state, (byte) 4);
					continue;
				}
				ValueType op = state.instructions[pc];
				// useSecondary is assigned on every pass, so it never carries over from the
				// previous op. STRING and LONG instructions always clear it, whatever their int
				// operand slot holds.
				state.useSecondary = op != ValueType.STRING && op != ValueType.LONG && state.intOperands[pc] == 1;
				switch (op.id) {
					// Kinds 0 to 75 are the core ops: the constant pushes, the labelled core ops,
					// the array store, then the ones written inline.
					case PUSH_INT: // is.t
						ModelDefinition2.pushInt(state, (byte) 0);
						break;
					case PUSH_STRING: // -
						TooltipRenderer.pushString(state, 0);
						break;
					case PUSH_LONG: // nc.bp
						ShapeMaskTable.pushLong(state, (byte) 0);
						break;
					case 3: // ft.a
						Limits.arrayLoad(state, 0);
						break;
					case 4: // ads.d
						ScriptOpBase.pushFieldValue(state, 0);
						break;
					case 5: // du.e
						WorldPosition.getItemCount(state, 996018177);
						break;
					case BRANCH_EQUAL: // qh.f
						StateFlags.jumpIfEqual(state, -2147483648);
						break;
					case 7: // oi.h
						PooledNode2.pushMeetsPairAt(state, 0);
						break;
					case BRANCH_NOT_EQUAL: // nm.j
						CacheFiles.jumpIfNotEqual(state, (byte) 2);
						break;
					case 9: // ak.k
						ScriptOps4.pushResultField(state, 0);
						break;
					case 10: // qe.l
						TimeDevice.pushFlagCheck(state, (short) 8191);
						break;
					case 11: // rn.m
						ResourceCache3.pushMeetsRangeAt(state, -1);
						break;
					case 12: // gy.n
						CanvasScaler.pushDefinitionField(state, 0);
						break;
					case 13: // e.o
						PaletteRenderer.pushPrerequisiteCount(state, -1);
						break;
					case 14: // jc.p
						ValueKind.pushLookup(state, (byte) 0);
						break;
					case 15: // en.q
						HashedNames.testInstance(state, (short) 0);
						break;
					case 16: // cu.r
						ScriptOps6.pushIsFlagSet(state, -1);
						break;
					case 17: // eh.s
						DefinitionKind.transformTopValue(state, 0);
						break;
					case 18: // mf.t
						GameHelper.stackArrayLoad(state, 0);
						break;
					case 19: // pd.v
						ResourceCache2.pushPairCheckIndex(state, (byte) 0);
						break;
					case 20: // dy.w
						ShapeTable.isMatchingType(state, -2147483648);
						break;
					case JUMP: // rj.y
						ArraySorter.advanceStackPointer(state, (short) 0);
						break;
					case 22: // uq.y
						SocketConnector.pushInstanceCheck(state, (byte) 8);
						break;
					case 23: // pf.z
						TileCoord.pushStringArrayElement(state, (byte) 0);
						break;
					case POP_INT_LOCAL: // gz.aa
						ResourceKey.storeLocalValue(state, 0);
						break;
					case PUSH_STRING_SLOT: // dn.ac
						VarLookup.pushStringVar(state, (byte) -128);
						break;
					case NEW_ARRAY: // eh.ad
						DefinitionKind.allocIntArray(state, 199356361);
						break;
					case JOIN_STRINGS: // f.ae
						BitPackedStore.pushStringOp(state, (byte) 0);
						break;
					case 28: // ui.af
						ServerConfig.loadInterfaceField(state, (byte) 0);
						break;
					case BRANCH_GREATER_OR_EQUAL: // dj.ag
						Rectangle2.jumpIfGreaterOrEqual(state, (byte) -128);
						break;
					case RETURN: // on.ah, and at the outermost frame the end of the script
						// This is the same exit as running off the end: only the outermost frame
						// returns from execute.
						if (state.frameCount * 1546916985 == 0) {
							return;
						}
						Detector.popFrame(state, (byte) 4);
						break;
					case PUSH_INT_LOCAL: // ey.ak
						ScriptInfo.pushIntLocal(state, (short) 0);
						break;
					case POP_CLIENT_INT: // ek.al
						ScriptOpcodes3.storeField(state, (byte) 0);
						break;
					case PUSH_ARRAY_ELEMENT: // sp.am
						ScriptOps8.pushArrayElement(state, (byte) -128);
						break;
					case BRANCH_LESS_OR_EQUAL: // rv.an
						ObjectDefinitionLoader.branchIfLessOrEqual(state, 0);
						break;
					case PUSH_STRING_LOCAL: // jt.ao
						ScriptOps.pushLocalValue(state, 0);
						break;
					case BRANCH_GREATER: // en.ap
						HashedNames.skipIfGreater(state, (byte) 2);
						break;
					case CALL: // sz.ar
						ScriptConstants.enterScript(state, -1);
						break;
					case 38: // ok.at
						FrameSet.pushStepValue(state, 0);
						break;
					case PUSH_VARBIT: // qe.aw
						TimeDevice.pushVarbit(state, 0);
						break;
					case 40: // rf.ax
						ExperienceTable.pushScriptIndexed(state, 0);
						break;
					case POP_LONG_LOCAL: // gx.ba
						SoundManager.copyStackToLocal(state, (byte) 0);
						break;
					case 42: // ct.bb
						SpriteLoader2.resetWidgetState(state, 0);
						break;
					case LONG_BRANCH_EQUAL: // ge.bc
						NodeGroup.opBranchIfEqual(state, (byte) 0);
						break;
					case SWITCH: // mt.bf
						WidgetRenderer.jumpBySwitchTable(state, (byte) -128);
						break;
					case LONG_BRANCH_NOT_EQUAL: // at.bg
						PlayerSync2.branchIfLongNotEqual(state, (byte) 1);
						break;
					case BRANCH_IF_ZERO: // rv.bh
						ObjectDefinitionLoader.branchIfZero(state, -1);
						break;
					case PUSH_TABLE_LONG: // rc.bi
						DefinitionLoader.pushLongFromMap(state, (byte) -128);
						break;
					case PUSH_CLIENT_STRING: // dw.bj
						ModelPart.pushClientString(state, -1);
						break;
					case BRANCH_IF_ONE: // ml.bm
						CollisionMap2.branchIfTrue(state, -1);
						break;
					case PUSH_CLIENT_INT: // wy.bn
						Platform.pushClientInt(state, (byte) 1);
						break;
					case PUSH_CLIENT_LONG: // qv.bo
						DefinitionStore.pushLongStatic(state, 748930298);
						break;
					case LONG_BRANCH_GREATER: // kq.bq
						ScriptExecutor.jumpIfLongGreater(state, -1);
						break;
					case PUSH_LONG_LOCAL: // aaq.br
						RotatingSprite.pushLocal(state, (byte) 0);
						break;
					case DISCARD_LONG: // fz.bs
						IntHashMap.popStackSlot(state, 0);
						break;
					case 55: // yo.bt
						CameraZoom.executeOpcodeB(state, (byte) 0);
						break;
					case 56: // agf.bu
						IntSlot.runCompareOp(state, -1);
						break;
					case PUSH_TABLE_INT: // oj.bv
						DefinitionDecoder.pushLookupResult(state, -1);
						break;
					case LONG_BRANCH_LESS: // pm.bw
						WorldObject.jumpIfLess(state, (byte) -128);
						break;
					case LONG_BRANCH_GREATER_OR_EQUAL: // cv.bx
						IntValueStore.skipIfGreaterEqual(state, (byte) 1);
						break;
					case LONG_BRANCH_LESS_OR_EQUAL: // zb.by
						SceneObjectTask.jumpIfLessOrEqual(state, 0);
						break;
					case PUSH_TABLE_STRING: // va.bz
						ModelBuffer.pushLocalizedString(state, (byte) 1);
						break;
					// This is the one unlabelled operand reader, placed after the labelled core
					// ops as the ordering rule requires.
					case POP_ARRAY_ELEMENT: // -
						OpcodeMapper.storeArrayFromStack(state, 0);
						break;
					case BRANCH_LESS: // int <, the one int comparison no method holds
						// After the drop, the slot at the new size holds the left operand (pushed
						// first) and the slot above it the right one.
						state.intStackSize -= 688681354;
						if (state.intStack[state.intStackSize * 1830323725] < state.intStack[state.intStackSize * 1830323725 + 1]) {
							// The offset is scaled like the per-instruction step, so it counts
							// instructions from this one. With the step that follows, a taken
							// branch at pc 10 with operand 5 fetches 16 next. Operand 0 falls
							// through.
							state.pc += state.intOperands[pc] * 1481912413;
						}
						break;
					case POP_STRING_LOCAL:
						// The operand picks which object local receives the popped value.
						state.objectLocals[state.intOperands[pc]] = state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
						break;
					case PUSH_VARP:
						// The size is raised before the write, hence the -1: the value lands in
						// the new top slot.
						state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = VarContext.active.getVarp(state.intOperands[pc], (byte) 34);
						break;
					case POP_VARP: // visible at once, as setMasked writes a varbit
						VarContext.active.storeValue(state.intOperands[pc], state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (byte) 3);
						break;
					case POP_VARBIT:
						VarContext.active.setMasked(state.intOperands[pc], state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 0);
						break;
					case POP_CLIENT_STRING:
						// POP_CLIENT_STRING and POP_CLIENT_LONG write into the same Object array,
						// with the long boxed. A slot holds whichever type was written last, and a
						// reader must expect that type.
						ToggleState.cachedArray[state.intOperands[pc]] = state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
						break;
					case POP_CLIENT_LONG:
						ToggleState.cachedArray[state.intOperands[pc]] = Long.valueOf(state.longStack[(state.longStackSize -= 1038383731) * 1519499963]);
						break;
					case POP_STRING_SLOT:
						// The cast comes after the pop in the index expression. A non-string top
						// throws ClassCastException with the stack size already lowered.
						StringSlots.values[state.intOperands[pc]] = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
						break;
					case POP_TABLE_INT: // the table vars are keyed as the push ops read them
						// The key puts the game mode's id in the high 16 bits and the operand in
						// the low 16. For example, mode id 2 with operand 5 gives 2 << 16 | 5 =
						// 131077. The long and string pops below build the same key.
						state.stringTable.setInt(208769109 * client.gameMode.id << 16 | state.intOperands[pc], state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 0);
						break;
					case POP_TABLE_LONG:
						state.stringTable.setLongNode(208769109 * client.gameMode.id << 16 | state.intOperands[pc], state.longStack[(state.longStackSize -= 1038383731) * 1519499963]);
						break;
					case POP_TABLE_STRING:
						state.stringTable.putString(208769109 * client.gameMode.id << 16 | state.intOperands[pc], (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881], (byte) 0);
						break;
					case DISCARD_INT:
						state.intStackSize -= -1803142971;
						break;
					case DISCARD_STRING:
						state.objectStackSize -= 1599811297;
						break;
					// From 76 on come the labelled ops outside the core block, in label order (ca,
					// cb, ...). The trailing comment on each case is its label.
					case 76: // ic.ca
						ViewRenderer.formatAndPush(state, 0);
						break;
					case 77: // rc.cb
						DefinitionLoader.executeCycle(state, 940348772);
						break;
					case 78: // ajv.cc
						GlyphMap.setSizeOnActive(state, (short) -1);
						break;
					case 79: // r.ch
						TextUtil.runSpecialOp(state, 0);
						break;
					case 80: // le.ck
						StateFiles.sendInterfaceEvent(state, (byte) 0);
						break;
					case 81: // aaq.cp
						RotatingSprite.dispatchCallback(state, (byte) 2);
						break;
					case SET_POSITION: // nt.cq
						SceneViewport.execScriptOp(state, (byte) 0);
						break;
					case 83: // jb.ct
						ObjectCache.runScript(state, -1);
						break;
					case 84: // qv.cu
						DefinitionStore.runScriptCommand(state, -2147483648);
						break;
					case 85: // ais.cw
						SampleStream.dispatchEvent(state, (byte) -128);
						break;
					case 86: // mt.db
						WidgetRenderer.dispatchEntry(state, (short) -1);
						break;
					case 87: // mu.dd
						AccessLevel.dispatchRoutine(state, (byte) 2);
						break;
					case 88: // eo.df
						WidgetGroup.runDynamicOp(state, 0);
						break;
					case 89: // act.dg
						ScriptOpHandler.execSoundOp(state, 0);
						break;
					case 90: // kh.dh
						GameStateController.setDisplayNameOnActive(state, 0);
						break;
					case 91: // od.dj
						ResourceSlots.runScriptCallback(state, (byte) -128);
						break;
					case 92: // sj.dk
						NameCodec.executeScript(state, -2147483648);
						break;
					case 93: // om.dl
						SceneTile.drawLayer(state, (byte) 0);
						break;
					case 94: // me.dp
						MenuRenderer.dispatchStackCommand(state, 0);
						break;
					case 95: // pd.dq
						ResourceCache2.sendInterfaceOp(state, 0);
						break;
					case 96: // pt.dr
						ObjectCache3.dispatchOp(state, -1);
						break;
					case 97: // wd.ds
						MapLoader.renderInterface(state, -1);
						break;
					case 98: // dw.du
						ModelPart.executeTarget(state, -1);
						break;
					case 99: // ug.dv
						BufferedPageStream.pushIntField(state, (byte) 0);
						break;
					case 100: // ie.dx
						LinkedNodeIterator.displayIndexedText(state, (byte) 0);
						break;
					case 101: // no.dz
						ObjectSpawn.setModelById(state, 0);
						break;
					case 102: // pq.ed
						CameraScripting.opInvokeTarget(state, (byte) 0);
						break;
					case 103: // pk.ee
						ScriptUtil2.invokeEventHandler(state, 181466809);
						break;
					case 104: // eb.ef
						ArchiveIndex.invokePopEntityState(state, -1);
						break;
					case 105: // ni.eg
						TimerSource.dispatchEvent(state, 0);
						break;
					case 106: // lw.eh
						RenderContext2.runChildScript(state, -1);
						break;
					case 107: // qs.el
						DefinitionCache.executeScriptCall(state, (byte) 2);
						break;
					case 108: // oc.en
						PriorityEntryList.opFormat(state, (byte) 0);
						break;
					case SET_TEXT_ACTIVE: // lb.eo
						CollisionMap.executeLocationOp(state, 0);
						break;
					case 110: // gf.er
						SoundSlot.invokeStackCommand(state, 0);
						break;
					case 111: // adv.et
						LocationCache2.executeLocationOp(state, -1);
						break;
					case 112: // gb.eu
						WidgetBinding.execBranch(state, (byte) 3);
						break;
					case 113: // qm.ev
						FrameEncoder.executeWidgetOp(state, (byte) 0);
						break;
					case 114: // vu.ew
						ModelCache2.handleOpcode(state, 0);
						break;
					case SET_TEXT: // rp.ex
						ObjectPool.invokeHandler(state, (short) 0);
						break;
					case 116: // fv.ey
						OffsetTriple.processRegion(state, -1);
						break;
					case 117: // mk.ez
						EnumValue.runSetOpById(state, (short) 0);
						break;
					case 118: // eh.fa
						DefinitionKind.invokeScript(state, (byte) 0);
						break;
					case 119: // lc.fb
						IndexedCache.runScript(state, 0);
						break;
					case 120: // ct.fc
						SpriteLoader2.runClientScript(state, 0);
						break;
					case 121: // ew.fd
						SessionUtil.runScriptOp(state, 0);
						break;
					case 122: // re.ff
						PingWorker.runScriptFormat(state, 0);
						break;
					case 123: // ek.fi
						ScriptOpcodes3.runCommand(state, 0);
						break;
					case 124: // qb.fj
						ParticleEmitter.processRegion(state, 0);
						break;
					case 125: // abl.fk
						ArchiveLoader.handleOpcode(state, (byte) 0);
						break;
					case 126: // wj.fl
						LoadingScreen.runScriptOp(state, 0);
						break;
					case 127: // lw.fm
						RenderContext2.runChildScriptAlt(state, (byte) -128);
						break;
					case 128: // nu.fo
						SceneObjectGroup.execScriptFo(state, 0);
						break;
					case 129: // aef.fp
						AbstractLoader.executeDraw(state, (byte) -128);
						break;
					case 130: // dw.ft
						ModelPart.executeTargetAlt(state, (byte) -128);
						break;
					case 131: // agg.fw
						GraphicsInfo.executeWidgetOp(state, (short) 0);
						break;
					case 132: // ec.fx
						EventSink.dispatchOp(state, (byte) 0);
						break;
					case 133: // afn.fy
						Clock.renderFrame(state, (byte) 2);
						break;
					case 134: // ny.gc
						OggMediaDemuxer.callScript(state, (byte) 0);
						break;
					case 135: // dr.gd
						AbstractRecord.pushWidgetState(state, 0);
						break;
					case 136: // fn.gf
						RenderMode.invokeWithWidget(state, (byte) 0);
						break;
					case 137: // et.gg
						WidgetDef.dispatchRequest(state, (short) 0);
						break;
					case 138: // el.gh
						BitMode.dispatchGesture(state, (byte) 25);
						break;
					case 139: // afc.gm
						StateSetting.renderLayer(state, -1);
						break;
					case 140: // mh.gn
						Curve.openInterfaceForObject(state, 0);
						break;
					case 141: // pk.gq
						ScriptUtil2.invokeScriptHandler(state, -2147483648);
						break;
					case 142: // rp.gu
						ObjectPool.setScopeCoords(state, (byte) -128);
						break;
					case 143: // yo.gv
						CameraZoom.executeScript(state, 0);
						break;
					case 144: // mf.gw
						GameHelper.dispatchAction(state, 0);
						break;
					case 145: // vh.gx
						IntMath.invokeOp(state, (byte) 0);
						break;
					case 146: // ej.gy
						AbstractRenderer2.flushQueue(state, 0);
						break;
					case 147: // eb.hb
						ArchiveIndex.setItemOnActive(state, 0);
						break;
					case 148: // dn.he
						VarLookup.pushRunScript(state, -1);
						break;
					case 149: // qv.hf
						DefinitionStore.setFlagOnActive(state, (byte) -128);
						break;
					case 150: // up.hi
						GameState.setWornItemAlwaysCountOnActive(state, 0);
						break;
					case 151: // cv.hk
						IntValueStore.setItemAlwaysCountOnActive(state, (byte) 5);
						break;
					case 152: // p.hl
						ScriptCommands4.runDispatchCommand(state, 0);
						break;
					case 153: // uh.hm
						RandomAccessStream.processInterfaceOp(state, (short) 0);
						break;
					case 154: // ej.hn
						AbstractRenderer2.handleLookup(state, 0);
						break;
					case 155: // k.ho
						TextMarkup.runOperation(state, -1);
						break;
					case 156: // vh.hp
						IntMath.setWornItemById(state, 0);
						break;
					case 157: // sz.hr
						ScriptConstants.setItemById(state, 0);
						break;
					case 158: // va.ht
						ModelBuffer.setItemAlwaysCountById(state, 0);
						break;
					case 159: // wr.hv
						ScriptOps10.setWornItemNoCountOnActive(state, -1);
						break;
					case 160: // iu.ic
						ViewState.processFrame(state, (byte) 49);
						break;
					case 161: // gn.id
						FrameSequence.runScriptEntry(state, (byte) -128);
						break;
					case 162: // ju.ie
						ControlMode.runScriptEvent(state, (byte) 0);
						break;
					case 163: // vf.if
						ModelLoader2.applyTransform(state, 1706776172);
						break;
					case 164: // fb.ii
						ParallelSorter.runPendingOp(state, (byte) 73);
						break;
					case 165: // ads.im
						ScriptOpBase.executeActiveScript(state, (byte) 1);
						break;
					case 166: // ih.io
						CacheIndex.dispatchCommand(state, 0);
						break;
					case 167: // ez.ip
						PacketReader.dispatchRender(state, -1);
						break;
					case 168: // ri.ir
						IndexTable.runIndexLookup(state, -2147483648);
						break;
					case 169: // tf.is
						DefinitionCache2.executeScript(state, 0);
						break;
					case 170: // rk.it
						ScriptDispatcher.dispatchOp(state, 0);
						break;
					case 171: // ki.iw
						Clock2.executeInteractionOp(state, 0);
						break;
					case 172: // r.ix
						TextUtil.runOpVarbit(state, 0);
						break;
					case 173: // afm.iy
						BoundedCounter.executeStackOp(state, 0);
						break;
					case 174: // cu.iz
						ScriptOps6.pickAndRunCallback(state, 730363168);
						break;
					case 175: // sy.ja
						Language.invokeScriptOp(state, (byte) 0);
						break;
					case 176: // rh.jc
						LocSearch.dispatchInteract(state, (byte) 1);
						break;
					case 177: // oc.je
						PriorityEntryList.opCompare(state, (byte) 0);
						break;
					case 178: // qv.jf
						DefinitionStore.setDisplayNameById(state, 0);
						break;
					case 179: // qf.jg
						ViewMode.runScript(state, -1);
						break;
					case 180: // jl.jk
						PacketType.moveToTarget(state, -1);
						break;
					case 181: // jd.jm
						ResourceStore.runCommand(state, 0);
						break;
					case 182: // zl.jo
						LazyResourceTask.runSelectOnActive(state, (byte) -128);
						break;
					case 183: // mk.jp
						EnumValue.invokeNativeCall(state, 0);
						break;
					case 184: // tg.jr
						TimeData.executeScriptEntry(state, 0);
						break;
					case 185: // vp.jt
						ActionDispatcher.executeScript(state, 0);
						break;
					case 186: // rf.jw
						ExperienceTable.runScriptDispatch(state, 1692877912);
						break;
					case 187: // rz.jy
						LocationDefinition.dispatchTarget(state, -1);
						break;
					case 188: // oy.jz
						Result.dispatchOp(state, (byte) 0);
						break;
					case 189: // ado.kb
						SceneLocation.processFrame(state, -1);
						break;
					case 190: // ek.kd
						ScriptOpcodes3.readPairOperand(state, 0);
						break;
					case 191: // iv.kg
						SceneObjectDef.executeOpA(state, 0);
						break;
					case 192: // ge.ki
						NodeGroup.opQueryStatus(state, (byte) 0);
						break;
					case 193: // qg.ko
						SceneGrid.runQueuedAction(state, 0);
						break;
					case 194: // fs.kq
						HuffmanCodec.setStringFieldOnActive(state, -821930123);
						break;
					case 195: // cu.kw
						ScriptOps6.executeStackOp(state, (byte) 0);
						break;
					case 196: // act.kx
						ScriptOpHandler.execTextOp(state, 0);
						break;
					case 197: // ff.le
						FrameState.dispatchCommand(state, (byte) 0);
						break;
					case 198: // mg.lf
						WorkerPool.applyLayout(state, -2147483648);
						break;
					case 199: // cx.li
						SceneCache.dispatchLookup(state, 0);
						break;
					case 200: // jm.ll
						SceneUpdater.runSceneTransition(state, (byte) 2);
						break;
					case 201: // rz.lm
						LocationDefinition.dispatchTargetAlt(state, -2147483648);
						break;
					case 202: // acm.ln
						ColorTable.dispatchOpcode(state, 0);
						break;
					case 203: // rm.lo
						DelayedRunner.readScopeOperand(state, -1);
						break;
					case 204: // ae.lp
						ConnectionManager.handleLeftPanel(state, (byte) -128);
						break;
					case 205: // v.ls
						AbstractScriptHandler.dispatchCommand(state, 0);
						break;
					case 206: // pn.lu
						ModelCache.pushLocalEntry(state, (byte) 0);
						break;
					case 207: // ec.lw
						EventSink.dispatchOpB(state, 0);
						break;
					case 208: // gc.ly
						WidgetFactory.opLoadRecord(state, -2147483648);
						break;
					case 209: // ta.lz
						GeneralUtil.runScriptOp1(state, (byte) 0);
						break;
					case 210: // r.ma
						TextUtil.runOpMapDot(state, (byte) 0);
						break;
					case 211: // ec.mb
						EventSink.processRg(state, (byte) -128);
						break;
					case 212: // ri.mc
						IndexTable.setListenerArgsOnActive(state, (byte) -128);
						break;
					case 213: // rn.md
						ResourceCache3.popScopeString(state, -1);
						break;
					case 214: // lv.mf
						GeneralUtils.executeOp(state, 0);
						break;
					case 215: // re.mg
						PingWorker.runScriptMove(state, 0);
						break;
					case 216: // oc.mj
						PriorityEntryList.setListenerArgsById(state, 0);
						break;
					case 217: // no.ml
						ObjectSpawn.moveToward(state, 0);
						break;
					case 218: // dj.mn
						Rectangle2.runScript(state, -1);
						break;
					case 219: // an.mo
						ViewportUtil.pushWidgetTexture(state, 0);
						break;
					case 220: // ai.ms
						ScriptHelpers.invokeOnComponent(state, 0);
						break;
					case 221: // fy.mu
						Direction.applyCursor(state, 0);
						break;
					case 222: // yg.mx
						SceneEntity2.renderGroup(state, (byte) -128);
						break;
					case 223: // nu.na
						SceneObjectGroup.execScriptNa(state, 0);
						break;
					case 224: // js.nc
						SceneOps.executeWidgetOp(state, 0);
						break;
					case 225: // ch.nf
						ActorState.executeSetString(state, 1601186423);
						break;
					case 226: // xu.nk
						PlayerUpdater.dispatchPacket(state, 0);
						break;
					case 227: // ae.nl
						ConnectionManager.handleNamedLink(state, (byte) 0);
						break;
					case 228: // qs.nq
						DefinitionCache.executeScriptHandler(state, 0);
						break;
					case 229: // yo.nr
						CameraZoom.executeOpcodeA(state, 2011744834);
						break;
					case 230: // ll.nv
						StateHolder.executeOp(state, -1);
						break;
					case 231: // fu.nz
						ToggleState.invokeIntrinsic(state, 0);
						break;
					case 232: // rg.ob
						SceneRef.dispatchScript(state, 806583944);
						break;
					case 233: // pa.od
						MessageUtil.dispatchScript(state, 0);
						break;
					case 234: // kg.oe
						FlagSource.invokeEvent(state, -1);
						break;
					case 235: // mc.og
						AudioResampler.dispatchScriptCall(state, (byte) 0);
						break;
					case 236: // dz.oi
						SceneObjectSlot.pushNodeComputedX(state, -740023467);
						break;
					case 237: // gn.ol
						FrameSequence.applyStringOptionById(state, 0);
						break;
					case 238: // ch.on
						ActorState.executeInteract(state, (short) 0);
						break;
					case 239: // lq.oo
						TileUtil.drawTile(state, 0);
						break;
					case 240: // w.oq
						GraphicsReporter.invokeScriptCommand(state, (byte) 0);
						break;
					case 241: // wi.or
						ActionDef.pushMin(state, (byte) 1);
						break;
					case 242: // fw.os
						Stance.pushFlagValue(state, (byte) 0);
						break;
					case 243: // kg.ot
						FlagSource.invokeScript(state, 0);
						break;
					case 244: // ig.ov
						SpawnInfo.handleBranch(state, (byte) -128);
						break;
					case 245: // lk.ow
						MiscUtil2.dispatchRequest(state, -1);
						break;
					case 246: // fn.ox
						RenderMode.dispatchRenderable(state, (byte) -128);
						break;
					case 247: // pg.oy
						GraphicsSetter.popAndInvoke(state, (byte) 0);
						break;
					case 248: // agg.pa
						GraphicsInfo.pushWidgetProperty(state, (byte) 0);
						break;
					case 249: // ln.pb
						MessageWriter.pushEntryValue(state, -1);
						break;
					case 250: // tv.pc
						StateBase.storeFlag(state, -1);
						break;
					case 251: // rg.pd
						SceneRef.pushEntryValue(state, -1);
						break;
					case 252: // aal.pe
						ParticleRenderer.pushEntityField(state, -1);
						break;
					case 253: // cc.pg
						ConfigFlagCache.pushSceneValue(state, (byte) 0);
						break;
					case 254: // pt.pi
						ObjectCache3.pushAsInt(state, -1);
						break;
					case 255: // jl.pj
						PacketType.pushEntityMass(state, 1050433703);
						break;
					case 256: // rn.pk
						ResourceCache3.pushCount(state, 702475488);
						break;
					case 257: // vi.pl
						ScriptHelper.pushLayerCount(state, 65536);
						break;
					case 258: // pj.pm
						IntSetCondition.pushFieldValue(state, (byte) -128);
						break;
					case 259: // if.po
						Alignment.pushTargetVarp(state, -1);
						break;
					case 260: // ps.pp
						CollisionResponse.pushNodeCount(state, -2147483648);
						break;
					case 261: // wq.pq
						WorkerHolder.pushBitsize(state, 0);
						break;
					case 262: // pl.pr
						ObjectDefinitionCache.pushOwnerField(state, (short) 0);
						break;
					case 263: // fd.ps
						ScriptOp2.pushModelId(state, 0);
						break;
					case 264: // ke.pt
						StringKeyValueSource.executeLoad(state, -1);
						break;
					case 265: // kz.pw
						ScriptOpcodes.pushActiveInt(state, -1);
						break;
					case 266: // ob.px
						DisplayHost.pushHiddenFlag(state, -1);
						break;
					case 267: // nk.py
						Node2.pushEntryState(state, 1387914529);
						break;
					case 268: // tt.pz
						ModelAnchor.pushRegionValue(state, 1542932863);
						break;
					case 269: // ta.qb
						GeneralUtil.runScriptComponent(state, 0);
						break;
					case 270: // er.qh
						SoundPlayer.pushNodeValue(state, (byte) 8);
						break;
					case 271: // nu.qi
						SceneObjectGroup.pushLocalValue(state, -979361989);
						break;
					case 272: // tw.qj
						CompressedBlockReader.pushSeqStart(state, -1);
						break;
					case 273: // qt.qk
						ActorManager.pushStringField(state, -1);
						break;
					case 274: // re.ql
						PingWorker.runScriptQuery(state, (byte) 0);
						break;
					case 275: // me.qn
						MenuRenderer.pushEntityName(state, -1);
						break;
					case 276: // sy.qo
						Language.dispatchScript(state, (byte) 0);
						break;
					case 277: // es.qq
						TimeSource.pushBitmaskValue(state, (byte) 0);
						break;
					case 278: // eq.qr
						TextDefinition.pushItemAnimation(state, (byte) 2);
						break;
					case 279: // no.qs
						ObjectSpawn.queueSpawn(state, (byte) 1);
						break;
					case 280: // eq.qu
						TextDefinition.pushItemId(state, 2093108780);
						break;
					case 281: // ch.qx
						ActorState.executeComponentOp(state, (byte) 0);
						break;
					case 282: // uz.qy
						ResourceCache5.executeScript(state, (byte) 0);
						break;
					case 283: // ix.qz
						AlignMode.runSetSceneNode(state, 16777216);
						break;
					case 284: // ke.ra
						StringKeyValueSource.pushLengthOf(state, (short) 0);
						break;
					case 285: // jd.rc
						ResourceStore.pushAmount(state, (byte) 0);
						break;
					case 286: // cn.rd
						ShapeType.pushModelId(state, (byte) 0);
						break;
					case 287: // mc.re
						AudioResampler.pushObjectField(state, (byte) 0);
						break;
					case 288: // yh.rf
						ActorEntity.executeItemCount(state, 460608974);
						break;
					case 289: // aac.rg
						SpatialSyncActor.pushFieldValue(state, 0);
						break;
					case 290: // fn.ri
						RenderMode.pushWidgetValue(state, 0);
						break;
					case 291: // wk.rj
						AppContext.pushEntityField(state, 0);
						break;
					case 292: // qk.rk
						Bounds.opIsFlagged(state, (byte) -128);
						break;
					case 293: // fy.rl
						Direction.pushBonus(state, 0);
						break;
					case 294: // qq.rm
						CachedDefinition.pushEntityField(state, 0);
						break;
					case 295: // zh.rn
						ModelLoadTask.pushItemField(state, (byte) 0);
						break;
					case 296: // sr.rp
						ScriptUtil.pushEntityCost(state, 0);
						break;
					case 297: // on.rq
						Detector.pushWidgetField(state, (byte) 0);
						break;
					case 298: // ju.rr
						ControlMode.runScriptCommand(state, (byte) 0);
						break;
					case 299: // eh.rs
						DefinitionKind.pushSpriteId(state, 0);
						break;
					case GET_TEXT: // jq.rt
						ScriptCommands2.pushItemField(state, 0);
						break;
					case 301: // mg.rv
						WorkerPool.pushEntityId(state, (short) 0);
						break;
					case 302: // lq.rx
						TileUtil.pushCaValue(state, 0);
						break;
					case 303: // rc.ry
						DefinitionLoader.pushAnimationCounter(state, 0);
						break;
					case 304: // uu.rz
						ExceptionWrapper.opLoadField(state, 0);
						break;
					case 305: // eo.sa
						WidgetGroup.runScriptCommand(state, 0);
						break;
					// This is kind OPEN_SUB, written here as a literal. Changing the constant does
					// not move this case, so the two must change together.
					case 306: // lv.sb
						GeneralUtils.openInterfaceFromStack(state, (short) 0);
						break;
					case 307: // pb.sc
						FaceData.applyPositions(state, 2052870361);
						break;
					case 308: // gb.se
						WidgetBinding.opCallString(state, 0);
						break;
					case 309: // uh.sf
						RandomAccessStream.sendLookupPacket(state, -1);
						break;
					case 310: // cx.sg
						SceneCache.pushFieldValue(state, (byte) 0);
						break;
					case 311: // zq.sh
						UiRenderer.pushItemWeight(state, 0);
						break;
					case 312: // rj.si
						ArraySorter.runStateTask(state, (byte) 0);
						break;
					case 313: // qy.sj
						SceneState.sendMessage(state, (short) 0);
						break;
					case 314: // ci.sk
						ScriptOps5.executeStringOp(state, -1);
						break;
					case 315: // jt.sn
						ScriptOps.pushFieldValue(state, 0);
						break;
					case 316: // oh.sp
						SynthTone.pushComponentText(state, 1297379948);
						break;
					case 317: // kh.sq
						GameStateController.runLookupItem(state, (short) -1);
						break;
					case 318: // afd.sr
						ScriptStateNode.runOperation(state, 0);
						break;
					case 319: // aaf.ss
						PlayerUpdate.resetInterface(state, 0);
						break;
					case 320: // fd.st
						ScriptOp2.pushVisibleState(state, (byte) 1);
						break;
					case 321: // xt.su
						ScriptOpcode.processScript(state, 0);
						break;
					case 322: // mf.sv
						GameHelper.processSpawnedEntity(state, (byte) 0);
						break;
					case 323: // kl.sw
						CachedTextValue.setStringVar(state, 0);
						break;
					case 324: // du.sy
						WorldPosition.pushStringArg(state, (byte) 0);
						break;
					case 325: // x.sz
						StackOpHandler.pushIsComponentLoaded(state, (byte) 1);
						break;
					case 326: // dn.ta
						VarLookup.pushSpriteDraw(state, 0);
						break;
					case 327: // t.tc
						LoginController2.executeIntOp(state, 0);
						break;
					case 328: // pm.te
						WorldObject.sendStackedPacket(state, (short) 0);
						break;
					case 329: // pq.tf
						CameraScripting.invokeDrawCall(state, 0);
						break;
					// This is kind STAT_LEVEL, written as a literal. Keep it equal to the
					// constant.
					case 330: // fn.th
						RenderMode.pushClientValue(state, 0);
						break;
					case 331: // fy.ti
						Direction.blendPixels(state, 0);
						break;
					case 332: // fv.tj
						OffsetTriple.fillRect(state, (byte) 0);
						break;
					// This is kind STAT_BASE, written as a literal. Keep it equal to the constant.
					case 333: // q.tk
						CameraHelper.pushClientValue(state, (byte) 0);
						break;
					case 334: // of.tl
						StreamBuffer.pushShiftedTop(state, (byte) 0);
						break;
					case 335: // w.tm
						GraphicsReporter.pushTilePosition(state, 0);
						break;
					case 336: // yr.tn
						SceneLocation3.opPairFunc(state, (byte) 0);
						break;
					case 337: // jt.tp
						ScriptOps.pushItemStat(state, 0);
						break;
					case 338: // tk.tq
						PathFinder.runPlayEffect(state, (byte) 0);
						break;
					case 339: // ro.tr
						ViewUtil.applyTransform(state, (byte) 0);
						break;
					case 340: // abt.tt
						DecodedPacket.sendString(state, (byte) 0);
						break;
					// This is kind STAT_EXPERIENCE, written as a literal. Keep it equal to the
					// constant.
					case 341: // kp.tu
						Decompressor.pushLocalCopy(state, 0);
						break;
					case 342: // fk.tv
						BufferHelper.popAndCall(state, 0);
						break;
					case 343: // oc.tw
						PriorityEntryList.opDraw(state, 0);
						break;
					case 344: // po.tx
						RegionMatcher.opCombineInts(state, (byte) 0);
						break;
					case 345: // mn.ty
						PacketHandler.invokeGraphicsBlit(state, 0);
						break;
					case 346: // fd.tz
						ScriptOp2.pushUnpackedX(state, 0);
						break;
					case 347: // mk.ub
						EnumValue.addStackInts(state, 0);
						break;
					case 348: // gz.uc
						ResourceKey.pushConfigValue(state, (byte) 0);
						break;
					case 349: // vv.ud
						Mode2.pushPlayerStat(state, (byte) 0);
						break;
					case 350: // fd.ue
						ScriptOp2.pushFlagState(state, (byte) 0);
						break;
					case 351: // ais.uf
						SampleStream.pushDs2(state, 0);
						break;
					case 352: // qz.uh
						TileKey.pushPackedInt(state, (byte) 0);
						break;
					case 353: // ajx.uj
						ActionEntry.writeFlagState(state, (byte) 1);
						break;
					// This is kind GAME_WORLD, written as a literal. Keep it equal to the
					// constant.
					case 354: // dl.uk
						SceneLoader.pushUiCount(state, 0);
						break;
					case 355: // fn.ul
						RenderMode.pushClientFlag(state, 0);
						break;
					case 356: // qy.um
						SceneState.pushClientLevelFlag(state, 1830323726);
						break;
					case 357: // aja.uo
						ClientCountOps.pushClientCount(state, 698520015);
						break;
					case 358: // nc.up
						ShapeMaskTable.opCompareOp(state, (byte) 0);
						break;
					case 359: // aaq.uq
						RotatingSprite.pushBoolean(state, 1639732463);
						break;
					case 360: // jb.us
						ObjectCache.pushZero(state, 0);
						break;
					case 361: // ol.ut
						RenderUtil.pushClientFlag(state, (byte) -128);
						break;
					case 362: // tk.uu
						PathFinder.runComputeWeighted(state, (byte) 0);
						break;
					case 363: // on.uv
						Detector.pushClientValue(state, 0);
						break;
					case 364: // ef.uw
						PlaneState.scriptPushSharedValue(state, 0);
						break;
					case 365: // dq.ux
						PositionKey.stackCombine(state, 0);
						break;
					case 366: // qy.uz
						SceneState.pushNoFlag(state, 0);
						break;
					case 367: // vf.va
						ModelLoader2.runInstruction(state, (byte) 2);
						break;
					case 368: // gw.vb
						ProgressBar.pushScaledValue(state, 0);
						break;
					case 369: // rg.vc
						SceneRef.opCheckString(state, -1);
						break;
					case 370: // afs.ve
						ModeStateTwo.pushCoords(state, 0);
						break;
					case 371: // gq.vg
						TableCache.pushLookupResult(state, 297490311);
						break;
					case 372: // ym.vh
						PlayerSync.decodeSyncFlags(state, -1);
						break;
					case 373: // ke.vj
						StringKeyValueSource.pushConstant(state, 0);
						break;
					case 374: // pg.vk
						GraphicsSetter.pushPlayerField(state, -1);
						break;
					// This is kind FRIEND_WORLD, written as a literal. Keep it equal to the
					// constant.
					case 375: // aip.vl
						ValueEntry.pushPlayerVar(state, -1);
						break;
					case 376: // ab.vm
						BuildFlags.executeOpcode(state, -1);
						break;
					// This is kind FRIEND_COUNT, written as a literal. Keep it equal to the
					// constant.
					case 377: // uu.vn
						ExceptionWrapper.pushClientStatus(state, (byte) 13);
						break;
					case 378: // iz.vo
						ChatTextFormatter.sendPlayerMessage(state, (byte) 0);
						break;
					case 379: // wr.vp
						ScriptOps10.isDisplayNameMatch(state, 0);
						break;
					case 380: // el.vq
						BitMode.pushSwitchStates(state, (byte) 1);
						break;
					// This is kind FRIEND_NAME, written as a literal. Keep it equal to the
					// constant.
					case 381: // cg.vr
						RenderUtil2.pushFriendName(state, -1);
						break;
					case 382: // dw.vs
						ModelPart.pushClientValue(state, 0);
						break;
					case 383: // li.vt
						AssetLoader.pushStatusValues(state, -1);
						break;
					case 384: // fj.vu
						LightingKey.pushArrayLength(state, -1803142971);
						break;
					case 385: // cg.vv
						RenderUtil2.pushCursorState(state, (byte) 0);
						break;
					case 386: // gb.vw
						WidgetBinding.opSendRequest(state, -1);
						break;
					case 387: // ez.vx
						PacketReader.lookupStringArrayElement(state, -1);
						break;
					case 388: // un.vy
						CachedLoader.runScriptCommand(state, 0);
						break;
					case 389: // ft.vz
						Limits.invokeOnStack(state, (byte) 0);
						break;
					// This is kind IGNORE_COUNT, written as a literal. Keep it equal to the
					// constant.
					case 390: // nk.wa
						Node2.pushLoginState(state, (short) 0);
						break;
					case 391: // sy.wb
						Language.pushStructParam(state, -1);
						break;
					case 392: // aep.wc
						AudioDevice.pushItemParam(state, -1);
						break;
					case 393: // iv.we
						SceneObjectDef.executeStringCall(state, 0);
						break;
					case 394: // rf.wf
						ExperienceTable.pushScriptSession(state, 0);
						break;
					case 395: // x.wg
						StackOpHandler.pushVarpValue(state, (byte) 0);
						break;
					case 396: // t.wh
						LoginController2.executeStringPrefixOp(state, -2147483648);
						break;
					// This is kind ADD_FRIEND, written as a literal. Keep it equal to the
					// constant.
					case 397: // pd.wi
						ResourceCache2.showMessage(state, 0);
						break;
					case 398: // wr.wj
						ScriptOps10.getInventoryCount(state, (byte) 57);
						break;
					case 399: // cc.wk
						ConfigFlagCache.pushStringBoolean(state, 2139722892);
						break;
					case 400: // ef.wl
						PlaneState.scriptGetCountAt(state, -1);
						break;
					case 401: // wm.wn
						DefinitionLoader2.pushClientString(state, -425802483);
						break;
					case 402: // es.wo
						TimeSource.runNamedAction(state, 0);
						break;
					// This is kind IGNORE_NAME, written as a literal. Keep it equal to the
					// constant.
					case 403: // aiu.wp
						OffsetField.pushPlayerNames(state, -1);
						break;
					case 404: // aid.wr
						StringLongEntry.resetSlot(state, 0);
						break;
					case 405: // po.ws
						RegionMatcher.opParseBoolString(state, -1);
						break;
					case 406: // qe.wt
						TimeDevice.pushSkipCount(state, (byte) 1);
						break;
					case 407: // f.wv
						BitPackedStore.callDefault(state, (short) 0);
						break;
					// This is kind REMOVE_IGNORE, written as a literal. Keep it equal to the
					// constant.
					case 408: // t.ww
						LoginController2.executePrintOp(state, (byte) 0);
						break;
					case 409: // aet.wx
						SpriteLoader.closeResource(state, 0);
						break;
					case 410: // ic.wy
						ViewRenderer.pushClientOptionName(state, (byte) 1);
						break;
					case 411: // pb.xa
						FaceData.lookupStringValue(state, (byte) 0);
						break;
					case 412: // fu.xb
						ToggleState.pushMapValue(state, (byte) 0);
						break;
					case 413: // nd.xc
						OverlayHelper.pushNullCheck(state, 1830323725);
						break;
					case 414: // oi.xd
						PooledNode2.pushLocalCount(state, (short) 0);
						break;
					case 415: // ne.xe
						ScriptOps2.pushSecondaryFlag(state, -2147483648);
						break;
					case 416: // vr.xf
						EntryCache.pushInterfaceFlag(state, -1);
						break;
					case 417: // rq.xg
						ScriptOps3.pushModelP(state, 0);
						break;
					case 418: // kz.xh
						ScriptOpcodes.pushArrayElement(state, 0);
						break;
					case 419: // wl.xi
						CacheHolder2.pushVersion(state, 0);
						break;
					case 420: // on.xk
						Detector.pushArrayElement(state, 0);
						break;
					case 421: // kp.xl
						Decompressor.pushStateField(state, 0);
						break;
					case 422: // aax.xm
						BatchedSpriteDrawer.pushPosition(state, 0);
						break;
					case 423: // ef.xn
						PlaneState.scriptLoadArrayValue(state, 0);
						break;
					case 424: // cn.xo
						ShapeType.pushItemName(state, 91805207);
						break;
					case 425: // rk.xq
						ScriptDispatcher.pushSelectedWidget(state, -401140087);
						break;
					// This is kind ADD_IGNORE, written as a literal. Keep it equal to the
					// constant.
					case 426: // mk.xr
						EnumValue.callStringFunction(state, (byte) 0);
						break;
					case 427: // qs.xs
						DefinitionCache.computeFromStack(state, 0);
						break;
					case 428: // cu.xt
						ScriptOps6.pushStrippedString(state, (byte) 1);
						break;
					case 429: // mu.xu
						AccessLevel.pushAccountType(state, (byte) 0);
						break;
					case 430: // li.xv
						AssetLoader.pushSelectedName(state, (byte) 1);
						break;
					case 431: // rw.xw
						SequenceDefinition.printStackTop(state, (byte) 0);
						break;
					case 432: // ta.xy
						GeneralUtil.pushLocalValue(state, 0);
						break;
					case 433: // gf.xz
						SoundSlot.pushFieldValue(state, 0);
						break;
					case 434: // acp.yb
						ModelSlotCache.pushField(state, 0);
						break;
					case 435: // afx.yd
						PassiveState.executeLoad(state, 0);
						break;
					case 436: // gj.ye
						FileStore.pushSettingValue(state, 0);
						break;
					case SUBTRACT: // im.yf
						ScriptOpcodes4.opSubtract(state, (byte) 0);
						break;
					case 438: // ob.yg
						DisplayHost.pushItemCount(state, 0);
						break;
					case 439: // aei.yh
						ComponentMatcher.pushField(state, (byte) 0);
						break;
					case 440: // qe.yi
						TimeDevice.pushIsZero(state, 1316816552);
						break;
					case 441: // ag.yj
						TaskRunner.pushCounterValue(state, 0);
						break;
					case 442: // fb.yk
						ParallelSorter.pushDefinitionValue(state, 0);
						break;
					case 443: // gb.yl
						WidgetBinding.opReadMetric(state, (byte) 0);
						break;
					case 444: // od.ym
						ResourceSlots.pushClientIndex(state, 0);
						break;
					case 445: // aed.yn
						SceneEntry.scriptIsType2(state, (byte) -128);
						break;
					case 446: // ph.yo
						TextCodec.pushTopLevelFlag(state, 540862148);
						break;
					case 447: // ci.yp
						ScriptOps5.pushIsDefined(state, -1);
						break;
					case 448: // w.yq
						GraphicsReporter.arrayLookup(state, 0);
						break;
					case 449: // am.yu
						PixelGrid.pushItemCost(state, (byte) 0);
						break;
					case 450: // fj.yv
						LightingKey.pushStringResult(state, 0);
						break;
					case 451: // al.yw
						SoundSettings.execStackCompare(state, (short) -1);
						break;
					case 452: // abm.yx
						ClientConnection.stackTypeIs5(state, (byte) -128);
						break;
					case 453: // uz.yy
						ResourceCache5.pushParamValue(state, 0);
						break;
					case 454: // p.yz
						ScriptCommands4.pushEntityField(state, 0);
						break;
					case 455: // ky.za
						ScriptCommands.pushSelectedString(state, -1265990140);
						break;
					case 456: // lw.zb
						RenderContext2.rollRandomPower(state, 435662667);
						break;
					case 457: // f.zc
						BitPackedStore.powIntOp(state, 1524835660);
						break;
					case 458: // qe.zf
						TimeDevice.pushDivision(state, 0);
						break;
					case 459: // qc.zg
						ModelBuilder.interpolate(state, 0);
						break;
					case 460: // yr.zh
						SceneLocation3.opMulDivLong(state, (byte) 0);
						break;
					case 461: // iq.zi
						ObjectDefinition.pushColorTag(state, 0);
						break;
					case 462: // fe.zk
						SceneKey.multiplyStackTop(state, 0);
						break;
					case 463: // qq.zl
						CachedDefinition.appendIntToString(state, 0);
						break;
					case 464: // pn.zm
						ModelCache.pushScaledValue(state, 0);
						break;
					case 465: // vi.zn
						ScriptHelper.concatStrings(state, (byte) 0);
						break;
					case 466: // ci.zo
						ScriptOps5.pushBitOr(state, 0);
						break;
					case 467: // jw.zt
						PathFinder2.stackRemainder(state, 0);
						break;
					case APPEND_INT: // zi.zv
						ClientScriptOps.concatStrings(state, 0);
						break;
					case 469: // lb.zw
						CollisionMap.pushBitwiseNot(state, 0);
						break;
					case 470: // ec.zx
						EventSink.testBitOp(state, 0);
						break;
					case 471: // fv.zy
						OffsetTriple.randomRange(state, 0);
						break;
					case 472: // eg.zz
						RecentMessages.scriptPower(state, (byte) 0);
						break;
					case 473: // aed.aac
						SceneEntry.pushGroundAction(state, (byte) 1);
						break;
					case 474: // kh.aaf
						GameStateController.runCharCheck(state, (short) 0);
						break;
					case 475: // rk.aag
						ScriptDispatcher.pushCharTest(state, 0);
						break;
					case SUBSTRING: // afd.aai
						ScriptStateNode.substringFromStack(state, 0);
						break;
					case 477: // kz.aaj
						ScriptOpcodes.pushConvertedString(state, 0);
						break;
					case 478: // jf.aak
						ConfigType.getItemValue(state, 0);
						break;
					case 479: // rw.aal
						SequenceDefinition.stringIndexOf(state, (byte) 0);
						break;
					case 480: // er.aam
						SoundPlayer.pushTextWidth(state, 0);
						break;
					case 481: // mu.aan
						AccessLevel.pushUtcTimestamp(state, 0);
						break;
					case APPEND_CHAR: // pk.aao
						ScriptUtil2.appendCharFromStack(state, 252925495);
						break;
					case 483: // rh.aaq
						LocSearch.pushStringWidth(state, 0);
						break;
					case 484: // df.aar
						PageProcessor.stripMarkup(state, (byte) 3);
						break;
					case 485: // nm.aas
						CacheFiles.toUpperChar(state, (byte) 0);
						break;
					case 486: // pk.aat
						ScriptUtil2.pushComponentText(state, (byte) -128);
						break;
					case 487: // jb.aau
						ObjectCache.selectString(state, 1830323725);
						break;
					case 488: // t.aav
						LoginController2.executeLongToStringOp(state, -1475613795);
						break;
					case 489: // zq.aaw
						UiRenderer.pushCharCheck(state, (short) -1);
						break;
					case 490: // dq.aax
						PositionKey.stackToLowerCase(state, 0);
						break;
					// This is kind STRING_INDEX_OF, written as a literal. Keep it equal to the
					// constant.
					case 491: // xa.aay
						Tilemap.indexOfString(state, 0);
						break;
					case 492: // pt.aaz
						ObjectCache3.pushRandomFlag(state, -2147483648);
						break;
					case 493: // py.aba
						CacheMode.pushTableValue(state, -1065881466);
						break;
					case 494: // mk.abb
						EnumValue.compareAndPush(state, 0);
						break;
					case 495: // ai.abc
						ScriptHelpers.handleStringCommand(state, -1);
						break;
					case 496: // cz.abd
						TimedState.pushClampedValue(state, -1);
						break;
					case 497: // eh.abe
						DefinitionKind.invokeWidgetMethod(state, 0);
						break;
					case 498: // pg.abf
						GraphicsSetter.pushLookup(state, (byte) 2);
						break;
					case 499: // tk.abg
						PathFinder.runIsFlagged(state, -2147483648);
						break;
					case 500: // ny.abh
						OggMediaDemuxer.pushItemValue(state, (byte) 0);
						break;
					case 501: // oy.abi
						Result.runStringCommand(state, (byte) -128);
						break;
					case 502: // fs.abj
						HuffmanCodec.pushFlag(state, (byte) 0);
						break;
					case 503: // fb.abk
						ParallelSorter.pushItemStat(state, 0);
						break;
					case 504: // b.abl
						GameStateMachine.pushDominantValue(state, (byte) 0);
						break;
					case 505: // gw.abm
						ProgressBar.pushClientFlag(state, 775834383);
						break;
					case 506: // on.abn
						Detector.resetFlag(state, (byte) 0);
						break;
					case 507: // vi.abo
						ScriptHelper.pushItemField(state, 0);
						break;
					case 508: // aec.abp
						OutgoingQueue.scriptLoadTrack(state, (byte) -1);
						break;
					case 509: // st.abq
						DualCache.executeSheetOp(state, -2147483648);
						break;
					case 510: // uo.abr
						ScriptStateHelper.pushConfigValue(state, (byte) 1);
						break;
					case 511: // pd.abs
						ResourceCache2.pushLookupValue(state, 0);
						break;
					case 512: // pi.abt
						ParamDecoder.pushEntryValue(state, (byte) -128);
						break;
					case 513: // ag.abu
						TaskRunner.pushStoredValue(state, 0);
						break;
					case 514: // ke.abv
						StringKeyValueSource.pushTruthFlag(state, -1);
						break;
					case 515: // gc.abw
						WidgetFactory.opQueryRecord(state, -1);
						break;
					case 516: // gn.aca
						FrameSequence.sendStringPacket(state, (byte) 5);
						break;
					case 517: // qg.acc
						SceneGrid.pushMessageFlags(state, 1176894439);
						break;
					case 518: // g.acd
						MovementTracker.sendRequest(state, 0);
						break;
					// This is kind MESSAGE_TYPE, written as a literal. Keep it equal to the
					// constant.
					case 519: // ch.ace
						ActorState.pushMessageType(state, -1432846214);
						break;
					case 520: // rv.acf
						ObjectDefinitionLoader.pushPlayerName(state, -1);
						break;
					case 521: // cn.acg
						ShapeType.arrayLoad(state, 0);
						break;
					case 522: // ju.aci
						ControlMode.pushPlayerName(state, (byte) 0);
						break;
					// This is kind MESSAGE_NAME, written as a literal. Keep it equal to the
					// constant.
					case 523: // nc.acj
						ShapeMaskTable.pushMessagePlainName(state, (short) 8193);
						break;
					case 524: // xt.acm
						ScriptOpcode.pushMessageId(state, (short) 5891);
						break;
					// This is kind PUBLIC_CHAT, written as a literal. Keep it equal to the
					// constant.
					case 525: // on.acn
						Detector.sendPrefixedCommand(state, -2147483648);
						break;
					// This is kind PRIVATE_MESSAGE, written as a literal. Keep it equal to the
					// constant.
					case 526: // en.acp
						HashedNames.sendPacketString(state, -1);
						break;
					case 527: // fj.acq
						LightingKey.pushMessageTitledName(state, -1);
						break;
					// This is kind MESSAGE_TEXT, written as a literal. Keep it equal to the
					// constant.
					case 528: // oh.acr
						SynthTone.pushMessageText(state, 0);
						break;
					case 529: // cv.act
						IntValueStore.pushArrayElement(state, 0);
						break;
					case 530: // x.acu
						StackOpHandler.pushStringArrayElement(state, 0);
						break;
					case 531: // lo.acv
						ArchiveIndex3.pushMessageIndex(state, (byte) 0);
						break;
					case 532: // jl.acw
						PacketType.pushClientTick(state, 0);
						break;
					case 533: // id.acx
						NativeLibraryLoader.pushMessageTitle(state, 106187940);
						break;
					case 534: // eg.acy
						RecentMessages.pushMessageCreationTime(state, (byte) 0);
						break;
					case 535: // up.acz
						GameState.pushArrayLength(state, 1475488638);
						break;
					case 536: // dz.ada
						SceneObjectSlot.pushArrayLength(state, 1300944300);
						break;
					case 537: // sq.adb
						ModelDefinition3.pushIndexedValue(state, (byte) 0);
						break;
					case 538: // dy.adc
						ShapeTable.lookupCharWidth(state, -2147483648);
						break;
					case 539: // aac.adf
						SpatialSyncActor.buildAndSendPacket(state, 0);
						break;
					case 540: // air.adh
						TimedEntry.sendLocalRequest(state, 0);
						break;
					case 541: // agr.adi
						SwingingLine.pushTableLookup(state, 0);
						break;
					case SET_MAP_AREA: // pc.adk
						ComponentFactory.openWidget(state, 0);
						break;
					case 543: // cg.adl
						RenderUtil2.pushIntArrayElement(state, 0);
						break;
					case 544: // ai.adm
						ScriptHelpers.sendEntryPacket(state, 0);
						break;
					case 545: // fd.ado
						ScriptOp2.pushGlyphWidth(state, -1);
						break;
					case 546: // lc.adp
						IndexedCache.sendRequest(state, 0);
						break;
					case 547: // ab.adr
						BuildFlags.initDecodeState(state, (byte) 0);
						break;
					case 548: // dn.ads
						VarLookup.pushBoolCheck(state, -1869573998);
						break;
					case 549: // gc.adt
						WidgetFactory.opCountItems(state, 0);
						break;
					case 550: // pg.adu
						GraphicsSetter.clearState(state, 0);
						break;
					case 551: // ahr.adv
						Key.dispatchStackValue(state, 0);
						break;
					case 552: // le.adw
						StateFiles.applyStackTransform(state, 0);
						break;
					case 553: // ll.adx
						StateHolder.storeArrayValue(state, 0);
						break;
					case 554: // kp.ady
						Decompressor.invokeOperation(state, (byte) 0);
						break;
					case 555: // qg.adz
						SceneGrid.buildSpriteMessage(state, 0);
						break;
					case 556: // ec.aea
						EventSink.syncStorage(state, -1);
						break;
					case 557: // fs.aeb
						HuffmanCodec.pushOffsets(state, (byte) 0);
						break;
					case 558: // ny.aed
						OggMediaDemuxer.sendRegionLoad(state, 0);
						break;
					case 559: // jf.aee
						ConfigType.pushCoordinates(state, -2144866861);
						break;
					case 560: // jg.aef
						ChunkUtil.pushChunkCoords(state, -2147483648);
						break;
					case 561: // pq.aeg
						CameraScripting.popCameraSetPosition(state, (byte) 0);
						break;
					case 562: // iw.aeh
						SingleValueDef.pushLoginState(state, 0);
						break;
					case 563: // am.aej
						PixelGrid.pushItemPresent(state, -1);
						break;
					case 564: // er.aek
						SoundPlayer.pushSpriteSize(state, -1);
						break;
					case 565: // tx.ael
						NodeQueue.readBoolFlag(state, -1);
						break;
					case 566: // gb.aem
						WidgetBinding.opCacheIndex(state, (byte) 0);
						break;
					case 567: // fy.aen
						Direction.lookupLocation(state, 0);
						break;
					case 568: // rh.aeo
						LocSearch.pushAreaPriority(state, -1258048625);
						break;
					case 569: // dn.aep
						VarLookup.pushHasNpc(state, -1);
						break;
					case 570: // acf.aeq
						StringPusher.pushLabel(state, -2147483648);
						break;
					case 571: // sq.aer
						ModelDefinition3.applyDisplayModes(state, 0);
						break;
					case 572: // el.aet
						BitMode.pushWorldEntry(state, 0);
						break;
					case 573: // uh.aeu
						RandomAccessStream.processScriptOp(state, -2147483648);
						break;
					case 574: // jf.aev
						ConfigType.hasCachedObject(state, (short) -1);
						break;
					case 575: // gd.aex
						NewsLoader.executeNodeOp(state, -1097324617);
						break;
					case 576: // yc.aey
						PixelSurface.pushLocationInfo(state, 2129697022);
						break;
					case 577: // rh.aez
						LocSearch.applyRegion(state, 0);
						break;
					case 578: // fu.afa
						ToggleState.refreshOverlay(state, -1);
						break;
					case 579: // iw.afb
						SingleValueDef.pushWorldVersion(state, 0);
						break;
					// This is kind FULL_SCREEN_SIZE, written as a literal. Keep it equal to the
					// constant.
					case 580: // q.afc
						CameraHelper.pushSpawnPosition(state, -518695413);
						break;
					// This is kind FULL_SCREEN_SIZES, written as a literal. Keep it equal to the
					// constant.
					case 581: // rz.afd
						LocationDefinition.pushArrayLength(state, (byte) -128);
						break;
					case 582: // uu.afe
						ExceptionWrapper.resetFlags(state, 0);
						break;
					case 583: // vg.aff
						AnimationCache.openLink(state, (short) 339);
						break;
					// This is kind FULL_SCREEN, written as a literal. Keep it equal to the
					// constant.
					case 584: // dd.afh
						Task.runChatCheck(state, 1398790271);
						break;
					case 585: // jq.afi
						ScriptCommands2.runVoidCommand(state, 0);
						break;
					case 586: // fj.afj
						LightingKey.pushCurrentText(state, -1);
						break;
					case 587: // jg.afk
						ChunkUtil.updateLevelSwitch(state, 0);
						break;
					case 588: // pi.afl
						ParamDecoder.handleClientExit(state, -1);
						break;
					case 589: // iq.afm
						ObjectDefinition.popClientOffset(state, 0);
						break;
					case 590: // oy.afn
						Result.setRegionData(state, 65536);
						break;
					case 591: // dy.afo
						ShapeTable.loadClientSettings(state, 0);
						break;
					case 592: // gs.afp
						MapRenderer.debugPrintTop(state, (byte) 0);
						break;
					case 593: // rb.afq
						TileLocator.initScratchBuffers(state, -1);
						break;
					case 594: // da.afr
						Loader.popTwoInts(state, (byte) 0);
						break;
					case 595: // q.afs
						CameraHelper.pushSeed(state, (byte) 0);
						break;
					case 596: // kg.aft
						FlagSource.pushOwnerId(state, 0);
						break;
					case 597: // g.afv
						MovementTracker.pushArrayLength(state, 0);
						break;
					// This is kind WINDOW_MODE, written as a literal. Keep it equal to the
					// constant.
					case 598: // ey.afx
						ScriptInfo.dispatchOp(state, 870889860);
						break;
					case 599: // ju.afy
						ControlMode.addFriend(state, -1);
						break;
					case 600: // agw.aga
						AnimatedModel.readSceneParams(state, -1);
						break;
					case 601: // qk.agc
						Bounds.opFileExists(state, 1581742138);
						break;
					case 602: // ahp.agd
						ClampedLerpCurve.storeScaledKeyState(state, 0);
						break;
					case 603: // ic.age
						ViewRenderer.pushBuildState(state, -2147483648);
						break;
					case 604: // qv.agh
						DefinitionStore.setDestination(state, 0);
						break;
					case 605: // iw.agi
						SingleValueDef.setCounter(state, 0);
						break;
					case 606: // pz.agj
						ModelDefinition.drawModelAt(state, (byte) 0);
						break;
					case 607: // rh.agm
						LocSearch.getFilePath(state, -1);
						break;
					case 608: // ef.agn
						PlaneState.scriptInvokeHook(state, 0);
						break;
					case 609: // ee.ago
						AudioConstants.refreshGameState(state, 0);
						break;
					case 610: // adt.agp
						ShortHolder.pushClientDelta(state, 0);
						break;
					case 611: // fy.agq
						Direction.clearState(state, 0);
						break;
					case 612: // jr.agr
						RemoteCallId.setFlagValueFromStack(state, 0);
						break;
					case 613: // re.agt
						PingWorker.pushScriptString(state, (byte) 0);
						break;
					case 614: // aen.agu
						ByteBuffer2.drainQueue(state, 0);
						break;
					case 615: // er.agv
						SoundPlayer.pushCameraYaw(state, (short) 257);
						break;
					case 616: // tg.agw
						TimeData.pushIsClientVisible(state, 1847364977);
						break;
					case 617: // aep.agx
						AudioDevice.beginCameraZoomOp(state, (byte) 0);
						break;
					case 618: // pc.agy
						ComponentFactory.resetClient(state, 0);
						break;
					case 619: // ps.agz
						CollisionResponse.pushClipboardText(state, -964097792);
						break;
					case 620: // qs.aha
						DefinitionCache.playSoundFromStack(state, 0);
						break;
					case 621: // nu.ahb
						SceneObjectGroup.resetRoster(state, 0);
						break;
					case 622: // dl.ahc
						SceneLoader.pushAnimation(state, (byte) 1);
						break;
					case 623: // aef.ahd
						AbstractLoader.setCameraLookSpeed(state, 0);
						break;
					case 624: // qb.ahe
						ParticleEmitter.sendAction(state, 0);
						break;
					case 625: // rq.ahf
						ScriptOps3.disposeHandle(state, 0);
						break;
					case 626: // ph.ahg
						TextCodec.applyFloatLimits(state, 679464595);
						break;
					case 627: // rq.ahi
						ScriptOps3.invokeEngineM(state, 0);
						break;
					case 628: // ih.ahj
						CacheIndex.queueNetworkRequest(state, 208559914);
						break;
					case 629: // ch.ahk
						ActorState.runAnimationTrack(state, (byte) 1);
						break;
					case 630: // aal.ahl
						ParticleRenderer.spawnParticle(state, 1932953366);
						break;
					case 631: // js.ahm
						SceneOps.setBoundsFromStack(state, (byte) -128);
						break;
					case 632: // afr.ahn
						ModeStateOne.pushGameValue(state, (byte) 0);
						break;
					case 633: // qk.aho
						Bounds.opGetQuality(state, (byte) 0);
						break;
					case 634: // dd.ahp
						Task.submitSceneEntry(state, 0);
						break;
					case 635: // fs.ahq
						HuffmanCodec.dispatchPopped(state, -1274718258);
						break;
					case 636: // nm.ahr
						CacheFiles.setCameraRotation(state, 0);
						break;
					case 637: // gc.aht
						WidgetFactory.opCreateKeyboard(state, 0);
						break;
					case 638: // iu.ahu
						ViewState.setCameraOffsets(state, -1);
						break;
					case 639: // ie.ahv
						LinkedNodeIterator.pushCameraAngles(state, -1);
						break;
					case 640: // ti.ahx
						EffectType.updateCameraFov(state, 0);
						break;
					case 641: // pz.aia
						ModelDefinition.flushCache(state, 0);
						break;
					case 642: // un.aib
						CachedLoader.handleCondition(state, -1);
						break;
					case 643: // sm.aic
						ModeConstants.dispatchCommand(state, 1565608403);
						break;
					case LOGIN_REPLY: // acs.aie
						SpawnedLoc.pushLocDefault(state, 0);
						break;
					case 645: // fu.aif
						ToggleState.pushQueueDepth(state, 0);
						break;
					case 646: // fs.aig
						HuffmanCodec.buildViewport(state, (byte) -128);
						break;
					case 647: // rp.aih
						ObjectPool.setChannelAmount(state, -2147483648);
						break;
					case 648: // am.aii
						PixelGrid.runCommand(state, 0);
						break;
					case 649: // dl.aij
						SceneLoader.pushFloatValue(state, 0);
						break;
					case 650: // pm.aik
						WorldObject.setCameraTransform(state, 0);
						break;
					case 651: // dg.ail
						MovementHelper.sendDestination(state, (byte) 0);
						break;
					case 652: // of.aim
						StreamBuffer.pushTypeCount(state, 0);
						break;
					case 653: // ff.ain
						FrameState.applyTransform(state, 0);
						break;
					case 654: // jw.aio
						PathFinder2.setTimeSeconds(state, 0);
						break;
					case 655: // cl.aip
						Node.resetState(state, 0);
						break;
					case 656: // dd.aiq
						Task.playSoundOp(state, 0);
						break;
					case 657: // ts.air
						LinkedListIterator.pushTargetAngle(state, -1);
						break;
					case 658: // g.ais
						MovementTracker.pushCounter(state, 0);
						break;
					case 659: // tk.ait
						PathFinder.runOpenInterface(state, (short) 0);
						break;
					case 660: // pz.aiu
						ModelDefinition.applyScaleOp(state, 0);
						break;
					case 661: // pc.aiv
						ComponentFactory.setMusicVolume(state, 0);
						break;
					case 662: // fn.aiw
						RenderMode.pushBothFlagsCall(state, -831648042);
						break;
					case LOGIN_REPLY_RESET: // wg.aix
						ModeKind.handleMenuClose(state, (byte) 3);
						break;
					case 664: // am.aiz
						PixelGrid.pushSystemInfo(state, 0);
						break;
					case 665: // va.ajc
						ModelBuffer.pushIsFlagged(state, (byte) -128);
						break;
					case 666: // ij.ajd
						BufferMode.pushClientPresence(state, -1);
						break;
					case 667: // nt.aje
						SceneViewport.resetInputState(state, 0);
						break;
					case 668: // li.ajf
						AssetLoader.resetInterfaceState(state, (byte) 0);
						break;
					case 669: // jc.ajg
						ValueKind.updateIo(state, 0);
						break;
					case 670: // ai.aji
						ScriptHelpers.pushExtraValue(state, 0);
						break;
					case ENTER_GAME: // eo.ajk
						WidgetGroup.clearUiState(state, 0);
						break;
					// This is kind SET_OPTION, written as a literal. Its reader is case 712
					// (GET_OPTION).
					case 672: // sh.ajl
						TileDefinition.handleClientTick(state, (byte) 0);
						break;
					case 673: // vh.ajm
						IntMath.pushStaticState(state, 0);
						break;
					case LOGIN: // ri.ajo
						IndexTable.runStringCommand(state, 0);
						break;
					case 675: // aae.ajp
						RegionLoader.pushRegionValue(state, 0);
						break;
					case 676: // qf.ajq
						ViewMode.applyToggle(state, 311485368);
						break;
					case LOGOUT: // ct.ajs
						SpriteLoader2.flushDisplayState(state, 0);
						break;
					case 678: // pq.ajt
						CameraScripting.opGetAssistFlag2(state, 0);
						break;
					case LOBBY_REPLY: // fy.ajv
						Direction.pushWidth(state, 0);
						break;
					case 680: // sj.ajw
						NameCodec.pushClientString(state, 0);
						break;
					case 681: // zi.ajx
						ClientScriptOps.applyDisplayMode(state, 1935352977);
						break;
					case 682: // mf.ajy
						GameHelper.markDirtyAndRefresh(state, 0);
						break;
					case 683: // pq.ajz
						CameraScripting.opGetClientTime(state, (byte) 0);
						break;
					case 684: // yd.aka
						ErrorReporter3.setActivePreference(state, 0);
						break;
					// This is kind WINDOW_SETTING, written as a literal. Keep it equal to the
					// constant.
					case 685: // da.akb
						Loader.setDisplayOption(state, 0);
						break;
					case 686: // rm.akd
						DelayedRunner.finishFrame(state, (byte) 63);
						break;
					case 687: // mp.ake
						Angles.handleStateChange(state, (byte) 2);
						break;
					case 688: // gc.akg
						WidgetFactory.opResetClient(state, 0);
						break;
					case 689: // jr.akh
						RemoteCallId.applyClientState(state, 65280);
						break;
					// This is kind RENDERER, written as a literal. Keep it equal to the constant.
					case 690: // cc.akj
						ConfigFlagCache.popMusicMode(state, -1);
						break;
					case 691: // w.akk
						GraphicsReporter.setRunFlag(state, -2147483648);
						break;
					case 692: // lv.akm
						GeneralUtils.setFlagFromStack(state, 353155412);
						break;
					case 693: // wh.akn
						TileLocation.handleClickAction(state, (byte) 2);
						break;
					case 694: // wl.ako
						CacheHolder2.syncActiveIndex(state, 0);
						break;
					case 695: // ze.akp
						WidgetSettingTask.resetState(state, -1);
						break;
					case 696: // jd.akq
						ResourceStore.resetClient(state, 0);
						break;
					case 697: // rc.akr
						DefinitionLoader.openInterfaceScript(state, (byte) 0);
						break;
					case 698: // g.aks
						MovementTracker.toggleInterface(state, (byte) 1);
						break;
					case 699: // at.akt
						PlayerSync2.setOptionFromStack(state, 0);
						break;
					case 700: // fz.aku
						IntHashMap.applyMode(state, (byte) 1);
						break;
					case 701: // sp.akv
						ScriptOps8.restoreSelection(state, -785364764);
						break;
					case 702: // dy.akw
						ShapeTable.refreshWidget(state, (byte) 0);
						break;
					case 703: // ee.aky
						AudioConstants.setFlagAndHide(state, -1);
						break;
					case 704: // vm.akz
						ObjectDefCache.executeStackOp(state, 0);
						break;
					case 705: // sy.ala
						Language.pushPlayerSetting(state, 0);
						break;
					case 706: // zi.alb
						ClientScriptOps.getCurrentOption(state, 0);
						break;
					case 707: // sj.alc
						NameCodec.pushInterfaceValue(state, (byte) 0);
						break;
					case 708: // qq.ald
						CachedDefinition.pushStateFlag(state, 313335992);
						break;
					case 709: // mn.alf
						PacketHandler.pushParticleSetting(state, (byte) 0);
						break;
					case 710: // p.alh
						ScriptCommands4.pushConfigString(state, 0);
						break;
					case 711: // qh.ali
						StateFlags.pushLookup(state, (byte) 0);
						break;
					// This is kind GET_OPTION, written as a literal. It reads what case 672
					// (SET_OPTION) stores.
					case 712: // ek.alk
						ScriptOpcodes3.pushBooleanState(state, (byte) 1);
						break;
					case 713: // py.all
						CacheMode.pushSettingFlag(state, 1725477733);
						break;
					case 714: // nc.alm
						ShapeMaskTable.pushVarBitFlag(state, (byte) 0);
						break;
					case 715: // ri.aln
						IndexTable.pushSessionValue(state, 0);
						break;
					case 716: // ro.alo
						ViewUtil.pushWidgetValue(state, 0);
						break;
					case 717: // ru.alp
						ObjectConfig.pushBooleanResult(state, (byte) 0);
						break;
					case 718: // pa.alq
						MessageUtil.pushFlagValue(state, (byte) 0);
						break;
					case 719: // me.alr
						MenuRenderer.pushRevisionValue(state, 0);
						break;
					case 720: // lk.als
						MiscUtil2.pushBooleanResult(state, (byte) -128);
						break;
					case 721: // ny.alt
						OggMediaDemuxer.pushBoolSetting(state, -1);
						break;
					case 722: // qz.alu
						TileKey.pushVarbitFlagAlt(state, 1994797940);
						break;
					case 723: // oi.alv
						PooledNode2.pushPlatformValue(state, (byte) 0);
						break;
					case 724: // pq.alx
						CameraScripting.opQueryCacheStatus(state, (byte) 0);
						break;
					case 725: // qz.aly
						TileKey.pushVarbitFlag(state, -47580541);
						break;
					case 726: // ds.alz
						ClientConstants.pushLoggedInFlag(state, -82441351);
						break;
					case 727: // ct.ama
						SpriteLoader2.pushClientSize(state, (byte) 0);
						break;
					case 728: // kl.amc
						CachedTextValue.pushPlatformName(state, 0);
						break;
					case 729: // lo.amd
						ArchiveIndex3.pushClientFlag(state, 550332128);
						break;
					// This is kind WORLD_LIST_READY, written as a literal. Keep it equal to the
					// constant.
					case 730: // kp.amg
						Decompressor.checkPrivilegeGate(state, (byte) -128);
						break;
					case 731: // ee.ami
						AudioConstants.getStackValue(state, 0);
						break;
					case 732: // ug.aml
						BufferedPageStream.pushLong(state, (short) 0);
						break;
					case 733: // ic.amm
						ViewRenderer.pushClientVersions(state, (byte) 0);
						break;
					case 734: // sy.amo
						Language.pushClientFlag(state, (byte) 0);
						break;
					case 735: // rk.amp
						ScriptDispatcher.pushClientPair(state, 0);
						break;
					case 736: // re.amq
						PingWorker.pushScriptNull(state, 0);
						break;
					case 737: // eg.amr
						RecentMessages.scriptIsFlagged(state, 532370406);
						break;
					case 738: // iq.amt
						ObjectDefinition.pushSetting(state, (byte) 0);
						break;
					case 739: // ev.amu
						WidgetGroup2.computeLeapYear(state, -1);
						break;
					case 740: // gd.amv
						NewsLoader.pushConfigValue(state, (byte) 0);
						break;
					case 741: // mh.amy
						Curve.pushPlaytimeMinutes(state, (byte) 0);
						break;
					case 742: // abu.ana
						SmoothTimer.getArrayLength(state, 0);
						break;
					case 743: // tu.anb
						RingList.readStackInt(state, (byte) 0);
						break;
					// This is kind CHOOSE_WORLD, written as a literal. Keep it equal to the
					// constant.
					case 744: // sr.anc
						ScriptUtil.pushStringMatch(state, (short) -1);
						break;
					case 745: // rj.and
						ArraySorter.sendPoppedItemAction(state, 0);
						break;
					case 746: // er.ane
						SoundPlayer.sendChatMessage(state, (byte) 0);
						break;
					case 747: // fy.anf
						Direction.setFullscreenFlag(state, 281972780);
						break;
					case 748: // ag.ang
						TaskRunner.invokeItemAction(state, 0);
						break;
					case 749: // le.anh
						StateFiles.pushEntityInfo(state, (byte) -128);
						break;
					case 750: // pf.ani
						TileCoord.sendMessage(state, (byte) 0);
						break;
					case 751: // ix.ank
						AlignMode.sendChatMessage(state, (byte) 0);
						break;
					case 752: // qc.anl
						ModelBuilder.pushConstant(state, (byte) 0);
						break;
					case 753: // ne.anm
						ScriptOps2.pushNameBeforeColon(state, 1310440004);
						break;
					case 754: // gb.ann
						WidgetBinding.opGetNodeAttr(state, (byte) 6);
						break;
					case 755: // aeq.anq
						Config.runActionOp(state, 0);
						break;
					case 756: // iv.anr
						SceneObjectDef.executeOpenInterface(state, (byte) 0);
						break;
					case 757: // pq.ans
						CameraScripting.runEffectBatch(state, (byte) 0);
						break;
					case 758: // ev.ant
						WidgetGroup2.pushComponentLabel(state, (byte) -128);
						break;
					case 759: // ig.anu
						SpawnInfo.runLocalCommand(state, (byte) 0);
						break;
					case 760: // ny.anv
						OggMediaDemuxer.pushPlayerCount(state, 0);
						break;
					case 761: // pn.anw
						ModelCache.sendMessageOp(state, (byte) 0);
						break;
					case 762: // qz.anx
						TileKey.pushFriendWorld(state, (byte) 25);
						break;
					case 763: // fn.any
						RenderMode.popAndInvokeRenderer(state, -876649749);
						break;
					case 764: // aiu.anz
						OffsetField.pushRevision(state, -2147483648);
						break;
					case 765: // if.aoa
						Alignment.resetClientFlags(state, (byte) 0);
						break;
					case 766: // aga.aob
						ErrorCodeException.pushOverlayCount(state, 0);
						break;
					case 767: // pc.aoc
						ComponentFactory.pushOptionalString(state, 954155373);
						break;
					case 768: // ly.aod
						PreferenceStore.pushClientVersion(state, 0);
						break;
					case 769: // np.aoe
						LinkedNode2.pushOpcode(state, 0);
						break;
					case 770: // ta.aof
						GeneralUtil.pushGameValue(state, 0);
						break;
					case 771: // gy.aog
						CanvasScaler.pushFlagState(state, -1436058432);
						break;
					case 772: // jl.aoj
						PacketType.pushItemWeight(state, 0);
						break;
					case 773: // jc.aok
						ValueKind.pushDetectorValue(state, 0);
						break;
					case 774: // agz.aol
						AnimatedCamera.readCameraState(state, (byte) 0);
						break;
					case 775: // iy.aom
						NpcSpawnDef.pushNpcCount(state, (byte) 0);
						break;
					case 776: // ev.aon
						WidgetGroup2.executeGraphicOp(state, (byte) 15);
						break;
					case 777: // pk.aop
						ScriptUtil2.pushBooleanFlag(state, -1);
						break;
					case 778: // ady.aoq
						IntNode.resetClientState(state, 0);
						break;
					case 779: // ajl.aos
						WaveformSynth.pushSentinel(state, 0);
						break;
					case 780: // ta.aot
						GeneralUtil.resetClientState(state, (byte) 0);
						break;
					case 781: // cb.aou
						DateUtil.pushStackConstant(state, 0);
						break;
					case 782: // ff.aov
						FrameState.setupSession(state, (byte) 0);
						break;
					case 783: // vd.aow
						ByteDump.pushZoneValue(state, 0);
						break;
					case 784: // pg.aox
						GraphicsSetter.pushUnreadCount(state, 0);
						break;
					case 785: // ml.aoy
						CollisionMap2.resetSession(state, (byte) 0);
						break;
					case 786: // jq.apb
						ScriptCommands2.readBooleanCommand(state, (short) 16384);
						break;
					case 787: // ol.ape
						RenderUtil.pushMembershipState(state, (byte) -128);
						break;
					case 788: // vz.apf
						ConfigDecoder2.playSoundFromStack(state, (byte) -128);
						break;
					case 789: // vf.apg
						ModelLoader2.resetClient(state, 0);
						break;
					case 790: // mg.aph
						WorkerPool.onClientFlag(state, (short) -1);
						break;
					case 791: // gd.api
						NewsLoader.pushToggleState(state, -2147483648);
						break;
					case 792: // qv.apl
						DefinitionStore.pushBooleanCheck(state, (byte) -128);
						break;
					case 793: // jc.apn
						ValueKind.updateAudio(state, 0);
						break;
					case 794: // adx.apo
						LinkedNode.pushTheoraSupport(state, (byte) 10);
						break;
					case 795: // dd.app
						Task.checkOptionOp(state, (byte) 4);
						break;
					case 796: // js.apq
						SceneOps.pushPlayerStat(state, 0);
						break;
					case 797: // agn.apr
						AnchoredLine.pushEnabledFlag(state, -1738237906);
						break;
					case 798: // t.apt
						LoginController2.setModeFlagsOp(state, 596754690);
						break;
					case 799: // fk.apu
						BufferHelper.pushBooleanCheck(state, (byte) 15);
						break;
					case 800: // ff.apv
						FrameState.pushFlagState(state, 1404334552);
						break;
					case 801: // ef.apw
						PlaneState.scriptHookCheck(state, -252339365);
						break;
					case 802: // jm.apy
						SceneUpdater.callStringHandler(state, (byte) -128);
						break;
					case 803: // ev.apz
						WidgetGroup2.releaseResource(state, -1);
						break;
					case 804: // qt.aqa
						ActorManager.pushFeatureValue(state, (byte) 0);
						break;
					case 805: // qw.aqb
						ConditionRequirement.executeLookupOp(state, 0);
						break;
					case 806: // te.aqc
						BufferUtil.pushIntField(state, 0);
						break;
					case 807: // ek.aqe
						ScriptOpcodes3.transformStackTop(state, (byte) 0);
						break;
					case 808: // sr.aqf
						ScriptUtil.pushGlobalFlagCheck(state, -1);
						break;
					case 809: // ak.aqh
						ScriptOps4.lookupStackValue(state, 0);
						break;
					case 810: // ir.aqi
						Justification.pushMembershipStatus(state, -1);
						break;
					case 811: // tx.aqj
						NodeQueue.executeIntCompare(state, (byte) -128);
						break;
					case 812: // fu.aql
						ToggleState.pushAccountFlag(state, 951537981);
						break;
					case 813: // py.aqm
						CacheMode.pushLabel(state, (byte) 0);
						break;
					case 814: // du.aqo
						WorldPosition.checkInteractable(state, 1623527723);
						break;
					case 815: // ml.aqp
						CollisionMap2.pushToggleOption(state, 0);
						break;
					case 816: // ei.aqq
						ComponentType.pushBooleanFlag(state, (short) -1);
						break;
					case 817: // ai.aqr
						ScriptHelpers.pushLookupValue(state, 0);
						break;
					case 818: // no.aqs
						ObjectSpawn.pushStackValue(state, 0);
						break;
					case 819: // fb.aqt
						ParallelSorter.pushWorldValue(state, (byte) 0);
						break;
					case 820: // re.aqu
						PingWorker.pushScriptResult(state, 0);
						break;
					case 821: // gv.aqv
						TextOverlayDrawer.convertStackValue(state, (byte) 0);
						break;
					case 822: // jd.aqw
						ResourceStore.pushConfig(state, 0);
						break;
					case 823: // mf.aqx
						GameHelper.stackLookup(state, 0);
						break;
					case 824: // x.aqz
						StackOpHandler.popVarp(state, (byte) 0);
						break;
					case 825: // qg.are
						SceneGrid.pushOwnValue(state, 0);
						break;
					case 826: // cg.arf
						RenderUtil2.pushWorldFlag(state, 0);
						break;
					case 827: // ct.arj
						SpriteLoader2.pushWidgetVisibility(state, -1060418310);
						break;
					case 828: // py.ark
						CacheMode.pushEntityValues(state, 0);
						break;
					case 829: // ci.arm
						ScriptOps5.pushCoordinates(state, 0);
						break;
					case 830: // ev.arn
						WidgetGroup2.pushLightValues(state, 0);
						break;
					case 831: // ri.aro
						IndexTable.computeLayoutBounds(state, 0);
						break;
					case 832: // mk.arq
						EnumValue.pushNpcTypeId(state, (byte) 0);
						break;
					case 833: // da.arr
						Loader.sendMenuActionFromStack(state, -1);
						break;
					case 834: // im.ars
						ScriptOpcodes4.opIsWidgetVisible(state, -1);
						break;
					case 835: // le.art
						StateFiles.pushClientLocation(state, 0);
						break;
					case 836: // eg.aru
						RecentMessages.scriptDispatch(state, 0);
						break;
					case 837: // ge.arv
						NodeGroup.opReadField(state, 0);
						break;
					case 838: // vd.ary
						ByteDump.processDialogEvent(state, 0);
						break;
					// From 839 on come the ops without a label, by class and method name. Only the
					// three ops written inline follow them.
					case 839: // -
						ActionDispatcher.opCoordCheck(state, 0);
						break;
					case 840: // -
						ActionDispatcher.opGetDaysSinceEpoch(state, 0);
						break;
					// This is kind WORLD_LIST_NEXT, written as a literal. WORLD_LIST_START calls
					// the same helper with the same guard, so a change to this call must be made
					// there too.
					case 841: // -
						ActionDispatcher.opGetPlayerInfo(state, (byte) 15);
						break;
					case 842: // -
						ActionDispatcher.opSetViewportSize(state, (byte) -128);
						break;
					case 843: // -
						ActionDispatcher.opToLowerCase(state, 0);
						break;
					case 844: // -
						BinarySetting.updateWidget(state, (byte) 0);
						break;
					case 845: // -
						BinarySetting.updateWidgetAlt(state, 0);
						break;
					case 846: // -
						CounterSetting.updateCounterSlot(state, (byte) 0);
						break;
					case 847: // -
						EntityUpdater.setDisplayTextOnActive(state, -2078806741);
						break;
					case 848: // -
						FileChooserTask.pushEntityValue(state, 0);
						break;
					case 849: // -
						MixChannel.setScopeStringProperty(state, -1);
						break;
					case 850: // -
						OpcodeMapper.invokeScript(state, (byte) 0);
						break;
					case 851: // -
						OpcodeMapper.loadViewportDefaults(state, 0);
						break;
					case 852: // -
						ResourceCache4.applyCameraFocus(state, (byte) -128);
						break;
					case 853: // -
						// The ScriptOps3 ops take the state alone and pass no guard.
						ScriptOps3.pushMeetsPrerequisiteAt(state);
						break;
					case 854: // -
						ScriptOps3.invokeVBool(state);
						break;
					case 855: // -
						ScriptOps3.loadFieldD(state);
						break;
					case 856: // -
						ScriptOps3.pushPrerequisiteId(state);
						break;
					case 857: // -
						ScriptOps3.loadUElement1(state);
						break;
					case 858: // -
						ScriptOps3.loadZElement(state);
						break;
					case 859: // -
						ScriptOps3.storeArrayLengthG(state);
						break;
					case 860: // -
						ScriptOps3.storeArrayLengthU(state);
						break;
					case 861: // -
						ScriptOps9.pushArrayLength(state, (byte) 0);
						break;
					case 862: // -
						ScriptOps9.pushStatus(state, 0);
						break;
					case STRING_LENGTH: // -
						ScriptOps9.pushStringLength(state, 0);
						break;
					case 864: // -
						ScriptOps9.releaseRef(state, 0);
						break;
					case 865: // -
						ScriptOps9.sendChatName(state, (byte) 14);
						break;
					case 866: // -
						SessionReset.arrayCopy(state, -1);
						break;
					case 867: // -
						TeleportHandler.skipOp(state, (byte) 0);
						break;
					case 868: // -
						TooltipRenderer.pushFriendCheck(state, (byte) 0);
						break;
					case 869: // -
						TooltipRenderer.pushMembershipFlag(state, 0);
						break;
					case 870: // -
						TooltipRenderer.runCommandOp(state, 0);
						break;
					case REMOVE_FRIEND: // - (pops the name, as the other list ops do)
						ActionDef.removeContact((String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881], (byte) 0);
						break;
					case WORLD_LIST_START: // -
						// The index must be zeroed before the call: the shared helper then pushes
						// entry 0, where WORLD_LIST_NEXT pushes the next entry.
						ServerConfig.entryIndex = 0;
						ActionDispatcher.opGetPlayerInfo(state, (byte) 15);
						break;
					case LOGIN_RESUME: // -
						// Takes nothing from the stacks. Only the guard is passed.
						IntHashMap.resetFlag((byte) 0);
						break;
					default:
						// A kind with no case fails the script instead of being skipped, so the
						// stacks never drift from what the script data expects.
						throw new IllegalStateException("no op for instruction kind " + op.id + " at " + pc + " of script " + state.script.label);
				}
			}
		} catch (RenderException e) {
			// A camera or renderer op whose device refused the change fails the script, as any other
			// fault of an op does.
			throw new RuntimeException(e);
		} finally {
			// In finally, so the pool index moves on a throw, including the wrapped
			// RenderException, as well as on a return.
			Capabilities.poolIndex += 649098177;
		}
	}

	/**
	 * All ConfigHolder2 kinds made so far (ProgressBar.findById scans them). guess: nothing in the
	 * code names the kinds, so the list holds whichever have been constructed.
	 */
	static ConfigHolder2[] getAll(short guard) {
		ArrayList<ConfigHolder2> all = ConfigHolder2.all;
		// The copy is made under the list's own lock. A caller can then scan the returned array
		// without locking, and later additions do not disturb it.
		synchronized (all) {
			// The array is sized exactly, so toArray fills it instead of allocating another.
			return all.toArray(new ConfigHolder2[all.size()]);
		}
	}
}
