/*
 * Drives a one-dimensional position toward a target with a fixed acceleration, deciding each tick
 * whether to speed up, coast or brake so it stops on the target. The fields are stored scaled:
 * position is written with -1246385033 and read with 1499852103, and velocity is written with
 * -2061893005 and read with 2083746491, so new code must keep those pairs. advance, stepTowards
 * and advanceGuarded run the same per-tick algorithm. The reset methods zero velocity, and the
 * normalize methods wrap position to 0..16383. The static helpers move values between ScriptState
 * stacks, config options, script arrays and an outgoing packet queue.
 */
package unnamed;

// Position with a velocity that accelerates toward a target and brakes in
// time to stop on it; positions are wrapped to 14 bits.
public class MovementTracker {

	public int position;
	int velocity;
	public static SoundBank sharedState;
	static int tickCount;

	/**
	 * Same 14-bit wrap as normalize; the guard is ignored.
	 */
	public void refresh(byte guard) {
		position = -1246385033 * (position * 1499852103 & 0x3fff);
	}

	public void setPosition(int pos) {
		position = -1246385033 * pos;
		velocity = 0;
	}

	public void setPositionAndReset(int pos, int ignored) {
		try {
			position = -1246385033 * pos;
			velocity = 0;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.k()");
		}
	}

	/**
	 * Masks only the value read, so a stored 16390 reads as 6 while the field keeps 16390.
	 */
	public int getPosition(int unused) {
		try {
			return 1499852103 * position & 0x3fff;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.d()");
		}
	}

	/**
	 * Each call is one tick, and braking distance is v*v/(2*step), so step must be nonzero once
	 * velocity is. When stationary within one step of the target, it snaps there and returns
	 * false. When moving toward a target whose stopping point is still short, it accelerates by
	 * step, clamps to cap (0 means no cap), and keeps the old speed if the new braking distance
	 * would pass the target. Otherwise it brakes by step, stopping at 0.
	 */
	public boolean advance(int target, int step, int cap) {
		int startVelocity = 2083746491 * velocity;
		if (1499852103 * position == target && 2083746491 * velocity == 0) {
			return false;
		}
		boolean moving;
		if (velocity * 2083746491 == 0) {
			if (target > position * 1499852103
					&& target <= step + position * 1499852103
					|| target < 1499852103 * position
					&& target >= 1499852103 * position - step) {
				position = target * -1246385033;
				return false;
			}
			moving = true;
		} else if (2083746491 * velocity > 0
				&& target > position * 1499852103) {
			int brake = velocity * 2083746491 * (2083746491 * velocity)
					/ (2 * step);
			int landing = position * 1499852103 + brake;
			// A landing behind the current position can only come from a negative brake, and it
			// counts as no room to accelerate.
			if (landing < target && landing >= position * 1499852103) {
				moving = true;
			} else {
				moving = false;
			}
		} else if (2083746491 * velocity < 0
				&& target < position * 1499852103) {
			int brake = 2083746491 * velocity * (velocity * 2083746491)
					/ (step * 2);
			int landing = 1499852103 * position - brake;
			if (landing > target && landing <= 1499852103 * position) {
				moving = true;
			} else {
				moving = false;
			}
		} else {
			moving = false;
		}
		// From position 0, velocity 0, target 100, step 10 and cap 0: velocity becomes 10, and its
		// braking distance of 5 does not pass 100. Position then advances by (10 + 0) >> 1 = 5,
		// and the call returns true.
		if (moving) {
			if (target > position * 1499852103) {
				velocity += step * -2061893005;
				if (0 != cap && velocity * 2083746491 > cap) {
					velocity = cap * -2061893005;
				}
			} else {
				velocity -= step * -2061893005;
				if (0 != cap && 2083746491 * velocity < -cap) {
					velocity = -cap * -2061893005;
				}
			}
			// Coasting example: with position 90, velocity 10, target 100 and step 10, a new
			// velocity of 20 would brake over 20 and reach 110. Velocity therefore stays 10, and
			// position moves to 100.
			if (2083746491 * velocity != startVelocity) {
				int brake = 2083746491 * velocity
						* (velocity * 2083746491) / (2 * step);
				if (target > 1499852103 * position) {
					if (position * 1499852103 + brake > target) {
						velocity = -2061893005 * startVelocity;
					}
				} else if (target < position * 1499852103
						&& position * 1499852103 - brake < target) {
					velocity = startVelocity * -2061893005;
				}
			}
		} else if (velocity * 2083746491 > 0) {
			velocity -= -2061893005 * step;
			if (2083746491 * velocity < 0) {
				velocity = 0;
			}
		} else {
			velocity += step * -2061893005;
			if (2083746491 * velocity > 0) {
				velocity = 0;
			}
		}
		// Averaging the old and new velocity moves position along a trapezoid. Position is not
		// wrapped here; the masked getters and normalize apply the 14-bit range.
		position += (velocity * 2083746491 + startVelocity >> 1)
				* -1246385033;
		return moving;
	}

