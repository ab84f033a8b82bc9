package unnamed;

/**
 * Statics left on this name: the right-click menu's layout, which opens the menu at a point.
 */
public class ModelEncoder {

	/**
	 * Opens the menu centred on x with its top at y: as wide as its widest row (title included)
	 * plus 8, as tall as its rows plus the header, and pulled back inside the canvas. Called again
	 * on an open menu (with the centre of its old box) to lay it out anew for another font.
	 */
	static void applyAction(int x, int y, int guard) {
		ByteDump metrics = ExperienceTable.selectWorld((byte) -67);
		// Width starts at the title's width, so the menu is never narrower than its title.
		int width = metrics.getStringWidth(Localization.menuTitle.translate(BuildFlags.textSource, (byte) -71), client.textEffectIcons, -949884819);
		int rows;
		if (GameFlags.collapsed) {
			for (EntityQueue group = (EntityQueue) GameFlags.groups.first((short) -10078); group != null; group = (EntityQueue) GameFlags.groups.next(Integer.MAX_VALUE)) {
				// A group of one is drawn as its entry, a larger one under the group's label.
				int rowWidth = group.ticks * -2105084751 == 1 ? EntryMetrics.measureEntry((ResourceSource) group.entries.sentinel.next2, metrics, -2021990934) : GuardedState.lookupResult(group, metrics, (byte) 0);
				if (rowWidth > width) {
					width = rowWidth;
				}
			}
			// When collapsed there is one row per group, otherwise one per entry; the counts are
			// stored scaled.
			rows = GameFlags.groupCount * 572480071;
		} else {
			for (ResourceSource entry = (ResourceSource) GameFlags.entries.first((byte) -3); entry != null; entry = (ResourceSource) GameFlags.entries.next(-1441274672)) {
				int rowWidth = EntryMetrics.measureEntry(entry, metrics, -2021990934);
				if (rowWidth > width) {
					width = rowWidth;
				}
			}
			rows = GameFlags.entryCount * -1730061177;
		}

		width += 8;
		// With 5 rows 15 high and the default font, the height is 75 + 22 = 97.
		int height = rows * (GameFlags.rowHeight * 766739575) + (GameFlags.customFont ? 26 : 22);
		// Right and bottom edges first, then 0, so a menu larger than the canvas keeps its
		// left and top edges visible.
		int left = x - width / 2;
		// With a 765-wide canvas, x 750 and width 128, left would be 686 and end at 814, so it
		// becomes 637.
		if (left + width > client.canvasWidth * -357015995) {
			left = client.canvasWidth * -357015995 - width;
		}
		if (left < 0) {
			left = 0;
		}
		int top = y;
		// The bottom limit here is PriorityEntryList.count, decoded.
		if (top + height > PriorityEntryList.count * 1349020517) {
			top = PriorityEntryList.count * 1349020517 - height;
		}
		if (top < 0) {
			top = 0;
		}

		// The box is written scaled into these fields, and readers decode it; open is set only
		// after them.
		LockHolder2.baseX = left * 1042350907;
		BitPackedStore.counter = top * -1632149005;
		WindowController.viewWidth = width * 766066653;
		ViewInfo.height = height * 276044073;
		GameFlags.open = true;
	}

	/**
	 * Sets the widget's resize handler (extraH, queued by NameCodec when the widget's size
	 * changes) from the signature string and arguments on the stacks, as the other handler
	 * setters (ViewMode.setStringField, CameraScripting.applyStringArgument) do. The by-id op
	 * (ScriptOps6, cu.kw) and the op on the active widget (SceneGrid, qg.ko) share it.
	 * guess: which handler this set-op fills is not shown by the code; extraH is one of the
	 * handlers that are read but that nothing set.
	 */
	static final void dispatch(WidgetNode widget, WidgetGroup group, ScriptState state, byte guard) {
		try {
			// Pops the signature: the scaled stack size is stepped down, then decoded into the
			// index.
			String signature = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			if (TableCache.popIntArray(signature, state, 553908362) != null) {
				// When popIntArray returns non-null, the signature's last character is dropped
				// before the arguments are read.
				signature = signature.substring(0, signature.length() - 1);
			}
			widget.extraH = BufferedSocketConnection.readArguments(signature, state, (byte) -2);
			widget.hasCustomParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cu.kw(" + ')');
		}
	}

	/** dispatch, as SceneGrid.runQueuedAction calls it for the active widget. */
	static final void encodeFrame(WidgetNode widget, WidgetGroup group, ScriptState state, byte guard) {
		dispatch(widget, group, state, guard);
	}
}
