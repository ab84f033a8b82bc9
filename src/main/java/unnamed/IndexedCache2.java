/*
 * Builds an array of FrameSet2 entries, over one or more calls, for group indexId of the shared
 * data cache; each entry is paired with a ColorTable from the group its file names in
 * archiveSource. A load first copies the group's files into pendingData once the group is ready.
 * It then asks archiveSource for the group named in each file's header and returns false until
 * every one has loaded; pendingData persists between calls, so files are not fetched again. Once
 * all are loaded it builds one ColorTable per distinct group, fills entries by file id and clears
 * pendingData. The static sources must be bound before loading, and the flag getters need a
 * finished load.
 */
package unnamed;

public class IndexedCache2 extends LinkedNode {

   /**
    * Shared by all instances, so rebinding it through a bind method changes it for every instance.
    * Every call on it in this class is made while holding its lock.
    */
   static IndexedCache archiveSource;
   /**
    * Never read raw: every use multiplies it by a constant first, so it must be set the way the
    * constructor does.
    */
   int indexId;
   /**
    * Raw files of the group, kept between calls until every named archive group has loaded. It is
    * null before the first fetch and again after a finished load.
    */
   byte[][] pendingData;
   /**
    * Indexed by file id, not by position, and sized by the cache's slot count; slots with no file
    * stay null. A non-null array means the load has finished.
    */
   FrameSet2[] entries;

   /**
    * Returns hasFlagZ of the entry. It throws NullPointerException before a finished load or for
    * an empty slot, and ArrayIndexOutOfBoundsException for an index outside the slot count.
    */
   public boolean isReady(int index) { return this.entries[index].hasFlagZ; }
   /**
    * With forced set to 0, this takes the same staged path as load and wraps any RuntimeException
    * with this method's tag.
    */
   public boolean loadForced(byte forced) {
      try {
         if (null != this.entries) {
            if (forced != 0) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            if (null == this.pendingData) {
               synchronized (CacheStore.dataCache) {
                  // If the group is not ready, nothing is stored, so the next call starts this
                  // fetch again.
                  if (!CacheStore.dataCache.isGroupReady(-183000793 * this.indexId, -2041246412)) {
                     return false;
                  }

                  int[] fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) 45);
                  this.pendingData = new byte[fileIds.length][];

                  for (int fileIndex = 0; fileIndex < fileIds.length; ++fileIndex) {
                     if (forced != 0) {
                        while (true) {
                        }
                     }

                     // pendingData[i] holds the file whose id is fileIds[i]; the build step relies
                     // on this order.
                     this.pendingData[fileIndex] = CacheStore.dataCache.getFile(-183000793 * this.indexId, fileIds[fileIndex], -836272111);
                  }
               }
            }

            // Every file names a group in the archive source; all of them must be loaded first.
            boolean allLoaded = true;

            int index;
            for (index = 0; index < this.pendingData.length; ++index) {
               byte[] data = this.pendingData[index];
               ByteBuffer2 buffer = new ByteBuffer2(data);
               buffer.position = -377536255;
               // Read as an unsigned short, so the group id is 0 to 65535.
               int groupId = buffer.readUnsignedShort(-1967463183);
               synchronized (archiveSource) {
                  // Using & rather than && calls loadSingleFile for every file even after one
                  // returns false, so a single pass reaches every group instead of stopping at the
                  // first one not yet loaded.
                  allLoaded = allLoaded & archiveSource.loadSingleFile(groupId, -277492232);
               }
            }

            if (!allLoaded) {
               if (forced != 0) {
                  throw new IllegalStateException();
               } else {
                  // pendingData is kept, so the next call repeats only the archive checks.
                  return false;
               }
            } else {
               NodeQueue queue = new NodeQueue();
               int[] fileIds;
               synchronized (CacheStore.dataCache) {
                  // For example, with a slot count of 6 and file ids 0, 2 and 5, slots 1, 3 and 4
                  // remain null.
                  this.entries = new FrameSet2[CacheStore.dataCache.getFileSlots(this.indexId * -183000793, -1985992621)];
                  // The ids are fetched again and matched to pendingData by position, so they must
                  // come back in the same order as in the first stage.
                  fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) -22);
               }

