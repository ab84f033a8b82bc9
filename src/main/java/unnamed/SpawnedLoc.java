/*
 * Tracks scene objects changed at run time in two queues: loadedLocs entries save the object that
 * was already on the tile so it can be put back, and pendingLocs entries carry a TimeData target
 * instead. The add methods find or append an entry by id, tile and plane, then mark it for
 * refresh. The bulk passes drop entries flagged removed and re-mark the rest. flushLocs then
 * applies each marked entry to the scene, or restores and unlinks removed ones, once the
 * definitions involved are ready. The place and dispatch methods change the scene directly and use
 * neither queue.
 */
package unnamed;

final public class SpawnedLoc extends Node2 {

	/**
	 * Written through -318716069 and read through -560852781. In loadAnimState its value 0 to 3
	 * picks which scene slot is searched, and it is also passed as the plane to the scene calls.
	 */
	int plane;

	/**
	 * Entries carrying a TimeData target, filled by addLocWithTarget and addLocWithTargetAlt and
	 * flushed with useTarget true.
	 */
	public static NodeQueue pendingLocs;

	/**
	 * Written through 1734254965 and read through -1982699811, as tileY uses its own pair; the add
	 * methods compare decoded values, so every access must keep the same factors or lookups stop
	 * matching.
	 */
	public int tileX;

	public int tileY;

	/**
	 * Id of the object loadAnimState found on the tile; flushSpawned draws it back when a removed
	 * loadedLocs entry is restored.
	 */
	int animId;

	/**
	 * New-state counterpart of animFrame: it takes animFrame's place in drawSceneTile and
	 * isLocReady when the entry is applied.
	 */
	int rotateTo;

	static long seed;

	/**
	 * New object id to apply, in animId's place; a negative decoded value skips the readiness
	 * check in flushSpawned.
	 */
	int rotateFrom;

	/**
	 * New-state counterpart of animSlot; set by the loadedLocs add methods only, and not used when
	 * a pendingLocs entry is applied.
	 */
	int duration;

	int animFrame;

	/**
	 * Passed to ViewUtil.dispatchToObject when a pendingLocs entry is applied.
	 */
	TimeData target;

	/**
	 * Set by each add method and bulk pass, and cleared by flushSpawned after applying; an entry
	 * whose tile is outside the inner bounds keeps it set and is retried on each flush.
	 */
	boolean needsRefresh;

	/**
	 * When set, flushSpawned restores the saved object instead of applying the new one, while the
	 * bulk passes unlink such entries at once without restoring.
	 */
	boolean removed;

    public static NodeQueue loadedLocs = new NodeQueue();

    int animSlot;

    int locId;

	static {
		pendingLocs = new NodeQueue();
		seed = -5287414826608810995L;
	}

