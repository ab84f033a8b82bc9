/*
 * Besides the text record and its repeated getters, the class holds static handlers: one stores a
 * pending archive and settings into shared fields, two map wire ids to RenderMode or ArrayLookup
 * constants, and script opcodes pick a callback reference, dispatch a widget with its group, or
 * resolve a tag-stripped name. updatePathDirections turns each encoded facing target of an entity
 * into a 14-bit turn value and clears the target arrays once every slot is resolved. pushIsFlagSet
 * replaces the top of the int stack with a definition's hidden flag.
 */
package unnamed;

/**
 * The text shown over an entity, with its colour, effect, duration and the ticks remaining; every
 * int getter multiplies its field by that field's own fixed factor.
 */
public class ScriptOps6
{

	int colour;
	int remaining;
	String text;
	int duration;
	int effect;
	static int lastTimestamp;


	/**
	 * getRemaining, getTimeoutValue and getTimeoutMs return the same scaled value, and the wrapped
	 * getters ignore their argument.
	 */
	public int getTimeout()
	{
		return remaining * -1080101649;
	}

	public int getRemaining(int i)
	{
		try {
			return remaining * -1080101649;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.r(" + ')');
		}
	}

	/**
	 * getCountValue returns this same scaled colour.
	 */
	public int getColorEffect(byte b)
	{
		try {
			return colour * 606844795;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.k(" + ')');
		}
	}

	/**
	 * getDepth, getDepthValue and getDepthLevel return this same scaled effect.
	 */
	public int getMotionEffect(int i)
	{
		try {
			return effect * -64445721;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.d(" + ')');
		}
	}

	/**
	 * getFlagsValue and getFlagsBits return this same scaled duration.
	 */
	public int getDuration(int i)
	{
		try {
			return duration * -868268999;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.b(" + ')');
		}
	}

	/**
	 * getLabelText, getLabelName, getLabelString and getLabelCopy return the same text reference.
	 */
	public String getLabel(byte b)
	{
		try {
			return text;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.n(" + ')');
		}
	}

	public String getLabelText()
	{
		return text;
	}

	public int getCountValue()
	{
		return colour * 606844795;
	}

	public String getLabelName()
	{
		return text;
	}

	public int getFlagsValue()
	{
		return duration * -868268999;
	}

	/**
	 * Sets nothing, so the int getters return 0 and the text getters null until the fields are
	 * assigned.
	 */
	ScriptOps6()
	{
		try {
			return;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.<init>(" + ')');
		}
	}

	public String getLabelString()
	{
		return text;
	}

	public int getDepth()
	{
		return effect * -64445721;
	}

	public int getDepthValue()
	{
		return effect * -64445721;
	}

	public int getFlagsBits()
	{
		return duration * -868268999;
	}

	public String getLabelCopy()
	{
		return text;
	}

	public int getDepthLevel()
	{
		return effect * -64445721;
	}

	public int getTimeoutValue()
	{
		return remaining * -1080101649;
	}

	public int getTimeoutMs()
	{
		return remaining * -1080101649;
	}

	/**
	 * Stores the given archive and settings into shared state
	 */
	static void resetState(IndexedCache archive, int arrayIndex, int state,
			int mapFlagsX, boolean waterEffects, long counter,
			int musicEnabled, int xteaIndex)
	{
		try {
			// This and FrameState.version get fixed values whatever the arguments are.
			AudioConstants.state = 1710526947;
			// Each int argument is stored multiplied by its target field's factor, the counter by
			// a long factor, and pendingSynth is cleared on every call.
			ArrayUtil.pendingArchive = archive;
			NodeIterator.pendingGroup = arrayIndex * 1275189693;
			WidgetVisibility.pendingFile = state * 2020682253;
			PlayerUpdater2.pendingSynth = null;
			MovementChecker.mapFlagsX = mapFlagsX * 1089493945;
			ProgressBar.hidden = waterEffects;
			FrameState.version = 37883632;
			FlagSource.counter = counter * 1391090263478472499L;
			AudioConstants.delay = musicEnabled * -1786946583;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.r(" + ')');
		}

	}

	/**
	 * Lookup render mode by ID
	 */
	public static RenderMode lookupRenderMode(int id, int guard)
	{
		try {
			// Constants are tried in a fixed order and the first match wins; an id matching none
			// gives null, and a match other than MASKED needs guard 1494216299 to return.
			if (id == RenderMode.DEFAULT.id * -461812183) {
				if (guard != 1494216299) {
					while (true) {}
				}

				return RenderMode.DEFAULT;
			}

			if (-461812183 * RenderMode.SOLID.id == id) {
				if (guard != 1494216299) {
					throw new IllegalStateException();
				}

				return RenderMode.SOLID;
			}

			if (id == RenderMode.MASKED.id * -461812183) {
				return RenderMode.MASKED;
			}

			if (RenderMode.BLENDED.id * -461812183 == id) {
				if (guard != 1494216299) {
					while (true) {}
				}

				return RenderMode.BLENDED;
			}

			if (id == -461812183 * RenderMode.TEXTURED.id) {
				if (guard != 1494216299) {
					throw new IllegalStateException();
				}

				return RenderMode.TEXTURED;
			}

			if (id == RenderMode.ALPHA.id * -461812183) {
				if (guard != 1494216299) {
					throw new IllegalStateException();
				}

				return RenderMode.ALPHA;
			}

			return null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.n(" + ')');
		}
	}

	/**
	 * The entity kind whose wire id is id, or null.
	 */
	public static ArrayLookup lookupArray(int id, int guard)
	{
		try {
			// A match needs guard above 1599811297 or IllegalStateException is thrown; an
			// unmatched id gives null without checking guard.
			if (1317174867 * ArrayLookup.LOCAL.id == id) {
				if (guard <= 1599811297) {
					throw new IllegalStateException();
				}

				return ArrayLookup.LOCAL;
			}

			if (ArrayLookup.CACHED.id * 1317174867 == id) {
				if (guard <= 1599811297) {
					throw new IllegalStateException();
				}

				return ArrayLookup.CACHED;
			}

			return null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.n(" + ')');
		}
	}

	/**
	 * Execute callback based on state select
	 */
	static final void pickAndRunCallback(ScriptState state, int guard)
	{
		try {
			SceneRef callbackRef;
			// Same choice as the item setter: the secondary reference when useSecondary is set,
			// otherwise the primary.
			if (state.useSecondary) {
				if (guard != 730363168) {
					while (true) {}
				}
				callbackRef = state.secondaryRef;
			} else {
				callbackRef = state.primaryRef;
			}
			AudioResampler.runOpcode(callbackRef.entry, callbackRef.table, state,
					1638533340);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.iz(" + ')');
		}
	}

	/**
	 * Pop a widget id and dispatch it together with its group
	 */
	static final void executeStackOp(ScriptState state, byte b)
	{
		try {
			int idx = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode node = OpcodeMapper.getCachedEntry(idx, (short)-23184);
			// Upper 16 bits of the id pick the group, as in the dispatch lookup handler.
			WidgetGroup group = ObjectRegistry.cachedEntries[idx >> 16];
			ModelEncoder.dispatch(node, group, state, (byte)120);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.kw(" + ')');
		}
	}

	/**
	 * Strip a 7-character prefix and push the index resolved from the name
	 */
	static final void pushStrippedString(ScriptState state, byte b)
	{
		try {
			String str = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			// A string starting with tag 0 loses its first seven characters; otherwise a b of zero
			// or less returns with the popped string discarded and nothing pushed, and only a
			// positive b goes on to test tag 1.
			if (str.startsWith(WidgetDef.imageTag(0, 1236168468))) {
				str = str.substring(7);
			} else {
				if (b <= 0) {
					return;
				}
				if (str.startsWith(WidgetDef.imageTag(1, 1154981812))) {
					if (b <= 0) {
						while (true) {}
					}
					str = str.substring(7);
				}
			}

			// Whatever remains, stripped or not, is resolved by name and its index is pushed.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = NameLookup.indexOfName(str, -1391464457);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.xt(" + ')');
		}
	}

	/**
	 * Resolve and assign final target directions
	 */
	static final void updatePathDirections(Target target, short s)
	{
		try {
			// With both arrays null there is nothing to resolve, so the method returns.
			if (target.hiddenMask == null) {
				if (s >= 255) {
					while (true) {}
				}
				if (target.slotTurnTargets == null) {
					if (s >= 255) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			boolean allResolved = true;
			TileCoord tile = client.worldView.getBase(269504525);
	
			// hiddenMask takes precedence for the slot count; without it every slot keeps
			// encodedTarget -1.
			int slotCount = target.hiddenMask != null ? target.hiddenMask.length
					: target.slotTurnTargets.length;
			for (int i = 0; i < slotCount; i++) {
				if (s >= 255) {
					return;
				}
				int encodedTarget = -1;
				if (target.hiddenMask != null) {
					if (s >= 255) {
						return;
					}
					encodedTarget = target.hiddenMask[i];
				}
				// A -1 slot is cleared through updateTurn, and allResolved survives only if each
				// such call returns true.
				if (-1 == encodedTarget) {
					if (s >= 255) {
						return;
					}
					if (!target.updateTurn(i, -1, 1448275494)) {
						if (s >= 255) {
							throw new IllegalStateException();
						}
						allResolved = false;
					}
					continue;
				}
	
				allResolved = false;
				int dx = 0;
				int dy = 0;
				Position from =	target.getTransform().position;
				// Top two bits both set mark a tile target: bits 14..27 are x and bits 0..13 are
				// y, so packed (3 << 14) | 5 gives relX 3, relY 5, and with base localX 1 the
				// target x is 256 + 2 * 512 = 1280, the centre of that tile.
				if (-1073741824 == (encodedTarget & 0xc0000000)) {
					if (s >= 255) {
						while (true) {}
					}
					int packed = encodedTarget & 0xfffffff;
					int relX = packed >> 14;
					int relY = packed & 0x3fff;
					dx = (int) from.x - (256 + (relX - tile.localX * -922054931) * 512);
					dy = (int) from.y - (256 + (relY - tile.localY * 1064945547) * 512);
				} else {
					// Bit 15 marks a widget target in the low 15 bits; any other value is looked
					// up whole as an npcTable key, and a missing widget or NPC clears the slot.
					if ((encodedTarget & 0x8000) != 0) {
						if (s >= 255) {
							return;
						}
						int widgetTarget = encodedTarget & 0x7fff;
						Widget widget = client.widgets[widgetTarget];
						if (null == widget) {
							target.updateTurn(i, -1, 1740679449);
							continue;
						}
	
						Position toWidget = widget.getTransform().position;
						dx = (int) from.x - (int) toWidget.x;
						dy = (int) from.y - (int) toWidget.y;
					} else {
						CacheNode node = (CacheNode) client.npcTable.get(encodedTarget);
						if (null == node) {
							target.updateTurn(i, -1, 1390600050);
							continue;
						}
						if (s >= 255) {
							while (true) {}
						}
	
						Npc npcTarget = (Npc) node.value;
						Position toNpc = npcTarget.getTransform().position;
						dx = (int) from.x - (int) toNpc.x;
						dy = (int) from.y - (int) toNpc.y;
					}
				}
	
				// A target at the entity's own position leaves the slot untouched, while
				// allResolved is already false.
				if (dx == 0) {
					if (s >= 255) {
						throw new IllegalStateException();
					}
					if (0 == dy) {
						continue;
					}
					if (s >= 255) {
						while (true) {}
					}
				}
				// The factor makes one full turn span 0x4000 units, and the mask wraps negative
				// angles into 0..16383, so an atan2 of -pi/2 gives -4096 & 0x3fff = 12288.
				int turnTarget = (int) (Math.atan2(dx, dy)
						* 2607.5945876176133) & 0x3fff;
				target.updateTurn(i, turnTarget, -1042384377);
			}
	
			// Any slot holding an encoded target sets allResolved to false, so both arrays are
			// kept until a pass finds only -1 slots that all clear.
			if (allResolved) {
				target.hiddenMask = null;
				target.slotTurnTargets = null;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.gq(" + ')');
		}
	}

	/**
	 * Push flag set status
	 */
	static void pushIsFlagSet(ScriptState state, int guard)
	{
		try {
			int[] stack = state.intStack;
			// The top int is read in place, not popped, and is overwritten with 1 when that
			// definition is hidden, otherwise with 0.
			int top = state.intStackSize * 1830323725 - 1;
			int flagValue;
			if (ModelStore.definitionStore.getDefinition(
					state.intStack[state.intStackSize * 1830323725 - 1], 911917926).hidden) {
				if (guard <= -540906247) {
					throw new IllegalStateException();
				}
				flagValue = 1;
			} else {
				flagValue = 0;
			}
			stack[top] = flagValue;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cu.r(" + ')');
		}

	}

}
