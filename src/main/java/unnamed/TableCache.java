/*
 * Holds a small table of entries in parallel arrays, plus a secondary list and a keyed table of
 * typed values, all filled from a ByteBuffer2 by decode when the object is built. Each main entry
 * has an optional long, an optional string, a flag byte, a packed int of bit fields and an extra
 * int. hasLongs and hasStrings, set by decode, decide which optional columns exist, and every
 * append checks its arguments against them. The flag column drives a head entry and a candidate
 * entry, which refreshCandidate recomputes after appends, removals and flag changes. The keyed
 * nodes table holds int, long and string values by key and is created on the first write. The
 * static helpers at the end work on script stacks, widget trees and model caches and don't touch
 * instance state.
 */
package unnamed;

public class TableCache {

   /**
    * String column, one slot per main entry when hasStrings is set and null otherwise.
    * sortedIndices, indexOfName and indexOf read it without a null check, so they need hasStrings
    * whenever the count is above zero.
    */
   public String[] strings;
   /**
    * Set by decode from bit 0 of the content flags. When true, every appended main or secondary
    * entry must carry a value above zero; when false, a value of zero or below. The append methods
    * throw otherwise. It also decides whether the grow methods allocate the long columns.
    */
   boolean hasLongs;
   /**
    * Set by decode from bit 1 of the content flags. When true, every append needs non-empty text;
    * when false, the text must be null or empty, since empty text is turned into null before the
    * check.
    */
   boolean hasStrings;
   long sequence;
   /**
    * Entry count of the main columns in stored form. Every method reads the live count as size *
    * 176328429 and changes it only by adding or subtracting fixed constants, so assign it only
    * through those same expressions, as decode does.
    */
   public int size;
   public String label;
   int version;
   public boolean flagged;
   /**
    * Same value as the literal 125 that refreshCandidate and setFlag test; an entry with this flag
    * can become the candidate.
    */
   static final byte FLAG_HIGH = 125;
   static final int GROW_STEP = 5;
   public byte extraByte;
   /**
    * Position of the candidate entry in stored form, read as candidate * 745498285 and written as
    * index * 1815670053; a read of -1 means there is none. refreshCandidate picks it among entries
    * with flag 125, and setFlag lets the head's flag change only while the candidate's flag is 125
    * or more.
    */
   public int candidate;
   /**
    * Entry count of the secondary columns extraLongs and extraStrings, in stored form: read as
    * extraSize * -1497275047 and changed by adding or subtracting 64918249.
    */
   public int extraSize;
   /**
    * Position of the head entry in stored form, read as headIndex * 1273039067; a read of -1 means
    * there is none. The first entry appended to a headless table becomes head, and
    * refreshCandidate moves the head to the entry with the highest flag.
    */
   public int headIndex;
   /**
    * Flag byte per main entry. The head carries 126 and new non-head entries start at 0.
    * refreshCandidate compares these values to choose head and candidate.
    */
   public byte[] flags;
   /**
    * Cached permutation of entry positions ordered by the string column. It is built on demand and
    * set to null by every append and removal, so it never outlives a change of positions.
    */
   int[] sortedIndices;
   /**
    * Packed int per entry. readBitField, getBits, setBits and the writeBitField methods read and
    * replace the bit range lowBit..highBit in it. Appends start it at 0, and decode reads it only
    * for format 2 and later.
    */
   int[] bits;
   /**
    * Extra int per entry, taken from the append argument or, for format 5 and later, from an
    * unsigned short in the decoded data.
    */
   public int[] extras;
   int tag;
   public byte kind;
   /**
    * Same value as the literal 126 that marks the head entry; setFlag refuses to store it
    * directly.
    */
   static final byte FLAG_FREE = 126;
   /**
    * Long column of the secondary list, present only when hasLongs is set. resizeExtra and the
    * growExtras methods grow it, and removeExtraAt shrinks it.
    */
   long[] extraLongs;
   public byte mode;
   public String[] extraStrings;
   /**
    * Keyed table of IntNode, LongNode and CacheNode values. It stays null until the first write,
    * or until decode finds stored nodes, so every getter returns null while it is null.
    */
   NodeTable nodes;
   /**
    * Long column of the main entries, present only when hasLongs is set. resize and the removal
    * methods keep it in step with flags, bits and extras.
    */
   long[] longValues;
   public byte level;
   /**
    * Same value as the literal 127, which setFlag also refuses to store.
    */
   static final byte FLAG_NONE = 127;
   static final byte FLAG_ZERO = 0;
   public static final byte ALL_BITS = -1;
   public static IndexedCache sharedBuffer;