               for (index = 0; index < fileIds.length; ++index) {
                  if (forced != 0) {
                     throw new IllegalStateException();
                  }

                  byte[] fileData = this.pendingData[index];
                  ByteBuffer2 fileBuffer = new ByteBuffer2(fileData);
                  fileBuffer.position = -377536255;
                  // This is the same header read as in the check stage, so the id names a group
                  // archiveSource has already loaded.
                  int fileGroupId = fileBuffer.readUnsignedShort(-1967463183);
                  ColorTable table = null;
                  ColorTable node = (ColorTable) queue.firstCursor((byte) -82);

                  // Reuse a table already built for the same group.
                  while (node != null) {
                     if (forced != 0) {
                        throw new IllegalStateException();
                     }

                     if (-1214769787 * node.index == fileGroupId) {
                        if (forced != 0) {
                           throw new IllegalStateException();
                        }

                        table = node;
                        break;
                     }

                     node = (ColorTable) queue.nextCursorC(-4497575);
                  }

                  if (null == table) {
                     if (forced != 0) {
                        throw new IllegalStateException();
                     }

                     synchronized (archiveSource) {
                        // Built once per distinct group id: if files 0 and 3 both name group 12,
                        // the second file reuses the table queued for the first.
                        table = new ColorTable(fileGroupId, archiveSource.getGroupBytes(fileGroupId, (byte) 1));
                     }

                     queue.linkLast(table, (byte) -1);
                  }

                  // Each file keeps its own bytes but may share its ColorTable with other files.
                  this.entries[fileIds[index]] = new FrameSet2(fileData, table);
               }