    /**
     * Draws icon at an offset from the centre of a widget entry, turned by the camera yaw and,
     * when the decoded tickValue is not 5, pulled in by zoom; an offset outside a circle around
     * the entry draws nothing.
     */
    static final void drawLocModel(WidgetNode entry, GeneralUtil sprite, int x, int y, int offsetX,
                                   int offsetY, CacheEntry icon, int guard) {
        try {
            if(icon == null) {
                if(guard >= -1591223568) {
                    while(true) {}
                }

                return;
            } else {
                int angle;
                // Masking with 16383 keeps the angle a valid index 0 to 16383 into the trig
                // tables; mode 5 uses the yaw alone, other modes add cameraYawBase first.
                if(AccessLevel.tickValue * -112183565 == 5) {
                    if(guard >= -1591223568) {
                        return;
                    }

                    angle = client.cameraYaw & 16383;
                } else {
                    angle = 402258447 * client.cameraYawBase + client.cameraYaw & 16383;
                }
                // The radius is half the larger entry dimension plus 10; with halves 40 and 30 it
                // is 50, so offset (30, 40) with 900 + 1600 = 2500 is still drawn.
                int radius = Math.max(entry.boundsWidth * 1967249471 / 2, entry.sizeAsX * -1112022365 / 2) + 10;
                if(offsetX * offsetX + offsetY * offsetY <= radius * radius) {
                    int sin = Trig.SIN_TABLE[angle];
                    int cos = Trig.COS_TABLE[angle];
                    if(AccessLevel.tickValue * -112183565 != 5) {
                        if(guard >= -1591223568) {
                            return;
                        }

                        // Dividing by 256 plus the decoded zoom shrinks the rotation terms as zoom
                        // grows; zoom 256 halves sin and cos, so the icon sits half as far from
                        // the centre.
                        sin = sin * 256 / (256 + client.zoomLevel * -1295694921);
                        cos = cos * 256 / (-1295694921 * client.zoomLevel + 256);
                    }

                    // rotate the offset by the current angle around the centre of the entry
                    int drawX = (offsetY * sin + cos * offsetX >> 14) + x + entry.boundsWidth * 1967249471 / 2 - icon
                            .getWidth() / 2;
                    // The rotated y term is subtracted where drawX adds its x term, and half the
                    // icon's width and height are taken off so the icon is centred on the computed
                    // point.
                    int drawY = y + entry.sizeAsX * -1112022365 / 2 - (cos * offsetY - sin * offsetX >> 14) - icon
                            .getHeight() / 2;
                    icon.drawAt(drawX, drawY, sprite, x, y);
                    return;
                }

                if(guard >= -1591223568) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acs.e(" + ')');
        }
    }

    /**
     * Finds the first loadedLocs entry with the same id, tile and plane, or creates one; a new
     * entry first saves the object already on the tile, then is appended. Either way the new state
     * is stored and the entry is re-marked.
     */
    public static void addOrUpdateLoc(int locId, int tileX, int tileY, int plane, int rotateFrom, int rotateTo, int duration) {
        SpawnedLoc loc = null;

        SpawnedLoc node;
        for (node = (SpawnedLoc) loadedLocs.firstCursor((byte) -85); null != node; node = (SpawnedLoc) loadedLocs.nextCursorC(1944944944)) {
            if (locId == node.locId * 1113959927 && node.tileX * -1982699811 == tileX && 1799154555 * node.tileY == tileY && node.plane * -560852781 == plane) {
                loc = node;
                break;
            }
        }

        if (loc == null) {
            loc = new SpawnedLoc();
            loc.locId = locId * -1376050233;
            loc.plane = plane * -318716069;
            loc.tileX = tileX * 1734254965;
            loc.tileY = tileY * -1144636493;
            // These full-map bounds, 0 to size-1, are wider than the inner bounds flushSpawned
            // needs; for a tile outside them the saved fields keep their Java defaults.
            if (tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(-884764364) && tileY < client.worldView.getSizeY((byte) -25)) {
                loadAnimState(loc);
            }

            loadedLocs.linkLast(loc, (byte) -7);
        }

        // Runs for found and new entries alike, so a repeat call for the same key overwrites the
        // earlier target state and clears a pending removal.
        loc.rotateFrom = rotateFrom * -989352997;
        loc.rotateTo = rotateTo * 152312917;
        loc.duration = duration * 32318503;
        loc.needsRefresh = true;
        loc.removed = false;
    }

    /**
     * Replaces the object in layer at a tile: whatever is there is removed, then locId is added
     * with shape and rotation when it is not negative, so a negative id only clears the slot.
     */
    static final void placeLocA(int plane, int layer, int x, int y, int locId, int shape, int rotation,
                                int option) {
        // Skips the outer ring of tiles; with a size of 104, x and y must both lie from 1 to 102.
        if(x >= 1 && y >= 1 && x <= client.worldView.getSizeX(-1792133628) - 2 && y <= client.worldView
                .getSizeY((byte) -122) - 2) {
            int renderPlane = plane;
            // On a bridge tile below plane 3 the object is drawn one plane higher, while removeLoc
            // and getPlaneData still receive the original plane.
            if(plane < 3 && client.worldView.getCollisionMap((byte) 123).isBridge(x, y, (byte) 97)) {
                renderPlane = plane + 1;
            }

            World config = client.worldView.getScene((byte) 86);
            if(config == null) {
                return;
            }

            World locHandler = client.worldView.getScene(-236676937);
            locHandler.removeLoc(Cipher.sharedSource, plane, layer, x, y, client.worldView.getPlaneData(plane, 1573146391), 1287361859);
            if(locId >= 0) {
                // drawSetting is read, forced to 1 around addLoc, then written back, so the
                // setting is the same after the call as before it.
                int savedDetail = ClientRuntime.sessionManager.drawSetting.getValue(695012896);
                ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.drawSetting, 1, 106658162);
                locHandler.addLoc(Cipher.sharedSource, renderPlane, plane, x, y, locId, shape, rotation, client.worldView.getPlaneData(plane, 1573146391), option, -1948102482);
                ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.drawSetting, savedDetail, 632467627);
            }
        }

    }

