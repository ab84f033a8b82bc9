/*
 * Loads a FrameSet from the files of one named group in an IndexedCache: each kept file adds an
 * offset and a pixel value to parallel arrays, and count tracks how many were kept. The four group
 * loaders decode the same way and differ only in the arguments they pass to the archive calls. The
 * other static methods are script and UI helpers: one pushes an NPC step value, one builds or
 * refills a WidgetGroup from archive files, one refreshes location spawns for a loaded region, and
 * one classifies key codes.
 */
package unnamed;

public class FrameSet {

	public int[] pixels;

	public int count;

	public static IndexedCache fileArchive;

	public int[] offsets;

	/**
	 * Both arrays are sized from the initial count and start as zeros; later loaders may lower
	 * count but never shrink the arrays.
	 */
	public FrameSet(int size) {
		try {
			this.count = size * 1851381681;
			this.offsets = new int[this.count * -767553199];
			this.pixels = new int[this.count * -767553199];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ok.<init>(" + ')');
		}
	}

	/**
	 * An unknown group name yields an empty set. Each file holds an int offset (a packed tile), an int
	 * and a flag byte. Without includeHidden, flag 1 lowers count instead of leaving a gap, so the
	 * arrays can be longer than count. With 3 files and the middle one hidden, count ends at 2
	 * with entries from files 0 and 2.
	 */
	public static FrameSet load(IndexedCache archive, String groupName, boolean includeHidden) {
		int groupId = archive.findGroupIndex(groupName, -1411731353);

		if (groupId == -1) {
			return new FrameSet(0);
		}

		var fileIds = archive.getFileIndices(groupId, (byte) -80);

		var frameSet = new FrameSet(fileIds.length);

		int index = 0;
		int fileIndex = 0;

		// The loop runs until the output index reaches count. Because every hidden file lowers
		// count, the loop consumes exactly fileIds.length files whether or not any are hidden.
		while (index < frameSet.count * -767553199) {
			var buffer = new ByteBuffer2(archive.getFile(groupId, fileIds[fileIndex++], -2021445009));
			var x = buffer.readInt((short) 5890);
			var pixel = buffer.readInt(-1967463183);
			var flag = buffer.readUnsignedByte((byte) 64);

			// Flag 1 marks a hidden entry, and includeHidden keeps it anyway; any other flag value
			// is always kept.
			if (!includeHidden && 1 == flag) {
				frameSet.count = frameSet.count - 1851381681;
			} else {
				frameSet.offsets[index] = x;
				frameSet.pixels[index] = pixel;

				index++;
			}
		}

		return frameSet;
	}

	/**
	 * Same decoding as load: the offset int, the pixel int and the hide flag per file.
	 */
	public static FrameSet loadGroup(IndexedCache fileArchive, String cacheName, boolean includeHidden) {
		int groupId = fileArchive.findGroupIndex(cacheName, -1411731353);

		if (groupId == -1) {
			return new FrameSet(0);
		}

		int[] fileIds = fileArchive.getFileIndices(groupId, (byte) 23);
		FrameSet frameSet = new FrameSet(fileIds.length);

		int index = 0;
		int fileIndex = 0;

		ByteBuffer2 buffer;
		int x;
		int pixel;
		int flag;
		while (index < frameSet.count * -767553199) {
			buffer = new ByteBuffer2(fileArchive.getFile(groupId, fileIds[fileIndex++], 890912867));
			x = buffer.readInt((short) 5890);
			pixel = buffer.readInt(-1967463183);
			flag = buffer.readUnsignedByte((byte) 82);

			if (!includeHidden && flag == 1) {
				frameSet.count -= 1851381681;
			} else {
				frameSet.offsets[index] = x;
				frameSet.pixels[index] = pixel;
				index++;
			}
		}

		return frameSet;
	}

	/**
	 * Same decoding as load, with identical hide-flag handling.
	 */
	public static FrameSet readGroup(IndexedCache fileArchive, String cacheName, boolean includeHidden) {
		int groupId = fileArchive.findGroupIndex(cacheName, -1411731353);

		if (groupId == -1) {
			return new FrameSet(0);
		}

		int[] fileIds = fileArchive.getFileIndices(groupId, (byte) -2);
		FrameSet frameSet = new FrameSet(fileIds.length);

		int index = 0;
		int fileIndex = 0;
		ByteBuffer2 buffer;
		while (index < frameSet.count * -767553199) {
			buffer = new ByteBuffer2(fileArchive.getFile(groupId, fileIds[fileIndex++], -1710860855));
			int x = buffer.readInt((short) 5890);
			int pixel = buffer.readInt(-1967463183);
			int flag = buffer.readUnsignedByte((byte) 53);

			if (!includeHidden && flag == 1) {
				frameSet.count -= 1851381681;
			} else {
				frameSet.offsets[index] = x;
				frameSet.pixels[index] = pixel;
				index++;
			}
		}

		return frameSet;
	}

	/**
	 * Same decoding as load, again with identical hide-flag handling.
	 */
	public static FrameSet decodeGroup(IndexedCache fileArchive, String cacheName, boolean includeHidden) {
		int groupId = fileArchive.findGroupIndex(cacheName, -1411731353);

		if (groupId == -1) {
			return new FrameSet(0);
		}

		int[] fileIds = fileArchive.getFileIndices(groupId, (byte) 77);
		FrameSet frameSet = new FrameSet(fileIds.length);

		int index = 0;
		int fileIndex = 0;

		ByteBuffer2 buffer;
		int x;
		int pixel;
		int flag;
		while (index < frameSet.count * -767553199) {
			buffer = new ByteBuffer2(fileArchive.getFile(groupId, fileIds[fileIndex++], 2099817074));
			x = buffer.readInt((short) 5890);
			pixel = buffer.readInt(-1967463183);
			flag = buffer.readUnsignedByte((byte) 87);

			if (!includeHidden && 1 == flag) {
				frameSet.count -= 1851381681;
			} else {
				frameSet.offsets[index] = x;
				frameSet.pixels[index] = pixel;
				index++;
			}
		}

		return frameSet;
	}

	/**
	 * Reads the key operand at pc and pushes the value that the target's stepQueue holds for that
	 * key. The target must be an Npc, otherwise the cast fails and the error is wrapped.
	 */
	static final void pushStepValue(ScriptState state, int guard) {
		try {
			var key = state.intOperands[state.pc * -553311243];

			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ((Npc) state.target).stepQueue.get(key, 704515985);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ok.at(" + ')');
		}
	}

	/**
	 * Returns null while archive group i is not ready, so callers can retry later. Otherwise it
	 * fills only the child slots that are still null, which means children already decoded by an
	 * earlier call on the same group are kept.
	 */
	public static WidgetGroup loadWidgetGroup(int i, int[] fileIds, WidgetGroup group, boolean visible, byte b) {
		try {
			if (!EventSink.archive.isGroupReady(i, -1905679187)) {
				if (b == 1) {
					while (true) {
					}
				}

				return null;
			}

			var childCount = EventSink.archive.getFileSlots(i, -176564935);

			WidgetNode[] nodes;

			if (0 == childCount) {
				if (b == 1) {
					throw new IllegalStateException();
				}

				nodes = new WidgetNode[0];
			} else if (null == group) {
				if (b == 1) {
					throw new IllegalStateException();
				}

				nodes = new WidgetNode[childCount];
			} else {
				// Reuses the existing children array, which the loop below assumes holds at least
				// childCount slots.
				nodes = group.children;
			}

			if (group == null) {
				group = new WidgetGroup(visible, nodes);
			} else {
				group.children = nodes;
				group.visible = visible;
			}

			for (var childIndex = 0; childIndex < childCount; childIndex++) {
				if (b == 1) {
					throw new IllegalStateException();
				}

				if (group.children[childIndex] == null) {
					if (b == 1) {
						while (true) {
						}
					}

					// A null result leaves the slot empty, so that child is retried on the next
					// call.
					var bs = EventSink.archive.readFileData(i, childIndex, fileIds, -2142751593);

					if (null != bs) {
						if (b == 1) {
							while (true) {
							}
						}

						var widget = group.children[childIndex] = new WidgetNode();

						// Each child's hash base comes from (i << 16) + childIndex before scaling;
						// for example, group 3 and child 2 give 196610.
						widget.entityHashBase = 1199701091 * ((i << 16) + childIndex);

						widget.decode(new ByteBuffer2(bs), -967841969);
					}
				}
			}

			return group;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ok.p(" + ')');
		}
	}

	/**
	 * Does nothing until WidgetVisibility.load succeeds for index. After that it passes that
	 * region's cached children and value to refreshLocSpawns.
	 */
	static final void refreshRegion(int index, int value, int guard) {
		try {
			if (!WidgetVisibility.load(index, null, (byte) -3)) {
				if (guard != -306368823) {
					throw new IllegalStateException();
				}

				return;
			}

			SceneUpdater.refreshLocSpawns(ObjectRegistry.cachedEntries[index].children, value, -1804317028);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ok.kp(" + ')');
		}
	}

	/**
	 * Returns true for key codes 17 to 22 and 1004, and false for every other code.
	 */
	static boolean isControlKey(int key, int guard) {
		try {
			if (18 != key) {
				if (guard <= -1328551714) {
					throw new IllegalStateException();
				}

				if (key != 19) {
					if (guard <= -1328551714) {
						throw new IllegalStateException();
					}

					if (key != 20) {
						if (guard <= -1328551714) {
							throw new IllegalStateException();
						}

						if (key != 21) {
							if (guard <= -1328551714) {
								while (true) {
								}
							}

							if (22 != key) {
								if (guard <= -1328551714) {
									throw new IllegalStateException();
								}

								if (key != 1004) {
									if (key == 17) {
										if (guard <= -1328551714) {
											throw new IllegalStateException();
										}
										return true;
									}
									return false;
								}

								if (guard <= -1328551714) {
									throw new IllegalStateException();
								}
							}
						}
					}
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ok.bw(" + ')');
		}
	}

}
