package unnamed;

/**
 * Adds the menu entries of an npc, as DefinitionKind.addChatMessage adds those of a player.
 */
public class AttachedEntityHandler {

	/**
	 * guess: written by analogy to DefinitionKind.addChatMessage, the player's form. The label is
	 * the npc's name and, when it has one (not -1), its combat level in the colour of the difference to the
	 * local player's level. With a selected item or spell that may target npcs (bit 2 of the
	 * target flags, beside 8 for players and 16 for oneself) the use entry (op 8) is added; the
	 * npc's options go in as ops 9 to 13 by slot and its sixth, the examine that DefinitionLoader2
	 * puts in every npc's options, as op 1003, an attack option of a stronger npc pushed down as
	 * the player form does; quiet (another plane) adds the label alone as a grey entry.
	 */
	static void refresh(Npc npc, boolean quiet, int guard) {
		// No entries are added once the menu holds 406, read through its scale.
		if (GameFlags.entryCount * -1730061177 >= 406) {
			return;
		}
		ActionDef def = npc.definition;
		if (def.transformIds != null) {
			// A transformed npc takes its name and options from the definition the current vars
			// pick; null there means no entries at all.
			def = def.resolveTransform(VarContext.active, (byte) -116);
			if (def == null) {
				return;
			}
		}
		// The npc's combat level: its definition's (opcode 95, -1 when the definition has none)
		// unless the npc update sent another (Npc.combatLevel, which nothing else reads).
		int level = npc.combatLevel * -1593959989;
		int localLevel = -954893785 * Player.localPlayer.level;
		String text = def.name;
		if (level != -1) {
			String levelLabel = client.gameMode == Status.CONNECTED ? Localization.shortText.translate(BuildFlags.textSource, (byte) -13) : Localization.defaultText.translate(BuildFlags.textSource, (byte) 72);
			text = text + GeneralUtil.getDiffColor(level, localLevel, -1800128734) + TextMarkup.openParen + levelLabel + level + TextMarkup.closeParen;
		}
		// The same index is given as both identifiers of every entry this adds.
		long index = 888267637 * npc.index;
		if (client.chatEnabled && !quiet && (-1457151461 * ArchiveReader.sequence & 2) != 0) {
			DefinitionDecoder2.queueRequest(client.chatName,
					client.chatPrefix + " " + TextMarkup.arrow + " " + Justification.toColorTag(16777215, (byte) 7) + text,
					1609732249 * FrameState.pendingIndex, 8, -1, index, 0, 0, true, false, index, false, 138495834);
		}
		// A quiet npc gets only the grey label and none of its options.
		if (quiet) {
			DefinitionDecoder2.queueRequest(Justification.toColorTag(13421772, (byte) -39) + text, "", -1, -1, 0,
					0L, 0, 0, false, true, index, false, 138495834);
			return;
		}
		if (def.actionNames == null) {
			return;
		}
		// Slot 5 goes in first as op 1003, then slots 4 down to 0 as ops 13 down to 9.
		for (int slot = 5; slot >= 0; slot--) {
			String option = def.actionNames[slot];
			if (option == null) {
				continue;
			}
			int bonus = 0;
			if (client.nameFlag && level > localLevel
					&& option.equalsIgnoreCase(Localization.headingText.translate(BuildFlags.textSource, (byte) -41))) {
				// Adding 2000 moves the attack option down: in slot 1 it becomes op 2010 instead
				// of 10.
				bonus = 2000;
			}
			DefinitionDecoder2.queueRequest(option, Justification.toColorTag(16777215, (byte) 35) + text, -1,
					(short) (bonus + (slot == 5 ? 1003 : 9 + slot)), -1, index, 0, 0, true, false, index, false, 138495834);
		}
	}
}
