/*
 * Encodes queued entries, each carrying two coordinates and a timestamp, into size-bounded
 * outgoing packets using delta compression against the last entry sent. Callers append entries to
 * the buffers queue with encodeInto or encodeEntry, and then one of the encode methods drains that
 * queue into a packet that goes to client.io.send. The fields lastX, lastY and lastPosition carry
 * the previously sent entry across calls, so each packet continues the delta chain of the one
 * before it. The reset methods break that chain, and the next entry is then written in absolute
 * form. Subclasses supply the packet, a size allowance, per-entry extra data and the final
 * flushBuffer step.
 */
package unnamed;

import java.applet.Applet;
import java.util.Iterator;

public abstract class FrameEncoder {
	/**
	 * Timestamp of the last readCount/readDelta call, stored multiplied by 2939156393139157561L
	 * and read back through -4594409142802377719L. A read-back of -1 means that no timestamp has
	 * been recorded yet.
	 */
	long pendingKey;

	/**
	 * Entries waiting to be encoded, in the order they were appended. Each encode method unlinks
	 * every entry it processes, whether or not that entry produced any bytes.
	 */
	final NodeQueue buffers;

	/**
	 * Timestamp of the last entry written to a packet, read back through -3290513238958061369L. A
	 * read-back of -1 makes the next entry use the absolute encoding.
	 */
	long lastPosition;

	/**
	 * The last encoded coordinate taken from encodeByte (paired with lastY from decodeByte). An
	 * entry is only written when it differs from this pair.
	 */
	int lastX;

	int lastY;

	public static Applet applet;

	abstract void flushPending();

