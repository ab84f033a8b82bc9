/*
 * Holds a particle system's draw list and, as statics, several script and client routines.
 * updateCacheEntry and stripMarkup take their input from a ScriptState stack, and stripMarkup
 * pushes its result back; applyNamedNode writes its arguments into a shared node. resetLoginState
 * tears down the login state unless LoginController's state reads 1. drawMinimapMarker places a
 * marker sprite on a widget relative to the camera, or an edge arrow when the sprite would fall
 * outside the clip.
 */
package unnamed;

/**
 * A particle system's draw list: its particles' draw nodes in entries, which the system fills and
 * RenderContext.addRenderCache draws. MASK wraps the system's 8192 particle slots.
 */
public class PageProcessor {

	public SlotMap entries = new SlotMap();

	public static final int MASK = 8191;

	/**
	 * Pops one int from the int stack and stores it, scaled, as widget.lightingMode, then passes
	 * the widget to markSessionSlot. Only a widget whose stateKey reads -1 and whose group is not
	 * visible reaches triggerEffect, which gets the widget's entityHashBase.
	 */
	static final void updateCacheEntry(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		try {
			widget.lightingMode = -427962003 * state.intStack[1830323725 * (state.intStackSize -= -1803142971)];
			ViewRenderer.markSessionSlot(widget, -170062052);
			if(-1 == widget.stateKey * 892596323) {
				if (guard == 231792079) return;

				if (!group.visible) {
					if (guard == 231792079) return;

					TimerSource.triggerEffect(widget.entityHashBase * 1036543307, -1999375718);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.do(" + ')');
		}
	}

	/**
	 * Pops a string and pushes back a copy with every tag removed: text from '<' through the next
	 * '>' is dropped, and so is a lone '>'. Example: "a<b>c" appends 'a', skips 'b' while inTag is
	 * true, and yields "ac"; an unclosed "<x" drops the rest of the message.
	 */
	static final void stripMarkup(ScriptState state, byte guard) {
		try {
			String message = (String) state.objectStack[800494881 * (state.objectStackSize -= 1599811297)];
			StringBuilder cleaned = new StringBuilder(message.length());
			boolean inTag = false;

			for(int i = 0; i < message.length(); ++i) {

				if (guard <= 2) throw new IllegalStateException();

				char c = message.charAt(i);
				if ('<' == c) {
					if (guard <= 2) return;

					inTag = true;
				} else if (c == '>') {
					inTag = false;
				} else if (!inTag) {
					cleaned.append(c);
				}
			}

			state.objectStack[800494881 * (state.objectStackSize += 1599811297) - 1] = cleaned.toString();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.aar(" + ')');
		}
	}

	/**
	 * Does nothing when LoginController.state reads 1; otherwise it closes the connection, resets
	 * statics and changes state, in that order.
	 */
	public static final void resetLoginState(byte guard) {
		try {
			if (1 != 431356905 * LoginController.state) {
				if (guard <= 0) return;

				// guess: the login connection is closed before the login state is reset, as the login
				// steps do on failure.
				LoginController.connection.close(785046275);
				ObjectDefCache.initStatics((byte) -49);
				// guess: the client state follows the login reset back (dg.f, uncalled; its guard
				// wants exactly 1).
				MovementHelper.handleState((byte) 1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.r(" + ')');
		}

	}

	/**
	 * Draws one marker at offset (dx, dy) from the widget's centre, rotated with the camera.
	 * Markers with dx*dx + dy*dy above maxDistSq are skipped; for example, dx 3 and dy 4 give 25.
	 */
	static void drawMinimapMarker(WidgetNode widget, RangeTable clip, int baseX, int baseY, int dx, int dy, int spriteIndex, long maxDistSq) {
		try {
			if (dy * dy + dx * dx > maxDistSq) return;
			int angle;
			if(-112183565 * AccessLevel.tickValue == 5) {
				angle = client.cameraAngle & 0x3fff;
			} else {
				angle = (client.cameraAngle + 402258447 * client.cameraYawBase) & 0x3fff;
			}

			int sin = Trig.SIN_TABLE[angle];
			int cos = Trig.COS_TABLE[angle];
			// The 0x3fff mask keeps the angle in 0 to 16383 so it can index the tables. Outside
			// tick value 5 the yaw base is added, and zoom shrinks sin and cos by 256 / (zoom +
			// 256): zoom 0 leaves them unchanged and zoom 256 halves them.
			if(-112183565 * AccessLevel.tickValue != 5) {
				sin = sin * 256 / (-1295694921 * client.zoomLevel + 256);
				cos = cos * 256 / (-1295694921 * client.zoomLevel + 256);
			}

			// Rotates the offset; the >> 14 divides out the table scale, so the table entries act
			// as fixed-point values with 14 fraction bits.
			int rx = cos * dx + dy * sin >> 14;
			int ry = cos * dy - sin * dx >> 14;
			CacheEntry sprite = TextUtil.mapMarkerModels[spriteIndex];
			int spriteWidth = sprite.width();
			int spriteHeight = sprite.height();
			// Centres the sprite on rx horizontally and puts its bottom edge at the point
			// vertically, since screen y grows downward and ry is subtracted.
			int left = (1967249471 * widget.boundsWidth) / 2 + rx - spriteWidth / 2;
			int right = left + spriteWidth;
			int top = (-1112022365 * widget.sizeAsX) / 2 - ry - spriteHeight;
			int bottom = top + spriteHeight;
			// The sprite is drawn in place only when all four corners pass the clip check;
			// otherwise an edge arrow is drawn instead.
			if (clip.checkSegment(left, top, (byte) 49) && clip.checkSegment(right, top, (byte) 48) && clip.checkSegment(left, bottom, (byte) 100) && clip.checkSegment(right, bottom, (byte) 112)) {
				sprite.draw(baseX + left, top + baseY, clip.parent, baseX, baseY);
			} else {
				// atan2(rx, ry) measures the direction from up toward +x. Example: a widget 100
				// wide and 80 high gives radius min(50, 40) - 6 = 34; a marker straight to the
				// right (ry 0) gives pi/2, offsets (34, 0) and rotation (int)(65535 * -0.25) =
				// -16383.
				double angleRad = Math.atan2(rx, ry);
				int radius = Math.min((1967249471 * widget.boundsWidth) / 2, (-1112022365 * widget.sizeAsX) / 2);
				radius -= 6;
				int offX = (int) (Math.sin(angleRad) * radius);
				int offY = (int) (Math.cos(angleRad) * radius);
				ScriptOpcodes.scriptEntries[spriteIndex].drawAt(offX + (baseX + (1967249471 * widget.boundsWidth) / 2.0F), (-1112022365 * widget.sizeAsX) / 2.0F + baseY - offY, 4096, (int) (65535.0 * (-angleRad / 6.283185307179586)));
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.h(" + ')');
		}
	}

	/**
	 * Fetches or creates the node for the pair (13, id), requeues it, then stores the sequence,
	 * scaled by a constant, in primaryValue.
	 */
	static void applyNamedNode(int id, int sequence, short guard) {
		try {
			NamedNode node = NamedNode.lookupOrCreate(13, id);
			node.requeueCheck(1879395907);
			node.primaryValue = -52267963 * sequence;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "df.au(" + ')');
		}
	}
}
