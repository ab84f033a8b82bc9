/*
 * Keeps a ParallelSorter tier in the inherited state and corrects it against a visibility reading
 * from cursorSource.getPlatformAt(...).getFirst. resetState and adjustState, and clampState for a
 * positive b, apply three rules in order: under 245 the tier becomes MEDIUM, a GIANT tier under
 * 500 becomes HUGE, and a tier outside MEDIUM to SMALL becomes nextValue. peekValue, advanceBy,
 * scanValue and classify answer 3 where the first two rules fire and 1 otherwise; isReady and
 * checkFlag report whether visibility reached 245. The static drawSprites walks ArrayUtil.entries,
 * building a model for each entry through SceneryDefinition.spriteCache and then unlinking it.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Holds a tier level bounded by ParallelSorter.MEDIUM (code 0) and SMALL (code 4). The allowed level depends on
 * the visibility value read from the runtime component.
 */
public class SpriteStateRouter extends StateBase {

	@Override
	void writeValue(int value) {
		state = -1472532929 * value;
	}

	public SpriteStateRouter(int id, Config config) {
		super(id, config);
	}


	// state holds the tier level multiplied by an encoding key; -1402601025 decodes it
	public void resetState() {
		// Visibility is read once and reused by both rules below, so they see the same reading.
		int visibility = this.cursorSource.getPlatformAt(-979189527).getFirst((byte) -18);
		if (visibility < 245) {
			state = 467841771 * ParallelSorter.MEDIUM.code;
		}
		// Runs after the 245 rule, so it can only change a tier seen with visibility from 245 to
		// 499: for example, GIANT at 300 becomes HUGE, while GIANT at 600 is left to the range
		// test.
		if (-1402601025 * state == ParallelSorter.GIANT.code
				* -562534315
				&& visibility < 500) {
			state = 467841771 * ParallelSorter.HUGE.code;
		}
		// The range test runs last, so a tier left by the two rules above, or one written earlier
		// through setValue, still ends between MEDIUM and SMALL.
		if (-1402601025 * state < -562534315
				* ParallelSorter.MEDIUM.code
				|| -1402601025 * state > -562534315
				* ParallelSorter.SMALL.code) {
			state = nextValue(1319439950) * -1472532929;
		}
	}

