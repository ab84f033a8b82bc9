/*
 * Holds a label and a slot read from a buffer; apply and activate play that label on
 * client.audioChannelId unless the channel value is -1. floodFill runs a breadth-first flood
 * across the current plane from a start tile. It uses client.floodQueueX and floodQueueY as a ring
 * queue of 4096 entries and the world view's tile-flag bytes as visited marks. Tiles with
 * collision bit 4 are expanded to their neighbours. For each dequeued tile it marks qualifying
 * tiles on the planes above and widens that region's bounds and height in the client's region
 * arrays.
 */
package unnamed;

public class Movement extends Task {
	Movement(ByteBuffer2 src) {
		super(src);
		try {
			label = src.readString(-1787568774);
			slot = src.readInt(-1967463183) * -604590245;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zc.<init>(" + ')');
		}
	}

	@Override
	public void apply(int guard) {
		try {
			// A result of -1 skips playback; any other value is passed as the channel to
			// AudioClip2.play together with label and slot.
			if (-1 != 365256873 * client.audioChannelId) {
				if (guard == 1954044398) {
					throw new IllegalStateException();
				}

				AudioClip2.play(365256873 * client.audioChannelId, label, 79292627 * slot, 239190988);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zc.k(" + ')');
		}
	}

	@Override
	public void activate() {
		if (-1 != 365256873 * client.audioChannelId) {
			AudioClip2.play(365256873 * client.audioChannelId, label, 79292627 * slot, 1198301123);
		}

	}

	/**
	 * Returns false without writing anything when the start tile already holds this pass's mark or
	 * lacks collision bit 4; otherwise it floods and returns true. region selects the entries of
	 * client.regionMinX, regionMaxX, regionMinY, regionMaxY and regionMaxHeight that are compared
	 * against and widened, so they need starting values before the call.
	 */
	static final boolean floodFill(SceneTile[][][] tiles, int region, int startX, int startY, boolean defaultMark, byte guard) {
		try {
			// These flag bytes serve as visited marks: a tile counts as visited when its byte
			// equals mark, and upper-plane tiles that pass the checks get the same byte.
			byte[][][] marks = client.worldView.getTileFlags(-540706947);
			byte initialMark;
			// defaultMark selects a fixed mark of 1; otherwise the mark is the low byte (0 to 255)
			// of a value derived from client.renderCycle.
			if (defaultMark) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				initialMark = 1;
			} else {
				initialMark = (byte) (-2082105993 * client.renderCycle & 255);
			}

			byte mark = initialMark;
			// A start tile already carrying the mark means a pass with this mark has reached it,
			// so the method stops before touching anything.
			if (mark == marks[ViewportUtil.mapIndex * 1240320687][startX][startY]) {
				if (guard != 1) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				CollisionMap collision = client.worldView.getCollisionMap((byte) 43);
				// Bit 4 must be set on the start tile for flooding to happen; the same bit later
				// decides which dequeued tiles are expanded.
				if ((collision.flags[1240320687 * ViewportUtil.mapIndex][startX][startY] & 4) == 0) {
					if (guard != 1) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					int tail = 0;
					int head = 0;
					// queue entries keep a coordinate in the low 16 bits and packed object types in the bytes above
					client.floodQueueX[tail] = startX;
					// Marking the start tile before the loop keeps its neighbours from queueing it
					// again. Its entry has zero type bytes, which the secondType and thirdType
					// checks treat as absent.
					client.floodQueueY[tail++] = startY;
					marks[ViewportUtil.mapIndex * 1240320687][startX][startY] = mark;

					while (head != tail) {
						if (guard != 1) {
							while (true) {
							}
						}

						// Unpacks an entry. For example, x - 1 | 0x120000 | 0xd3000000 gives x - 1
						// in the low 16 bits, 0x12 as type and 0xd3 as secondType, because & 255
						// drops the sign extension left by >> 24.
						int x = client.floodQueueX[head] & 65535;
						int type = client.floodQueueX[head] >> 16 & 255;
						int secondType = client.floodQueueX[head] >> 24 & 255;
						int y = client.floodQueueY[head] & 65535;
						int thirdType = client.floodQueueY[head] >> 16 & 255;
						// head wraps with & 4095, as tail does, so the queue arrays form a ring of
						// 4096 slots.
						head = head + 1 & 4095;
						boolean blocked = false;
						// A tile lacking bit 4 is still processed for the planes above, but it
						// queues no neighbours, so the flood stops there.
						if ((collision.flags[ViewportUtil.mapIndex * 1240320687][x][y] & 4) == 0) {
							if (guard != 1) {
								while (true) {
								}
							}

							blocked = true;
						}

						boolean raised = false;
						if (null != tiles) {
							planes:
							for (int plane = ViewportUtil.mapIndex * 1240320687 + 1; plane <= 3; plane++) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								if (tiles[plane] != null && 0 == (collision.flags[plane][x][y] & 8)) {
									if (guard != 1) {
										while (true) {
										}
									}

									// For a blocked tile, a plane is skipped when something on it
									// matches one of the entry's packed types. A match is the
									// tile's animC or animB moveFlags equal to
									// RangeTable.opcodeFlags of type, secondType or thirdType, or
									// a Drawable whose packed type and rotation equal one of them.
									if (blocked) {
										if (guard != 1) {
											while (true) {
											}
										}

										if (null != tiles[plane][x][y]) {
											if (tiles[plane][x][y].animC != null) {
												if (guard != 1) {
													throw new IllegalStateException();
												}

												int tag = RangeTable.opcodeFlags(type, (byte) -1);
												if (tag == tiles[plane][x][y].animC.moveFlags) {
													continue;
												}

												if (guard != 1) {
													throw new IllegalStateException();
												}

												if (null != tiles[plane][x][y].animB) {
													if (guard != 1) {
														while (true) {
														}
													}

													if (tag == tiles[plane][x][y].animB.moveFlags) {
														continue;
													}
												}

												if (0 != secondType) {
													if (guard != 1) {
														throw new IllegalStateException();
													}

													int otherTag = RangeTable.opcodeFlags(secondType, (byte) -1);
													if (tiles[plane][x][y].animC.moveFlags == otherTag) {
														continue;
													}

													if (guard != 1) {
														throw new IllegalStateException();
													}

													if (null != tiles[plane][x][y].animB) {
														if (guard != 1) {
															throw new IllegalStateException();
														}

														if (otherTag == tiles[plane][x][y].animB.moveFlags) {
															if (guard != 1) {
																throw new IllegalStateException();
															}

															continue;
														}
													}
												}

												if (0 != thirdType) {
													if (guard != 1) {
														throw new IllegalStateException();
													}

													int otherTag = RangeTable.opcodeFlags(thirdType, (byte) -1);
													if (otherTag == tiles[plane][x][y].animC.moveFlags) {
														continue;
													}

													if (guard != 1) {
														while (true) {
														}
													}

													if (null != tiles[plane][x][y].animB && otherTag == tiles[plane][x][y].animB.moveFlags) {
														if (guard != 1) {
															throw new IllegalStateException();
														}

														continue;
													}
												}
											}

											SceneTile tile = tiles[plane][x][y];
											if (null != tile.scene) {
												for (PooledNode2 node = tile.scene; node != null; node = node.nextFree) {
													if (guard != 1) {
														throw new IllegalStateException();
													}

													MovableEntity entity = node.payload;
													if (entity instanceof Drawable) {
														if (guard != 1) {
															throw new IllegalStateException();
														}

														Drawable drawable = (Drawable) entity;
														int objectType = drawable.getType(-1467973495);
														int rotation = drawable.getOrientation((byte) -29);
														// Object type 21 is compared as 19, so both produce
														// the same packed values.
														if (21 == objectType) {
															if (guard != 1) {
																throw new IllegalStateException();
															}

															objectType = 19;
														}

														// Rotation sits from bit 6 upward; for example, type
														// 10 with rotation 2 packs to 10 | 128 = 138.
														int packed = objectType | rotation << 6;
														if (packed == type) {
															if (guard != 1) {
																throw new IllegalStateException();
															}

															// continue planes abandons the scene-list walk and
															// moves to the next plane, leaving this plane's tile
															// unmarked.
															continue planes;
														}

														if (secondType != 0) {
															if (guard != 1) {
																while (true) {
																}
															}

															if (secondType == packed) {
																if (guard != 1) {
																	while (true) {
																	}
																}

																continue planes;
															}
														}

														if (thirdType != 0 && thirdType == packed) {
															if (guard != 1) {
																throw new IllegalStateException();
															}

															continue planes;
														}
													}
												}
											}
										}
									}

									// Each entity listed on this plane's tile gets its whole
									// minX..maxX by minY..maxY rectangle marked, so a multi-tile
									// object is covered wherever the flood touches it.
									SceneTile planeTile = tiles[plane][x][y];
									if (planeTile != null && null != planeTile.scene) {
										for (PooledNode2 node = planeTile.scene; null != node; node = node.nextFree) {
											if (guard != 1) {
												while (true) {
												}
											}

											MovableEntity entity = node.payload;
											// Single-tile entities are skipped because the tile
											// itself is marked right after this walk.
											if (entity.maxX == entity.minX) {
												if (entity.minY == entity.maxY) {
													continue;
												}

												if (guard != 1) {
													throw new IllegalStateException();
												}
											}

											for (int markX = entity.minX; markX <= entity.maxX; markX++) {
												if (guard != 1) {
													throw new IllegalStateException();
												}

												for (int markY = entity.minY; markY <= entity.maxY; markY++) {
													if (guard != 1) {
														while (true) {
														}
													}

													marks[plane][markX][markY] = mark;
												}
											}
										}
									}

									marks[plane][x][y] = mark;
									raised = true;
								}
							}
						}

						if (raised) {
							// The height is read at tile x, y from the height map one plane above
							// the current one.
							int height = client.worldView.getScene((byte) 21).heightMaps[1 + 1240320687 * ViewportUtil.mapIndex].getHeight(x, y, -690666721);
							if (client.regionMaxHeight[region] < height) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								client.regionMaxHeight[region] = height;
							}

							// A shift by 9 scales tile coordinates by 512; for example, tile 10
							// becomes 5120 in the bounds arrays.
							int worldX = x << 9;
							int worldY = y << 9;
							if (client.regionMinX[region] > worldX) {
								if (guard != 1) {
									while (true) {
									}
								}

								client.regionMinX[region] = worldX;
							} else if (client.regionMaxX[region] < worldX) {
								client.regionMaxX[region] = worldX;
							}

							if (client.regionMinY[region] > worldY) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								client.regionMinY[region] = worldY;
							} else if (client.regionMaxY[region] < worldY) {
								client.regionMaxY[region] = worldY;
							}
						}

						if (blocked) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							continue;
						}

						// Neighbours are tried in the order left, up-left, up, up-right, right,
						// down-left, down, down-right. Each is marked as it is queued, so within a
						// pass it enters the queue at most once whatever its own collision bits
						// are.
						if (x >= 1) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							if (marks[ViewportUtil.mapIndex * 1240320687][x - 1][y] != mark) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								// The constants put the packed types in bits 16 and above, leaving
								// the coordinate in the low 16 bits. This direction carries type
								// 0x12, secondType 0xd3 and thirdType 0x13.
								client.floodQueueX[tail] = x - 1 | 0x120000 | 0xd3000000;
								client.floodQueueY[tail] = y | 0x130000;
								tail = 1 + tail & 4095;
								marks[ViewportUtil.mapIndex * 1240320687][x - 1][y] = mark;
							}
						}

						// y moves in place to the row above, so the block below works on y + 1;
						// the y-- further down restores it.
						y++;
						if (y < client.worldView.getSizeY((byte) -6)) {
							if (x - 1 >= 0 && mark != marks[ViewportUtil.mapIndex * 1240320687][x - 1][y]) {
								if (guard != 1) {
									while (true) {
									}
								}

								// A diagonal is queued only when both orthogonal tiles between it
								// and the current tile lack bit 4. For example, from (5,5),
								// queueing (4,6) needs (5,6) and (4,5) both clear of bit 4.
								if ((collision.flags[ViewportUtil.mapIndex * 1240320687][x][y] & 4) == 0) {
									if (guard != 1) {
										throw new IllegalStateException();
									}

									if ((collision.flags[1240320687 * ViewportUtil.mapIndex][x - 1][y - 1] & 4) == 0) {
										if (guard != 1) {
											throw new IllegalStateException();
										}

										client.floodQueueX[tail] = x - 1 | 0x120000 | 0x52000000;
										client.floodQueueY[tail] = y | 0x130000;
										tail = tail + 1 & 4095;
										marks[ViewportUtil.mapIndex * 1240320687][x - 1][y] = mark;
									}
								}
							}

							if (marks[ViewportUtil.mapIndex * 1240320687][x][y] != mark) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								client.floodQueueX[tail] = x | 0x520000 | 0x13000000;
								client.floodQueueY[tail] = y | 0x530000;
								tail = tail + 1 & 4095;
								marks[ViewportUtil.mapIndex * 1240320687][x][y] = mark;
							}

							if (1 + x < client.worldView.getSizeX(-1307042804)) {
								if (guard != 1) {
									while (true) {
									}
								}

								if (mark != marks[ViewportUtil.mapIndex * 1240320687][x + 1][y]) {
									if (guard != 1) {
										while (true) {
										}
									}

									if (0 == (collision.flags[ViewportUtil.mapIndex * 1240320687][x][y] & 4)) {
										if (guard != 1) {
											throw new IllegalStateException();
										}

										if ((collision.flags[1240320687 * ViewportUtil.mapIndex][1 + x][y - 1] & 4) == 0) {
											if (guard != 1) {
												throw new IllegalStateException();
											}

											client.floodQueueX[tail] = x + 1 | 0x520000 | 0x92000000;
											client.floodQueueY[tail] = y | 0x530000;
											tail = tail + 1 & 4095;
											marks[ViewportUtil.mapIndex * 1240320687][x + 1][y] = mark;
										}
									}
								}
							}
						}

