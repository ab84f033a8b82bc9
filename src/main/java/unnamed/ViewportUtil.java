/*
 * Static helpers for the client view. loadSprites runs one release pass over the session's media
 * sets, guarded by the initialized flag. notifyTileListeners releases the Drawable objects held by
 * scene tiles. removeEntity detaches one pending scene location. drawLetterbox paints black strips
 * around the canvas in the window's container. pushWidgetTexture and isDone serve scripts and
 * callers.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

public class ViewportUtil {

	public static void loadSprites(){
		if (initialized) {
			return;
		}

		// guess: TileLocator.load is releaseTileEntities (same guard 899693971, nothing else calls it)
		TileLocator.releaseTileEntities(client.session.getMediaSet((byte) 87).primary, 899693971);
		if (client.session.getMediaSet((byte) 8).secondary != null) {
			TileLocator.releaseTileEntities(client.session.getMediaSet((byte) -16).secondary, 899693971);
		}

		// Set only after both release calls return. If one throws, the flag stays false and the
		// next call tries again.
		initialized = true;
	}

	ViewportUtil() throws Throwable {
		// Throws on any attempt to create an instance; every member is static.
		throw new Error();
	}

	/**
	 * Visits every level, row and column, using each row's own length. Null tiles are skipped. The
	 * five fixed slots and every node in the scene chain are released when they are Drawable.
	 */
	static void notifyTileListeners(SceneTile[][][] tiles) {
		for (int l = 0; l < tiles.length; ++l) {
			SceneTile[][] sotg = tiles[l];
			for (int i = 0; i < sotg.length; ++i) {
				for (int j = 0; j < sotg[i].length; ++j) {
					SceneTile sot = sotg[i][j];
					if (null != sot) {
						if (sot.spriteCache instanceof Drawable) {
							((Drawable) sot.spriteCache).release(-1827409994);
						}
						if (sot.animB instanceof Drawable) {
							((Drawable) sot.animB).release(-1996852613);
						}
						if (sot.playerModel instanceof Drawable) {
							((Drawable) sot.playerModel).release(-1910661713);
						}
						if (sot.animC instanceof Drawable) {
							((Drawable) sot.animC).release(-1915606046);
						}
						if (sot.animA instanceof Drawable) {
							((Drawable) sot.animA).release(-1968223155);
						}
						// Follows nextFree links until null, releasing each payload that is a
						// Drawable.
						for (PooledNode2 ne = sot.scene; null != ne; ne = ne.nextFree) {
							MovableEntity obj = ne.payload;
							if (obj instanceof Drawable) {
								((Drawable) obj).release(-2057448989);
							}
						}
					}
				}
			}
		}
	}

	static final void pushWidgetTexture(ScriptState state, int dummy) {
		try {
			// One int serves as both keys. For s = (5 << 16) | 3, getCachedEntry gets all of s and
			// the group array is indexed by 5.
			int s = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode itf = OpcodeMapper.getCachedEntry(s, (short) -31141);
			WidgetGroup ct = ObjectRegistry.cachedEntries[s >> 16];
			PlayerUpdate.setStringProperty(itf, ct, state, (byte) -49);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("an.mo(").append(')').toString());
		}
	}

	static boolean isDone(int dummy) {
		// True once SocketConnector.pool has been set to a non-null value.
		return null != SocketConnector.pool;
	}

	public static void removeEntity(Npc np, int dummy) {
		try {
			// Scans pendingByObject from the first entry, looking for the one whose sourceObject
			// is the given NPC.
			for (SceneLocation e = (SceneLocation) SceneLocation.pendingByObject.first((byte) -59); null != e; e = (SceneLocation) SceneLocation.pendingByObject.next(134029554)) {
				if (dummy == -1798420737) {
					throw new IllegalStateException();
				}
				if (np == e.sourceObject) {
					if (dummy == -1798420737) {
						return;
					}
					// The model is detached from sharedOutput before the field is cleared, so the
					// shared output holds no reference to a removed location.
					if (e.primaryModel != null) {
						if (dummy == -1798420737) {
							while (true) {
							}
						}
						OpcodeState.sharedOutput.removeSource(e.primaryModel);
						e.primaryModel = null;
					}
					// Only the first matching entry is unlinked; the method then returns without
					// looking further.
					e.unlink(977456050);
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("an.p(").append(')').toString());
		}
	}

	public static int mapIndex;

	/**
	 * Guards loadSprites so its release pass runs once.
	 */
	static boolean initialized = false;

	public static void drawLetterbox(int dummy) {
		try {
			// Paints nothing while a ScriptEvent window exists.
			if (null != ScriptEvent.window) {
				return;
			}

			// Each size is a scaled client value. leftWidth is what is left of the total width
			// after the canvas and the strip on the opposite side. Example: total 800, canvas 640,
			// other strip 80 gives leftWidth 80.
			int ceilingHeight = client.offsetX * -868188803;
			int floorHeight = client.offsetY * 1349879905;
			int leftWidth = MapLoader.counter * 1690681501 - client.canvasWidth * -357015995 - ceilingHeight;
			int rightWidth = -1145312903 * DefinitionCache.maxSize - 1349020517 * PriorityEntryList.count - floorHeight;
			// When none of the four strips has a positive size, the method returns before looking
			// up the container.
			if (ceilingHeight <= 0) {
				if (dummy <= 649468251) {
					throw new IllegalStateException();
				}
				if (leftWidth <= 0) {
					if (dummy <= 649468251) {
						while (true) {
						}
					}
					if (floorHeight <= 0) {
						if (dummy <= 649468251) {
							return;
						}
						if (rightWidth <= 0) {
							return;
						}
						if (dummy <= 649468251) {
							return;
						}
					}
				}
			}
			// Any exception while finding the container or drawing is caught and ignored, so that
			// frame simply gets no strips.
			try {
				Container container = MessageWriter.findContainer((short) -12226);
				int j = 0;
				int k = 0;
				// For the parent frame, the strips start at its left and top insets so they begin
				// inside the border.
				if (container == ViewRenderer.parentFrame) {
					if (dummy <= 649468251) {
						return;
					}

					Insets insets = ViewRenderer.parentFrame.getInsets();
					j = insets.left;
					k = insets.top;
				}

				Graphics graphics = container.getGraphics();
				graphics.setColor(Color.black);
				if (ceilingHeight > 0) {
					if (dummy <= 649468251) {
						while (true) {
						}
					}
					// Strip down the left side, ceilingHeight wide and the full scaled height
					// tall.
					graphics.fillRect(j, k, ceilingHeight, DefinitionCache.maxSize * -1145312903);
				}
				if (floorHeight > 0) {
					// Strip across the top, the full scaled width wide and floorHeight tall.
					graphics.fillRect(j, k, MapLoader.counter * 1690681501, floorHeight);
				}
				if (leftWidth > 0) {
					// Strip at the right edge. With total width 800 and leftWidth 80, it starts at
					// x = 720 plus the left inset.
					graphics.fillRect(MapLoader.counter * 1690681501 + j - leftWidth, k, leftWidth, DefinitionCache.maxSize * -1145312903);
				}
				if (rightWidth > 0) {
					if (dummy <= 649468251) {
						while (true) {
						}
					}
					// Strip along the bottom, rightWidth tall and ending at the full scaled
					// height.
					graphics.fillRect(j, k + -1145312903 * DefinitionCache.maxSize - rightWidth, MapLoader.counter * 1690681501, rightWidth);
				}
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("an.fk(").append(')').toString());
		}
	}

}