	/**
	 * nextValue, getPosition and getMode all return the low tier level. A reset
	 * therefore always lands on the lowest tier.
	 */
	@Override
	int nextValue(int guard) {
		try {
			return -562534315 * ParallelSorter.MEDIUM.code;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aff.n(").append(')').toString());
		}
	}

	@Override
	int getPosition() {
		return -562534315 * ParallelSorter.MEDIUM.code;
	}

	@Override
	int getMode() {
		return -562534315 * ParallelSorter.MEDIUM.code;
	}

	@Override
	public int peekValue(int value) {
		// Applies resetState's two visibility rules to the given value instead of the stored
		// state, answering 3 when one of them would move it and 1 otherwise; the range rule is not
		// checked. With visibility 400, GIANT gives 3 and any other tier gives 1.
		int visibility = this.cursorSource.getPlatformAt(-2039802669).getFirst((byte) -72);
		if (visibility < 245) {
			return 3;
		}
		if (value == ParallelSorter.GIANT.code * -562534315 && visibility < 500) {
			return 3;
		}
		return 1;
	}

	@Override
	public int advanceBy(int value) {
		// Gives the same answers as peekValue for the same visibility and value.
		int visibility = this.cursorSource.getPlatformAt(-2055740526).getFirst((byte) -110);
		if (visibility < 245) {
			return 3;
		}
		if (value == ParallelSorter.GIANT.code * -562534315 && visibility < 500) {
			return 3;
		}
		return 1;
	}

	@Override
	public int scanValue(int value) {
		int visibility = this.cursorSource.getPlatformAt(-1901066254).getFirst((byte) -66);
		if (visibility < 245) {
			return 3;
		}
		if (value == ParallelSorter.GIANT.code * -562534315 && visibility < 500) {
			return 3;
		}
		return 1;
	}

	public int getStateValue(int guard) {
		try {
			return state * -1402601025;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aff.e(").append(')').toString());
		}
	}

	public boolean checkFlag(int guard) {
		try {
			// Visibility below 245 gives false and requires guard 1295438520, and any other guard
			// throws; 245 or above gives true without reading the guard.
			if (this.cursorSource.getPlatformAt(-1933599803).getFirst((byte) -80) < 245) {
				if (guard != 1295438520) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aff.h(").append(')').toString());
		}
	}

	@Override
	void setValue(int index) {
		state = -1472532929 * index;
	}

	@Override
	void emit(int value, int guard) {
		try {
			state = -1472532929 * value;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aff.b(").append(')').toString());
		}
	}

	/**
	 * With a positive b this follows resetState step for step. In the GIANT branch, a b of zero or
	 * below throws instead of moving the tier to HUGE.
	 */
	public void clampState(byte b) {
		try {
			int visibility = this.cursorSource.getPlatformAt(-1200007443).getFirst((byte) -81);
			if (visibility < 245) {
				if (b <= 0) {
					while (true) {
					}
				}
				state = 467841771 * ParallelSorter.MEDIUM.code;
			}
			if (-1402601025 * state == ParallelSorter.GIANT.code
					* -562534315
					&& visibility < 500) {
				if (b <= 0) {
					throw new IllegalStateException();
				}
				state = 467841771 * ParallelSorter.HUGE.code;
			}
			if (-1402601025 * state >= -562534315
					* ParallelSorter.MEDIUM.code) {
				if (b <= 0) {
					while (true) {
					}
				}
				if (-1402601025 * state <= -562534315
						* ParallelSorter.SMALL.code) {
					return;
				}
			}
			state = nextValue(1797083187) * -1472532929;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aff.g(").append(')').toString());
		}
	}

	public SpriteStateRouter(Config config) {
		super(config);
	}

	static void drawSprites(RenderContext context, byte guard) {
		try {
			// An empty ArrayUtil.entries returns before the session flag is read, so the renderer
			// below is not built for an empty list.
			if (ArrayUtil.entries.size(-578094419) == 0) {
				if (guard <= 15) {
					while (true) {
					}
				}
				return;
			}
			// The session flag picks the drawing target. Zero draws straight to context with
			// ScriptCommands.sharedHandle as the font; nonzero draws through the cached
			// ArrayUtil.fontHeading renderer with ArrayUtil.glyphData.
			if (ClientRuntime.sessionManager.activeFlags.readFlag((short) 18267) == 0) {
				if (guard <= 15) {
					return;
				}
				for (SessionReset entry = (SessionReset) ArrayUtil.entries
						.first((byte) -57); entry != null; entry = (SessionReset) ArrayUtil.entries
						.next(-1775235345)) {
					if (guard <= 15) {
						return;
					}
					ObjectDefCache defs = SceneryDefinition.spriteCache;
					int x = entry.startX * -885934987;
					int y = 304045209 * entry.startY;
					int plane = entry.endX * -1656191635;
					int rotation = -820664783 * entry.endY;
					int scale = entry.speed * -1683833459;
					BaseFont glyphs = ScriptCommands.sharedHandle;
					ModelBuilder appearance;
					// Only entries with loop set use the local player's appearance; all
					// others pass null.
					if (entry.loop) {
						if (guard <= 15) {
							return;
						}
						appearance = Player.localPlayer.model;
					} else {
						appearance = null;
					}
					defs.buildModelWithFallback(context, context, x, y, plane, rotation,
							false, false, scale, glyphs, appearance, -1770155974);
					// Each entry is unlinked right after it is drawn, so an entry is drawn at most
					// once.
					entry.unlink(1619300625);
				}
				// Flushed once after the loop, and only on the zero-flag path.
				SceneNode.flush((byte) 33);
			} else {
				// The renderer and its font are created by the first call that takes this path and
				// stay in ArrayUtil for later calls; a 36 by 32 Canvas backs it. The font image
				// and its sprites are both loaded under TextUtil.p11FullId.
				if (ArrayUtil.fontHeading == null) {
					if (guard <= 15) {
						while (true) {
						}
					}
					Canvas canvas = new Canvas();
					canvas.setSize(36, 32);
					ArrayUtil.fontHeading = FaceData.createRenderer(0,
							canvas, ObjectCache2.cacheLoader,
							// The software renderer (mode 0) reads no shader archive, as the other
							// mode 0 callers (ScriptHelpers) pass none.
							(IndexedCache) null, 0, -103379166);
					ArrayUtil.glyphData = ArrayUtil.fontHeading
							.createFont(
									FontRegistry.loadImage(ValueKind.archive,
											-1126241175 * TextUtil.p11FullId,
											0, 654468519),
									(SpriteFrame[]) SpriteDecoder
											.loadSprites(
													PlayerSlot.spriteArchive,
													TextUtil.p11FullId * -1126241175,
													0),
									true);
				}
				for (SessionReset entry = (SessionReset) ArrayUtil.entries
						.first((byte) -51); null != entry; entry = (SessionReset) ArrayUtil.entries
						.next(-1741836720)) {
					if (guard <= 15) {
						return;
					}
					// Same call as the zero-flag path, except that the cached renderer takes the
					// place of the first context argument.
					SceneryDefinition.spriteCache.buildModelWithFallback(ArrayUtil.fontHeading,
							context, entry.startX * -885934987, 304045209 * entry.startY,
							-1656191635 * entry.endX, -820664783 * entry.endY,
							false, false, -1683833459 * entry.speed,
							ArrayUtil.glyphData,
							entry.loop ? Player.localPlayer.model
									: null,
							1296151847);
					entry.unlink(-153595523);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aff.k(").append(')').toString());
		}
	}
	@Override
	public int classify(int value, int guard) {
		try {
			// Same 3-or-1 rule as peekValue, except that a guard at or below -197295112 throws on
			// each path that tests it.
			int visibility = this.cursorSource.getPlatformAt(-1790348312).getFirst((byte) -30);
			if (visibility < 245) {
				if (guard <= -197295112) {
					throw new IllegalStateException();
				}
				return 3;
			}
			if (value == ParallelSorter.GIANT.code * -562534315) {
				if (guard <= -197295112) {
					throw new IllegalStateException();
				}
				if (visibility < 500) {
					if (guard <= -197295112) {
						throw new IllegalStateException();
					}
					return 3;
				}
			}
			return 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aff.k(").append(')').toString());
		}
	}

	public void adjustState() {
		int visibility = this.cursorSource.getPlatformAt(-1342616943).getFirst((byte) -116);
		if (visibility < 245) {
			state = 467841771 * ParallelSorter.MEDIUM.code;
		}
		if (-1402601025 * state == ParallelSorter.GIANT.code
				* -562534315
				&& visibility < 500) {
			state = 467841771 * ParallelSorter.HUGE.code;
		}
		if (-1402601025 * state < -562534315
				* ParallelSorter.MEDIUM.code
				|| -1402601025 * state > -562534315
				* ParallelSorter.SMALL.code) {
			state = nextValue(1493228135) * -1472532929;
		}
	}

	public boolean isReady() {
		// True once the visibility reading reaches 245, the threshold below which resetState
		// forces MEDIUM.
		if (this.cursorSource.getPlatformAt(-1774066425).getFirst((byte) -108) < 245) {
			return false;
		}
		return true;
	}
}
