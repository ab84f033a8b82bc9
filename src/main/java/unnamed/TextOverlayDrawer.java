/*
 * Draws a text panel for a scene object and answers the Callbacks status queries. The config
 * supplies the box position, size and alignment, while the panel supplies the status checks and
 * the ResourceKey looked up by the config id. playSound and playOnce draw the same stacked layout
 * of name, separator, kind and signature inside that box, and every text helper lays text out in
 * the box inset by a padding. Two static helpers act on a script stack and on a keyed node.
 */
package unnamed;

public class TextOverlayDrawer implements Callbacks {

	final SceneObjectDef config;

	final NewsLoader panel;

	/**
	 * Lays text out inside the config box shrunk by padding on every side: the origin moves by
	 * padding and width and height each lose 2 * padding; the other text helpers differ only in
	 * the final argument.
	 */
	int measureText(BaseFont font, String text, int x, int y, int padding) {
		return (font
				.layoutText((text), x + padding, y + padding, (config.width * -1285841485 - 2 * padding),
						config.originY * -956386423 - 2 * padding, (config.height * -1438763653),
						(config.depth * -1533327873), 0, 0, 0, null, null, null, 0, 0, 1683405141));
	}

	@Override
	public boolean isSupported(byte i) {
		try {
			return panel.check(1558657327);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gv.d(" + ')');
		}
	}

	int measureBold(BaseFont font, String text, int x, int y, int padding) {
		return (font
				.layoutText((text), x + padding, y + padding, (config.width * -1285841485 - 2 * padding),
						config.originY * -956386423 - 2 * padding, (config.height * -1438763653),
						(config.depth * -1533327873), 0, 0, 0, null, null, null, 0, 0, 1707799041));
	}

	@Override
	public void playSound(boolean flag, int i) {
		try {
			// Nothing is drawn unless the panel has a key for this config id, and this method also
			// stops unless i is 16711680.
			ResourceKey text = panel.lookup((config.id * -1598334259), -661265950);
			if (null != text) {
				if (i != 16711680) {
					return;
				}
				// The box's left and top are its origin plus an alignment offset that config.kind
				// and config.layer compute from the box size and the viewport size.
				int left = (-118303495 * config.originX + (config.kind.computeOffset(-1285841485 * config.width,
						client.viewportWidth * -341598015, (byte) -28)));
				int top = (-1604193835 * config.originZ + (config.layer.computeOffset(-956386423 * config.originY,
						1051392961 * client.viewportHeight, (byte) -111)));
				if (config.solid) {
					if (i != 16711680) {
						return;
					}
					Cipher.sharedSource.fillRect(left, top, config.width * -1285841485, config.originY * -956386423,
							599010575 * config.rotation, 0);
				}
				// Each text block advances top by 12 times the value layoutText returns; for
				// example, a name returning 2 moves top by 24 and then 8 more, the separator is
				// drawn there, and the kind text starts one pixel lower.
				top += (drawText(TextUtil.modelsLoadedC, text.name, left, top, 5, -1199432415) * 12);
				top += 8;
				if (config.solid) {
					Cipher.sharedSource.drawLine(left, top, left + -1285841485 * config.width - 1, top,
							599010575 * config.rotation, 0);
				}
				top++;
				top += (drawText(TextUtil.modelsLoadedC, text.kind, left, top, 5, -1225353083) * 12);
				top += 5;
				top += (drawText(TextUtil.modelsLoadedC, text.signature, left, top, 5, -1418344205) * 12);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gv.k(" + ')');
		}
	}

	int drawText(BaseFont font, String text, int x, int y, int padding, int unused) {
		try {
			return (font
					.layoutText((text), x + padding, y + padding, (config.width * -1285841485 - 2 * padding),
							config.originY * -956386423 - 2 * padding, (config.height * -1438763653),
							(config.depth * -1533327873), 0, 0, 0, null, null, null, 0, 0, 1454095826));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gv.x(" + ')');
		}
	}

	/**
	 * Same layout as playSound, with no guard on the call value.
	 */
	@Override
	public void playOnce(boolean flag) {
		// The layout repeats playSound step for step, so any spacing change has to be made in both
		// methods.
		ResourceKey text = panel.lookup((config.id * -1598334259), -661265950);
		if (null != text) {
			int left = (-118303495 * config.originX + (config.kind.computeOffset(-1285841485 * config.width,
					client.viewportWidth * -341598015, (byte) -53)));
			int top = (-1604193835 * config.originZ + (config.layer.computeOffset(-956386423 * config.originY,
					1051392961 * client.viewportHeight, (byte) -64)));
			if (config.solid)
				Cipher.sharedSource.fillRect(left, top, config.width * -1285841485, config.originY * -956386423,
						599010575 * config.rotation, 0);
			top += (drawText(TextUtil.modelsLoadedC, text.name, left, top, 5, -1348320680) * 12);
			top += 8;
			if (config.solid)
				Cipher.sharedSource.drawLine(left, top, left + -1285841485 * config.width - 1, top,
						599010575 * config.rotation, 0);
			top++;
			top += (drawText(TextUtil.modelsLoadedC, text.kind, left, top, 5, -1506175454) * 12);
			top += 5;
			top += (drawText(TextUtil.modelsLoadedC, text.signature, left, top, 5, 1518848) * 12);
		}
	}

	@Override
	public void stop() {
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean isPlaying() {
		// isSupported, isPlaying and isReady each return panel.check, called with a different
		// argument.
		return panel.check(-1826261711);
	}

	int measureLine(BaseFont font, String text, int x, int y, int padding) {
		return (font
				.layoutText((text), x + padding, y + padding, (config.width * -1285841485 - 2 * padding),
						config.originY * -956386423 - 2 * padding, (config.height * -1438763653),
						(config.depth * -1533327873), 0, 0, 0, null, null, null, 0, 0, 2035848207));
	}

	@Override
	public boolean isReady() {
		return panel.check(1811429908);
	}

	@Override
	public void setVolume(int i) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gv.n(" + ')');
		}
	}

	TextOverlayDrawer(NewsLoader panel, SceneObjectDef config) {
		try {
			this.config = config;
			this.panel = panel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gv.<init>(" + ')');
		}
	}

	static final void convertStackValue(ScriptState state, byte i) {
		try {
			// The two changes to intStackSize cancel, so the stack depth is unchanged; the value
			// read is passed through the session manager's converter and written at the slot just
			// below the restored size.
			int value = (state.intStack[(state.intStackSize -= -1803142971) * 1830323725]);
			(state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1]) = (ClientRuntime.sessionManager
					.converter.convert(value, 717711846));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gv.aqv(" + ')');
		}
	}

	static void configureSprite(int i, int scale, int alpha, int unused) {
		try {
			// The node is looked up with 9 and i, and requeueCheck runs on it before both values
			// are set from scale and alpha.
			NamedNode sprite = ActionDef.lookupKeyed(9, i);
			sprite.requeueCheck(1879395907);
			sprite.primaryValue = scale * -52267963;
			sprite.secondaryValue = alpha * 1404801031;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gv.az(" + ')');
		}
	}

}
