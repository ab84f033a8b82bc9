/*
 * Gives each of eight shared AccessLevel instances two fixed flags, one for chat and one for
 * moderation, which several accessor methods read back. Only ADMINISTRATOR and OWNER carry the
 * moderation flag. MEMBER, MODERATOR, SUPPORT, ADMINISTRATOR and OWNER carry the chat flag. The
 * class also hosts static helpers: script operations that write the account type or a formatted
 * UTC time into a ScriptState, a character-to-byte mapping, an interface draw-or-flag step, audio
 * device shutdown and a rank test. Most catch blocks rethrow runtime failures through
 * ErrorTrace.wrap with a short label.
 */
package unnamed;

public class AccessLevel {
	public static int tickValue;
	static final AccessLevel ADMINISTRATOR;
	boolean canChat;
	boolean canModerate;
	public static final AccessLevel MEMBER;
	public static final AccessLevel ANONYMOUS;
	public static final AccessLevel MODERATOR;
	public static final AccessLevel BANNED;
	public static final AccessLevel NONE;
	static final AccessLevel OWNER;
	static final AccessLevel SUPPORT;
	public static String bannerText;

	static {
		// Flags are set once here in (canChat, canModerate) order. NONE, ANONYMOUS and BANNED hold
		// identical flags and differ only by identity.
		NONE = new AccessLevel(false, false);
		MEMBER = new AccessLevel(true, false);
		ANONYMOUS = new AccessLevel(false, false);
		MODERATOR = new AccessLevel(true, false);
		SUPPORT = new AccessLevel(true, false);
		ADMINISTRATOR = new AccessLevel(true, true);
		OWNER = new AccessLevel(true, true);
		BANNED = new AccessLevel(false, false);
	}