    /**
     * Re-marks each live entry; loadedLocs entries on an in-bounds tile also re-save the object
     * now on it, which overwrites animId, animFrame and animSlot. Entries flagged removed are
     * unlinked from both queues without being restored.
     */
    public static final void processPending() {
        SpawnedLoc loc;
        for (loc = (SpawnedLoc) loadedLocs.firstCursor((byte) -57); null != loc; loc = (SpawnedLoc) loadedLocs.nextCursorC(470016541)) {
            if (!loc.removed) {
                loc.needsRefresh = true;
                if (loc.tileX * -1982699811 >= 0 && loc.tileY * 1799154555 >= 0 && loc.tileX * -1982699811 < client.worldView.getSizeX(-855969054) && loc.tileY * 1799154555 < client.worldView.getSizeY((byte) -100)) {
                    loadAnimState(loc);
                }
            } else {
                loc.unlink(41064287);
            }
        }

        // pendingLocs entries save no object, so they are only re-marked.
        for (loc = (SpawnedLoc) pendingLocs.firstCursor((byte) -104); loc != null; loc = (SpawnedLoc) pendingLocs.nextCursorC(1640549263)) {
            if (!loc.removed) {
                loc.needsRefresh = true;
            } else {
                loc.unlink(-323015289);
            }
        }

    }

    /**
     * pendingLocs counterpart of addOrUpdateLoc: it matches on id, tile and plane, appends a new
     * entry without saving any existing object, and stores target where the other stores a
     * duration.
     */
    static void addLocWithTarget(int locId, int tileX, int tileY, int plane, int rotateFrom, int rotateTo, TimeData target) {
        SpawnedLoc loc = null;

        SpawnedLoc node;
        for (node = (SpawnedLoc) pendingLocs.firstCursor((byte) -86); null != node; node = (SpawnedLoc) pendingLocs.nextCursorC(205598839)) {
            if (locId == 1113959927 * node.locId && node.tileX * -1982699811 == tileX && tileY == node.tileY * 1799154555 && node.plane * -560852781 == plane) {
                loc = node;
                break;
            }
        }

        if (null == loc) {
            loc = new SpawnedLoc();
            loc.locId = locId * -1376050233;
            loc.plane = plane * -318716069;
            loc.tileX = tileX * 1734254965;
            loc.tileY = tileY * -1144636493;
            pendingLocs.linkLast(loc, (byte) -47);
        }

        loc.rotateFrom = rotateFrom * -989352997;
        loc.rotateTo = rotateTo * 152312917;
        loc.target = target;
        loc.needsRefresh = true;
        loc.removed = false;
    }

    /**
     * loadedLocs entries are flushed with useTarget false, which uses drawSceneTile, and
     * pendingLocs entries with true, which uses dispatchToObject; entries not yet ready stay
     * queued for the next call.
     */
    static final void flushLocs() {
        SpawnedLoc loc;
        for (loc = (SpawnedLoc) loadedLocs.firstCursor((byte) -94); null != loc; loc = (SpawnedLoc) loadedLocs.nextCursorC(2030747817)) {
            flushSpawned(loc, false);
        }

        for (loc = (SpawnedLoc) pendingLocs.firstCursor((byte) -35); loc != null; loc = (SpawnedLoc) pendingLocs.nextCursorC(593929604)) {
            flushSpawned(loc, true);
        }

    }

    /**
     * Performs the same two passes as processPending, step for step.
     */
    public static final void updateAll() {
        SpawnedLoc loc;
        for (loc = (SpawnedLoc) loadedLocs.firstCursor((byte) -29); null != loc; loc = (SpawnedLoc) loadedLocs.nextCursorC(-1877606750)) {
            if (!loc.removed) {
                loc.needsRefresh = true;
                if (loc.tileX * -1982699811 >= 0 && loc.tileY * 1799154555 >= 0 && loc.tileX * -1982699811 < client.worldView.getSizeX(-1929411702) && loc.tileY * 1799154555 < client.worldView.getSizeY((byte) -82)) {
                    loadAnimState(loc);
                }
            } else {
                loc.unlink(-1737347614);
            }
        }

        for (loc = (SpawnedLoc) pendingLocs.firstCursor((byte) -121); loc != null; loc = (SpawnedLoc) pendingLocs.nextCursorC(-868765786)) {
            if (!loc.removed) {
                loc.needsRefresh = true;
            } else {
                loc.unlink(6531327);
            }
        }

    }

