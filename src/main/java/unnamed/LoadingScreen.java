/*
 * Reads a loading screen's component list from a buffer: a count byte, then for each component a
 * type byte that indexes Justification.values() and picks the static decoder for that kind.
 * decodeComponents, readComponents and readCompactComponents each replace the components array
 * this way through decodeComponent, and decodeComponentByType is a second dispatch with its own
 * decoder per type. Beside them sit statics that clear the scene, font and cache state on a client
 * reset, pick a font from the mode and ViewportBounds.zoom, and run a script op on a component
 * popped by id.
 */
package unnamed;

/**
 * A loading screen's layout: the components it draws, each read from its own type byte.
 */
public class LoadingScreen {
	/**
	 * Replaced whole by each decode call; an entry stays null where its type byte names a constant
	 * that no branch of decodeComponent handles.
	 */
	public ValueSource2[] components;
	public static long sessionCounter;

	/**
	 * Decodes nothing, so components stays null until one of the decode methods has run.
	 */
	LoadingScreen() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wj.<init>(" + ')');
		}
	}

	void decodeComponents(ByteBuffer2 buffer) {
		// The count is an unsigned byte, so at most 255 components; a count of 0 gives an empty
		// array and reads nothing more.
		this.components = new ValueSource2[buffer.readUnsignedByte((byte) 78)];
		// values() is fetched once and then indexed by each type byte in declaration order; a type
		// byte at or past the number of constants throws ArrayIndexOutOfBoundsException.
		Justification[] types = Justification.values();
		for (int i = 0; i < this.components.length; ++i) {
			// Components lie back to back in the buffer, so each decoder must consume exactly its
			// own bytes for the next type byte to line up.
			this.components[i] = this.decodeComponent(buffer, types[buffer.readUnsignedByte((byte) 37)], 2043670727);
		}
	}

	/**
	 * Reads the same layout as decodeComponents: one count byte, then a type byte before each
	 * component.
	 */
	void readComponents(ByteBuffer2 buffer, int componentId) {
		try {
			this.components = new ValueSource2[buffer.readUnsignedByte((byte) 74)];
			Justification[] types = Justification.values();

			for (int i = 0; i < this.components.length; i++) {
				if (componentId == -1922972659) {
					throw new IllegalStateException();
				}
				this.components[i] = this.decodeComponent(buffer, types[buffer.readUnsignedByte((byte) 4)], 299509468);
			}
		} catch (RuntimeException e) {
			// Any runtime failure in the loop, a bad type index included, is rethrown wrapped
			// together with this method's label.
			throw ErrorWrapper.wrapException(e, "wj.n(" + ')');
		}
	}

	/**
	 * Each branch hands the buffer at its current position to one static reader and returns what
	 * it builds; a type with no branch returns null without reading, so the buffer stays where it
	 * was.
	 */
	ValueSource2 decodeComponent(ByteBuffer2 buffer, Justification type, int i) {
		try {
			if (Justification.ALIGN_DEFAULT == type) {
				if (i <= 65535) {
					while (true) {}
				}

				return NativeLibraryLoader.readId(buffer);
			} else if (type == Justification.ALIGN_CENTER) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return DecodedPacket.readFirst(buffer);
			} else if (type == Justification.ALIGN_RIGHT) {
				return SceneObjectDef.decodeA(buffer);
			} else if (Justification.ALIGN_BOTTOM == type) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return ViewRenderer.decodeAbstractItem(buffer, -1764321823);
			} else if (Justification.ALIGN_MIDDLE == type) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return ModelCache.readObjectConfig(buffer, 170372568);
			} else if (type == Justification.ALIGN_LEFT) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return SceneEntity.decode(buffer, (short) 16699);
			} else if (Justification.ALIGN_WRAP == type) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return LinkedNode2.readSpawnInfo(buffer, 1945035195);
			} else if (type == Justification.ALIGN_FILL) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return ComponentType.decode(buffer, -1891476005);
			} else if (type == Justification.ALIGN_TOP) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return SingleValueDef.decodeValueA(buffer);
			} else if (Justification.ALIGN_STRETCH == type) {
				if (i <= 65535) {
					throw new IllegalStateException();
				}

				return TileConfig.copyFromStream(buffer);
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wj.k(" + ')');
		}
	}


	/**
	 * The same type-to-decoder dispatch without the extra checks, except that CENTER, RIGHT, TOP
	 * and STRETCH go to the other reader of their pair (readSecond, decodeB, decodeValueB,
	 * copyFromStreamAlt) rather than the one decodeComponent uses.
	 */
	ValueSource2 decodeComponentByType(ByteBuffer2 buffer, Justification type) {
		if (Justification.ALIGN_DEFAULT == type) {
			return NativeLibraryLoader.readId(buffer);
		} else if (type == Justification.ALIGN_CENTER) {
			return DecodedPacket.readSecond(buffer);
		} else if (type == Justification.ALIGN_RIGHT) {
			return SceneObjectDef.decodeB(buffer);
		} else if (Justification.ALIGN_BOTTOM == type) {
			return ViewRenderer.decodeAbstractItem(buffer, -1835352380);
		} else if (Justification.ALIGN_MIDDLE == type) {
			return ModelCache.readObjectConfig(buffer, 170372568);
		} else if (type == Justification.ALIGN_LEFT) {
			return SceneEntity.decode(buffer, (short) 28126);
		} else if (Justification.ALIGN_WRAP == type) {
			return LinkedNode2.readSpawnInfo(buffer, 774433793);
		} else if (type == Justification.ALIGN_FILL) {
			return ComponentType.decode(buffer, 1869153389);
		} else if (type == Justification.ALIGN_TOP) {
			return SingleValueDef.decodeValueB(buffer);
		} else {
			return Justification.ALIGN_STRETCH == type ? TileConfig.copyFromStreamAlt(buffer) : null;
		}
	}

	/**
	 * Reads the same count-then-type-byte layout as decodeComponents.
	 */
	void readCompactComponents(ByteBuffer2 buffer) {
		this.components = new ValueSource2[buffer.readUnsignedByte((byte) 63)];
		Justification[] types = Justification.values();

		for (int i = 0; i < this.components.length; ++i) {
			this.components[i] = this.decodeComponent(buffer, types[buffer.readUnsignedByte((byte) 27)], 84534760);
		}

	}

	/**
	 * Clears the current area, scene tiles, entities, spawns, minimap sprite and the eight zoom
	 * fonts, then resizes the definition caches, so the next scene load has to rebuild them.
	 */
	public static void resetClientState(boolean keepPosition, byte hardReset) {
		try {
			if (keepPosition) {
				if (hardReset >= 0) {
					return;
				}

				if (null != BaseScene.currentArea) {
					if (hardReset >= 0) {
						while (true) {}
					}

					// pendingId is taken from loopStart here, before loopStart is set to null
					// below. Swapping these steps would make this branch unreachable.
					SceneKey.pendingId = -2023622211 * BaseScene.currentArea.regionId;
				} else {
					SceneKey.pendingId = -1628903625;
				}
			} else {
				SceneKey.pendingId = -1628903625;
			}

			BaseScene.currentArea = null;
			SceneTile.menuEntries = null;
			ViewportBounds.loadStage = 0;
			OutgoingPacket.sharedEmitter = null;
			BaseScene.clearTiles();
			BaseScene.entities.clear(439839171);
			BaseScene.spawns = null;
			GroupLoader.minimapSprite = null;
			ViewportBounds.travelX = 1249839963;
			ViewportBounds.travelY = 247250039;
			// These eight fonts are the only values pickModeHandler returns, so until they are set
			// again it gives null for every mode and zoom.
			ViewportBounds.font11 = null;
			ViewportBounds.font12 = null;
			ViewportBounds.font14 = null;
			ViewportBounds.font17 = null;
			ViewportBounds.font19 = null;
			ViewportBounds.font22 = null;
			ViewportBounds.font26 = null;
			ViewportBounds.font30 = null;

			// Each cache is reset only when it exists; overlayDefs is emptied first and then
			// reinitialised with the sizes 128 and 64.
			if (ViewportBounds.overlayDefs != null) {
				if (hardReset >= 0) {
					while (true) {}
				}
				ViewportBounds.overlayDefs.clearCaches();
				ViewportBounds.overlayDefs.reinit(128, 64, 2025052281);
			}

			if (null != BaseScene.spriteLoader) {
				if (hardReset >= 0) {
					while (true) {}
				}
				BaseScene.spriteLoader.allocateCaches(64, 64, (byte) 117);
			}

			if (null != BaseScene.objectDefs) {
				if (hardReset >= 0) {
					return;
				}
				BaseScene.objectDefs.createPrimaryCache(256, 673581927);
			}

			// Reset without a null check, so this cache must already exist whenever the client
			// state is reset.
			ArchiveIndex3.sharedCache.resetSized(64, 1555621406);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wj.bi(" + ')');
		}
	}

	/**
	 * The result slot is 2 * mode plus the zoom step (3.0 → 0, 4.0 → 1, 6.0 → 2, 8.0 or more → 3).
	 * For example, mode 1 at zoom 6.0 gives slot 4, font19. Zoom is compared with exact
	 * double equality, so values like 5.0, and modes other than 0 to 2, return null.
	 */
	static FontRenderer pickModeHandler(int mode, int tag) {
		try {
			if (mode == 0) {
				if (tag >= -150029190) {
					throw new IllegalStateException();
				}

				if (ViewportBounds.zoom == 3.0) {
					if (tag >= -150029190) {
						while (true) {}
					}

					return ViewportBounds.font11;
				} else if (ViewportBounds.zoom == 4.0) {
					return ViewportBounds.font12;
				} else if (6.0 == ViewportBounds.zoom) {
					if (tag >= -150029190) {
						while (true) {}
					}

					return ViewportBounds.font14;
				} else if (ViewportBounds.zoom >= 8.0) {
					if (tag >= -150029190) {
						throw new IllegalStateException();
					}

					return ViewportBounds.font17;
				}
			} else if (mode == 1) {
				if (ViewportBounds.zoom == 3.0) {
					if (tag >= -150029190) {
						while (true) {}
					}

					return ViewportBounds.font14;
				} else if (4.0 == ViewportBounds.zoom) {
					if (tag >= -150029190) {
						throw new IllegalStateException();
					}

					return ViewportBounds.font17;
				} else if (6.0 == ViewportBounds.zoom) {
					return ViewportBounds.font19;
				} else if (ViewportBounds.zoom >= 8.0) {
					return ViewportBounds.font22;
				}
			} else if (2 == mode) {
				if (tag >= -150029190) {
					while (true) {}
				}

				if ((double) 3 == ViewportBounds.zoom) {
					if (tag >= -150029190) {
						throw new IllegalStateException();
					}

					return ViewportBounds.font19;
				} else if ((double) 4 == ViewportBounds.zoom) {
					return ViewportBounds.font22;
				} else if (ViewportBounds.zoom == 6.0) {
					if (tag >= -150029190) {
						throw new IllegalStateException();
					}

					return ViewportBounds.font26;
				} else if (ViewportBounds.zoom >= 8.0) {
					if (tag >= -150029190) {
						throw new IllegalStateException();
					}

					return ViewportBounds.font30;
				}
			}

			// Reached for a mode outside 0 to 2, or for a zoom below 8.0 that is not exactly 3.0,
			// 4.0 or 6.0.
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wj.cm(" + ')');
		}
	}

	static final void runScriptOp(ScriptState state, int type) {
		try {
			// Pops the top int of the script's int stack: the size is moved down in its stored
			// scaled form, and the unscaled result then indexes the slot just freed.
			int type1 = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The popped value is a full component id; its high 16 bits select the interface
			// entry, so an id of 0x00C80005 looks up interface entry 200, and the whole id looks
			// up the component itself.
			SampleStream.loadIntoEntity(OpcodeMapper.getCachedEntry(type1, (short) -5807), ObjectRegistry.cachedEntries[type1 >> 16], state, (byte) 124);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wj.fl(" + ')');
		}
	}
}