               // Dropping the raw files releases them; from here on, entries alone marks the load
               // as done.
               this.pendingData = (byte[][]) null;
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ajb.k(" + ')');
      }
   }

   /**
    * Returns hasFlagE, with the same failure cases as isReady.
    */
   public boolean isHidden(int index) { return this.entries[index].hasFlagE; }
   /**
    * Same result as isHidden. The guard is ignored, and any failure is rethrown wrapped with this
    * method's tag.
    */
   public boolean isMembers(int index, byte guard) {
      try {
         return this.entries[index].hasFlagE;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ajb.b(" + ')');
      }
   }

   /**
    * Same result as isReady.
    */
   public boolean isPresent(int index) { return this.entries[index].hasFlagZ; }
   /**
    * Both targets are static, so this rebinds the sources for every instance. Call it before any
    * load, since the loaders lock on and read these objects.
    */
   public static void bindSources(IndexedCache dataCache, IndexedCache archive, int guard) {
      CacheStore.dataCache = dataCache;
      IndexedCache2.archiveSource = archive;
   }
   /**
    * Identical to bindSources; the guard is not used.
    */
   public static void bindSourcesLegacy(IndexedCache dataCache, IndexedCache archive, int guard) {
      CacheStore.dataCache = dataCache;
      IndexedCache2.archiveSource = archive;
   }
   /**
    * Identical to bindSources; the guard is not used.
    */
   public static void bindSourcesDefault(IndexedCache dataCache, IndexedCache archive, int guard) {
      CacheStore.dataCache = dataCache;
      IndexedCache2.archiveSource = archive;
   }
   /**
    * Returns true only when entries is built. False means either the group is not ready or an
    * archive group is still loading, and the caller should call again later.
    */
   public boolean load() {
      if (null != this.entries) {
         return true;
      } else {
         if (null == this.pendingData) {
            synchronized (CacheStore.dataCache) {
               // Not ready: returns with no state change.
               if (!CacheStore.dataCache.isGroupReady(-183000793 * this.indexId, -2088611866)) {
                  return false;
               }

               int[] fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) 13);
               // Sized to the number of files, not to the slot count.
               this.pendingData = new byte[fileIds.length][];

               for (int fileIndex = 0; fileIndex < fileIds.length; ++fileIndex) {
                  this.pendingData[fileIndex] = CacheStore.dataCache.getFile(-183000793 * this.indexId, fileIds[fileIndex], -744037920);
               }
            }
         }

         boolean allLoaded = true;

         int index;
         for (index = 0; index < this.pendingData.length; ++index) {
            byte[] data = this.pendingData[index];
            ByteBuffer2 buffer = new ByteBuffer2(data);
            buffer.position = -377536255;
            int groupId = buffer.readUnsignedShort(-1967463183);
            synchronized (archiveSource) {
               // A false from any file leaves allLoaded false, yet the loop still visits the
               // remaining files.
               allLoaded = allLoaded & archiveSource.loadSingleFile(groupId, -277492232);
            }
         }

         if (!allLoaded) {
            return false;
         } else {
            NodeQueue queue = new NodeQueue();
            int[] fileIds;
            synchronized (CacheStore.dataCache) {
               // Uses the slot count, not the file count, because file ids can be sparse.
               this.entries = new FrameSet2[CacheStore.dataCache.getFileSlots(this.indexId * -183000793, -1650553457)];
               fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) 33);
            }

            for (index = 0; index < fileIds.length; ++index) {
               byte[] fileData = this.pendingData[index];
               ByteBuffer2 fileBuffer = new ByteBuffer2(fileData);
               fileBuffer.position = -377536255;
               // The header id picks the ColorTable shared by all files that name this group.
               int fileGroupId = fileBuffer.readUnsignedShort(-1967463183);
               ColorTable table = null;

               // Linear scan of the tables built so far in this call; the queue is local, so
               // tables are not shared across loads.
               for (ColorTable node = (ColorTable) queue.firstCursor((byte) -104); node != null; node = (ColorTable) queue.nextCursorC(-289621771)) {
                  if (-1214769787 * node.index == fileGroupId) {
                     table = node;
                     break;
                  }
               }

               if (null == table) {
                  synchronized (archiveSource) {
                     table = new ColorTable(fileGroupId, archiveSource.getGroupBytes(fileGroupId, (byte) 1));
                  }

                  queue.linkLast(table, (byte) -16);
               }

               // Stored at the file's own id, so entries[id] matches the index the getters take.
               this.entries[fileIds[index]] = new FrameSet2(fileData, table);
            }

            this.pendingData = (byte[][]) null;
            return true;
         }
      }
   }

   /**
    * Same stages and results as load; a false return means call again later.
    */
   public boolean loadLazy() {
      if (null != this.entries) {
         return true;
      } else {
         if (null == this.pendingData) {
            synchronized (CacheStore.dataCache) {
               if (!CacheStore.dataCache.isGroupReady(-183000793 * this.indexId, -2035833736)) {
                  return false;
               }

               int[] fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) -11);
               this.pendingData = new byte[fileIds.length][];

               for (int fileIndex = 0; fileIndex < fileIds.length; ++fileIndex) {
                  this.pendingData[fileIndex] = CacheStore.dataCache.getFile(-183000793 * this.indexId, fileIds[fileIndex], 2073859265);
               }
            }
         }

         // Starts true and drops to false for any group archiveSource has not yet loaded.
         boolean allLoaded = true;

         int index;
         for (index = 0; index < this.pendingData.length; ++index) {
            byte[] data = this.pendingData[index];
            ByteBuffer2 buffer = new ByteBuffer2(data);
            buffer.position = -377536255;
            int groupId = buffer.readUnsignedShort(-1967463183);
            synchronized (archiveSource) {
               allLoaded = allLoaded & archiveSource.loadSingleFile(groupId, -277492232);
            }
         }

         if (!allLoaded) {
            return false;
         } else {
            NodeQueue queue = new NodeQueue();
            int[] fileIds;
            synchronized (CacheStore.dataCache) {
               this.entries = new FrameSet2[CacheStore.dataCache.getFileSlots(this.indexId * -183000793, 2098061876)];
               fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) 59);
            }

            for (index = 0; index < fileIds.length; ++index) {
               byte[] fileData = this.pendingData[index];
               ByteBuffer2 fileBuffer = new ByteBuffer2(fileData);
               fileBuffer.position = -377536255;
               int fileGroupId = fileBuffer.readUnsignedShort(-1967463183);
               ColorTable table = null;

               for (ColorTable node = (ColorTable) queue.firstCursor((byte) -60); node != null; node = (ColorTable) queue.nextCursorC(-1151638326)) {
                  if (-1214769787 * node.index == fileGroupId) {
                     table = node;
                     break;
                  }
               }

               if (null == table) {
                  synchronized (archiveSource) {
                     table = new ColorTable(fileGroupId, archiveSource.getGroupBytes(fileGroupId, (byte) 1));
                  }

                  queue.linkLast(table, (byte) -48);
               }

               this.entries[fileIds[index]] = new FrameSet2(fileData, table);
            }

            // Because pendingData is cleared after entries is filled, the next call returns true
            // at the first check.
            this.pendingData = (byte[][]) null;
            return true;
         }
      }
   }

   /**
    * Same stages and results as load.
    */
   public boolean loadChecked() {
      if (null != this.entries) {
         return true;
      } else {
         if (null == this.pendingData) {
            synchronized (CacheStore.dataCache) {
               if (!CacheStore.dataCache.isGroupReady(-183000793 * this.indexId, -2103830737)) {
                  return false;
               }

               int[] fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) -61);
               this.pendingData = new byte[fileIds.length][];

               for (int fileIndex = 0; fileIndex < fileIds.length; ++fileIndex) {
                  this.pendingData[fileIndex] = CacheStore.dataCache.getFile(-183000793 * this.indexId, fileIds[fileIndex], -1355320032);
               }
            }
         }

         boolean allLoaded = true;

         int index;
         for (index = 0; index < this.pendingData.length; ++index) {
            byte[] data = this.pendingData[index];
            ByteBuffer2 buffer = new ByteBuffer2(data);
            buffer.position = -377536255;
            int groupId = buffer.readUnsignedShort(-1967463183);
            synchronized (archiveSource) {
               allLoaded = allLoaded & archiveSource.loadSingleFile(groupId, -277492232);
            }
         }

         if (!allLoaded) {
            return false;
         } else {
            NodeQueue queue = new NodeQueue();
            int[] fileIds;
            synchronized (CacheStore.dataCache) {
               // entries is replaced with a fresh array sized by the slot count.
               this.entries = new FrameSet2[CacheStore.dataCache.getFileSlots(this.indexId * -183000793, -1472733337)];
               fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) 58);
            }

            for (index = 0; index < fileIds.length; ++index) {
               byte[] fileData = this.pendingData[index];
               ByteBuffer2 fileBuffer = new ByteBuffer2(fileData);
               fileBuffer.position = -377536255;
               int fileGroupId = fileBuffer.readUnsignedShort(-1967463183);
               ColorTable table = null;

               for (ColorTable node = (ColorTable) queue.firstCursor((byte) -6); node != null; node = (ColorTable) queue.nextCursorC(1844732445)) {
                  if (-1214769787 * node.index == fileGroupId) {
                     table = node;
                     break;
                  }
               }

               if (null == table) {
                  synchronized (archiveSource) {
                     table = new ColorTable(fileGroupId, archiveSource.getGroupBytes(fileGroupId, (byte) 1));
                  }

                  queue.linkLast(table, (byte) -55);
               }

               this.entries[fileIds[index]] = new FrameSet2(fileData, table);
            }

            this.pendingData = (byte[][]) null;
            return true;
         }
      }
   }

   /**
    * Same stages and results as load, including keeping pendingData across calls that return
    * false.
    */
   public boolean loadAsync() {
      if (null != this.entries) {
         return true;
      } else {
         if (null == this.pendingData) {
            synchronized (CacheStore.dataCache) {
               if (!CacheStore.dataCache.isGroupReady(-183000793 * this.indexId, -1880458318)) {
                  return false;
               }

               // Files are fetched only when pendingData was null on entry.
               int[] fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) 8);
               this.pendingData = new byte[fileIds.length][];

               for (int fileIndex = 0; fileIndex < fileIds.length; ++fileIndex) {
                  this.pendingData[fileIndex] = CacheStore.dataCache.getFile(-183000793 * this.indexId, fileIds[fileIndex], 1917509326);
               }
            }
         }

         boolean allLoaded = true;

         int index;
         for (index = 0; index < this.pendingData.length; ++index) {
            byte[] data = this.pendingData[index];
            ByteBuffer2 buffer = new ByteBuffer2(data);
            buffer.position = -377536255;
            int groupId = buffer.readUnsignedShort(-1967463183);
            synchronized (archiveSource) {
               // Same & accumulation as the other loaders: every file's group is requested on each
               // pass.
               allLoaded = allLoaded & archiveSource.loadSingleFile(groupId, -277492232);
            }
         }

         if (!allLoaded) {
            return false;
         } else {
            NodeQueue queue = new NodeQueue();
            int[] fileIds;
            synchronized (CacheStore.dataCache) {
               this.entries = new FrameSet2[CacheStore.dataCache.getFileSlots(this.indexId * -183000793, 467178883)];
               fileIds = CacheStore.dataCache.getFileIndices(this.indexId * -183000793, (byte) -35);
            }

            for (index = 0; index < fileIds.length; ++index) {
               byte[] fileData = this.pendingData[index];
               ByteBuffer2 fileBuffer = new ByteBuffer2(fileData);
               fileBuffer.position = -377536255;
               int fileGroupId = fileBuffer.readUnsignedShort(-1967463183);
               ColorTable table = null;

               for (ColorTable node = (ColorTable) queue.firstCursor((byte) -42); node != null; node = (ColorTable) queue.nextCursorC(-1929328893)) {
                  if (-1214769787 * node.index == fileGroupId) {
                     table = node;
                     break;
                  }
               }

               if (null == table) {
                  synchronized (archiveSource) {
                     table = new ColorTable(fileGroupId, archiveSource.getGroupBytes(fileGroupId, (byte) 1));
                  }

                  queue.linkLast(table, (byte) -94);
               }

               this.entries[fileIds[index]] = new FrameSet2(fileData, table);
            }

            this.pendingData = (byte[][]) null;
            return true;
         }
      }
   }

   /**
    * Returns hasFlagZ like isReady and wraps any failure with this method's tag; the guard is
    * ignored.
    */
   public boolean isFlagged(int index, byte guard) {
      try {
         return this.entries[index].hasFlagZ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ajb.r(" + ')');
      }
   }

   /**
    * Returns hasFlagE; the argument is an entry index, like in the other getters.
    */
   public boolean isOwned(int entityId) { return this.entries[entityId].hasFlagE; }
   /**
    * Same result as isReady.
    */
   public boolean isVisible(int index) { return this.entries[index].hasFlagZ; }
   /**
    * Returns the boolean hasFlagH, not a number; failures are wrapped with this method's tag.
    */
   public boolean getHeight(int index, int guard) {
      try {
         return this.entries[index].hasFlagH;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ajb.d(" + ')');
      }
   }

   /**
    * Only stores the id; no data is fetched until a load method runs.
    */
   public IndexedCache2(int id) {
      try {
         this.indexId = 771997335 * id;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ajb.<init>(" + ')');
      }
   }
}