    /**
     * Performs the same two passes as processPending, step for step.
     */
    public static final void refreshAll() {
        SpawnedLoc loc;
        for (loc = (SpawnedLoc) loadedLocs.firstCursor((byte) -60); null != loc; loc = (SpawnedLoc) loadedLocs.nextCursorC(2071352425)) {
            if (!loc.removed) {
                loc.needsRefresh = true;
                if (loc.tileX * -1982699811 >= 0 && loc.tileY * 1799154555 >= 0 && loc.tileX * -1982699811 < client.worldView.getSizeX(-1250999292) && loc.tileY * 1799154555 < client.worldView.getSizeY((byte) -122)) {
                    loadAnimState(loc);
                }
            } else {
                loc.unlink(1956548218);
            }
        }

        for (loc = (SpawnedLoc) pendingLocs.firstCursor((byte) -99); loc != null; loc = (SpawnedLoc) pendingLocs.nextCursorC(-1795493115)) {
            if (!loc.removed) {
                loc.needsRefresh = true;
            } else {
                loc.unlink(316078662);
            }
        }

    }

    /**
     * Same steps and same queue as addLocWithTarget.
     */
    static void addLocWithTargetAlt(int locId, int tileX, int tileY, int plane, int rotateFrom, int rotateTo, TimeData target) {
        SpawnedLoc loc = null;

        SpawnedLoc node;
        for (node = (SpawnedLoc) pendingLocs.firstCursor((byte) -82); null != node; node = (SpawnedLoc) pendingLocs.nextCursorC(-1290504711)) {
            if (locId == 1113959927 * node.locId && node.tileX * -1982699811 == tileX && tileY == node.tileY * 1799154555 && node.plane * -560852781 == plane) {
                loc = node;
                break;
            }
        }

        if (null == loc) {
            loc = new SpawnedLoc();
            loc.locId = locId * -1376050233;
            loc.plane = plane * -318716069;
            loc.tileX = tileX * 1734254965;
            loc.tileY = tileY * -1144636493;
            pendingLocs.linkLast(loc, (byte) -53);
        }

        loc.rotateFrom = rotateFrom * -989352997;
        loc.rotateTo = rotateTo * 152312917;
        loc.target = target;
        loc.needsRefresh = true;
        loc.removed = false;
    }

    /**
     * Saves the id, type and orientation of the object on the entry's tile as animId, animFrame
     * and animSlot. Plane 0 reads the wall object, 1 the wall decoration, 2 the scene object
     * filtered by client.objectFilter, and 3 the floor decoration. A missing scene leaves the
     * fields untouched; any other plane or an empty slot stores a fixed animId and zeros.
     */
    static final void loadAnimState(SpawnedLoc loc) {
        World config = client.worldView.getScene((byte) -1);
        if(config == null) {
            return;
        }

        Drawable drawable = null;
        if(loc.plane * -560852781 == 0) {
            drawable = (Drawable)config.getWallObject(1113959927 * loc.locId, -1982699811 * loc.tileX, loc.tileY * 1799154555, -520096167);
        }

        if(loc.plane * -560852781 == 1) {
            drawable = (Drawable)config.getWallDecoration(1113959927 * loc.locId, loc.tileX * -1982699811, 1799154555 * loc.tileY, 1336367472);
        }

        if(2 == -560852781 * loc.plane) {
            drawable = (Drawable)config.getSceneObject(1113959927 * loc.locId, -1982699811 * loc.tileX, loc.tileY * 1799154555, client.objectFilter, 741571291);
        }

        if(3 == loc.plane * -560852781) {
            drawable = (Drawable)config.getFloorDecoration(1113959927 * loc.locId, loc.tileX * -1982699811, 1799154555 * loc.tileY, 2143540020);
        }

        if(null != drawable) {
            loc.animId = drawable.getId(-2041174573) * 1099212899;
            loc.animFrame = drawable.getType(-2139721979) * 432240217;
            loc.animSlot = drawable.getOrientation((byte) 78) * 546198539;
        } else {
            loc.animId = -1099212899;
            loc.animFrame = 0;
            loc.animSlot = 0;
        }

    }

