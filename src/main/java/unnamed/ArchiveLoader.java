/*
 * Fetches and parses one archive's index, then fetches, verifies and stores that archive's groups,
 * either on demand or bit by bit in the background. The index arrives through pendingRequest: from
 * storage through indexSource when the object is built, otherwise from the requester. Any of the
 * getOrLoadArchive-style methods turns the finished request into the archive field. Group loads go
 * through loadEntry or its two twins, which keep in-flight and finished entries in nodeCache,
 * check CRC, an optional 64-byte digest and a version trailer, and record each group's result in
 * entryStates. The process methods do a bounded amount of work per call, resuming from cursor and
 * pendingQueue, and sweep nodeCache on a timer; most methods rethrow runtime failures through
 * ExceptionWrapper with a short tag string.
 */
package unnamed;

import java.util.zip.CRC32;

public class ArchiveLoader extends RenderContext2 {
   static final int DEFAULT_PRIORITY = 1;
   static final int RETRY_DELAY = 1000;
   static final byte STATE_FAILED = -1;
   static final int STATE_REQUESTED = 2;
   static final byte STATE_LOADED = 1;
   static final byte STATE_UNLOADED = 0;
   /**
    * Counter returned by getLoadedEntries; it is zeroed whenever an index is parsed while
    * masterSource is set, and adjusted only when a group first reaches state 1.
    */
   int pendingCount;
   /**
    * Parsed index; null until an index-loading method succeeds, and set back to null by any
    * archive-key change so that the index is fetched again.
    */
   ArchiveIndex2 archive;
   /**
    * Expected index digest, handed to ArchiveIndex2 when parsing and compared byte by byte by
    * setArchive and its twins to tell whether the key changed.
    */
   byte[] archiveDigest;
   int archiveVersion;
   /**
    * In-flight index request. It is nulled once the index parses; it may also be left null when
    * the urgent queue was full, and then the next index-loading call issues it.
    */
   FrameDecoderBase pendingRequest;
   int archiveId;
   /**
    * Enables the second background phase, which fetches through the requester every non-empty
    * group not yet at state 1; it clears itself after a complete pass.
    */
   boolean prefetching;
   /**
    * True only when a masterSource was given; while set, the background phase reads groups from
    * storage, and the revision getters report the head of pendingQueue instead of the index
    * revision. It is cleared after a full pass leaves no non-empty group at state 0.
    */
   boolean hasMaster;
   /**
    * Storage source for group data; when null, entryStates is never allocated, and queueing,
    * prefetching and modes 1 and 2 of loadEntry are unavailable.
    */
   Detector masterSource;
   /**
    * Storage source for the index; when present the constructor reads the index from it, and index
    * data parsed from a non-ByteArrayHolder result is written back through it.
    */
   Detector indexSource;
   /**
    * Groups added by queueEntry or queueMissing, without duplicates, and retried by requestPending
    * until they reach state 1 or turn out empty or out of range.
    */
   NodeQueue deferredQueue;
   /**
    * One byte per group, sized from groupCapacity when the index parses: 0 not yet settled, 1
    * verified, -1 a failed verification, after which the group must come from the requester.
    */
   byte[] entryStates;
   /**
    * Groups a background pass could not settle yet. It is created with masterSource or by
    * enablePrefetch, and set to null by the process methods once neither phase is active.
    */
   NodeQueue pendingQueue;
   int cacheId;
   static final int DEFAULT_STATE = 0;
   /**
    * Scan position over archive.fileCapacities, shared by both background phases; it is reset only
    * after a pass completes, so a pass stopped by a full queue continues from the same group on
    * the next call.
    */
   int cursor;
   /**
    * Earliest monotonic time for the next nodeCache sweep; set to the current time plus 1000 after
    * each sweep.
    */
   long nextRefreshTime;
   /**
    * Source of index and group requests; also reports whether its urgent and prefetch queues are
    * full, is told about corrupt data, and has its errorCount and retryCount cleared on good data.
    */
   AbstractQueue requester;
   boolean periodic;
   /**
    * Reads and writes group and index bytes through masterSource or indexSource; its pendingCount
    * throttles the storage phase of the background scan.
    */
   AssetLoader storage;
   /**
    * Entries keyed by group number, holding both requests still loading and finished data; entries
    * leave it through unlink, after use or through the timed sweep.
    */
   NodeTable nodeCache;
   /**
    * Limit on storage.pendingCount: once storage has this many reads pending, the storage phase
    * ends its scan for the current call.
    */
   static final int MAX_BURST = 250;
   /**
    * A single CRC32 shared by every instance, so each use starts with reset().
    */
   static CRC32 crc;

   /**
    * Reads only nodeCache: returns the cached entry's packet offset for group, or 0 when nothing
    * for that group is cached, and never starts a load.
    */
   @Override
   int getEntryCount(int group) {
      FrameDecoderBase entry = (FrameDecoderBase)this.nodeCache.get((long)group);
      return null != entry?entry.getPacketOffset(-1863739004):0;
   }

