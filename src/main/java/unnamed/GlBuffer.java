/*
 * Holds one OpenGL buffer for a GlContext or, when the context lacks buffer objects, a native heap
 * block used in its place. bufferName tracks the state: -1 before storage exists, 0 for heap
 * storage, and a positive GL name otherwise. Sizing calls grow storage only past capacity and
 * always record the request as length, which the size queries report. The write methods copy bytes
 * from a native address into the GL buffer or heap block, and the map calls return a write-only
 * pointer that the unmap calls end. Release hands a positive GL name back to the context, and
 * finalization runs it too.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class GlBuffer implements LongTable {
   int bufferName = -1;
   int capacity;
   final GlContext context;
   /**
    * 34963 and 34962 are the OpenGL targets GL_ELEMENT_ARRAY_BUFFER and GL_ARRAY_BUFFER.
    */
   static final int ELEMENT_ARRAY_BUFFER_TARGET = 34963;
   /**
    * Chooses the usage hint at allocation: GL_STREAM_DRAW (35040) when true, GL_STATIC_DRAW
    * (35044) when false.
    */
   final boolean dynamic;
   static final int ARRAY_BUFFER_TARGET = 34962;
   /**
    * The last requested size, which can be below capacity, the size actually allocated.
    */
   int length;
   final int target;
   NativeHeapBuffer backing;
   /**
    * One scratch slot shared by all instances for glGenBuffersARB, read right after each call.
    */
   static final int[] generatedName = new int[1];

   /**
    * Base pointer for client data: the heap block's address when bufferName is 0, and 0L
    * otherwise. getBackingAddress and getAddress return the same value.
    */
   long getHeapAddress() {
      return this.bufferName == 0?this.backing.k():0L;
   }

   void ensureBuffer() {
      if(this.bufferName >= 0) {
         return;
      }
      // a name of 0 means the data lives in native heap memory instead of a GL buffer
      if(this.context.bufferObjectsSupported) {
         // The new name is bound at once, so this target refers to the new buffer from here on.
         OpenGL.glGenBuffersARB(1, generatedName, 0);
         this.bufferName = generatedName[0];
         OpenGL.glBindBufferARB(this.target, this.bufferName);
      } else {
         this.bufferName = 0;
      }
   }

   /**
    * size, capacity and count all report length, the last requested size, not the capacity field.
    */
   @Override
   public int size() {
      return this.length;
   }

   long getBackingAddress() {
      return this.bufferName == 0?this.backing.k():0L;
   }

   void bindIfSupported() {
      if(this.context.bufferObjectsSupported) {
         OpenGL.glBindBufferARB(this.target, this.bufferName);
      }

   }

   void destroy() throws Throwable  {
      this.release();
      super.finalize();
   }

   @Override
   public long getSlot(int offset, int length) {
      OpenGL.glBindBufferARB(this.target, this.bufferName);
      return OpenGL.glMapBufferARB(this.target, 35001) + (long)offset;
   }

   @Override
   public void clearAll() {
      OpenGL.glUnmapBufferARB(this.target);
   }

   /**
    * Returns a positive GL name to the context along with the current length, then resets the name
    * to -1 and capacity to 0, so the next sizing call creates a fresh buffer. A heap-backed buffer
    * (name 0) is left as it is; release does the same work.
    */
   void discard() {
      if(this.bufferName > 0) {
         this.context.releaseBuffer(this.bufferName, this.length);
         this.bufferName = -1;
         this.capacity = 0;
      }

   }

   void release() {
      if(this.bufferName > 0) {
         this.context.releaseBuffer(this.bufferName, this.length);
         this.bufferName = -1;
         this.capacity = 0;
      }

   }

   @Override
   protected void finalize() throws Throwable  {
      this.release();
      super.finalize();
   }

   GlBuffer(GlContext context, int target, boolean dynamic) {
      this.context = context;
      this.target = target;
      this.dynamic = dynamic;
   }

   /**
    * Example on the GL path: with capacity 100, setCapacity(256) allocates 256 bytes, adds 156 to
    * bufferMemoryUsed and sets capacity and length to 256. A later setCapacity(64) allocates
    * nothing and only sets length to 64. ensureSize and resizeBuffer behave the same.
    */
   void setCapacity(int newCap) {
      if(newCap > this.capacity) {
         this.ensureBuffer();
         if(this.bufferName > 0) {
            OpenGL.glBindBufferARB(this.target, this.bufferName);
            // Passing null data makes GL allocate storage without contents, so growing drops what
            // the buffer held before.
            OpenGL.glBufferDataARBub(this.target, newCap, (byte[])null, 0, this.dynamic?35040:35044);
            this.context.bufferMemoryUsed += newCap - this.capacity;
         } else {
            // On the heap path a new block from the context replaces backing, and bufferMemoryUsed
            // is not changed.
            this.backing = this.context.allocateHeapBuffer(newCap, false);
         }

         this.capacity = newCap;
      }

      this.length = newCap;
   }

   @Override
   public boolean tryInsert(int offset, int length, long address) {
      this.ensureBuffer();
      if(this.bufferName > 0) {
         OpenGL.glBindBufferARB(this.target, this.bufferName);
         OpenGL.glBufferSubDataARBa(this.target, offset, length, address);
      } else {
         this.backing.k.copy(this.backing.k() + (long)offset, address, length);
      }

      return true;
   }

   @Override
   public long getKeyLow(int start, int length) {
      OpenGL.glBindBufferARB(this.target, this.bufferName);
      return OpenGL.glMapBufferARB(this.target, 35001) + (long)start;
   }

   void ensureSize(int requestedSize) {
      if(requestedSize > this.capacity) {
         this.ensureBuffer();
         if(this.bufferName > 0) {
            OpenGL.glBindBufferARB(this.target, this.bufferName);
            OpenGL.glBufferDataARBub(this.target, requestedSize, (byte[])null, 0, this.dynamic?35040:35044);
            this.context.bufferMemoryUsed += requestedSize - this.capacity;
         } else {
            this.backing = this.context.allocateHeapBuffer(requestedSize, false);
         }

         this.capacity = requestedSize;
      }

      this.length = requestedSize;
   }

   @Override
   public void reset2() {
      OpenGL.glUnmapBufferARB(this.target);
   }

   @Override
   public long getKeyHigh(int start, int byteCount) {
      OpenGL.glBindBufferARB(this.target, this.bufferName);
      return OpenGL.glMapBufferARB(this.target, 35001) + (long)start;
   }

   void resizeBuffer(int requestedLength) {
      if(requestedLength > this.capacity) {
         this.ensureBuffer();
         if(this.bufferName > 0) {
            OpenGL.glBindBufferARB(this.target, this.bufferName);
            OpenGL.glBufferDataARBub(this.target, requestedLength, (byte[])null, 0, this.dynamic?35040:35044);
            this.context.bufferMemoryUsed += requestedLength - this.capacity;
         } else {
            this.backing = this.context.allocateHeapBuffer(requestedLength, false);
         }

         this.capacity = requestedLength;
      }

      this.length = requestedLength;
   }

   @Override
   public boolean tryReplace(int targetPos, int length, long address) {
      this.ensureBuffer();
      if(this.bufferName > 0) {
         OpenGL.glBindBufferARB(this.target, this.bufferName);
         OpenGL.glBufferSubDataARBa(this.target, targetPos, length, address);
      } else {
         this.backing.k.copy(this.backing.k() + (long)targetPos, address, length);
      }

      return true;
   }

   @Override
   public int capacity() {
      return this.length;
   }

   @Override
   public int count() {
      return this.length;
   }

   @Override
   public boolean tryRemove(int pos, int length, long dataSource) {
      this.ensureBuffer();
      if(this.bufferName > 0) {
         OpenGL.glBindBufferARB(this.target, this.bufferName);
         OpenGL.glBufferSubDataARBa(this.target, pos, length, dataSource);
      } else {
         this.backing.k.copy(this.backing.k() + (long)pos, dataSource, length);
      }

      return true;
   }

   @Override
   public boolean tryUpdate(int offset, int length, long source) {
      this.ensureBuffer();
      if(this.bufferName > 0) {
         OpenGL.glBindBufferARB(this.target, this.bufferName);
         OpenGL.glBufferSubDataARBa(this.target, offset, length, source);
      } else {
         this.backing.k.copy(this.backing.k() + (long)offset, source, length);
      }

      return true;
   }

   @Override
   public boolean tryAdd(int start, int length, long address) {
      this.ensureBuffer();
      if(this.bufferName > 0) {
         OpenGL.glBindBufferARB(this.target, this.bufferName);
         OpenGL.glBufferSubDataARBa(this.target, start, length, address);
      } else {
         this.backing.k.copy(this.backing.k() + (long)start, address, length);
      }

      return true;
   }

   void ensureBufferCreated() {
      if(this.bufferName >= 0) {
         return;
      }
      if(this.context.bufferObjectsSupported) {
         OpenGL.glGenBuffersARB(1, generatedName, 0);
         this.bufferName = generatedName[0];
         OpenGL.glBindBufferARB(this.target, this.bufferName);
      } else {
         this.bufferName = 0;
      }
   }

   void ensureBufferAllocated() {
      if(this.bufferName >= 0) {
         return;
      }
      if(this.context.bufferObjectsSupported) {
         OpenGL.glGenBuffersARB(1, generatedName, 0);
         this.bufferName = generatedName[0];
         OpenGL.glBindBufferARB(this.target, this.bufferName);
      } else {
         this.bufferName = 0;
      }
   }

   /**
    * Unlike release, this leaves capacity as it was.
    */
   void deleteBuffer() {
      if(this.bufferName > 0) {
         this.context.releaseBuffer(this.bufferName, this.length);
         this.bufferName = -1;
      }

   }

   long getAddress() {
      return this.bufferName == 0?this.backing.k():0L;
   }

   void bindOptional() {
      if(this.context.bufferObjectsSupported) {
         OpenGL.glBindBufferARB(this.target, this.bufferName);
      }

   }
}
