package unnamed;

/**
 * <p>
 * A small job queue served by a background daemon worker thread.
 * </p>
 *
 * <p>
 * Read and write requests against a {@link Detector} are queued as
 * {@link ByteArrayHolder} entries and completed by the worker; lookups can reuse
 * the data of a queued write for the same key and source.
 * </p>
 *
 * <p>
 * The queue itself is a linked list guarded by its own monitor; the worker
 * thread waits on it for new entries.
 * </p>
 *
 * @see ByteArrayHolder
 * @see RingList
 * @see Detector
 */
public class AssetLoader implements Runnable {

	int pendingCount;

	RingList queue;

	boolean stopped;

	Thread worker;

	/**
	 * Queue a write of the given data under the given key.
	 */
	ByteArrayHolder queuePutRequest(int i, byte[] data, Detector source) {
		ByteArrayHolder loadTask = new ByteArrayHolder();
		loadTask.offset = 1755977306;
		// The key is stored multiplied by a constant and turned back into the int key by
		// multiplying with its partner constant wherever it is read, so both factors must change
		// together.
		loadTask.key2 = i * 1040335879513336121L;
		loadTask.data = data;
		loadTask.listener = source;
		loadTask.persistent = false;
		this.addToQueue(loadTask, (byte) 7);
		return loadTask;
	}

	/**
	 * Load the bytes for a given key, reusing the data of a queued write
	 * for the same key and source when one exists.
	 */
	ByteArrayHolder lookupOrLoad(int i, Detector source) {
		ByteArrayHolder loadObject = new ByteArrayHolder();
		loadObject.offset = -1269494995;

		synchronized (this.queue) {
			for (ByteArrayHolder object = (ByteArrayHolder) this.queue
					.headNode((short) -29869); object != null; object = (ByteArrayHolder) this.queue
					.nextNode(2147483647)) {
				// A queued write matches only when key, source identity and kind all agree; a
				// pending read for the same key is never reused, so the data returned here is the
				// bytes queued for writing, not what the source holds.
				if (i == object.key2 * 9043297622262265097L
						&& object.listener == source
						&& 2 == object.offset * 647920805) {
					// The queued write's array is shared rather than copied, so a change to it
					// before the worker writes it also changes what the write stores.
					loadObject.data = object.data;
					loadObject.loading = false;
					return loadObject;
				}
			}
		}

		// With no matching queued write this reads the source directly on the caller's thread
		// while the queue monitor is no longer held, and only this path marks the result as
		// loaded.
		loadObject.data = source.readRecord(i, -728922644);
		loadObject.loading = false;
		loadObject.persistent = true;
		return loadObject;
	}

