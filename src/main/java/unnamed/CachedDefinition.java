/*
 * Decodes and holds a small definition record with a char code, a base level, a scale and an
 * offset, read from a stream of opcodes that ends at a zero opcode. It also carries static client
 * helpers. Script-stack operations pop their arguments from a ScriptState's int and object stacks
 * and write their results back in place. Other helpers draw a minimap layer into a widget, queue a
 * widget's menu entries in a fixed order, format quantities with separators and colour tags, and
 * apply a widget group's layout once that group has loaded.
 */
package unnamed;

public class CachedDefinition {
	public int offset;
	public int baseLevel;
	public char code;
	public int scale;

	/**
	 * Reads smart-value opcodes until it gets a zero, passing each one to readField. Only opcodes
	 * 1 and 2 consume bytes there. Any other opcode reads nothing, so the value that follows it is
	 * read as the next opcode.
	 */
	void decode(ByteBuffer2 r, int _random_) {
		try {
			while (true) {
				int opcode = r.readSmartValue((byte) 70);
				if (opcode == 0) {
					break;
				}
				readField(r, opcode, (byte) 113);
			}
			if (_random_ != 2120242704) {
				for (;;) {
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qq.n(").append(')').toString());
		}
	}

	CachedDefinition() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.<init>(").append(')').toString());
		}
	}

	/**
	 * Runs the same zero-terminated opcode loop as decode, but exceptions are not wrapped.
	 */
	void readBlock(ByteBuffer2 r) {
		while (true) {
			int opcode = r.readSmartValue((byte) 17);
			if (opcode == 0) {
				break;
			}
			readField(r, opcode, (byte) 117);
		}
	}

	/**
	 * Runs the same zero-terminated opcode loop as decode and readBlock.
	 */
	void readTail(ByteBuffer2 r) {
		while (true) {
			int opcode = r.readSmartValue((byte) 50);
			if (opcode == 0) {
				break;
			}
			readField(r, opcode, (byte) 102);
		}
	}

	/**
	 * Opcode 1 reads one byte and converts it to a char through DefinitionDecoder.charFromByte.
	 * Opcode 2 reads an unsigned short followed by two smart values, and stores each one scaled by
	 * a constant. Any other opcode leaves the buffer position and all fields unchanged.
	 */
	void readField(ByteBuffer2 r, int opcode, byte _random_) {
		try {
			if (1 == opcode) {
				if (_random_ <= 99) {
					throw new IllegalStateException();
				}
				code = DefinitionDecoder.charFromByte(r.readByte(1838884904), (byte) 58);
			} else if (2 == opcode) {
				if (_random_ > 99) {
					baseLevel = r.readUnsignedShort(-1967463183) * 1064501133;
					scale = r.readSmartValue((byte) 77) * 653490027;
					offset = r.readSmartValue((byte) 116) * 845927657;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.k(").append(')').toString());
		}
	}

	/**
	 * Runs the same opcode loop again, feeding readField until it reads a zero opcode.
	 */
	void readHeader(ByteBuffer2 r) {
		while (true) {
			int opcode = r.readSmartValue((byte) 117);
			if (opcode == 0) {
				break;
			}
			readField(r, opcode, (byte) 115);
		}
	}

	/**
	 * Decodes the same two opcodes as readField, without the extra parameter and without exception
	 * wrapping. Other opcodes are ignored.
	 */
	void readCompact(ByteBuffer2 r, int opcode) {
		if (1 == opcode) {
			code = DefinitionDecoder.charFromByte(r.readByte(-1653886831),
					(byte) 81);
		} else if (2 == opcode) {
			baseLevel = r.readUnsignedShort(-1967463183) * 1064501133;
			scale = r.readSmartValue((byte) 60) * 653490027;
			offset = r.readSmartValue((byte) 74) * 845927657;
		}
	}

	/**
	 * Pops one string from the object stack and parses it with
	 * BufferedSocketConnection.readArguments into widget.extraG. If TableCache.popIntArray returns
	 * non-null for that text and state, the text's last character is dropped before parsing. An
	 * empty string in that case makes substring throw, and the exception is rethrown through
	 * ErrorWrapper.
	 */
	static final void applyStringOption(WidgetNode widget, WidgetGroup group,
			ScriptState scriptState, int _random_) {
		try {
			String text = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1599811297) * 800494881];
			if (TableCache.popIntArray(text, scriptState,
					553908362) != null) {
				if (_random_ <= -1706160898) {
					for (;;) {
					}
				}
				text = text.substring(0, text.length() - 1);
			}
			widget.extraG = BufferedSocketConnection
					.readArguments(text, scriptState, (byte) -23);
			// Set only after extraG has been assigned, so the flag never marks a widget whose
			// parse threw.
			widget.hasCustomParams = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.ok(").append(')').toString());
		}
	}

	/**
	 * Returns without drawing if there is no local player or buildCollisionGrid yields no grid.
	 * Otherwise it clips to the widget's bounds and requires the grid to be the same width and
	 * height as the widget. A size mismatch ends in the IllegalStateException at the end. With
	 * matching sizes it either fills the sprite's mask area or draws the full map, its icons and
	 * markers, and finally the local player's dot.
	 */
	static void drawMinimapLayer(RenderContext context, WidgetNode node, int x,
			int y, byte _random_) {
		try {
			if (Player.localPlayer == null) {
				if (_random_ != 11) {
					while (true) {
					}
				}
				return;
			}
			context.noOpBu();
			RangeTable range = node.buildCollisionGrid(context, -2115919789);
			if (range == null) {
				if (_random_ != 11) {
					return;
				}
				return;
			}
			GeneralUtil sprite = range.parent;
			context.setClip(x, y,
					x + 1967249471 * node.boundsWidth,
					y + -1112022365 * node.sizeAsX);
			// The grid width must equal the widget width, and then the grid height must equal the
			// widget height.
			if (-1752850099 * range.width == 1967249471
					* node.boundsWidth) {
				if (_random_ != 11) {
					throw new IllegalStateException();
				}
				if (node.sizeAsX * -1112022365 == -823026253 * range.height) {
					if (2 != SoundSettings.pendingCount * -1521479941) {
						if (_random_ != 11) {
							return;
						}
						if (-1521479941 * SoundSettings.pendingCount != 5) {
							if (_random_ != 11) {
								for (;;) {
								}
							}
							if (null != EntityUpdater.renderCache) {
								if (_random_ != 11) {
									return;
								}
								TileCoord coord = client.worldView.getBase(671930126);
								int centerX;
								int centerZ;
								int angle;
								int zoom;
								// When tickValue is 5, the view centres on the camera position
								// with a fixed zoom of 4096. Otherwise it follows the local
								// player's position, and the zoom is 4096 reduced by the scaled
								// zoomLevel. In both cases the angle is masked to 14 bits, a range
								// of 0 to 16383.
								if (-112183565 * AccessLevel.tickValue == 5) {
									if (_random_ != 11) {
										return;
									}
									centerX = -324735373 * client.cameraX;
									centerZ = client.cameraZ * 1331335419;
									angle = (-client.cameraYaw) & 0x3fff;
									zoom = 4096;
								} else {
									Position position = Player.localPlayer
											.getTransform().position;
									centerX = (int) position.x;
									centerZ = (int) position.z;
									angle = (-client.cameraYaw + client.cameraYawBase
											* 402258447)
											& 0x3fff;
									zoom = (4096 - client.zoomLevel
											* 743717744);
								}
								// Example: with getSizeY returning 104 and centerZ of 6400, mapY
								// is 48 + 416 - 50 = 414.
								int mapY = 48 + client.worldView
										.getSizeY((byte) -91) * 4
										- centerZ / 128;
								// The map is drawn around the widget's centre point. The 14-bit
								// angle is shifted left by 2, so it reaches drawMinimap in the
								// range 0 to 65532.
								EntityUpdater.renderCache
										.drawMinimap(x + 1967249471
												* node.boundsWidth
												/ 2.0F,
												y + node.sizeAsX
														* -1112022365
														/ 2.0F, 48 + centerX
														/ 128, mapY, zoom,
												angle << 2, sprite, x, y);
								FrameSet frame = client.worldView
										.getFrameSet((short) 256);
								// icon coordinates are packed as 14-bit x and y
								for (IntNode pending = (IntNode) SoundSettings.pendingQueue
										.first((byte) -24); pending != null; pending = (IntNode) SoundSettings.pendingQueue
										.next(-713591490)) {
									// Example: an offset of 32773 (0x8005) gives iconX = (32773 >>
									// 14) & 0x3fff = 2 and iconY = 32773 & 0x3fff = 5, each before
									// the base tile is subtracted.
									int iconIndex = 1665661521 * pending.value;
									int iconX = (frame.offsets[iconIndex] >> 14 & 0x3fff)
											- -922054931
											* coord.localX;
									int iconY = (frame.offsets[iconIndex] & 0x3fff)
											- coord.localY
											* 1064945547;
									// Pixel positions are 4 per tile coordinate plus 2, relative
									// to the view centre divided by 128. For example, iconX 10
									// with centerX 1280 gives 2 + 40 - 10 = 32.
									SoundSettings.drawFloorOverlay(
											context,
											sprite,
											node,
											x,
											y,
											2 + 4 * iconX - centerX / 128,
											2 + iconY * 4 - centerZ / 128,
											frame.pixels[iconIndex], (byte) 27);
								}
								for (int entry = 0; (entry < 1495153111 * SoundSettings.entryCount); entry++) {
									if (_random_ != 11) {
										throw new IllegalStateException();
									}
									// drawX is built from tileYs and drawY from tileXs, in that
									// order.
									int drawX = (2 + 4
											* SoundSettings.tileYs[entry] - centerX / 128);
									int drawY = (2 + 4
											* SoundSettings.tileXs[entry] - centerZ / 128);
									LocDefinition def = client.worldView
											.getDefinitionCache(-2040586412)
											.getDefinitionChecked(SoundSettings.tileTypes[entry],
													-2113008649);
									// Definitions with variants are resolved through
									// VarContext.active. The entry is skipped when no variant
									// resolves or the resolved objectId is -1.
									if (def.morphIds != null) {
										if (_random_ != 11) {
											for (;;) {
											}
										}
										def = def.resolveVariant(VarContext.active,
												-713363535);
										if (null == def) {
											continue;
										}
										if (_random_ != 11) {
											return;
										}
										if (def.objectId * 215597849 == -1) {
											if (_random_ != 11) {
												for (;;) {
												}
											}
											continue;
										}
									}
									SoundSettings.drawFloorOverlay(context,
											sprite, node, x, y, drawX,
											drawY, 215597849 * def.objectId,
											(byte) 36);
								}
								for (DataHolder worldEntity = (DataHolder) client.markerList
										.getFirst((byte) 52); null != worldEntity; worldEntity = (DataHolder) client.markerList
										.getNext(1597281685)) {
									if (_random_ != 11) {
										throw new IllegalStateException();
									}
									// bits 28-29 hold the plane, the low bits the x and y coordinates
									if ((int) (-9109469111764941579L
											* worldEntity.key >> 28 & 0x3L) == 1437188723
											* SoundSettings.lastMapId) {
										if (_random_ != 11) {
											throw new IllegalStateException();
										}
										// The decoded key holds x in the low 14 bits and y in bits
										// 14-27, the reverse of the frame offsets above.
										int markerX = (((int) (worldEntity.key * -9109469111764941579L) & 0x3fff)
												- -922054931
												* coord.localX);
										int markerY = (((int) (-9109469111764941579L
												* worldEntity.key >> 14) & 0x3fff)
												- 1064945547
												* coord.localY);
										SpawnedLoc.drawLocModel(
												node,
												sprite,
												x,
												y,
												2 + markerX * 4 - centerX
														/ 128,
												2 + markerY * 4 - centerZ
														/ 128,
												MiscUtil2.cacheEntries[0],
												-1749374616);
									}
								}
								// These three passes all get the same view centre as the map, so
								// their positions line up with it.
								SoundSettings.drawNpcIcons(context, centerX, centerZ,
										node, sprite, x, y);
								TimedEntry.addPlayerActions(centerX, centerZ,
										node, sprite, x, y, (byte) 16);
								ParallelSorter.renderTrackedEffects(centerX,
										centerZ, node, range, x, y,
										2126256924);
								// The flag and the dot are drawn only in player-centred mode, that
								// is, when tickValue is not 5.
								if (5 != AccessLevel.tickValue
										* -112183565) {
									if (_random_ != 11) {
										return;
									}
									// The flag is drawn only when offsetX is nonzero. Both
									// coordinates add 2 * (getViewRadius() - 1), so a radius of 1
									// adds nothing and a radius of 2 adds 2.
									if (-1946078021
											* SoundSettings.offsetX != 0) {
										if (_random_ != 11) {
											return;
										}
										int flagX = (2 + (805622508 * SoundSettings.offsetX)
												- centerX / 128 + 2 * (Player.localPlayer
												.getViewRadius(1459454121) - 1));
										int flagY = (2 + (1537271340 * SoundSettings.offsetY)
												- centerZ / 128 + 2 * (Player.localPlayer
												.getViewRadius(1170294484) - 1));
										// useAltColor selects tileCache entry 1; otherwise entry 0
										// is used.
										SpawnedLoc.drawLocModel(node,
												sprite, x, y, flagX, flagY,
												ModelPart.tileCache[SoundSettings.useAltColor ? 1
														: 0], -1860319944);
									}
									// A hidden local player gets no dot. Otherwise a 3x3 rectangle
									// is drawn starting one pixel left of and above the widget
									// centre, so its middle pixel sits on the centre.
									if (!Player.localPlayer.hidden) {
										if (_random_ != 11) {
											throw new IllegalStateException();
										}
										// local player's dot in the middle of the map
										context.fillRect(x + 1967249471
												* node.boundsWidth / 2 - 1,
												y + node.sizeAsX
														* -1112022365 / 2
														- 1, 3, 3, -1,
												977616168);
										return;
									}
								}
								return;
							}
						}
					}
					// Reached when pendingCount is 2 or 5, or when renderCache is null. The
					// sprite's mask area is filled instead of drawing the map.
					context.fillMasked(-16777216, sprite, x, y);
					return;
				}
				if (_random_ != 11) {
					throw new IllegalStateException();
				}
			}
			throw new IllegalStateException("");
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.s(").append(')').toString());
		}
	}

	/**
	 * Queues menu entries in a fixed order. First comes the target option, only in target mode.
	 * Then come display-name options 9 down to 5 with action 1007, the preset target option with
	 * action 25, and options 4 down to 0 with action 57. Last is the action-30 entry, added when
	 * the widget has flag 1. Every entry carries stateKey shifted into the high 32 bits, ORed with
	 * entityHashBase as its low 32 bits.
	 */
	static void addPlayerMenuOptions(WidgetNode node, int x, int y,
			int _random_) {
		try {
			// Breaking out of this block skips only the target entry; the option loops below still
			// run.
			targetOption: {
				if (client.targetMode) {
					if (_random_ == 711828146) {
						throw new IllegalStateException();
					}
					WorkerHolder counter = null;
					if (PlaneState.pendingCount * -890171749 != -1) {
						if (_random_ == 711828146) {
							throw new IllegalStateException();
						}
						counter = PathState.cache.getGroupChecked(PlaneState.pendingCount
								* -890171749, -1218547269);
					}
					WorkerHolder selected = counter;
					// The target entry requires flag 22 on the widget and bit 32 of the sequence
					// value. When a group was selected, the entry is also skipped if the widget's
					// named int already equals that group's level.
					if (client.getWidgetFlags(node).hasFlag22Checked(1902694231)) {
						if ((32 & -1457151461 * ArchiveReader.sequence) != 0) {
							if (null != selected) {
								if (_random_ == 711828146) {
									return;
								}
								if ((node.getNamedIntOrDefault(
										PlaneState.pendingCount
												* -890171749,
										selected.level * -987361679,
										(short) 28176)) == (selected.level * -987361679))
									break targetOption;
								if (_random_ == 711828146) {
									return;
								}
							}
							DefinitionDecoder2.queueRequest(client.selectedVerb,
									client.selectedName + " "
											+ TextMarkup.arrow + " " + node.templateName,
									(1609732249 * FrameState.pendingIndex),
									58, 1463366291 * node.seqStart, 0L,
									892596323 * node.stateKey,
									1036543307 * node.entityHashBase, true,
									false, 892596323 * node.stateKey << 32
											| 1036543307 * node.entityHashBase,
									false, 138495834);
						}
					}
				}
			}
			// Each slot index is passed on as index + 1, so slots 9..5 become 10..6 here, and
			// slots 4..0 become 5..1 in the later loop.
			for (int index = 9; index >= 5; index--) {
				if (_random_ == 711828146) {
					throw new IllegalStateException();
				}
				String option = ControlMode.getDisplayName(node, index,
						-1404696585);
				if (null != option) {
					if (_random_ == 711828146) {
						for (;;) {
						}
					}
					DefinitionDecoder2.queueRequest(option, node.templateName,
							TabState.getActionCursor(node, index, -467830471), 1007,
							1463366291 * node.seqStart, 1 + index,
							892596323 * node.stateKey,
							1036543307 * node.entityHashBase, true, false,
							node.stateKey * 892596323 << 32
									| node.entityHashBase * 1036543307,
							false, 138495834);
				}
			}
			String presetOption = ItemIndex.getTargetOption(node, -2066468955);
			if (presetOption != null)
				DefinitionDecoder2.queueRequest(presetOption, node.templateName,
						node.seedDx * -2134698805, 25,
						1463366291 * node.seqStart, 0L,
						892596323 * node.stateKey, (node.entityHashBase * 1036543307),
						true, false, 892596323 * node.stateKey << 32
								| 1036543307 * node.entityHashBase,
						false, 138495834);
			for (int slot = 4; slot >= 0; slot--) {
				if (_random_ == 711828146) {
					return;
				}
				String lowOption = ControlMode.getDisplayName(node, slot,
						-1770961734);
				if (null != lowOption) {
					if (_random_ == 711828146) {
						for (;;) {
						}
					}
					DefinitionDecoder2.queueRequest(lowOption, node.templateName,
							TabState.getActionCursor(node, slot, 356630886), 57,
							1463366291 * node.seqStart, slot + 1,
							892596323 * node.stateKey,
							1036543307 * node.entityHashBase, true, false,
							892596323 * node.stateKey << 32
									| node.entityHashBase * 1036543307,
							false, 138495834);
				}
			}
			// Uses the widget's sizeName when it is set, and otherwise the translated default
			// resume text, with an empty target name.
			if (client.getWidgetFlags(node).hasFlag1((byte) -23)) {
				if (_random_ == 711828146) {
					return;
				}
				if (null != node.sizeName) {
					if (_random_ == 711828146) {
						for (;;) {
						}
					}
					DefinitionDecoder2.queueRequest(node.sizeName, "", -1, 30,
							node.seqStart * 1463366291, 0L,
							892596323 * node.stateKey, 1036543307
									* node.entityHashBase, true, false, 892596323 * node.stateKey << 32
									| 1036543307 * node.entityHashBase,
							false, 138495834);
				} else
					DefinitionDecoder2.queueRequest(
							(Localization.defaultResumeText.translate(BuildFlags.textSource,
									(byte) -89)), "", -1, 30,
							1463366291 * node.seqStart, 0L,
							node.stateKey * 892596323,
							1036543307 * node.entityHashBase, true, false, node.stateKey * 892596323 << 32
									| node.entityHashBase * 1036543307,
							false, 138495834);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.m(").append(')').toString());
		}
	}

	/**
	 * Inserts TextMarkup.separator every three digits from the right and wraps the result in a
	 * colour tag. Values longer than nine characters get the million suffix and the color
	 * 0x00FF80, and those longer than six get the thousand suffix and the color 0xFFFFFF. The full
	 * number is shown in brackets after the suffix. Anything shorter is shown plainly in 0xFFFF00.
	 */
	static final String formatQuantity(int number, short _random_) {
		try {
			String originalString = (Integer.toString(number));
			// insert a separator every three digits from the right
			for (int pos = originalString.length() - 3; pos > 0; pos -= 3) {
				if (_random_ >= 16383) {
					for (;;) {
					}
				}
				originalString = ((originalString.substring(0, pos))
						+ (TextMarkup.separator) + (originalString
						.substring(pos)));
			}
			// With a one-character separator, 12345678 becomes "12,345,678", 10 characters long.
			// The last 8 characters are cut, leaving "12" before the million suffix.
			if (originalString.length() > 9) {
				if (_random_ >= 16383) {
					for (;;) {
					}
				}
				return ((" ")
						+ (Justification.toColorTag(65408,
								(byte) 39))
						+ (originalString.substring(0, (originalString
								.length() - 8)))
						+ (Localization.millionSuffix.translate(
								BuildFlags.textSource,
								(byte) -72))
						+ (" (") + originalString + (")")
						+ (TextMarkup.colorClose));
			}
			// With a one-character separator, 1234567 becomes "1,234,567", 9 characters long. The
			// last 4 characters are cut, leaving "1,234" before the thousand suffix.
			if (originalString.length() > 6) {
				if (_random_ >= 16383) {
					for (;;) {
					}
				}
				return ((" ")
						+ (Justification.toColorTag(16777215,
								(byte) -88))
						+ (originalString.substring(0, (originalString
								.length() - 4)))
						+ (Localization.thousandSuffix.translate(
								BuildFlags.textSource,
								(byte) 1)) + (" (")
						+ originalString + (")") + (TextMarkup.colorClose));
			}
			return ((" ")
					+ (Justification.toColorTag(16776960,
							(byte) -8)) + originalString + (TextMarkup.colorClose));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.jq(").append(')').toString());
		}
	}

	/**
	 * Applies the layout to the cached entry's children only when WidgetVisibility.load reports
	 * that the parent group is available. Otherwise it does nothing.
	 */
	static final void triggerWidgetAction(int parentHash, int opA, int opB,
			boolean flag, int _random_) {
		try {
			if (!WidgetVisibility.load(parentHash, null, (byte) 11)) {
				if (_random_ != 1512615359) {
				}
			} else
				WidgetLayout.apply(
						(ObjectRegistry.cachedEntries[parentHash]).children, -1, opA,
						opB, flag, -1223096767);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.ji(").append(')').toString());
		}
	}

	/**
	 * Pops a string and then an int, and pushes the string with the signed form of the int
	 * appended. The result overwrites the object slot that was just popped.
	 */
	static final void appendIntToString(ScriptState scriptState, int _random_) {
		try {
			String base = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1599811297) * 800494881];
			int value = (scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725]);
			scriptState.objectStack[(scriptState.objectStackSize += 1599811297) * 800494881 - 1] = (base + WidgetGroup2
					.toStringSigned(value, true, (byte) 116));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.zl(").append(')').toString());
		}
	}

	/**
	 * Adds one slot to the int stack, the opposite adjustment to the pops in this class. It writes
	 * 1 there when the combat panel's state value is 2, and 0 otherwise.
	 */
	static final void pushStateFlag(ScriptState scriptState, int _random_) {
		try {
			int[] stack = scriptState.intStack;
			int slot = (scriptState.intStackSize -= 1803142971) * 1830323725 - 1;
			int state;
			if (ClientRuntime.sessionManager.combatPanel
					.getStateValue(1709773568) == 2) {
				if (_random_ != 313335992) {
					return;
				}
				state = 1;
			} else
				state = 0;
			stack[slot] = state;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.ald(").append(')').toString());
		}
	}

	/**
	 * Pops a widget id, looks up its node and pushes the node's scaled graphicId. The int stack
	 * ends at its original size.
	 */
	static final void pushEntityField(ScriptState scriptState, int _random_) {
		try {
			WidgetNode node = OpcodeMapper.getCachedEntry(
					(scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725]), (short) -2476);
			(scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725
					- 1]) = node.graphicId * -1469186861;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("qq.rm(").append(')').toString());
		}
	}
}
