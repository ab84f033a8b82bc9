/*
 * Decodes a task holding an unsigned short index and a signed short count, and on apply or
 * activate passes both to MovementHelper.tryWalkTo with 0 between them. The static helpers are
 * independent of that task. clearPendingLists detaches models from scene locations and unlinks
 * those locations. pushItemWeight and pushCharCheck read an int from a ScriptState stack and write
 * a result back. drawMinimap draws a centred, aspect-preserving map view into a RenderContext,
 * adds a viewport indicator, and marks selected entities.
 */
package unnamed;

public class UiRenderer extends Task {
	
	final int index;
	
	final int count;
	
	static long timestamp;
	
	@Override
	public void apply(final int i) {
		try {
			// The int parameter is not used.
			MovementHelper.tryWalkTo(this.index * -1502088687, 0, this.count * -610751321, -2121452469);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zq.k(" + ')');
		}
	}
	
	/**
	 * For each location in spawnList, removes the primary and secondary models from
	 * OpcodeState.sharedOutput, nulls them, and unlinks the location. When full is true, locations
	 * in pendingByObject and spawnCache are also unlinked, but only their primary model is
	 * removed. removeSource runs before the field is cleared because it needs the reference.
	 */
	public static void clearPendingLists(final boolean full, final int guard) {
		try {
			for (SceneLocation location = (SceneLocation) SceneLocation.spawnList.first((byte) -41); location != null; location = (SceneLocation) SceneLocation.spawnList.next(1145356835)) {
				if (null != location.primaryModel) {
					if (guard >= -631928157) {
						throw new IllegalStateException();
					}
					OpcodeState.sharedOutput.removeSource(location.primaryModel);
					location.primaryModel = null;
				}

				if (location.secondaryModel != null) {
					if (guard >= -631928157) {
						while (true) {}
					}
					OpcodeState.sharedOutput.removeSource(location.secondaryModel);
					location.secondaryModel = null;
				}

				location.unlink(-1294365563);
			}

			if (full) {
				if (guard >= -631928157) {
					while (true) {}
				}
				for (SceneLocation location = (SceneLocation) SceneLocation.pendingByObject.first((byte) -115); location != null; location = (SceneLocation) SceneLocation.pendingByObject.next(1043757299)) {
					if (guard >= -631928157) {
						throw new IllegalStateException();
					}
					if (null != location.primaryModel) {
						if (guard >= -631928157) {
							throw new IllegalStateException();
						}
						OpcodeState.sharedOutput.removeSource(location.primaryModel);
						location.primaryModel = null;
					}

					location.unlink(-387641319);
				}

				for (SceneLocation location = (SceneLocation) SceneLocation.spawnCache.peekFirst((byte) -49); location != null; location = (SceneLocation) SceneLocation.spawnCache.peekNext(1597281685)) {
					if (null != location.primaryModel) {
						if (guard >= -631928157) {
							throw new IllegalStateException();
						}
						OpcodeState.sharedOutput.removeSource(location.primaryModel);
						location.primaryModel = null;
					}

					location.unlink(1630539655);
				}

			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zq.n(" + ')');
		}
	}
	
	@Override
	public void activate() {
		MovementHelper.tryWalkTo(this.index * -1502088687, 0, this.count * -610751321, 1911436715);
	}
	
	UiRenderer(final ByteBuffer2 byteBuffer) {
		super(byteBuffer);
		try {
			this.index = byteBuffer.readUnsignedShort(-1967463183) * 1076182769;
			// count is read as a signed short, unlike index, so it can be negative.
			this.count = byteBuffer.readShort((byte) 52) * -128828649;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zq.<init>(" + ')');
		}
	}
	
	/**
	 * Uses an int from the stack to look up a WidgetNode through OpcodeMapper.getCachedEntry and
	 * writes that node's seqStart into a stack slot. extra is not used.
	 */
	static final void pushItemWeight(final ScriptState state, final int extra) {
		try {
			final WidgetNode item = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short)-13750);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = item.seqStart * 1463366291;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zq.sh(" + ')');
		}
	}

    /**
     * The box is clipped and filled first, so it is painted even when loadStage is below 100 and
     * the method returns early.
     */
    static final void drawMinimap(final RenderContext renderContext, final int x, final int yp, final int w, final int h, final byte b) {
        try {
            renderContext.setClip(x, yp, w + x, h + yp);
            renderContext.fillRect(x, yp, w, h, -16777216, 642510283);
            if (891863707 * ViewportBounds.loadStage < 100) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            // fit the map into the box, keeping its aspect ratio
            float factor = (float) ViewportBounds.regionHeight / (float) ViewportBounds.regionWidth;
            int viewW = w;
            int viewH = h;
            // For example, a region 200 wide and 100 high gives factor 0.5, so a 160 by 160 box
            // gets viewW 160 and viewH 80. The 80 spare pixels are split evenly, which puts the
            // view 40 pixels below yp.
            if (factor < 1.0F) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                viewH = (int) ((float) w * factor);
            } else {
                viewW = (int) ((float) h / factor);
            }
            int xp = x + (w - viewW) / 2;
            int y = yp + (h - viewH) / 2;
            // The map image is cached in PlayerUpdate.sharedState. It is rendered again through
            // projectQuad, commitFrame and copyRegion only when there is no cached image or its
            // width differs from w or its height from h.
            if (PlayerUpdate.sharedState != null) {
                if (b <= 0) {
                    while (true) {}
                }
                if (PlayerUpdate.sharedState.getWidth() == w) {
                    if (PlayerUpdate.sharedState.getHeight() != h) {
                        if (b <= 0) {
                            return;
                        }
                        ViewportBounds.projectQuad(ViewportBounds.offsetX, ViewportBounds.regionHeight + ViewportBounds.offsetY, ViewportBounds.offsetX + ViewportBounds.regionWidth, ViewportBounds.offsetY, xp, y, xp + viewW, y + viewH);
                        ViewportBounds.commitFrame(renderContext);
                        PlayerUpdate.sharedState = renderContext.copyRegion(xp, y, viewW, viewH, false);
                    }
                } else {
                    ViewportBounds.projectQuad(ViewportBounds.offsetX, ViewportBounds.regionHeight + ViewportBounds.offsetY, ViewportBounds.offsetX + ViewportBounds.regionWidth, ViewportBounds.offsetY, xp, y, xp + viewW, y + viewH);
                    ViewportBounds.commitFrame(renderContext);
                    PlayerUpdate.sharedState = renderContext.copyRegion(xp, y, viewW, viewH, false);
                }
            } else {
                ViewportBounds.projectQuad(ViewportBounds.offsetX, ViewportBounds.regionHeight + ViewportBounds.offsetY, ViewportBounds.offsetX + ViewportBounds.regionWidth, ViewportBounds.offsetY, xp, y, xp + viewW, y + viewH);
                ViewportBounds.commitFrame(renderContext);
                PlayerUpdate.sharedState = renderContext.copyRegion(xp, y, viewW, viewH, false);
            }
            PlayerUpdate.sharedState.draw(xp, y);
            // Map units are scaled by viewW / regionWidth and viewH / regionHeight. For example,
            // regionWidth 200 and viewW 160 turn map x 50 into 40 pixels. y is measured up from
            // the bottom of the view, so larger map y is drawn higher.
            int indicatorWidth = (-1886803583 * MiscUtil2.counter) * viewW / ViewportBounds.regionWidth;
            int indicatorHeight = (363797641 * ByteDump.spareCount) * viewH / ViewportBounds.regionHeight;
            int indicatorX = xp + (-387657729 * PacketReader.counter) * viewW / ViewportBounds.regionWidth;
            int indicatorY = y + viewH - (1370150145 * DefinitionLoader.counter) * viewH / ViewportBounds.regionHeight - indicatorHeight;
            int fillColor = -1996554240;
            // The indicator fill and outline share one colour, which changes when
            // client.viewStatus is Status.ACTIVE.
            if (client.viewStatus == Status.ACTIVE) {
                fillColor = -1996488705;
            }
            renderContext.fillRectAlpha(indicatorX, indicatorY, indicatorWidth, indicatorHeight, fillColor, 1);
            renderContext.drawRectOutline(indicatorX, indicatorY, indicatorWidth, indicatorHeight, fillColor, 0);
            if (GameState.instanceCount * 1586143133 > 0) {
                if (b <= 0) {
                    return;
                }
                int animationProgress;
                // This value is shifted into the top byte of the marker colour, and flashTimer
                // decides which of two formulas produces it.
                if (34488041 * SettingsStore.flashTimer > 50) {
                    animationProgress = 500 - 172440205 * SettingsStore.flashTimer;
                } else {
                    animationProgress = 172440205 * SettingsStore.flashTimer;
                }
                for (EntityState entity = (EntityState) ViewportBounds.entities.first((byte) -102); null != entity; entity = (EntityState) ViewportBounds.entities.next(-1741098083)) {
                    if (b <= 0) {
                        while (true) {}
                    }
                    EntityDefinition targetEntity = ViewportBounds.overlayDefs.loadEntry(-1385584549 * entity.lifetime, 1009900509);
                    // Entities whose definition fails TileKey.isTargetable get no marker.
                    if (!TileKey.isTargetable(targetEntity, (byte) -21)) {
                        if (b <= 0) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                    // A 4 by 4 marker, offset by 2 to centre it on the entity's projected point,
                    // is drawn when the entity's lifetime matches lastActionSlot. Otherwise it is
                    // drawn when lastActionData is not -1 and equals the definition's categoryId.
                    if (-561633147 * ViewportBounds.lastActionSlot == entity.lifetime * -1385584549) {
                        if (b <= 0) {
                            return;
                        }
                        renderContext.fillRect(xp + -2010239655 * entity.left * viewW / ViewportBounds.regionWidth - 2, y + (ViewportBounds.regionHeight - 796064397 * entity.offset) * viewH / ViewportBounds.regionHeight - 2, 4, 4, animationProgress << 24 | 0xffff00, 1858032118);
                    } else if (-1 != ViewportBounds.lastActionData * 1682198303 && targetEntity.categoryId * -86976963 == 1682198303 * ViewportBounds.lastActionData) {
                        if (b <= 0) {
                            throw new IllegalStateException();
                        }
                        renderContext.fillRect(xp + -2010239655 * entity.left * viewW / ViewportBounds.regionWidth - 2, y + (ViewportBounds.regionHeight - 796064397 * entity.offset) * viewH / ViewportBounds.regionHeight - 2, 4, 4, animationProgress << 24 | 0xffff00, 1507182426);
                    }
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "zq.ca(" + ')');
        }
    }

	/**
	 * Reads an int from the stack and casts it to char, which keeps only its low 16 bits; for
	 * example, 65601 becomes 65. It then writes 1 into the stack slot if
	 * ToggleCounter.isWindows1252Char accepts that char, else 0.
	 */
	static final void pushCharCheck(final ScriptState state, short check) {
		try {
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int result;
			if (ToggleCounter.isWindows1252Char((char) value, (short) -13783)) {
				if (check >= 299) {
					while (true) {}
				}
				result = 1;
			} else {
				result = 0;
			}
			stack[slot] = result;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zq.aaw(" + ')');
		}
	}
}
