/*
 * Runs a single-consumer message writer and also holds several static client helpers. Producer
 * threads append PacketHandler messages to a shared LinkedList under its own monitor and notify
 * it. A worker thread looping through processNext waits while the list is empty, takes the head
 * message and writes it through the current FrameSink, keeping the volatile running flag true for
 * the length of that write. Each write encodes the message, calls flush until it reports done,
 * then completes the sink and updates client.connectionState. The static helpers pick a parent
 * container, push a script value, set camera focus, draw per-entity overlays and overhead text,
 * and dispatch a menu action.
 */
package unnamed;

import java.awt.Container;
import java.util.LinkedList;

/**
 * Worker that writes queued PacketHandler messages through a FrameSink on its own thread, one at
 * a time. Other threads hand messages over with the enqueue, queue, push and append methods.
 */
public class MessageWriter implements Runnable {

	/**
	 * Shared by every producer and the writer thread, and also the monitor for wait/notify. Each
	 * access in this class happens inside synchronized(queue), so the empty check, the wait and
	 * the poll are atomic with respect to add and notify.
	 */
	LinkedList queue;
	/**
	 * Volatile so status readers on other threads see the writer thread's latest value. It is true
	 * only between taking a message off the queue and the end of its write, whether that write
	 * succeeds or fails.
	 */
	volatile boolean running = false;
	/**
	 * Sink used by every write and frame call. writeMessage reads this field again at each step,
	 * so replacing it while a write is under way sends the remaining flush and complete calls to
	 * the new sink.
	 */
	FrameSink buffer;

	/**
	 * The location definitions go straight to the sink on the caller's thread and skip the message
	 * queue and the writer thread.
	 */
	public void sendFrame(DefinitionCache2 data) {
		buffer.setDefinitionCache(data, 221949797);
	}

	/**
	 * Same effect as sendFrame. A RuntimeException from the sink comes back wrapped, with a tag
	 * naming this method.
	 */
	public void sendFrameNow(DefinitionCache2 frame, byte dummy) {
		try {
			this.buffer.setDefinitionCache(frame, 1399864918);
		} catch (RuntimeException e) {
			// Each catch in this class that rethrows passes the RuntimeException through
			// ErrorWrapper.wrapException with a short tag string, and throws whatever that call
			// returns.
			throw ErrorWrapper.wrapException(e, "ln.n(" + ')');
		}
	}

