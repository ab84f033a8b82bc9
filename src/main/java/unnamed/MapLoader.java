/*
 * Reads a header file from the archive and builds a table of tile sets from it, and decodes other
 * files of the same archive into LoadingScreen objects. The constructor reads a version, a
 * per-Justification count check, the number of sets, the highest set index, a base location and
 * each set's locations. A missing or old header, or counts that do not match
 * Justification.values(), leave the table empty with no base location. getShuffledLocations and
 * the two tile-set builders then read that table and the base id. Static helpers clear client
 * caches, build a bounding sphere from a model, read listener arguments from a script state and
 * scale a value by opacity.
 */
package unnamed;

import java.util.Random;

public class MapLoader {

	/**
	 * Compared through the same multiplication everywhere; a read-back value of -1 means there is
	 * no base location.
	 */
	final int packedId;

	final IndexedCache archive;

	/**
	 * Indexed by set index; after a successful parse it has pairCount + 1 slots and none of them
	 * is null.
	 */
	final TileSet[] tileSets;

	static final int DEFAULT_INDEX = 0;

	/**
	 * True only when the header was parsed and its base id is not -1.
	 */
	public boolean hasData() {

		return -1 != packedId * -105588835;
	}

	/**
	 * Gives the default for slots the header left empty: no locations when there is no base id,
	 * otherwise one location of the base id at the given offsets.
	 */
	TileSet buildTileSet(int offsetX, int offsetY, int guard)
	{
		try {

			if (-105588835 * packedId == -1) {

				if (guard == 1330465573) {

					throw new IllegalStateException();
				}

				return new TileSet(false, new TileLocation[0]);
			} else {

				TileLocation location = new TileLocation(-105588835 * packedId, offsetX, offsetY);

				return new TileSet(false, new TileLocation[] { location });
			}

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.n("
					+ ')');
		}
	}

	protected static int counter;

	/**
	 * Reads file DEFAULT_INDEX of group id and decodes it as LoadingScreen components; a runtime
	 * failure comes back wrapped.
	 */
	public LoadingScreen loadConfig(int id, int variant) {

		try {

			byte[] data = this.archive.getFile(id, DEFAULT_INDEX, 170860924);
			LoadingScreen config = new LoadingScreen();

			config.readComponents(new ByteBuffer2(data), -1333325105);

			return config;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.k("
					+ ')');
		}
	}

