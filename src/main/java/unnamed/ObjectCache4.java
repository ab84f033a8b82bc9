/*
 * A weight-limited least-recently-used cache keyed by Spanned. Each entry sits in two structures:
 * the NodeTable index, hashed by key.start(), for lookup, and lruList, oldest first, for eviction
 * and aging. freeSlots is the remaining weight budget. Puts subtract the weight and evict from the
 * list head until it is no longer negative, and each removal adds the entry's weight back. Lookups
 * move a hit to the tail and reset its age. Aging passes replace old entries with SoftCacheEntry
 * nodes and drop entries whose hasNext is true and whose value is gone.
 */
package unnamed;

public class ObjectCache4 {
   /**
    * Sets the total weight the cache can hold. A single put heavier than this throws.
    */
   int capacity;
   NodeTable index;
   /**
    * Starts at capacity, falls with each put and rises with each removal. getUsed and getFree both
    * return it.
    */
   int freeSlots;
   /**
    * The head is the least recently used entry and is what takeFirst evicts. Hits and new puts are
    * appended at the tail.
    */
   RingList lruList = new RingList();

   public final int getCapacity() {
      return this.capacity;
   }

   /**
    * Walks the key's hash chain, with index.next continuing from index.get, and matches by
    * overlaps. On a hit with a value, an entry whose hasNext is true is replaced by a new
    * ObjectHolder of the same weight; otherwise the entry moves to the tail. Either way its age
    * key2 becomes 0. A match with a null value is removed, its weight is returned and the search
    * goes on. Returns null when nothing usable matches.
    */
   public final Object get(Spanned key) {
      long hash = key.start();
      AbstractSlot entry = (AbstractSlot)this.index.get(hash);

      while(entry != null) {
         if(entry.owner.overlaps(key)) {
            Object value = entry.nextValue();
            if(value != null) {
               if(entry.hasNext()) {
                  AbstractSlot holder = new ObjectHolder(key, value, entry.index);
                  // Files the replacement under a hash derived from the old entry's key field,
                  // then unlinks the old node, so the weight moves over without touching
                  // freeSlots.
                  this.index.put(holder, entry.key * -9109469111764941579L);
                  this.lruList.appendNodeChecked(holder, 1673179879);
                  holder.key2 = 0L;
                  entry.unlink(-611452270);
                  entry.unlinkChecked2(2083683885);
               } else {
                  this.lruList.appendNodeChecked(entry, 1673179879);
                  entry.key2 = 0L;
               }

               return value;
            }

            entry.unlink(1244917614);
            entry.unlinkChecked2(2005593733);
            this.freeSlots += entry.index;
         }

         entry = (AbstractSlot)this.index.next(1530333294);
      }

      return null;
   }

   /**
    * Removes only the first matching entry, and no match leaves the cache unchanged.
    */
   final void removeEntry(Spanned key) {
      long hash = key.start();
      AbstractSlot entry = (AbstractSlot)this.index.get(hash);

      while(entry != null) {
         if(entry.owner.overlaps(key)) {
            this.evictNode(entry);
            break;
         }

         entry = (AbstractSlot)this.index.next(1564754535);
      }

   }

   /**
    * Ignores a null entry. Otherwise it takes the node out of both structures and returns its
    * weight to the budget.
    */
   final void evictNode(AbstractSlot entry) {
      if(entry != null) {
         entry.unlink(-267270142);
         entry.unlinkChecked2(1894464044);
         this.freeSlots += entry.index;
      }

   }

   /**
    * Stores with a weight of 1.
    */
   public final void put(Object value, Spanned key) {
      this.putWeighted(value, key, 1);
   }