	/**
	 * Same algorithm and results as advance.
	 */
	public boolean stepTowards(int target, int step, int cap) {
		int startVelocity = 2083746491 * velocity;
		if (1499852103 * position == target && 2083746491 * velocity == 0) {
			return false;
		}
		boolean moving;
		if (velocity * 2083746491 == 0) {
			if (target > position * 1499852103
					&& target <= step + position * 1499852103
					|| target < 1499852103 * position
					&& target >= 1499852103 * position - step) {
				position = target * -1246385033;
				return false;
			}
			moving = true;
		} else if (2083746491 * velocity > 0
				&& target > position * 1499852103) {
			int brake = velocity * 2083746491 * (2083746491 * velocity)
					/ (2 * step);
			int landing = position * 1499852103 + brake;
			if (landing < target && landing >= position * 1499852103) {
				moving = true;
			} else {
				moving = false;
			}
		} else if (2083746491 * velocity < 0
				&& target < position * 1499852103) {
			int brake = 2083746491 * velocity * (velocity * 2083746491)
					/ (step * 2);
			int landing = 1499852103 * position - brake;
			if (landing > target && landing <= 1499852103 * position) {
				moving = true;
			} else {
				moving = false;
			}
		} else {
			moving = false;
		}
		if (moving) {
			if (target > position * 1499852103) {
				velocity += step * -2061893005;
				if (0 != cap && velocity * 2083746491 > cap) {
					velocity = cap * -2061893005;
				}
			} else {
				velocity -= step * -2061893005;
				if (0 != cap && 2083746491 * velocity < -cap) {
					velocity = -cap * -2061893005;
				}
			}
			if (2083746491 * velocity != startVelocity) {
				int brake = 2083746491 * velocity
						* (velocity * 2083746491) / (2 * step);
				if (target > 1499852103 * position) {
					if (position * 1499852103 + brake > target) {
						velocity = -2061893005 * startVelocity;
					}
				} else if (target < position * 1499852103
						&& position * 1499852103 - brake < target) {
					velocity = startVelocity * -2061893005;
				}
			}
		} else if (velocity * 2083746491 > 0) {
			velocity -= -2061893005 * step;
			if (2083746491 * velocity < 0) {
				velocity = 0;
			}
		} else {
			velocity += step * -2061893005;
			if (2083746491 * velocity > 0) {
				velocity = 0;
			}
		}
		position += (velocity * 2083746491 + startVelocity >> 1)
				* -1246385033;
		return moving;
	}

	/**
	 * Like setPosition and jumpTo, stores pos unwrapped and stops all motion.
	 */
	public void resetTo(int pos) {
		position = -1246385033 * pos;
		velocity = 0;
	}

