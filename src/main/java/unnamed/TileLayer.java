/*
 * Keeps one 128 by 128 coverage texture and one index buffer for a square block of scene tiles.
 * The constructor copies the mesh's per-tile face indices into a renderer index buffer once,
 * tracking their smallest and largest value. drawRange refreshes the texture and then sets up the
 * Renderer target with it, the index span and the triangle count. The texture is rebuilt only
 * while dirty is set, and only when a row-wise hash of the flags differs from lastHash.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A 128x128 tile layer with a coverage texture built from the source flags
 * and an index buffer built from the mesh tiles.
 */
public class TileLayer {

   static final int SHIFT = 7;
   static final int SIZE = 1 << SHIFT;  // 128

   final AbstractRenderer5 renderer;
   final CoverageFlags source;
   final int offset;    // base index into the source flags
   final int tileX;

   Texture2 texture;
   /**
    * Starts true, so the first refresh builds the texture; each refresh clears it before doing any
    * work.
    */
   boolean dirty = true;
   int lastHash;

   // Pixel buffers reused between rebuilds
   byte[] bytePixels;
   int[] intPixels;

   // Index buffer
   PhaseController buffer;
   /**
    * minValue and maxValue are the smallest and largest unsigned index uploaded; drawRange turns
    * them into the vertex span.
    */
   int minValue;
   int maxValue;
   final int vertexCount;   // index count / 3

   /**
    * Refreshes the coverage texture from the 128 by 128 block of flags starting at offset + tileX
    * * stride; markIfChanged and rebuildTexture repeat these steps exactly.
    */
   void updateTexture() {
      if (!this.dirty) return;
      this.dirty = false;

      byte[] flags = this.source.flags;
      int hash = 0;
      int sw = this.source.stride;
      // tileX is multiplied by the stride, so it moves the start down whole rows, not across
      // columns.
      int ptr = this.offset + this.tileX * sw;

      // Phase 1: hash
      for (int y = -128; y < 0; y++) {
         // hash << 8 minus hash is hash times 255, so 2 becomes 510. Overflow wraps, and the
         // result depends only on how many flags are set in each row, not on where they are.
         hash = (hash << 8) - hash;
         for (int x = -128; x < 0; x++) {
            if (flags[ptr++] != 0) hash++;
         }
         // Skips the rest of the source row so ptr lands on the next row's first column; with
         // stride 200 that is 72 cells.
         ptr += sw - 128;
      }

      // Already up to date (texture exists and hash unchanged)?
      if (this.texture != null && this.lastHash == hash) {
         this.dirty = false;
         return;
      }
      this.lastHash = hash;

      // Phase 2: rebuild the texture
      int pix = 0;
      ptr = this.offset + this.tileX * sw;

      // Byte textures are used when the renderer supports SHAPE_8_1 with BYTE data; otherwise the
      // int path stores the same levels in the top byte of each pixel.
      if (this.renderer.supportsShapeFormat(ShapeType.SHAPE_8_1, DataType.BYTE)) {
         // Byte path: 1 byte per pixel
         if (this.bytePixels == null) {
            this.bytePixels = new byte[SIZE * SIZE];
         }
         byte[] buf = this.bytePixels;
         for (int y = -128; y < 0; y++) {
            for (int x = -128; x < 0; x++) {
               if (flags[ptr] != 0) {
                  // A set cell gets level 68, the same as an unset cell with all four neighbours
                  // set.
                  buf[pix++] = 68;
               } else {
                  // For an unset cell, n counts set neighbours to the left, right, above and
                  // below, giving 17 * n: 0, 17, 34, 51 or 68.
                  int n = 0;
                  if (flags[ptr - 1] != 0) n++;
                  if (flags[ptr + 1] != 0) n++;
                  // On the first and last rows, ptr - sw and ptr + sw read one row outside the
                  // block. flags must therefore hold a row above and below it, or the read throws
                  // ArrayIndexOutOfBoundsException.
                  if (flags[ptr - sw] != 0) n++;
                  if (flags[ptr + sw] != 0) n++;
                  buf[pix++] = (byte)(17 * n);
               }
               ptr++;
            }
            ptr += this.source.stride - 128;
         }
         if (this.texture == null) {
            // Created only on the first build; later builds overwrite the same texture in place.
            this.texture = this.renderer.createByteTexture(ShapeType.SHAPE_8_1, SIZE, SIZE, false, this.bytePixels);
            this.texture.setFilter(false, false);
         } else {
            this.texture.setPixelsIndexed(0, 0, SIZE, SIZE, this.bytePixels, ShapeType.SHAPE_8_1, 0, SIZE);
         }
      } else {
         // Int fallback: ARGB
         if (this.intPixels == null) {
            this.intPixels = new int[SIZE * SIZE];
         }
         int[] buf = this.intPixels;
         for (int y = -128; y < 0; y++) {
            for (int x = -128; x < 0; x++) {
               if (flags[ptr] != 0) {
                  // 1140850688 is 68 << 24, so a set cell gets the same level as in the byte path,
                  // held in the top byte.
                  buf[pix++] = 1140850688;
               } else {
                  int n = 0;
                  if (flags[ptr - 1] != 0) n++;
                  if (flags[ptr + 1] != 0) n++;
                  if (flags[ptr - sw] != 0) n++;
                  if (flags[ptr + sw] != 0) n++;
                  // The shift puts the 0 to 68 level in the top byte and leaves the low 24 bits
                  // zero.
                  buf[pix++] = (17 * n) << 24;
               }
               ptr++;
            }
            ptr += this.source.stride - 128;
         }
         if (this.texture == null) {
            this.texture = this.renderer.createIntTexture(SIZE, SIZE, false, this.intPixels);
            this.texture.setFilter(false, false);
         } else {
            this.texture.setPixels(0, 0, SIZE, SIZE, this.intPixels, 0, SIZE);
         }
      }
   }