						y--;
						if (x + 1 < client.worldView.getSizeX(-1956941962)) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							if (mark != marks[ViewportUtil.mapIndex * 1240320687][x + 1][y]) {
								if (guard != 1) {
									while (true) {
									}
								}

								client.floodQueueX[tail] = x + 1 | 0x920000 | 0x53000000;
								client.floodQueueY[tail] = y | 0x930000;
								tail = tail + 1 & 4095;
								marks[1240320687 * ViewportUtil.mapIndex][x + 1][y] = mark;
							}
						}

						// The pre-decrement moves y to the row below for the three downward
						// neighbours. It is not restored, because the next iteration reads y
						// afresh from the queue.
						if (--y >= 0) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							if (x - 1 >= 0 && mark != marks[1240320687 * ViewportUtil.mapIndex][x - 1][y]) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								if (0 == (collision.flags[1240320687 * ViewportUtil.mapIndex][x][y] & 4)) {
									if (guard != 1) {
										while (true) {
										}
									}

									if (0 == (collision.flags[ViewportUtil.mapIndex * 1240320687][x - 1][y + 1] & 4)) {
										if (guard != 1) {
											while (true) {
											}
										}

										client.floodQueueX[tail] = x - 1 | 0xd20000 | 0x12000000;
										client.floodQueueY[tail] = y | 0xd30000;
										tail = 1 + tail & 4095;
										marks[1240320687 * ViewportUtil.mapIndex][x - 1][y] = mark;
									}
								}
							}

							if (marks[ViewportUtil.mapIndex * 1240320687][x][y] != mark) {
								if (guard != 1) {
									while (true) {
									}
								}

								client.floodQueueX[tail] = x | 0xd20000 | 0x93000000;
								client.floodQueueY[tail] = y | 0xd30000;
								tail = tail + 1 & 4095;
								marks[1240320687 * ViewportUtil.mapIndex][x][y] = mark;
							}

							// In terms of the dequeued row, down-right needs both (x, y - 1) and
							// (x + 1, y) free of bit 4.
							if (x + 1 < client.worldView.getSizeX(-1440393771) && marks[1240320687 * ViewportUtil.mapIndex][x + 1][y] != mark) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								if (0 == (collision.flags[1240320687 * ViewportUtil.mapIndex][x][y] & 4) && 0 == (collision.flags[ViewportUtil.mapIndex * 1240320687][x + 1][y + 1] & 4)) {
									if (guard != 1) {
										while (true) {
										}
									}

									client.floodQueueX[tail] = 1 + x | 0x920000 | 0xd2000000;
									client.floodQueueY[tail] = y | 0x930000;
									tail = tail + 1 & 4095;
									marks[ViewportUtil.mapIndex * 1240320687][x + 1][y] = mark;
								}
							}
						}
					}

					// Padding runs only when the stored height differs from -1000000. The bounds
					// then grow by 512 (one tile in these units) on every side and the height
					// grows by 40.
					if (-1000000 != client.regionMaxHeight[region]) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						client.regionMaxHeight[region] += 40;
						client.regionMinX[region] -= 512;
						client.regionMaxX[region] += 512;
						client.regionMaxY[region] += 512;
						client.regionMinY[region] -= 512;
					}

					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zc.hm(" + ')');
		}
	}

	final int slot;
	final String label;
}
