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
		if (mouseX > x && mouseX < x + width && mouseY > rowY - 1725018631 * metrics.offsetY - 1 && mouseY < -1009603757 * metrics.offsetX + rowY) {
			color = highlightColor;
		}

		font.drawString(NpcSpawnDef.formatLabel(entry, (byte) 11), 3 + x, rowY, color, 0, client.textRandom,
				1903827229 * ActionDef.textCycle, client.textEffectIcons, client.textEffectOffsets, -1789413877);
	}
}