   /**
    * Runs the same hash check and rebuild as updateTexture, including clearing dirty.
    */
   void markIfChanged() {
      if (!this.dirty) return;
      this.dirty = false;

      byte[] flags = this.source.flags;
      int hash = 0;
      int sw = this.source.stride;
      int ptr = this.offset + this.tileX * sw;

      // Phase 1: hash
      for (int y = -128; y < 0; y++) {
         hash = (hash << 8) - hash;
         for (int x = -128; x < 0; x++) {
            if (flags[ptr++] != 0) hash++;
         }
         ptr += sw - 128;
      }

      // Already up to date (texture exists and hash unchanged)?
      if (this.texture != null && this.lastHash == hash) {
         this.dirty = false;
         return;
      }
      this.lastHash = hash;

      // Phase 2: rebuild the texture
      int pix = 0;
      ptr = this.offset + this.tileX * sw;

      if (this.renderer.supportsShapeFormat(ShapeType.SHAPE_8_1, DataType.BYTE)) {
         // Byte path: 1 byte per pixel
         if (this.bytePixels == null) {
            this.bytePixels = new byte[SIZE * SIZE];
         }
         byte[] buf = this.bytePixels;
         for (int y = -128; y < 0; y++) {
            for (int x = -128; x < 0; x++) {
               if (flags[ptr] != 0) {
                  buf[pix++] = 68;
               } else {
                  int n = 0;
                  if (flags[ptr - 1] != 0) n++;
                  if (flags[ptr + 1] != 0) n++;
                  if (flags[ptr - sw] != 0) n++;
                  if (flags[ptr + sw] != 0) n++;
                  buf[pix++] = (byte)(17 * n);
               }
               ptr++;
            }
            ptr += this.source.stride - 128;
         }
         if (this.texture == null) {
            this.texture = this.renderer.createByteTexture(ShapeType.SHAPE_8_1, SIZE, SIZE, false, this.bytePixels);
            this.texture.setFilter(false, false);
         } else {
            this.texture.setPixelsIndexed(0, 0, SIZE, SIZE, this.bytePixels, ShapeType.SHAPE_8_1, 0, SIZE);
         }
      } else {
         // Int fallback: ARGB
         if (this.intPixels == null) {
            this.intPixels = new int[SIZE * SIZE];
         }
         int[] buf = this.intPixels;
         for (int y = -128; y < 0; y++) {
            for (int x = -128; x < 0; x++) {
               if (flags[ptr] != 0) {
                  buf[pix++] = 1140850688;
               } else {
                  int n = 0;
                  if (flags[ptr - 1] != 0) n++;
                  if (flags[ptr + 1] != 0) n++;
                  if (flags[ptr - sw] != 0) n++;
                  if (flags[ptr + sw] != 0) n++;
                  buf[pix++] = (17 * n) << 24;
               }
               ptr++;
            }
            ptr += this.source.stride - 128;
         }
         if (this.texture == null) {
            this.texture = this.renderer.createIntTexture(SIZE, SIZE, false, this.intPixels);
            this.texture.setFilter(false, false);
         } else {
            this.texture.setPixels(0, 0, SIZE, SIZE, this.intPixels, 0, SIZE);
         }
      }
   }

