/*
 * Keeps a master index fetched through a cache provider and hands out one ArchiveLoader per index
 * record. The constructor requests the index slice unless the provider's urgent queue is full, and
 * loadIndex retries that request and waits for the slice to finish. loadIndex then checks the
 * trailing block against a digest of the data, keeps the buffer, and creates or refreshes the
 * entries array. The entry accessors read a record's crc, revision and 64-byte digest from that
 * buffer and cache the loader, so loadIndex must have returned true first. The class also carries
 * unrelated static script and settings helpers.
 */
package unnamed;

import java.math.BigInteger;

public class ArchiveIndex3 {
	public static ObjectDefinitionCache sharedCache;
	public static IndexedCache type8Archive;
	public static IndexedCache type16Archive;
	static int sequence;
	/**
	 * Assigned only after loadIndex has checked every compared byte; non-null means the record
	 * positions can be read by the accessors.
	 */
	ByteBuffer2 indexBuffer;
	/**
	 * One slot per index record, sized from the record count on the first successful load; a slot
	 * stays null until an accessor builds its loader.
	 */
	ArchiveLoader[] entries;
	/**
	 * The block is decrypted only when both the exponent and the modulus are set; with no exponent
	 * the raw bytes are compared directly.
	 */
	BigInteger rsaExponent;
	BigInteger rsaModulus;
	AssetLoader indexSource;
	/**
	 * Holds the pending or finished index slice; it is null when the constructor skipped the
	 * request because the urgent queue was full.
	 */
	BufferSlice indexFile;
	AbstractQueue cacheProvider;

	/**
	 * Every entry requests its deferred groups before any entry works through its prefetch queue.
	 * Merging the two loops would change that order. A null array returns at once and null slots
	 * are skipped.
	 */
	public void releaseEntries() {
		if (this.entries == null) {
			return;
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (null != this.entries[i]) {
				this.entries[i].requestPending((short) 255);
			}
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (null != this.entries[i]) {
				this.entries[i].processPendingLimited(-1147136667);
			}
		}

	}

	/**
	 * Uses the same two-pass order as releaseEntries: requests on every entry first, then the
	 * prefetch queues.
	 */
	public void flushEntries() {
		if (this.entries == null) {
			return;
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (this.entries[i] != null) {
				this.entries[i].requestPending((short) 255);
			}
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (this.entries[i] != null) {
				this.entries[i].processPendingLimited(518222635);
			}
		}

	}