	public MapLoader(Status status, Language platform, IndexedCache archive)
	{
		try {

			this.archive = archive;
			// The header is file DEFAULT_INDEX of group DEFAULT_INDEX.
			ByteBuffer2 buffer = new ByteBuffer2(this.archive.getFile(DEFAULT_INDEX, DEFAULT_INDEX, -1595343881));
			// An absent or empty header gives version -1, which the check below treats like an old
			// one.
			int version = buffer.data != null && buffer.data.length >= 1 ? buffer.readUnsignedByte((byte) 30) : -1;

			if (version < 4) {

				this.tileSets = new TileSet[0];
				this.packedId = -347563701;
			} else {

				// The header must give one count per Justification constant, in declaration order,
				// each equal to that constant's value; one difference rejects the whole header.
				int typeCount = buffer.readUnsignedByte((byte) 13);
				Justification[] types = Justification.values();
				boolean matches = true;

				int groupIndex;
				int pairCount;

				if (types.length == typeCount) {

					for (groupIndex = 0; groupIndex < types.length; ++groupIndex) {

						pairCount = buffer.readUnsignedByte((byte) 50);

						if (pairCount != types[groupIndex].value * 1457737147) {

							matches = false;

							break;
						}
					}
				} else {

					matches = false;
				}

				if (!matches) {

					this.tileSets = new TileSet[0];
					this.packedId = -347563701;
				} else {

					// groupIndex is reused as the number of sets that follow and pairCount as the
					// highest set index, so the table gets pairCount + 1 slots; e.g. 2 and 4 read
					// two sets into a 5-slot table, and the other three slots get defaults.
					groupIndex = buffer.readUnsignedByte((byte) 44);
					pairCount = buffer.readUnsignedByte((byte) 39);
					int baseX;
					int baseY;

					if (version > 2) {

						// Base location: an int id, a 3-byte x offset and a 2-byte y offset.
						this.packedId = buffer.readInt((byte) 118) * 347563701;
						baseX = buffer.readMedium((byte) 54);
						baseY = buffer.readUnsignedShort(-1967463183);
					} else {

						this.packedId = -347563701;

						baseX = 0;
						baseY = 0;
					}

					this.tileSets = new TileSet[1 + pairCount];

					for (int i = 0; i < groupIndex; ++i) {

						// A set index that appears twice overwrites the earlier set.
						int setIndex = buffer.readUnsignedByte((byte) 87);

						// Only a flag byte of exactly 1 marks the set as overlay, which
						// getShuffledLocations shuffles.
						boolean overlay = buffer.readUnsignedByte((byte) 62) == 1;
						int count = buffer.readUnsignedShort(-1967463183);

						TileLocation[] locations;

						if (this.packedId * -105588835 == -1) {

							locations = new TileLocation[count];

							for (int p = 0; p < count; ++p) {

								int plane = buffer.readUnsignedShort(-1967463183);
								int offsetX = buffer.readMedium((byte) 25);
								int offsetY = buffer.readUnsignedShort(-1967463183);
								locations[p] = new TileLocation(plane, offsetX, offsetY);
							}

							this.tileSets[setIndex] = new TileSet(overlay, locations);
						} else {

							// With a base id, the base location is put at index 0 ahead of the
							// listed ones, giving count + 1 locations; getShuffledLocations keeps
							// that slot fixed.
							locations = new TileLocation[1 + count];
							locations[0] = new TileLocation(this.packedId * -105588835, baseX, baseY);

							for (int p = 0; p < count; ++p) {

								int plane = buffer.readUnsignedShort(-1967463183);
								int offsetX = buffer.readMedium((byte) 26);
								int offsetY = buffer.readUnsignedShort(-1967463183);
								locations[p + 1] = new TileLocation(plane, offsetX, offsetY);
							}

							this.tileSets[setIndex] = new TileSet(overlay, locations);
						}
					}

					// Slots no set named get buildTileSet's default at the base offsets.
					for (int i = 0; i < pairCount + 1; ++i) {

						if (null == this.tileSets[i]) {

							this.tileSets[i] = this.buildTileSet(baseX, baseY, 76395284);
						}
					}
				}
			}
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.<init>("
					+ ')');
		}
	}

	static void flushCaches(int ignored) {

		try {

			client.modelCache.clearAll((short) -6346);
			// guess: the three below by their names among the client's clears: the widget caches (sprites, fonts, models),
			// the sprite cache's soft entries, and the pending music data
			Task.clearPending(296542305);
			SceneryDefinition.spriteCache.releaseCaches(746008297);
			ScriptOps.resetClientState((byte) -28);
			// Requested after the clears so the objects they released can be reclaimed.
			System.gc();
			Cipher.sharedSource.setMode(2, 0);
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.jp("
					+ ')');
		}
	}

	/**
	 * An id outside the table yields the default set's locations at offsets 0, 0. Non-overlay
	 * sets, and overlay sets with at most one location, return the stored array itself, so callers
	 * must not change it. Larger overlay sets return a shuffled copy.
	 */
	public TileLocation[] getShuffledLocations(int id, int guard) {

		try {

			if (id >= 0) {

				if (guard <= -800146925) {

					while (true) {
					}
				}

				if (id < this.tileSets.length) {

					TileSet set = this.tileSets[id];

					if (set.overlay) {

						if (guard <= -800146925) {

							throw new IllegalStateException();
						}

						if (set.locations.length > 1) {

							// the base location keeps the first slot when one is present
							int offset = -1 == -105588835 * this.packedId ? 0 : 1;
							Random random = new Random();

							TileLocation[] shuffled = new TileLocation[set.locations.length];

							System.arraycopy(set.locations, 0, shuffled, 0, shuffled.length);

							for (int j = offset; j < shuffled.length; ++j) {

								if (guard <= -800146925) {

									throw new IllegalStateException();
								}

								// With a base location and four listed ones, length is 5 and
								// offset 1, so the bound is 4 and the pick is shifted up by 1,
								// which keeps the swap off index 0 as long as the drawn value is
								// not negative.
								int pick = TimeSource2.nextBoundedInt(random, shuffled.length - offset, 633710383) + offset;
								TileLocation temp = shuffled[j];

								shuffled[j] = shuffled[pick];
								shuffled[pick] = temp;
							}

							return shuffled;
						}

						if (guard <= -800146925) {

							while (true) {
							}
						}
					}

					return set.locations;
				}
			}

			return this.buildTileSet(0, 0, -520781467).locations;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.d("
					+ ')');
		}
	}