	/**
	 * Same tick as advance, with guard required to equal 320836858.
	 */
	public boolean advanceGuarded(int target, int step, int cap, int guard) {
		try {
			int startVelocity = 2083746491 * velocity;
			if (1499852103 * position == target) {
				if (guard != 320836858) {
					throw new IllegalStateException();
				}
				if (2083746491 * velocity == 0) {
					return false;
				}
			}
			boolean moving;
			if (velocity * 2083746491 == 0) {
				if (guard != 320836858) {
					while (true) {
					}
				}
				if (target > position * 1499852103) {
					if (guard != 320836858) {
						while (true) {
						}
					}
					if (target <= step + position * 1499852103) {
						position = target * -1246385033;
						return false;
					}
					if (guard != 320836858) {
						throw new IllegalStateException();
					}
				}
				if (target < 1499852103 * position) {
					if (guard != 320836858) {
						throw new IllegalStateException();
					}
					if (target >= 1499852103 * position - step) {
						if (guard != 320836858) {
							throw new IllegalStateException();
						}
						position = target * -1246385033;
						return false;
					}
				}
				moving = true;
			} else if (2083746491 * velocity > 0) {
				if (guard != 320836858) {
					while (true) {
					}
				}
				if (target > position * 1499852103) {
					int brake = velocity * 2083746491 * (2083746491 * velocity)
							/ (2 * step);
					int landing = position * 1499852103 + brake;
					if (landing < target) {
						if (guard != 320836858) {
							throw new IllegalStateException();
						}
						if (landing >= position * 1499852103) {
							moving = true;
						} else {
							if (guard != 320836858) {
								throw new IllegalStateException();
							}
							moving = false;
						}
					} else {
						moving = false;
					}
				} else {
					moving = false;
				}
			} else if (2083746491 * velocity < 0) {
				if (guard != 320836858) {
					while (true) {
					}
				}
				if (target < position * 1499852103) {
					if (guard != 320836858) {
						throw new IllegalStateException();
					}
					int brake = 2083746491 * velocity * (velocity * 2083746491)
							/ (step * 2);
					int landing = 1499852103 * position - brake;
					if (landing > target) {
						if (guard != 320836858) {
							while (true) {
							}
						}
						if (landing <= 1499852103 * position) {
							moving = true;
						} else {
							if (guard != 320836858) {
								while (true) {
								}
							}
							moving = false;
						}
					} else {
						moving = false;
					}
				} else {
					moving = false;
				}
			} else {
				moving = false;
			}
			if (moving) {
				if (target > position * 1499852103) {
					if (guard != 320836858) {
						throw new IllegalStateException();
					}
					velocity += step * -2061893005;
					if (0 != cap && velocity * 2083746491 > cap) {
						if (guard != 320836858) {
							throw new IllegalStateException();
						}
						velocity = cap * -2061893005;
					}
				} else {
					velocity -= step * -2061893005;
					if (0 != cap && 2083746491 * velocity < -cap) {
						if (guard != 320836858) {
							throw new IllegalStateException();
						}
						velocity = -cap * -2061893005;
					}
				}
				if (2083746491 * velocity != startVelocity) {
					if (guard != 320836858) {
						throw new IllegalStateException();
					}
					int brake = 2083746491 * velocity
							* (velocity * 2083746491) / (2 * step);
					if (target > 1499852103 * position) {
						if (guard != 320836858) {
							throw new IllegalStateException();
						}
						if (position * 1499852103 + brake > target) {
							if (guard != 320836858) {
								throw new IllegalStateException();
							}
							velocity = -2061893005 * startVelocity;
						}
					} else if (target < position * 1499852103) {
						if (guard != 320836858) {
							while (true) {
							}
						}
						if (position * 1499852103 - brake < target) {
							if (guard != 320836858) {
								throw new IllegalStateException();
							}
							velocity = startVelocity * -2061893005;
						}
					}
				}
			} else if (velocity * 2083746491 > 0) {
				if (guard != 320836858) {
					throw new IllegalStateException();
				}
				velocity -= -2061893005 * step;
				if (2083746491 * velocity < 0) {
					if (guard != 320836858) {
						throw new IllegalStateException();
					}
					velocity = 0;
				}
			} else {
				velocity += step * -2061893005;
				if (2083746491 * velocity > 0) {
					velocity = 0;
				}
			}
			position += (velocity * 2083746491 + startVelocity >> 1)
					* -1246385033;
			return moving;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.n()");
		}
	}