	/**
	 * Producer entry point. The add and the notify happen under the same lock that the writer
	 * holds while it checks isEmpty, so a message can never land between that check and the wait
	 * and go unnoticed.
	 */
	public void enqueueMessage(PacketHandler packet, int dummy) {
		try {
			synchronized (this.queue) {
				// Appended at the tail. The writer polls from the head, so messages are written in
				// arrival order.
				this.queue.add(packet);
				// Wakes one thread waiting on the queue, matching the one message just added. When
				// no thread is waiting, the message stays queued and is taken on the writer's next
				// pass.
				this.queue.notify();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.k(" + ')');
		}
	}

	/**
	 * True only while a write is in progress. A message still waiting in the queue does not make
	 * this true.
	 */
	public boolean isActive(short dummy) {
		try {
			return this.running;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.d(" + ')');
		}
	}

	/**
	 * Returns the sink that is current at the moment of the call. A later setter call can replace
	 * it.
	 */
	public FrameSink getBuffer(int dummy) {
		try {
			return this.buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.b(" + ')');
		}
	}

	/**
	 * getBuffer under the name ObjectCache and LocationDefinition use, through
	 * ValueKind.sharedLoader, to reach the area's location definitions.
	 */
	public FrameSink getDisplay(int dummy) {
		return this.buffer;
	}

	/**
	 * Replaces the sink for all later writes and frame calls. A message already being written
	 * picks up the new sink at its next flush or complete call.
	 */
	void setBufferChecked(FrameSink newBuffer, int dummy) {
		try {
			this.buffer = newBuffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.r(" + ')');
		}
	}

	void setBuffer(FrameSink output) {
		this.buffer = output;
	}

	/**
	 * The constructor leaves the queue empty and running false, so the status methods report idle
	 * until a message is taken.
	 */
	public MessageWriter() {
		this.queue = new LinkedList();
		this.buffer = new FrameSink(true);
	}

	/**
	 * Encodes one message into the sink, then loops on flush until it returns true. Only then does
	 * it call complete and update the connection state. The loop has no sleep or limit, so the
	 * calling thread spins until the sink reports the data flushed.
	 */
	void writeMessage(PacketHandler outgoing, byte dummy) {
		try {
			// Identity comparison against the shared AccessLevel.BANNED instance. A message with
			// that flag is encoded through encodeReset and its own content is not encoded.
			if (outgoing.flagSet == AccessLevel.BANNED) {
				this.buffer.encodeReset(1426660232);
			} else {
				this.buffer.encode(outgoing, -37665825);
			}
			// flush returns true once everything is written. A false result sends control around
			// the loop below to call it again.
			boolean done = this.buffer.flush(-1967756851);
			while (true) {
				if (!done) {
					if (dummy != 8) {
						throw new IllegalStateException();
					}
					done = this.buffer.flush(-2138274481);
					continue;
				}
				// Runs only after a flush has returned true, so complete never sees partly flushed
				// data.
				this.buffer.complete(934918602);
				// The connection state is updated once for each message written in full. A write
				// that throws before this point skips the update.
				client.connectionState.update(175238087);
				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.o(" + ')');
		}
	}

	/**
	 * Never returns normally. processNext swallows exceptions thrown by the write itself, so a
	 * failed message does not stop the loop. Only a RuntimeException from the queue handling
	 * escapes, and it arrives here wrapped.
	 */
	@Override
	public void run() {
		try {
			while (true) {
				this.processNext(204398397);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.run(" + ')');
		}
	}

	/**
	 * Same flag as isActive.
	 */
	public boolean isRunning() {
		return this.running;
	}

	/**
	 * Hands the frame to the current sink at once on the calling thread. Nothing is queued, and
	 * the writer thread is not involved.
	 */
	public void sendFrameDeferred(DefinitionCache2 frame) {
		this.buffer.setDefinitionCache(frame, 670169713);
	}

	/**
	 * Same flag as isActive.
	 */
	public boolean isOpen() {
		return this.running;
	}

	/**
	 * Same behaviour as enqueueMessage, without the exception wrapping.
	 */
	public void queueMessage(PacketHandler message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	/**
	 * The same endless loop as run, but an escaping RuntimeException propagates without a tag.
	 */
	public void runLoop() {
		while (true) {
			this.processNext(957003514);
		}
	}


	/**
	 * Same flag as isActive.
	 */
	public boolean isBusy() {
		return this.running;
	}

	
	/**
	 * Same behaviour as queueMessage.
	 */
	public void pushMessage(PacketHandler notification) {
		synchronized (this.queue) {
			this.queue.add(notification);
			this.queue.notify();
		}
	}

	/**
	 * Performs one pass of the worker loop without wrapping exceptions. Calling it repeatedly on
	 * one thread gives the same sequence as processNext.
	 */
	void processOne() {
		PacketHandler notification = null;
		synchronized (this.queue) {
			try {
				// Same order as processNext: a wait only while the queue is empty, then one message
				// is taken; an empty poll gives null, which is skipped.
				if (this.queue.isEmpty()) {
					this.queue.wait();
				}
			} catch (InterruptedException e) {
				/* empty */
			}
			// The message is removed while the lock is still held, so two consumers can never take
			// the same one.
			notification = (PacketHandler) this.queue.pollFirst();
		}

		try {
			if (null != notification) {
				// The flag is set outside the lock, after the poll. For a short moment a message
				// can be off the queue while isActive still reads false.
				this.running = true;
				this.writeMessage(notification, (byte) 8);
			}
		} catch (Exception e) {
			/* empty */
		} finally {
			// Cleared in finally, so it drops back to false even when the write throws. The catch
			// above discards the failure, and that message is not retried.
			this.running = false;
		}
	}

	/**
	 * One worker pass: wait if the queue is empty, poll one message, and write it with running set
	 * for the duration. Failures while writing are discarded. Failures in the queue handling are
	 * wrapped and rethrown.
	 */
	void processNext(int dummy) {
		try {
			PacketHandler outgoing = null;
			synchronized (this.queue) {
				try {
					// The thread waits only while the queue is empty: a message queued during a
					// write finds no one waiting for its notify, and is taken on the next pass.
					// pollFirst returns null when the queue is empty, for example after an
					// interrupt or a spurious wakeup, and the null check then skips the write.
					if (this.queue.isEmpty()) {
						this.queue.wait();
					}
				} catch (InterruptedException e) {
					/* empty */
				}
				// Removed under the lock, so a producer's add and this poll never interleave.
				outgoing = (PacketHandler) this.queue.pollFirst();
			}

			try {
				if (null != outgoing) {
					if (dummy <= -72482459) {
						while (true) {
						}
					}
					// Set after the message has left the queue and cleared in the finally below.
					// This covers exactly the write call.
					this.running = true;
					this.writeMessage(outgoing, (byte) 8);
				}
			} catch (Exception e) {
				/* empty */
			} finally {
				// Also runs when writeMessage throws, so a failed message never leaves running
				// stuck at true.
				this.running = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.p(" + ')');
		}
	}

	/**
	 * Same as setBuffer.
	 */
	void setOutput(FrameSink buffer) {
		this.buffer = buffer;
	}

	/**
	 * Same as setBuffer. No queued or in-progress message is touched.
	 */
	void swapBuffer(FrameSink buffer) {
		this.buffer = buffer;
	}

	public void appendMessage(PacketHandler notification) {
		synchronized (this.queue) {
			this.queue.add(notification);
			this.queue.notify();
		}
	}

	/**
	 * Runs the same encode, flush, complete and update steps as writeMessage directly on the
	 * caller's thread. It takes no queue lock, leaves running unchanged, and does not wrap
	 * exceptions.
	 */
	void writeMessageDirect(PacketHandler outgoing) {
		if (outgoing.flagSet == AccessLevel.BANNED) {
			this.buffer.encodeReset(704629831);
		} else {
			this.buffer.encode(outgoing, 586164913);
		}

		boolean done = this.buffer.flush(-2095745733);
		while (true) {
			if (!done) {
				done = this.buffer.flush(-2038217142);
				continue;
			}
			this.buffer.complete(-87543400);
			client.connectionState.update(268046375);
			break;
		}
	}

	public static Container findContainer(short dummy) {
		try {
			// Returns the first one set: ScriptEvent.window, then ViewRenderer.parentFrame, then
			// GameShell.applet.
			if (ScriptEvent.window != null) {
				if (dummy >= 255) {
					throw new IllegalStateException();
				}
				return ScriptEvent.window;
			} else if (null != ViewRenderer.parentFrame) {
				return ViewRenderer.parentFrame;
			} else {
				return GameShell.applet;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.h(" + ')');
		}
	}

	/**
	 * Chooses secondaryRef when useSecondary is set, otherwise primaryRef. It then reads that
	 * frame's entry and stores a value derived from its sizeTileX on the int stack. The stack-size
	 * field is updated in place before the store, and the store goes to the index computed from
	 * the updated size, minus one.
	 */
	static final void pushEntryValue(ScriptState scriptState, int dummy) {
		try {
			SceneRef scriptFrame;
			if (scriptState.useSecondary) {
				if (dummy == -1901947907) {
					return;
				}
				scriptFrame = scriptState.secondaryRef;
			} else {
				scriptFrame = scriptState.primaryRef;
			}
			WidgetNode cacheReference = scriptFrame.entry;
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 1543254155 * cacheReference.sizeTileX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.pb(" + ')');
		}
	}

	/**
	 * Each coordinate is shifted left by 3, which multiplies it by 8: x = 5 becomes 40. Only x and
	 * y always reach client.cameraFocusX and cameraFocusY. z is used only in the branch below. The
	 * method then asks HuffmanCodec to update the camera and sets client.cameraFocusChanged.
	 */
	public static void setViewOffsets(int x, int y, int z, int dummy) {
		try {
			x <<= 3;
			y <<= 3;
			z <<= 3;
			client.cameraFocusX = x;
			client.cameraFocusY = y;
			// Only when the tick value check equals 3 do the three scaled coordinates also go to
			// the script depth, camera yaw and load count statics.
			if (AccessLevel.tickValue * -112183565 == 3) {
				if (dummy == 925611422) {
					throw new IllegalStateException();
				}
				ScriptOpcodes4.scriptDepth = 1490752537 * x;
				CameraScripting.cameraYaw = y * 239602537;
				SceneGrid.loadCount = z * -147825379;
			}
			HuffmanCodec.updateCamera(-28477616);
			client.cameraFocusChanged = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.gj(" + ')');
		}
	}

	/**
	 * Draws per-entity overlays for one frame inside the viewport given by x, y, width and height.
	 * For each entity that projects on screen it gathers overhead text, draws stacked bars, head
	 * icons, hint markers and hit splats. It then draws the links between entities. Last, it draws
	 * the gathered overhead texts, moving overlapping ones upward, with color and motion effects.
	 */
	static final void drawEntityOverlays(int x, int y, int width, int height, int clipX, int clipY, int dummy) {
		try {
			int playerCount = PlayerSync2.highDetailCount * 682184697;
			int[] playerIndices = PlayerSync2.highDetailIndices;
			// Reset every frame. The entity loop refills the overhead text arrays from slot 0, and
			// the final loop draws only the slots filled this frame.
			client.overheadTextCount = 0;
			int entityCount;
			if (client.varSourceMode * 1530968027 == 0) {
				if (dummy <= 195757285) {
					return;
				}

				// Every pool slot is visited. Slots that are not spawned are skipped inside the
				// loop.
				entityCount = TileSet.pool.length;
			} else {
				// Players take the first indices and NPCs follow them. With 3 players and 2 NPCs,
				// indices 0 to 2 read players through playerIndices, and indices 3 and 4 read
				// npcIndices[0] and npcIndices[1].
				entityCount = 2122794505 * client.localNpcCount + playerCount;
			}

			for (int index = 0; index < entityCount; index++) {
				if (dummy <= 195757285) {
					return;
				}

				ActionDef definition = null;
				Target entity;
				if (1530968027 * client.varSourceMode == 0) {
					if (dummy <= 195757285) {
						while (true) {
						}
					}

					SceneObjectSlot spriteEntry = TileSet.pool[index];
					if (!spriteEntry.spawned) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}
						continue;
					}

					entity = spriteEntry.getEntity(65280);
					// A pool entity is skipped unless its render flags match the current render
					// cycle.
					if (-2082105993 * client.renderCycle != entity.renderFlags * 1766424367) {
						continue;
					}

					// Only entries with a non-negative regionId are cast to Npc and given a
					// definition. Other pool entries keep a null definition and are handled like
					// players when icons are drawn below.
					if (spriteEntry.regionId * 914158667 >= 0) {
						if (dummy <= 195757285) {
							throw new IllegalStateException();
						}

						definition = ((Npc) entity).definition;
						// Definitions with transformIds are resolved through VarContext.active.
						// A null variant means the entity is skipped.
						if (definition.transformIds != null) {
							if (dummy <= 195757285) {
								return;
							}

							definition = definition.resolveTransform(VarContext.active, (byte) -31);
							if (definition == null) {
								if (dummy <= 195757285) {
									while (true) {
									}
								}
								continue;
							}
						}
					}
				} else {
					if (index < playerCount) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}
						entity = client.players[playerIndices[index]];
					} else {
						// The NPC comes from npcTable through its index. The cast and the .value
						// access assume a node is present for every listed index.
						entity = (Target) ((CacheNode) client.npcTable.lookup(client.npcIndices[index - playerCount])).value;

						definition = ((Npc) entity).definition;
						if (null != definition.transformIds) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
							definition = definition.resolveTransform(VarContext.active, (byte) -94);
							if (null == definition) {
								if (dummy <= 195757285) {
									while (true) {
									}
								}
								continue;
							}
						}
					}

					// Entities with a negative animFrame get no overlays this frame.
					if (entity.animFrame * 1576822083 < 0) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}
						continue;
					}

					// A stale entity is still drawn if its plane matches the local
					// player's.
					if (-2082105993 * client.renderCycle != 1766424367 * entity.renderFlags) {
						if (dummy <= 195757285) {
							return;
						}

						if (entity.plane != Player.localPlayer.plane) {
							continue;
						}
					}
				}

				// Projects the entity's position, raised by getNegatedY, into
				// client.projectedPoint. The branch below treats a negative x as nothing to draw,
				// so every overlay for this entity is skipped.
				SpriteTask.runFrameOp(entity, entity.getNegatedY((byte) -81), -869971665);
				if (client.projectedPoint[0] < 0.0F) {
					if (dummy <= 195757285) {
						while (true) {
						}
					}
				} else {
					// Overhead text is recorded here, not drawn. The text object, its half width
					// in the default font and the projected point are stored in the next free
					// slot, but only while the count is below the limit. Any text past the limit
					// is dropped for this frame.
					if (entity.canMove((byte) 28)) {
						ScriptOps6 overheadText = entity.getOverheadAt(406867378);
						if (overheadText != null) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}

							if (-1944703319 * client.overheadTextCount < -2014621233 * client.overheadTextLimit) {
								if (dummy <= 195757285) {
									while (true) {
									}
								}
								client.overheadTextHalfWidths[-1944703319 * client.overheadTextCount] = DefaultWorld.defaultFont.getTextWidth(overheadText.getLabel((byte) 28),
										1729057304) / 2;
								client.overheadTextXs[-1944703319 * client.overheadTextCount] = (int) client.projectedPoint[0];
								client.overheadTextYs[-1944703319 * client.overheadTextCount] = (int) client.projectedPoint[1];
								client.overheadTexts[-1944703319 * client.overheadTextCount] = overheadText;
								// Moves client.overheadTextCount on, so the next entity fills the
								// next slot.
								client.overheadTextCount -= 1488956007;
							}
						}
					}

					// drawY starts just above the projected point, raised by the default font's
					// offset. Each bar and icon below subtracts its own height plus a 2 px gap
					// from it, so elements stack upward.
					int drawY = (int) (y + client.projectedPoint[1]) - 1725018631 * DefaultWorld.defaultFont.offsetY;
					boolean barsDrawn = false;
					if (!entity.showNames) {
						if (dummy <= 195757285) {
							throw new IllegalStateException();
						}

						// Every queue in the entity's hitSplats list is polled for a bar at the
						// current cycle. A queue that yields no bar but reports pending is
						// unlinked from the list during the walk.
						if (entity.hitSplats.hasEntries((short) 256)) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}

							for (ScheduleQueue barQueue = (ScheduleQueue) entity.hitSplats.first(
									-1140735054); null != barQueue; barQueue = (ScheduleQueue) entity.hitSplats.next((byte) 20)) {
								if (dummy <= 195757285) {
									throw new IllegalStateException();
								}

								Bounds2 bar = barQueue.pollExpired(client.cycle * -865391965, -1327342657);
								if (bar != null) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}

									ResourceSlots barSlots = barQueue.timer;
									Widget player = entity instanceof Widget ? (Widget) entity : null;
									CacheEntry frontSprite;
									CacheEntry backSprite;
									// A Widget entity with speaking set takes its sprite pair from
									// the object-L and decor slots. Every other entity uses the
									// wall and ground slot pair.
									if (player != null) {
										if (dummy <= 195757285) {
											return;
										}

										if (player.speaking) {
											if (dummy <= 195757285) {
												while (true) {
												}
											}
											frontSprite = barSlots.getObjectLSlotChecked(Cipher.sharedSource, 1872236789);
											backSprite = barSlots.getDecorSlotObjectChecked(Cipher.sharedSource, (byte) -63);
										} else {
											frontSprite = barSlots.getWallSlotObjectChecked(Cipher.sharedSource, 465361251);
											backSprite = barSlots.getGroundSlotObjectSilent(Cipher.sharedSource, (byte) 59);
										}
									} else {
										frontSprite = barSlots.getWallSlotObjectChecked(Cipher.sharedSource, 465361251);
										backSprite = barSlots.getGroundSlotObjectSilent(Cipher.sharedSource, (byte) 59);
									}

									if (null != frontSprite) {
										if (dummy <= 195757285) {
											return;
										}
										if (null != backSprite) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}

											int alpha = 255;
											int spare = -1;
											// Cycles elapsed since the bar's start. Together with
											// the bar's duration, this chooses between the growing
											// phase and the fading phase below.
											int elapsed = client.cycle * -865391965 - 2086110131 * bar.left;
											// Full width scales the back sprite's width by the bar
											// value out of 255: a width of 30 and a value of 128
											// give 30 * 128 / 255 = 15.
											int fullWidth = backSprite.getCanvasWidth() * (1351916201 * bar.right) / 255;
											int barWidth;
											// Still inside the transition, so the width moves from
											// the previous value toward the full value in steps of
											// varSlot. With previous 10, full 20, duration 10,
											// varSlot 3 and elapsed 7: stepped = 6 and width = 6 *
											// 10 / 10 + 10 = 16. With varSlot 0, stepped stays 0
											// and the width holds at the previous value.
											if (756152549 * bar.bottom > elapsed) {
												if (dummy <= 195757285) {
													while (true) {
													}
												}

												int stepped;
												if (404314169 * barSlots.varSlot == 0) {
													if (dummy <= 195757285) {
														throw new IllegalStateException();
													}

													stepped = 0;
												} else {
													// Rounds elapsed down to a multiple of varSlot. The
													// zero branch above keeps this line from dividing by
													// zero.
													stepped = barSlots.varSlot * 404314169
															* (elapsed / (barSlots.varSlot * 404314169));
												}

												int previousWidth = backSprite.getCanvasWidth() * (-321750157 * bar.top) / 255;
												barWidth = stepped * (fullWidth - previousWidth) / (756152549 * bar.bottom) + previousWidth;
											} else {
												barWidth = fullWidth;

												// After the transition the bar is full width and
												// fades. alpha = remaining * 256 / span, so 5
												// remaining cycles out of a span of 20 give 64. A
												// result of 255 or more, or a negative one, falls to
												// the opaque drawing below.
												int remaining = 884906443 * barSlots.textureId + 756152549 * bar.bottom - elapsed;
												if (barSlots.animId * -1744317723 >= 0) {
													alpha = (remaining << 8) / (884906443 * barSlots.textureId
															- -1744317723 * barSlots.animId);
												}
											}

											// A bar with a value above zero is never drawn
											// narrower than 2 px, so even a tiny remaining value
											// stays visible.
											if (1351916201 * bar.right > 0) {
												if (dummy <= 195757285) {
													while (true) {
													}
												}
												if (barWidth < 2) {
													if (dummy <= 195757285) {
														while (true) {
														}
													}
													barWidth = 2;
												}
											}

											int barHeight = frontSprite.getCanvasHeight();
											int barX = (int) (client.projectedPoint[0] + x - (frontSprite.getCanvasWidth() >> 1));
											drawY -= barHeight;
											// Only alpha from 0 to 254 draws with a tint of alpha
											// << 24 | 0xffffff. Both sprites start at barX. The
											// second one is clipped to barWidth, so it covers the
											// first only up to the current width.
											if (alpha >= 0) {
												if (dummy <= 195757285) {
													while (true) {
													}
												}
												if (alpha < 255) {
													if (dummy <= 195757285) {
														throw new IllegalStateException();
													}

													int tint = alpha << 24 | 0xffffff;
													frontSprite.drawSprite(barX, drawY, 0, tint, 1);
													Cipher.sharedSource.setClip(barX, drawY, barWidth + barX, barHeight + drawY);
													backSprite.drawSprite(barX, drawY, 0, tint, 1);
												} else {
													frontSprite.drawMirrored(barX, drawY);
													Cipher.sharedSource.setClip(barX, drawY, barWidth + barX, drawY + barHeight);
													backSprite.drawMirrored(barX, drawY);
												}
											} else {
												frontSprite.drawMirrored(barX, drawY);
												Cipher.sharedSource.setClip(barX, drawY, barWidth + barX, drawY + barHeight);
												backSprite.drawMirrored(barX, drawY);
											}

											// Restores the clip to the viewport after each bar.
											// Later overlays depend on this.
											Cipher.sharedSource.resetClip(x, y, x + width, y + height);
											drawY -= 2;
											barsDrawn = true;
										}
									}
								} else if (barQueue.hasPending(897273397)) {
									if (dummy <= 195757285) {
										return;
									}

									barQueue.unlink(-1684829373);
								}
							}
						}
					}

					// With no bar drawn, the same vertical space is still reserved, so head icons
					// sit at one height whether or not a bar is shown.
					if (!barsDrawn) {
						if (dummy <= 195757285) {
							return;
						}
						drawY -= -1666267145 * GeneralUtils.locationDef.height + 2;
					}

					if (!entity.showNames) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}

						// A null definition here means the entity is cast to Widget. Two optional
						// icons are looked up by turnRate and moveRate, where -1 means none. Each
						// is drawn 12 px left of the projected x and stacked upward with a 2 px
						// gap.
						if (null == definition) {
							if (dummy <= 195757285) {
								return;
							}

							Widget player = (Widget) entity;
							if (-1 != -1703421791 * player.turnRate) {
								if (dummy <= 195757285) {
									while (true) {
									}
								}
								CacheEntry icon = TileCoord.cache[-1703421791 * player.turnRate];
								drawY -= icon.getCanvasHeight();
								icon.drawMirrored((int) (client.projectedPoint[0] + x - 12.0F), drawY);
								drawY -= 2;
							}

							if (player.moveRate * -1376389197 != -1) {
								if (dummy <= 195757285) {
									return;
								}

								CacheEntry icon = TextUtil.prayerModels[-1376389197 * player.moveRate];
								drawY -= icon.getCanvasHeight();
								icon.drawMirrored((int) (client.projectedPoint[0] + x - 12.0F), drawY);
								drawY -= 2;
							}
						} else if (-852561767 * definition.ambientFactor >= 0) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
							if (-852561767 * definition.ambientFactor < TextUtil.prayerModels.length) {
								if (dummy <= 195757285) {
									throw new IllegalStateException();
								}

								CacheEntry icon = TextUtil.prayerModels[-852561767 * definition.ambientFactor];
								drawY -= icon.getCanvasHeight();
								icon.drawMirrored((int) (x + client.projectedPoint[0] - (icon.getCanvasWidth() >> 1)),
										drawY);
								drawY -= 2;
							}
						}
					}

					if (entity instanceof Widget) {
						if (dummy <= 195757285) {
							return;
						}

						if (index >= 0) {
							int maxIconHeight = 0;
							// Hint markers aimed at a player have countN 10 and are matched by
							// dataD against this player's index. Each matching icon is drawn with
							// its bottom edge at drawY, and maxIconHeight records the tallest one.
							TaskRunner[] markers = client.hintArrows;

							for (int markerIndex = 0; markerIndex < markers.length; markerIndex++) {
								if (dummy <= 195757285) {
									return;
								}

								TaskRunner marker = markers[markerIndex];
								if (marker != null && 10 == marker.countN * -1299409105) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}

									if (playerIndices[index] == -1642848301 * marker.dataD) {
										if (dummy <= 195757285) {
											return;
										}

										CacheEntry icon = SceneObjectSlot.pendingItems[marker.keyK * 1714352569];
										if (icon.getCanvasHeight() > maxIconHeight) {
											if (dummy <= 195757285) {
												while (true) {
												}
											}
											maxIconHeight = icon.getCanvasHeight();
										}

										icon.drawMirrored((int) (client.projectedPoint[0] + x - 12.0F),
												drawY - icon.getCanvasHeight());
									}
								}
							}

							if (maxIconHeight > 0) {
								if (dummy <= 195757285) {
									while (true) {
									}
								}
								int shiftedY = drawY - (2 + maxIconHeight);
							}
						}
					} else {
						int maxIconHeight = 0;
						TaskRunner[] markers = client.hintArrows;

						for (int markerIndex = 0; markerIndex < markers.length; markerIndex++) {
							if (dummy <= 195757285) {
								return;
							}

							TaskRunner marker = markers[markerIndex];
							if (marker != null) {
								if (dummy <= 195757285) {
									while (true) {
									}
								}

								// Markers aimed at an NPC have countN 1 and are matched by dataD
								// against the NPC's index, found at index minus playerCount.
								if (-1299409105 * marker.countN == 1) {
									if (dummy <= 195757285) {
										return;
									}

									if (client.npcIndices[index - playerCount] == -1642848301 * marker.dataD) {
										if (dummy <= 195757285) {
											return;
										}

										CacheEntry icon = SceneObjectSlot.pendingItems[marker.keyK * 1714352569];
										if (icon.getCanvasHeight() > maxIconHeight) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}

											maxIconHeight = icon.getCanvasHeight();
										}

										boolean visible;
										// A stateS of 0 shows the marker steadily. Otherwise it
										// blinks: when millisPerTick returns 20 and stateS is 4,
										// halfPeriod = 20000 / 4 / 2 = 2500, and the icon shows
										// while cycle % 5000 is below 2500. halfPeriod has to be
										// at least 1, or the modulo divides by zero.
										if (2124654233 * marker.stateS == 0) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}

											visible = true;
										} else {
											int halfPeriod = Toggle2.millisPerTick(-650205473) * 1000
													/ (2124654233 * marker.stateS) / 2;
											if (client.cycle * -865391965 % (halfPeriod * 2) < halfPeriod) {
												if (dummy <= 195757285) {
													throw new IllegalStateException();
												}

												visible = true;
											} else {
												visible = false;
											}
										}

										if (visible) {
											icon.drawMirrored((int) (client.projectedPoint[0] + x - 12.0F),
													drawY - icon.getCanvasHeight());
										}
									}
								}
							}
						}

						if (maxIconHeight > 0) {
							if (dummy <= 195757285) {
								return;
							}

							int shiftedY = drawY - (2 + maxIconHeight);
						}
					}

					// Hit-splat slots. A slot with a non-negative type whose delay has passed is
					// skipped as expired. Otherwise the type is loaded and its duration taken from
					// animationId. A slot with a negative type and a negative delay is empty.
					for (int slot = 0; slot < GeneralUtils.locationDef.count * 322595501; slot++) {
						int delay = entity.hitDelays[slot];
						int type = entity.hitTypes[slot];
						WorldObject primaryType = null;
						int duration = 0;
						if (type >= 0) {
							if (dummy <= 195757285) {
								return;
							}

							if (delay <= client.cycle * -865391965) {
								if (dummy <= 195757285) {
									return;
								}

								continue;
							}

							primaryType = GeneralUtils.worldContext.get(entity.hitTypes[slot], (byte) -19);
							duration = 2117562781 * primaryType.animationId;
						} else if (delay < 0) {
							continue;
						}

						int secondaryTypeId = entity.hitKinds[slot];
						WorldObject secondaryType = null;
						if (secondaryTypeId >= 0) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
							secondaryType = GeneralUtils.worldContext.get(secondaryTypeId, (byte) -59);
						}

						// A splat whose delay minus duration is still in the future is not shown
						// yet. A slot that has a delay but no primary type is cleared by setting
						// its delay to -1.
						if (delay - duration > -865391965 * client.cycle) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
						} else if (primaryType == null) {
							entity.hitDelays[slot] = -1;
						} else {
							// Projected at half the entity's height. Each slot then adds its own x
							// and y offsets from locationDef.keys and values, so splats in
							// different slots do not overlap.
							SpriteTask.runFrameOp(entity, entity.getNegatedY((byte) 91) / 2, -869971665);
							if (client.projectedPoint[0] > -1.0F) {
								if (dummy <= 195757285) {
									throw new IllegalStateException();
								}

								client.projectedPoint[0] += (float) GeneralUtils.locationDef.keys[slot];
								client.projectedPoint[1] += (float) GeneralUtils.locationDef.values[slot];
								int iconWidth = 0;
								int middleWidth = 0;
								int leftWidth = 0;
								int rightWidth = 0;
								int iconOffset = 0;
								int middleOffset = 0;
								int leftOffset = 0;
								int rightOffset = 0;
								CacheEntry secondaryIcon = null;
								CacheEntry secondaryMiddle = null;
								CacheEntry secondaryLeft = null;
								CacheEntry secondaryRight = null;
								int secondaryIconWidth = 0;
								int secondaryMiddleWidth = 0;
								int secondaryLeftWidth = 0;
								int secondaryRightWidth = 0;
								int secondaryIconOffset = 0;
								int secondaryMiddleOffset = 0;
								int secondaryLeftOffset = 0;
								int secondaryRightOffset = 0;
								int maxHeight = 0;
								// The icon, middle, left and right sprites are each optional. For
								// each one present, the code records its width, raises maxHeight
								// if needed, and copies its x offset from the shared spriteOffsets
								// scratch array. That offset is subtracted when the sprite is
								// drawn.
								CacheEntry icon = primaryType.getIconSprite(Cipher.sharedSource, 610864123);
								if (null != icon) {
									if (dummy <= 195757285) {
										return;
									}

									iconWidth = icon.getCanvasWidth();
									int spriteHeight = icon.getCanvasHeight();
									if (spriteHeight > maxHeight) {
										maxHeight = spriteHeight;
									}

									icon.getOffsets(client.spriteOffsets);
									iconOffset = client.spriteOffsets[0];
								}

								CacheEntry middle = primaryType.getMiddleSprite(Cipher.sharedSource, 944852660);
								if (middle != null) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}

									middleWidth = middle.getCanvasWidth();
									int spriteHeight = middle.getCanvasHeight();
									if (spriteHeight > maxHeight) {
										if (dummy <= 195757285) {
											return;
										}

										maxHeight = spriteHeight;
									}

									middle.getOffsets(client.spriteOffsets);
									middleOffset = client.spriteOffsets[0];
								}

								CacheEntry left = primaryType.getLeftSprite(Cipher.sharedSource, -1554148770);
								if (left != null) {
									if (dummy <= 195757285) {
										while (true) {
										}
									}
									leftWidth = left.getCanvasWidth();
									int spriteHeight = left.getCanvasHeight();
									if (spriteHeight > maxHeight) {
										if (dummy <= 195757285) {
											return;
										}

										maxHeight = spriteHeight;
									}

									left.getOffsets(client.spriteOffsets);
									leftOffset = client.spriteOffsets[0];
								}

								CacheEntry right = primaryType.getRightSprite(Cipher.sharedSource, (byte) -42);
								if (right != null) {
									if (dummy <= 195757285) {
										while (true) {
										}
									}
									rightWidth = right.getCanvasWidth();
									int spriteHeight = right.getCanvasHeight();
									if (spriteHeight > maxHeight) {
										if (dummy <= 195757285) {
											throw new IllegalStateException();
										}

										maxHeight = spriteHeight;
									}

									right.getOffsets(client.spriteOffsets);
									rightOffset = client.spriteOffsets[0];
								}

								if (secondaryType != null) {
									secondaryIcon = secondaryType.getIconSprite(Cipher.sharedSource, 610864123);
									if (secondaryIcon != null) {
										if (dummy <= 195757285) {
											throw new IllegalStateException();
										}

										secondaryIconWidth = secondaryIcon.getCanvasWidth();
										int spriteHeight = secondaryIcon.getCanvasHeight();
										if (spriteHeight > maxHeight) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}

											maxHeight = spriteHeight;
										}

										secondaryIcon.getOffsets(client.spriteOffsets);
										secondaryIconOffset = client.spriteOffsets[0];
									}

									secondaryMiddle = secondaryType.getMiddleSprite(Cipher.sharedSource, 519769524);
									if (secondaryMiddle != null) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										secondaryMiddleWidth = secondaryMiddle.getCanvasWidth();
										int spriteHeight = secondaryMiddle.getCanvasHeight();
										if (spriteHeight > maxHeight) {
											maxHeight = spriteHeight;
										}

										secondaryMiddle.getOffsets(client.spriteOffsets);
										secondaryMiddleOffset = client.spriteOffsets[0];
									}

									secondaryLeft = secondaryType.getLeftSprite(Cipher.sharedSource, -1678127157);
									if (secondaryLeft != null) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										secondaryLeftWidth = secondaryLeft.getCanvasWidth();
										int spriteHeight = secondaryLeft.getCanvasHeight();
										if (spriteHeight > maxHeight) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}

											maxHeight = spriteHeight;
										}

										secondaryLeft.getOffsets(client.spriteOffsets);
										secondaryLeftOffset = client.spriteOffsets[0];
									}

									secondaryRight = secondaryType.getRightSprite(Cipher.sharedSource, (byte) -7);
									if (secondaryRight != null) {
										if (dummy <= 195757285) {
											return;
										}

										secondaryRightWidth = secondaryRight.getCanvasWidth();
										int spriteHeight = secondaryRight.getCanvasHeight();
										if (spriteHeight > maxHeight) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}

											maxHeight = spriteHeight;
										}

										secondaryRight.getOffsets(client.spriteOffsets);
										secondaryRightOffset = client.spriteOffsets[0];
									}
								}

								// The defaults are the shared font and metrics. A cache-loaded
								// pair replaces them only when both the font and its metrics load,
								// so the text is never drawn with a font from one source and
								// metrics from another.
								BaseFont font = ScriptCommands.sharedHandle;
								BaseFont secondaryFont = ScriptCommands.sharedHandle;
								ByteDump metrics = TextUtil.modelsLoadedA;
								ByteDump secondaryMetrics = TextUtil.modelsLoadedA;
								int fontId = -1214397177 * primaryType.primaryModel;
								if (fontId >= 0) {
									BaseFont loadedFont = (BaseFont) CacheStore.store.getObject(client.cacheStore, fontId, true, primaryType.hasCustomModel, 1719584732);
									ByteDump loadedMetrics = CacheStore.store.getData(client.cacheStore, fontId, (byte) 0);
									if (loadedFont != null) {
										if (dummy <= 195757285) {
											throw new IllegalStateException();
										}

										if (null != loadedMetrics) {
											font = loadedFont;
											metrics = loadedMetrics;
										}
									}
								}

								if (null != secondaryType) {
									int secondaryFontId = -1214397177 * secondaryType.primaryModel;
									if (secondaryFontId >= 0) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										BaseFont loadedFont = (BaseFont) CacheStore.store.getObject(client.cacheStore, secondaryFontId, true, secondaryType.hasCustomModel,
												949530740);
										ByteDump loadedMetrics = CacheStore.store.getData(client.cacheStore, secondaryFontId, (byte) 0);
										if (loadedFont != null) {
											if (dummy <= 195757285) {
												while (true) {
												}
											}
											if (loadedMetrics != null) {
												if (dummy <= 195757285) {
													throw new IllegalStateException();
												}
												secondaryFont = loadedFont;
												secondaryMetrics = loadedMetrics;
											}
										}
									}
								}

								String secondaryText = null;
								int secondaryTextWidth = 0;
								// The primary text comes from hitDamages and the optional
								// secondary text from hitAmounts. Each is measured with its own
								// metrics.
								String text = primaryType.formatAmount(entity.hitDamages[slot], (byte) 37);
								int textWidth = metrics.getTextWidth(text, 1565995507);
								if (null != secondaryType) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}
									secondaryText = secondaryType.formatAmount(entity.hitAmounts[slot], (byte) 65);
									secondaryTextWidth = secondaryMetrics.getTextWidth(secondaryText, 1417361101);
								}

								int middleRepeats = 0;
								int secondaryMiddleRepeats = 0;
								if (middleWidth > 0) {
									if (dummy <= 195757285) {
										return;
									}
									// Enough middle tiles to cover the text, plus one. Text 17 px
									// wide over 8 px tiles gives 3 repeats, a span of 24, and text
									// inset by (24 - 17) / 2 = 3.
									middleRepeats = textWidth / middleWidth + 1;
								}

								if (null != secondaryType) {
									if (dummy <= 195757285) {
										while (true) {
										}
									}
									if (secondaryMiddleWidth > 0) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										secondaryMiddleRepeats = secondaryTextWidth / secondaryMiddleWidth + 1;
									}
								}

								// horizontal layout: icon, gap, left cap, repeated middle behind the text, right cap
								int offset = 0;
								int iconX = offset;
								if (iconWidth > 0) {
									offset += iconWidth;
								}

								// The 2 px gap is added even when there is no icon, so the left
								// cap always starts at least 2 px in.
								offset += 2;
								int leftX = offset;
								if (leftWidth > 0) {
									if (dummy <= 195757285) {
										while (true) {
										}
									}
									offset += leftWidth;
								}

								int middleX = offset;
								int textX = offset;

								int totalWidth;
								if (middleWidth > 0) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}

									int middleSpan = middleWidth * middleRepeats;
									totalWidth = offset + middleSpan;
									textX += (middleSpan - textWidth) / 2;
								} else {
									totalWidth = offset + textWidth;
								}

								int rightX = totalWidth;
								if (rightWidth > 0) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}
									totalWidth += rightWidth;
								}

								int secondaryIconX = 0;
								int secondaryLeftX = 0;
								int secondaryMiddleX = 0;
								int secondaryRightX = 0;
								int secondaryTextX = 0;
								if (null != secondaryType) {
									// The secondary part follows the right cap after another 2 px
									// gap. It has its own icon, a further 2 px gap, and its own
									// caps and centred text. totalWidth ends as the width of both
									// parts together.
									totalWidth += 2;
									secondaryIconX = totalWidth;
									if (secondaryIconWidth > 0) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										totalWidth += secondaryIconWidth;
									}

									totalWidth += 2;
									secondaryLeftX = totalWidth;
									if (secondaryLeftWidth > 0) {
										totalWidth += secondaryLeftWidth;
									}

									secondaryMiddleX = totalWidth;
									secondaryTextX = totalWidth;
									if (secondaryMiddleWidth > 0) {
										if (dummy <= 195757285) {
											return;
										}

										int secondarySpan = secondaryMiddleWidth * secondaryMiddleRepeats;
										totalWidth += secondarySpan;
										secondaryTextX += (secondarySpan - secondaryTextWidth) / 2;
									} else {
										totalWidth += secondaryTextWidth;
									}

									secondaryRightX = totalWidth;
									if (secondaryRightWidth > 0) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										totalWidth += secondaryRightWidth;
									}
								}

								// Cycles left before the splat expires. shiftX grows from 0 toward
								// the type's width value as the splat ages: width 10, duration 20
								// and 5 remaining give 10 - 5 * 10 / 20 = 8. shiftY goes from 0 to
								// minus the sizeX value, so the splat rises.
								int remaining = entity.hitDelays[slot] - client.cycle * -865391965;
								int shiftX = -952003977 * primaryType.width
										- remaining * (-952003977 * primaryType.width) / (primaryType.animationId * 2117562781);
								int shiftY = 166369509 * primaryType.sizeX * remaining / (primaryType.animationId * 2117562781)
										+ -(primaryType.sizeX * 166369509);
								// The whole splat is centred on the projected x by half of
								// totalWidth, and its top sits 12 px above the projected y.
								int splatX = (int) (shiftX + (client.projectedPoint[0] + x - (totalWidth >> 1)));
								int splatY = (int) (client.projectedPoint[1] + y - 12.0F + shiftY);
								int top = splatY;
								int bottom = maxHeight + splatY;
								// Text sits 15 px below the splat top, plus the type's own
								// vertical offset. The secondary text uses its own type's offset.
								int textY = primaryType.minimapIcon * 1229291647 + (15 + splatY);
								int textTop = textY - 1725018631 * metrics.offsetY;
								int textBottom = -1009603757 * metrics.offsetX + textY;
								if (textTop < top) {
									top = textTop;
								}

								if (textBottom > bottom) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}

									bottom = textBottom;
								}

								int secondaryTextY = 0;
								if (null != secondaryType) {
									if (dummy <= 195757285) {
										while (true) {
										}
									}

									secondaryTextY = secondaryType.minimapIcon * 1229291647 + (splatY + 15);
									int secondaryTop = secondaryTextY - secondaryMetrics.offsetY * 1725018631;
									int secondaryBottom = secondaryTextY + secondaryMetrics.offsetX * -1009603757;
									if (secondaryTop < top) {
										int adjustedTop = secondaryTop;
									}

									if (secondaryBottom > bottom) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										int adjustedBottom = secondaryBottom;
									}
								}

								// A splat fades only when its category value is non-negative:
								// alpha = remaining * 256 / (duration - category). Four remaining
								// cycles over a span of 8 give 128, and a value of 255 or more
								// draws opaque.
								int alpha = 255;
								if (1664594603 * primaryType.category >= 0) {
									alpha = (remaining << 8)
											/ (2117562781 * primaryType.animationId - 1664594603 * primaryType.category);
								}

								if (alpha >= 0) {
									if (dummy <= 195757285) {
										return;
									}
									if (alpha < 255) {
										if (dummy <= 195757285) {
											throw new IllegalStateException();
										}
										int alphaBits = alpha << 24;
										int tint = alphaBits | 0xffffff;
										if (null != icon) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}
											icon.drawSprite(iconX + splatX - iconOffset, splatY, 0, tint, 1);
										}

										if (null != left) {
											if (dummy <= 195757285) {
												return;
											}
											left.drawSprite(splatX + leftX - leftOffset, splatY, 0, tint, 1);
										}

										if (null != middle) {
											for (int repeat = 0; repeat < middleRepeats; repeat++) {
												if (dummy <= 195757285) {
													return;
												}
												middle.drawSprite(middleWidth * repeat + (splatX + middleX - middleOffset), splatY, 0, tint, 1);
											}
										}

										if (right != null) {
											if (dummy <= 195757285) {
												throw new IllegalStateException();
											}
											right.drawSprite(rightX + splatX - rightOffset, splatY, 0, tint, 1);
										}

										// The text color is the type's color value combined with
										// the same alpha bits as the sprites, so text and
										// background fade together.
										font.drawText(text, textX + splatX, textY, primaryType.modelId * -1337903447 | alphaBits, 0, (byte) 1);
										if (null != secondaryType) {
											if (null != secondaryIcon) {
												if (dummy <= 195757285) {
													return;
												}
												secondaryIcon.drawSprite(secondaryIconX + splatX - secondaryIconOffset, splatY, 0, tint, 1);
											}

											if (secondaryLeft != null) {
												if (dummy <= 195757285) {
													while (true) {
													}
												}
												secondaryLeft.drawSprite(splatX + secondaryLeftX - secondaryLeftOffset, splatY, 0, tint, 1);
											}

											if (secondaryMiddle != null) {
												if (dummy <= 195757285) {
													return;
												}

												for (int repeat = 0; repeat < secondaryMiddleRepeats; repeat++) {
													if (dummy <= 195757285) {
														return;
													}
													secondaryMiddle.drawSprite(secondaryMiddleX + splatX - secondaryMiddleOffset + repeat * secondaryMiddleWidth, splatY, 0, tint, 1);
												}
											}

											if (null != secondaryRight) {
												if (dummy <= 195757285) {
													return;
												}
												secondaryRight.drawSprite(splatX + secondaryRightX - secondaryRightOffset, splatY, 0, tint, 1);
											}

											secondaryFont.drawText(secondaryText, splatX + secondaryTextX, secondaryTextY, -1337903447 * secondaryType.modelId | alphaBits, 0,
													(byte) 1);
										}
										// Skips the opaque drawing below, so each splat is drawn
										// exactly once, either tinted or opaque.
										continue;
									}
								}

								if (icon != null) {
									if (dummy <= 195757285) {
										throw new IllegalStateException();
									}

									icon.drawMirrored(splatX + iconX - iconOffset, splatY);
								}

								if (left != null) {
									if (dummy <= 195757285) {
										return;
									}
									left.drawMirrored(splatX + leftX - leftOffset, splatY);
								}

								if (null != middle) {
									for (int repeat = 0; repeat < middleRepeats; repeat++) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										middle.drawMirrored(middleX + splatX - middleOffset + repeat * middleWidth, splatY);
									}
								}

								if (right != null) {
									if (dummy <= 195757285) {
										while (true) {
										}
									}
									right.drawMirrored(rightX + splatX - rightOffset, splatY);
								}

								// The opaque path forces the full alpha byte onto the text color.
								font.drawText(text, textX + splatX, textY, primaryType.modelId * -1337903447 | 0xff000000, 0,
										(byte) 1);
								if (secondaryType != null) {
									if (dummy <= 195757285) {
										while (true) {
										}
									}
									if (secondaryIcon != null) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}

										secondaryIcon.drawMirrored(secondaryIconX + splatX - secondaryIconOffset, splatY);
									}

									if (secondaryLeft != null) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}

										secondaryLeft.drawMirrored(secondaryLeftX + splatX - secondaryLeftOffset, splatY);
									}

									if (secondaryMiddle != null) {
										if (dummy <= 195757285) {
											while (true) {
											}
										}
										for (int repeat = 0; repeat < secondaryMiddleRepeats; repeat++) {
											if (dummy <= 195757285) {
												while (true) {
												}
											}
											secondaryMiddle.drawMirrored(repeat * secondaryMiddleWidth + (secondaryMiddleX + splatX - secondaryMiddleOffset), splatY);
										}
									}

									if (secondaryRight != null) {
										if (dummy <= 195757285) {
											return;
										}

										secondaryRight.drawMirrored(secondaryRightX + splatX - secondaryRightOffset, splatY);
									}

									secondaryFont.drawText(secondaryText, splatX + secondaryTextX, secondaryTextY, -1337903447 * secondaryType.modelId | 0xff000000, 0,
											(byte) 1);
								}
							}
						}
					}
				}
			}

			// Entity links for this frame. An id below 2048 indexes client.players, and a larger
			// id is looked up in npcTable at id minus 2048, so 2050 is NPC key 2. source.turnTimer
			// is modified in place on every call, each frame.
			for (int linkIndex = 0; linkIndex < 1827937937 * client.linkCount; linkIndex++) {
				if (dummy <= 195757285) {
					throw new IllegalStateException();
				}

				int sourceId = client.linkSources[linkIndex];
				Target source;
				if (sourceId < 2048) {
					if (dummy <= 195757285) {
						while (true) {
						}
					}
					source = client.players[sourceId];
				} else {
					source = (Target) ((CacheNode) client.npcTable.lookup(sourceId - 2048)).value;
				}

				int targetId = client.linkTargets[linkIndex];
				Target target;
				if (targetId < 2048) {
					if (dummy <= 195757285) {
						throw new IllegalStateException();
					}
					target = client.players[targetId];
				} else {
					target = (Target) ((CacheNode) client.npcTable.lookup(targetId - 2048)).value;
				}

				ChunkUtil.drawInventorySlot(source, target, (source.turnTimer -= 933906557) * 1811378389, x, y, width,
						height, clipX, clipY, 1471587969);
			}

			// Line height is the default font's two metric values added together, plus 2. It is
			// used for the vertical overlap test below.
			int lineHeight = DefaultWorld.defaultFont.offsetY * 1725018631 + -1009603757 * DefaultWorld.defaultFont.offsetX + 2;

			for (int textIndex = 0; textIndex < -1944703319 * client.overheadTextCount; textIndex++) {
				if (dummy <= 195757285) {
					return;
				}

				int textX = client.overheadTextXs[textIndex];
				int textY = client.overheadTextYs[textIndex];
				int halfWidth = client.overheadTextHalfWidths[textIndex];
				boolean moved = true;

				// push the text upwards until it no longer overlaps an earlier one
				while (moved) {
					if (dummy <= 195757285) {
						throw new IllegalStateException();
					}

					moved = false;

					// Only earlier texts are compared, so the first text never moves. A later text
					// that overlaps one both vertically and across the half widths jumps to that
					// text's y minus lineHeight, and only upward. Because y only decreases, the
					// loop ends.
					for (int other = 0; other < textIndex; other++) {
						if (2 + textY > client.overheadTextYs[other] - lineHeight && textY - lineHeight < client.overheadTextYs[other] + 2) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
							if (textX - halfWidth < client.overheadTextXs[other] + client.overheadTextHalfWidths[other]) {
								if (dummy <= 195757285) {
									throw new IllegalStateException();
								}
								if (textX + halfWidth > client.overheadTextXs[other] - client.overheadTextHalfWidths[other]) {
									if (dummy <= 195757285) {
										return;
									}
									if (client.overheadTextYs[other] - lineHeight < textY) {
										textY = client.overheadTextYs[other] - lineHeight;
										moved = true;
									}
								}
							}
						}
					}
				}

				// The adjusted y is written back, so texts placed later avoid this one's final
				// position.
				client.overheadTextYs[textIndex] = textY;
				String label = client.overheadTexts[textIndex].getLabel((byte) 33);
				// When the effects mode value is 0, each text gets its color and motion effects.
				// Any other mode draws every text centred in one fixed color.
				if (0 == client.overheadEffectsMode * 1137706377) {
					int color = 16776960;
					int colorEffect = client.overheadTexts[textIndex].getColorEffect((byte) 12);
					// Color effects 0 to 5 come from the overheadTextColors table. Effects 6, 7
					// and 8 switch between two fixed colors every 10 render cycles, because
					// renderCycle % 20 is compared against 10.
					if (colorEffect < 6) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}
						color = client.overheadTextColors[colorEffect];
					}

					if (colorEffect == 6) {
						if (dummy <= 195757285) {
							return;
						}
						int blinkColor;
						if (client.renderCycle * -2082105993 % 20 < 10) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
							blinkColor = 16711680;
						} else {
							blinkColor = 16776960;
						}

						color = blinkColor;
					}

					if (7 == colorEffect) {
						if (dummy <= 195757285) {
							return;
						}
						int blinkColor;
						if (client.renderCycle * -2082105993 % 20 < 10) {
							if (dummy <= 195757285) {
								throw new IllegalStateException();
							}
							blinkColor = 255;
						} else {
							blinkColor = 65535;
						}

						color = blinkColor;
					}

					if (8 == colorEffect) {
						int blinkColor;
						if (client.renderCycle * -2082105993 % 20 < 10) {
							if (dummy <= 195757285) {
								throw new IllegalStateException();
							}
							blinkColor = 45056;
						} else {
							blinkColor = 8454016;
						}

						color = blinkColor;
					}

					if (9 == colorEffect) {
						if (dummy <= 195757285) {
							throw new IllegalStateException();
						}
						// Progress runs from 0 to 150 as the text ages: 30 remaining out of a
						// duration of 100 gives 150 - 45 = 105. Effects 9, 10 and 11 each step
						// through three 50-step color ranges using this value.
						int progress = 150 - client.overheadTexts[textIndex].getRemaining(-1409384230) * 150
								/ client.overheadTexts[textIndex].getDuration(1127807206);
						if (progress < 50) {
							color = 1280 * progress + 16711680;
						} else if (progress < 100) {
							if (dummy <= 195757285) {
								throw new IllegalStateException();
							}
							color = 16776960 - 327680 * (progress - 50);
						} else if (progress < 150) {
							color = (progress - 100) * 5 + 65280;
						}
					}

					if (10 == colorEffect) {
						if (dummy <= 195757285) {
							throw new IllegalStateException();
						}
						int progress = 150 - client.overheadTexts[textIndex].getRemaining(-822865687) * 150
								/ client.overheadTexts[textIndex].getDuration(-1282786669);
						if (progress < 50) {
							if (dummy <= 195757285) {
								return;
							}
							color = 16711680 + progress * 5;
						} else if (progress < 100) {
							color = 16711935 - (progress - 50) * 327680;
						} else if (progress < 150) {
							color = 255 + 327680 * (progress - 100) - (progress - 100) * 5;
						}
					}

					if (11 == colorEffect) {
						if (dummy <= 195757285) {
							return;
						}
						int progress = 150 - client.overheadTexts[textIndex].getRemaining(-1873760883) * 150
								/ client.overheadTexts[textIndex].getDuration(1873166030);
						if (progress < 50) {
							if (dummy <= 195757285) {
								return;
							}
							color = 16777215 - progress * 327685;
						} else if (progress < 100) {
							if (dummy <= 195757285) {
								return;
							}
							color = (progress - 50) * 327685 + 65280;
						} else if (progress < 150) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
							color = 16777215 - (progress - 100) * 327680;
						}
					}

					// Forces full alpha on the chosen color. The shadow color passed with it is
					// -16777216.
					int argb = color | 0xff000000;
					// Motion effects 0 to 5: centred, two wave styles driven by the render cycle,
					// a shake driven by progress, a horizontal scroll and a vertical slide. Any
					// other value draws nothing.
					int motion = client.overheadTexts[textIndex].getMotionEffect(990639183);
					if (0 == motion) {
						if (dummy <= 195757285) {
							return;
						}
						TextUtil.modelsLoadedC.drawCentered(label, x + textX, textY + y, argb, -16777216, (byte) -99);
					}

					if (1 == motion) {
						TextUtil.modelsLoadedC.drawWave(label, x + textX, textY + y, argb, -16777216, client.renderCycle * -2082105993,
								2075484783);
					}

					if (2 == motion) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}
						TextUtil.modelsLoadedC.drawWaveBounce(label, textX + x, y + textY, argb, -16777216, client.renderCycle * -2082105993,
								278062207);
					}

					if (motion == 3) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}
						int progress = 150 - client.overheadTexts[textIndex].getRemaining(200384479) * 150
								/ client.overheadTexts[textIndex].getDuration(-1406015082);
						TextUtil.modelsLoadedC.drawShake(label, x + textX, textY + y, argb, -16777216, client.renderCycle * -2082105993, progress,
								(byte) -32);
					}

					if (motion == 4) {
						if (dummy <= 195757285) {
							while (true) {
							}
						}
						// Scrolls the text through a 100 px clip window centred on textX. The text
						// starts at the window's right edge and moves left by progress * (text
						// width + 100) / 150: progress 75 with a 60 px text gives 75 * 160 / 150 =
						// 80.
						int scroll = (150 - client.overheadTexts[textIndex].getRemaining(-1346862841) * 150
								/ client.overheadTexts[textIndex].getDuration(935265828))
								* (DefaultWorld.defaultFont.getTextWidth(label, 1290511027) + 100) / 150;
						Cipher.sharedSource.setClip(textX + x - 50, y, 50 + (textX + x), y + height);
						TextUtil.modelsLoadedC.drawText(label, 50 + (textX + x) - scroll, y + textY, argb, -16777216, (byte) 1);
						Cipher.sharedSource.resetClip(x, y, x + width, height + y);
					}

					if (motion == 5) {
						if (dummy <= 195757285) {
							return;
						}
						int progress = 150
								- client.overheadTexts[textIndex].getRemaining(306102757) * 150 / client.overheadTexts[textIndex].getDuration(1497977209);
						// Slides in from 25 px above during the first 25 progress steps, rests in
						// the middle, then moves down after step 125. Progress 10 gives -15 and
						// progress 130 gives 5. The clip keeps the text inside its own line.
						int slide = 0;
						if (progress < 25) {
							if (dummy <= 195757285) {
								while (true) {
								}
							}
							slide = progress - 25;
						} else if (progress > 125) {
							if (dummy <= 195757285) {
								throw new IllegalStateException();
							}
							slide = progress - 125;
						}

						int fontHeight = -1009603757 * DefaultWorld.defaultFont.offsetX + DefaultWorld.defaultFont.offsetY * 1725018631;
						Cipher.sharedSource.setClip(x, y + textY - fontHeight - 1, width + x,
								textY + y + 5);
						TextUtil.modelsLoadedC.drawCentered(label, textX + x, y + textY + slide, argb, -16777216, (byte) -5);
						Cipher.sharedSource.resetClip(x, y, x + width, y + height);
					}
				} else {
					TextUtil.modelsLoadedC.drawCentered(label, x + textX, textY + y, -256, -16777216, (byte) -70);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.hj(" + ')');
		}
	}

	/**
	 * Does nothing unless WidgetVisibility.load succeeds for id. When an action is given but not
	 * allowed, linked entities are notified and the method stops. Otherwise the group cached under
	 * id and its children go to client.handleMenuAction with -1 and the eight extra arguments.
	 */
	static final void dispatchMenuAction(Action action, int id, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int dummy) {
		try {
			if (!WidgetVisibility.load(id, null, (byte) -82)) {
				if (dummy <= 65536) {
					/* empty */
				}
				return;
			}

			if (null != action) {
				if (dummy <= 65536) {
					throw new IllegalStateException();
				}
				if (!action.isAllowed(-1335336197)) {
					if (dummy <= 65536) {
						throw new IllegalStateException();
					}
					ClientConnection.notifyLinkedEntities(action, true, false, (byte) 1);
					return;
				}
			}

			// Reading cachedEntries[id] relies on the successful load above having filled that
			// slot.
			WidgetGroup group = ObjectRegistry.cachedEntries[id];
			client.handleMenuAction(group, group.getChildren((byte) 6), -1, a1, a2, a3, a4, a5, a6, a7, a8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ln.je(" + ')');
		}
	}

}