   /**
    * Throws IllegalStateException when the weight exceeds capacity, since no eviction could make
    * room. Any old entry for the key is removed first, so its weight returns before the new one is
    * charged. Example: with capacity 3 holding three weight-1 entries, a weight-2 put takes
    * freeSlots from 0 to -2, and evicting the two oldest brings it back to 0.
    */
   final void putWeighted(Object value, Spanned key, int weight) {
      if(weight > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeEntry(key);

         // evict least recently used entries until the new weight fits
         for(this.freeSlots -= weight; this.freeSlots < 0; this.evictNode((AbstractSlot)this.lruList.takeFirst(1916575296))) {
            ;
         }

         AbstractSlot holder = new ObjectHolder(key, value, weight);
         // The new holder joins both structures with age 0.
         this.index.put(holder, key.start());
         this.lruList.appendNodeChecked(holder, 1673179879);
         holder.key2 = 0L;
      }
   }

    /**
     * Walks the list oldest first. An entry whose hasNext is true and whose value is null is
     * removed and its weight returned. Any other entry has its age advanced on each call. Once the
     * age passes maxAge, a SoftCacheEntry with the same owner, value and weight is placed right
     * after it in the list and in the index, and the original is unlinked, so list order and
     * freeSlots stay as they were.
     */
    public final void expire(int maxAge) {
        for (AbstractSlot entry = (AbstractSlot) this.lruList.headNode((short) -27495); entry != null; entry = (AbstractSlot) this.lruList.nextNode(Integer.MAX_VALUE)) {
            if (entry.hasNext()) {
                if (entry.nextValue() == null) {
                    entry.unlink(1810429674);
                    entry.unlinkChecked2(2038724601);
                    this.freeSlots += entry.index;
                }
            } else if ((entry.key2 += 1040335879513336121L) * 9043297622262265097L > (long) maxAge) {
                SoftCacheEntry softEntry = new SoftCacheEntry(entry.owner, entry.nextValue(), entry.index);
                this.index.put(softEntry, entry.key * -9109469111764941579L);
                TextDefinition.insertNodeAfter(softEntry, entry, -221287311);
                entry.unlink(13648526);
                entry.unlinkChecked2(1862824481);
            }
        }

    }

   /**
    * Empties both structures and restores the full budget.
    */
   public final void clear() {
      this.lruList.clear(-1750331997);
      this.index.clear(-853682285);
      this.freeSlots = this.capacity;
   }

   /**
    * Stores with a weight of 1, as put does.
    */
   public final void putOverride(Object value, Spanned key) {
      this.putWeighted(value, key, 1);
   }

   /**
    * Returns the remaining budget, the same value as getFree.
    */
   public final int getUsed() {
      return this.freeSlots;
   }

    /**
     * Removes every entry whose hasNext is true and returns its weight, leaving all other entries
     * in place.
     */
    public final void markAllFree() {
        for (AbstractSlot entry = (AbstractSlot) this.lruList.headNode((short) -6294); entry != null; entry = (AbstractSlot) this.lruList.nextNode(Integer.MAX_VALUE)) {
            if (entry.hasNext()) {
                entry.unlink(2064774177);
                entry.unlinkChecked2(2100891195);
                this.freeSlots += entry.index;
            }
        }

    }

    /**
     * Does the same lookup, promotion and cleanup as get.
     */
    public final Object getAndPromote(Spanned key) {
        long hash = key.start();
        for (AbstractSlot entry = (AbstractSlot) this.index.get(hash); entry != null; entry = (AbstractSlot) this.index.next(1890096500)) {
            if (entry.owner.overlaps(key)) {
                Object value = entry.nextValue();
                if (value != null) {
                    if (entry.hasNext()) {
                        AbstractSlot holder = new ObjectHolder(key, value, entry.index);
                        this.index.put(holder, entry.key * -9109469111764941579L);
                        this.lruList.appendNodeChecked(holder, 1673179879);
                        holder.key2 = 0L;
                        entry.unlink(244024151);
                        entry.unlinkChecked2(1928657495);
                    } else {
                        this.lruList.appendNodeChecked(entry, 1673179879);
                        entry.key2 = 0L;
                    }
                    return value;
                }
                entry.unlink(1692448321);
                entry.unlinkChecked2(1882310160);
                this.freeSlots += entry.index;
            }
        }

        return null;
    }