	/**
	 * Returns true once the index is ready and false when it must be called again, either because
	 * no request could be queued or because the slice is still loading. A wrong block size or
	 * digest throws. An index that is already loaded returns true without fetching again.
	 */
	public boolean loadIndex(int i) {
		try {
			if (null != this.indexBuffer) {
				if (i != -469647615) {
					while (true) {
					}
				}
				return true;
			} else if (null == this.indexFile) {
				if (i != -469647615) {
					while (true) {
					}
				}
				// No request is made while the urgent queue is full; indexFile stays null so the
				// next call tries again.
				if (this.cacheProvider.isUrgentQueueFull((byte) 62)) {
					if (i != -469647615) {
						while (true) {
						}
					}
					return false;
				}

				this.indexFile = this.cacheProvider.request(255, 255, (byte) 0, true, -2005633603);
			}

			// A slice still loading yields false and stays in indexFile for the next call.
			if (this.indexFile.loading) {
				if (i != -469647615) {
					while (true) {
					}
				}
				return false;
			} else {
				ByteBuffer2 identity = new ByteBuffer2(this.indexFile.getPacketBytes((byte) -51));
				identity.position = -1887681275;
				// The count byte is followed by one fixed-size record per entry, and skipping past
				// all records puts the position at the start of the signed block.
				int entryCount = identity.readUnsignedByte((byte) 35);
				identity.position += -1412806584 * entryCount;
				// The block runs from the end of the records to the end of the data, so its length
				// is whatever remains after the position.
				byte[] encrypted = new byte[identity.data.length - -469647615 * identity.position];
				identity.readBytes(encrypted, 0, encrypted.length, -1855127526);
				// the trailing block is decrypted with the RSA key when both parts of it are set
				byte[] decrypted;
				if (this.rsaExponent != null) {
					if (i != -469647615) {
						throw new IllegalStateException();
					}
					if (null != this.rsaModulus) {
						// BigInteger reads the bytes as a signed big-endian number, and modPow
						// with the exponent and modulus produces the bytes checked below.
						decrypted = new BigInteger(encrypted).modPow(this.rsaExponent, this.rsaModulus).toByteArray();
					} else {
						if (i != -469647615) {
							while (true) {
							}
						}
						decrypted = encrypted;
					}
				} else {
					decrypted = encrypted;
				}

				// Exactly 65 bytes are accepted: a first byte that is not compared, then 64 bytes
				// matched against the digest.
				if (65 != decrypted.length) {
					if (i != -469647615) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				} else {
					// the decrypted block must match the digest of the index data
					byte[] hash = PositionKey.digestBytes(identity.data, 5, -469647615 * identity.position - encrypted.length - 5, -478015506);

					// Each digest byte is compared with the block byte one place later, so hash[0]
					// is checked against decrypted[1].
					for (int index = 0; index < 64; index++) {
						if (i != -469647615) {
							throw new IllegalStateException();
						}
						if (decrypted[index + 1] != hash[index]) {
							if (i != -469647615) {
								throw new IllegalStateException();
							}
							throw new RuntimeException();
						}
					}

					// Any mismatch throws before this line, so a bad block leaves indexBuffer null
					// and the next call checks the same slice again.
					this.indexBuffer = identity;
					if (this.entries == null) {
						if (i != -469647615) {
							while (true) {
							}
						}
						// On the first load the array length equals the record count byte.
						this.entries = new ArchiveLoader[entryCount];
					} else {
						// On a reload the array keeps its old length, and each loader that already
						// exists is reset to its record's new crc, digest and revision.
						for (int index = 0; index < this.entries.length; index++) {
							if (i != -469647615) {
								throw new IllegalStateException();
							}
							if (this.entries[index] != null) {
								this.indexBuffer.position = 2029749766 + -1412806584 * index;
								// The crc, revision and digest are read in record order, the same
								// order the accessors use.
								int crc = this.indexBuffer.readInt((short) 5890);
								int revision = this.indexBuffer.readInt((short) 5890);
								byte[] digest = new byte[64];
								this.indexBuffer.readBytes(digest, 0, 64, -1386362323);
								this.entries[index].setArchive(crc, digest, revision, -690639416);
							} else if (i != -469647615) {
								throw new IllegalStateException();
							}
						}
					}

					return true;
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown wrapped together with a tag for this method.
			throw ExceptionWrapper.wrapException(e, "lo.n(" + ')');
		}
	}

	/**
	 * Returns the cached loader for index i or builds one from record i. It throws when the index
	 * is not loaded or when i is outside 0 to entries.length - 1. The detectors and flag are used
	 * only when a loader is created, so a cached loader comes back unchanged even if they differ.
	 */
	ArchiveLoader fetchEntry(int i, Detector constDetector, Detector prerequisiteDetector, boolean bool) {
		if (this.indexBuffer == null) {
			throw new RuntimeException();
		} else if (i >= 0 && i < this.entries.length) {
			if (null != this.entries[i]) {
				return this.entries[i];
			} else {
				this.indexBuffer.position = -1412806584 * i + 2029749766;
				int crc = this.indexBuffer.readInt((short) 5890);
				int revision = this.indexBuffer.readInt((short) 5890);
				byte[] digest = new byte[64];
				this.indexBuffer.readBytes(digest, 0, 64, -1192947420);
				// The new loader shares this index's cache provider and index source.
				ArchiveLoader loader = new ArchiveLoader(i, constDetector, prerequisiteDetector, this.cacheProvider, this.indexSource, crc, digest, revision, bool);
				this.entries[i] = loader;
				return loader;
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Does the same lookup and lazy creation as fetchEntry.
	 */
	ArchiveLoader resolveEntry(int i, Detector constDetector, Detector prerequisiteDetector, boolean bool) {
		if (this.indexBuffer == null) {
			throw new RuntimeException();
		} else if (i >= 0 && i < this.entries.length) {
			if (null != this.entries[i]) {
				return this.entries[i];
			} else {
				this.indexBuffer.position = -1412806584 * i + 2029749766;
				int crc = this.indexBuffer.readInt((short) 5890);
				int revision = this.indexBuffer.readInt((short) 5890);
				byte[] digest = new byte[64];
				this.indexBuffer.readBytes(digest, 0, 64, -2055823618);
				ArchiveLoader loader = new ArchiveLoader(i, constDetector, prerequisiteDetector, this.cacheProvider, this.indexSource, crc, digest, revision, bool);
				this.entries[i] = loader;
				return loader;
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Does the same lookup as fetchEntry, but each failure is rethrown wrapped with a tag for this
	 * method.
	 */
	ArchiveLoader getOrCreateEntry(int i, Detector constDetector, Detector prerequisiteDetector, boolean bool, byte check) {
		try {
			if (null == this.indexBuffer) {
				if (check != 3) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			} else if (i >= 0 && i < this.entries.length) {
				if (null != this.entries[i]) {
					if (check != 3) {
						while (true) {
						}
					}
					return this.entries[i];
				} else {
					this.indexBuffer.position = -1412806584 * i + 2029749766;
					int crc = this.indexBuffer.readInt((short) 5890);
					int revision = this.indexBuffer.readInt((short) 5890);
					byte[] digest = new byte[64];
					this.indexBuffer.readBytes(digest, 0, 64, -2047696488);
					ArchiveLoader loader = new ArchiveLoader(i, constDetector, prerequisiteDetector, this.cacheProvider, this.indexSource, crc, digest, revision, bool);
					this.entries[i] = loader;
					return loader;
				}
			} else {
				if (i >= 0 && check != 3) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.d(" + ')');
		}
	}

	/**
	 * Delegates to getOrCreateEntry and fixes the loader-creation flag to true.
	 */
	public ArchiveLoader acquireEntry(int i, Detector detector, Detector prerequisiteDetector, byte code) {
		try {
			return this.getOrCreateEntry(i, detector, prerequisiteDetector, true, (byte) 3);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.k(" + ')');
		}
	}

	public ArchiveIndex3(AbstractQueue cacheProvider, AssetLoader indexSource, BigInteger rsaExponent, BigInteger rsaModulus) {
		try {
			this.cacheProvider = cacheProvider;
			this.indexSource = indexSource;
			this.rsaExponent = rsaExponent;
			this.rsaModulus = rsaModulus;
			// The request is sent right away only if the urgent queue has room; otherwise
			// loadIndex makes it on a later call.
			if (!this.cacheProvider.isUrgentQueueFull((byte) -65)) {
				this.indexFile = this.cacheProvider.request(255, 255, (byte) 0, true, -2005633603);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.<init>(" + ')');
		}
	}

	/**
	 * Uses the same two-pass order as releaseEntries and differs only in the value passed to
	 * processPendingLimited.
	 */
	public void refreshEntries() {
		if (null == this.entries) {
			return;
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (null != this.entries[i]) {
				this.entries[i].requestPending((short) 255);
			}
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (this.entries[i] != null) {
				this.entries[i].processPendingLimited(-1341772842);
			}
		}

	}

	/**
	 * Uses the same two-pass order as releaseEntries.
	 */
	public void flushEntriesChecked(int i) {
		try {
			if (this.entries == null) {
				return;
			}

			for (int index = 0; index < this.entries.length; index++) {
				if (i <= -1668105759) {
					while (true) {
					}
				}
				if (null != this.entries[index]) {
					if (i <= -1668105759) {
						throw new IllegalStateException();
					}
					this.entries[index].requestPending((short) 255);
				}
			}

			for (int index = 0; index < this.entries.length; index++) {
				if (i <= -1668105759) {
					throw new IllegalStateException();
				}
				if (null != this.entries[index]) {
					if (i <= -1668105759) {
						throw new IllegalStateException();
					}
					this.entries[index].processPendingLimited(-2069491050);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.b(" + ')');
		}
	}

	/**
	 * Uses the same two-pass order as releaseEntries and differs only in the value passed to
	 * processPendingLimited.
	 */
	public void resetEntries() {
		if (null == this.entries) {
			return;
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (this.entries[i] != null) {
				this.entries[i].requestPending((short) 255);
			}
		}

		for (int i = 0; i < this.entries.length; i++) {
			if (null != this.entries[i]) {
				this.entries[i].processPendingLimited(-1379872018);
			}
		}

	}

	/**
	 * Drops the widget's option-name list by setting it to null.
	 */
	static final void clearSlot(WidgetNode widget, WidgetGroup parent, ScriptState state, int i) {
		try {
			widget.optionNames = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.jq(" + ')');
		}
	}

	/**
	 * Pops a history slot and pushes that message's index in its place, or -1 when getMessage finds
	 * nothing.
	 */
	static final void pushMessageIndex(ScriptState state, byte i) {
		try {
			// Lowers the stack size and reads the value at the new top, which pops the message
			// slot.
			int slot = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ScriptInfo message = TileUtil.getMessage(slot, 570500047);
			int index = -1;
			if (null != message) {
				// The stored index is converted to its plain value before it is pushed.
				index = 1278860781 * message.index;
			}

			// The opposite size change restores the height, so the result overwrites the popped
			// slot and the stack depth stays the same overall.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.acv(" + ')');
		}
	}

	/**
	 * Forwards to SampleBuffer.findItems with -1 and true fixed in the fourth and sixth arguments.
	 */
	public static void showMessage(String title, boolean modal, int dialogType, String message, byte i) {
		try {
			SampleBuffer.findItems(title, modal, dialogType, -1, message, true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.lf(" + ')');
		}
	}

	/**
	 * Grows the int stack by one and pushes 1 when client.featureEnabled is set, or 0 when it is
	 * not.
	 */
	static final void pushClientFlag(ScriptState state, int i) {
		try {
			int[] stack = state.intStack;
			int currentSp = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int val;
			if (client.featureEnabled) {
				if (i <= 550332127) {
					while (true) {
					}
				}
				val = 1;
			} else {
				val = 0;
			}

			stack[currentSp] = val;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.amd(" + ')');
		}
	}

	/**
	 * When the option flag is non-zero, the value of a second option is saved and a command is
	 * sent; otherwise the client state is reset. The offsets and label flag are stored before
	 * setArea so that it works with the new values.
	 */
	public static void configureView(int mode, int x, int y, boolean saturation, int i) {
		try {
			if (0 != ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 6267)) {
				if (i >= 892596323) {
					throw new IllegalStateException();
				}
				ViewportBounds.savedOption = ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 32312) * 604482123;
				ComponentType.sendCommand(0, true, (byte) 2);
			} else {
				LoadingScreen.resetClientState(false, (byte) -111);
			}

			ViewportBounds.offsetXTile = -23735857 * x;
			ViewportBounds.offsetYTile = 1714800261 * y;
			ViewportBounds.labelFlag = saturation;
			ViewportBounds.setArea(mode);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.cj(" + ')');
		}
	}

	/**
	 * Writes a fixed default to each panel option and stops the shared audio source if it is
	 * active and playing. It then sets the remaining options, clears the pending command,
	 * reapplies the object flags and invalidates the world render state.
	 */
	public static void resetAllSettings(int i) {
		try {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 1, 1754672973);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 1, 1560926684);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 1, 1155858613);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 1, 1564095069);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 0, 510220817);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 0, 1272749664);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 0, 1011982947);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 0, 929985110);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 0, 1053956695);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 0, 159258929);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 655709874);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 0, 843883932);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 1877776094);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 1514026578);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 0, 258043511);
			// The inventory option takes the code of ParallelSorter.MEDIUM rather than a literal.
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, -562534315 * ParallelSorter.MEDIUM.code, 897396236);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 62999121);
			if (Cipher.sharedSource != null) {
				if (i >= 1599811297) {
					throw new IllegalStateException();
				}
				if (Cipher.sharedSource.isActive()) {
					if (i >= 1599811297) {
						return;
					}
					if (Cipher.sharedSource.isPlaying()) {
						if (i >= 1599811297) {
							throw new IllegalStateException();
						}
						Cipher.sharedSource.stop();
					}
				}
			}

			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 0, 2122976842);
			PoolableNode.clearCommand(-2034084677);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 2, 894805302);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 2, 1538844805);
			ObjectCache.applyFlags(-569168115);
			client.worldView.getRenderState(435894120).invalidate(592788684);
			// Raised only after every option and the render state have been updated.
			client.settingsChanged = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lo.s(" + ')');
		}
	}

}