   /**
    * Changes the archive key only when id, version or digest differ from the current ones; it then
    * discards the parsed index and, unless the urgent queue is full, starts a new index request.
    * When id and version match, digest is read up to archiveDigest.length, so a shorter array
    * throws ArrayIndexOutOfBoundsException, which is wrapped and rethrown.
    */
   void setArchive(int id, byte[] digest, int version, int check) {
      try {
         if(this.archiveId * 700597225 == id) {
            if(check == 1661094154) {
               while(true) {
                  ;
               }
            }

            if(-1455274397 * this.archiveVersion == version) {
               if(check == 1661094154) {
                  throw new IllegalStateException();
               }

               // A differing byte means a new digest under the same id and version, which still
               // forces a reload.
               boolean same = true;

               for(int index = 0; index < this.archiveDigest.length; ++index) {
                  if(check == 1661094154) {
                     while(true) {
                        ;
                     }
                  }

                  if(this.archiveDigest[index] != digest[index]) {
                     same = false;
                     break;
                  }
               }

               if(same) {
                  if(check == 1661094154) {
                     throw new IllegalStateException();
                  }

                  return;
               }
            }
         }

         // The new key is stored before archive is cleared, so the next parse checks the fresh
         // index against it.
         this.archiveId = 1891157081 * id;
         this.archiveDigest = digest;
         this.archiveVersion = -330405045 * version;
         // Clearing both archive and pendingRequest makes every index-loading method start over;
         // entryStates keeps its old contents until the new index parses and reallocates it.
         this.archive = null;
         this.pendingRequest = null;
         // When the urgent queue is full the request stays null and the next getOrLoadArchive call
         // issues it instead.
         if(!this.requester.isUrgentQueueFull((byte) -43)) {
            this.pendingRequest = this.requester.request(255,
                  this.cacheId * 2143995857, (byte) 0, true, -2005633603);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper
               .wrapException(e,
                     (new StringBuilder()).append("abl.e(")
                           .append(')').toString());
      }
   }

   /**
    * Returns 100 once the index is parsed, else the in-flight index request's progress from
    * getPacketOffset, else 0 when no request is queued. Calling getOrLoadArchive here also moves
    * index loading forward as a side effect.
    */
   public int getPercentComplete(int check) {
      try {
         if(this.getOrLoadArchive((short) 25798) == null) {
            if(check != -888890579) {
               throw new IllegalStateException();
            } else if(null == this.pendingRequest) {
               if(check != -888890579) {
                  while(true) {
                     ;
                  }
               }

               return 0;
            } else {
               return this.pendingRequest.getPacketOffset(1661963691);
            }
         } else {
            return 100;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, (new StringBuilder())
               .append("abl.z(").append(')').toString());
      }
   }

   /**
    * Revision of the parsed index, or 0 before one exists; getArchiveRevision, getArchiveVersion
    * and getTotalEntries compute the same value.
    */
   public int getRevision() {
      return this.archive == null?0:-113851009 * this.archive.revision;
   }

   /**
    * Fetches a group urgently through loadEntry mode 0 and returns its bytes, or null while the
    * request is still loading or after verification fails. The entry is unlinked once its bytes
    * are taken, so a later call for the group does not find it in nodeCache and fetches again.
    */
   @Override
   byte[] getEntryData(int group, byte check) {
      try {
         FrameDecoderBase entry = this.loadEntry(group, 0, 1160358824);
         if(null == entry) {
            if(check >= 1) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            byte[] data = entry.getPacketBytes((byte) -24);
            entry.unlink(1976039165);
            return data;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.k(").append(')').toString());
      }
   }

   /**
    * While the storage phase is active, returns the group number at the head of pendingQueue, or 0
    * when the queue is empty; otherwise it returns the index revision, or 0 before an index is
    * parsed.
    */
   public int getNextRevision() {
      if(null == this.archive) {
         return 0;
      } else if(!this.hasMaster) {
         return -113851009 * this.archive.revision;
      } else {
         Node2 node = this.pendingQueue.first((byte) -30);
         return node == null?0:(int)(node.key * -9109469111764941579L);
      }
   }

   /**
    * Services deferredQueue once the index is parsed: each queued group in range with a non-empty
    * file list moves one step towards state 1 and keeps its node until it gets there. Example: a
    * group at 0 is first read from storage (mode 1); if that read has already finished and failed,
    * leaving -1, the same pass issues a requester fetch (mode 2); only a later pass that sees
    * state 1 unlinks the node.
    */
   void requestPending(short check) {
      try {
         if(this.pendingQueue == null) {
            return;
         }

         // entryStates and fileCapacities are only valid once the index is parsed, so nothing is done
         // before that.
         if(this.getOrLoadArchive((short) -4772) == null) {
            if(check != 255) {
               return;
            }

            return;
         }

         // The group number is read back from the node key the same way queueEntry wrote it.
         for(Node2 node = this.deferredQueue.first((byte) -70); node != null; node = this.deferredQueue.next(-392931158)) {
            if(check != 255) {
               while(true) {
                  ;
               }
            }

            int group = (int)(node.key * -9109469111764941579L);
            // Groups outside the index or with zero file capacity fall through to the unlink below
            // instead of being retried on every call.
            if(group >= 0 && group < 1020218999 * this.archive.groupCapacity) {
               if(check != 255) {
                  throw new IllegalStateException();
               }

               if(this.archive.fileCapacities[group] != 0) {
                  // State 0: try storage first; the entry may still be loading, in which case the
                  // state stays 0 and the node waits for the next call.
                  if(this.entryStates[group] == 0) {
                     if(check != 255) {
                        throw new IllegalStateException();
                     }

                     this.loadEntry(group, 1, 1680045556);
                  }

                  // Checked after the storage attempt, so a group that failed there gets its
                  // requester fetch in the same pass.
                  if(-1 == this.entryStates[group]) {
                     if(check != 255) {
                        while(true) {
                           ;
                        }
                     }

                     this.loadEntry(group, 2, 281158188);
                  }

                  // Only a verified group leaves the queue; groups at 0 or -1 stay for the next
                  // call.
                  if(this.entryStates[group] == 1) {
                     if(check != 255) {
                        while(true) {
                           ;
                        }
                     }

                     node.unlink(-747073461);
                  }
                  continue;
               }

               if(check != 255) {
                  while(true) {
                     ;
                  }
               }
            }

            // Reached only for out-of-range or empty groups, which are dropped from the queue.
            node.unlink(924965047);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, (new StringBuilder())
               .append("abl.i(").append(')').toString());
      }
   }

   /**
    * Same result as getPercentComplete: 100 after the index is parsed, else the index request's
    * progress, else 0.
    */
   public int getPercentLoaded() {
      return this.getOrLoadArchive((short) 11153) == null?
            (null == this.pendingRequest?0:this.pendingRequest
                  .getPacketOffset(1312891636)):100;
   }

   /**
    * Index revision, or 0 before the index is parsed.
    */
   public int getTotalEntries(int check) {
      try {
         if(this.archive == null) {
            if(check >= 1470089177) {
               while(true) {
                  ;
               }
            }

            return 0;
         }

         return -113851009 * this.archive.revision;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, (new StringBuilder())
               .append("abl.c(").append(')').toString());
      }
   }

   /**
    * Returns pendingCount as kept by the group loaders; it restarts each time an index parses
    * while masterSource is set.
    */
   public int getLoadedEntries(int check) {
      try {
         return -278176789 * this.pendingCount;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, (new StringBuilder())
               .append("abl.w(").append(')').toString());
      }
   }

   /**
    * Same choice as getNextRevision: head of pendingQueue while hasMaster is set, otherwise the
    * index revision, with 0 for no index or an empty queue.
    */
   public int getCachedEntries(int check) {
      try {
         if(null == this.archive) {
            if(check <= 957136741) {
               throw new IllegalStateException();
            }

            return 0;
         } else if(!this.hasMaster) {
            if(check <= 957136741) {
               throw new IllegalStateException();
            }

            return -113851009 * this.archive.revision;
         } else {
            Node2 node = this.pendingQueue.first((byte) -85);
            if(node == null) {
               if(check <= 957136741) {
                  throw new IllegalStateException();
               }

               return 0;
            }

            return (int)(node.key * -9109469111764941579L);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, (new StringBuilder())
               .append("abl.q(").append(')').toString());
      }
   }

   /**
    * Turns on the requester-driven prefetch phase; without masterSource it does nothing. The phase
    * runs only in the process methods once hasMaster is false, and cursor is left as it is, so a
    * pass already under way continues instead of restarting.
    */
   public void enablePrefetch(int check) {
      try {
         if(this.masterSource == null) {
            return;
         }

         this.prefetching = true;
         // A process method may have dropped pendingQueue after both phases finished; recreating
         // it lets the next call enter the prefetch phase instead of skipping straight to the
         // sweep.
         if(null == this.pendingQueue) {
            if(check != -2075961558) {
               throw new IllegalStateException();
            }

            this.pendingQueue = new NodeQueue();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, (new StringBuilder())
               .append("abl.y(").append(')').toString());
      }
   }

   /**
    * Queues group for requestPending unless masterSource is absent or the group is already in
    * deferredQueue; the duplicate check is a linear scan of that queue.
    */
   @Override
   void queueEntry(int group, int check) {
      try {
         if(null == this.masterSource) {
            if(check != 1436233174) {
               throw new IllegalStateException();
            }

            return;
         }

         for(Node2 node = this.deferredQueue.first((byte) -94); null != node; node = this.deferredQueue.next(62938985)) {
            if(node.key * -9109469111764941579L == (long)group) {
               if(check != 1436233174) {
                  throw new IllegalStateException();
               }

               return;
            }
         }

         // The node key carries the group number, read back the same way by requestPending and by
         // the scan above.
         Node2 queued = new Node2();
         queued.key = (long)group * -5038571172184848547L;
         this.deferredQueue.add(queued, (byte) -89);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.d(").append(')').toString());
      }
   }

   /**
    * Cache-only lookup like getEntryCount: the cached entry's packet offset, or 0 when the group
    * has no entry in nodeCache.
    */
   @Override
   int getEntrySize(int group, int check) {
      try {
         FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.get((long) group);
         return null != entry ?
               entry.getPacketOffset(-141434735) :
               0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.b(").append(')').toString());
      }
   }

   /**
    * Head of pendingQueue while the storage phase is active, otherwise the index revision; 0 when
    * there is no index or the queue is empty.
    */
   public int getCurrentRevision() {
      if(null == this.archive) {
         return 0;
      } else if(!this.hasMaster) {
         return -113851009 * this.archive.revision;
      } else {
         Node2 node = this.pendingQueue.first((byte) -73);
         return node == null?0:(int)(node.key * -9109469111764941579L);
      }
   }

   /**
    * Moves index loading one step per call: returns the parsed index when present, otherwise
    * issues the index request if none is outstanding and returns null until it stops loading. A
    * ByteArrayHolder result must also carry the revision held in archiveVersion; any other result
    * is reported to onCorruptData on failure and written through indexSource on success. Every
    * failure discards the parse and re-requests the index when the urgent queue has room.
    */
   @Override
   ArchiveIndex2 loadArchive() {
      if(null != this.archive) {
         return this.archive;
      } else {
         if(this.pendingRequest == null) {
            if(this.requester.isUrgentQueueFull((byte) -42)) {
               return null;
            }

            this.pendingRequest = this.requester.request(255, 2143995857 * this.cacheId, (byte) 0, true, -2005633603);
         }

         // Polling point: callers keep getting null until the request finishes.
         if(this.pendingRequest.loading) {
            return null;
         } else {
            byte[] data = this.pendingRequest.getPacketBytes((byte) -85);
            // ByteArrayHolder results are checked for revision as well as parsed; a mismatch is
            // handled like a bad parse, but without calling onCorruptData.
            if(this.pendingRequest instanceof ByteArrayHolder) {
               try {
                  if(data == null) {
                     throw new RuntimeException();
                  }

                  // ArchiveIndex2 receives the expected id and digest; any RuntimeException it
                  // throws lands in the catch below.
                  this.archive = new ArchiveIndex2(data, 700597225 * this.archiveId, this.archiveDigest);
                  if(-1455274397 * this.archiveVersion != this.archive.revision * -113851009) {
                     throw new RuntimeException();
                  }
               } catch (RuntimeException e) {
                  // Clearing archive keeps this method returning null; the fresh request, or null
                  // when the urgent queue is full, is picked up on the next call.
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) 11)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }
            } else {
               try {
                  if(null == data) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
               } catch (RuntimeException e) {
                  this.requester.onCorruptData(-1285388975);
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) -104)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }

               // The raw bytes, not the parsed object, go to storage, and only when an indexSource
               // is configured.
               if(this.indexSource != null) {
                  this.storage.write(2143995857 * this.cacheId, data, this.indexSource, -1400208427);
               }
            }

            // The finished request is dropped; from here on archive answers every call.
            this.pendingRequest = null;
            if(null != this.masterSource) {
               // A new index can have a different group count, so entryStates is reallocated with
               // every group back at 0 and pendingCount restarts; nodes already in pendingQueue
               // are rechecked against these fresh states.
               this.entryStates = new byte[1020218999 * this.archive.groupCapacity];
               this.pendingCount = 0;
            }

            return this.archive;
         }
      }
   }

   /**
    * Same one-step index loading as loadArchive: returns the index, or null while the request is
    * missing, loading or failed.
    */
   @Override
   ArchiveIndex2 fetchArchive() {
      if(null != this.archive) {
         return this.archive;
      } else {
         if(this.pendingRequest == null) {
            if(this.requester.isUrgentQueueFull((byte) 61)) {
               return null;
            }

            this.pendingRequest = this.requester.request(255, 2143995857 * this.cacheId, (byte) 0, true, -2005633603);
         }

         if(this.pendingRequest.loading) {
            return null;
         } else {
            byte[] data = this.pendingRequest.getPacketBytes((byte) -1);
            // Revision is checked only for ByteArrayHolder data; a mismatch throws into the catch,
            // which re-requests the index.
            if(this.pendingRequest instanceof ByteArrayHolder) {
               try {
                  if(data == null) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
                  if(-1455274397 * this.archiveVersion != this.archive.revision * -113851009) {
                     throw new RuntimeException();
                  }
               } catch (RuntimeException e) {
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) 40)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }
            } else {
               try {
                  if(null == data) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
               } catch (RuntimeException e) {
                  // A failed parse of non-ByteArrayHolder data is reported to the requester before
                  // the index is requested again.
                  this.requester.onCorruptData(-1832777221);
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) -71)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }

               if(this.indexSource != null) {
                  this.storage.write(2143995857 * this.cacheId, data, this.indexSource, -843062659);
               }
            }

            this.pendingRequest = null;
            if(null != this.masterSource) {
               // Group states restart at 0 for the newly parsed index, and only when masterSource
               // exists.
               this.entryStates = new byte[1020218999 * this.archive.groupCapacity];
               this.pendingCount = 0;
            }

            return this.archive;
         }
      }
   }

   /**
    * Same one-step index loading as loadArchive; null means try again on a later call.
    */
   @Override
   ArchiveIndex2 requestArchive() {
      if(null != this.archive) {
         return this.archive;
      } else {
         if(this.pendingRequest == null) {
            if(this.requester.isUrgentQueueFull((byte) -13)) {
               return null;
            }

            this.pendingRequest = this.requester.request(255, 2143995857 * this.cacheId, (byte) 0, true, -2005633603);
         }

         if(this.pendingRequest.loading) {
            return null;
         } else {
            byte[] data = this.pendingRequest.getPacketBytes((byte) -92);
            // For ByteArrayHolder data both the parse and the revision comparison must succeed
            // before archive is kept.
            if(this.pendingRequest instanceof ByteArrayHolder) {
               try {
                  if(data == null) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
                  if(-1455274397 * this.archiveVersion != this.archive.revision * -113851009) {
                     throw new RuntimeException();
                  }
               } catch (RuntimeException e) {
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) -109)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }
            } else {
               try {
                  if(null == data) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
               } catch (RuntimeException e) {
                  // Reports the bad data, then re-requests through the urgent queue if it has
                  // room, or leaves pendingRequest null for a later call.
                  this.requester.onCorruptData(-1272129752);
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) 19)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }

               if(this.indexSource != null) {
                  this.storage.write(2143995857 * this.cacheId, data, this.indexSource, 1143408019);
               }
            }

            // Done with the request; pendingRequest stays null until an archive-key change needs a
            // new index.
            this.pendingRequest = null;
            if(null != this.masterSource) {
               this.entryStates = new byte[1020218999 * this.archive.groupCapacity];
               this.pendingCount = 0;
            }

            return this.archive;
         }
      }
   }

   /**
    * Same one-step index loading as loadArchive, returning null until an index has been parsed and
    * accepted.
    */
   @Override
   ArchiveIndex2 tryLoadArchive() {
      if(null != this.archive) {
         return this.archive;
      } else {
         if(this.pendingRequest == null) {
            if(this.requester.isUrgentQueueFull((byte) 33)) {
               return null;
            }

            this.pendingRequest = this.requester.request(255, 2143995857 * this.cacheId, (byte) 0, true, -2005633603);
         }

         // Still in flight: nothing is parsed and the same request is polled again on the next
         // call.
         if(this.pendingRequest.loading) {
            return null;
         } else {
            byte[] data = this.pendingRequest.getPacketBytes((byte) -23);
            if(this.pendingRequest instanceof ByteArrayHolder) {
               try {
                  if(data == null) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
                  if(-1455274397 * this.archiveVersion != this.archive.revision * -113851009) {
                     throw new RuntimeException();
                  }
               } catch (RuntimeException e) {
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) -31)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }
            } else {
               try {
                  if(null == data) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
               } catch (RuntimeException e) {
                  // Bad non-ByteArrayHolder data is reported and the index fetched again when the
                  // urgent queue allows it.
                  this.requester.onCorruptData(-22069710);
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) 65)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }

               if(this.indexSource != null) {
                  this.storage.write(2143995857 * this.cacheId, data, this.indexSource, -505021927);
               }
            }

            this.pendingRequest = null;
            if(null != this.masterSource) {
               // Sized from the new index's groupCapacity, so group numbers index it directly.
               this.entryStates = new byte[1020218999 * this.archive.groupCapacity];
               this.pendingCount = 0;
            }

            return this.archive;
         }
      }
   }

   /**
    * Urgent group fetch through loadEntry mode 0; returns the bytes, or null while loading or
    * after a failed check, and unlinks the entry once the bytes are taken.
    */
   @Override
   byte[] getEntryBytes(int group) {
      FrameDecoderBase entry = this.loadEntry(group, 0, -16465620);
      if(null == entry) {
         return null;
      } else {
         byte[] data = entry.getPacketBytes((byte) -91);
         entry.unlink(-1683917446);
         return data;
      }
   }

   /**
    * Same key update as setArchive: a no-op when id, version and every digest byte match,
    * otherwise the index is dropped and re-requested.
    */
   void setArchiveIfChanged(int id, byte[] digest, int version) {
      // Short-circuit: the digest is compared only when id and version already match.
      if(this.archiveId * 700597225 == id && -1455274397 * this.archiveVersion == version) {
         boolean same = true;

         for(int index = 0; index < this.archiveDigest.length; ++index) {
            if(this.archiveDigest[index] != digest[index]) {
               same = false;
               break;
            }
         }

         if(same) {
            return;
         }
      }

      this.archiveId = 1891157081 * id;
      this.archiveDigest = digest;
      this.archiveVersion = -330405045 * version;
      // entryStates stays as it is until the next index parses and reallocates it.
      this.archive = null;
      this.pendingRequest = null;
      if(!this.requester.isUrgentQueueFull((byte) -100)) {
         this.pendingRequest = this.requester.request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
      }

   }

   /**
    * Same as getEntryBytes: loadEntry mode 0, bytes or null, entry unlinked after its bytes are
    * taken.
    */
   @Override
   byte[] getEntryBytesCached(int group) {
      FrameDecoderBase entry = this.loadEntry(group, 0, 442965372);
      if(null == entry) {
         return null;
      } else {
         byte[] data = entry.getPacketBytes((byte) -50);
         entry.unlink(545072523);
         return data;
      }
   }

   /**
    * Stores the sources and the expected index key. hasMaster and pendingQueue are set up only
    * when a masterSource is given, so the storage phase runs first. With an indexSource the index
    * is requested from storage here and the first index-loading call consumes that request;
    * without one, the first such call asks the requester.
    */
   ArchiveLoader(int cacheId, Detector masterSource, Detector indexSource, AbstractQueue requester, AssetLoader storage, int archiveId, byte[] archiveDigest, int archiveVersion, boolean periodic) {
      try {
         this.pendingCount = 0;
         this.nodeCache = new NodeTable(16);
         this.cursor = 0;
         this.deferredQueue = new NodeQueue();
         this.nextRefreshTime = 0L;
         this.cacheId = cacheId * 1003811121;
         this.masterSource = masterSource;
         if(null == this.masterSource) {
            this.hasMaster = false;
         } else {
            this.hasMaster = true;
            this.pendingQueue = new NodeQueue();
         }

         this.indexSource = indexSource;
         this.requester = requester;
         this.storage = storage;
         this.archiveId = archiveId * 1891157081;
         this.archiveDigest = archiveDigest;
         this.archiveVersion = -330405045 * archiveVersion;
         this.periodic = periodic;
         // Without an indexSource, pendingRequest stays null and the first index-loading call asks
         // the requester.
         if(this.indexSource != null) {
            this.pendingRequest = this.storage.read(this.cacheId * 2143995857, this.indexSource, 1983079850);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.<init>(")
                     .append(')').toString());
      }
   }

   /**
    * Same key update as setArchive: unchanged id, version and digest leave everything as it is;
    * any change drops the parsed index and re-requests it.
    */
   void updateArchive(int id, byte[] digest, int version) {
      if(this.archiveId * 700597225 == id && -1455274397 * this.archiveVersion == version) {
         boolean same = true;

         for(int index = 0; index < this.archiveDigest.length; ++index) {
            if(this.archiveDigest[index] != digest[index]) {
               same = false;
               break;
            }
         }

         if(same) {
            return;
         }
      }

      // The new key is stored first, so the index fetched next is checked against it.
      this.archiveId = 1891157081 * id;
      this.archiveDigest = digest;
      this.archiveVersion = -330405045 * version;
      this.archive = null;
      this.pendingRequest = null;
      if(!this.requester.isUrgentQueueFull((byte) -44)) {
         this.pendingRequest = this.requester
               .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
      }

   }

   /**
    * Same as getEntryBytes: an urgent load with the bytes returned and the entry unlinked
    * afterwards.
    */
   @Override
   byte[] getEntryBytesAlt(int group) {
      FrameDecoderBase entry = this.loadEntry(group, 0, 648034663);
      if(null == entry) {
         return null;
      } else {
         byte[] data = entry.getPacketBytes((byte) -11);
         entry.unlink(1265312917);
         return data;
      }
   }

   /**
    * One background step, meant to be called repeatedly. While hasMaster is set, it walks every
    * non-empty group through storage reads until none is left at 0; then, if prefetching is set,
    * it walks them again through requester fetches until all are at 1; with neither active it
    * drops pendingQueue. Finally, when periodic is set, it sweeps nodeCache at most once per 1000
    * ms.
    */
   void processPrefetch() {
      boolean complete;
      int group;
      if(this.pendingQueue != null) {
         // Nothing runs before the index parses, since entryStates and fileCapacities come from
         // it.
         if(this.getOrLoadArchive((short) 17110) == null) {
            return;
         }

         if(this.hasMaster) {
            complete = true;

            // First, retry groups left over from earlier calls: a group still at 0 is read from
            // storage again, and it leaves the queue once its state is anything else, including
            // -1.
            for(Node2 node = this.pendingQueue.first((byte) -4); node != null; node = this.pendingQueue.next(1734077291)) {
               group = (int) (node.key * -9109469111764941579L);
               if(0 == this.entryStates[group]) {
                  this.loadEntry(group, 1, 986491142);
               }

               if(this.entryStates[group] != 0) {
                  node.unlink(-757236969);
               } else {
                  complete = false;
               }
            }

            // Then the scan continues from cursor; groups with zero file capacity are skipped
            // without touching entryStates.
            while (this.cursor * 200662775 < this.archive.fileCapacities.length) {
               if(0 == this.archive.fileCapacities[200662775 * this.cursor]) {
                  this.cursor += 1169965767;
                  continue;
               }

               // With MAX_BURST (250) or more storage reads pending the scan stops; complete is
               // false, so the pass resumes from this cursor on the next call.
               if(this.storage.pendingCount * -1676172017 >= MAX_BURST) {
                  complete = false;
                  break;
               }

               if(0 == this.entryStates[this.cursor * 200662775]) {
                  this.loadEntry(200662775 * this.cursor, 1, 1333018856);
               }

               // A group the storage read has not settled yet is queued for the retry loop above,
               // and the cursor still moves on.
               if(0 == this.entryStates[200662775 * this.cursor]) {
                  Node2 queued = new Node2();
                  queued.key = -8530867457431912261L * (long) this.cursor;
                  this.pendingQueue.add(queued, (byte) -80);
                  complete = false;
               }

               this.cursor += 1169965767;
            }

            // Only a pass that reached the end with nothing left at 0 ends the storage phase;
            // later calls move to the prefetch phase or drop pendingQueue.
            if(complete) {
               this.hasMaster = false;
               this.cursor = 0;
            }
         } else if(this.prefetching) {
            complete = true;

            // Prefetch phase, with the same two-part shape but aiming for state 1 through mode 2.
            // Mode 2 rejects an uncached group that is not at -1, so this phase relies on the
            // storage phase having moved every non-empty group off 0.
            for(Node2 node = this.pendingQueue.first((byte) -89); node != null; node = this.pendingQueue.next(1032563622)) {
               group = (int) (node.key * -9109469111764941579L);
               if(1 != this.entryStates[group]) {
                  this.loadEntry(group, 2, 1900149570);
               }

               if(1 == this.entryStates[group]) {
                  node.unlink(136970992);
               } else {
                  complete = false;
               }
            }

            while ((200662775 * this.cursor < this.archive.fileCapacities.length)) {
               if(this.archive.fileCapacities[this.cursor * 200662775] == 0) {
                  this.cursor += 1169965767;
                  continue;
               }

               // Throttled by the requester's prefetch queue rather than storage.pendingCount.
               if(this.requester.isPrefetchQueueFull(-855631979)) {
                  complete = false;
                  break;
               }

               if(this.entryStates[200662775 * this.cursor] != 1) {
                  this.loadEntry(this.cursor * 200662775, 2, 1202289266);
               }

               if(this.entryStates[this.cursor * 200662775] != 1) {
                  Node2 queued = new Node2();
                  queued.key = this.cursor * -8530867457431912261L;
                  this.pendingQueue.add(queued, (byte) -50);
                  complete = false;
               }

               this.cursor += 1169965767;
            }

            // A complete pass turns the phase off and rewinds cursor; enablePrefetch starts
            // another full pass.
            if(complete) {
               this.prefetching = false;
               this.cursor = 0;
            }
         } else {
            // Neither phase is active: the queue is released and later calls go straight to the
            // sweep until enablePrefetch recreates it.
            this.pendingQueue = null;
         }
      }

      // Timed sweep of nodeCache. Entries still loading are left alone; others are marked expired
      // on one sweep and unlinked on the next, at least 1000 ms later, unless their expired flag
      // was cleared in between.
      if(this.periodic && Clock.nextMonotonicTime(-270531237) >= this.nextRefreshTime * -5100562603333169575L) {
         for(FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.beginIteration((byte) 50); null != entry; entry = (FrameDecoderBase) this.nodeCache.nextEntry(1597281685)) {
            if(!entry.loading) {
               if(entry.expired) {
                  if(!entry.persistent) {
                     throw new RuntimeException();
                  }

                  entry.unlink(-1892950912);
               } else {
                  entry.expired = true;
               }
            }
         }

         // The next sweep time is taken after this sweep finishes, so a long sweep does not
         // shorten the interval.
         this.nextRefreshTime = (Clock.nextMonotonicTime(-1955327211) + 1000L) * 5947988996826274281L;
      }

   }

   /**
    * Returns a verified entry for group, or null while it loads or when a check fails. Mode 0 is
    * an urgent use (storage unless the group is -1, else the requester's urgent queue), mode 1 a
    * storage prefetch read, mode 2 a non-urgent requester fetch, allowed only for groups at -1.
    * Checks are a CRC32 over all but the last two bytes, a 64-byte digest when the index has one,
    * and a version trailer; success sets entryStates to 1, for requester data only when
    * masterSource is set.
    */
   FrameDecoderBase loadEntry(int group, int mode, int check) {
      try {
         FrameDecoderBase entry = (FrameDecoderBase)this.nodeCache.get(
               (long)group);
         if(entry != null) {
            if(check <= -451593934) {
               throw new IllegalStateException();
            }

            // In mode 0 a non-persistent entry still in flight is unlinked and replaced by a new
            // fetch below; persistent entries, and every other mode, keep waiting on the cached
            // one.
            if(0 == mode && !entry.persistent) {
               if(check <= -451593934) {
                  throw new IllegalStateException();
               }

               if(entry.loading) {
                  if(check <= -451593934) {
                     while (true) {
                     }
                  }

                  entry.unlink(189256157);
                  entry = null;
               }
            }
         }

         if(null == entry) {
            if(check <= -451593934) {
               throw new IllegalStateException();
            }

            fetchBlock:
            {
               if(mode == 0) {
                  if(check <= -451593934) {
                     throw new IllegalStateException();
                  }

                  if(this.masterSource != null) {
                     if(check <= -451593934) {
                        throw new IllegalStateException();
                     }

                     // A group marked -1 skips storage and goes to the requester instead.
                     if(-1 != this.entryStates[group]) {
                        entry = this.storage
                              .read(group, this.masterSource, 1319066989);
                        break fetchBlock;
                     }
                  }

                  // A full urgent queue gives null with nothing cached; the caller can ask again
                  // later.
                  if(this.requester.isUrgentQueueFull((byte) 77)) {
                     return null;
                  }

                  if(check <= -451593934) {
                     throw new IllegalStateException();
                  }

                  // Group requests pass the cache id first and the group second; true here marks
                  // the urgent queue, while mode 2 passes false.
                  entry = this.requester.request(this.cacheId * 2143995857, group, (byte) 2, true, -2005633603);
               } else if(1 == mode) {
                  // Mode 1 reads from storage only, so it needs masterSource.
                  if(null == this.masterSource) {
                     throw new RuntimeException();
                  }

                  entry = this.storage.readPrefetch(group, this.masterSource, 645668423);
               } else {
                  if(2 != mode) {
                     throw new RuntimeException();
                  }

                  if(check <= -451593934) {
                     throw new IllegalStateException();
                  }

                  if(this.masterSource == null) {
                     throw new RuntimeException();
                  }

                  // Mode 2 serves only groups whose earlier load failed (-1); any other state is
                  // rejected with a RuntimeException.
                  if(this.entryStates[group] != -1) {
                     if(check <= -451593934) {
                        throw new IllegalStateException();
                     }

                     throw new RuntimeException();
                  }

                  // A full prefetch queue gives null with nothing cached, and the background pass
                  // retries the group later.
                  if(this.requester.isPrefetchQueueFull(-855631979)) {
                     return null;
                  }

                  if(check <= -451593934) {
                     while (true) {
                     }
                  }

                  entry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, false, -2005633603);
               }

               // Caching the new entry lets the next call for this group find it and wait on it
               // instead of issuing a second request.
               this.nodeCache.put(entry, (long)group);
            }
         }

         // A still-loading entry yields null but stays in nodeCache, so repeated calls poll the
         // same request.
         if(entry.loading) {
            if(check <= -451593934) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            byte[] data = entry.getPacketBytes((byte) -44);
            int computedCrc;
            int index;
            int storedVersion;
            byte[] actualDigest;
            byte[] expectedDigest;
            // The two branches differ: ByteArrayHolder data must already carry the right version
            // trailer and failures mark the group -1, while other data gets its trailer
            // overwritten and is written to storage.
            if(entry instanceof ByteArrayHolder) {
               if(check <= -451593934) {
                  throw new IllegalStateException();
               } else {
                  try {
                     if(null != data) {
                        // At least three bytes are needed: the last two are the version trailer
                        // and are left out of both the CRC and the digest.
                        if(data.length > 2) {
                           crc.reset();
                           crc.update(data, 0, data.length - 2);
                           // CRC32.getValue returns the unsigned 32-bit value in a long; the int
                           // cast keeps those 32 bits, so it compares directly with the int in
                           // groupCrcs.
                           computedCrc = (int)crc.getValue();
                           if(this.archive.groupCrcs[group] != computedCrc) {
                              if(check <= -451593934) {
                                 throw new IllegalStateException();
                              }

                              throw new RuntimeException();
                           }

                           // The digest check is optional: it is skipped when the index has no
                           // digest table or no digest for this group; otherwise all 64 bytes must
                           // match.
                           if(null != this.archive.groupDigests) {
                              if(check <= -451593934) {
                                 while (true) {
                                 }
                              }

                              if(null != this.archive.groupDigests[group]) {
                                 if(check <= -451593934) {
                                    throw new IllegalStateException();
                                 }

                                 expectedDigest = this.archive.groupDigests[group];
                                 actualDigest = PositionKey.digestBytes(data, 0, data.length - 2, -293325238);

                                 for(index = 0; index < 64; ++index) {
                                    if(check <= -451593934) {
                                       throw new IllegalStateException();
                                    }

                                    if(expectedDigest[index] != actualDigest[index]) {
                                       throw new RuntimeException();
                                    }
                                 }
                              }
                           }

                           // the last two bytes hold the group version
                           storedVersion = (data[data.length - 1] & 255) + ((
                                 data[data.length - 2] & 255) << 8);
                           // Example: a trailer of 0x01 0x2C gives storedVersion 0x2C + (0x01 <<
                           // 8) = 300, which must equal the low 16 bits of groupVersions[group].
                           if((this.archive.groupVersions[group] & '\uffff') != storedVersion) {
                              if(check <= -451593934) {
                                 while (true) {
                                 }
                              }

                              throw new RuntimeException();
                           }

                           // pendingCount changes only on the first transition to 1, so reloading
                           // an already verified group does not count it twice.
                           if(this.entryStates[group] != 1) {
                              if(check <= -451593934) {
                                 throw new IllegalStateException();
                              }

                              if(0 == this.entryStates[group]) {
                                 if(check <= -451593934) {
                                    while (true) {
                                    }
                                 }
                              }

                              this.pendingCount -= 1030228797;
                              this.entryStates[group] = 1;
                           }

                           // A non-persistent entry leaves nodeCache once verified; the caller
                           // still holds the returned reference.
                           if(!entry.persistent) {
                              if(check <= -451593934) {
                                 throw new IllegalStateException();
                              }

                              entry.unlink(-149253815);
                           }

                           return entry;
                        }

                        if(check <= -451593934) {
                           throw new IllegalStateException();
                        }
                     }

                     // Null data and data of two bytes or fewer both reach this throw and are
                     // handled like corrupt data.
                     throw new RuntimeException();
                  } catch (Exception e) {
                     // Every failure here marks the group -1, so later mode 0 loads skip storage
                     // for it and mode 2 accepts it.
                     this.entryStates[group] = -1;
                     entry.unlink(1254654278);
                     // A persistent entry is replaced at once by an urgent requester fetch cached
                     // under the same group, if the urgent queue has room; a non-persistent one is
                     // simply dropped.
                     if(entry.persistent) {
                        if(check <= -451593934) {
                           throw new IllegalStateException();
                        }

                        if(!this.requester.isUrgentQueueFull((byte) -81)) {
                           BufferSlice retry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, true, -2005633603);
                           this.nodeCache.put(retry, (long)group);
                        }
                     }

                     return null;
                  }
               }
            } else {
               // Data that is not a ByteArrayHolder: the same CRC and digest checks run, but no
               // version check, since the trailer is overwritten below.
               verified:
               {
                  try {
                     if(null != data) {
                        if(check <= -451593934) {
                           while (true) {
                           }
                        }

                        if(data.length > 2) {
                           crc.reset();
                           crc.update(data, 0, data.length - 2);
                           computedCrc = (int)crc.getValue();
                           if(this.archive.groupCrcs[group] != computedCrc) {
                              if(check <= -451593934) {
                                 throw new IllegalStateException();
                              }

                              throw new RuntimeException();
                           }

                           if(null != this.archive.groupDigests) {
                              if(check <= -451593934) {
                                 throw new IllegalStateException();
                              }

                              if(this.archive.groupDigests[group] != null) {
                                 if(check <= -451593934) {
                                    throw new IllegalStateException();
                                 }

                                 expectedDigest = this.archive.groupDigests[group];
                                 actualDigest = PositionKey.digestBytes(data, 0, data.length - 2, -1980110483);

                                 for(index = 0; index < 64; ++index) {
                                    if(check <= -451593934) {
                                       throw new IllegalStateException();
                                    }

                                    if(expectedDigest[index] != actualDigest[index]) {
                                       throw new RuntimeException();
                                    }
                                 }
                              }
                           }

                           // Good data clears the requester's errorCount and retryCount.
                           this.requester.errorCount = 0;
                           this.requester.retryCount = 0;
                           break verified;
                        }

                        if(check <= -451593934) {
                           while (true) {
                           }
                        }
                     }

                     throw new RuntimeException();
                  } catch (RuntimeException e) {
                     // Corrupt data is reported through onCorruptData and the entry dropped;
                     // unlike the ByteArrayHolder branch, entryStates keeps its value.
                     this.requester.onCorruptData(-1594693703);
                     entry.unlink(109950526);
                     if(entry.persistent) {
                        if(check <= -451593934) {
                           throw new IllegalStateException();
                        }

                        if(!this.requester.isUrgentQueueFull((byte) -76)) {
                           if(check <= -451593934) {
                              throw new IllegalStateException();
                           }

                           BufferSlice retry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, true, -2005633603);
                           this.nodeCache.put(retry, (long)group);
                        }
                     }

                     return null;
                  }
               }

               // Overwrites the trailer with the expected group version, high byte first; e.g.
               // version 300 becomes 0x01, 0x2C, each cast to byte keeping the low 8 bits.
               data[data.length - 2] = (byte)(this.archive.groupVersions[group] >>> 8);
               data[data.length - 1] = (byte)this.archive.groupVersions[group];
               // Without masterSource the data is neither stored nor counted, and entryStates is
               // left alone.
               if(null != this.masterSource) {
                  this.storage.write(group, data, this.masterSource, 679438476);
                  if(1 != this.entryStates[group]) {
                     if(check <= -451593934) {
                        throw new IllegalStateException();
                     }

                     this.pendingCount -= 1030228797;
                     this.entryStates[group] = 1;
                  }
               }

               if(!entry.persistent) {
                  entry.unlink(1030063442);
               }

               return entry;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.m(").append(')')
                     .toString());
      }
   }

   /**
    * Same as enablePrefetch: sets prefetching and recreates pendingQueue when a masterSource
    * exists, otherwise does nothing.
    */
   public void queueMissingUnused() {
      if(this.masterSource == null) {
         return;
      }

      this.prefetching = true;
      if(null == this.pendingQueue) {
         this.pendingQueue = new NodeQueue();
      }
   }

   /**
    * 100 once the index is parsed, otherwise the index request's progress, or 0 with no request.
    */
   public int getPercentRemaining() {
      return this.getOrLoadArchive((short) -8530) == null?
            (null == this.pendingRequest?0:this.pendingRequest
                  .getPacketOffset(-648007201)):100;
   }

   /**
    * Same value as getPercentComplete, and it also advances index loading through
    * getOrLoadArchive.
    */
   public int getPercentTotal() {
      return this.getOrLoadArchive((short) 19674) == null?
            (null == this.pendingRequest?0:this.pendingRequest
                  .getPacketOffset(-443375077)):100;
   }

   /**
    * The same fetch and verification as loadEntry, without exception wrapping; invalid modes and
    * preconditions throw bare RuntimeExceptions.
    */
   FrameDecoderBase fetchEntry(int group, int mode) {
      FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.get((long) group);
      // Only a non-persistent entry that is still loading is replaced, and only in mode 0.
      if(entry != null && 0 == mode && !entry.persistent && entry.loading) {
         entry.unlink(-786450236);
         entry = null;
      }

      if(null == entry) {
         if(mode == 0) {
            // The && short-circuits, so entryStates, which exists only with masterSource, is not
            // read when masterSource is null.
            if(this.masterSource != null && -1 != this.entryStates[group]) {
               entry = this.storage.read(group, this.masterSource, 1718380747);
            } else {
               if(this.requester.isUrgentQueueFull((byte) 9)) {
                  return null;
               }

               entry = this.requester.request(this.cacheId * 2143995857, group, (byte) 2, true, -2005633603);
            }
         } else if(1 == mode) {
            if(null == this.masterSource) {
               throw new RuntimeException();
            }

            entry = this.storage.readPrefetch(group, this.masterSource, -1731923994);
         } else {
            if(2 != mode) {
               throw new RuntimeException();
            }

            if(this.masterSource == null) {
               throw new RuntimeException();
            }

            if(this.entryStates[group] != -1) {
               throw new RuntimeException();
            }

            // A full prefetch queue means null and nothing cached; the caller retries later.
            if(this.requester.isPrefetchQueueFull(-855631979)) {
               return null;
            }

            entry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, false, -2005633603);
         }

         // Stored before the loading check so later calls poll this same request.
         this.nodeCache.put(entry, (long)group);
      }

      if(entry.loading) {
         return null;
      } else {
         byte[] data = entry.getPacketBytes((byte) -34);
         int computedCrc;
         int index;
         int storedVersion;
         byte[] actualDigest;
         byte[] expectedDigest;
         if(entry instanceof ByteArrayHolder) {
            try {
               // Null data or data of two bytes or fewer counts as corrupt and lands in the catch,
               // marking the group -1.
               if(null == data || data.length <= 2) {
                  throw new RuntimeException();
               } else {
                  crc.reset();
                  crc.update(data, 0, data.length - 2);
                  computedCrc = (int)crc.getValue();
                  if(this.archive.groupCrcs[group] != computedCrc) {
                     throw new RuntimeException();
                  } else {
                     if(null != this.archive.groupDigests && null != this.archive.groupDigests[group]) {
                        expectedDigest = this.archive.groupDigests[group];
                        actualDigest = PositionKey.digestBytes(data, 0, data.length - 2, -915213645);

                        for(index = 0; index < 64; ++index) {
                           if(expectedDigest[index] != actualDigest[index]) {
                              throw new RuntimeException();
                           }
                        }
                     }

                     // Big-endian 16-bit trailer; bytes 0x00 0x07 give version 7.
                     storedVersion = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
                     if((this.archive.groupVersions[group] & '\uffff') != storedVersion) {
                        throw new RuntimeException();
                     } else {
                        if(this.entryStates[group] != 1) {
                           if(0 == this.entryStates[group]) {
                              ;
                           }

                           this.pendingCount -= 1030228797;
                           this.entryStates[group] = 1;
                        }

                        if(!entry.persistent) {
                           entry.unlink(1902827466);
                        }

                        return entry;
                     }
                  }
               }
            } catch (Exception e) {
               // The failure mark makes later mode 0 loads go to the requester and lets mode 2
               // fetch the group.
               this.entryStates[group] = -1;
               entry.unlink(2059513567);
               if(entry.persistent && !this.requester.isUrgentQueueFull((byte) -66)) {
                  BufferSlice retry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, true, -2005633603);
                  this.nodeCache.put(retry, (long)group);
               }

               return null;
            }
         } else {
            try {
               // Short or missing requester data is reported as corrupt like a CRC mismatch.
               if(null == data || data.length <= 2) {
                  throw new RuntimeException();
               }

               crc.reset();
               crc.update(data, 0, data.length - 2);
               computedCrc = (int)crc.getValue();
               if(this.archive.groupCrcs[group] != computedCrc) {
                  throw new RuntimeException();
               }

               if(null != this.archive.groupDigests && this.archive.groupDigests[group] != null) {
                  expectedDigest = this.archive.groupDigests[group];
                  actualDigest = PositionKey.digestBytes(data, 0, data.length - 2, -1580405932);

                  for(index = 0; index < 64; ++index) {
                     if(expectedDigest[index] != actualDigest[index]) {
                        throw new RuntimeException();
                     }
                  }
               }

               // Resets the requester's counters only after both checks pass.
               this.requester.errorCount = 0;
               this.requester.retryCount = 0;
            } catch (RuntimeException e) {
               this.requester.onCorruptData(-1036637130);
               entry.unlink(1892797703);
               if(entry.persistent && !this.requester.isUrgentQueueFull((byte) 121)) {
                  BufferSlice retry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, true, -2005633603);
                  this.nodeCache.put(retry, (long)group);
               }

               return null;
            }

            // Stamps the expected version into the trailer before the bytes are written through
            // masterSource.
            data[data.length - 2] = (byte)(this.archive.groupVersions[group] >>> 8);
            data[data.length - 1] = (byte)this.archive.groupVersions[group];
            if(null != this.masterSource) {
               this.storage.write(group, data, this.masterSource, -1581568052);
               if(1 != this.entryStates[group]) {
                  this.pendingCount -= 1030228797;
                  this.entryStates[group] = 1;
               }
            }

            if(!entry.persistent) {
               entry.unlink(389535195);
            }

            return entry;
         }
      }
   }

   /**
    * Same percent value as getPercentComplete: 100, request progress, or 0.
    */
   public int getPercentReady() {
      return this.getOrLoadArchive((short) -3315) == null?
            (null == this.pendingRequest?0:this.pendingRequest
                  .getPacketOffset(256166674)):100;
   }

   /**
    * Same percent value as getPercentComplete, and it also drives getOrLoadArchive.
    */
   public int getPercentLoadedAlt() {
      return this.getOrLoadArchive((short) 3987) == null?
            (null == this.pendingRequest?0:this.pendingRequest
                  .getPacketOffset(-1129233635)):100;
   }

   /**
    * Same as fetchEntry: cached or newly requested entry, verified, or null while loading or after
    * a failed check.
    */
   FrameDecoderBase fetchEntryDirect(int group, int mode) {
      FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.get((long) group);
      if(entry != null && 0 == mode && !entry.persistent && entry.loading) {
         entry.unlink(229081449);
         entry = null;
      }

      if(null == entry) {
         if(mode == 0) {
            // Storage is tried first unless the group is marked -1; without masterSource it goes
            // straight to the urgent queue.
            if(this.masterSource != null && -1 != this.entryStates[group]) {
               entry = this.storage.read(group, this.masterSource, 1617804609);
            } else {
               if(this.requester.isUrgentQueueFull((byte) -1)) {
                  return null;
               }

               entry = this.requester.request(this.cacheId * 2143995857, group, (byte) 2, true, -2005633603);
            }
         } else if(1 == mode) {
            if(null == this.masterSource) {
               throw new RuntimeException();
            }

            entry = this.storage.readPrefetch(group, this.masterSource, -846174570);
         } else {
            if(2 != mode) {
               throw new RuntimeException();
            }

            if(this.masterSource == null) {
               throw new RuntimeException();
            }

            if(this.entryStates[group] != -1) {
               throw new RuntimeException();
            }

            // Returns null when the prefetch queue is full, so the background pass can try again
            // on a later call.
            if(this.requester.isPrefetchQueueFull(-855631979)) {
               return null;
            }

            entry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, false, -2005633603);
         }

         this.nodeCache.put(entry, (long)group);
      }

      if(entry.loading) {
         return null;
      } else {
         byte[] data = entry.getPacketBytes((byte) -106);
         int computedCrc;
         int index;
         int storedVersion;
         byte[] actualDigest;
         byte[] expectedDigest;
         if(entry instanceof ByteArrayHolder) {
            try {
               if(null == data || data.length <= 2) {
                  throw new RuntimeException();
               } else {
                  crc.reset();
                  crc.update(data, 0, data.length - 2);
                  computedCrc = (int)crc.getValue();
                  if(this.archive.groupCrcs[group] != computedCrc) {
                     throw new RuntimeException();
                  } else {
                     if(null != this.archive.groupDigests && null != this.archive.groupDigests[group]) {
                        expectedDigest = this.archive.groupDigests[group];
                        actualDigest = PositionKey.digestBytes(data, 0, data.length - 2, -1039521430);

                        for(index = 0; index < 64; ++index) {
                           if(expectedDigest[index] != actualDigest[index]) {
                              throw new RuntimeException();
                           }
                        }
                     }

                     // The trailer must match the low 16 bits of the index version; 0x01 0x00 is
                     // version 256.
                     storedVersion = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
                     if((this.archive.groupVersions[group] & '\uffff') != storedVersion) {
                        throw new RuntimeException();
                     } else {
                        if(this.entryStates[group] != 1) {
                           if(0 == this.entryStates[group]) {
                              ;
                           }

                           this.pendingCount -= 1030228797;
                           this.entryStates[group] = 1;
                        }

                        if(!entry.persistent) {
                           entry.unlink(-851495973);
                        }

                        return entry;
                     }
                  }
               }
            } catch (Exception e) {
               // Marks the group failed and, for a persistent entry with room in the urgent queue,
               // caches an urgent re-fetch under the same key.
               this.entryStates[group] = -1;
               entry.unlink(-1210523600);
               if(entry.persistent && !this.requester.isUrgentQueueFull((byte) 32)) {
                  BufferSlice retry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, true, -2005633603);
                  this.nodeCache.put(retry, (long)group);
               }

               return null;
            }
         } else {
            try {
               if(null == data || data.length <= 2) {
                  throw new RuntimeException();
               }

               crc.reset();
               crc.update(data, 0, data.length - 2);
               computedCrc = (int)crc.getValue();
               if(this.archive.groupCrcs[group] != computedCrc) {
                  throw new RuntimeException();
               }

               if(null != this.archive.groupDigests && this.archive.groupDigests[group] != null) {
                  expectedDigest = this.archive.groupDigests[group];
                  actualDigest = PositionKey.digestBytes(data, 0, data.length - 2, -1223241996);

                  for(index = 0; index < 64; ++index) {
                     if(expectedDigest[index] != actualDigest[index]) {
                        throw new RuntimeException();
                     }
                  }
               }

               this.requester.errorCount = 0;
               this.requester.retryCount = 0;
            } catch (RuntimeException e) {
               this.requester.onCorruptData(-1554192583);
               entry.unlink(-14719268);
               if(entry.persistent && !this.requester.isUrgentQueueFull((byte) 1)) {
                  BufferSlice retry = this.requester.request(2143995857 * this.cacheId, group, (byte) 2, true, -2005633603);
                  this.nodeCache.put(retry, (long)group);
               }

               return null;
            }

            // The trailer is overwritten so the stored copy carries the version the index expects.
            data[data.length - 2] = (byte)(this.archive.groupVersions[group] >>> 8);
            data[data.length - 1] = (byte)this.archive.groupVersions[group];
            if(null != this.masterSource) {
               this.storage.write(group, data, this.masterSource, -782576999);
               if(1 != this.entryStates[group]) {
                  this.pendingCount -= 1030228797;
                  this.entryStates[group] = 1;
               }
            }

            if(!entry.persistent) {
               entry.unlink(-899804540);
            }

            return entry;
         }
      }
   }

   /**
    * Same key update as setArchive: nothing changes when id, version and digest match; otherwise
    * the index is dropped and re-requested.
    */
   void updateArchiveKey(int id, byte[] digest, int version) {
      if(this.archiveId * 700597225 == id && -1455274397 * this.archiveVersion == version) {
         boolean same = true;

         for(int index = 0; index < this.archiveDigest.length; ++index) {
            if(this.archiveDigest[index] != digest[index]) {
               same = false;
               break;
            }
         }

         if(same) {
            return;
         }
      }

      this.archiveId = 1891157081 * id;
      this.archiveDigest = digest;
      this.archiveVersion = -330405045 * version;
      // The old index is discarded immediately, so group loads that need archive wait for the new
      // one.
      this.archive = null;
      this.pendingRequest = null;
      if(!this.requester.isUrgentQueueFull((byte) -47)) {
         this.pendingRequest = this.requester.request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
      }

   }

   /**
    * Same background step as processPrefetch: storage phase, then prefetch phase, then the timed
    * sweep.
    */
   void processQueue() {
      boolean complete;
      int group;
      if(this.pendingQueue != null) {
         if(this.getOrLoadArchive((short) -12872) == null) {
            return;
         }

         if(this.hasMaster) {
            complete = true;

            // Leftover groups are rechecked first; a node leaves once its group is no longer 0.
            for(Node2 node = this.pendingQueue.first((byte) -10); node != null; node = this.pendingQueue.next(1578609935)) {
               group = (int)(node.key * -9109469111764941579L);
               if(0 == this.entryStates[group]) {
                  this.loadEntry(group, 1, 1356755396);
               }

               if(this.entryStates[group] != 0) {
                  node.unlink(-1540650580);
               } else {
                  complete = false;
               }
            }

            while (this.cursor * 200662775 < this.archive.fileCapacities.length) {
               if(0 == this.archive.fileCapacities[200662775 * this.cursor]) {
                  this.cursor += 1169965767;
                  continue;
               }

               // Storage backlog limit; the pass is marked incomplete and resumes from cursor next
               // time.
               if(this.storage.pendingCount * -1676172017 >= MAX_BURST) {
                  complete = false;
                  break;
               }

               if(0 == this.entryStates[this.cursor * 200662775]) {
                  this.loadEntry(200662775 * this.cursor, 1, 1752084986);
               }

               if(0 == this.entryStates[200662775 * this.cursor]) {
                  Node2 queued = new Node2();
                  queued.key = -8530867457431912261L * (long) this.cursor;
                  this.pendingQueue.add(queued, (byte) -17);
                  complete = false;
               }

               this.cursor += 1169965767;
            }

            // Only a full pass with no group left at 0 ends the storage phase.
            if(complete) {
               this.hasMaster = false;
               this.cursor = 0;
            }
         } else if(this.prefetching) {
            complete = true;

            for(Node2 node = this.pendingQueue.first((byte) -2); node != null; node = this.pendingQueue.next(-125759053)) {
               group = (int)(node.key * -9109469111764941579L);
               if(1 != this.entryStates[group]) {
                  this.loadEntry(group, 2, -259565935);
               }

               if(1 == this.entryStates[group]) {
                  node.unlink(-896486624);
               } else {
                  complete = false;
               }
            }

            while ((200662775 * this.cursor < this.archive.fileCapacities.length)) {
               if(this.archive.fileCapacities[this.cursor * 200662775] == 0) {
                  this.cursor += 1169965767;
                  continue;
               }

               // Requester prefetch backlog stops the scan for this call without losing the
               // position.
               if(this.requester.isPrefetchQueueFull(-855631979)) {
                  complete = false;
                  break;
               }

               if(this.entryStates[200662775 * this.cursor] != 1) {
                  this.loadEntry(this.cursor * 200662775, 2, 1524709481);
               }

               if(this.entryStates[this.cursor * 200662775] != 1) {
                  Node2 queued = new Node2();
                  queued.key = this.cursor * -8530867457431912261L;
                  this.pendingQueue.add(queued, (byte) -110);
                  complete = false;
               }

               this.cursor += 1169965767;
            }

            if(complete) {
               this.prefetching = false;
               this.cursor = 0;
            }
         } else {
            this.pendingQueue = null;
         }
      }

      // Sweep at most every 1000 ms: mark idle entries first, unlink them on the following sweep.
      if(this.periodic && Clock.nextMonotonicTime(-112205040) >= this.nextRefreshTime * -5100562603333169575L) {
         for(FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.beginIteration((byte) -47); null != entry; entry = (FrameDecoderBase) this.nodeCache.nextEntry(1597281685)) {
            if(!entry.loading) {
               if(entry.expired) {
                  if(!entry.persistent) {
                     throw new RuntimeException();
                  }

                  entry.unlink(-1461667482);
               } else {
                  entry.expired = true;
               }
            }
         }

         this.nextRefreshTime = (Clock.nextMonotonicTime(-758043739) + 1000L) * 5947988996826274281L;
      }

   }

   /**
    * Same background step as processPrefetch, with the throttle checks written as positive
    * conditions and failures wrapped through ExceptionWrapper.
    */
   void processPendingLimited(int check) {
      try {
         boolean complete;
         int group;
         if(this.pendingQueue != null) {
            if(check >= 847300281) {
               throw new IllegalStateException();
            }

            // Nothing runs until the index is parsed.
            if(this.getOrLoadArchive((short) -24800) == null) {
               if(check >= 847300281) {
                  return;
               }

               return;
            }

            if(this.hasMaster) {
               if(check >= 847300281) {
                  while (true) {
                  }
               }

               complete = true;

               // Retry loop: groups still at 0 get another storage read; others are unlinked.
               for(Node2 node = this.pendingQueue.first((byte) -13); node != null; node = this.pendingQueue.next(1413200120)) {
                  group = (int) (node.key * -9109469111764941579L);
                  if(0 == this.entryStates[group]) {
                     this.loadEntry(group, 1, 174559907);
                  }

                  if(this.entryStates[group] != 0) {
                     if(check >= 847300281) {
                        while (true) {
                        }
                     }

                     node.unlink(1375071101);
                  } else {
                     complete = false;
                  }
               }

               while (this.cursor * 200662775 < this.archive.fileCapacities.length) {
                  if(check >= 847300281) {
                     throw new IllegalStateException();
                  }

                  if(0 == this.archive.fileCapacities[200662775 * this.cursor]) {
                     if(check >= 847300281) {
                        while (true) {
                        }
                     }

                     this.cursor += 1169965767;
                     continue;
                  }

                  // Loads and advances while storage has fewer than MAX_BURST reads pending;
                  // otherwise it falls through, marks the pass incomplete and breaks.
                  if(this.storage.pendingCount * -1676172017 < MAX_BURST) {
                     if(0 == this.entryStates[this.cursor * 200662775]) {
                        this.loadEntry(200662775 * this.cursor, 1, 1685451049);
                     }

                     if(0 == this.entryStates[200662775 * this.cursor]) {
                        if(check >= 847300281) {
                           while (true) {
                           }
                        }

                        Node2 queued = new Node2();
                        queued.key = -8530867457431912261L * (long) this.cursor;
                        this.pendingQueue.add(queued, (byte) -79);
                        complete = false;
                     }

                     this.cursor += 1169965767;
                     continue;
                  }

                  if(check >= 847300281) {
                     return;
                  }

                  complete = false;
                  break;
               }

               // Completion ends the storage phase and rewinds cursor for the prefetch phase.
               if(complete) {
                  this.hasMaster = false;
                  this.cursor = 0;
               }
            } else if(this.prefetching) {
               if(check >= 847300281) {
                  throw new IllegalStateException();
               }

               complete = true;

               for(Node2 node = this.pendingQueue.first((byte) -82); node != null; node = this.pendingQueue
                     .next(1081228996)) {
                  if(check >= 847300281) {
                     throw new IllegalStateException();
                  }

                  group = (int) (node.key * -9109469111764941579L);
                  if(1 != this.entryStates[group]) {
                     if(check >= 847300281) {
                        while (true) {
                        }
                     }

                     this.loadEntry(group, 2, 754716189);
                  }

                  if(1 == this.entryStates[group]) {
                     if(check >= 847300281) {
                        throw new IllegalStateException();
                     }

                     node.unlink(-37941588);
                  } else {
                     complete = false;
                  }
               }

               while (200662775 * this.cursor < this.archive.fileCapacities.length) {
                  if(check >= 847300281) {
                     return;
                  }

                  if(this.archive.fileCapacities[this.cursor * 200662775] == 0) {
                     this.cursor += 1169965767;
                     continue;
                  }

                  // Fetches and advances while the requester's prefetch queue has room; when it is
                  // full the loop breaks with complete false.
                  if(!this.requester.isPrefetchQueueFull(-855631979)) {
                     if(this.entryStates[200662775 * this.cursor] != 1) {
                        if(check >= 847300281) {
                           return;
                        }

                        this.loadEntry(this.cursor * 200662775, 2, 1226101080);
                     }

                     if(this.entryStates[this.cursor * 200662775] != 1) {
                        if(check >= 847300281) {
                           return;
                        }

                        Node2 queued = new Node2();
                        queued.key = this.cursor * -8530867457431912261L;
                        this.pendingQueue.add(queued, (byte) -31);
                        complete = false;
                     }

                     this.cursor += 1169965767;
                     continue;
                  }

                  if(check >= 847300281) {
                     while (true) {
                     }
                  }

                  complete = false;
                  break;
               }

               // A complete prefetch pass clears prefetching and rewinds cursor.
               if(complete) {
                  if(check >= 847300281) {
                     return;
                  }

                  this.prefetching = false;
                  this.cursor = 0;
               }
            } else {
               // Neither phase active, so pendingQueue is released.
               this.pendingQueue = null;
            }
         }

         if(this.periodic) {
            if(check >= 847300281) {
               throw new IllegalStateException();
            }

            if(Clock.nextMonotonicTime(-1812133020) >= this.nextRefreshTime * -5100562603333169575L) {
               if(check >= 847300281) {
                  while (true) {
                  }
               }

               for(FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.beginIteration((byte) -24); null != entry; entry = (FrameDecoderBase) this.nodeCache.nextEntry(1597281685)) {
                  if(check >= 847300281) {
                     return;
                  }

                  if(!entry.loading) {
                     if(entry.expired) {
                        if(check >= 847300281) {
                           throw new IllegalStateException();
                        }

                        if(!entry.persistent) {
                           if(check >= 847300281) {
                              return;
                           }

                           throw new RuntimeException();
                        }

                        entry.unlink(828658454);
                     } else {
                        entry.expired = true;
                     }
                  }
               }

               // Schedules the next sweep 1000 ms after this one.
               this.nextRefreshTime = (Clock.nextMonotonicTime(335809) + 1000L) * 5947988996826274281L;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.t(").append(')').toString());
      }
   }

   /**
    * Same background step as processPrefetch and processQueue.
    */
   void processQueueTwo() {
      boolean complete;
      int group;
      if(this.pendingQueue != null) {
         if(this.getOrLoadArchive((short) -13359) == null) {
            return;
         }

         if(this.hasMaster) {
            complete = true;

            // Storage phase retry loop over the groups left in pendingQueue.
            for(Node2 node = this.pendingQueue.first((byte) -97); node != null; node = this.pendingQueue.next(-555092688)) {
               group = (int)(node.key * -9109469111764941579L);
               if(0 == this.entryStates[group]) {
                  this.loadEntry(group, 1, 1814290601);
               }

               if(this.entryStates[group] != 0) {
                  node.unlink(1400212451);
               } else {
                  complete = false;
               }
            }

            while (this.cursor * 200662775 < this.archive.fileCapacities.length) {
               if(0 == this.archive.fileCapacities[200662775 * this.cursor]) {
                  this.cursor += 1169965767;
                  continue;
               }

               // Storage backlog reached MAX_BURST; the pass resumes from this cursor on the next
               // call.
               if(this.storage.pendingCount * -1676172017 >= MAX_BURST) {
                  complete = false;
                  break;
               }

               if(0 == this.entryStates[this.cursor * 200662775]) {
                  this.loadEntry(200662775 * this.cursor, 1, -311894907);
               }

               if(0 == this.entryStates[200662775 * this.cursor]) {
                  Node2 queued = new Node2();
                  queued.key = -8530867457431912261L * (long) this.cursor;
                  this.pendingQueue.add(queued, (byte) -127);
                  complete = false;
               }

               this.cursor += 1169965767;
            }

            // A completed storage pass hands over to the prefetch phase on later calls.
            if(complete) {
               this.hasMaster = false;
               this.cursor = 0;
            }
         } else if(this.prefetching) {
            complete = true;

            for(Node2 node = this.pendingQueue.first((byte) -2); node != null; node = this.pendingQueue.next(829305494)) {
               group = (int)(node.key * -9109469111764941579L);
               if(1 != this.entryStates[group]) {
                  this.loadEntry(group, 2, 935989084);
               }

               if(1 == this.entryStates[group]) {
                  node.unlink(-900779842);
               } else {
                  complete = false;
               }
            }

            while ((200662775 * this.cursor < this.archive.fileCapacities.length)) {
               if(this.archive.fileCapacities[this.cursor * 200662775] == 0) {
                  this.cursor += 1169965767;
                  continue;
               }

               // Stops the prefetch scan while the requester's prefetch queue is full.
               if(this.requester.isPrefetchQueueFull(-855631979)) {
                  complete = false;
                  break;
               }

               if(this.entryStates[200662775 * this.cursor] != 1) {
                  this.loadEntry(this.cursor * 200662775, 2, 1414142360);
               }

               if(this.entryStates[this.cursor * 200662775] != 1) {
                  Node2 queued = new Node2();
                  queued.key = this.cursor * -8530867457431912261L;
                  this.pendingQueue.add(queued, (byte) -79);
                  complete = false;
               }

               this.cursor += 1169965767;
            }

            if(complete) {
               this.prefetching = false;
               this.cursor = 0;
            }
         } else {
            this.pendingQueue = null;
         }
      }

      // Two-step expiry sweep, as in processPrefetch.
      if(this.periodic && Clock.nextMonotonicTime(-924231814) >= this.nextRefreshTime * -5100562603333169575L) {
         for(FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.beginIteration((byte) -55); null != entry; entry = (FrameDecoderBase) this.nodeCache.nextEntry(1597281685)) {
            if(!entry.loading) {
               if(entry.expired) {
                  if(!entry.persistent) {
                     throw new RuntimeException();
                  }

                  entry.unlink(181332354);
               } else {
                  entry.expired = true;
               }
            }
         }

         this.nextRefreshTime = (Clock.nextMonotonicTime(-93412730) + 1000L) * 5947988996826274281L;
      }

   }

   /**
    * Index revision, or 0 before an index is parsed.
    */
   public int getArchiveRevision() {
      return this.archive == null?0:-113851009 * this.archive.revision;
   }

   /**
    * Same value as getArchiveRevision.
    */
   public int getArchiveVersion() {
      return this.archive == null?0:-113851009 * this.archive.revision;
   }

   @Override
   int getEntryWeight(int group) {
      FrameDecoderBase entry = (FrameDecoderBase) this.nodeCache.get((long)group);
      return null != entry?entry.getPacketOffset(589428704):0;
   }

   /**
    * Head of pendingQueue while the storage phase runs, else the index revision; 0 when neither is
    * available.
    */
   public int getRevisionFromQueue() {
      if(null == this.archive) {
         return 0;
      } else if(!this.hasMaster) {
         return -113851009 * this.archive.revision;
      } else {
         Node2 node = this.pendingQueue.first((byte) -74);
         return node == null?0:(int)(node.key * -9109469111764941579L);
      }
   }

   /**
    * Same as queueEntry without exception wrapping: adds group to deferredQueue once, and only
    * when a masterSource exists.
    */
   @Override
   void queueMissing(int group) {
      if(null == this.masterSource) {
         return;
      }

      for(Node2 node = this.deferredQueue.first((byte) -108); null != node; node = this.deferredQueue.next(-1755866971)) {
         if(node.key * -9109469111764941579L == (long)group) {
            return;
         }
      }

      Node2 queued = new Node2();
      queued.key = (long)group * -5038571172184848547L;
      this.deferredQueue.add(queued, (byte) -106);
   }

   /**
    * The index-loading step used by the progress getters, requestPending and the process methods;
    * it behaves like loadArchive, returning the parsed index or null while it is missing, loading
    * or rejected, and wraps failures through ExceptionWrapper.
    */
   @Override
   ArchiveIndex2 getOrLoadArchive(short check) {
      try {
         if(null != this.archive) {
            if(check == 415) {
               throw new IllegalStateException();
            } else {
               return this.archive;
            }
         } else {
            if(this.pendingRequest == null) {
               if(check == 415) {
                  while (true) {
                  }
               }

               if(this.requester.isUrgentQueueFull((byte) -52)) {
                  if(check == 415) {
                     throw new IllegalStateException();
                  } else {
                     return null;
                  }
               }

               // Index requests pass 255 first and the cache id second, the reverse order of group
               // requests, which pass the cache id first.
               this.pendingRequest = this.requester
                     .request(255, 2143995857 * this.cacheId, (byte) 0, true, -2005633603);
            }

            if(this.pendingRequest.loading) {
               if(check == 415) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               byte[] data = this.pendingRequest.getPacketBytes((byte) -41);
               // A ByteArrayHolder result is accepted only if it parses and its revision matches
               // archiveVersion.
               if(this.pendingRequest instanceof ByteArrayHolder) {
                  if(check == 415) {
                     throw new IllegalStateException();
                  }

                  try {
                     if(data == null) {
                        throw new RuntimeException();
                     }

                     this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
                     if(-1455274397 * this.archiveVersion != this.archive.revision * -113851009) {
                        throw new RuntimeException();
                     }
                  } catch (RuntimeException e) {
                     // Rejected: archive stays null and a new request is issued if the urgent
                     // queue has room, else pendingRequest is left null for the next call.
                     this.archive = null;
                     if(this.requester.isUrgentQueueFull((byte) 58)) {
                        if(check == 415) {
                           throw new IllegalStateException();
                        }

                        this.pendingRequest = null;
                     } else {
                        this.pendingRequest = this.requester
                              .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                     }

                     return null;
                  }
               } else {
                  try {
                     if(null == data) {
                        if(check == 415) {
                           while (true) {
                           }
                        }

                        throw new RuntimeException();
                     }

                     this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
                  } catch (RuntimeException e) {
                     // Parse failure of non-ByteArrayHolder data is reported before the index is
                     // requested again.
                     this.requester.onCorruptData(-1439505258);
                     this.archive = null;
                     if(this.requester.isUrgentQueueFull((byte) -13)) {
                        if(check == 415) {
                           while (true) {
                           }
                        }

                        this.pendingRequest = null;
                     } else {
                        this.pendingRequest = this.requester
                              .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                     }

                     return null;
                  }

                  // Successful non-ByteArrayHolder data is written through indexSource when one is
                  // configured.
                  if(this.indexSource != null) {
                     if(check == 415) {
                        throw new IllegalStateException();
                     }

                     this.storage.write(2143995857 * this.cacheId, data, this.indexSource, -1421909201);
                  }
               }

               this.pendingRequest = null;
               if(null != this.masterSource) {
                  if(check == 415) {
                     throw new IllegalStateException();
                  }

                  // entryStates restarts for the new index, all groups at 0, along with
                  // pendingCount.
                  this.entryStates = new byte[1020218999 * this.archive.groupCapacity];
                  this.pendingCount = 0;
               }

               return this.archive;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.n(").append(')').toString());
      }
   }

   /**
    * Same one-step index loading as loadArchive.
    */
   @Override
   ArchiveIndex2 loadArchiveDirect() {
      if(null != this.archive) {
         return this.archive;
      } else {
         if(this.pendingRequest == null) {
            if(this.requester.isUrgentQueueFull((byte) -80)) {
               return null;
            }

            this.pendingRequest = this.requester.request(255, 2143995857 * this.cacheId, (byte) 0, true, -2005633603);
         }

         // Nothing to parse yet; the caller polls again.
         if(this.pendingRequest.loading) {
            return null;
         } else {
            byte[] data = this.pendingRequest.getPacketBytes((byte) -118);
            if(this.pendingRequest instanceof ByteArrayHolder) {
               try {
                  if(data == null) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
                  if(-1455274397 * this.archiveVersion != this.archive.revision * -113851009) {
                     throw new RuntimeException();
                  }
               } catch (RuntimeException e) {
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) -16)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }
            } else {
               try {
                  if(null == data) {
                     throw new RuntimeException();
                  }

                  this.archive = new ArchiveIndex2(data, this.archiveId * 700597225, this.archiveDigest);
               } catch (RuntimeException e) {
                  // Reports the corrupt data, then re-requests while the urgent queue has room.
                  this.requester.onCorruptData(-1919110184);
                  this.archive = null;
                  if(this.requester.isUrgentQueueFull((byte) -35)) {
                     this.pendingRequest = null;
                  } else {
                     this.pendingRequest = this.requester
                           .request(255, this.cacheId * 2143995857, (byte) 0, true, -2005633603);
                  }

                  return null;
               }

               if(this.indexSource != null) {
                  this.storage.write(2143995857 * this.cacheId, data, this.indexSource, -1989136772);
               }
            }

            this.pendingRequest = null;
            if(null != this.masterSource) {
               // Fresh per-group states for the new index, allocated only when masterSource
               // exists.
               this.entryStates = new byte[1020218999 * this.archive.groupCapacity];
               this.pendingCount = 0;
            }

            return this.archive;
         }
      }
   }

   /**
    * Same as enablePrefetch: turns on the prefetch phase when a masterSource exists.
    */
   public void markDirty() {
      if(this.masterSource == null) {
         return;
      }

      this.prefetching = true;
      if(null == this.pendingQueue) {
         this.pendingQueue = new NodeQueue();
      }
   }

   /**
    * Same as enablePrefetch: sets prefetching and makes sure pendingQueue exists, so the process
    * methods run the prefetch phase.
    */
   public void markPending() {
      if(this.masterSource == null) {
         return;
      }

      this.prefetching = true;
      if(null == this.pendingQueue) {
         this.pendingQueue = new NodeQueue();
      }
   }

   /**
    * Sends a report packet with three strings and two option flags on the current connection, or
    * does nothing when there is none. The leading byte is the payload size: the three string sizes
    * plus 1 for the trailing flags byte. Example: both options set gives flags 1 | 2 = 3.
    */
   static void sendReport(String first, String second, String third, boolean firstOption, boolean secondOption, short check) {
      try {
         ConnectionManager connection = StateHolder
               .selectPanel(389610361);
         if(connection.getConnection((byte) -85) != null) {
            if (check >= 255) {
               while (true) {
               }
            }

            OutgoingPacket packet = ResourceCache4
                  .createPacketBuffer(ValueKind.REPORT, connection.cipher, -1042759298);
            // The size byte goes before the strings and includes the one flags byte written at the
            // end.
            packet.buffer.writeByte(ByteBuffer2.stringSize(first) +
                  ByteBuffer2.stringSize(second) +
                  ByteBuffer2.stringSize(third) + 1, -240510473);
            packet.buffer.writeString(first, -1263270569);
            packet.buffer.writeString(second, 1706578852);
            packet.buffer.writeString(third, -1364787028);
            // Bit 0 carries firstOption and bit 1 secondOption; either alone gives 1 or 2.
            int flags = 0;
            if(firstOption) {
               if (check >= 255) {
                  while (true) {
                  }
               }

               flags |= 1;
            }

            if(secondOption) {
               if (check >= 255) {
                  while (true) {
                  }
               }

               flags |= 2;
            }

            packet.buffer.writeByte(flags, 465067429);
            connection.queuePacket(packet, (byte) -21);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.z(").append(')').toString());
      }
   }

   /**
    * Turns the whole array into a String through ArchiveIndex.decodeCp1252; a null array throws
    * NullPointerException at bytes.length, which is wrapped and rethrown.
    */
   public static String encodeToString(byte[] bytes, int check) {
      try {
         return ArchiveIndex.decodeCp1252(bytes, 0, bytes.length, (byte) -14);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.o(").append(')').toString());
      }
   }

   /**
    * Script handler: takes a component id from the int stack, adjusting intStackSize, and runs the
    * component op on the entry OpcodeMapper returns for that id and on the cachedEntries slot
    * chosen by its high 16 bits. Example: id 0x00050003 selects cachedEntries[5].
    */
   static final void handleOpcode(ScriptState state, byte check) {
      try {
         int componentId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         ScriptRunner.runComponentOp(OpcodeMapper.getCachedEntry(componentId, (short) -11153),
               ObjectRegistry.cachedEntries[componentId >> 16], state, (short) -10329);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.fk(").append(')').toString());
      }
   }

   /**
    * Removes id from ModelFactory.modelCache while holding that cache's monitor, so the removal
    * cannot interleave with other code that synchronizes on the same object.
    */
   static void releaseStore(int id, byte check) {
      try {
         synchronized(ModelFactory.modelCache) {
            ModelFactory.modelCache.removeByKey(id);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,
               (new StringBuilder()).append("abl.b(").append(')').toString());
      }
   }

   static {
      // Created once for the class; loadEntry, fetchEntry and fetchEntryDirect reset it before
      // each checksum.
      crc = new CRC32();
   }
}