	/**
	 * Stops the worker thread: sets the stop flag, wakes the worker and
	 * waits for it to finish.
	 */
	public void stopAndJoin(int dummy) {
		try {
			// The flag is set before the notify so a worker that wakes sees it and leaves its loop
			// instead of waiting again.
			this.stopped = true;

			synchronized (this.queue) {
				this.queue.notifyAll();
			}

			try {
				// join waits until the worker has finished its current request; an interrupt while
				// waiting is ignored, and the worker reference is then cleared, so a second call
				// would find no worker to join.
				this.worker.join();
			} catch (InterruptedException ignored) {
			}

			this.worker = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.r(" + ')');
		}
	}

	/**
	 * Worker loop: takes queued requests one at a time and performs the
	 * write or read on their source. Exceptions from the source are
	 * reported and the loop continues.
	 */
	@Override public void run() {
		try {
			while (!this.stopped) {
				ByteArrayHolder loadObject;

				synchronized (this.queue) {
					// The head is removed while the monitor is held, so a request goes to only one
					// thread even when this loop and processQueue run at once.
					loadObject = (ByteArrayHolder) this.queue.takeFirst(2089946135);

					if (loadObject == null) {
						try {
							// The wait is inside the monitor and followed by continue, so the stop
							// flag and the queue are checked again after every wakeup, including
							// spurious ones and the notifyAll sent by stop.
							this.queue.wait();
						} catch (InterruptedException ignored) {
						}
						continue;
					}

					// The pending count is adjusted by the same constant that enqueue adds,
					// keeping it in step with the number of queued entries.
					this.pendingCount -= 313174511;
				}

				// Source I/O runs outside the monitor so enqueuing threads and lookups are not
				// blocked while a write or read is in progress.
				try {
					if (2 == loadObject.offset * 647920805) {
						loadObject.listener.writeRecordFlagged(
								(int) (loadObject.key2 * 9043297622262265097L),
								loadObject.data, loadObject.data.length,
								(byte) 22);
					} else if (3 == loadObject.offset * 647920805) {
						loadObject.data = loadObject.listener.readRecord(
								(int) (9043297622262265097L
										* loadObject.key2), 1228319864);
					}
				} catch (Exception exception) {
					DefinitionLoader2.reportError(null, exception, -1792644942);
				}

				// Clearing active is the only completion signal for a queued request, set whether
				// the operation succeeded or failed.
				loadObject.loading = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.run(" + ')');
		}
	}

	/**
	 * Append a load request to the tail of the queue and wake the
	 * worker thread.
	 */
	void addToQueue(ByteArrayHolder loadObject, byte b) {
		try {
			synchronized (this.queue) {
				this.queue.appendNodeChecked(loadObject, 1673179879);
				this.pendingCount += 313174511;
				this.queue.notifyAll();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.b(" + ')');
		}
	}

	/**
	 * Queue a read of the given key from the given source.
	 */
	ByteArrayHolder readPrefetch(int i, Detector source, int guard) {
		try {
			ByteArrayHolder loadObject = new ByteArrayHolder();
			loadObject.offset = 486482311;
			loadObject.key2 = 1040335879513336121L * i;
			loadObject.listener = source;
			loadObject.persistent = false;
			this.addToQueue(loadObject, (byte) 14);
			return loadObject;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.d(" + ')');
		}
	}

	/**
	 * Load the bytes for a given key, reusing the data of a queued write
	 * for the same key and source when one exists.
	 */
	ByteArrayHolder read(int i, Detector source,
			int guard) {
		try {
			ByteArrayHolder loadObject = new ByteArrayHolder();
			loadObject.offset = -1269494995;

			synchronized (this.queue) {
				for (ByteArrayHolder object = (ByteArrayHolder) this.queue
						.headNode((short) -17147); object != null; object = (ByteArrayHolder) this.queue
						.nextNode(2147483647)) {
					if (guard <= 1118146987) {
						throw new IllegalStateException();
					}

					if (i == object.key2 * 9043297622262265097L) {
						if (guard <= 1118146987) {
							throw new IllegalStateException();
						}

						if (object.listener == source) {
							if (guard <= 1118146987) {
								while (true) {
								}
							}

							if (2 == object.offset * 647920805) {
								if (guard <= 1118146987) {
									throw new IllegalStateException();
								}

								loadObject.data = object.data;
								loadObject.loading = false;
								return loadObject;
							}
						}
					}
				}
			}

			loadObject.data = source.readRecord(i, 1982089369);
			loadObject.loading = false;
			loadObject.persistent = true;
			return loadObject;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.n(" + ')');
		}
	}

	/**
	 * Queue a write of the given data under the given key.
	 */
	ByteArrayHolder write(int i, byte[] data, Detector source,
			int guard) {
		try {
			ByteArrayHolder loadObject = new ByteArrayHolder();
			loadObject.offset = 1755977306;
			loadObject.key2 = i * 1040335879513336121L;
			loadObject.data = data;
			loadObject.listener = source;
			loadObject.persistent = false;
			this.addToQueue(loadObject, (byte) 8);
			return loadObject;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.k(" + ')');
		}
	}

	/**
	 * Construct the queue and start the worker thread at priority 1.
	 */
	public AssetLoader() {
		try {
			this.queue = new RingList();
			this.pendingCount = 0;
			this.stopped = false;
			this.worker = new Thread(this);
			// As a daemon the worker does not keep the process alive, and requests still queued at
			// exit are not completed.
			this.worker.setDaemon(true);
			this.worker.start();
			// The priority is set after start, so the worker may begin running briefly at the
			// default priority.
			this.worker.setPriority(1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.<init>(" + ')');
		}
	}

	/**
	 * Load the bytes for a given key, reusing the data of a queued write
	 * for the same key and source when one exists.
	 */
	ByteArrayHolder lookupOrFetch(int i, Detector source) {
		ByteArrayHolder loadObject = new ByteArrayHolder();
		loadObject.offset = -1269494995;

		synchronized (this.queue) {
			for (ByteArrayHolder object = (ByteArrayHolder) this.queue
					.headNode((short) -27589); object != null; object = (ByteArrayHolder) this.queue
					.nextNode(2147483647)) {
				if (i == object.key2 * 9043297622262265097L) {
					if (object.listener == source) {
						if (2 == object.offset * 647920805) {
							loadObject.data = object.data;
							loadObject.loading = false;
							return loadObject;
						}
					}
				}
			}
		}

		loadObject.data = source.readRecord(i, -436588949);
		loadObject.loading = false;
		loadObject.persistent = true;
		return loadObject;
	}

	ByteArrayHolder queueStoreRequest(int i, byte[] data, Detector source) {
		ByteArrayHolder loadTask = new ByteArrayHolder();
		loadTask.offset = 1755977306;
		loadTask.key2 = i * 1040335879513336121L;
		loadTask.data = data;
		loadTask.listener = source;
		loadTask.persistent = false;
		this.addToQueue(loadTask, (byte) -50);
		return loadTask;
	}

	ByteArrayHolder queueSendRequest(int i, byte[] data, Detector source) {
		ByteArrayHolder loadTask = new ByteArrayHolder();
		loadTask.offset = 1755977306;
		loadTask.key2 = i * 1040335879513336121L;
		loadTask.data = data;
		loadTask.listener = source;
		loadTask.persistent = false;
		this.addToQueue(loadTask, (byte) 97);
		return loadTask;
	}

	ByteArrayHolder queueSaveRequest(int i, byte[] data, Detector source) {
		ByteArrayHolder load = new ByteArrayHolder();
		load.offset = 1755977306;
		load.key2 = i * 1040335879513336121L;
		load.data = data;
		load.listener = source;
		load.persistent = false;
		this.addToQueue(load, (byte) -73);
		return load;
	}

	/**
	 * Same loop as {@link #run()}, run on the caller's thread.
	 */
	public void processQueue() {
		while (!this.stopped) {
			ByteArrayHolder loadObject;

			synchronized (this.queue) {
				loadObject = (ByteArrayHolder) this.queue.takeFirst(1652980196);

				if (loadObject == null) {
					try {
						this.queue.wait();
					} catch (InterruptedException ignored) {
					}
					continue;
				}

				this.pendingCount -= 313174511;
			}

			try {
				if (2 == loadObject.offset * 647920805) {
					loadObject.listener.writeRecordFlagged(
							(int) (loadObject.key2 * 9043297622262265097L),
							loadObject.data, loadObject.data.length, (byte) 28);
				} else if (3 == loadObject.offset * 647920805) {
					loadObject.data = loadObject.listener.readRecord(
							(int) (9043297622262265097L * loadObject.key2),
							1472750192);
				}
			} catch (Exception exception) {
				DefinitionLoader2.reportError(null, exception, -1837489701);
			}

			loadObject.loading = false;
		}
	}

	/**
	 * Queue a read of the given key from the given source.
	 */
	ByteArrayHolder queueReadRequest(int i, Detector source) {
		ByteArrayHolder loadTask = new ByteArrayHolder();
		loadTask.offset = 486482311;
		loadTask.key2 = 1040335879513336121L * i;
		loadTask.listener = source;
		loadTask.persistent = false;
		this.addToQueue(loadTask, (byte) -36);
		return loadTask;
	}

	ByteArrayHolder queueFetchRequest(int i, Detector source) {
		ByteArrayHolder loadTask = new ByteArrayHolder();
		loadTask.offset = 486482311;
		loadTask.key2 = 1040335879513336121L * i;
		loadTask.listener = source;
		loadTask.persistent = false;
		this.addToQueue(loadTask, (byte) -12);
		return loadTask;
	}

	ByteArrayHolder queueLoadRequest(int i, Detector source) {
		ByteArrayHolder loadTask = new ByteArrayHolder();
		loadTask.offset = 486482311;
		loadTask.key2 = 1040335879513336121L * i;
		loadTask.listener = source;
		loadTask.persistent = false;
		this.addToQueue(loadTask, (byte) -64);
		return loadTask;
	}

	ByteArrayHolder queueGetRequest(int i, Detector source) {
		ByteArrayHolder loadTask = new ByteArrayHolder();
		loadTask.offset = 486482311;
		loadTask.key2 = 1040335879513336121L * i;
		loadTask.listener = source;
		loadTask.persistent = false;
		this.addToQueue(loadTask, (byte) -51);
		return loadTask;
	}

	/**
	 * Append a load request to the tail of the queue and wake the
	 * worker thread.
	 */
	void enqueue(ByteArrayHolder request) {
		synchronized (this.queue) {
			this.queue.appendNodeChecked(request, 1673179879);
			this.pendingCount += 313174511;
			this.queue.notifyAll();
		}
	}

	/**
	 * Append a load request to the tail of the queue while holding the
	 * queue monitor, then wake the worker thread.
	 */
	void enqueueLocked(ByteArrayHolder request) {
		synchronized (this.queue) {
			this.queue.appendNodeChecked(request, 1673179879);
			this.pendingCount += 313174511;
			this.queue.notifyAll();
		}
	}

	/**
	 * Set the stopped flag, wake the worker thread and wait for it to end.
	 */
	public void stop() {
		this.stopped = true;

		synchronized (this.queue) {
			this.queue.notifyAll();
		}

		try {
			this.worker.join();
		} catch (InterruptedException ignored) {
		}

		this.worker = null;
	}

	/**
	 * Pushes a status flag and two strings onto the script stacks.
	 */
	static final void pushStatusValues(ScriptState script, int guard) {
		try {
			int[] intStack = script.intStack;
			// The int stack size is stored in encoded form; the index is the slot just below the
			// updated size.
			int intIndex = (script.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;

			if (client.statusFlag) {
				if (guard == -723806290) {
					return;
				}

				value = 1;
			} else {
				value = 0;
			}

			intStack[intIndex] = value;
			Object[] objectStack = script.objectStack;
			// Each object push first raises the encoded size and then writes to the new top slot,
			// so the two strings are pushed in order, primary before secondary.
			int objectIndex = (script.objectStackSize += 1599811297) * 800494881 - 1;
			String text;

			if (null == client.primaryText) {
				if (guard == -723806290) {
					while (true) {
					}
				}

				// A missing primary or secondary string is pushed as an empty string, so scripts
				// never receive null from here.
				text = "";
			} else {
				text = client.primaryText;
			}

			objectStack[objectIndex] = text;
			script.objectStack[(script.objectStackSize += 1599811297) * 800494881
					- 1] = null == client.secondaryText ? "" : client.secondaryText;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.vt(" + ')');
		}
	}

	/**
	 * Pops an interface value from the script stack, applies it and
	 * refreshes the session.
	 */
	static final void resetInterfaceState(ScriptState script,
			byte dummy) {
		try {
			// The pop lowers the encoded size first and reads the slot at the new size, which is
			// the old top.
			int iface = script.intStack[(script.intStackSize -= -1803142971) * 1830323725];
			ClientRuntime.sessionManager
					.apply(ClientRuntime.sessionManager.target, iface,
							1174718650);
			client.session.refresh(1891942772);
			Alignment.sendClientPing((byte) -60);
			// The pending update flag is cleared only after the session refresh and preferences save
			// have run.
			client.updatePending = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.ajf(" + ')');
		}
	}

	/**
	 * Pops a slot index and pushes the name of that entry, or an empty
	 * string when there is no list or the index is out of range.
	 */
	static final void pushSelectedName(ScriptState script, byte guard) {
		try {
			int selectedItemSlot = script.intStack[(script.intStackSize -= -1803142971) * 1830323725];

			// Only the upper bound of the slot is checked; a negative slot is not handled by this
			// check.
			if (null != client.activeList
					&& selectedItemSlot < SceneGrid.skipCount * 34170359) {
				if (guard <= 0) {
					while (true) {
					}
				}

				script.objectStack[(script.objectStackSize += 1599811297) * 800494881
						- 1] = PaletteRenderer.renderers[selectedItemSlot].name;
			} else {
				script.objectStack[(script.objectStackSize += 1599811297) * 800494881 - 1] = "";
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.xv(" + ')');
		}
	}

	/**
	 * Returns true when the definition for the given player has no
	 * transform entry, or the linked entry has no key or is satisfied.
	 */
	static boolean checkRequirement(Drawable selectedItem, byte guard) {
		try {
			LocDefinition local =
					client.worldView
							.getDefinitionCache(-2040586412)
							.getDefinitionChecked(selectedItem.getId(-2041174573),
									-1690422991);

			// A transform id of -1 means there is no transform, so the requirement counts as met.
			if (local.modelIndex * 516340991 == -1) {
				if (guard >= 1) {
					while (true) {
					}
				}

				return true;
			}

			ValueEntry active = ArraySorter.activeWl
					.getEntry(516340991 * local.modelIndex, (byte) -66);

			// A linked entry whose model id decodes to -1 also counts as met without consulting
			// isAvailable.
			if (-1 == active.modelId * 2083902313) {
				return true;
			}

			return active.isAvailable(302040200);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.o(" + ')');
		}
	}

	static Limits[] getModes(int dummy) {
		try {
			return new Limits[] { Limits.SMALL, Limits.MEDIUM, Limits.LARGE };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.n(" + ')');
		}
	}

	/**
	 * Blends mainColour over accentColour using the alpha in the top byte
	 * of mainColour.
	 */
	public static int blendColours(int accentColour, int mainColour, int dummy) {
		try {
			// The top byte of mainColour is its weight, 0..255; accentColour gets the remaining
			// 255 - alpha, so alpha 255 gives mainColour's channels scaled by 255/256 and alpha 0
			// gives accentColour's.
			int alpha = mainColour >>> 24;
			int alphaOpposite = 255 - alpha;
			// Red and blue are masked together with 0xff00ff and scaled in one multiply; green is
			// scaled alone. Each product is masked back to its own byte before the shift by 8, so
			// no channel carries into its neighbour. Example: alpha 0x80 over green 0x00ff00 gives
			// green 0x7f.
			return (((accentColour & 0xff00ff) * alphaOpposite & ~0xff00ff
					| (accentColour & 0xff00) * alphaOpposite & 0xff0000) >>> 8)
					+ (((mainColour & 0xff00ff) * alpha & ~0xff00ff
							| alpha * (mainColour & 0xff00) & 0xff0000) >>> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.o(" + ')');
		}
	}

	/**
	 * Loads the session's media once; later calls do nothing.
	 */
	public static void loadStaticMedia(int guard) {
		try {
			// The loaded flag makes this run once; it is set only after both loads finish, so if a
			// load throws, the next call tries again.
			if (LoaderFlags.loaded) {
				if (guard == -583129981) {
					throw new IllegalStateException();
				}

				return;
			}

			// guess: CacheUtil.load is TileLocator.releaseTileEntities, as in ViewportUtil.loadSprites (this method's twin)
			TileLocator.releaseTileEntities(client.session.getMediaSet((byte) 63).primary, 899693971);

			// The secondary media set is optional and is loaded only when present.
			if (client.session.getMediaSet((byte) -68).secondary != null) {
				if (guard == -583129981) {
					while (true) {
					}
				}

				TileLocator
						.releaseTileEntities(client.session.getMediaSet((byte) 62).secondary,
								899693971);
			}

			LoaderFlags.loaded = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"li.n(" + ')');
		}
	}

}
