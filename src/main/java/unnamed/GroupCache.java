/*
 * Loads numbered groups from one archive index and keeps the decoded WorkerHolder objects in a
 * keyed object cache. Every getter checks the cache under its lock; on a miss it reads the raw
 * file under the archive lock, decodes the bytes when there are any, and stores the result under
 * the same id. The two locks are never held together. The clear, trim and remove methods act only
 * on the cache, so the archive is read again only for ids that are no longer cached.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

public class GroupCache {

    /**
     * Source of the raw group bytes. Each read happens inside a synchronized block on this object,
     * so every cache miss needs it to be non-null.
     */
    final IndexedCache archive;

    final ObjectCache3 cache;

    static GarbageCollectorMXBean gcBean;

    /**
     * On a cache hit the guard must equal -1218547269, or IllegalStateException is thrown; a miss
     * loads the group without looking at the guard. Any RuntimeException is rethrown through
     * ExceptionWrapper with this method's tag.
     */
    public WorkerHolder getGroupChecked(int groupId, int guard) {
        try {
            synchronized (this.cache) {
                WorkerHolder group = (WorkerHolder)this.cache.getValue((long)groupId);
                if(group != null) {
                    if(guard != -1218547269) {
                        throw new IllegalStateException();
                    } else {
                        return group;
                    }
                }
            }

            byte[] data;
            synchronized (this.archive) {
                // The cache lock is released before this read, so two callers missing the same id
                // can both read and decode the group, and each then calls putEntry.
                data = this.archive.getFile(BitMode.mode11.id * -1551492579, groupId, -1840547263);
            }

            WorkerHolder loaded = new WorkerHolder();
            // A missing file still produces an empty WorkerHolder, and that empty group is cached.
            // Later lookups for the id return it without asking the archive again.
            if(data != null) {
                loaded.readUntilEnd(new ByteBuffer2(data), -1621611299);
            }

            synchronized (this.cache) {
                this.cache.putEntry(loaded, groupId);
                return loaded;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ww.n(" + ')');
        }
    }

    /**
     * Follows the same cache-then-archive path as getGroupChecked, without the guard check or the
     * exception wrapping.
     */
    public WorkerHolder getGroup(int groupId) {
        WorkerHolder group;
        synchronized (this.cache) {
            group = (WorkerHolder)this.cache.getValue((long)groupId);
            if(group != null) {
                return group;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.getFile(BitMode.mode11.id * -1551492579, groupId, 129685044);
        }

        group = new WorkerHolder();
        if(data != null) {
            group.readUntilEnd(new ByteBuffer2(data), -2077842239);
        }

        synchronized (this.cache) {
            this.cache.putEntry(group, groupId);
            return group;
        }
    }

    public void clearCache(int guard) {
        try {
            synchronized (this.cache) {
                this.cache.reset();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ww.k(" + ')');
        }
    }

    /**
     * Ages the cached groups against the given tick count, as the other definition loaders do
     * when the client trims its caches.
     */
    public void setSlot(int age, byte guard) {
        synchronized (this.cache) {
            this.cache.expireOlder(age, 2018378061);
        }
    }

    public void removeGroup(int groupId, byte guard) {
        try {
            synchronized (this.cache) {
                this.cache.removeByKey(groupId);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ww.d(" + ')');
        }
    }

    /**
     * The cache is created with 64 as its argument before the archive is stored; status and lang
     * are not read here.
     */
    public GroupCache(Status status, Language lang, IndexedCache archive) {
        try {
            this.cache = new ObjectCache3(64);
            this.archive = archive;
            // A null archive is accepted here, but any later cache miss then fails with
            // NullPointerException when a getter synchronizes on it.
            if(null != this.archive) {
                this.archive.getFileSlots(BitMode.mode11.id * -1551492579, 1657104788);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ww.<init>(" + ')');
        }
    }

    /**
     * Despite its name, this consults and fills the cache exactly like getGroup.
     */
    public WorkerHolder getGroupUncached(int groupId) {
        WorkerHolder group;
        synchronized (this.cache) {
            group = (WorkerHolder)this.cache.getValue((long)groupId);
            if(group != null) {
                return group;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.getFile(BitMode.mode11.id * -1551492579, groupId, -1672559091);
        }

        group = new WorkerHolder();
        if(data != null) {
            group.readUntilEnd(new ByteBuffer2(data), -525947596);
        }

        synchronized (this.cache) {
            this.cache.putEntry(group, groupId);
            return group;
        }
    }

    /**
     * Returns the cached instance itself rather than a copy, so a caller's changes are seen by
     * later lookups of the same id.
     */
    public WorkerHolder getGroupCopy(int groupId) {
        WorkerHolder group;
        synchronized (this.cache) {
            group = (WorkerHolder)this.cache.getValue((long)groupId);
            if(group != null) {
                return group;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.getFile(BitMode.mode11.id * -1551492579, groupId, -424465628);
        }

        group = new WorkerHolder();
        if(data != null) {
            group.readUntilEnd(new ByteBuffer2(data), 1192624552);
        }

        synchronized (this.cache) {
            this.cache.putEntry(group, groupId);
            return group;
        }
    }

    /**
     * All of these clear variants empty the cache; each holds the cache lock.
     */
    public void flushGroups() {
        synchronized (this.cache) {
            this.cache.reset();
        }
    }

    public void resetCache() {
        synchronized (this.cache) {
            this.cache.reset();
        }
    }

    public void compactCache() {
        synchronized (this.cache) {
            this.cache.reset();
        }
    }

    public void trimCache() {
        synchronized (this.cache) {
            this.cache.reset();
        }
    }

    public void clearAll(int guard) {
        try {
            synchronized (this.cache) {
                this.cache.reset();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ww.b(" + ')');
        }
    }

    /**
     * Drops one id so that its next lookup reads the archive again; removeGroup does the same but
     * also wraps exceptions.
     */
    public void evictGroup(int groupId) {
        synchronized (this.cache) {
            this.cache.removeByKey(groupId);
        }
    }
}