	public void jumpTo(int pos) {
		position = -1246385033 * pos;
		velocity = 0;
	}

	/**
	 * Each of these three getters returns the same 14-bit view as getPosition.
	 */
	public int onCancel() {
		return 1499852103 * position & 0x3fff;
	}

	public int readOffset() {
		return 1499852103 * position & 0x3fff;
	}

	public int getValue(int guard) {
		return 1499852103 * position & 0x3fff;
	}

	/**
	 * Wraps the stored field itself, so 16385 becomes 1 and later unmasked comparisons in advance
	 * see the wrapped value.
	 */
	public void normalize() {
		position = -1246385033 * (position * 1499852103 & 0x3fff);
	}

	public void normalizeChecked(byte flag) {
		try {
			position = -1246385033 * (position * 1499852103 & 0x3fff);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.b()");
		}
	}

	/**
	 * labelLength is kept in step with loopStart and stored as the length times -1063863971. A
	 * null label throws NullPointerException, which is rethrown wrapped.
	 */
	public static void setLabel(String label, int i) {
		try {
			ScriptRunner.loopStart = label;
			ScriptRunner.labelLength = ScriptRunner.loopStart.length()
					* -1063863971;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.s()");
		}
	}

	static final void sendRequest(ScriptState script, int token) {
		try {
			// The int taken from the stack is written into a kind70 packet built with the
			// connection's cipher, and the packet is then queued on that same connection.
			int id = script.intStack[(script.intStackSize -= -1803142971)
					* 1830323725];
			ConnectionManager connection = StateHolder
					.selectPanel(119291304);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(
					ValueKind.kind70, connection.cipher, 957323400);
			packet.buffer.writeInt(id, 1108898847);
			connection.enqueueBuffer(packet, (byte) 28);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.acd()");
		}
	}

	static final void pushArrayLength(ScriptState script, int token) {
		try {
			// Takes an array id from the stack and pushes half that script array's length, so 10
			// elements push 5. An id outside scriptArrays throws ArrayIndexOutOfBoundsException,
			// rethrown through ErrorHandler.wrap.
			int length = client.scriptArrays[script.intStack[(script.intStackSize -= -1803142971)
					* 1830323725]].length >> 1;
			script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = length;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.afv()");
		}
	}

	static final void toggleInterface(ScriptState script, byte mode) {
		try {
			Config config = ClientRuntime.sessionManager;
			ToggleSetting toggle = ClientRuntime.sessionManager.magicPanel;
			int state;
			// Any nonzero stack value sets the magic panel option to 1; only 0 sets it to 0.
			if (script.intStack[(script.intStackSize -= -1803142971)
					* 1830323725] != 0) {
				if (mode != 1) {
					throw new IllegalStateException();
				}
				state = 1;
			} else {
				state = 0;
			}
			// The option is set before the ping and the refresh, so the map area sees the
			// new value.
			config.setOption(toggle, state, 2110719092);
			Alignment.sendClientPing((byte) 23);
			client.worldView.refresh(175620251);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.aks()");
		}
	}

	static final void pushCounter(ScriptState script, int token) {
		try {
			// Pushes LoginController.clientSetting multiplied by 711325577, leaving the field
			// itself unchanged.
			script.intStack[(script.intStackSize -= 1803142971) * 1830323725
					- 1] = LoginController.clientSetting * 711325577;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "g.ais()");
		}
	}
}