	/**
	 * Appends the snapshot to the tail of buffers, where the next encode call will pick it up in
	 * order.
	 */
	void encodeInto(ScriptOpBase snapshot, int reason) {
		try {
			this.buffers.linkLast(snapshot, (byte) -25);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.d(" + ')');
		}
	}

	/**
	 * Returns the time elapsed since the timestamp recorded by the previous call, capped at
	 * maxCount, and records this buffer's timestamp for the next call. The first call after
	 * construction or a reset returns maxCount itself.
	 */
	int readCount(ScriptOpBase buffer, int maxCount, byte reason) {
		try {
			long p;
			if (this.pendingKey * -4594409142802377719L == -1L) {
				if (reason == 1) {
					throw new IllegalStateException();
				}

				p = (long) maxCount;
			} else {
				// Only the upper bound is applied, so a timestamp earlier than the recorded one
				// yields a negative result.
				p = buffer.getTimestamp() - this.pendingKey * -4594409142802377719L;
				if (p > (long) maxCount) {
					p = (long) maxCount;
				}
			}

			this.pendingKey = buffer.getTimestamp() * 2939156393139157561L;
			return (int) p;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.b(" + ')');
		}
	}

	abstract int computeLimit(int reason);

	abstract boolean isReady();

	abstract void clearState();

	abstract boolean hasPending();

	abstract void flushBuffer(int reason);

	abstract boolean isVisible(int reason);

	abstract OutgoingPacket createFrame(short reason);

	/**
	 * Each initial value is -1 times the multiplier that the write paths use, which is the same as
	 * storing -1 as the timestamp or coordinate. The reset methods restore these exact values.
	 */
	FrameEncoder() {
		try {
			this.buffers = new NodeQueue();
			this.pendingKey = -2939156393139157561L;
			this.lastPosition = -3531095931051112695L;
			this.lastX = -457509753;
			this.lastY = -1393628447;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.<init>(" + ')');
		}
	}

	/**
	 * Same effect as encodeInto: the entry joins the tail of the queue.
	 */
	void encodeEntry(ScriptOpBase context) {
		this.buffers.linkLast(context, (byte) -89);
	}

	abstract void prepareFrame();

	abstract void finishFrame();

	abstract boolean hasData();

	/**
	 * Drains queued entries into one packet while visible, then always calls flushBuffer. The
	 * packet layout is a zero byte, two bytes later filled with the averaged delay, and then one
	 * variable-length record per entry whose coordinates changed, each followed by the subclass's
	 * encodeSegment data.
	 */
	void encodeUpdates(byte reason) {
		try {
			if (this.isVisible(-1347860597)) {
				if (reason == 19) {
					while (true) {
					}
				}

				OutgoingPacket packet = null;
				int spos = 0;
				int delay = 0;
				int entryCount = 0;
				Iterator iter = this.buffers.iterator();

				while (iter.hasNext()) {
					if (reason == 19) {
						throw new IllegalStateException();
					}

					ScriptOpBase fse = (ScriptOpBase) iter.next();
					int bx;
					if (packet != null) {
						if (reason == 19) {
							return;
						}

						// Stops once the body since spos reaches 252 minus 6 minus the subclass
						// allowance. For example, an allowance of 10 stops at 236 bytes. The check
						// comes before unlink, so the entry that did not fit stays queued for the
						// next call.
						if (packet.buffer.position * -469647615 - spos >= 252 - (6 + this.computeLimit(2142621302))) {
							if (reason == 19) {
								return;
							}

							break;
						}
					}

					// Removing the entry here means it is consumed even when it turns out to be
					// unchanged and is skipped.
					fse.unlink(1665812136);
					bx = fse.decodeByte((byte) -8);
					// Clamping to -1..65534 keeps every value other than -1 within 16 bits, so two
					// values can share the packed int written below.
					if (bx < -1) {
						if (reason == 19) {
							throw new IllegalStateException();
						}

						bx = -1;
					} else if (bx > 65534) {
						if (reason == 19) {
							while (true) {
							}
						}

						bx = 65534;
					}

					int by = fse.encodeByte((byte) -95);
					if (by < -1) {
						if (reason == 19) {
							throw new IllegalStateException();
						}

						by = -1;
					} else if (by > 65534) {
						by = 65534;
					}

					// An entry at the same coordinates as the last one sent produces no bytes and
					// is not counted. It only has setMode applied.
					if (by == this.lastX * -1212387639 && -377215265 * this.lastY == bx) {
						if (reason == 19) {
							throw new IllegalStateException();
						}

						fse.setMode(-1018531102);
						continue;
					} else {
						// The packet is created only when the first changed entry appears, so a
						// queue with nothing but unchanged entries sends nothing.
						if (null == packet) {
							packet = this.createFrame((short) -15119);
							packet.buffer.writeByte(0, 1041211293);
							// spos marks the spot for the two delay bytes. The position adjustment
							// leaves room for them, and they are written there once the loop ends.
							spos = packet.buffer.position * -469647615;
							packet.buffer.position -= 755072510;
							delay = 0;
							entryCount = 0;
						}

						int x;
						int y;
						int dt;
						// Time is measured in steps of 20 since the previous entry sent. The
						// leftover (elapsed % 20) is summed into delay. For example, 47 elapsed
						// gives dt 2 and adds 7 to delay.
						if (-1L != this.lastPosition * -3290513238958061369L) {
							if (reason == 19) {
								while (true) {
								}
							}

							x = by - this.lastX * -1212387639;
							y = bx - this.lastY * -377215265;
							dt = (int) ((fse.getTimestamp() - this.lastPosition * -3290513238958061369L) / 20L);
							delay = (int) ((long) delay + (fse.getTimestamp() - this.lastPosition * -3290513238958061369L) % 20L);
						} else {
							// With no previous entry, the coordinates go out as absolute values,
							// and the Integer.MAX_VALUE dt forces the last, widest form.
							x = by;
							y = bx;
							dt = Integer.MAX_VALUE;
						}

						// Updating here, before the form is chosen, makes the next entry's delta
						// relative to this one, even if the loop later stops.
						this.lastX = by * 457509753;
						this.lastY = bx * 1393628447;
						// Pick the smallest encoding the movement and time delta fit in
						encoded: {
							// Short form, two bytes: (x+32)<<6 | dt<<12 | (y+32), with dt below 8
							// so the top bit stays clear. For example, dx 3, dy -2 and dt 5 give
							// 2240 + 20480 + 30 = 22750.
							if (dt < 8 && x >= -32) {
								if (reason == 19) {
									while (true) {
									}
								}

								if (x <= 31) {
									if (reason == 19) {
										while (true) {
										}
									}

									if (y >= -32) {
										if (reason == 19) {
											throw new IllegalStateException();
										}

										if (y <= 31) {
											if (reason == 19) {
												while (true) {
												}
											}

											x += 32;
											y += 32;
											packet.buffer.writeShort((x << 6) + (dt << 12) + y, -240510473);
											break encoded;
										}
									}
								}
							}

							// Medium form: the byte 128+dt (128..159), then a short holding
							// (dx+128)<<8 | (dy+128).
							if (dt < 32) {
								if (reason == 19) {
									while (true) {
									}
								}

								if (x >= -128) {
									if (reason == 19) {
										return;
									}

									if (x <= 127) {
										if (reason == 19) {
											while (true) {
											}
										}

										if (y >= -128) {
											if (reason == 19) {
												return;
											}

											if (y <= 127) {
												x += 128;
												y += 128;
												packet.buffer.writeByte(128 + dt, -652426082);
												packet.buffer.writeShort((x << 8) + y, -240510473);
												break encoded;
											}
										}
									}
								}
							}

							// Absolute form for small dt: the byte 192+dt (192..223), then both
							// clamped coordinates as one int.
							if (dt < 32) {
								if (reason == 19) {
									return;
								}

								packet.buffer.writeByte(192 + dt, -2059292106);
								// If either coordinate is -1, Integer.MIN_VALUE is written in
								// place of the packed pair.
								if (-1 != by) {
									if (reason == 19) {
										return;
									}

									if (-1 != bx) {
										// The encodeByte value fills the low 16 bits and the
										// decodeByte value the high 16. Both are at least 0 here,
										// so neither spills into the other half.
										packet.buffer.writeInt(by | bx << 16, 2061530406);
									} else {
										if (reason == 19) {
											while (true) {
											}
										}

										packet.buffer.writeInt(Integer.MIN_VALUE, 743280995);
									}
								} else {
									packet.buffer.writeInt(Integer.MIN_VALUE, 743280995);
								}
							} else {
								// Long-time form: the top three bits are set and the low 13 bits
								// hold dt. The first entry after a reset has dt Integer.MAX_VALUE,
								// so this writes 0xFFFF.
								packet.buffer.writeShort(('\ue000' | dt & 8191), -240510473);
								if (by != -1) {
									if (reason == 19) {
										return;
									}

									if (-1 != bx) {
										packet.buffer.writeInt(by | bx << 16, 877752638);
									} else {
										if (reason == 19) {
											return;
										}

										packet.buffer.writeInt(Integer.MIN_VALUE, 1495486847);
									}
								} else {
									packet.buffer.writeInt(Integer.MIN_VALUE, 1495486847);
								}
							}
						}
					}

					// Only entries that actually produced a record are counted, so entryCount
					// divides the accumulated delay correctly below.
					++entryCount;
					this.encodeSegment(packet.buffer, fse, -1899212304);
					// Recording the timestamp after the record is written makes the next entry's
					// dt measured from this one.
					this.lastPosition = fse.getTimestamp() * 3531095931051112695L;
					fse.setMode(1123740795);
				}

				// A non-null packet implies at least one encoded entry, so entryCount is at least
				// 1 and the divisions cannot be by zero.
				if (null != packet) {
					if (reason == 19) {
						throw new IllegalStateException();
					}

					// The body length is counted from spos, so it includes the two delay bytes.
					packet.buffer.writeLength(packet.buffer.position * -469647615 - spos, 1831425909);
					int epos = packet.buffer.position * -469647615;
					// Jumps back to fill the reserved bytes with the average and the remainder of
					// the summed delay, then returns to the end before sending. For example, a
					// delay of 23 over 4 entries writes 5 and 3.
					packet.buffer.position = -377536255 * spos;
					packet.buffer.writeByte(delay / entryCount, 1102158926);
					packet.buffer.writeByte(delay % entryCount, 91704830);
					packet.buffer.position = -377536255 * epos;
					client.io.send(packet, (byte) -32);
				}
			}

			// Runs on every call, even when not visible and even when no packet was built.
			this.flushBuffer(-1810968483);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.n(" + ')');
		}
	}

	abstract void encodeSegment(ByteBuffer2 buffer, ScriptOpBase entry, int reason);

	abstract OutgoingPacket getFrame();

	abstract OutgoingPacket getCurrentFrame();

	/**
	 * Empties the queue and restores the constructor values, so the next entry is encoded in
	 * absolute form with the widest time field.
	 */
	void resetState(int reason) {
		try {
			this.buffers.clear(1433198919);
			this.pendingKey = -2939156393139157561L;
			this.lastPosition = -3531095931051112695L;
			this.lastX = -457509753;
			this.lastY = -1393628447;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.k(" + ')');
		}
	}

	abstract int getOffsetX();

	abstract int getOffsetY();

	abstract int getWidth();

	abstract void writeDelta(ByteBuffer2 buffer, ScriptOpBase entry);

	abstract void writeFull(ByteBuffer2 buffer, ScriptOpBase entry);

	/**
	 * Uses the same packet layout and encoding rules as encodeUpdates, with each form's range
	 * tests combined into a single condition.
	 */
	void encodeFrameSparse() {
		if (this.isVisible(-1347860597)) {
			OutgoingPacket frame = null;
			int offset = 0;
			int avgValue = 0;
			int count = 0;

			// count goes up on every iteration, goes down again for skipped entries, and is reset
			// to 0 when the frame is created. At the end it therefore equals the number of records
			// written.
			for (Iterator iter = this.buffers.iterator(); iter.hasNext(); ++count) {
				ScriptOpBase fb = (ScriptOpBase) iter.next();
				if (frame != null && frame.buffer.position * -469647615 - offset >= 252 - (6 + this.computeLimit(1672498113))) {
					break;
				}

				fb.unlink(-607514292);
				int ny = fb.decodeByte((byte) 27);
				if (ny < -1) {
					ny = -1;
				} else if (ny > 65534) {
					ny = 65534;
				}

				int nx = fb.encodeByte((byte) -20);
				if (nx < -1) {
					nx = -1;
				} else if (nx > 65534) {
					nx = 65534;
				}

				if (nx == this.lastX * -1212387639 && -377215265 * this.lastY == ny) {
					fb.setMode(717454334);
					--count;
				} else {
					if (null == frame) {
						frame = this.createFrame((short) -10313);
						frame.buffer.writeByte(0, -878715379);
						offset = frame.buffer.position * -469647615;
						frame.buffer.position -= 755072510;
						avgValue = 0;
						count = 0;
					}

					int dx;
					int dy;
					int dt;
					if (-1L != this.lastPosition * -3290513238958061369L) {
						dx = nx - this.lastX * -1212387639;
						dy = ny - this.lastY * -377215265;
						dt = (int) ((fb.getTimestamp() - this.lastPosition * -3290513238958061369L) / 20L);
						avgValue = (int) ((long) avgValue + (fb.getTimestamp() - this.lastPosition * -3290513238958061369L) % 20L);
					} else {
						dx = nx;
						dy = ny;
						dt = Integer.MAX_VALUE;
					}

					this.lastX = nx * 457509753;
					this.lastY = ny * 1393628447;
					// Forms are tried from narrowest to widest, with the same ranges and byte
					// layouts as encodeUpdates.
					if (dt < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
						dx += 32;
						dy += 32;
						frame.buffer.writeShort((dx << 6) + (dt << 12) + dy, -240510473);
					} else if (dt < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
						dx += 128;
						dy += 128;
						frame.buffer.writeByte(128 + dt, -1860125433);
						frame.buffer.writeShort((dx << 8) + dy, -240510473);
					} else if (dt < 32) {
						frame.buffer.writeByte(192 + dt, 913351779);
						if (-1 != nx && -1 != ny) {
							frame.buffer.writeInt(nx | ny << 16, 1602964203);
						} else {
							frame.buffer.writeInt(Integer.MIN_VALUE, 852057078);
						}
					} else {
						frame.buffer.writeShort(('\ue000' | dt & 8191), -240510473);
						if (nx != -1 && -1 != ny) {
							frame.buffer.writeInt(nx | ny << 16, -365069523);
						} else {
							frame.buffer.writeInt(Integer.MIN_VALUE, -245889087);
						}
					}

					this.encodeSegment(frame.buffer, fb, -1899212304);
					this.lastPosition = fb.getTimestamp() * 3531095931051112695L;
					fb.setMode(643852578);
				}
			}

			if (null != frame) {
				frame.buffer.writeLength(frame.buffer.position * -469647615 - offset, 1831425909);
				int i = frame.buffer.position * -469647615;
				frame.buffer.position = offset * -377536255;
				frame.buffer.writeByte(avgValue / count, 1129590341);
				frame.buffer.writeByte(avgValue % count, -1848217074);
				frame.buffer.position = i * -377536255;
				client.io.send(frame, (byte) 63);
			}
		}

		this.flushBuffer(-1932219099);
	}

	/**
	 * Follows encodeFrameSparse step for step. Only the literal arguments passed to createFrame,
	 * computeLimit, setMode, the buffer writes, send and flushBuffer differ.
	 */
	void encodeFrameDense() {
		if (this.isVisible(-1347860597)) {
			OutgoingPacket frame = null;
			int offset = 0;
			int avgValue = 0;
			int count = 0;

			for (Iterator iter = this.buffers.iterator(); iter.hasNext(); ++count) {
				ScriptOpBase fb = (ScriptOpBase) iter.next();
				if (frame != null && frame.buffer.position * -469647615 - offset >= 252 - (6 + this.computeLimit(1804610487))) {
					break;
				}

				fb.unlink(1368578521);
				int ny = fb.decodeByte((byte) -54);
				if (ny < -1) {
					ny = -1;
				} else if (ny > 65534) {
					ny = 65534;
				}

				int nx = fb.encodeByte((byte) -30);
				if (nx < -1) {
					nx = -1;
				} else if (nx > 65534) {
					nx = 65534;
				}

				if (nx == this.lastX * -1212387639 && -377215265 * this.lastY == ny) {
					fb.setMode(1445298577);
					--count;
				} else {
					if (null == frame) {
						frame = this.createFrame((short) -11600);
						frame.buffer.writeByte(0, -1965999441);
						offset = frame.buffer.position * -469647615;
						frame.buffer.position -= 755072510;
						avgValue = 0;
						count = 0;
					}

					int dx;
					int dy;
					int dt;
					if (-1L != this.lastPosition * -3290513238958061369L) {
						dx = nx - this.lastX * -1212387639;
						dy = ny - this.lastY * -377215265;
						dt = (int) ((fb.getTimestamp() - this.lastPosition * -3290513238958061369L) / 20L);
						avgValue = (int) ((long) avgValue + (fb.getTimestamp() - this.lastPosition * -3290513238958061369L) % 20L);
					} else {
						dx = nx;
						dy = ny;
						dt = Integer.MAX_VALUE;
					}

					this.lastX = nx * 457509753;
					this.lastY = ny * 1393628447;
					if (dt < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
						dx += 32;
						dy += 32;
						frame.buffer.writeShort((dx << 6) + (dt << 12) + dy, -240510473);
					} else if (dt < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
						dx += 128;
						dy += 128;
						frame.buffer.writeByte(128 + dt, -383851979);
						frame.buffer.writeShort((dx << 8) + dy, -240510473);
					} else if (dt < 32) {
						frame.buffer.writeByte(192 + dt, -1871507843);
						if (-1 != nx && -1 != ny) {
							frame.buffer.writeInt(nx | ny << 16, -1526232661);
						} else {
							frame.buffer.writeInt(Integer.MIN_VALUE, -796922184);
						}
					} else {
						frame.buffer.writeShort(('\ue000' | dt & 8191), -240510473);
						if (nx != -1 && -1 != ny) {
							frame.buffer.writeInt(nx | ny << 16, -1085984261);
						} else {
							frame.buffer.writeInt(Integer.MIN_VALUE, 47849056);
						}
					}

					this.encodeSegment(frame.buffer, fb, -1899212304);
					this.lastPosition = fb.getTimestamp() * 3531095931051112695L;
					fb.setMode(-780920365);
				}
			}

			if (null != frame) {
				frame.buffer.writeLength(frame.buffer.position * -469647615 - offset, 1831425909);
				int i = frame.buffer.position * -469647615;
				frame.buffer.position = offset * -377536255;
				frame.buffer.writeByte(avgValue / count, 1186969013);
				frame.buffer.writeByte(avgValue % count, -1048165950);
				frame.buffer.position = i * -377536255;
				client.io.send(frame, (byte) -84);
			}
		}

		this.flushBuffer(490902799);
	}

	/**
	 * Follows encodeFrameSparse step for step. Only the literal arguments passed to the called
	 * methods differ.
	 */
	void encodeFrameFull() {
		if (this.isVisible(-1347860597)) {
			OutgoingPacket frame = null;
			int offset = 0;
			int avgValue = 0;
			int count = 0;

			for (Iterator iter = this.buffers.iterator(); iter.hasNext(); ++count) {
				ScriptOpBase fb = (ScriptOpBase) iter.next();
				if (frame != null && frame.buffer.position * -469647615 - offset >= 252 - (6 + this.computeLimit(1532866027))) {
					break;
				}

				fb.unlink(-703587654);
				int ny = fb.decodeByte((byte) -27);
				if (ny < -1) {
					ny = -1;
				} else if (ny > 65534) {
					ny = 65534;
				}

				int nx = fb.encodeByte((byte) -128);
				if (nx < -1) {
					nx = -1;
				} else if (nx > 65534) {
					nx = 65534;
				}

				if (nx == this.lastX * -1212387639 && -377215265 * this.lastY == ny) {
					fb.setMode(245029242);
					--count;
				} else {
					if (null == frame) {
						frame = this.createFrame((short) -11368);
						frame.buffer.writeByte(0, -614833146);
						offset = frame.buffer.position * -469647615;
						frame.buffer.position -= 755072510;
						avgValue = 0;
						count = 0;
					}

					int dx;
					int dy;
					int dt;
					if (-1L != this.lastPosition * -3290513238958061369L) {
						dx = nx - this.lastX * -1212387639;
						dy = ny - this.lastY * -377215265;
						dt = (int) ((fb.getTimestamp() - this.lastPosition * -3290513238958061369L) / 20L);
						avgValue = (int) ((long) avgValue + (fb.getTimestamp() - this.lastPosition * -3290513238958061369L) % 20L);
					} else {
						dx = nx;
						dy = ny;
						dt = Integer.MAX_VALUE;
					}

					this.lastX = nx * 457509753;
					this.lastY = ny * 1393628447;
					if (dt < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
						dx += 32;
						dy += 32;
						frame.buffer.writeShort((dx << 6) + (dt << 12) + dy, -240510473);
					} else if (dt < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
						dx += 128;
						dy += 128;
						frame.buffer.writeByte(128 + dt, 299795661);
						frame.buffer.writeShort((dx << 8) + dy, -240510473);
					} else if (dt < 32) {
						frame.buffer.writeByte(dt + 192, 594522652);
						if (-1 != nx && -1 != ny) {
							frame.buffer.writeInt(nx | ny << 16, 1530236413);
						} else {
							frame.buffer.writeInt(Integer.MIN_VALUE, -1340570182);
						}
					} else {
						frame.buffer.writeShort(('\ue000' | dt & 8191), -240510473);
						if (nx != -1 && -1 != ny) {
							frame.buffer.writeInt(nx | ny << 16, 1661506851);
						} else {
							frame.buffer.writeInt(Integer.MIN_VALUE, 1589473302);
						}
					}

					this.encodeSegment(frame.buffer, fb, -1899212304);
					this.lastPosition = fb.getTimestamp() * 3531095931051112695L;
					fb.setMode(725603933);
				}
			}

			if (null != frame) {
				frame.buffer.writeLength(frame.buffer.position * -469647615 - offset, 1831425909);
				int i = frame.buffer.position * -469647615;
				frame.buffer.position = offset * -377536255;
				frame.buffer.writeByte(avgValue / count, 226685989);
				frame.buffer.writeByte(avgValue % count, -488208776);
				frame.buffer.position = i * -377536255;
				client.io.send(frame, (byte) -43);
			}
		}

		this.flushBuffer(-318425272);
	}

	/**
	 * Same effect as resetState: clears the queue and restores the initial delta state.
	 */
	void resetPosition() {
		this.buffers.clear(263306938);
		this.pendingKey = -2939156393139157561L;
		this.lastPosition = -3531095931051112695L;
		this.lastX = -457509753;
		this.lastY = -1393628447;
	}

	void resetAverage() {
		this.buffers.clear(1060600506);
		this.pendingKey = -2939156393139157561L;
		this.lastPosition = -3531095931051112695L;
		this.lastX = -457509753;
		this.lastY = -1393628447;
	}

	void resetAxes() {
		this.buffers.clear(1175256640);
		this.pendingKey = -2939156393139157561L;
		this.lastPosition = -3531095931051112695L;
		this.lastX = -457509753;
		this.lastY = -1393628447;
	}

	abstract int getLength();

	/**
	 * Works like readCount without the reason argument. It returns the elapsed time since the
	 * previous recorded timestamp, capped at maxDelta, or maxDelta on the first call, and records
	 * fc's timestamp.
	 */
	int readDelta(ScriptOpBase fc, int maxDelta) {
		long dt;
		if (this.pendingKey * -4594409142802377719L == -1L) {
			dt = (long) maxDelta;
		} else {
			dt = fc.getTimestamp() - this.pendingKey * -4594409142802377719L;
			if (dt > (long) maxDelta) {
				dt = (long) maxDelta;
			}
		}

		this.pendingKey = fc.getTimestamp() * 2939156393139157561L;
		return (int) dt;
	}

	/**
	 * Line for line the same computation as readDelta.
	 */
	int readDeltaCopy(ScriptOpBase fc, int max) {
		long dt;
		if (this.pendingKey * -4594409142802377719L == -1L) {
			dt = (long) max;
		} else {
			dt = fc.getTimestamp() - this.pendingKey * -4594409142802377719L;
			if (dt > (long) max) {
				dt = (long) max;
			}
		}

		this.pendingKey = fc.getTimestamp() * 2939156393139157561L;
		return (int) dt;
	}

	/**
	 * Reads a widget id from the int stack and passes its looked-up entry, together with the
	 * cached entry indexed by the id's upper 16 bits, to ModelEncoder.encodeFrame.
	 */
	static final void executeWidgetOp(ScriptState state, byte reason) {
		try {
			int widgetId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The by-id form of SceneGrid.runQueuedAction's op (the only single-caller handler whose
			// check passes a byte guard of 71).
			ModelEncoder.encodeFrame(OpcodeMapper.getCachedEntry(widgetId, (short) -27869), ObjectRegistry.cachedEntries[widgetId >> 16], state,
					(byte) 71);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.ev(" + ')');
		}
	}

	/**
	 * Writes value as a length-prefixed field and returns the bytes written, counting the prefix.
	 * The byte array from encodeCp1252 is written with writeSmartUnsigned giving its length, and
	 * then the handler encodes those bytes straight into cbuf.data. Position is advanced by the
	 * count the handler returns, not by the input length.
	 */
	public static int writeString(ByteBuffer2 cbuf, String value, short version) {
		try {
			int offset = cbuf.position * -469647615;
			byte[] encA = RenderMode.encodeCp1252(value, -1112545197);
			cbuf.writeSmartUnsigned(encA.length, (short) 256);
			cbuf.position += BufferHelper.handler.encode(encA, 0, encA.length, cbuf.data,
					cbuf.position * -469647615, 1909762506) * -377536255;
			// The difference from the starting offset covers both the length prefix and the
			// encoded bytes, so an empty string returns only the prefix size.
			return cbuf.position * -469647615 - offset;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.k(" + ')');
		}
	}

	/**
	 * Processes every pending update node, then walks planes 0 through 3. Which per-plane sequence
	 * runs depends on client.varSourceMode.
	 */
	static final void flushPendingUpdates(int reason) {
		try {
			for (UpdateNode node = (UpdateNode) client.pendingUpdates.first(1949761842); null != node;
					node = (UpdateNode) client.pendingUpdates.next(1817862061)) {
				if (reason == 141482391) {
					while (true) {
					}
				}

				UpdateProcessor.process(node, -1038345837);
			}

			int firstPlane = 0;
			int lastPlane = 3;
			int i;
			// With a read-back of 0, each plane is only cleared. Otherwise each plane is prepared,
			// loaded and cleared, with beginPlanes before the loop and endPlanes after it. Both
			// branches end with finishPlanes.
			if (1530968027 * client.varSourceMode == 0) {
				for (i = firstPlane; i <= lastPlane; ++i) {
					if (reason == 141482391) {
						while (true) {
						}
					}

					client.clearPlane(i);
				}

				client.finishPlanes();
			} else {
				client.beginPlanes();

				for (i = firstPlane; i <= lastPlane; ++i) {
					if (reason == 141482391) {
						return;
					}

					client.prepareTile();
					client.loadPlane(i);
					client.clearPlane(i);
				}

				client.endPlanes();
				client.finishPlanes();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qm.hz(" + ')');
		}
	}
}
