/*
 * Hands out and takes back byte arrays so they can be reused. Three fixed stacks hold arrays of
 * length 100, 5000 and 30000, up to 1000, 250 and 50 of them. Any other length is looked up in the
 * per-size stacks of TileStateModule.tileData, whose sizes come from Span.lookupTable and whose
 * fill counts live in ScriptStateHelper.sharedIndices. The four take methods pop the top array of
 * the first matching non-empty stack and fall back to allocating, while releaseBuffer pushes an
 * array onto the first stack with room. Every method is static and synchronized on the class, so
 * calls made through here change the shared counts under one lock. Recycled arrays keep whatever
 * bytes they held; only fresh ones are zero-filled.
 */
package unnamed;

public class BufferPool {

    /**
     * Same lookup as takeBuffer, with checks on guard. A request of size 100 or 5000 throws
     * IllegalStateException unless guard is below -2078858482, and so does a request of another
     * size while tileData is non-null. With guard 0 and tileData null, a size-64 request still
     * succeeds by allocating. Any RuntimeException, including NegativeArraySizeException from a
     * negative size, is rethrown through ExceptionWrapper.wrapException.
     */
    public static synchronized byte[] obtainBufferChecked(int size, int guard) {
        try {
           byte[] buffer;
           if(100 == size) {
              if(guard >= -2078858482) {
                 throw new IllegalStateException();
              }

              if(-989837537 * BufferPool.smallBufferCount > 0) {
                 if(guard >= -2078858482) {
                    throw new IllegalStateException();
                 }

                 // Lowering the stored count first makes the product the index of the old top
                 // entry. Clearing that slot afterwards keeps the pool from holding an array the
                 // caller now owns.
                 buffer = BufferPool.smallBuffers[(BufferPool.smallBufferCount -= 1383625951) * -989837537];
                 BufferPool.smallBuffers[-989837537 * BufferPool.smallBufferCount] = null;
                 return buffer;
              }
           }

           if(size == 5000) {
              if(guard >= -2078858482) {
                 throw new IllegalStateException();
              }

              if(BufferPool.mediumBufferCount * -321470295 > 0) {
                 if(guard >= -2078858482) {
                    throw new IllegalStateException();
                 }

                 buffer = BufferPool.mediumBuffers[(BufferPool.mediumBufferCount -= 1709826969) * -321470295];
                 BufferPool.mediumBuffers[-321470295 * BufferPool.mediumBufferCount] = null;
                 return buffer;
              }
           }

           if(size == 30000) {
              if(guard >= -2078858482) {
                 while(true) {
                 }
              }

              if(BufferPool.largeBufferCount * 1537325891 > 0) {
                 buffer = BufferPool.largeBuffers[(BufferPool.largeBufferCount -= 1088629099) * 1537325891];
                 BufferPool.largeBuffers[BufferPool.largeBufferCount * 1537325891] = null;
                 return buffer;
              }
           }

           if(TileStateModule.tileData != null) {
              if(guard >= -2078858482) {
                 throw new IllegalStateException();
              }

              // Scans the extra pools in table order and takes from the first entry whose size
              // matches and whose stack is non-empty. A matching but empty stack lets the scan go
              // on, so a later duplicate size in the table can still serve the request.
              for(int i = 0; i < Span.lookupTable.length; ++i) {
                 if(guard >= -2078858482) {
                    throw new IllegalStateException();
                 }

                 if(size == Span.lookupTable[i]) {
                    if(guard >= -2078858482) {
                       throw new IllegalStateException();
                    }

                    if(ScriptStateHelper.sharedIndices[i] > 0) {
                       buffer = TileStateModule.tileData[i][--ScriptStateHelper.sharedIndices[i]];
                       TileStateModule.tileData[i][ScriptStateHelper.sharedIndices[i]] = null;
                       return buffer;
                    }
                 }
              }
           }

           // Reached when nothing matched, including a 100, 5000 or 30000 request whose own stack
           // and every matching extra stack are empty.
           return new byte[size];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sk.n(" + ')');
        }
    }

    /**
     * Unchecked version of the same pop sequence. obtainBuffer and borrowBuffer repeat it step for
     * step, so a change to the pool layout has to be made in all four take methods and in
     * releaseBuffer.
     */
    public static synchronized byte[] takeBuffer(int size) {
        // An empty small stack does not end the search: a size-100 request then goes on to the
        // extra pools, and allocates only after that.
        if(100 == size && -989837537 * BufferPool.smallBufferCount > 0) {
            byte[] buffer = BufferPool.smallBuffers[(BufferPool.smallBufferCount -= 1383625951) * -989837537];
            BufferPool.smallBuffers[-989837537 * BufferPool.smallBufferCount] = null;
            return buffer;
        } else if(size == 5000 && BufferPool.mediumBufferCount * -321470295 > 0) {
            byte[] buffer = BufferPool.mediumBuffers[(BufferPool.mediumBufferCount -= 1709826969) * -321470295];
            BufferPool.mediumBuffers[-321470295 * BufferPool.mediumBufferCount] = null;
            return buffer;
        } else if(size == 30000 && BufferPool.largeBufferCount * 1537325891 > 0) {
            byte[] buffer = BufferPool.largeBuffers[(BufferPool.largeBufferCount -= 1088629099) * 1537325891];
            BufferPool.largeBuffers[BufferPool.largeBufferCount * 1537325891] = null;
            return buffer;
        } else {
            if(TileStateModule.tileData != null) {
                for(int i = 0; i < Span.lookupTable.length; ++i) {
                    if(size == Span.lookupTable[i] && ScriptStateHelper.sharedIndices[i] > 0) {
                        // The counter is decremented before indexing, so it keeps pointing one
                        // past the top filled slot.
                        byte[] buffer = TileStateModule.tileData[i][--ScriptStateHelper.sharedIndices[i]];
                        TileStateModule.tileData[i][ScriptStateHelper.sharedIndices[i]] = null;
                        return buffer;
                    }
                }
            }

            return new byte[size];
        }
    }

    public static synchronized byte[] obtainBuffer(int size) {
        byte[] buffer;
        if(100 == size && -989837537 * BufferPool.smallBufferCount > 0) {
            buffer = BufferPool.smallBuffers[(BufferPool.smallBufferCount -= 1383625951) * -989837537];
            BufferPool.smallBuffers[-989837537 * BufferPool.smallBufferCount] = null;
            return buffer;
        } else if(size == 5000 && BufferPool.mediumBufferCount * -321470295 > 0) {
            buffer = BufferPool.mediumBuffers[(BufferPool.mediumBufferCount -= 1709826969) * -321470295];
            BufferPool.mediumBuffers[-321470295 * BufferPool.mediumBufferCount] = null;
            return buffer;
        } else if(size == 30000 && BufferPool.largeBufferCount * 1537325891 > 0) {
            buffer = BufferPool.largeBuffers[(BufferPool.largeBufferCount -= 1088629099) * 1537325891];
            BufferPool.largeBuffers[BufferPool.largeBufferCount * 1537325891] = null;
            return buffer;
        } else {
            if(TileStateModule.tileData != null) {
                for(int i = 0; i < Span.lookupTable.length; ++i) {
                    if(size == Span.lookupTable[i] && ScriptStateHelper.sharedIndices[i] > 0) {
                        buffer = TileStateModule.tileData[i][--ScriptStateHelper.sharedIndices[i]];
                        TileStateModule.tileData[i][ScriptStateHelper.sharedIndices[i]] = null;
                        return buffer;
                    }
                }
            }

            return new byte[size];
        }

    }

    /**
     * Construction always fails: Error is not a RuntimeException, so it passes the catch and
     * reaches the caller unwrapped.
     */
    BufferPool() throws Throwable {
        try {
           throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sk.<init>(" + ')');
        }
    }



    public static synchronized byte[] borrowBuffer(int size) {
        if (100 == size && smallBufferCount * -989837537 > 0) {
            byte[] buffer = smallBuffers[(smallBufferCount -= 1383625951) * -989837537];
            smallBuffers[-989837537 * smallBufferCount] = null;
            return buffer;
        } else if (size == 5000 && mediumBufferCount * -321470295 > 0) {
            byte[] buffer = mediumBuffers[(mediumBufferCount -= 1709826969) * -321470295];
            mediumBuffers[-321470295 * mediumBufferCount] = null;
            return buffer;
        } else if (size == 30000 && largeBufferCount * 1537325891 > 0) {
            byte[] buffer = largeBuffers[(largeBufferCount -= 1088629099) * 1537325891];
            largeBuffers[largeBufferCount * 1537325891] = null;
            return buffer;
        } else if (null != TileStateModule.tileData) {
            for (int i = 0; i < Span.lookupTable.length; ++i) {
                if (size == Span.lookupTable[i] && ScriptStateHelper.sharedIndices[i] > 0) {
                    byte[] buffer = TileStateModule.tileData[i][--ScriptStateHelper.sharedIndices[i]];
                    TileStateModule.tileData[i][ScriptStateHelper.sharedIndices[i]] = null;
                    return buffer;
                }
            }
        }
        return new byte[size];
    }

    /**
     * Pushes the array onto the first stack for its length that still has room; if no stack takes
     * it, it is simply not kept. A null argument fails at buffer.length with NullPointerException.
     */
    public static synchronized void releaseBuffer(byte[] buffer) {
        // The limits 1000, 250 and 50 equal the backing array lengths, so a push cannot overrun. A
        // full fixed stack sends the array on to the extra pools.
        if(buffer.length == 100 && -989837537 * BufferPool.smallBufferCount < 1000) {
            BufferPool.smallBuffers[(BufferPool.smallBufferCount += 1383625951) * -989837537 - 1] = buffer;
        } else if(buffer.length == 5000 && BufferPool.mediumBufferCount * -321470295 < 250) {
            BufferPool.mediumBuffers[(BufferPool.mediumBufferCount += 1709826969) * -321470295 - 1] = buffer;
        } else if(30000 == buffer.length && 1537325891 * BufferPool.largeBufferCount < 50) {
            BufferPool.largeBuffers[(BufferPool.largeBufferCount += 1088629099) * 1537325891 - 1] = buffer;
        } else {
            if(null != TileStateModule.tileData) {
                for(int i = 0; i < Span.lookupTable.length; ++i) {
                    // An extra pool accepts the array only while its counter is below the length
                    // of that tileData row.
                    if(Span.lookupTable[i] == buffer.length && ScriptStateHelper.sharedIndices[i] < TileStateModule.tileData[i].length) {
                        TileStateModule.tileData[i][ScriptStateHelper.sharedIndices[i]++] = buffer;
                        return;
                    }
                }

            }
        }
    }

    // Pool counts are stored scaled by a multiplier and read back through its inverse
    static int smallBufferCount = 0;
    /**
     * Slots at or above the current count are always null, since pops clear the slot they empty
     * and pushes fill from the bottom up.
     */
    static byte[][] smallBuffers = new byte[1000][];

    /**
     * Scaled like smallBufferCount and read as mediumBufferCount * -321470295.
     */
    static int mediumBufferCount = 0;
    static byte[][] mediumBuffers = new byte[250][];

    /**
     * Read as largeBufferCount * 1537325891 and capped at 50 by releaseBuffer.
     */
    static int largeBufferCount = 0;
    static byte[][] largeBuffers = new byte[50][];

}
