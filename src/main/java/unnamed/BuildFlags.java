/*
 * Groups static routines that push client settings into the shared ClientRuntime.sessionManager.
 * The tier methods pick one of four preset routines from a benchmark score or a memory check, then
 * apply a display mode to the options, sending a command only when the mode changes, ping, and
 * pass the tier to GraphicsInfo.setDelay. The reset methods overwrite a fixed list of panel
 * options, stop the shared source's effect if it is on, invalidate the world view's render state
 * and raise client.settingsChanged. requestFileData and loadArchiveSet write and read encoded
 * options in the per-game-mode preference file; the other methods serve script opcodes, name
 * searches and streamed entries.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class BuildFlags {
	/**
	 * These three values equal the cut-offs that writeCounterLevelA, B and C write out as
	 * literals. Those methods do not read these constants, so editing a constant here leaves their
	 * comparisons unchanged.
	 */
	static final int lowThreshold = 2020;
	static final int midThreshold = 5005;
	static final int highThreshold = 12020;
	static final float offsetScaleLarge = 1.3F;
	/**
	 * writeSkillLevel and writeSkillLevelAlt use 1000, 500 and 104 as literals rather than reading
	 * these fields. There a benchmark score at or below 104 gives tier 4, at or below 500 gives
	 * tier 3, and at or below 1000 gives tier 2.
	 */
	static final int maxLevelLimit = 1000;
	static final float offsetScaleSmall = 1.1F;
	public static boolean loginStateFlag = false;
	static final int mediumLevelLimit = 500;
	public static boolean busyFlag = false;
	/**
	 * writeTierUpdate uses 20083, 10038 and 5041 as literals. A score must be strictly greater
	 * than a value to reach that tier, so a score of exactly 20083 lands in tier 3.
	 */
	static final int tier4Threshold = 20083;
	public static boolean refreshPendingFlag = false;
	static final int minLevelLimit = 104;
	static final int tier3Threshold = 10038;
	/**
	 * ensureCachedEntry reads the code of this value for each new streamed entry's demuxer. It
	 * must be set before streaming is used, or that call fails on null and the error is wrapped
	 * and rethrown.
	 */
	public static Language textSource;
	/**
	 * Graphics detection skips the renderer mode (1, 2 or 3) whose flag is set and records that in
	 * the detection flags (16, 8, 32). The code sets none of them.
	 */
	static boolean disableMode1;
	static boolean disableMode2;
	static boolean disableMode3;
	static final int tier2Threshold = 5041;
	static final long archiveHashMask = 60129613779L;
	static FontRenderer pendingRequest;
	static final long archiveHashMaskB = 64425238954L;

	/**
	 * Tests the score with strict greater-than comparisons from the top down and runs the preset
	 * for the first tier it passes. For example, 12000 fails against 20083 but passes against
	 * 10038, so EventSink.configureDefaults runs and tier is 3. Any score of 5041 or less falls
	 * through to resetClientState and tier 1. The tier is handed to setDelay only at the end,
	 * after the mode and the ping.
	 */
	static void writeTierUpdate(GraphicsInfo graphicsInfo, int displayMode, int score) {
		// The display mode is recorded on graphicsInfo before any preset runs, whatever the score
		// turns out to be.
		graphicsInfo.setIndexChecked(displayMode, -1809921889);
		int tier;
		if (score > 20083) {
			RenderContext2.configureDefaults((byte) 58);
			tier = 4;
		} else if (score > 10038) {
			EventSink.configureDefaults(-2103125673);
			tier = 3;
		} else if (score > 5041) {
			ArchiveIndex3.resetAllSettings(-1219329621);
			tier = 2;
		} else {
			ShapeMaskTable.resetClientState(true, -2006672606);
			tier = 1;
		}
		// If the sub-panel's flagged value already equals the requested mode, the sub-panel is
		// only enabled. Otherwise the main option panel is set to the mode and sendCommand is
		// issued for it. A repeated call with an unchanged mode therefore skips sendCommand.
		if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 7542) == displayMode) {
			ClientRuntime.sessionManager.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true, 305593571);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionPanel, displayMode, 1311067516);
			ComponentType.sendCommand(displayMode, false, (byte) 2);
		}
		// In every tier method of this class the ping comes after the option change and before
		// setDelay.
		Alignment.sendClientPing((byte) -36);
		graphicsInfo.setDelay(tier, 1076868064);
	}

	/**
	 * Writes one fixed preset of panel options through setOption. resetVarpDefaultsB and C write
	 * the same values in the same order. resetVarpDefaultsD differs only for music, ignore, quest,
	 * trade and orb. The trailing int passed to each call varies between copies and carries no
	 * preset value.
	 */
	public static void resetVarpDefaultsA() {
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 2, 784706539);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 2, 47225233);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 1, 787297004);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 1, 514589420);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 1, 1388771758);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 1, 1492778291);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 1, 1406867053);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 1, 942372591);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 1, 109740022);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 1, 1481314813);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 1189862473);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 1, 79217762);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 1323299805);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 390661461);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 1, 1864006811);
		// The inventory option takes its value from the code of ParallelSorter.MEDIUM, not from a
		// literal. Changing that constant therefore changes what every reset method writes here.
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, -562534315 * ParallelSorter.MEDIUM.code, 1698999515);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 721586162);
		// The shared source's effect is stopped only when it exists, has the effect and has it on.
		// Otherwise it is left as it is.
		if (Cipher.sharedSource != null && Cipher.sharedSource.isActive() && Cipher.sharedSource.isPlaying()) {
			Cipher.sharedSource.stop();
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 1, 2132891810);
		PoolableNode.clearCommand(-1832458237);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 1, 1486043920);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 3, 1725826675);
		ObjectCache.applyFlags(-530163741);
		// The render state is invalidated only after every option is written, and settingsChanged
		// is raised as the very last step.
		client.worldView.getRenderState(-1394142083).invalidate(124575928);
		client.settingsChanged = true;
	}

	/**
	 * Encodes the session options into a buffer and writes its data from offset 0 to the
	 * preference file named after the current game mode. Any exception from opening, encoding or
	 * writing is swallowed, so a failed save leaves no trace.
	 */
	public static void requestFileData() {
		RandomAccessStream file = null;
		try {
			file = PreferenceStore.openPreferenceFile("", client.gameMode.name, true, -1437774440);
			ByteBuffer2 buffer = ClientRuntime.sessionManager.encode((byte) 99);
			file.write(buffer.data, 0, buffer.position * -469647615, (byte) 116);
		} catch (Exception ignore) {
		}
		// Closing sits in its own try block, so a close failure is also ignored. If opening
		// failed, file is still null and no close is attempted.
		try {
			if (null != file) {
				file.closeChecked(267895997);
			}
		} catch (Exception ignore) {
		}

	}

	/**
	 * Builds a GraphicsInfo holding the detection flags and passes it through
	 * ScriptCommands.refreshComponent. It returns whatever readResult yields afterwards, so the
	 * refresh must come before the read.
	 */
	public static int readIntPacket() {
		GraphicsInfo info = WidgetGroup.buildDetectionFlags(1374295246);
		ScriptCommands.refreshComponent(info, 986852072);
		return info.readResult(805117777);
	}

	/**
	 * Writes exactly the values and order of resetVarpDefaultsA. An edit to one preset has to be
	 * repeated in the other copies for them to stay equal.
	 */
	public static void resetVarpDefaultsB() {
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 2, 788367179);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 2, 268491095);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 1, 1455547726);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 1, 586895290);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 1, 361736515);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 1, 502304817);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 1, 22774837);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 1, 32041177);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 1, 908477398);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 1, 1532100182);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 1993517738);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 1, 1855508729);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 1414165734);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 1332766823);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 1, 1097311750);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, ParallelSorter.MEDIUM.code * -562534315, 1320960796);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 979655566);
		if (Cipher.sharedSource != null && Cipher.sharedSource.isActive() && Cipher.sharedSource.isPlaying()) {
			Cipher.sharedSource.stop();
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 1, 896088833);
		PoolableNode.clearCommand(-1941866241);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 1, 1651673855);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 3, 698375574);
		ObjectCache.applyFlags(-961554051);
		client.worldView.getRenderState(-927898365).invalidate(-996870112);
		client.settingsChanged = true;
	}

	/**
	 * Works like the other tier methods, but always uses display mode 0 and gets its score from
	 * its own benchmark. Unlike writeTierUpdate, a lower score means a higher tier here.
	 */
	static void writeSkillLevel(GraphicsInfo graphicsInfo) {
		graphicsInfo.setIndexChecked(0, -1253760271);
		int flags;
		int tier;
		// When the product computed from SystemProps.maxMemory is under 96, no benchmark runs.
		// Tier 1 is forced, the 64 flag is added to graphicsInfo, and the reset preset is applied.
		if (SystemProps.maxMemory * 416334675 < 96) {
			tier = 1;
			flags = 64;
			ShapeMaskTable.resetClientState(true, -2006672606);
			graphicsInfo.addFlagsChecked(flags, 1362118221);
		} else {
			// Scores are tested with at-or-below comparisons from the smallest limit up. For
			// example, a score of 300 fails against 104 but passes against 500, so
			// EventSink.configureDefaults runs and tier is 3. A score above 1000 falls to tier 1.
			int score = SkillType.benchmarkRender((byte) 121);
			if (score <= 104) {
				RenderContext2.configureDefaults((byte) 18);
				tier = 4;
			} else if (score <= 500) {
				EventSink.configureDefaults(-1957029597);
				tier = 3;
			} else if (score <= 1000) {
				ArchiveIndex3.resetAllSettings(717579167);
				tier = 2;
			} else {
				ShapeMaskTable.resetClientState(true, -2006672606);
				tier = 1;
			}
			// Only the benchmark branch stores the score in slot 0, so after the low-memory path
			// that slot keeps whatever it held before.
			graphicsInfo.setSlotValue(0, score, (byte) 106);
		}
		// Same compare-then-enable-or-send step as in writeTierUpdate, fixed to mode 0.
		if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 19626) == 0) {
			ClientRuntime.sessionManager.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true, -1621350413);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionPanel, 0, 2074401503);
			ComponentType.sendCommand(0, false, (byte) 2);
		}
		Alignment.sendClientPing((byte) -59);
		graphicsInfo.setDelay(tier, 1076868064);
	}

	/**
	 * Matches writeSkillLevel step for step, including the memory check, limits and mode 0. Only
	 * the trailing int arguments differ.
	 */
	static void writeSkillLevelAlt(GraphicsInfo graphicsInfo) {
		graphicsInfo.setIndexChecked(0, -1766583172);
		int flags;
		int tier;
		if (SystemProps.maxMemory * 416334675 < 96) {
			tier = 1;
			flags = 64;
			ShapeMaskTable.resetClientState(true, -2006672606);
			graphicsInfo.addFlagsChecked(flags, 1362118221);
		} else {
			int score = SkillType.benchmarkRender((byte) 58);
			if (score <= 104) {
				RenderContext2.configureDefaults((byte) -8);
				tier = 4;
			} else if (score <= 500) {
				EventSink.configureDefaults(-1938476316);
				tier = 3;
			} else if (score <= 1000) {
				ArchiveIndex3.resetAllSettings(100253226);
				tier = 2;
			} else {
				ShapeMaskTable.resetClientState(true, -2006672606);
				tier = 1;
			}
			graphicsInfo.setSlotValue(0, score, (byte) 103);
		}
		if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 22163) == 0) {
			ClientRuntime.sessionManager.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true, -1949250528);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionPanel, 0, 1844936157);
			ComponentType.sendCommand(0, false, (byte) 2);
		}
		Alignment.sendClientPing((byte) -2);
		graphicsInfo.setDelay(tier, 1076868064);
	}

	/**
	 * Writes the same preset, in the same order, as resetVarpDefaultsA and B.
	 */
	public static void resetVarpDefaultsC() {
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 2, 1275713702);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 2, 205438202);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 1, 463261767);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 1, 2005323868);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 1, 1881137012);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 1, 1638892749);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 1, 1569154997);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 1, 166728808);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 1, 1386569106);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 1, 915334271);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 1691472493);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 1, 1454421269);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 1821904423);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 1851944400);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 1, 1232729153);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, ParallelSorter.MEDIUM.code * -562534315, 1761069057);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 353709805);
		if (Cipher.sharedSource != null && Cipher.sharedSource.isActive() && Cipher.sharedSource.isPlaying()) {
			Cipher.sharedSource.stop();
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 1, 652429679);
		PoolableNode.clearCommand(-2091568043);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 1, 593235689);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 3, 1703545260);
		ObjectCache.applyFlags(-550654118);
		client.worldView.getRenderState(-1989948900).invalidate(614604136);
		client.settingsChanged = true;
	}

	/**
	 * Always applies display mode 2 and uses the cut-offs 12020, 5005 and 2020 with strict
	 * greater-than tests. For example, a score of exactly 5005 fails against 5005 but passes
	 * against 2020, so ArchiveIndex3.resetAllSettings runs and tier is 2.
	 */
	static void writeCounterLevelA(GraphicsInfo graphicsInfo, int score) {
		graphicsInfo.setIndexChecked(2, -352029042);
		int tier;
		if (score > 12020) {
			RenderContext2.configureDefaults((byte) -89);
			tier = 4;
		} else if (score > 5005) {
			EventSink.configureDefaults(-2024890176);
			tier = 3;
		} else if (score > 2020) {
			ArchiveIndex3.resetAllSettings(-1344231425);
			tier = 2;
		} else {
			ShapeMaskTable.resetClientState(true, -2006672606);
			tier = 1;
		}
		// If the sub-panel already reports mode 2, it is only enabled. Otherwise option panel 2 is
		// set and command 2 is sent.
		if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 7041) == 2) {
			ClientRuntime.sessionManager.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true, -1879121266);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionPanel, 2, 1732752967);
			ComponentType.sendCommand(2, false, (byte) 2);
		}
		Alignment.sendClientPing((byte) -14);
		graphicsInfo.setDelay(tier, 1076868064);
	}

	/**
	 * Same tiers and mode as writeCounterLevelA. Only the trailing int arguments and the ping
	 * argument differ.
	 */
	static void writeCounterLevelB(GraphicsInfo graphicsInfo, int score) {
		graphicsInfo.setIndexChecked(2, -1387584577);
		int tier;
		if (score > 12020) {
			RenderContext2.configureDefaults((byte) 32);
			tier = 4;
		} else if (score > 5005) {
			EventSink.configureDefaults(-2136866678);
			tier = 3;
		} else if (score > 2020) {
			ArchiveIndex3.resetAllSettings(655899180);
			tier = 2;
		} else {
			ShapeMaskTable.resetClientState(true, -2006672606);
			tier = 1;
		}
		if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 21239) == 2) {
			ClientRuntime.sessionManager.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true, 81272636);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionPanel, 2, 13732911);
			ComponentType.sendCommand(2, false, (byte) 2);
		}
		Alignment.sendClientPing((byte) 80);
		graphicsInfo.setDelay(tier, 1076868064);
	}

	/**
	 * Same tiers and mode as writeCounterLevelA and B.
	 */
	static void writeCounterLevelC(GraphicsInfo graphicsInfo, int score) {
		graphicsInfo.setIndexChecked(2, -548732366);
		int tier;
		if (score > 12020) {
			RenderContext2.configureDefaults((byte) -13);
			tier = 4;
		} else if (score > 5005) {
			EventSink.configureDefaults(-2090650523);
			tier = 3;
		} else if (score > 2020) {
			ArchiveIndex3.resetAllSettings(-498480771);
			tier = 2;
		} else {
			ShapeMaskTable.resetClientState(true, -2006672606);
			tier = 1;
		}
		if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 11411) == 2) {
			ClientRuntime.sessionManager.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true, -836382879);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionPanel, 2, 2036430171);
			ComponentType.sendCommand(2, false, (byte) 2);
		}
		Alignment.sendClientPing((byte) 46);
		graphicsInfo.setDelay(tier, 1076868064);
	}

	/**
	 * Differs from presets A to C in five values: music and ignore become 2, quest becomes 2,
	 * trade becomes 0 and orb becomes 4. The stop check, clearCommand, applyFlags, invalidation
	 * and settingsChanged steps run in the same order as in the other presets.
	 */
	public static void resetVarpDefaultsD() {
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 2, 943811712);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 2, 1858068768);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 1, 74143181);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 1, 1908214206);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 1, 2141015359);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 1, 1252027023);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 1, 885206913);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 1, 1874463702);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 2, 1519301862);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 1, 308801499);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 2, 1793114826);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 1, 175338535);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 74225258);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 882547432);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 2, 1759006289);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, -562534315 * ParallelSorter.MEDIUM.code, 1510885777);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 1586760361);
		if (null != Cipher.sharedSource && Cipher.sharedSource.isActive() && Cipher.sharedSource.isPlaying()) {
			Cipher.sharedSource.stop();
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 1, 1728236353);
		PoolableNode.clearCommand(-1946578984);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 0, 1163752684);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 4, 1285183412);
		ObjectCache.applyFlags(-1772453879);
		client.worldView.getRenderState(-1932702520).invalidate(-1605189016);
		client.settingsChanged = true;
	}

	/**
	 * Performs the same three steps as readIntPacket: build the detection flags, refresh, then
	 * read the result.
	 */
	public static int readIntPacketB() {
		GraphicsInfo info = WidgetGroup.buildDetectionFlags(62865990);
		ScriptCommands.refreshComponent(info, -299494608);
		return info.readResult(183779950);
	}

	/**
	 * Sets the tab panel option to 4 when the product computed from SystemProps.processorCount
	 * exceeds 1, and to 2 otherwise. updateRunStateB, C and D behave identically.
	 */
	static void updateRunState() {
		if (SystemProps.processorCount * -1566390957 > 1) {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 4, 1583338099);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 2, 340553112);
		}
	}

	/**
	 * Identical to updateRunState apart from the trailing int arguments.
	 */
	static void updateRunStateB() {
		if (SystemProps.processorCount * -1566390957 > 1) {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 4, 1693691746);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 2, 1942631774);
		}
	}

	/**
	 * This preset sets combat and combat sub-panel to 1 and most other panels to 0. Trade is set
	 * to 2 and orb to 1, and bank is set to 0, where the A to D presets use 1. The stop, clear,
	 * invalidate and settingsChanged steps run in the same order as in those presets.
	 */
	public static void resetVarpsForMode(boolean enabled) {
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 1, 40214032);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 1, 826452250);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 0, 1651007937);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 0, 1409689635);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 0, 1401400730);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 0, 1319149521);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 0, 1383765051);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 0, 917425077);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 0, 888113321);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 0, 1445918024);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 1870546200);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 0, 1493019178);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 1637097921);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 880040972);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 0, 206912833);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, -562534315 * ParallelSorter.MEDIUM.code, 1086534798);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 1250693780);
		if (null != Cipher.sharedSource && Cipher.sharedSource.isActive() && Cipher.sharedSource.isPlaying()) {
			Cipher.sharedSource.stop();
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 0, 1852056292);
		PoolableNode.clearCommand(-2112861530);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 2, 346870321);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 1, 1942283459);
		ObjectCache.applyFlags(-42500823);
		client.worldView.getRenderState(-313695271).invalidate(-1983834539);
		client.settingsChanged = true;
	}

	/**
	 * Writes the same values, in the same order, as resetVarpsForMode.
	 */
	public static void resetVarpsForModeAlt(boolean enabled) {
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 1, 693687964);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 1, 1973952057);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 0, 1470194560);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 0, 2002232288);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 0, 747403416);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 0, 405619036);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 0, 1548873032);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 0, 232987730);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 0, 1705993967);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 0, 1143961683);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 1227332776);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 0, 702155031);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 804650195);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 1805593047);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 0, 1630625877);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, -562534315 * ParallelSorter.MEDIUM.code, 424901640);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 1273776587);
		if (null != Cipher.sharedSource && Cipher.sharedSource.isActive() && Cipher.sharedSource.isPlaying()) {
			Cipher.sharedSource.stop();
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 0, 2001044192);
		PoolableNode.clearCommand(-1932119884);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 2, 1234047299);
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 1, 1291277552);
		ObjectCache.applyFlags(-259350754);
		client.worldView.getRenderState(-1102705942).invalidate(493540787);
		client.settingsChanged = true;
	}

	/**
	 * Reads the whole preference file for the current game mode and parses it into a Config. It
	 * starts from a default Config built from the game mode and 0, so any failure while opening,
	 * reading or parsing returns that default.
	 */
	static Config loadArchiveSet() {
		RandomAccessStream file = null;
		Config result = new Config(client.gameMode, 0);
		try {
			file = PreferenceStore.openPreferenceFile("", client.gameMode.name, false, 36954248);
			// The buffer is sized from the file length reported when the file is opened. For an
			// empty file it has length 0, the loop is skipped, and a Config is parsed from an
			// empty buffer.
			byte[] data = new byte[(int) file.fileLength(-380771066)];
			int read;
			// readBytes may deliver fewer bytes than requested, so the loop advances offset by
			// each count until the buffer is full. For example, with a 10-byte file a first read
			// of 6 bytes leaves offset 6, and the next call asks for the remaining 4.
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.readBytes(data, offset, data.length - offset, -1790774784);
				// A -1 means the file ended before the reported length was filled. The IOException
				// thrown here is caught below, so the default Config is returned rather than a
				// partly filled one.
				if (read == -1) {
					throw new IOException();
				}
			}

			// result is replaced only after the buffer is completely filled.
			result = new Config(new ByteBuffer2(data), client.gameMode, 0);
		} catch (Exception ignore) {
		}

		// Closing happens in a separate try block, so a close failure never discards a Config that
		// was already read.
		try {
			if (null != file) {
				file.closeChecked(267895997);
			}
		} catch (Exception ignore) {
		}

		return result;
	}

	static void updateRunStateC() {
		if (SystemProps.processorCount * -1566390957 > 1) {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 4, 729680156);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 2, 1354218886);
		}
	}

	static void updateRunStateD() {
		if (SystemProps.processorCount * -1566390957 > 1) {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 4, 569314682);
		} else {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 2, 1883946097);
		}
	}

	/**
	 * Construction always fails. The thrown Error is not a RuntimeException, so the catch clause
	 * below never runs and the Error propagates to the caller. The class is therefore reached only
	 * through its static members.
	 */
	BuildFlags() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ab.<init>(" + ')');
		}
	}

	/**
	 * Stores the given handler in BufferHelper.handler, where it replaces any earlier one.
	 */
	public static void setSourceHandle(HuffmanCodec handler, int state) {
		try {
			BufferHelper.handler = handler;
		} catch (RuntimeException e) {
			// ensureCachedEntry wraps its errors with the same label as this method, so that label
			// alone does not tell the two apart.
			throw ErrorWrapper.wrapException(e, "ab.n(" + ')');
		}

	}

	/**
	 * Puts a fresh CacheIndex on the script state, replacing any earlier active index. The index
	 * key is read from the script's int stack, and the definition for that key is fetched with
	 * getDefinitionStrict.
	 */
	static final void initDecodeState(ScriptState state, byte ignored) {
		try {
			state.activeIndex = new CacheIndex();
			state.activeIndex.cacheKey = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * 382674079;
			state.activeIndex.dataBlock = AbstractRenderer4.defaultDevice.getDefinitionStrict(state.activeIndex.cacheKey * -206244001, (byte) 74);
			// offsets gets one slot for each entry that the definition's count reports, and every
			// slot starts at 0.
			state.activeIndex.offsets = new int[state.activeIndex.dataBlock.count((byte) 2)];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ab.adr(" + ')');
		}

	}

	/**
	 * Finds entries whose dotted names contain the query, ignoring case. It publishes their ids to
	 * PacketTracker.searchResults with the ids reordered to follow their sorted names. When there
	 * are more than 50 matches, it publishes no list at all.
	 */
	public static void searchEntriesByName(String query, boolean headerOnly, int state) {
		try {
			// Java's indexOf finds an empty string at index 0. An empty query therefore matches
			// every active entry, so a scan with more than 50 active entries ends with no results.
			String lowerQuery = query.toLowerCase();
			short[] matchIds = new short[16];
			int matchCount = 0;
			// headerOnly scans fieldCount entries starting at id 32768. Otherwise the scan covers
			// memberCount entries starting at id 0.
			int start = headerOnly ? 32768 : 0;
			int count;
			if (headerOnly) {
				if (state <= -1316853567) {
					return;
				}

				count = 326546791 * AbstractRenderer4.defaultDevice.fieldCount;
			} else {
				count = -1303183043 * AbstractRenderer4.defaultDevice.memberCount;
			}

			int end = start + count;
			for (int i = start; i < end; i++) {
				NamedDefinition entry = AbstractRenderer4.defaultDevice.getDefinitionStrict(i, (byte) 113);
				// Inactive entries are never compared against the query and never counted as
				// matches.
				if (!entry.active) {
					if (state <= -1316853567) {
						while (true) {
						}
					}
				} else if (entry.toDottedName(520872275).toLowerCase().indexOf(lowerQuery) != -1) {
					// too many matches: the result list is cleared
					if (matchCount >= 50) {
						TimerSource.versionCode = -778879321;
						PacketTracker.searchResults = null;
						return;
					}

					// The id array starts with 16 slots. Each time it fills, it is replaced by one
					// twice as long with the stored ids copied over: 16 becomes 32, and 32 becomes
					// 64.
					if (matchCount >= matchIds.length) {
						if (state <= -1316853567) {
							throw new IllegalStateException();
						}

						short[] expanded = new short[2 * matchIds.length];

						for (int i2 = 0; i2 < matchCount; i2++) {
							if (state <= -1316853567) {
								return;
							}

							expanded[i2] = matchIds[i2];
						}

						matchIds = expanded;
					}

					// Each id is stored as a short, in scan order, at the next free slot.
					matchIds[matchCount++] = (short) i;
				}
			}

			// The published array may be longer than the number of matches. Slots past the last
			// match are still 0.
			PacketTracker.searchResults = matchIds;
			FlagHolder.pendingCount = 0;
			// TimerSource.versionCode is derived from matchCount, and matchNames is sized from it,
			// so the names line up index by index with the first entries of the published id
			// array.
			TimerSource.versionCode = 778879321 * matchCount;
			String[] matchNames = new String[1131247337 * TimerSource.versionCode];

			for (int i = 0; i < 1131247337 * TimerSource.versionCode; i++) {
				if (state <= -1316853567) {
					throw new IllegalStateException();
				}

				matchNames[i] = AbstractRenderer4.defaultDevice.getDefinitionStrict(matchIds[i], (byte) 110).toDottedName(520872275);
			}

			// Names and ids are sorted together, so each id stays paired with its name in the
			// sorted order.
			ArraySorter.sortStringShorts(matchNames, PacketTracker.searchResults);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ab.lm(" + ')');
		}

	}

	/**
	 * Reads the file in one piece, passing the length from File.length(). That length is 0 for a
	 * missing file.
	 */
	public static byte[] readFileBytes(File file, byte ignored) {
		try {
			return MiscUtil2.readFileBytes(file, (int) file.length(), -1325906631);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ab.d(" + ')');
		}
	}

	/**
	 * Acts only when EntityManager.entities has no entry for fileId, so repeated calls for a
	 * stored id do nothing.
	 */
	public static void ensureCachedEntry(int fileId, int archiveId, boolean flag, int state) {
		try {
			if (EntityManager.entities.get(fileId) == null) {
				if (state == 89337918) {
					while (true) {
					}
				}

				if (!client.streamingEnabled) {
					if (state == 89337918) {
						while (true) {
						}
					}

					// With streaming off, no entry is created or stored. The request goes through
					// DateUtil.sendMessage instead, so the next call for the same id acts again.
					DateUtil.sendMessage(fileId, flag, -1665749478);
				} else {
					// With streaming on, a new entry wraps a 4096-sized SpriteLoader over
					// ArraySorter.activeArchive for this file. Its demuxer is given the textSource
					// code before the entry is stored under fileId.
					Entity2 entry = new Entity2(fileId, new SpriteLoader(4096, ArraySorter.activeArchive, fileId), archiveId, flag);
					entry.demuxer.selectKate(textSource.getCode((byte) 82), -2064872909);
					EntityManager.entities.put(entry, fileId);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ab.n(" + ')');
		}
	}

	/**
	 * Looks up a script variable and pushes one of its values only when both its prefix and suffix
	 * match the expected values read from the stack. A string result goes on the object stack and
	 * an int result on the int stack.
	 */
	static final void executeOpcode(ScriptState state, int state2) {
		try {
			// pops four ints: expected prefix, expected suffix, variable id and key
			state.intStackSize -= 1377362708;
			int expectedPrefix = state.intStack[1830323725 * state.intStackSize];
			int expectedSuffix = state.intStack[1 + state.intStackSize * 1830323725];
			int varId = state.intStack[state.intStackSize * 1830323725 + 2];
			int key = state.intStack[3 + state.intStackSize * 1830323725];
			// The variable is loaded through ModelPart.mapSource by varId before any check is
			// made.
			ScriptVar variable = ModelPart.mapSource.load(varId, 1830323725);
			// The prefix must match first and the suffix second. A mismatch in either one falls
			// through to the exception below.
			if (variable.prefixChar == expectedPrefix) {
				if (state2 == -1297144324) {
					throw new IllegalStateException();
				}

				if (variable.suffixChar == expectedSuffix) {
					// An expected suffix of 115 selects getString and pushes the result on the
					// object stack. Any other matching suffix selects getInt and writes the result
					// into the int stack.
					if (115 == expectedSuffix) {
						state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = variable.getString(key, 2108286322);
					} else {
						state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = variable.getInt(key, 194772420);
					}

					return;
				}

				if (state2 == -1297144324) {
					while (true) {
					}
				}
			}

			// The message is the variable id and the key joined by a space. For example, varId 12
			// with key 3 gives "12 3", and the exception is then wrapped with this method's label.
			throw new RuntimeException(varId + " " + key);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ab.vm(" + ')');
		}
	}
}