   /**
    * Stores value under key as an IntNode. An existing IntNode is updated in place, and the result
    * is false only when it already held the same value. Any other node type under the key is
    * unlinked and replaced by a new IntNode. The IntNode value is read as value * 1665661521 and
    * written as 1014206129 * value, so the compare and the write must use those two products.
    */
   boolean setInt(int key, int value, int guard) {
      try {
         Node2 node;
         if (this.nodes != null) {
            if(guard >= 407892978) {
               throw new IllegalStateException();
            }

            node = this.nodes.get(key);
            if (node != null) {
               if(guard >= 407892978) {
                  throw new IllegalStateException();
               }

               if (node instanceof IntNode) {
                  IntNode intNode = (IntNode)node;
                  if (intNode.value * 1665661521 == value) {
                     return false;
                  }

                  intNode.value = 1014206129 * value;
                  return true;
               }

               // A key holding a LongNode or CacheNode switches type here: the old node is
               // unlinked and the put below adds an IntNode in its place.
               node.unlink(-5182748);
            }
         } else {
            // The table is created with an initial size of 4 on the first write; the put below
            // then adds the first node.
            this.nodes = new NodeTable(4);
         }

         this.nodes.put(new IntNode(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.z(" + ')');
      }
   }

   /**
    * Grows every main column to capacity, copying the first count entries of each existing array.
    * The long and string columns are touched only when hasLongs or hasStrings is set, while flags,
    * bits and extras are always allocated, so all three exist after any call. Capacity must be at
    * least the count or the copy fails. The append methods pass count + 5, so a table with 3
    * entries grows to 8 slots.
    */
   void resize(int capacity, int guard) {
      try {
         if (this.hasLongs) {
            if(guard == 1231787960) {
               return;
            }

            if (this.longValues != null) {
               if(guard == 1231787960) {
                  while(true) {
                     ;
                  }
               }

               long[] newLongs = new long[capacity];
               ArrayCopier.copyLongs(this.longValues, 0, newLongs, 0, this.size * 176328429);
               this.longValues = newLongs;
            } else {
               this.longValues = new long[capacity];
            }
         }

         if (this.hasStrings) {
            if(guard == 1231787960) {
               return;
            }

            if (null != this.strings) {
               if(guard == 1231787960) {
                  while(true) {
                     ;
                  }
               }

               String[] newStrings = new String[capacity];
               ArrayCopier.copyStrings(this.strings, 0, newStrings, 0, this.size * 176328429);
               this.strings = newStrings;
            } else {
               this.strings = new String[capacity];
            }
         }

         // flags, bits and extras are grown whatever the content flags say, because every main
         // entry has a slot in each of them.
         int[] newInts;
         if (null != this.flags) {
            if(guard == 1231787960) {
               throw new IllegalStateException();
            }

            byte[] newFlags = new byte[capacity];
            ArrayCopier.copyBytes(this.flags, 0, newFlags, 0, 176328429 * this.size);
            this.flags = newFlags;
         } else {
            this.flags = new byte[capacity];
         }

         if (this.bits != null) {
            if(guard == 1231787960) {
               while(true) {
                  ;
               }
            }

            newInts = new int[capacity];
            ArrayCopier.copyInts(this.bits, 0, newInts, 0, this.size * 176328429);
            this.bits = newInts;
         } else {
            this.bits = new int[capacity];
         }

         if (this.extras != null) {
            newInts = new int[capacity];
            ArrayCopier.copyInts(this.extras, 0, newInts, 0, 176328429 * this.size);
            this.extras = newInts;
         } else {
            this.extras = new int[capacity];
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.n(" + ')');
      }
   }

   /**
    * Grows the secondary columns to capacity, copying the current secondary count of entries. Only
    * the columns enabled by hasLongs and hasStrings are allocated. The two append methods for the
    * secondary list pass guards above 1, which all checks here accept.
    */
   void resizeExtra(int capacity, byte guard) {
      try {
         if (this.hasLongs) {
            if (this.extraLongs != null) {
               if(guard <= 1) {
                  return;
               }

               long[] newLongs = new long[capacity];
               ArrayCopier.copyLongs(this.extraLongs, 0, newLongs, 0, this.extraSize * -1497275047);
               this.extraLongs = newLongs;
            } else {
               this.extraLongs = new long[capacity];
            }
         }

         if (this.hasStrings) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            if (null != this.extraStrings) {
               if(guard <= 1) {
                  return;
               }

               String[] newStrings = new String[capacity];
               ArrayCopier.copyStrings(this.extraStrings, 0, newStrings, 0, this.extraSize * -1497275047);
               this.extraStrings = newStrings;
            } else {
               this.extraStrings = new String[capacity];
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.k(" + ')');
      }
   }

   /**
    * Removes the main entry at index by shifting every later entry of each column down by one. An
    * index below 0, or at or beyond the count, throws before anything changes. The count is
    * lowered first, so the shift lengths below use the new count: removing index 1 from 4 entries
    * leaves 3 and moves the 2 entries at positions 2 and 3 to positions 1 and 2.
    */
   void removeAt(int index, int guard) {
      try {
         if (index >= 0) {
            if(guard <= -842291601) {
               while(true) {
                  ;
               }
            }

            if (index < this.size * 176328429) {
               this.size -= -115081499;
               // Every removal changes positions, so the cached sort order is dropped.
               this.sortedIndices = null;
               // With the last entry gone, all columns are released and head and candidate go back
               // to the values the constructor sets; the next append allocates fresh arrays
               // through resize.
               if (0 == this.size * 176328429) {
                  this.longValues = null;
                  this.strings = null;
                  this.flags = null;
                  this.bits = null;
                  this.extras = null;
                  this.headIndex = 446975149;
                  this.candidate = -1815670053;
               } else {
                  ArrayCopier.copyBytes(this.flags, index + 1, this.flags, index, 176328429 * this.size - index);
                  ArrayCopier.copyInts(this.bits, 1 + index, this.bits, index, 176328429 * this.size - index);
                  ArrayCopier.copyInts(this.extras, 1 + index, this.extras, index, 176328429 * this.size - index);
                  if (this.longValues != null) {
                     if(guard <= -842291601) {
                        return;
                     }

                     ArrayCopier.copyLongs(this.longValues, 1 + index, this.longValues, index, 176328429 * this.size - index);
                  }

                  if (null != this.strings) {
                     if(guard <= -842291601) {
                        while(true) {
                           ;
                        }
                     }

                     ArrayCopier.copyStrings(this.strings, index + 1, this.strings, index, this.size * 176328429 - index);
                  }

                  // Head and candidate are recomputed only when the removed position was one of
                  // them; otherwise the method returns after shifting.
                  if (index != 1273039067 * this.headIndex) {
                     if(guard <= -842291601) {
                        throw new IllegalStateException();
                     }

                     if (index != 745498285 * this.candidate) {
                        return;
                     }

                     if(guard <= -842291601) {
                        while(true) {
                           ;
                        }
                     }
                  }

                  this.refreshCandidate((byte)56);
               }

               return;
            }
         }

         throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.l(" + ')');
      }
   }

   /**
    * Returns positions 0..count-1 ordered by the string column. The array is built once and cached
    * until an append or removal clears it. The names are copied into a scratch array, so whatever
    * ParallelSorter.sortTogether does to that array leaves the string column untouched. The caller
    * gets the cached array itself, so changing it changes later results. It needs hasStrings
    * whenever the count is above zero.
    */
   public int[] sortedIndices() {
      if (null == this.sortedIndices) {
         String[] names = new String[176328429 * this.size];
         this.sortedIndices = new int[176328429 * this.size];

         for (int index = 0; index < 176328429 * this.size; ++index) {
            names[index] = this.strings[index];
            // Starts as the identity 0, 1, 2, ... so that after sorting each slot names the entry
            // it came from.
            this.sortedIndices[index] = index;
         }

         ParallelSorter.sortTogether(names, this.sortedIndices, 1933192202);
      }

      return this.sortedIndices;
   }

   /**
    * Stores text under key as a CacheNode. Null becomes the empty string, and text longer than 80
    * characters keeps only its first 80. An existing CacheNode holding an equal String leaves the
    * table unchanged and returns false. A different String is unlinked, and a new node is put
    * under a key computed from the old node's key field. Any other node type is unlinked and
    * replaced.
    */
   boolean setStringNode(int key, String text) {
      if (null == text) {
         text = "";
      } else if (text.length() > 80) {
         text = text.substring(0, 80);
      }

      Node2 node;
      if (this.nodes != null) {
         node = this.nodes.get(key);
         if (null != node) {
            if (node instanceof CacheNode) {
               CacheNode cacheNode = (CacheNode) node;
               if (cacheNode.value instanceof String) {
                  if (text.equals(cacheNode.value)) {
                     return false;
                  }

                  cacheNode.unlink(-1818158259);
                  cacheNode.unlink(222211172);
                  this.nodes.put(new CacheNode(text), cacheNode.key * -9109469111764941579L);
                  return true;
               }
            }

            node.unlink(995986613);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      this.nodes.put(new CacheNode(text), key);
      return true;
   }

   /**
    * Returns bits lowBit..highBit of the IntNode stored under key, shifted down to bit 0. It
    * returns null when there is no table, no node, or a node that isn't an IntNode. Example:
    * lowBit 4, highBit 7 and a stored 0x1234 give the mask 0xFF, then 0x34 >>> 4 = 3.
    */
   public Integer getIntBits(int key, int lowBit, int highBit, short guard) {
      try {
         if (null == this.nodes) {
            if(guard != 948) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Node2 node = this.nodes.get(key);
            if (null != node) {
               if(guard != 948) {
                  while(true) {
                     ;
                  }
               }

               if (node instanceof IntNode) {
                  int rangeMask;
                  // highBit 31 is handled apart because Java uses only the low 5 bits of an int
                  // shift distance, so 1 << 32 would be 1 and the mask would come out as 0 instead
                  // of all bits.
                  if (31 == highBit) {
                     if(guard != 948) {
                        throw new IllegalStateException();
                     }

                     rangeMask = -1;
                  } else {
                     rangeMask = (1 << 1 + highBit) - 1;
                  }

                  int mask = rangeMask;
                  int field = (((IntNode)node).value * 1665661521 & mask) >>> lowBit;
                  return new Integer(field);
               }

               if(guard != 948) {
                  throw new IllegalStateException();
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.p(" + ')');
      }
   }

   /**
    * Returns the value of the LongNode under key, read as value * -7963160256537820395L. It
    * returns null when the table or the node is missing or the node is of another type.
    */
   public Long getLongNode(int key, int guard) {
      try {
         if (this.nodes == null) {
            if(guard != 2059276605) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Node2 node = this.nodes.get(key);
            if (node != null) {
               if(guard != 2059276605) {
                  throw new IllegalStateException();
               }

               if (node instanceof LongNode) {
                  return new Long(((LongNode)node).value * -7963160256537820395L);
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.o(" + ')');
      }
   }

   /**
    * Returns the IntNode value under key as an Integer, or null for a missing table or node or a
    * node of another type. Errors are wrapped through ExceptionWrapper.
    */
   public Integer getIntNode(int key, int guard) {
      try {
         if (this.nodes == null) {
            if(guard <= -285254070) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Node2 node = this.nodes.get(key);
            if (null != node) {
               if (node instanceof IntNode) {
                  return new Integer(((IntNode)node).value * 1665661521);
               }

               if(guard <= -285254070) {
                  throw new IllegalStateException();
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.r(" + ')');
      }
   }

   /**
    * Gives the same result and caching as sortedIndices, with errors wrapped through
    * ExceptionWrapper. The fill loop throws unless guard is below -1748499358.
    */
   public int[] getSortedIndicesChecked(int guard) {
      try {
         if (null == this.sortedIndices) {
            String[] names = new String[176328429 * this.size];
            this.sortedIndices = new int[176328429 * this.size];

            for (int index = 0; index < 176328429 * this.size; ++index) {
               if(guard >= -1748499358) {
                  throw new IllegalStateException();
               }

               names[index] = this.strings[index];
               this.sortedIndices[index] = index;
            }

            ParallelSorter.sortTogether(names, this.sortedIndices, 2005032356);
         }

         return this.sortedIndices;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.x(" + ')');
      }
   }

   /**
    * Appends one main entry. Empty text counts as null, and value and text must match hasLongs and
    * hasStrings or a RuntimeException is thrown before anything changes. When the needed long or
    * string column is missing or full, resize grows all columns to count + 5. The entry goes at
    * position count with bits 0 and the given extra. It becomes head with flag 126 if there is no
    * head yet; otherwise it gets flag 0.
    */
   void insert(long value, String text, int extra, byte guard) {
      try {
         if (null != text && text.length() == 0) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            text = null;
         }

         boolean positive;
         if (value > 0L) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            positive = true;
         } else {
            positive = false;
         }

         if (positive != this.hasLongs) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            throw new RuntimeException("");
         }

         if (this.hasStrings != (text != null)) {
            if(guard != 1) {
               while(true) {
                  ;
               }
            }

            throw new RuntimeException("");
         }

         // Leaving the block with break after a resize skips the string check, because resize has
         // already grown every column together.
         label136: {
            if (value > 0L) {
               if(guard != 1) {
                  while(true) {
                     ;
                  }
               }

               if (this.longValues == null) {
                  this.resize(this.size * 176328429 + 5, -1020581121);
                  break label136;
               }

               if(guard != 1) {
                  throw new IllegalStateException();
               }

               if (this.size * 176328429 >= this.longValues.length) {
                  this.resize(this.size * 176328429 + 5, -1020581121);
                  break label136;
               }
            }

            if (text != null) {
               if(guard != 1) {
                  while(true) {
                     ;
                  }
               }

               if (this.strings != null) {
                  if(guard != 1) {
                     while(true) {
                        ;
                     }
                  }

                  if (176328429 * this.size >= this.strings.length) {
                     if(guard != 1) {
                        return;
                     }

                     this.resize(this.size * 176328429 + 5, -1020581121);
                  }
               } else {
                  this.resize(this.size * 176328429 + 5, -1020581121);
               }
            }
         }

         // Only enabled columns exist at this point, so the null checks write the long and the
         // text exactly where the content flags allow.
         if (null != this.longValues) {
            this.longValues[176328429 * this.size] = value;
         }

         if (null != this.strings) {
            this.strings[176328429 * this.size] = text;
         }

         // A table without a head makes the new entry its head; this is how the first entry of an
         // empty table gets flag 126.
         if (-1 == this.headIndex * 1273039067) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            this.headIndex = -2122117673 * this.size;
            this.flags[176328429 * this.size] = 126;
         } else {
            this.flags[this.size * 176328429] = 0;
         }

         this.bits[176328429 * this.size] = 0;
         this.extras[176328429 * this.size] = extra;
         // Advances the count past the new entry, then drops the cached sort order because the set
         // of positions has changed.
         this.size -= 115081499;
         this.sortedIndices = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.s(" + ')');
      }
   }

   /**
    * Returns the value of the CacheNode under key cast to String. It returns null when the table
    * or the node is missing or the node is of another type.
    */
   public String getStringValue(int key) {
      if (this.nodes == null) {
         return null;
      } else {
         Node2 node = this.nodes.get(key);
         if (null != node && node instanceof CacheNode) {
            return (String) ((CacheNode) node).value;
         } else {
            return null;
         }
      }
   }

   /**
    * Recomputes head and candidate from the flags. The head becomes the first entry with the
    * highest flag and gets flag 126. The candidate becomes an entry with flag 125 that isn't the
    * head, or none. Example: for flags [125, 0, 126], best starts at 0, and index 2 beats 125, so
    * position 0 becomes candidate and position 2 the head. Flags [0, 125, 3] make position 1 head
    * and leave no candidate. Callers pass guards above 1, which all checks here accept.
    */
   void refreshCandidate(byte guard) {
      try {
         // An empty table only resets head and candidate, since flags[0] below would not exist.
         if (0 == 176328429 * this.size) {
            if(guard <= 1) {
               return;
            }

            this.headIndex = 446975149;
            this.candidate = -1815670053;
            return;
         }

         this.headIndex = 446975149;
         this.candidate = -1815670053;
         int best = 0;
         byte bestFlag = this.flags[0];

         for (int index = 1; index < this.size * 176328429; ++index) {
            if(guard <= 1) {
               return;
            }

            if (this.flags[index] > bestFlag) {
               if(guard <= 1) {
                  return;
               }

               // When the old best had flag 125 and is being overtaken, it drops to candidate, so
               // the candidate is never the final head.
               if (125 == bestFlag) {
                  if(guard <= 1) {
                     throw new IllegalStateException();
                  }

                  this.candidate = best * 1815670053;
               }

               best = index;
               bestFlag = this.flags[index];
            } else if (this.candidate * 745498285 == -1) {
               if(guard <= 1) {
                  return;
               }

               if (this.flags[index] == 125) {
                  if(guard <= 1) {
                     while(true) {
                        ;
                     }
                  }

                  this.candidate = 1815670053 * index;
               }
            }
         }

         // Stores the winning position in stored form and marks it with 126. That mark keeps the
         // head as the best entry on the next refresh unless some flag is 127.
         this.headIndex = best * -446975149;
         if (-1 != 1273039067 * this.headIndex) {
            if(guard <= 1) {
               while(true) {
                  ;
               }
            }

            this.flags[this.headIndex * 1273039067] = 126;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.u(" + ')');
      }
   }

   /**
    * Returns the IntNode value under key, or null when absent; the same lookup as getIntNode
    * without the exception wrapping.
    */
   public Integer getIntValue(int key) {
      if (this.nodes == null) {
         return null;
      } else {
         Node2 node = this.nodes.get(key);
         if (null != node && node instanceof IntNode) {
            return new Integer(((IntNode) node).value * 1665661521);
         } else {
            return null;
         }
      }
   }

   /**
    * Removes secondary entry index by shifting later long and string entries down one. The count
    * is lowered first, so the shift length uses the new count. When the list empties, both
    * secondary columns are released. index isn't checked against the count.
    */
   void removeExtraSecondary(int index, short guard) {
      try {
         this.extraSize -= 64918249;
         if (this.extraSize * -1497275047 == 0) {
            if(guard <= 255) {
               while(true) {
                  ;
               }
            }

            this.extraLongs = null;
            this.extraStrings = null;
         } else {
            if (this.extraLongs != null) {
               if(guard <= 255) {
                  return;
               }

               ArrayCopier.copyLongs(this.extraLongs, index + 1, this.extraLongs, index, this.extraSize * -1497275047 - index);
            }

            if (null != this.extraStrings) {
               if(guard <= 255) {
                  return;
               }

               ArrayCopier.copyStrings(this.extraStrings, index + 1, this.extraStrings, index, -1497275047 * this.extraSize - index);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.g(" + ')');
      }
   }

   /**
    * Appends a main entry with the same checks, growth and head handling as insert, but folds the
    * resize test into one condition and doesn't wrap exceptions.
    */
   void appendEntryAlt2(long value, String text, int extra) {
      if (null != text && text.length() == 0) {
         text = null;
      }

      if (value > 0L != this.hasLongs) {
         throw new RuntimeException("");
      } else if (this.hasStrings != (text != null)) {
         throw new RuntimeException("");
      } else {
         // Grows all columns to count + 5 when the long column is needed and is missing or full,
         // or when the string column is.
         if (value > 0L && (this.longValues == null || this.size * 176328429 >= this.longValues.length) || text != null && (this.strings == null || 176328429 * this.size >= this.strings.length)) {
            this.resize(this.size * 176328429 + 5, -888538559);
         }

         if (null != this.longValues) {
            this.longValues[176328429 * this.size] = value;
         }

         if (null != this.strings) {
            this.strings[176328429 * this.size] = text;
         }

         if (-1 == this.headIndex * 1273039067) {
            this.headIndex = -2122117673 * this.size;
            this.flags[176328429 * this.size] = 126;
         } else {
            this.flags[this.size * 176328429] = 0;
         }

         this.bits[176328429 * this.size] = 0;
         this.extras[176328429 * this.size] = extra;
         this.size -= 115081499;
         this.sortedIndices = null;
      }
   }

   /**
    * Sets the flag of entry index and returns index, or returns -1 when nothing changes. The
    * values 126 and 127 are refused, and an unchanged flag is a no-op. The head's flag may change
    * only while a candidate exists whose flag is at least 125. After a change, refreshCandidate
    * reruns over all flags.
    */
   int setFlag(int index, byte flag, byte guard) {
      try {
         if (flag == 126) {
            return -1;
         }

         if(guard == 1) {
            while(true) {
               ;
            }
         }

         if (127 == flag) {
            return -1;
         }

         // Changing the head's flag would let refreshCandidate move the head, so it is allowed
         // only with a candidate at 125 or above.
         if (index == this.headIndex * 1273039067) {
            if(guard == 1) {
               while(true) {
                  ;
               }
            }

            if (745498285 * this.candidate == -1) {
               return -1;
            }

            if(guard == 1) {
               throw new IllegalStateException();
            }

            if (this.flags[this.candidate * 745498285] < 125) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         }

         if (this.flags[index] == flag) {
            return -1;
         } else {
            this.flags[index] = flag;
            this.refreshCandidate((byte)23);
            return index;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.h(" + ')');
      }
   }

   /**
    * Writes value into bits lowBit..highBit of entry index's packed int and returns index, or
    * returns -1 when those bits already hold it. Bits of value above the range are dropped.
    * Example: lowBit 4 and highBit 7 give mask 0xF0; value 0x1F shifts to 0x1F0 and masks to 0xF0,
    * so only 0xF of it is kept.
    */
   int setBits(int index, int value, int lowBit, int highBit, byte guard) {
      try {
         int lowMask = (1 << lowBit) - 1;
         int rangeMask;
         if (31 == highBit) {
            if(guard != 67) {
               throw new IllegalStateException();
            }

            rangeMask = -1;
         } else {
            rangeMask = (1 << 1 + highBit) - 1;
         }

         int upperMask = rangeMask;
         // XOR of the two masks keeps just bits lowBit..highBit: 0xFF ^ 0x0F = 0xF0 for the range
         // 4..7.
         int mask = upperMask ^ lowMask;
         int shifted = value << lowBit & mask;
         int current = this.bits[index];
         if (shifted == (current & mask)) {
            return -1;
         } else {
            // Clears the range in the old word and ORs in the new bits, leaving every other field
            // as it was.
            this.bits[index] = current & ~mask | shifted;
            return index;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.e(" + ')');
      }
   }

   /**
    * Applies the same bit-range write as setBits, but to the IntNode under key. An existing
    * IntNode has the range replaced in place, returning false when it is unchanged. Any other node
    * is unlinked. A missing node is created holding only the shifted bits, so its other bits start
    * at 0.
    */
   boolean setBitsNode(int key, int value, int lowBit, int highBit, short guard) {
      try {
         int lowMask = (1 << lowBit) - 1;
         int rangeMask;
         if (highBit == 31) {
            if(guard >= 5121) {
               throw new IllegalStateException();
            }

            rangeMask = -1;
         } else {
            rangeMask = (1 << highBit + 1) - 1;
         }

         int upperMask = rangeMask;
         int mask = upperMask ^ lowMask;
         int shifted = value << lowBit & mask;
         if (null != this.nodes) {
            Node2 node = this.nodes.get(key);
            if (null != node) {
               if(guard >= 5121) {
                  throw new IllegalStateException();
               }

               if(node instanceof IntNode) {
                  if(guard >= 5121) {
                     throw new IllegalStateException();
                  }

                  IntNode intNode = (IntNode) node;
                  if ((intNode.value * 1665661521 & mask) == shifted) {
                     if(guard >= 5121) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  // The stored value is read, cleared in the range and written back, then read
                  // again, ORed with the new bits and written back; both steps use the same
                  // multiplier pair as every other IntNode access.
                  intNode.value = 1014206129 * (intNode.value * 1665661521 & ~mask);
                  intNode.value = (intNode.value * 1665661521 | shifted) * 1014206129;
                  return true;
               }

               node.unlink(-2013981187);
            }
         } else {
            this.nodes = new NodeTable(4);
         }

         this.nodes.put(new IntNode(shifted), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.m(" + ')');
      }
   }

   /**
    * Stores value under key as a LongNode. An existing LongNode is updated in place, returning
    * false when the value is equal, and any other node type is replaced. The stored form is read
    * with the multiplier -7963160256537820395L and written with 3911127761420629053L.
    */
   boolean setLongNode(int key, long value) {
      try {
         if (null != this.nodes) {
            Node2 node = this.nodes.get(key);
            if (node != null) {
               if (node instanceof LongNode) {
                  LongNode longNode = (LongNode)node;
                  if (longNode.value * -7963160256537820395L == value) {
                     return false;
                  }

                  longNode.value = 3911127761420629053L * value;
                  return true;
               }

               node.unlink(-965778804);
            }
         } else {
            this.nodes = new NodeTable(4);
         }

         this.nodes.put(new LongNode(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.i(" + ')');
      }
   }

   /**
    * Behaves like setStringNode: null becomes empty, text longer than 80 characters is cut to 80,
    * and it returns false when an equal String is already stored. Exceptions are wrapped through
    * ExceptionWrapper.
    */
   boolean putString(int key, String text, byte guard) {
      try {
         if (null == text) {
            if(guard >= 15) {
               throw new IllegalStateException();
            }

            text = "";
         } else if (text.length() > 80) {
            if(guard >= 15) {
               throw new IllegalStateException();
            }

            text = text.substring(0, 80);
         }

         Node2 node;
         if (this.nodes != null) {
            if(guard >= 15) {
               throw new IllegalStateException();
            }

            node = this.nodes.get(key);
            if (null != node) {
               if (node instanceof CacheNode) {
                  if(guard >= 15) {
                     while(true) {
                        ;
                     }
                  }

                  CacheNode cacheNode = (CacheNode)node;
                  if (cacheNode.value instanceof String) {
                     if(guard >= 15) {
                        throw new IllegalStateException();
                     }

                     if (text.equals(cacheNode.value)) {
                        return false;
                     }

                     cacheNode.unlink(759227555);
                     cacheNode.unlink(788035244);
                     this.nodes.put(new CacheNode(text), cacheNode.key * -9109469111764941579L);
                     return true;
                  }
               }

               node.unlink(-1713865539);
            }
         } else {
            this.nodes = new NodeTable(4);
         }

         this.nodes.put(new CacheNode(text), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.t(" + ')');
      }
   }

   /**
    * Grows the enabled secondary columns to capacity, keeping the first secondary count of
    * entries; a missing column is allocated empty. Works like resizeExtra without its guard
    * checks.
    */
   void growExtras(int capacity) {
      long[] newLongs;
      if (this.hasLongs) {
         if (this.extraLongs != null) {
            newLongs = new long[capacity];
            ArrayCopier.copyLongs(this.extraLongs, 0, newLongs, 0, this.extraSize * -1497275047);
            this.extraLongs = newLongs;
         } else {
            this.extraLongs = new long[capacity];
         }
      }

      if (this.hasStrings) {
         String[] newStrings;
         if (null != this.extraStrings) {
            newStrings = new String[capacity];
            ArrayCopier.copyStrings(this.extraStrings, 0, newStrings, 0, this.extraSize * -1497275047);
            this.extraStrings = newStrings;
         } else {
            this.extraStrings = new String[capacity];
         }
      }

   }

   /**
    * Grows every main column to capacity as resize does: the long and string columns only when
    * enabled, and flags, bits and extras always. A capacity below the count makes the copy fail.
    */
   void growAll(int capacity) {
      long[] newLongs;
      if (this.hasLongs) {
         if (this.longValues != null) {
            newLongs = new long[capacity];
            ArrayCopier.copyLongs(this.longValues, 0, newLongs, 0, this.size * 176328429);
            this.longValues = newLongs;
         } else {
            this.longValues = new long[capacity];
         }
      }

      String[] newStrings;
      if (this.hasStrings) {
         if (null != this.strings) {
            newStrings = new String[capacity];
            ArrayCopier.copyStrings(this.strings, 0, newStrings, 0, this.size * 176328429);
            this.strings = newStrings;
         } else {
            this.strings = new String[capacity];
         }
      }

      int[] newInts;
      if (null != this.flags) {
         byte[] newFlags = new byte[capacity];
         ArrayCopier.copyBytes(this.flags, 0, newFlags, 0, 176328429 * this.size);
         this.flags = newFlags;
      } else {
         this.flags = new byte[capacity];
      }

      if (this.bits != null) {
         newInts = new int[capacity];
         ArrayCopier.copyInts(this.bits, 0, newInts, 0, this.size * 176328429);
         this.bits = newInts;
      } else {
         this.bits = new int[capacity];
      }

      if (this.extras != null) {
         newInts = new int[capacity];
         ArrayCopier.copyInts(this.extras, 0, newInts, 0, 176328429 * this.size);
         this.extras = newInts;
      } else {
         this.extras = new int[capacity];
      }

   }

   /**
    * Performs the same steps as growAll.
    */
   void growAllAlt(int capacity) {
      long[] newLongs;
      if (this.hasLongs) {
         if (this.longValues != null) {
            newLongs = new long[capacity];
            ArrayCopier.copyLongs(this.longValues, 0, newLongs, 0, this.size * 176328429);
            this.longValues = newLongs;
         } else {
            this.longValues = new long[capacity];
         }
      }

      String[] newStrings;
      if (this.hasStrings) {
         if (null != this.strings) {
            newStrings = new String[capacity];
            ArrayCopier.copyStrings(this.strings, 0, newStrings, 0, this.size * 176328429);
            this.strings = newStrings;
         } else {
            this.strings = new String[capacity];
         }
      }

      int[] newInts;
      if (null != this.flags) {
         byte[] newFlags = new byte[capacity];
         ArrayCopier.copyBytes(this.flags, 0, newFlags, 0, 176328429 * this.size);
         this.flags = newFlags;
      } else {
         this.flags = new byte[capacity];
      }

      if (this.bits != null) {
         newInts = new int[capacity];
         ArrayCopier.copyInts(this.bits, 0, newInts, 0, this.size * 176328429);
         this.bits = newInts;
      } else {
         this.bits = new int[capacity];
      }

      if (this.extras != null) {
         newInts = new int[capacity];
         ArrayCopier.copyInts(this.extras, 0, newInts, 0, 176328429 * this.size);
         this.extras = newInts;
      } else {
         this.extras = new int[capacity];
      }

   }

   /**
    * Reads bits lowBit..highBit of the IntNode under key and shifts them down to bit 0, as
    * getIntBits does. It returns null when there is no IntNode under the key.
    */
   public Integer getIntAsInteger2Alt(int key, int lowBit, int highBit) {
      if (null == this.nodes) {
         return null;
      } else {
         Node2 node = this.nodes.get(key);
         if (null != node && node instanceof IntNode) {
            int rangeMask;
            if (31 == highBit) {
               rangeMask = -1;
            } else {
               rangeMask = (1 << 1 + highBit) - 1;
            }

            int mask = rangeMask;
            int field = (((IntNode)node).value * 1665661521 & mask) >>> lowBit;
            return new Integer(field);
         } else {
            return null;
         }
      }
   }

   /**
    * Performs the same steps as growExtras.
    */
   void growExtrasCopy(int capacity) {
      long[] newLongs;
      if (this.hasLongs) {
         if (this.extraLongs != null) {
            newLongs = new long[capacity];
            ArrayCopier.copyLongs(this.extraLongs, 0, newLongs, 0, this.extraSize * -1497275047);
            this.extraLongs = newLongs;
         } else {
            this.extraLongs = new long[capacity];
         }
      }

      if (this.hasStrings) {
         String[] newStrings;
         if (null != this.extraStrings) {
            newStrings = new String[capacity];
            ArrayCopier.copyStrings(this.extraStrings, 0, newStrings, 0, this.extraSize * -1497275047);
            this.extraStrings = newStrings;
         } else {
            this.extraStrings = new String[capacity];
         }
      }

   }

   /**
    * Performs the same steps as growExtras.
    */
   void growExtrasAgain(int capacity) {
      long[] newLongs;
      if (this.hasLongs) {
         if (this.extraLongs != null) {
            newLongs = new long[capacity];
            ArrayCopier.copyLongs(this.extraLongs, 0, newLongs, 0, this.extraSize * -1497275047);
            this.extraLongs = newLongs;
         } else {
            this.extraLongs = new long[capacity];
         }
      }

      if (this.hasStrings) {
         String[] newStrings;
         if (null != this.extraStrings) {
            newStrings = new String[capacity];
            ArrayCopier.copyStrings(this.extraStrings, 0, newStrings, 0, this.extraSize * -1497275047);
            this.extraStrings = newStrings;
         } else {
            this.extraStrings = new String[capacity];
         }
      }

   }

   /**
    * Returns the first position whose string equals name, or -1 for a null or empty name or no
    * match. This is a linear scan of the string column, which must exist whenever the count is
    * above zero.
    */
   public int indexOfName(String name) {
      if (name != null && name.length() != 0) {
         for (int index = 0; index < 176328429 * this.size; ++index) {
            if (this.strings[index].equals(name)) {
               return index;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Performs the same search as indexOfName.
    */
   public int findIndexOfName(String name) {
      if (name != null && name.length() != 0) {
         for (int index = 0; index < 176328429 * this.size; ++index) {
            if (this.strings[index].equals(name)) {
               return index;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Returns bits lowBit..highBit of entry index's packed int, moved down to bit 0. Example: word
    * 0xABCD with lowBit 8 and highBit 11 gives mask 0xFFF, and 0xBCD >>> 8 = 0xB.
    */
   public int readBitField(int index, int lowBit, int highBit) {
      int mask;
      if (31 == highBit) {
         mask = -1;
      } else {
         mask = (1 << 1 + highBit) - 1;
      }

      int word = this.bits[index];
      return (word & mask) >>> lowBit;
   }

   /**
    * Performs the same search as indexOfName, with exceptions wrapped through ExceptionWrapper.
    */
   public int indexOf(String name, byte guard) {
      try {
         if (name != null) {
            if(guard <= 1) {
               while(true) {
                  ;
               }
            }

            if (name.length() != 0) {
               for (int index = 0; index < 176328429 * this.size; ++index) {
                  if(guard <= 1) {
                     throw new IllegalStateException();
                  }

                  if (this.strings[index].equals(name)) {
                     if(guard <= 1) {
                        throw new IllegalStateException();
                     }

                     return index;
                  }
               }

               return -1;
            }

            if(guard <= 1) {
               throw new IllegalStateException();
            }
         }

         return -1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.d(" + ')');
      }
   }

   /**
    * Performs the same lookup as getIntValue.
    */
   public Integer getIntAsInteger(int key) {
      if (this.nodes == null) {
         return null;
      } else {
         Node2 node = this.nodes.get(key);
         if (null != node && node instanceof IntNode) {
            return new Integer(((IntNode) node).value * 1665661521);
         } else {
            return null;
         }
      }
   }

   /**
    * Appends to the secondary list after the same checks as insert: empty text becomes null, and
    * value and text must match hasLongs and hasStrings. Missing or full secondary columns grow to
    * the secondary count + 5 through resizeExtra. The value and text go at that position, and the
    * secondary count goes up by one. Main entries, head, candidate and sort order are left alone.
    */
   void appendWithSecondary(long value, String text, int guard) {
      try {
         if (null != text) {
            if(guard == -142869220) {
               throw new IllegalStateException();
            }

            if (text.length() == 0) {
               if(guard == -142869220) {
                  while(true) {
                     ;
                  }
               }

               text = null;
            }
         }

         boolean positive;
         if (value > 0L) {
            if(guard == -142869220) {
               return;
            }

            positive = true;
         } else {
            positive = false;
         }

         if (positive != this.hasLongs) {
            throw new RuntimeException("");
         }

         boolean hasText;
         if (null != text) {
            if(guard == -142869220) {
               throw new IllegalStateException();
            }

            hasText = true;
         } else {
            hasText = false;
         }

         if (hasText != this.hasStrings) {
            if(guard == -142869220) {
               throw new IllegalStateException();
            }

            throw new RuntimeException("");
         }

         // As in insert, a resize triggered by the long column ends the block, because resizeExtra
         // grows the string column in the same call.
         label128: {
            if (value > 0L) {
               if(guard == -142869220) {
                  while(true) {
                     ;
                  }
               }

               if (this.extraLongs == null) {
                  this.resizeExtra(-1497275047 * this.extraSize + 5, (byte)6);
                  break label128;
               }

               if(guard == -142869220) {
                  return;
               }

               if (this.extraSize * -1497275047 >= this.extraLongs.length) {
                  this.resizeExtra(-1497275047 * this.extraSize + 5, (byte)6);
                  break label128;
               }

               if(guard == -142869220) {
                  return;
               }
            }

            if (text != null && (null == this.extraStrings || -1497275047 * this.extraSize >= this.extraStrings.length)) {
               this.resizeExtra(-1497275047 * this.extraSize + 5, (byte)6);
            }
         }

         if (null != this.extraLongs) {
            if(guard == -142869220) {
               throw new IllegalStateException();
            }

            this.extraLongs[-1497275047 * this.extraSize] = value;
         }

         if (null != this.extraStrings) {
            if(guard == -142869220) {
               while(true) {
                  ;
               }
            }

            this.extraStrings[this.extraSize * -1497275047] = text;
         }

         // Advances the secondary count past the new entry only after both writes, so a failing
         // write leaves the count unchanged.
         this.extraSize += 64918249;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.v(" + ')');
      }
   }

   /**
    * Performs the same append as appendEntryAlt2.
    */
   void appendEntryAlt(long value, String text, int extra) {
      if (null != text && text.length() == 0) {
         text = null;
      }

      if (value > 0L != this.hasLongs) {
         throw new RuntimeException("");
      } else if (this.hasStrings != (text != null)) {
         throw new RuntimeException("");
      } else {
         if (value > 0L && (this.longValues == null || this.size * 176328429 >= this.longValues.length) || text != null && (this.strings == null || 176328429 * this.size >= this.strings.length)) {
            this.resize(this.size * 176328429 + 5, 1343221488);
         }

         if (null != this.longValues) {
            this.longValues[176328429 * this.size] = value;
         }

         if (null != this.strings) {
            this.strings[176328429 * this.size] = text;
         }

         if (-1 == this.headIndex * 1273039067) {
            this.headIndex = -2122117673 * this.size;
            this.flags[176328429 * this.size] = 126;
         } else {
            this.flags[this.size * 176328429] = 0;
         }

         this.bits[176328429 * this.size] = 0;
         this.extras[176328429 * this.size] = extra;
         this.size -= 115081499;
         this.sortedIndices = null;
      }
   }

   /**
    * Applies the same rules as setFlag in one chain of tests: 126 and 127 are refused, the head's
    * flag is locked unless a candidate with flag 125 or more exists, and an unchanged flag returns
    * -1. A real change reruns refreshCandidate and returns index.
    */
   int setFlagAlt(int index, byte flag) {
      if (flag == 126) {
         return -1;
      } else if (127 == flag) {
         return -1;
      } else if (index == this.headIndex * 1273039067 && (745498285 * this.candidate == -1 || this.flags[this.candidate * 745498285] < 125)) {
         return -1;
      } else if (this.flags[index] == flag) {
         return -1;
      } else {
         this.flags[index] = flag;
         this.refreshCandidate((byte)72);
         return index;
      }
   }

   /**
    * Performs the same lookup as getLongNode without the exception wrapping.
    */
   public Long getLongValue(int key) {
      if (this.nodes == null) {
         return null;
      } else {
         Node2 node = this.nodes.get(key);
         return node != null && node instanceof LongNode ? new Long(((LongNode) node).value * -7963160256537820395L) : null;
      }
   }

   /**
    * Performs the same bit-range read as getIntAsInteger2Alt.
    */
   public Integer getBitsAlt(int key, int lowBit, int highBit) {
      if (null == this.nodes) {
         return null;
      } else {
         Node2 node = this.nodes.get(key);
         if (null != node && node instanceof IntNode) {
            int rangeMask;
            if (31 == highBit) {
               rangeMask = -1;
            } else {
               rangeMask = (1 << 1 + highBit) - 1;
            }

            int mask = rangeMask;
            int field = (((IntNode)node).value * 1665661521 & mask) >>> lowBit;
            return new Integer(field);
         } else {
            return null;
         }
      }
   }

   /**
    * Gives the same result and caching as sortedIndices.
    */
   public int[] sortedIndicesAlt() {
      if (null == this.sortedIndices) {
         String[] names = new String[176328429 * this.size];
         this.sortedIndices = new int[176328429 * this.size];

         for (int index = 0; index < 176328429 * this.size; ++index) {
            names[index] = this.strings[index];
            this.sortedIndices[index] = index;
         }

         ParallelSorter.sortTogether(names, this.sortedIndices, 1981005042);
      }

      return this.sortedIndices;
   }

   /**
    * Performs the same write as setLongNode without the exception wrapping.
    */
   boolean setLongValue(int key, long value) {
      if (null != this.nodes) {
         Node2 node = this.nodes.get(key);
         if (node != null) {
            if (node instanceof LongNode) {
               LongNode longNode = (LongNode)node;
               if (longNode.value * -7963160256537820395L == value) {
                  return false;
               }

               longNode.value = 3911127761420629053L * value;
               return true;
            }

            node.unlink(892070728);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      this.nodes.put(new LongNode(value), key);
      return true;
   }

   /**
    * Performs the same append as appendEntryAlt2.
    */
   void appendEntryCopy(long value, String text, int extra) {
      if (null != text && text.length() == 0) {
         text = null;
      }

      if (value > 0L != this.hasLongs) {
         throw new RuntimeException("");
      } else if (this.hasStrings != (text != null)) {
         throw new RuntimeException("");
      } else {
         if (value > 0L && (this.longValues == null || this.size * 176328429 >= this.longValues.length) || text != null && (this.strings == null || 176328429 * this.size >= this.strings.length)) {
            this.resize(this.size * 176328429 + 5, 1557764687);
         }

         if (null != this.longValues) {
            this.longValues[176328429 * this.size] = value;
         }

         if (null != this.strings) {
            this.strings[176328429 * this.size] = text;
         }

         if (-1 == this.headIndex * 1273039067) {
            this.headIndex = -2122117673 * this.size;
            this.flags[176328429 * this.size] = 126;
         } else {
            this.flags[this.size * 176328429] = 0;
         }

         this.bits[176328429 * this.size] = 0;
         this.extras[176328429 * this.size] = extra;
         this.size -= 115081499;
         this.sortedIndices = null;
      }
   }

   /**
    * Performs the same lookup as getStringValue, with exceptions wrapped through ExceptionWrapper.
    */
   public String getStringAt(int key, byte guard) {
      try {
         if (this.nodes == null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Node2 node = this.nodes.get(key);
            if (null != node) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               if (node instanceof CacheNode) {
                  return (String) ((CacheNode) node).value;
               }

               if(guard == 0) {
                  throw new IllegalStateException();
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.a(" + ')');
      }
   }

   /**
    * Builds the table from buffer. Head and candidate start at the values every reset uses, and
    * decode then reads everything else. Any RuntimeException from decode reaches the caller
    * wrapped through ExceptionWrapper.
    */
   public TableCache(ByteBuffer2 buffer) {
      try {
         this.tag = 0;
         this.label = null;
         this.version = 0;
         this.headIndex = 446975149;
         this.candidate = -1815670053;
         // decode is given the guard value that all its checks expect.
         this.decode(buffer, 1123151831);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.<init>(" + ')');
      }
   }

   /**
    * Performs the same removal as removeAt without guard checks. It throws for an index outside
    * 0..count-1, shifts all columns down, releases them when the table empties, and reruns
    * refreshCandidate when the head or the candidate was removed.
    */
   void removeEntry(int index) {
      if (index >= 0 && index < this.size * 176328429) {
         this.size -= -115081499;
         this.sortedIndices = null;
         if (0 == this.size * 176328429) {
            this.longValues = null;
            this.strings = null;
            this.flags = null;
            this.bits = null;
            this.extras = null;
            this.headIndex = 446975149;
            this.candidate = -1815670053;
         } else {
            ArrayCopier.copyBytes(this.flags, index + 1, this.flags, index, 176328429 * this.size - index);
            ArrayCopier.copyInts(this.bits, 1 + index, this.bits, index, 176328429 * this.size - index);
            ArrayCopier.copyInts(this.extras, 1 + index, this.extras, index, 176328429 * this.size - index);
            if (this.longValues != null) {
               ArrayCopier.copyLongs(this.longValues, 1 + index, this.longValues, index, 176328429 * this.size - index);
            }

            if (null != this.strings) {
               ArrayCopier.copyStrings(this.strings, index + 1, this.strings, index, this.size * 176328429 - index);
            }

            if (index == 1273039067 * this.headIndex || index == 745498285 * this.candidate) {
               this.refreshCandidate((byte)52);
            }
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Performs the same removal as removeEntry.
    */
   void removeEntryCopy(int index) {
      if (index >= 0 && index < this.size * 176328429) {
         this.size -= -115081499;
         this.sortedIndices = null;
         if (0 == this.size * 176328429) {
            this.longValues = null;
            this.strings = null;
            this.flags = null;
            this.bits = null;
            this.extras = null;
            this.headIndex = 446975149;
            this.candidate = -1815670053;
         } else {
            ArrayCopier.copyBytes(this.flags, index + 1, this.flags, index, 176328429 * this.size - index);
            ArrayCopier.copyInts(this.bits, 1 + index, this.bits, index, 176328429 * this.size - index);
            ArrayCopier.copyInts(this.extras, 1 + index, this.extras, index, 176328429 * this.size - index);
            if (this.longValues != null) {
               ArrayCopier.copyLongs(this.longValues, 1 + index, this.longValues, index, 176328429 * this.size - index);
            }

            if (null != this.strings) {
               ArrayCopier.copyStrings(this.strings, index + 1, this.strings, index, this.size * 176328429 - index);
            }

            if (index == 1273039067 * this.headIndex || index == 745498285 * this.candidate) {
               this.refreshCandidate((byte)89);
            }
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Computes head and candidate the same way as refreshCandidate, without its guard checks.
    */
   void resetCandidate() {
      if (0 == 176328429 * this.size) {
         this.headIndex = 446975149;
         this.candidate = -1815670053;
      } else {
         this.headIndex = 446975149;
         this.candidate = -1815670053;
         int best = 0;
         byte bestFlag = this.flags[0];

         for (int index = 1; index < this.size * 176328429; ++index) {
            if (this.flags[index] > bestFlag) {
               if (125 == bestFlag) {
                  this.candidate = best * 1815670053;
               }

               best = index;
               bestFlag = this.flags[index];
            } else if (this.candidate * 745498285 == -1 && this.flags[index] == 125) {
               this.candidate = 1815670053 * index;
            }
         }

         this.headIndex = best * -446975149;
         if (-1 != 1273039067 * this.headIndex) {
            this.flags[this.headIndex * 1273039067] = 126;
         }

      }
   }

   /**
    * Performs the same computation as resetCandidate.
    */
   void resetCandidateAlt() {
      if (0 == 176328429 * this.size) {
         this.headIndex = 446975149;
         this.candidate = -1815670053;
      } else {
         this.headIndex = 446975149;
         this.candidate = -1815670053;
         int best = 0;
         byte bestFlag = this.flags[0];

         for (int index = 1; index < this.size * 176328429; ++index) {
            if (this.flags[index] > bestFlag) {
               if (125 == bestFlag) {
                  this.candidate = best * 1815670053;
               }

               best = index;
               bestFlag = this.flags[index];
            } else if (this.candidate * 745498285 == -1 && this.flags[index] == 125) {
               this.candidate = 1815670053 * index;
            }
         }

         this.headIndex = best * -446975149;
         if (-1 != 1273039067 * this.headIndex) {
            this.flags[this.headIndex * 1273039067] = 126;
         }

      }
   }

   /**
    * Performs the same computation as resetCandidate.
    */
   void resetCandidateCopy() {
      if (0 == 176328429 * this.size) {
         this.headIndex = 446975149;
         this.candidate = -1815670053;
      } else {
         this.headIndex = 446975149;
         this.candidate = -1815670053;
         int best = 0;
         byte bestFlag = this.flags[0];

         for (int index = 1; index < this.size * 176328429; ++index) {
            if (this.flags[index] > bestFlag) {
               if (125 == bestFlag) {
                  this.candidate = best * 1815670053;
               }

               best = index;
               bestFlag = this.flags[index];
            } else if (this.candidate * 745498285 == -1 && this.flags[index] == 125) {
               this.candidate = 1815670053 * index;
            }
         }

         this.headIndex = best * -446975149;
         if (-1 != 1273039067 * this.headIndex) {
            this.flags[this.headIndex * 1273039067] = 126;
         }

      }
   }

   /**
    * Appends to the secondary list with the same checks as appendWithSecondary. It grows the
    * columns to count + 5 through resizeExtra when a needed column is missing or full.
    */
   void appendSecondary(long value, String text) {
      if (null != text && text.length() == 0) {
         text = null;
      }

      if (value > 0L != this.hasLongs) {
         throw new RuntimeException("");
      } else if (null != text != this.hasStrings) {
         throw new RuntimeException("");
      } else {
         if (value > 0L && (this.extraLongs == null || this.extraSize * -1497275047 >= this.extraLongs.length) || text != null && (null == this.extraStrings || -1497275047 * this.extraSize >= this.extraStrings.length)) {
            this.resizeExtra(-1497275047 * this.extraSize + 5, (byte)68);
         }

         if (null != this.extraLongs) {
            this.extraLongs[-1497275047 * this.extraSize] = value;
         }

         if (null != this.extraStrings) {
            this.extraStrings[this.extraSize * -1497275047] = text;
         }

         this.extraSize += 64918249;
      }
   }

   /**
    * Removes secondary entry index in the same way as removeExtraSecondary: the count is lowered
    * first, later entries shift down, and an emptied list releases both columns. index isn't
    * checked.
    */
   void removeExtraAt(int index) {
      this.extraSize -= 64918249;
      if (this.extraSize * -1497275047 == 0) {
         this.extraLongs = null;
         this.extraStrings = null;
      } else {
         if (this.extraLongs != null) {
            ArrayCopier.copyLongs(this.extraLongs, index + 1, this.extraLongs, index, this.extraSize * -1497275047 - index);
         }

         if (null != this.extraStrings) {
            ArrayCopier.copyStrings(this.extraStrings, index + 1, this.extraStrings, index, -1497275047 * this.extraSize - index);
         }
      }

   }

   /**
    * Performs the same removal as removeExtraAt.
    */
   void removeExtraAtCopy(int index) {
      this.extraSize -= 64918249;
      if (this.extraSize * -1497275047 == 0) {
         this.extraLongs = null;
         this.extraStrings = null;
      } else {
         if (this.extraLongs != null) {
            ArrayCopier.copyLongs(this.extraLongs, index + 1, this.extraLongs, index, this.extraSize * -1497275047 - index);
         }

         if (null != this.extraStrings) {
            ArrayCopier.copyStrings(this.extraStrings, index + 1, this.extraStrings, index, -1497275047 * this.extraSize - index);
         }
      }

   }

   /**
    * Performs the same write as setInt without the exception wrapping: it returns false only for
    * an IntNode that already holds value.
    */
   boolean setIntValue(int key, int value) {
      if (this.nodes != null) {
         Node2 node = this.nodes.get(key);
         if (node != null) {
            if (node instanceof IntNode) {
               IntNode intNode = (IntNode)node;
               if (intNode.value * 1665661521 == value) {
                  return false;
               }

               intNode.value = 1014206129 * value;
               return true;
            }

            node.unlink(47065104);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      this.nodes.put(new IntNode(value), key);
      return true;
   }

   /**
    * Performs the same bit-range read as readBitField, with exceptions wrapped. A highBit of 31
    * throws unless guard is negative.
    */
   public int getBits(int index, int lowBit, int highBit, byte guard) {
      try {
         int rangeMask;
         if (31 == highBit) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            rangeMask = -1;
         } else {
            rangeMask = (1 << 1 + highBit) - 1;
         }

         int mask = rangeMask;
         int word = this.bits[index];
         return (word & mask) >>> lowBit;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.b(" + ')');
      }
   }

   /**
    * Performs the same range write as setBits with one mask expression. It returns -1 when the
    * bits are unchanged and index after a write.
    */
   int writeBitField(int index, int value, int lowBit, int highBit) {
      // For highBit 31, the upper mask is all bits because 1 << 32 would wrap to 1. For lowBit 0,
      // the lower mask is 0, so the range starts at bit 0.
      int mask = (31 == highBit ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int shifted = value << lowBit & mask;
      int current = this.bits[index];
      if (shifted == (current & mask)) {
         return -1;
      } else {
         this.bits[index] = current & ~mask | shifted;
         return index;
      }
   }

   /**
    * Performs the same range write as writeBitField.
    */
   int writeBitFieldAlt(int index, int value, int lowBit, int highBit) {
      int mask = (31 == highBit ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int shifted = value << lowBit & mask;
      int current = this.bits[index];
      if (shifted == (current & mask)) {
         return -1;
      } else {
         this.bits[index] = current & ~mask | shifted;
         return index;
      }
   }

   /**
    * Performs the same range write as writeBitField.
    */
   int writeBitFieldCopy(int index, int value, int lowBit, int highBit) {
      int mask = (31 == highBit ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int shifted = value << lowBit & mask;
      int current = this.bits[index];
      if (shifted == (current & mask)) {
         return -1;
      } else {
         this.bits[index] = current & ~mask | shifted;
         return index;
      }
   }

   /**
    * Performs the same range write as writeBitField.
    */
   int writeBitFieldExtra(int index, int value, int lowBit, int highBit) {
      int mask = (31 == highBit ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int shifted = value << lowBit & mask;
      int current = this.bits[index];
      if (shifted == (current & mask)) {
         return -1;
      } else {
         this.bits[index] = current & ~mask | shifted;
         return index;
      }
   }

   /**
    * Performs the same write as setIntValue.
    */
   boolean setIntValueAlt(int key, int value) {
      if (this.nodes != null) {
         Node2 node = this.nodes.get(key);
         if (node != null) {
            if (node instanceof IntNode) {
               IntNode intNode = (IntNode)node;
               if (intNode.value * 1665661521 == value) {
                  return false;
               }

               intNode.value = 1014206129 * value;
               return true;
            }

            node.unlink(231056012);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      this.nodes.put(new IntNode(value), key);
      return true;
   }

   /**
    * Performs the same lookup as getIntValue.
    */
   public Integer getIntAsInteger2(int key) {
      if (this.nodes == null) {
         return null;
      } else {
         Node2 node = this.nodes.get(key);
         if (null != node && node instanceof IntNode) {
            return new Integer(((IntNode) node).value * 1665661521);
         } else {
            return null;
         }
      }
   }

   /**
    * Performs the same write as setIntValue.
    */
   boolean setIntValueCopy(int key, int value) {
      if (this.nodes != null) {
         Node2 node = this.nodes.get(key);
         if (node != null) {
            if (node instanceof IntNode) {
               IntNode intNode = (IntNode)node;
               if (intNode.value * 1665661521 == value) {
                  return false;
               }

               intNode.value = 1014206129 * value;
               return true;
            }

            node.unlink(659996157);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      this.nodes.put(new IntNode(value), key);
      return true;
   }

   /**
    * Performs the same bit-range write on the IntNode under key as setBitsNode, without the
    * exception wrapping. A new node holds only the shifted bits.
    */
   boolean setBitField(int key, int value, int lowBit, int highBit) {
      int mask = (highBit == 31 ? -1 : (1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int shifted = value << lowBit & mask;
      Node2 node;
      if (null != this.nodes) {
         node = this.nodes.get(key);
         if (null != node) {
            if (node instanceof IntNode) {
               IntNode intNode = (IntNode)node;
               if ((intNode.value * 1665661521 & mask) == shifted) {
                  return false;
               }

               intNode.value = 1014206129 * (intNode.value * 1665661521 & ~mask);
               intNode.value = (intNode.value * 1665661521 | shifted) * 1014206129;
               return true;
            }

            node.unlink(676177970);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      node = new IntNode(shifted);
      this.nodes.put(node, key);
      return true;
   }

   /**
    * Performs the same write as setBitField.
    */
   boolean setBitFieldAlt(int key, int value, int lowBit, int highBit) {
      int mask = (highBit == 31 ? -1 : (1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int shifted = value << lowBit & mask;
      Node2 node;
      if (null != this.nodes) {
         node = this.nodes.get(key);
         if (null != node) {
            if (node instanceof IntNode) {
               IntNode intNode = (IntNode)node;
               if ((intNode.value * 1665661521 & mask) == shifted) {
                  return false;
               }

               intNode.value = 1014206129 * (intNode.value * 1665661521 & ~mask);
               intNode.value = (intNode.value * 1665661521 | shifted) * 1014206129;
               return true;
            }

            node.unlink(2890032);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      node = new IntNode(shifted);
      this.nodes.put(node, key);
      return true;
   }

   /**
    * Performs the same write as setBitField.
    */
   boolean setBitFieldCopy(int key, int value, int lowBit, int highBit) {
      int mask = (highBit == 31 ? -1 : (1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int shifted = value << lowBit & mask;
      Node2 node;
      if (null != this.nodes) {
         node = this.nodes.get(key);
         if (null != node) {
            if (node instanceof IntNode) {
               IntNode intNode = (IntNode)node;
               if ((intNode.value * 1665661521 & mask) == shifted) {
                  return false;
               }

               intNode.value = 1014206129 * (intNode.value * 1665661521 & ~mask);
               intNode.value = (intNode.value * 1665661521 | shifted) * 1014206129;
               return true;
            }

            node.unlink(373800671);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      node = new IntNode(shifted);
      this.nodes.put(node, key);
      return true;
   }

   /**
    * Performs the same write as setLongValue.
    */
   boolean setLongValueAlt(int key, long value) {
      if (null != this.nodes) {
         Node2 node = this.nodes.get(key);
         if (node != null) {
            if (node instanceof LongNode) {
               LongNode longNode = (LongNode)node;
               if (longNode.value * -7963160256537820395L == value) {
                  return false;
               }

               longNode.value = 3911127761420629053L * value;
               return true;
            }

            node.unlink(-193690238);
         }
      } else {
         this.nodes = new NodeTable(4);
      }

      this.nodes.put(new LongNode(value), key);
      return true;
   }

   /**
    * Reads the whole table from buffer in a fixed order: a format byte from 1 to 5, content flags,
    * header fields, the main entries, the secondary entries and, from format 3, the keyed nodes.
    * Any other format byte throws a RuntimeException carrying it. Existing arrays are reused when
    * long enough and replaced otherwise. hasLongs and hasStrings are set here and never cleared.
    */
   void decode(ByteBuffer2 buffer, int guard) {
      try {
         int formatVersion = buffer.readUnsignedByte((byte)16);
         if (formatVersion >= 1) {
            if(guard != 1123151831) {
               while(true) {
                  ;
               }
            }

            if (formatVersion <= 5) {
               int contentFlags = buffer.readUnsignedByte((byte)90);
               // Bit 0 of the content flags enables the long columns and bit 1 the string columns;
               // other bits are ignored.
               if (0 != (contentFlags & 1)) {
                  if(guard != 1123151831) {
                     return;
                  }

                  this.hasLongs = true;
               }

               if ((contentFlags & 2) != 0) {
                  if(guard != 1123151831) {
                     while(true) {
                        ;
                     }
                  }

                  this.hasStrings = true;
               }

               // Columns of a disabled type are dropped, so later grows and appends never fill
               // them.
               if (!this.hasLongs) {
                  if(guard != 1123151831) {
                     while(true) {
                        ;
                     }
                  }

                  this.longValues = null;
                  this.extraLongs = null;
               }

               if (!this.hasStrings) {
                  if(guard != 1123151831) {
                     return;
                  }

                  this.strings = null;
                  this.extraStrings = null;
               }

               this.tag = buffer.readInt((short)5890) * -338836811;
               this.version = buffer.readInt((short)5890) * -452749755;
               // For formats up to 3, a nonzero version is adjusted by a fixed amount; formats 4
               // and 5 keep it as read.
               if (formatVersion <= 3) {
                  if(guard != 1123151831) {
                     return;
                  }

                  if (-885060467 * this.version != 0) {
                     if(guard != 1123151831) {
                        throw new IllegalStateException();
                     }

                     this.version -= 792559584;
                  }
               }

               // Both counts arrive in stored form: the main count from an unsigned short, so up
               // to 65535 entries, and the secondary count from an unsigned byte, so up to 255.
               this.size = buffer.readUnsignedShort(-1967463183) * -115081499;
               this.extraSize = buffer.readUnsignedByte((byte)118) * 64918249;
               this.label = buffer.readString(-1787568774);
               // Formats 4 and later carry one more int at this point, and it must be consumed so
               // the fields after it line up.
               if (formatVersion >= 4) {
                  if(guard != 1123151831) {
                     while(true) {
                        ;
                     }
                  }

                  buffer.readInt((short)5890);  // read and discarded
               }

               boolean isFlagged;
               // flagged is true only for a byte of exactly 1; any other value gives false.
               if (buffer.readUnsignedByte((byte)92) == 1) {
                  if(guard != 1123151831) {
                     while(true) {
                        ;
                     }
                  }

                  isFlagged = true;
               } else {
                  isFlagged = false;
               }

               this.flagged = isFlagged;
               this.kind = buffer.readByte(891208081);
               this.mode = buffer.readByte(-1349434937);
               this.extraByte = buffer.readByte(-1753217486);
               this.level = buffer.readByte(-350628756);
               // Arrays are allocated to exactly the decoded count when missing or too short. A
               // table read with 10 entries therefore has no spare slot, and its first append that
               // needs a long or string column resizes to 15.
               if (this.size * 176328429 > 0) {
                  if(guard != 1123151831) {
                     throw new IllegalStateException();
                  }

                  if (this.hasLongs) {
                     if(guard != 1123151831) {
                        return;
                     }

                     if (null != this.longValues) {
                        if (this.longValues.length < 176328429 * this.size) {
                           if(guard != 1123151831) {
                              throw new IllegalStateException();
                           }

                           this.longValues = new long[176328429 * this.size];
                        }
                     } else {
                        this.longValues = new long[176328429 * this.size];
                     }
                  }

                  if (this.hasStrings) {
                     if(guard != 1123151831) {
                        return;
                     }

                     if (null != this.strings) {
                        if(guard != 1123151831) {
                           throw new IllegalStateException();
                        }

                        if (this.strings.length < 176328429 * this.size) {
                           if(guard != 1123151831) {
                              throw new IllegalStateException();
                           }

                           this.strings = new String[176328429 * this.size];
                        }
                     } else {
                        this.strings = new String[176328429 * this.size];
                     }
                  }

                  if (null != this.flags) {
                     if (this.flags.length < this.size * 176328429) {
                        if(guard != 1123151831) {
                           while(true) {
                              ;
                           }
                        }

                        this.flags = new byte[this.size * 176328429];
                     }
                  } else {
                     this.flags = new byte[this.size * 176328429];
                  }

                  if (null != this.bits) {
                     if(guard != 1123151831) {
                        return;
                     }

                     if (this.bits.length < this.size * 176328429) {
                        this.bits = new int[176328429 * this.size];
                     }
                  } else {
                     this.bits = new int[176328429 * this.size];
                  }

                  if (this.extras == null || this.extras.length < 176328429 * this.size) {
                     this.extras = new int[this.size * 176328429];
                  }

                  // Each entry is read as a long if hasLongs, then text if hasStrings, then a flag
                  // byte, then a bits int from format 2 and an unsigned short extra from format 5.
                  // Older formats don't write bits and set extra to 0.
                  for (int index = 0; index < 176328429 * this.size; ++index) {
                     if(guard != 1123151831) {
                        return;
                     }

                     if (this.hasLongs) {
                        if(guard != 1123151831) {
                           throw new IllegalStateException();
                        }

                        this.longValues[index] = buffer.readLong((byte)15);
                     }

                     if (this.hasStrings) {
                        if(guard != 1123151831) {
                           throw new IllegalStateException();
                        }

                        this.strings[index] = buffer.readText(16711935);
                     }

                     this.flags[index] = buffer.readByte(-996510826);
                     if (formatVersion >= 2) {
                        if(guard != 1123151831) {
                           return;
                        }

                        this.bits[index] = buffer.readInt((short)5890);
                     }

                     if (formatVersion >= 5) {
                        this.extras[index] = buffer.readUnsignedShort(-1967463183);
                     } else {
                        this.extras[index] = 0;
                     }
                  }

                  // Runs only after all flags are read, because head and candidate depend on every
                  // entry's flag; the chosen head's flag is overwritten with 126.
                  this.refreshCandidate((byte)114);
               }

               if (this.extraSize * -1497275047 > 0) {
                  if (this.hasLongs) {
                     if (this.extraLongs != null) {
                        if(guard != 1123151831) {
                           while(true) {
                              ;
                           }
                        }

                        if (this.extraLongs.length < -1497275047 * this.extraSize) {
                           if(guard != 1123151831) {
                              throw new IllegalStateException();
                           }

                           this.extraLongs = new long[this.extraSize * -1497275047];
                        }
                     } else {
                        this.extraLongs = new long[this.extraSize * -1497275047];
                     }
                  }

                  if (this.hasStrings) {
                     if(guard != 1123151831) {
                        return;
                     }

                     if (null != this.extraStrings) {
                        if(guard != 1123151831) {
                           while(true) {
                              ;
                           }
                        }

                        if (this.extraStrings.length < this.extraSize * -1497275047) {
                           if(guard != 1123151831) {
                              while(true) {
                                 ;
                              }
                           }

                           this.extraStrings = new String[this.extraSize * -1497275047];
                        }
                     } else {
                        this.extraStrings = new String[this.extraSize * -1497275047];
                     }
                  }

                  // Secondary entries carry only a long and then text, each present according to
                  // the content flags, with no flag, bits or extra.
                  for (int index = 0; index < this.extraSize * -1497275047; ++index) {
                     if(guard != 1123151831) {
                        return;
                     }

                     if (this.hasLongs) {
                        this.extraLongs[index] = buffer.readLong((byte)-17);
                     }

                     if (this.hasStrings) {
                        if(guard != 1123151831) {
                           while(true) {
                              ;
                           }
                        }

                        this.extraStrings[index] = buffer.readText(16711935);
                     }
                  }
               }

               // Only formats 3 and later store keyed nodes; for older formats nodes stays null
               // until the first write.
               if (formatVersion >= 3) {
                  if(guard != 1123151831) {
                     throw new IllegalStateException();
                  }

                  int nodeCount = buffer.readUnsignedShort(-1967463183);
                  if (nodeCount > 0) {
                     if(guard != 1123151831) {
                        throw new IllegalStateException();
                     }

                     int capacity;
                     // Fewer than 16 nodes size the table with
                     // ArrayUtil.nextPowerOfTwo(nodeCount); 16 or more use 16.
                     if (nodeCount < 16) {
                        if(guard != 1123151831) {
                           while(true) {
                              ;
                           }
                        }

                        capacity = ArrayUtil.nextPowerOfTwo(nodeCount, -1970937878);
                     } else {
                        capacity = 16;
                     }

                     this.nodes = new NodeTable(capacity);

                     while (nodeCount-- > 0) {
                        if(guard != 1123151831) {
                           return;
                        }

                        // low 30 bits hold the key, the top two bits the value type
                        int header = buffer.readInt((short)5890);
                        int nodeKey = header & 1073741823;
                        int nodeType = header >>> 30;
                        // Type 0 is followed by an int, type 1 by a long and type 2 by a string;
                        // for type 3 the loop reads nothing more. Example: header 0x40000007 gives
                        // key 7 and type 1, so a long follows.
                        if (nodeType == 0) {
                           if(guard != 1123151831) {
                              return;
                           }

                           int intValue = buffer.readInt((short)5890);
                           this.nodes.put(new IntNode(intValue), nodeKey);
                        } else if (nodeType == 1) {
                           if(guard != 1123151831) {
                              while(true) {
                                 ;
                              }
                           }

                           long longValue = buffer.readLong((byte)85);
                           this.nodes.put(new LongNode(longValue), nodeKey);
                        } else if (nodeType == 2) {
                           if(guard != 1123151831) {
                              while(true) {
                                 ;
                              }
                           }

                           String text = buffer.readString(-1787568774);
                           this.nodes.put(new CacheNode(text), nodeKey);
                        }
                     }
                  }
               }

               return;
            }

            if(guard != 1123151831) {
               throw new IllegalStateException();
            }
         }

         // Reached for format 0 or a format above 5; the exception message is the format number.
         throw new RuntimeException("" + formatVersion);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.c(" + ')');
      }
   }

   int setFlagCopy(int index, byte flag) {
      if (flag == 126) {
         return -1;
      } else if (127 == flag) {
         return -1;
      } else if (index == this.headIndex * 1273039067 && (745498285 * this.candidate == -1 || this.flags[this.candidate * 745498285] < 125)) {
         return -1;
      } else if (this.flags[index] == flag) {
         return -1;
      } else {
         this.flags[index] = flag;
         this.refreshCandidate((byte)60);
         return index;
      }
   }

   /**
    * Clears both appearance model caches of ModelBuilder, each while holding its own lock, so a
    * concurrent user of one cache never sees it half-cleared.
    */
   public static void flushCaches(int guard) {
      try {
         // The two blocks are entered one after the other, so this method never holds both cache
         // locks at once.
         synchronized (ModelBuilder.SMALL_CACHE) {
            ModelBuilder.SMALL_CACHE.clearAll((short) -7526);
         }

         synchronized (ModelBuilder.LARGE_CACHE) {
            ModelBuilder.LARGE_CACHE.clearAll((short) -31078);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.u(" + ')');
      }
   }

   /**
    * Pops five ints from the script int stack (ownerId, typeId, varId, valueKey, position) and
    * loads the variable. It checks typeId against the variable's suffixChar and ownerId against
    * its prefixChar, then pushes the element at position of the array getIndices returns for
    * valueKey. A varId of -1, a mismatch, a null array, or a position that is negative or past the
    * array's end all throw. Example: array [4, 9, 2] with position 1 pushes 9.
    */
   static final void pushLookupResult(ScriptState state, int guard) {
      try {
         state.intStackSize -= -425780263;
         // The pointer already sits at the first of the popped values, so they are read at offsets
         // 0 to 4 from it.
         int ownerId = state.intStack[state.intStackSize * 1830323725];
         int typeId = state.intStack[state.intStackSize * 1830323725 + 1];
         int varId = state.intStack[1830323725 * state.intStackSize + 2];
         int valueKey = state.intStack[state.intStackSize * 1830323725 + 3];
         int position = state.intStack[4 + 1830323725 * state.intStackSize];
         if (-1 == varId) {
            if(guard != 297490311) {
               throw new IllegalStateException();
            }

            throw new RuntimeException();
         }

         ScriptVar scriptVar = ModelPart.mapSource.load(varId, 1830323725);
         if (typeId != scriptVar.suffixChar) {
            if(guard != 297490311) {
               return;
            }

            throw new RuntimeException();
         }

         if (ownerId != scriptVar.prefixChar) {
            if(guard != 297490311) {
               throw new IllegalStateException();
            }

            throw new RuntimeException();
         }

         int[] values = scriptVar.getIndices(valueKey, -1076273495);
         if (position >= 0) {
            if(guard != 297490311) {
               while(true) {
                  ;
               }
            }

            if (values != null) {
               if (values.length > position) {
                  // Moves the stack pointer up and writes the chosen element as the new top, so
                  // the script sees one result in place of the five inputs.
                  state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = values[position];
                  return;
               }

               if(guard != 297490311) {
                  while(true) {
                     ;
                  }
               }
            }
         }

         throw new RuntimeException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.vg(" + ')');
      }
   }

   /**
    * Walks the widgets whose parentId reads as parentId and that client.isHidden reports visible.
    * Type 0 widgets recurse into their children and variants, using their own entityHashBase as
    * the parent id, then pass the interfaceId of the Action that client.openInterfaces holds for
    * them to EngineHolder.releaseModel. Type 6 widgets with an animation get an animator on first
    * use, advance it by the client's cycle delta and restart it once it is done.
    */
   static final void updateWidgetTree(WidgetNode[] widgets, int parentId, byte guard) {
      try {
         for (int index = 0; index < widgets.length; ++index) {
            if(guard <= 2) {
               while(true) {
                  ;
               }
            }

            WidgetNode widget = widgets[index];
            // Null slots and widgets of another parent are skipped.
            if (null == widget) {
               if(guard <= 2) {
                  return;
               }
            } else if (parentId != widget.parentId * -1001074229) {
               if(guard <= 2) {
                  return;
               }
            } else if (!client.isHidden(widget)) {
               if (widget.typeCode * -505187837 == 0) {
                  if(guard <= 2) {
                     throw new IllegalStateException();
                  }

                  updateWidgetTree(widgets, widget.entityHashBase * 1036543307, (byte)86);
                  if (widget.variants != null) {
                     updateWidgetTree(widget.variants, widget.entityHashBase * 1036543307, (byte)45);
                  }

                  Action action = (Action) client.openInterfaces.get(1036543307 * widget.entityHashBase);
                  if (null != action) {
                     if(guard <= 2) {
                        throw new IllegalStateException();
                     }

                     EngineHolder.releaseModel(-356065903 * action.interfaceId, -1852675821);
                  }
               }

               if (-505187837 * widget.typeCode == 6) {
                  // A type 6 widget whose animation reads as -1 has nothing to play and is
                  // skipped.
                  if (-1 == 714054669 * widget.animationId) {
                     continue;
                  }

                  if(guard <= 2) {
                     throw new IllegalStateException();
                  }

                  if (null == widget.animator) {
                     if(guard <= 2) {
                        return;
                     }

                     // The animator is created only once per widget and starts playing without
                     // looping; later calls reuse it.
                     widget.animator = new ShapeSequencer();
                     widget.animator.playNoLoop(714054669 * widget.animationId, (short)18907);
                  }

                  if (widget.animator.advance(2079503743 * client.cycleDelta, -1886983974)) {
                     if(guard <= 2) {
                        while(true) {
                           ;
                        }
                     }

                     // The animator restarts only when advance reported true and isDone agrees.
                     if (widget.animator.isDone((byte)-25)) {
                        widget.animator.restartNow(1828512440);
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.kx(" + ')');
      }
   }

   /**
    * When signature ends with 'Y', pops a count and then that many ints from the script int stack
    * and returns them. For a count of 0 or less it returns null, though the count is still popped.
    * An empty signature, or one ending in another character, returns null without touching the
    * stack.
    */
   static final int[] popIntArray(String signature, ScriptState state, int guard) {
      try {
         int[] result = null;
         if (signature.length() > 0) {
            if(guard != 553908362) {
               throw new IllegalStateException();
            }

            if (signature.charAt(signature.length() - 1) == 'Y') {
               int count = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
               if (count > 0) {
                  if(guard != 553908362) {
                     throw new IllegalStateException();
                  }

                  result = new int[count];

                  // Fills the array from its last slot down, so it ends in push order: pushing 7,
                  // 8, 9 and then the count 3 gives [7, 8, 9].
                  while (count-- > 0) {
                     if(guard != 553908362) {
                        throw new IllegalStateException();
                     }

                     result[count] = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
                  }
               }
            }
         }

         return result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gq.ky(" + ')');
      }
   }

}