	/**
	 * Same as loadConfig without the wrapping; loadNpcDef and loadObjectDef below work the same
	 * way.
	 */
	public LoadingScreen loadFloorDef(int id)
	{
		byte[] data = this.archive.getFile(id, DEFAULT_INDEX, -1957305712);
		LoadingScreen config = new LoadingScreen();

		config.readComponents(new ByteBuffer2(data), -347112168);

		return config;
	}

	/**
	 * Ignores i and gives the same answer as hasData.
	 */
	public boolean hasSecondary(int i)
	{
		try {

			return -1 != this.packedId * -105588835;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.b("
					+ ')');
		}
	}

	public LoadingScreen loadNpcDef(int id) {

		byte[] data = this.archive.getFile(id, DEFAULT_INDEX, -1949448270);
		LoadingScreen config = new LoadingScreen();

		config.readComponents(new ByteBuffer2(data), -1844851398);

		return config;
	}

	/**
	 * Same result as buildTileSet, without the exception wrapping.
	 */
	TileSet newTileSet(int offsetX, int offsetY) {

		if (-105588835 * this.packedId == -1) {

			return new TileSet(false, new TileLocation[0]);
		} else {

			TileLocation location = new TileLocation(-105588835 * this.packedId, offsetX, offsetY);

			return new TileSet(false, new TileLocation[] { location });
		}
	}

	public LoadingScreen loadObjectDef(int id) {

		byte[] data = this.archive.getFile(id, DEFAULT_INDEX, 1355141888);
		LoadingScreen config = new LoadingScreen();

		config.readComponents(new ByteBuffer2(data), 369304199);

		return config;
	}

	/**
	 * Returns null for a null model; otherwise a sphere at x, y, z sized by the model's min and
	 * max on each axis and by its radius.
	 */
	static BoundingSphere newOverlayDef(int x, int y, int z, ModelLoader model, byte flag)
	{
		try {

			if (model == null) {

				if (flag == 3) {

					while (true) {
					}
				}

				return null;
			} else {

				return new BoundingSphere(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
			}

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.gj("
					+ ')');
		}
	}

	/**
	 * Takes a name from the object stack. If TableCache.popIntArray gives non-null for it, the
	 * last character is dropped before readArguments parses the node's arguments. An empty name on
	 * that path makes substring throw, which is then wrapped.
	 */
	static final void setListenerArgs(WidgetNode widgetNode, WidgetGroup widgetGroup, ScriptState state, byte guard) {

		try {

			String name = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];

			if (TableCache.popIntArray(name, state, 553908362) != null) {

				if (guard >= 2) {

					throw new IllegalStateException();
				}

				name = name.substring(0, name.length() - 1);
			}

			widgetNode.listenerArgs = BufferedSocketConnection.readArguments(name, state, (byte) -31);
			widgetNode.hasCustomParams = true;

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.mh("
					+ ')');
		}
	}

	/**
	 * Multiplies value by sqrt((16384 - alpha) / 8192), since 0.0001220703125 is 1/8192, and
	 * rounds half up; a negative alpha returns value unchanged. Alpha 0 gives about 1.414 times
	 * value, 8192 gives value and 16384 gives 0; e.g. value 100 with alpha 12288 gives sqrt(0.5) *
	 * 100 + 0.5 = 71.2, so 71. Alpha above 16384 makes sqrt NaN, which the cast turns into 0.
	 */
	static final int applyOpacity(int value, int alpha, byte flag) {
		try {

			int result;

			if (alpha < 0) {

				if (flag <= 1) {

					throw new IllegalStateException();
				}

				result = value;
			} else {

				result = (int) (value * Math.sqrt((16384 - alpha) * 0.0001220703125) + 0.5);
			}

			return result;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.ak("
					+ ')');
		}
	}

	/**
	 * Chooses the secondary or primary scene reference by state.useSecondary and passes its entry
	 * and table to ViewRenderer.setBooleanFromStack.
	 */
	static final void renderInterface(ScriptState state, int guard) {
		try {

			SceneRef scene;

			if (state.useSecondary) {

				if (guard == 1531120176) {

					while (true) {
					}
				}

				scene = state.secondaryRef;
			} else {

				scene = state.primaryRef;
			}

			SceneRef current = scene;

			ViewRenderer.setBooleanFromStack(current.entry, current.table, state, 2122794505);

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wd.ds("
					+ ')');
		}
	}
}