    /**
     * Performs the same lookup, save and update on loadedLocs as addOrUpdateLoc.
     */
    public static void addOrUpdateLocPlain(int locId, int tileX, int tileY, int plane, int rotateFrom, int rotateTo, int duration) {
        SpawnedLoc loc = null;

        SpawnedLoc node;
        for (node = (SpawnedLoc) loadedLocs.firstCursor((byte) -39); null != node; node = (SpawnedLoc) loadedLocs.nextCursorC(-346932579)) {
            if (locId == node.locId * 1113959927 && node.tileX * -1982699811 == tileX && 1799154555 * node.tileY == tileY && node.plane * -560852781 == plane) {
                loc = node;
                break;
            }
        }

        if (loc == null) {
            loc = new SpawnedLoc();
            loc.locId = locId * -1376050233;
            loc.plane = plane * -318716069;
            loc.tileX = tileX * 1734254965;
            loc.tileY = tileY * -1144636493;
            if (tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(-1483361743) && tileY < client.worldView.getSizeY((byte) -58)) {
                loadAnimState(loc);
            }

            loadedLocs.linkLast(loc, (byte) -20);
        }

        loc.rotateFrom = rotateFrom * -989352997;
        loc.rotateTo = rotateTo * 152312917;
        loc.duration = duration * 32318503;
        loc.needsRefresh = true;
        loc.removed = false;
    }

    /**
     * A removed entry is restored; a live one that is marked for refresh is applied. useTarget
     * chooses drawSceneTile for loadedLocs or dispatchToObject for pendingLocs.
     */
    static final void flushSpawned(SpawnedLoc loc, boolean useTarget) {
        if (loc.removed) {
            // Restoring waits until the saved id decodes negative or isLocReady accepts it with
            // animFrame; until then the entry stays queued unchanged and is checked again on the
            // next flush.
            if (loc.animId * 266017099 < 0 || LockHolder2.isLocReady(client.worldView.getDefinitionCache(-2040586412), 266017099 * loc.animId, loc.animFrame * -1321438743, (byte) 111)) {
                if (!useTarget) {
                    ExperienceTable.drawSceneTile(loc.locId * 1113959927, -560852781 * loc.plane, -1982699811 * loc.tileX, 1799154555 * loc.tileY, 266017099 * loc.animId, loc.animSlot * -1742039133, loc.animFrame * -1321438743, -1, -1485044252);
                } else {
                    // pendingLocs entries are restored by dispatching a null target to the tile.
                    ViewUtil.dispatchToObject(loc.locId * 1113959927, loc.plane * -560852781, loc.tileX * -1982699811, 1799154555 * loc.tileY, (TimeData)null, 2044415878);
                }

                loc.unlink(1275852527);
            }
        } else if (loc.needsRefresh && -1982699811 * loc.tileX >= 1 && 1799154555 * loc.tileY >= 1 && loc.tileX * -1982699811 <= client.worldView.getSizeX(-1301123746) - 2 && 1799154555 * loc.tileY <= client.worldView.getSizeY((byte) -29) - 2 && (loc.rotateFrom * -2058332077 < 0 || LockHolder2.isLocReady(client.worldView.getDefinitionCache(-2040586412), loc.rotateFrom * -2058332077, 178258173 * loc.rotateTo, (byte) 66))) {
            if (!useTarget) {
                ExperienceTable.drawSceneTile(1113959927 * loc.locId, loc.plane * -560852781, -1982699811 * loc.tileX, 1799154555 * loc.tileY, -2058332077 * loc.rotateFrom, loc.duration * 270404503, loc.rotateTo * 178258173, -1, 625583893);
            } else {
                ViewUtil.dispatchToObject(loc.locId * 1113959927, -560852781 * loc.plane, -1982699811 * loc.tileX, loc.tileY * 1799154555, loc.target, 1055140101);
            }

            loc.needsRefresh = false;
            // A loadedLocs entry whose new state matches the saved one has nothing to restore and
            // is dropped: either both ids decode to -1, or id, slot and frame all match.
            // pendingLocs entries stay until a removal flag or bulk pass unlinks them.
            if (!useTarget && loc.rotateFrom * -2058332077 == 266017099 * loc.animId && -1 == loc.animId * 266017099) {
                loc.unlink(1159102714);
            } else if (!useTarget && loc.rotateFrom * -2058332077 == loc.animId * 266017099 && loc.duration * 270404503 == -1742039133 * loc.animSlot && 178258173 * loc.rotateTo == -1321438743 * loc.animFrame) {
                loc.unlink(-1213571024);
            }

        }
    }