   /**
    * Copies the mesh indices for a square of 1 << zoom tiles per side, starting at tile
    * (sceneBaseX << zoom, sceneBaseY << zoom), into a new index buffer. The texture is built only
    * on the first draw.
    */
   TileLayer(AbstractRenderer5 renderer, CoverageFlags source, ModelData4 mesh, int sceneBaseX, int sceneBaseY, int zoom, int offset, int tileX) {
      this.lastHash = -1;
      this.renderer = renderer;
      this.source = source;
      this.offset = offset;
      this.tileX = tileX;

      // Build index buffer
      int count = 0;
      // Example: zoom 3 gives 8 tiles per side, or 64 faceIndices entries, starting at tile 16
      // when sceneBaseX is 2.
      int stride = 1 << zoom;
      int startX = sceneBaseX << zoom;
      int startY = sceneBaseY << zoom;

      // Count indices
      for (int y = 0; y < stride; y++) {
         // The row width is mesh.width times a fixed multiplier. Both passes must use the same
         // formula so that count matches the indices written.
         int rowStart = (startY + y) * (mesh.width * -422877621) + startX;
         for (int x = 0; x < stride; x++) {
            short[] tile = mesh.faceIndices[rowStart++];
            if (tile != null) {
               count += tile.length;
            }
         }
      }
      // With no indices, no buffer is created and vertexCount is 0, so drawRange never draws or
      // builds a texture for this layer.
      if (count <= 0) {
         this.vertexCount = 0;
         this.texture = null;
         return;
      }

      this.maxValue = Integer.MIN_VALUE;
      this.minValue = Integer.MAX_VALUE;
      this.buffer = this.renderer.createIndexBuffer(false);
      this.buffer.setCurrentPhase(count);

      ByteBuffer bb = this.renderer.scratchBuffer;
      // The renderer's scratch buffer is shared; clear resets its position to 0. It must have room
      // for two bytes per index, or putShort throws BufferOverflowException.
      bb.clear();
      for (int y = 0; y < stride; y++) {
         int rowStart = (startY + y) * (mesh.width * -422877621) + startX;
         for (int x = 0; x < stride; x++) {
            short[] tile = mesh.faceIndices[rowStart++];
            if (tile != null) {
               for (int i = 0; i < tile.length; i++) {
                  // Masking treats each short as unsigned, so -1 becomes 65535 for both the bounds
                  // and the value written.
                  int val = tile[i] & 0xFFFF;
                  if (val < this.minValue) this.minValue = val;
                  if (val > this.maxValue) this.maxValue = val;
                  bb.putShort((short)val);
               }
            }
         }
      }
      // bb.position() is the number of bytes written, two per index, so 30 indices upload 60 bytes
      // from offset 0 and yield a vertexCount of 10.
      this.buffer.upload(0, bb.position(), this.renderer.uploadSource);

      // Three indices per triangle
      this.vertexCount = count / 3;
   }

   /**
    * render and renderAll both draw every triangle from position 0 through drawRange.
    */
   void render(Renderer target) {
      drawRange(target, this.buffer, 0, this.vertexCount);
   }

   void renderAll(Renderer target) {
      drawRange(target, this.buffer, 0, this.vertexCount);
   }