	/**
	 * Returns canChat, the same value isChatAllowed gives.
	 */
	boolean chatAllowed(byte dummy) {
		try {
			return this.canChat;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.n(" + ')');
		}
	}

	/**
	 * Reports canModerate, as isReady and isModeratorFlag do, so among the shared instances it is
	 * true only for ADMINISTRATOR and OWNER.
	 */
	public boolean isModerator() {
		return this.canModerate;
	}

	public boolean isReady(int dummy) {
		try {
			return this.canModerate;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.k(" + ')');
		}
	}

	public boolean isModeratorFlag() {
		return this.canModerate;
	}

	AccessLevel(boolean canChat, boolean canModerate) {
		try {
			this.canChat = canChat;
			this.canModerate = canModerate;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.<init>(" + ')');
		}
	}

	boolean isChatAllowed() {
		return this.canChat;
	}

	/**
	 * Writes a value computed from SessionInfo.accountType into state.intStack at the index
	 * derived from the updated intStackSize counter.
	 */
	static final void pushAccountType(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 168074011 * SessionInfo.accountType;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.xu(" + ')');
		}
	}

	/**
	 * Turns a minute count read from the int stack into a date string on the object stack. Minutes
	 * are held as a long and multiplied by 60000 to get milliseconds, so 1440 gives 86400000. The
	 * result is formatted with the id of BuildFlags.textSource and suffixed with " UTC".
	 */
	static final void pushUtcTimestamp(ScriptState state, int dummy) {
		try {
			long minutes = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = DateUtil.formatDateTime(minutes * 60000L, BuildFlags.textSource.getId(-1472917014), true, -1404224802) + " UTC";
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.aan(" + ')');
		}
	}

	// Maps a character to its Windows-1252 byte, or '?' when it has none.
	public static byte charToByte(char character, byte dummy) {
		try {
			// Code points 1 to 127 pass through unchanged, so 'A' (65) returns 65. A code point of
			// 0 fails this test and falls through to 63.
			if (character > 0) {
				if (character < 128) {
					return (byte) character;
				}
				if (dummy == 43) {
					while (true) {
					}
				}
			}
			// Code points 160 to 255 keep their low byte, so 233 returns (byte) 233, which is -23.
			// Code points 128 to 159 match none of the checks below and become 63.
			if (character >= 160) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				if (character <= 255) {
					if (dummy == 43) {
						while (true) {
						}
					}
					return (byte) character;
				}
			}
			// The remaining checks map single code points above 255 onto byte values from -128 to
			// -97, for example 8364 to -128 and 8482 to -103. No character maps to -127, -115,
			// -113, -112 or -99.
			if (character == 8364) {
				if (dummy == 43) {
					while (true) {
					}
				}
				return -128;
			}
			if (character == 8218) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -126;
			}
			if (character == 402) {
				if (dummy == 43) {
					while (true) {
					}
				}
				return -125;
			}
			if (character == 8222) {
				if (dummy == 43) {
					while (true) {
					}
				}
				return -124;
			}
			if (character == 8230) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -123;
			}
			if (character == 8224) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -122;
			}
			if (character == 8225) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -121;
			}
			if (character == 710) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -120;
			}
			if (character == 8240) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -119;
			}
			if (character == 352) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -118;
			}
			if (character == 8249) {
				if (dummy == 43) {
					while (true) {
					}
				}
				return -117;
			}
			if (character == 338) {
				return -116;
			}
			if (character == 381) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -114;
			}
			if (character == 8216) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -111;
			}
			if (character == 8217) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -110;
			}
			if (character == 8220) {
				if (dummy == 43) {
					while (true) {
					}
				}
				return -109;
			}
			if (character == 8221) {
				return -108;
			}
			if (character == 8226) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -107;
			}
			if (character == 8211) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -106;
			}
			if (character == 8212) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -105;
			}
			if (character == 732) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -104;
			}
			if (character == 8482) {
				if (dummy == 43) {
					while (true) {
					}
				}
				return -103;
			}
			if (character == 353) {
				return -102;
			}
			if (character == 8250) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -101;
			}
			if (character == 339) {
				if (dummy == 43) {
					while (true) {
					}
				}
				return -100;
			}
			if (character == 382) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}
				return -98;
			}
			if (character == 376) {
				return -97;
			}
			// Fallback for every code point not matched above, for example 256 or 0.
			return 63;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.n(" + ')');
		}
	}

	/**
	 * Picks state.secondaryRef when state.useSecondary is set and state.primaryRef otherwise. It
	 * then passes that reference's entry and table, with the state, to ParticleEmitter.setModel.
	 */
	static final void dispatchRoutine(ScriptState state, byte dummy) {
		try {
			SceneRef ref;

			if (state.useSecondary) {
				if (dummy != 2) {
					return;
				}

				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}

			SceneRef target = ref;
			ParticleEmitter.setModel(target.entry, target.table, state, (short) 3532);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.dd(" + ')');
		}
	}

	/**
	 * When WidgetVisibility.load reports the group as not available, the boxes are only flagged in
	 * client.pendingFlags. Otherwise the group's children are drawn at once.
	 */
	static final void refreshInterfaceBoxes(int groupId, int x, int y, int width, int height, int offsetX, int offsetY, int boxIndex, int dummy) {
		try {
			if (!WidgetVisibility.load(groupId, null, (byte) 8)) {
				// -1 flags all 103 entries. Any other value is used directly as an index, so it
				// must lie within client.pendingFlags.
				if (-1 != boxIndex) {
					if (dummy == -2132381022) {
						return;
					}

					client.pendingFlags[boxIndex] = true;
				} else {
					for (int i = 0; i < 103; ++i) {
						client.pendingFlags[i] = true;
					}
				}

			} else {
				// In this branch any negative boxIndex, not just -1, sets allBoxes, and boxIndex
				// itself is still passed to drawEntities.
				WidgetNode[] widgets = ObjectRegistry.cachedEntries[groupId].getChildren((byte) 65);
				boolean allBoxes;
				if (boxIndex < 0) {
					if (dummy == -2132381022) {
						while (true) {
						}
					}

					allBoxes = true;
				} else {
					allBoxes = false;
				}

				WidgetRenderer.drawEntities(widgets, -1, x, y, width, height, offsetX, offsetY, boxIndex, allBoxes, (byte) -6);
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.js(" + ')');
		}
	}

	/** refreshInterfaceBoxes under the name WidgetRenderer draws an opened sub-interface with. */
	static final void drawInterface(int groupId, int x, int y, int width, int height, int offsetX, int offsetY, int boxIndex, int dummy) {
		refreshInterfaceBoxes(groupId, x, y, width, height, offsetX, offsetY, boxIndex, dummy);
	}

	/**
	 * Releases the shared audio device if one exists. The field is cleared even when quit fails,
	 * so the next call finds no instance.
	 */
	public static void stopClient(int dummy) {
		try {
			if (null == AudioDevice.instance) {
				if (dummy <= 983239229) {
					while (true) {
					}
				}

			} else {
				// Any Throwable from quit, Errors included, is swallowed so that the reference
				// below is still cleared.
				try {
					AudioDevice.instance.quit();
				} catch (Throwable ignored) {
				}

				AudioDevice.instance = null;
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.o(" + ')');
		}
	}

	/**
	 * Returns false only for ranks 1 and 7, and true for every other rank, such as 0 or 2.
	 */
	public static boolean isNotAdminRank(int rank, int dummy) {
		try {
			boolean result;
			if (1 != rank && 7 != rank) {
				if (dummy != -840533590) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mu.k(" + ')');
		}
	}

}