    /**
     * Does the same aging pass as expire.
     */
    public final void trim(int maxAge) {
        for (AbstractSlot entry = (AbstractSlot) this.lruList.headNode((short) -3831); entry != null; entry = (AbstractSlot) this.lruList.nextNode(Integer.MAX_VALUE)) {
            if (entry.hasNext()) {
                if (entry.nextValue() == null) {
                    entry.unlink(-1545891145);
                    entry.unlinkChecked2(2037106657);
                    this.freeSlots += entry.index;
                }
            } else if ((entry.key2 += 1040335879513336121L) * 9043297622262265097L > maxAge) {
                SoftCacheEntry softEntry = new SoftCacheEntry(entry.owner, entry.nextValue(), entry.index);
                this.index.put(softEntry, entry.key * -9109469111764941579L);
                TextDefinition.insertNodeAfter(softEntry, entry, 947676439);
                entry.unlink(5969947);
                entry.unlinkChecked2(2129408726);
            }
        }

    }

    /**
     * Removes only the first matching entry, as removeEntry does.
     */
    final void removeKey(Spanned key) {
        long hash = key.start();
        for (AbstractSlot entry = (AbstractSlot) this.index.get(hash); entry != null; entry = (AbstractSlot) this.index.next(1505022473)) {
            if (entry.owner.overlaps(key)) {
                this.evictNode(entry);
                break;
            }
        }

    }

    /**
     * Stops at the first match and evicts it. With no match the loop ends on null, which evictNode
     * ignores.
     */
    final void removeKeyAlt(Spanned key) {
      long hash = key.start();

      AbstractSlot entry;
      for(entry = (AbstractSlot)this.index.get(hash); entry != null; entry = (AbstractSlot)this.index.next(1681982567)) {
         if(entry.owner.overlaps(key)) {
            break;
         }
      }

      this.evictNode(entry);
   }

   /**
    * Does the same removal as evictNode.
    */
   final void evictNodeChecked(AbstractSlot entry) {
      if(entry != null) {
         entry.unlink(-1238415603);
         entry.unlinkChecked2(1897122266);
         this.freeSlots += entry.index;
      }

   }

   /**
    * Empties both structures and restores the full budget.
    */
   public final void clearAll() {
      this.lruList.clear(201800354);
      this.index.clear(-853682285);
      this.freeSlots = this.capacity;
   }

   /**
    * Stores with a weight of 1, as put does.
    */
   public final void storeAlt(Object value, Spanned key) {
      this.putWeighted(value, key, 1);
   }

   /**
    * Does the same as putWeighted, including the capacity check and the eviction from the list
    * head.
    */
   final void putChecked(Object value, Spanned key, int weight) {
      if(weight > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeEntry(key);

         for(this.freeSlots -= weight; this.freeSlots < 0; this.evictNode((AbstractSlot)this.lruList.takeFirst(2058978263))) {
            ;
         }

         AbstractSlot holder = new ObjectHolder(key, value, weight);
         this.index.put(holder, key.start());
         this.lruList.appendNodeChecked(holder, 1673179879);
         holder.key2 = 0L;
      }
   }

    /**
     * Does the same aging pass as expire.
     */
    public final void expireOlder(int maxAge) {
        for (AbstractSlot entry = (AbstractSlot) this.lruList.headNode((short) -4766); entry != null; entry = (AbstractSlot) this.lruList.nextNode(Integer.MAX_VALUE)) {
            if (entry.hasNext()) {
                if (entry.nextValue() == null) {
                    entry.unlink(1032894106);
                    entry.unlinkChecked2(2123401500);
                    this.freeSlots += entry.index;
                }
            } else if ((entry.key2 += 1040335879513336121L) * 9043297622262265097L > maxAge) {
                SoftCacheEntry softEntry = new SoftCacheEntry(entry.owner, entry.nextValue(), entry.index);
                this.index.put(softEntry, entry.key * -9109469111764941579L);
                TextDefinition.insertNodeAfter(softEntry, entry, -1300232307);
                entry.unlink(1689896363);
                entry.unlinkChecked2(1910968814);
            }
        }

    }

