/*
 * Locates one placed object in the current scene and checks that it is the expected one. It also
 * carries several static handlers that read operands from a ScriptState stack and write results
 * back. A search keeps a world tile, a slot index and a tag. Each resolve method subtracts the
 * base tile of client.worldView to get scene-local coordinates, rejects tiles outside the loaded
 * size, then reads one of four scene layers chosen by client.slotTypes at the slot index.
 * findMatch and findOwned run that lookup and keep the result only when its id equals the tag.
 */
package unnamed;

import java.io.File;

public class LocSearch {

	/**
	 * Tile resolved against the scene base on every lookup; the constructor stores the reference
	 * as passed, not a copy.
	 */
	final TileCoord origin;

	/**
	 * Slot index into client.slotTypes, kept in a scaled form set by the constructor and rescaled
	 * at each read, so it should only be set through the constructor.
	 */
	final int index;

	/**
	 * Expected id; a resolved object whose getId result differs from it counts as no match.
	 */
	final int tag;

	/**
	 * Layer type for this search, read from the shared client.slotTypes table; an index past the
	 * table's end throws ArrayIndexOutOfBoundsException.
	 */
	int slotValue() {
		return client.slotTypes[this.index * -1178481903];
	}

	/**
	 * Same read as slotValue, but any runtime failure is rethrown through ErrorWrapper with a
	 * location tag for this method.
	 */
	int slotValueChecked(int guard) {
		try {
			return client.slotTypes[this.index * -1178481903];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.n(").append(')').toString());
		}
	}

	/**
	 * Returns the object at the origin only when its id equals the tag. An empty tile and a
	 * different object both give null, so callers cannot tell those two cases apart.
	 */
	public Drawable findMatch(byte guard) {
		try {
			Drawable found = this.resolveAtOrigin((byte)0);
			if (found == null) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				return null;
			} else if (found.getId(-2041174573) != this.tag * 865430359) {
				return null;
			} else {
				return found;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.k(").append(')').toString());
		}
	}

	/**
	 * Turns the stored world tile into scene-local coordinates and returns what occupies the layer
	 * picked by the slot type. Returns null when the tile lies outside the loaded scene or the
	 * slot type is not 0 to 3.
	 */
	Drawable resolveAtOrigin(byte guard) {
		try {
			int plane = this.origin.plane * 1525954459;
			TileCoord base = client.worldView.getBase(-123723008);
			// Offsets are measured from the scene base: if the origin reads as column 70 and the
			// base as column 64, localX is 6.
			int localX = this.origin.localX * -922054931 - base.localX * -922054931;
			int localY = this.origin.localY * 1064945547 - base.localY * 1064945547;
			// A negative offset means the tile lies before the base of the loaded area, so no
			// layer is read.
			if (localX >= 0 && localY >= 0) {
				if (guard != 0) {
					while (true) {
					}
				}
				// The scene size is read from the world view on each call rather than cached in
				// the search.
				if (localX < client.worldView.getSizeX(-1723283956)) {
					if (guard != 0) {
						throw new IllegalStateException();
					}
					if (localY < client.worldView.getSizeY((byte)-128)) {
						// Slot type 0 reads the wall object, 1 the wall decoration, 2 the scene
						// object filtered by client.objectFilter, and 3 the floor decoration. Each
						// result is cast to Drawable, so a layer holding another type throws
						// ClassCastException.
						switch (this.slotValueChecked(-926426905)) {
							case 0:
								return (Drawable) client.worldView.getScene((byte)1).getWallObject(plane, localX, localY, -51753999);
							case 1:
								return (Drawable) client.worldView.getScene((byte)-22).getWallDecoration(plane, localX, localY, -276790794);
							case 2:
								return (Drawable) client.worldView.getScene((byte)-2).getSceneObject(plane, localX, localY, client.objectFilter, 956333061);
							case 3:
								return (Drawable) client.worldView.getScene((byte)-45).getFloorDecoration(plane, localX, localY, 2142794459);
							default:
								return null;
						}
					}
					if (guard != 0) {
						throw new IllegalStateException();
					}
				}
			}
			// Reached for any tile outside the scene bounds.
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.d(").append(')').toString());
		}
	}

	/**
	 * Keeps origin as given and stores index and tag in their scaled forms; the third argument is
	 * not stored.
	 */
	public LocSearch(TileCoord origin, int index, int reserved, int tag) {
		this.origin = origin;
		this.index = -1324317199 * index;
		this.tag = tag * -1411731353;
	}

	/**
	 * Same id filter as findMatch, without the exception wrapping.
	 */
	public Drawable findOwned() {
		Drawable found = this.resolveAtOrigin((byte)0);
		if (found == null) {
			return null;
		} else if (found.getId(-2041174573) != this.tag * 865430359) {
			return null;
		} else {
			return found;
		}
	}

	/**
	 * Repeats the resolveAtOrigin lookup on the origin tile itself; no offset is applied, whatever
	 * the name suggests.
	 */
	Drawable resolveCentre() {
		int plane = this.origin.plane * 1525954459;
		TileCoord base = client.worldView.getBase(182258387);
		int localX = this.origin.localX * -922054931 - base.localX * -922054931;
		int localY = this.origin.localY * 1064945547 - base.localY * 1064945547;
		if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-1534937066) && localY < client.worldView.getSizeY((byte)-15)) {
			switch (this.slotValueChecked(1467273668)) {
				case 0:
					return (Drawable) client.worldView.getScene((byte)5).getWallObject(plane, localX, localY, -302512612);
				case 1:
					return (Drawable) client.worldView.getScene((byte)-32).getWallDecoration(plane, localX, localY, 52427564);
				case 2:
					return (Drawable) client.worldView.getScene((byte)-11).getSceneObject(plane, localX, localY, client.objectFilter, 212421964);
				case 3:
					return (Drawable) client.worldView.getScene((byte)-109).getFloorDecoration(plane, localX, localY, 2143973844);
				default:
					return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads the origin tile with no offset, giving the same result as resolveCentre.
	 */
	Drawable resolveNorth() {
		int plane = this.origin.plane * 1525954459;
		TileCoord base = client.worldView.getBase(1557898683);
		int localX = this.origin.localX * -922054931 - base.localX * -922054931;
		int localY = this.origin.localY * 1064945547 - base.localY * 1064945547;
		if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-1243743709) && localY < client.worldView.getSizeY((byte)-81)) {
			switch (this.slotValueChecked(575662499)) {
				case 0:
					return (Drawable) client.worldView.getScene((byte)28).getWallObject(plane, localX, localY, -305189906);
				case 1:
					return (Drawable) client.worldView.getScene((byte)-50).getWallDecoration(plane, localX, localY, -1135058049);
				case 2:
					return (Drawable) client.worldView.getScene((byte)14).getSceneObject(plane, localX, localY, client.objectFilter, 88229977);
				case 3:
					return (Drawable) client.worldView.getScene((byte)20).getFloorDecoration(plane, localX, localY, 2146809334);
				default:
					return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads the origin tile with no offset, giving the same result as resolveCentre.
	 */
	Drawable resolveWest() {
		int plane = this.origin.plane * 1525954459;
		TileCoord base = client.worldView.getBase(939623718);
		int localX = this.origin.localX * -922054931 - base.localX * -922054931;
		int localY = this.origin.localY * 1064945547 - base.localY * 1064945547;
		if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-563521901) && localY < client.worldView.getSizeY((byte)-124)) {
			switch (this.slotValueChecked(234262627)) {
				case 0:
					return (Drawable) client.worldView.getScene((byte)-124).getWallObject(plane, localX, localY, -274019454);
				case 1:
					return (Drawable) client.worldView.getScene((byte)28).getWallDecoration(plane, localX, localY, 1576964919);
				case 2:
					return (Drawable) client.worldView.getScene((byte)23).getSceneObject(plane, localX, localY, client.objectFilter, 26479475);
				case 3:
					return (Drawable) client.worldView.getScene((byte)1).getFloorDecoration(plane, localX, localY, 2142065264);
				default:
					return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads the origin tile with no offset, giving the same result as resolveCentre.
	 */
	Drawable resolveEast() {
		int plane = this.origin.plane * 1525954459;
		TileCoord base = client.worldView.getBase(1136254412);
		int localX = this.origin.localX * -922054931 - base.localX * -922054931;
		int localY = this.origin.localY * 1064945547 - base.localY * 1064945547;
		if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-2041517063) && localY < client.worldView.getSizeY((byte)-79)) {
			switch (this.slotValueChecked(778522998)) {
				case 0:
					return (Drawable) client.worldView.getScene((byte)-44).getWallObject(plane, localX, localY, -453144424);
				case 1:
					return (Drawable) client.worldView.getScene((byte)65).getWallDecoration(plane, localX, localY, -2015416743);
				case 2:
					return (Drawable) client.worldView.getScene((byte)7).getSceneObject(plane, localX, localY, client.objectFilter, 959067459);
				case 3:
					return (Drawable) client.worldView.getScene((byte)100).getFloorDecoration(plane, localX, localY, 2141947270);
				default:
					return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads the origin tile with no offset, giving the same result as resolveCentre.
	 */
	Drawable resolveSouth() {
		int plane = this.origin.plane * 1525954459;
		TileCoord base = client.worldView.getBase(1085784735);
		int localX = this.origin.localX * -922054931 - base.localX * -922054931;
		int localY = this.origin.localY * 1064945547 - base.localY * 1064945547;
		if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-1793043947) && localY < client.worldView.getSizeY((byte)-20)) {
			switch (this.slotValueChecked(1048589040)) {
				case 0:
					return (Drawable) client.worldView.getScene((byte)-52).getWallObject(plane, localX, localY, -393200407);
				case 1:
					return (Drawable) client.worldView.getScene((byte)78).getWallDecoration(plane, localX, localY, 1513177581);
				case 2:
					return (Drawable) client.worldView.getScene((byte)-66).getSceneObject(plane, localX, localY, client.objectFilter, 428138438);
				case 3:
					return (Drawable) client.worldView.getScene((byte)92).getFloorDecoration(plane, localX, localY, 2145213974);
				default:
					return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads the origin tile with no offset, giving the same result as resolveCentre.
	 */
	Drawable resolveUp() {
		int plane = this.origin.plane * 1525954459;
		TileCoord base = client.worldView.getBase(1974664972);
		int localX = this.origin.localX * -922054931 - base.localX * -922054931;
		int localY = this.origin.localY * 1064945547 - base.localY * 1064945547;
		if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-1934114057) && localY < client.worldView.getSizeY((byte)-63)) {
			switch (this.slotValueChecked(-1565710093)) {
				case 0:
					return (Drawable) client.worldView.getScene((byte)-38).getWallObject(plane, localX, localY, -266222224);
				case 1:
					return (Drawable) client.worldView.getScene((byte)-33).getWallDecoration(plane, localX, localY, -255656728);
				case 2:
					return (Drawable) client.worldView.getScene((byte)37).getSceneObject(plane, localX, localY, client.objectFilter, 681219255);
				case 3:
					return (Drawable) client.worldView.getScene((byte)-6).getFloorDecoration(plane, localX, localY, 2143443450);
				default:
					return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Picks the secondary reference when state.useSecondary is set, else the primary, and passes
	 * its entry and table with the state to InteractHandler.invoke. A cleared reference passes
	 * null for both.
	 */
	static final void dispatchInteract(ScriptState state, byte guard) {
		try {
			SceneRef ref;
			if (state.useSecondary) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			InteractHandler.invoke(ref.entry, ref.table, state, 1808662277);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.jc(").append(')').toString());
		}
	}

	/**
	 * Takes a string and a font id, then pushes the string's width in that font, with the text
	 * icons counted.
	 */
	static final void pushStringWidth(ScriptState state, int guard) {
		try {
			// The string is taken from the object stack before the font id is taken from the int
			// stack.
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The font is loaded by id from ValueKind.archive. ViewMode.cachedDescriptors is
			// passed so that icons embedded in the text add to the width.
			ByteDump resolver = FontRegistry.loadImage(ValueKind.archive, id, 0, 1889980233);
			// The two size adjustments cancel, so the int stack keeps its depth and the width goes
			// into the top slot that held the font id.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = resolver.getStringWidth(text, ViewMode.cachedDescriptors, -949884819);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.aaq(").append(')').toString());
		}
	}

	/**
	 * Takes an area id and replaces it on the int stack with that area's priority, or with -1 when
	 * BaseScene.getArea finds no area.
	 */
	static final void pushAreaPriority(ScriptState state, int guard) {
		try {
			RegionCollision found = BaseScene.getArea(state.intStack[(state.intStackSize -= -1803142971) * 1830323725]);
			if (found == null) {
				if (guard != -1258048625) {
					throw new IllegalStateException();
				}
				// -1 stands for no area.
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = found.priority * 1370747467;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.aeo(").append(')').toString());
		}
	}

	/**
	 * Takes two ints, a view id and a packed coordinate pair, and passes them to
	 * ArchiveIndex3.configureView with the flag false. Nothing is pushed back.
	 */
	static final void applyRegion(ScriptState state, int guard) {
		try {
			int stackTop = state.intStackSize -= 688681354;
			// The id sits one slot below the packed value, so a script must push the packed pair
			// last.
			int id = state.intStack[stackTop * 1830323725];
			int packed = state.intStack[stackTop * 1830323725 + 1];
			// The second operand packs two 14-bit coordinates.
			int coordX = packed >> 14 & 16383;
			// For packed 1638450, which is 100 << 14 plus 50, coordX is 100 and the low field
			// passed next is 50; bits from 28 up are dropped.
			ArchiveIndex3.configureView(id, coordX, packed & 16383, false, -1415223099);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.aez(").append(')').toString());
		}
	}

	/**
	 * Polls the file request held on the state. It pushes a flag on the int stack, 1 when a choice
	 * completed and 0 otherwise, and pushes the chosen path on the object stack.
	 */
	static final void getFilePath(ScriptState state, int guard) {
		try {
			boolean completed = false;
			// Stays empty when there is no request, when the request is still open, or when it
			// finished without a selected file.
			String path = "";
			if (null != state.fileRequest) {
				if (guard >= 826881989) {
					throw new IllegalStateException();
				}
				// Until the request reports finished, the call pushes 0 and an empty path and
				// leaves the request in place for the next poll.
				if (state.fileRequest.isFinished(-1167796846)) {
					File file = state.fileRequest.getSelectedFile((short)255);
					if (file != null) {
						if (guard >= 826881989) {
							while (true) {
							}
						}
						path = file.getPath();
						if (null == path) {
							if (guard >= 826881989) {
								return;
							}
							path = "";
						}
					}

					// A finished request counts as completed even when no file was selected, so a
					// 1 can come with an empty path.
					completed = true;
					// Dropping the request makes later calls push 0 until a new request is set on
					// the state.
					state.fileRequest = null;
				}
			}

			int[] intStack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int result;
			if (completed) {
				if (guard >= 826881989) {
					return;
				}
				result = 1;
			} else {
				result = 0;
			}
			intStack[slot] = result;
			// The path goes on the object stack after the flag goes on the int stack.
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = path;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.agm(").append(')').toString());
		}
	}

	/**
	 * Fetches or creates the node for id in group 16 through NamedNode.lookupOrCreate and
	 * schedules it.
	 */
	public static void queueMessage(int id, int guard) {
		try {
			NamedNode.lookupOrCreate(16, id).scheduleSelf((byte)17);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rh.y(").append(')').toString());
		}
	}

}