   void drawRange(Renderer target, PhaseController buffer, int phase, int count) {
      // Skips layers with no triangles, which also leaves their texture unbuilt.
      if (count > 0) {
         // Refreshes the texture before handing it to target, so a dirty layer draws current
         // coverage.
         this.rebuildTexture();
         this.renderer.bindBuffer(buffer);
         target.material = this.texture;
         target.phase = this.minValue;
         // The span counts every index value from min to max inclusive; indices 10 to 25 give 16.
         target.count = this.maxValue - this.minValue + 1;
         // frameIndex gets the start-position argument and lastKey the triangle count.
         target.frameIndex = phase;
         target.lastKey = count;
         target.setEnabled(false);
      }
   }

   /**
    * This is the copy drawRange calls; its steps match updateTexture, so any change to the levels
    * or the hash has to be made in all three copies.
    */
   void rebuildTexture() {
      if (!this.dirty) return;
      this.dirty = false;

      byte[] flags = this.source.flags;
      int hash = 0;
      int sw = this.source.stride;
      int ptr = this.offset + this.tileX * sw;

      // Phase 1: hash
      for (int y = -128; y < 0; y++) {
         hash = (hash << 8) - hash;
         for (int x = -128; x < 0; x++) {
            if (flags[ptr++] != 0) hash++;
         }
         ptr += sw - 128;
      }

      // Already up to date (texture exists and hash unchanged)?
      if (this.texture != null && this.lastHash == hash) {
         this.dirty = false;
         return;
      }
      this.lastHash = hash;

      // Phase 2: rebuild the texture
      int pix = 0;
      ptr = this.offset + this.tileX * sw;

      if (this.renderer.supportsShapeFormat(ShapeType.SHAPE_8_1, DataType.BYTE)) {
         // Byte path: 1 byte per pixel
         if (this.bytePixels == null) {
            this.bytePixels = new byte[SIZE * SIZE];
         }
         byte[] buf = this.bytePixels;
         for (int y = -128; y < 0; y++) {
            for (int x = -128; x < 0; x++) {
               if (flags[ptr] != 0) {
                  // Equals the top byte of the int path's set-cell value, so both paths store the
                  // same levels.
                  buf[pix++] = 68;
               } else {
                  int n = 0;
                  if (flags[ptr - 1] != 0) n++;
                  if (flags[ptr + 1] != 0) n++;
                  if (flags[ptr - sw] != 0) n++;
                  if (flags[ptr + sw] != 0) n++;
                  buf[pix++] = (byte)(17 * n);
               }
               ptr++;
            }
            ptr += this.source.stride - 128;
         }
         if (this.texture == null) {
            this.texture = this.renderer.createByteTexture(ShapeType.SHAPE_8_1, SIZE, SIZE, false, this.bytePixels);
            this.texture.setFilter(false, false);
         } else {
            // Overwrites the whole 128 by 128 texture in place rather than creating a new one.
            this.texture.setPixelsIndexed(0, 0, SIZE, SIZE, this.bytePixels, ShapeType.SHAPE_8_1, 0, SIZE);
         }
      } else {
         // Int fallback: ARGB
         if (this.intPixels == null) {
            this.intPixels = new int[SIZE * SIZE];
         }
         int[] buf = this.intPixels;
         for (int y = -128; y < 0; y++) {
            for (int x = -128; x < 0; x++) {
               if (flags[ptr] != 0) {
                  buf[pix++] = 1140850688;
               } else {
                  int n = 0;
                  if (flags[ptr - 1] != 0) n++;
                  if (flags[ptr + 1] != 0) n++;
                  if (flags[ptr - sw] != 0) n++;
                  if (flags[ptr + sw] != 0) n++;
                  buf[pix++] = (17 * n) << 24;
               }
               ptr++;
            }
            ptr += this.source.stride - 128;
         }
         if (this.texture == null) {
            this.texture = this.renderer.createIntTexture(SIZE, SIZE, false, this.intPixels);
            this.texture.setFilter(false, false);
         } else {
            this.texture.setPixels(0, 0, SIZE, SIZE, this.intPixels, 0, SIZE);
         }
      }
   }
}