    /**
     * Same removal, bridge offset and setting save and restore as placeLocA.
     */
    static final void placeLocB(int plane, int layer, int x, int y, int locId, int shape, int rotation,
                                int option) {
        if(x >= 1 && y >= 1 && x <= client.worldView.getSizeX(-1455893345) - 2 && y <= client.worldView
                .getSizeY((byte) -72) - 2) {
            int renderPlane = plane;
            if(plane < 3 && client.worldView.getCollisionMap((byte) 27).isBridge(x, y, (byte) 76)) {
                renderPlane = plane + 1;
            }

            World config = client.worldView.getScene((byte) 35);
            if(config == null) {
                return;
            }

            World locHandler = client.worldView.getScene(-236676937);
            locHandler.removeLoc(Cipher.sharedSource, plane, layer, x, y, client.worldView.getPlaneData(plane, 1573146391), 1380215914);
            if(locId >= 0) {
                int savedDetail = ClientRuntime.sessionManager.drawSetting.getValue(725127265);
                ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.drawSetting, 1, 1522443592);
                locHandler.addLoc(Cipher.sharedSource, renderPlane, plane, x, y, locId, shape, rotation, client.worldView.getPlaneData(plane, 1573146391), option, -938936013);
                ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.drawSetting, savedDetail, 1743238710);
            }
        }

    }

    /**
     * Same removal, bridge offset and setting save and restore as placeLocA.
     */
    static final void placeLocC(int plane, int layer, int x, int y, int locId, int shape, int rotation,
                                int option) {
        if(x >= 1 && y >= 1 && x <= client.worldView.getSizeX(-719454067) - 2 && y <= client.worldView
                .getSizeY((byte) -11) - 2) {
            int renderPlane = plane;
            if(plane < 3 && client.worldView.getCollisionMap((byte) 117).isBridge(x, y, (byte) 53)) {
                renderPlane = plane + 1;
            }

            World config = client.worldView.getScene((byte) -67);
            if(config == null) {
                return;
            } else {
                World locHandler = client.worldView.getScene(-236676937);
                locHandler.removeLoc(Cipher.sharedSource, plane, layer, x, y, client.worldView.getPlaneData(plane, 1573146391), 1431726921);
                if(locId >= 0) {
                    int savedDetail = ClientRuntime.sessionManager.drawSetting.getValue(1944520255);
                    ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.drawSetting, 1, 1214160919);
                    locHandler.addLoc(Cipher.sharedSource, renderPlane, plane, x, y, locId, shape, rotation, client.worldView.getPlaneData(plane, 1573146391), option, 272385506);
                    ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.drawSetting, savedDetail, 1747851520);
                }
            }
        }

    }

    /**
     * New entries start marked for refresh and not removed; the add methods set both flags again
     * anyway.
     */
    SpawnedLoc() {
        try {
            this.needsRefresh = true;
            this.removed = false;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acs.<init>(" + ')');
        }
    }

    /**
     * Hands target to the object at plane, layer and tile through the call that fits its runtime
     * type, and the first matching instanceof wins. An object of none of the four types, an empty
     * slot, or a tile in the outer ring gets nothing.
     */
    static final void dispatchSyncToLoc(int plane, int layer, int x, int y, TimeData target) {
        if (x >= 1 && y >= 1 && x <= client.worldView.getSizeX(-1600379559) - 2 && y <= client.worldView.getSizeY((byte) -116) - 2) {
            World config = client.worldView.getScene((byte) -15);
            if (config == null) {
                return;
            }

            World locHandler = client.worldView.getScene(-236676937);
            Drawable drawable = locHandler.findLoc(plane, layer, x, y, (byte) -11);
            if (drawable != null) {
                if (drawable instanceof ModelRenderer) {
                    ((ModelRenderer)drawable).attachListener(target, 403244684);
                } else if (drawable instanceof SceneEntity) {
                    ((SceneEntity)drawable).drawWithFlag(target, 1169293416);
                } else if (drawable instanceof DirectionTable) {
                    ((DirectionTable)drawable).attach(target, (byte) 1);
                } else if (drawable instanceof ActorEntity) {
                    ((ActorEntity)drawable).setRotation(target, -1751684765);
                }
            }

            return;
        }

    }

    /**
     * Script op that stores LoginController.lastState, multiplied by 1641582915, into the script's
     * int stack.
     */
    static final void pushLocDefault(ScriptState state, int guard) {
        try {
            // Writes LoginController.lastState into the stack slot just below the adjusted size.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = LoginController.lastState * 1641582915;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acs.aie(" + ')');
        }
    }
}