    /**
     * Does the same lookup, promotion and cleanup as get.
     */
    public final Object getAndRefresh(Spanned key) {
        long hash = key.start();
        for (AbstractSlot entry = (AbstractSlot) this.index.get(hash); entry != null; entry = (AbstractSlot) this.index.next(1381182510)) {
            if (entry.owner.overlaps(key)) {
                Object value = entry.nextValue();
                if (value != null) {
                    if (entry.hasNext()) {
                        AbstractSlot holder = new ObjectHolder(key, value, entry.index);
                        this.index.put(holder, entry.key * -9109469111764941579L);
                        this.lruList.appendNodeChecked(holder, 1673179879);
                        holder.key2 = 0L;
                        entry.unlink(735540935);
                        entry.unlinkChecked2(1834566658);
                    } else {
                        this.lruList.appendNodeChecked(entry, 1673179879);
                        entry.key2 = 0L;
                    }
                    return value;
                }
                entry.unlink(-1907761954);
                entry.unlinkChecked2(1957201346);
                this.freeSlots += entry.index;
            }
        }

        return null;
    }

    /**
     * Does the same aging pass as expire.
     */
    public final void trimOlder(int maxAge) {
        for (AbstractSlot entry = (AbstractSlot) this.lruList.headNode((short) -26575); entry != null; entry = (AbstractSlot) this.lruList.nextNode(Integer.MAX_VALUE)) {
            if (entry.hasNext()) {
                if (entry.nextValue() == null) {
                    entry.unlink(-1174969969);
                    entry.unlinkChecked2(2135592156);
                    this.freeSlots += entry.index;
                }
            } else if ((entry.key2 += 1040335879513336121L) * 9043297622262265097L > maxAge) {
                SoftCacheEntry softEntry = new SoftCacheEntry(entry.owner, entry.nextValue(), entry.index);
                this.index.put(softEntry, entry.key * -9109469111764941579L);
                TextDefinition.insertNodeAfter(softEntry, entry, -994726823);
                entry.unlink(-1799606380);
                entry.unlinkChecked2(1858669458);
            }
        }

    }

    /**
     * Empties both structures and restores the full budget.
     */
    public final void reset() {
        this.lruList.clear(-437587514);
        this.index.clear(-853682285);
        this.freeSlots = this.capacity;
    }

    public ObjectCache4(int capacity) {
        this.capacity = capacity;
        this.freeSlots = capacity;

        // bucket count: largest power of two whose double is not below the capacity
        int buckets;
        // For a capacity of 10 the loop goes 1, 2, 4, 8 and stops at 8, because 16 is not below
        // 10.
        for (buckets = 1; buckets + buckets < capacity; buckets += buckets) {
            ;
        }

        this.index = new NodeTable(buckets);
    }

    public final int getFree() {
        return this.freeSlots;
    }

    /**
     * Removes every entry whose hasNext is true and returns its weight, as markAllFree does.
     */
    public final void releaseAll() {
        for (AbstractSlot entry = (AbstractSlot) this.lruList.headNode((short) -13550); entry != null; entry = (AbstractSlot) this.lruList.nextNode(Integer.MAX_VALUE)) {
            if (entry.hasNext()) {
                entry.unlink(983120883);
                entry.unlinkChecked2(2018297162);
                this.freeSlots += entry.index;
            }
        }
    }

    /**
     * Does the same as releaseAll.
     */
    public final void releaseAllAlt() {
        for (AbstractSlot entry = (AbstractSlot) this.lruList.headNode((short) -3342); entry != null; entry = (AbstractSlot) this.lruList.nextNode(Integer.MAX_VALUE)) {
            if (entry.hasNext()) {
                entry.unlink(894064499);
                entry.unlinkChecked2(1932938054);
                this.freeSlots += entry.index;
            }
        }
    }

}
