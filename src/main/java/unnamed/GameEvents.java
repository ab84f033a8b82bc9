package unnamed;

/**
 * Statics that callers reach on this name: drawing one row of the open menu.
 */
public class GameEvents {

	/**
	 * Draws entry's text at 3 + x on the row whose baseline is rowY, in highlightColor while the
	 * mouse lies strictly inside the row (within width, between the ascent above and the descent
	 * below the baseline), else in color. FileChooserTask.drawClippedWidget draws a group's row
	 * the same way.
	 */
	static void drawEntry(int mouseX, int mouseY, int x, int y, int width, int height, int rowY, ResourceSource entry, BaseFont font, ByteDump metrics, int color, int highlightColor, int guard) {
		// The comparisons are strict, so the row's exact edges don't highlight. metrics' values
		// are stored scaled and decoded by the multipliers.
		if (mouseX > x && mouseX < x + width && mouseY > rowY - 1725018631 * metrics.offsetY - 1 && mouseY < -1009603757 * metrics.offsetX + rowY) {
			color = highlightColor;
		}

		// The text starts 3 pixels in from the row's left edge.
		font.drawString(NpcSpawnDef.formatLabel(entry, (byte) 11), 3 + x, rowY, color, 0, client.textRandom,
				1903827229 * ActionDef.textCycle, client.textEffectIcons, client.textEffectOffsets, -1789413877);
	}

	/**
	 * Called by the three senders of the (text, text, value, flag) packets of network state 14
	 * (LoginController2.sendLoginCredentials and sendRegistration, ModelDefinition.sendCommand)
	 * once the packet is out and the value was below 13, right after each sets its flag
	 * (client.loginFlag, client.needsRefresh). Unknown: what it applies; neither flag is read
	 * anywhere in the code and no uncalled method takes its place, so nothing is done here.
	 */
	static void refresh(byte guard) {
	}
}
