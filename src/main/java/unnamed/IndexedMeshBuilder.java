/*
 * Builds per-vertex color data and per-cell triangle selections for a mesh, then draws the
 * selected triangles with OpenGL. A native heap buffer is allocated with four bytes per vertex.
 * The color writers fill three channel bytes of each slot and the alpha setters fill the fourth,
 * then a commit call wraps the buffer as indexBuffer and releases the staging buffer and stream.
 * Separately, setFaceBit and flagFace mark triangles in faceMasks, one int per grid cell. Each
 * draw method turns the marked triangles of the requested cells into 16-bit indices in the
 * context's shared byte buffer, uploads them to indexArray and issues one triangle draw under a
 * texture matrix scaled by 1/scale. All three draw methods share this flow and differ only in the
 * constants passed to the slower write path.
 */
package unnamed;

import jaclib.memory.Stream;
import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public class IndexedMeshBuilder extends Node2 {

    /**
     * Divisor for texture coordinates: each draw scales the GL texture matrix by 1/scale in s and
     * t, so 4 gives 0.25; a zero scale gives an infinite factor in float arithmetic.
     */
    final float scale;
    /**
     * One bitmask per grid cell, using the same index as meshData.faceLists; bit k set means
     * triangle k (entries 3k..3k+2) of that cell is drawn. It is sized once in the constructor,
     * and bits are only ever ORed in.
     */
    int[] faceMasks;
    /**
     * Material looked up in renderContext.settings by the color writers and passed to
     * setMaterialState; -1 skips the material weight and brightness steps, so only the alpha
     * scaling applies.
     */
    final int materialId;
    final MeshData meshData;
    /**
     * Passed to applyDepthKey, but only when the context reports needsFlush at draw time.
     */
    final PositionKey positionKey;
    /**
     * Null until commitIndexBuffer or commitIndexBufferCopy runs; it is the third argument of
     * every bindMesh call in the draw methods.
     */
    IndexBuffer2 indexBuffer;
    /**
     * Receives the freshly built 16-bit index list on every draw that selects at least one
     * triangle.
     */
    ElementArray indexArray;
    /**
     * Taken from meshData in the constructor; supplies the settings table, the shared byte buffer
     * and every bind and draw call.
     */
    final GlContext renderContext;
    /**
     * Non-null only between an allocate call and a commit. The color writers and alpha setters
     * dereference bufferStream, so calling them outside that window throws NullPointerException.
     */
    NativeHeapBuffer nativeBuffer;
    Stream bufferStream;

    /**
     * Hands the filled native buffer to the context as a buffer of hint*4 bytes, so hint should
     * match the vertex capacity given to the allocate call. In the PersistentBuffer case
     * nativeBuffer.u() is called before wrapping. The result becomes indexBuffer, and both staging
     * references are cleared, so a new allocate call is needed before any further writes.
     */
    void commitIndexBuffer(int hint) {
        bufferStream.o();

        LongTable handle = renderContext.createBufferHandle(0x4, nativeBuffer, hint * 4, false);
        if (handle instanceof PersistentBuffer) nativeBuffer.u();

        // 5121 = GL_UNSIGNED_BYTE
        indexBuffer = new IndexBuffer2(handle, 5121, 4, 0);

        nativeBuffer = null;
        bufferStream = null;
    }

    /**
     * ORs bit faceId into the mask of cell (x, y), addressed row-major from x and a row offset
     * built from y and meshData.width. Repeating the call is harmless, and faceId 2 sets 0b100.
     * Java masks the shift count to five bits, so faceId 32 sets bit 0 again.
     */
    void setFaceBit(int x, int y, int faceId) {
        faceMasks[x + y * meshData.width * -422877621] |= (1 << faceId);
    }

    /**
     * Reserves capacity*4 bytes, four per vertex: three color bytes from the write methods and an
     * alpha byte from the setAlpha methods. It replaces any staging buffer that has not yet been
     * committed.
     */
    void allocateVertexStream(int capacity) {
        nativeBuffer = renderContext.allocateHeapBuffer(capacity * 4, true);
        bufferStream = new Stream(nativeBuffer);
    }

    /**
     * Same effect as setFaceBit: marks triangle faceId of cell (x, y) for the next draw.
     */
    void flagFace(int x, int y, int faceId) {
        faceMasks[x + y * meshData.width * -422877621] |= (1 << faceId);
    }

    /**
     * Derives an RGB color for vertex index in three steps: an optional material weight blend
     * toward a grey built from shade, an optional material brightness boost, then a per-channel
     * alpha multiply. The result goes into the slot at byte offset index*4 of the staging stream,
     * so an allocate call since the last commit is required.
     */
    void writeShadedColor(int index, int color, int shade, float alpha) {
        // Without a material, the color goes straight to the alpha step.
        if (materialId != -1) {
            DateUtil entry = renderContext.settings.getEntry(materialId);
            int walpha = entry.weightByte & 0xff;

            // A weight of 0 or mode 4 leaves the color unblended.
            if (walpha != 0 && entry.modeByte != 4) {
                int shadedColor;
                // Grey target from shade: each channel gets 2*shade, so shade 64 gives 131586*64 =
                // 0x808080. A negative shade gives black and anything above 127 gives white.
                if (shade < 0) shadedColor = 0;
                else if (shade > 0x7F) shadedColor = 0xFFFFFF;
                else shadedColor = 131586 * shade;

                int shade3 = walpha;

                if (shade3 == 256) {
                    color = shadedColor;
                } else {
                    // The two weights sum to 256: shadedColor gets walpha/256 of the result and
                    // the original color gets the rest.
                    int shade2 = 0x100 - shade3;
                    // Red and blue are blended together in one int, because the 0xff00ff mask
                    // leaves 8 spare bits above each channel for its product; the 0xff00ff00 mask
                    // keeps the high byte of each 16-bit product. Example with walpha 128, grey
                    // 0x808080 and color 0xFF0000: the red product is 0x80*128 + 0xFF*128 =
                    // 0xBF80, and the low three bytes of the result are 0xBF4040.
                    int red = (((shadedColor & 0xff00ff) * shade3) + ((color & 0xff00ff) * shade2)) & 0xff00ff00;
                    // Green is blended on its own: its 16-bit product sits in bits 8..23, the
                    // 0xff0000 mask keeps its high byte, and the final shift moves it to bits
                    // 8..15.
                    int green = (((shadedColor & 0xff00) * shade3) + ((color & 0xff00) * shade2)) & 0xff0000;
                    color = (red + green) >> 8;
                }
            }

            // The brightness byte scales each channel by (brightness+256)/256, clamped at 65535
            // before the shift so a channel tops out at 255. For example, 200 with brightness 64
            // gives 200*320 = 64000, which becomes 250.
            walpha = entry.brightness & 0xff;
            if (walpha != 0) {
                int r = ((color & 0xff0000) >> 16) * (walpha + 256);
                if (r > 65535) r = 65535;
                int g = ((color & 0xff00) >> 8) * (walpha + 256);
                if (g > 65535) g = 65535;
                int b = (color & 0xff) * (walpha + 256);
                if (b > 65535) b = 65535;
                // Each clamped 16-bit product is reduced to its high byte and put back in its
                // channel: b>>8 for blue, r<<8 masked for red, g masked for green.
                color = (b >> 8) + (r << 8 & 0xff0000) + (g & 0xff00);
            }
        }

        // An alpha of exactly 1.0 leaves the channels as they are. Any other value multiplies each
        // channel, truncates toward zero and clamps to 0..255, so 0.5 turns 200 into 100 and 1.5
        // turns 200 into 255.
        if (alpha != 1.0f) {
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;

            // The compound assignment narrows the float product back to int, which is where the
            // truncation happens, before the clamp.
            red *= alpha;
            if (red < 0) red = 0;
            else if (red > 0xff) red = 0xff;

            green *= alpha;
            if (green < 0) green = 0;
            else if (green > 0xff) green = 0xff;

            blue *= alpha;
            if (blue < 0) blue = 0;
            else if (blue > 0xff) blue = 0xff;

            color = (red << 16) | (green << 8) | blue;
        }

        // Byte offset index*4 is this vertex's slot. The three channel bytes follow, red first,
        // and the fourth byte of the slot is left to the setAlpha methods.
        bufferStream.d(index * 4);
        bufferStream.b((byte)( color >> 16));
        bufferStream.b((byte)( color >> 8));
        bufferStream.b((byte)( color ));
    }

    /**
     * Same sequence as commitIndexBuffer, with the same size rule and the same clearing of the
     * staging references.
     */
    void commitIndexBufferCopy(int hint) {
        bufferStream.o();

        LongTable handle = renderContext.createBufferHandle(0x4, nativeBuffer, hint * 4, false);
        if (handle instanceof PersistentBuffer) nativeBuffer.u();

        indexBuffer = new IndexBuffer2(handle, 5121, 4, 0);

        nativeBuffer = null;
        bufferStream = null;
    }

    /**
     * Collects the marked triangles of the first faceCount cells listed in facesToDraw and draws
     * them all in one call. Indices are written from position 0 of the context's shared byte
     * buffer, overwriting whatever an earlier draw left there. The variable index counts the
     * 16-bit indices written, three per triangle.
     */
    void drawIndexedFaces(int[] facesToDraw, int faceCount) {
        int index = 0;

        ByteBuffer2 buffer = renderContext.byteBuffer;
        buffer.position = 0;

        // Both branches emit the same indices; the flag only chooses between writeShort and
        // writeShortOffset on the shared buffer.
        if (renderContext.fastWriteSupported) {
            for (int f = 0; f < faceCount; f++) {
                int i = facesToDraw[f];
                short[] faceIndices = meshData.faceLists[i];
                int faceColor = faceMasks[i];

                // A cell with no marked triangles or no triangle list adds nothing.
                if (faceColor != 0 && faceIndices != null) {
                    int bit = 0;
                    // each set bit selects one triangle of three indices
                    for (i = 0; i < faceIndices.length;) {
                        // Example: mask 0b101 over a 9-entry list emits triangles 0 and 2 (six
                        // indices) and skips entries 3..5. The list length is expected to be a
                        // multiple of three, since a selected group is read as three consecutive
                        // entries.
                        if ((faceColor & (1 << (bit++))) != 0) {
                            // The 0xffff mask turns the signed short into its unsigned 16-bit
                            // value.
                            buffer.writeShort(faceIndices[i++] & 0xffff, -240510473);
                            index++;
                            buffer.writeShort(faceIndices[i++] & 0xffff, -240510473);
                            index++;
                            buffer.writeShort(faceIndices[i++] & 0xffff, -240510473);
                            index++;
                        } else {
                            i += 3;
                        }
                    }
                }
            }
        } else {
            for (int f = 0; f < faceCount; f++) {
                int i = facesToDraw[f];
                short[] faceIndices = meshData.faceLists[i];
                int faceColor = faceMasks[i];

                if (faceColor != 0 && faceIndices != null) {
                    int bit = 0;
                    for (i = 0; i < faceIndices.length;) {
                        if ((faceColor & (1 << (bit++))) != 0) {
                            buffer.writeShortOffset(faceIndices[i++] & 0xffff, (byte) -2);
                            index++;
                            buffer.writeShortOffset(faceIndices[i++] & 0xffff, (byte) 12);
                            index++;
                            buffer.writeShortOffset(faceIndices[i++] & 0xffff, (byte) -33);
                            index++;
                        } else {
                            i += 3;
                        }
                    }
                }
            }
        }

        // With nothing selected, the method returns without uploading, binding or touching any GL
        // matrix state.
        if (index > 0) {
            // 5123 = GL_UNSIGNED_SHORT
            indexArray.upload(5123, buffer.data, buffer.position * -469647615);
            // indexBuffer must already have been set by a commit call; it is bound together with
            // the mesh's vertex buffer, offset and stride.
            renderContext.bindMesh(meshData.vertexBuffer, meshData.vertexOffset, indexBuffer, meshData.vertexStride);

            // Bits 0..2 of meshData.flags and bit 3 become the two boolean material arguments.
            renderContext.setMaterialState(materialId, (meshData.flags & 7) != 0, (meshData.flags & 8) != 0);

            if (renderContext.needsFlush) {
                renderContext.applyDepthKey(Integer.MAX_VALUE, positionKey);
            }

            // scale the texture matrix (5890 = GL_TEXTURE, 5888 = GL_MODELVIEW)
            OpenGL.glMatrixMode(5890);
            // The push here and the pop after the draw must stay paired, so the scaled texture
            // matrix does not carry into later draws; the mode is set back to modelview in
            // between.
            OpenGL.glPushMatrix();
            // Example: scale 2 halves both texture coordinates, and the third coordinate is left
            // as is.
            OpenGL.glScalef(1.0f / scale, 1.0f / scale, 1.0f);
            OpenGL.glMatrixMode(5888);

            // The mesh is bound again after material, depth and matrix state are set, immediately
            // before the draw.
            renderContext.bindMesh(meshData.vertexBuffer, meshData.vertexOffset, indexBuffer, meshData.vertexStride);
            // 4 = GL_TRIANGLES
            renderContext.drawIndexed(indexArray, 4, 0, index);

            // Restores the texture matrix saved above and leaves modelview as the current mode, as
            // it was for the draw.
            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }

    /**
     * Same allocation as the other allocate methods: capacity*4 bytes and a fresh stream over
     * them.
     */
    void allocateNormalStream(int capacity) {
        nativeBuffer = renderContext.allocateHeapBuffer(capacity * 4, true);
        bufferStream = new Stream(nativeBuffer);
    }

    /**
     * Same allocation again; the four-byte slot layout is what the write and alpha methods assume.
     */
    void allocateStream(int capacity) {
        nativeBuffer = renderContext.allocateHeapBuffer(capacity * 4, true);
        bufferStream = new Stream(nativeBuffer);
    }

    /**
     * Sets the fourth byte of vertex index's slot to 0xFF. The color writers never touch this
     * byte.
     */
    void setAlphaOpaque(int index) {
        bufferStream.d(index * 4 + 3);
        bufferStream.b((byte) 0xFF);
    }

    /**
     * Same write as setAlphaOpaque.
     */
    void setAlphaFull(int index) {
        bufferStream.d(index * 4 + 3);
        bufferStream.b((byte) 0xFF);
    }

    /**
     * Same write as setAlphaOpaque.
     */
    void setAlphaMax(int index) {
        bufferStream.d(index * 4 + 3);
        bufferStream.b((byte) 0xFF);
    }

    /**
     * Same write as setAlphaOpaque.
     */
    void setAlphaSolid(int index) {
        bufferStream.d(index * 4 + 3);
        bufferStream.b((byte) 0xFF);
    }

    /**
     * Same selection, upload and draw sequence as drawIndexedFaces; only the constants passed to
     * writeShortOffset in the slower branch differ.
     */
    void drawIndexedFacesAlt(int[] facesToDraw, int faceCount) {
        int index = 0;

        ByteBuffer2 buffer = renderContext.byteBuffer;
        buffer.position = 0;

        if (renderContext.fastWriteSupported) {
            for (int f = 0; f < faceCount; f++) {
                int i = facesToDraw[f];
                short[] faceIndices = meshData.faceLists[i];
                int faceColor = faceMasks[i];

                if (faceColor != 0 && faceIndices != null) {
                    int bit = 0;
                    for (i = 0; i < faceIndices.length;) {
                        if ((faceColor & (1 << (bit++))) != 0) {
                            buffer.writeShort(faceIndices[i++] & 0xffff, -240510473);
                            index++;
                            buffer.writeShort(faceIndices[i++] & 0xffff, -240510473);
                            index++;
                            buffer.writeShort(faceIndices[i++] & 0xffff, -240510473);
                            index++;
                        } else {
                            i += 3;
                        }
                    }
                }
            }
        } else {
            for (int f = 0; f < faceCount; f++) {
                int i = facesToDraw[f];
                short[] faceIndices = meshData.faceLists[i];
                int faceColor = faceMasks[i];

                if (faceColor != 0 && faceIndices != null) {
                    int bit = 0;
                    for (i = 0; i < faceIndices.length;) {
                        if ((faceColor & (1 << (bit++))) != 0) {
                            buffer.writeShortOffset(faceIndices[i++] & 0xffff, (byte) -12);
                            index++;
                            buffer.writeShortOffset(faceIndices[i++] & 0xffff, (byte) -73);
                            index++;
                            buffer.writeShortOffset(faceIndices[i++] & 0xffff, (byte) -3);
                            index++;
                        } else {
                            i += 3;
                        }
                    }
                }
            }
        }

        if (index > 0) {
            // The upload length is derived from the buffer position reached after writing, so it
            // covers exactly the indices emitted in this call.
            indexArray.upload(5123, buffer.data, buffer.position * -469647615);
            renderContext.bindMesh(meshData.vertexBuffer, meshData.vertexOffset, indexBuffer, meshData.vertexStride);

            renderContext.setMaterialState(materialId, (meshData.flags & 7) != 0, (meshData.flags & 8) != 0);

            if (renderContext.needsFlush) {
                renderContext.applyDepthKey(Integer.MAX_VALUE, positionKey);
            }

            OpenGL.glMatrixMode(5890);
            OpenGL.glPushMatrix();
            OpenGL.glScalef(1.0f / scale, 1.0f / scale, 1.0f);
            OpenGL.glMatrixMode(5888);

            renderContext.bindMesh(meshData.vertexBuffer, meshData.vertexOffset, indexBuffer, meshData.vertexStride);
            renderContext.drawIndexed(indexArray, 4, 0, index);

            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }

    /**
     * Computes the color exactly as writeShadedColor does (material weight blend, brightness,
     * alpha) and stores it in the same three bytes at index*4.
     */
    void writeTintedColor(int index, int color, int shade, float alpha) {
        if (materialId != -1) {
            DateUtil entry = renderContext.settings.getEntry(materialId);

            int walpha = entry.weightByte & 0xff;
            if (walpha != 0 && entry.modeByte != 4) {
                int shadedColor;
                if (shade < 0) shadedColor = 0;
                else if (shade > 0x7F) shadedColor = 0xFFFFFF;
                else shadedColor = 131586 * shade;

                int shade3 = walpha;

                if (shade3 == 256) {
                    color = shadedColor;
                } else {
                    int shade2 = 0x100 - shade3;
                    int red = (((shadedColor & 0xff00ff) * shade3) + ((color & 0xff00ff) * shade2)) & 0xff00ff00;
                    int green = (((shadedColor & 0xff00) * shade3) + ((color & 0xff00) * shade2)) & 0xff0000;
                    color = (red + green) >> 8;
                }
            }

            // The brightness step runs even when the weight step was skipped, as long as a
            // material is set.
            walpha = entry.brightness & 0xff;
            if (walpha != 0) {
                int r = ((color & 0xff0000) >> 16) * (walpha + 256);
                if (r > 65535) r = 65535;
                int g = ((color & 0xff00) >> 8) * (walpha + 256);
                if (g > 65535) g = 65535;
                int b = (color & 0xff) * (walpha + 256);
                if (b > 65535) b = 65535;
                color = (b >> 8) + (r << 8 & 0xff0000) + (g & 0xff00);
            }
        }

        if (alpha != 1.0f) {
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;

            red *= alpha;
            if (red < 0) red = 0;
            else if (red > 0xff) red = 0xff;
            green *= alpha;

            if (green < 0) green = 0;
            else if (green > 0xff) green = 0xff;
            blue *= alpha;

            if (blue < 0) blue = 0;
            else if (blue > 0xff) blue = 0xff;
            color = (red << 16) | (green << 8) | blue;
        }

        bufferStream.d(index * 4);
        bufferStream.b((byte) (color >> 16));
        bufferStream.b((byte) (color >> 8));
        bufferStream.b((byte) (color));
    }

    /**
     * Same color derivation and slot layout as writeShadedColor; a zero weight and zero brightness
     * in the material reduce it to the alpha step alone.
     */
    void writeLitColor(int index, int color, int shade, float alpha) {
        if (materialId != -1) {
            DateUtil entry = renderContext.settings.getEntry(materialId);
            int walpha = entry.weightByte & 0xff;

            if (walpha != 0 && entry.modeByte != 4) {
                int shadedColor;
                if (shade < 0) shadedColor = 0;
                else if (shade > 0x7F) shadedColor = 0xFFFFFF;
                else shadedColor = 131586 * shade;

                int shade3 = walpha;

                if (shade3 == 256) {
                    color = shadedColor;
                } else {
                    int shade2 = 0x100 - shade3;
                    int red = (((shadedColor & 0xff00ff) * shade3) + ((color & 0xff00ff) * shade2)) & 0xff00ff00;
                    int green = (((shadedColor & 0xff00) * shade3) + ((color & 0xff00) * shade2)) & 0xff0000;
                    color = (red + green) >> 8;
                }
            }

            walpha = entry.brightness & 0xff;
            if (walpha != 0) {
                int r = ((color & 0xff0000) >> 16) * (walpha + 256);
                if (r > 65535) r = 65535;
                int g = ((color & 0xff00) >> 8) * (walpha + 256);
                if (g > 65535) g = 65535;
                int b = (color & 0xff) * (walpha + 256);
                if (b > 65535) b = 65535;
                color = (b >> 8) + (r << 8 & 0xff0000) + (g & 0xff00);
            }
        }

        if (alpha != 1.0f) {
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;

            red *= alpha;
            if (red < 0) red = 0;
            else if (red > 0xff) red = 0xff;

            green *= alpha;
            if (green < 0) green = 0;
            else if (green > 0xff) green = 0xff;

            blue *= alpha;
            if (blue < 0) blue = 0;
            else if (blue > 0xff) blue = 0xff;

            color = (red << 16) | (green << 8) | blue;
        }

        bufferStream.d(index * 4);
        bufferStream.b((byte) (color >> 16));
        bufferStream.b((byte) (color >> 8));
        bufferStream.b((byte) (color));
    }

    /**
     * Same color derivation and slot layout as writeShadedColor.
     */
    void writeFadedColor(int index, int color, int shade, float alpha) {
        if (materialId != -1) {
            DateUtil entry = renderContext.settings.getEntry(materialId);
            int walpha = entry.weightByte & 0xff;

            if (walpha != 0 && entry.modeByte != 4) {
                int shadedColor;
                if (shade < 0) shadedColor = 0;
                else if (shade > 0x7F) shadedColor = 0xFFFFFF;
                else shadedColor = 131586 * shade;

                int shade3 = walpha;

                if (shade3 == 256) {
                    color = shadedColor;
                } else {
                    int shade2 = 0x100 - shade3;
                    int red = (((shadedColor & 0xff00ff) * shade3) + ((color & 0xff00ff) * shade2)) & 0xff00ff00;
                    int green = (((shadedColor & 0xff00) * shade3) + ((color & 0xff00) * shade2)) & 0xff0000;
                    color = (red + green) >> 8;
                }
            }

            walpha = entry.brightness & 0xff;
            if (walpha != 0) {
                int r = ((color & 0xff0000) >> 16) * (walpha + 256);
                if (r > 65535) r = 65535;
                int g = ((color & 0xff00) >> 8) * (walpha + 256);
                if (g > 65535) g = 65535;
                int b = (color & 0xff) * (walpha + 256);
                if (b > 65535) b = 65535;
                color = (b >> 8) + (r << 8 & 0xff0000) + (g & 0xff00);
            }
        }

        if (alpha != 1.0f) {
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;

            red *= alpha;
            if (red < 0) red = 0;
            else if (red > 0xff) red = 0xff;
            green *= alpha;

            if (green < 0) green = 0;
            else if (green > 0xff) green = 0xff;

            blue *= alpha;
            if (blue < 0) blue = 0;
            else if (blue > 0xff) blue = 0xff;

            color = (red << 16) | (green << 8) | blue;
        }

        bufferStream.d(index * 4);
        bufferStream.b((byte) (color >> 16));
        bufferStream.b((byte) (color >> 8));
        bufferStream.b((byte) (color));
    }

    /**
     * Same color derivation and slot layout as writeShadedColor; the shade limit 127 here equals
     * the 0x7F used in the other writers.
     */
    void writeBlendedColor(int index, int color, int shade, float alpha) {
        if (materialId != -1) {
            DateUtil entry = renderContext.settings.getEntry(materialId);
            int walpha = entry.weightByte & 0xff;

            if (walpha != 0 && entry.modeByte != 4) {
                int shadedColor;
                if (shade < 0) shadedColor = 0;
                else if (shade > 127) shadedColor = 0xFFFFFF;
                else shadedColor = 131586 * shade;

                int shade3 = walpha;

                if (shade3 == 256) {
                    color = shadedColor;
                } else {
                    int shade2 = 0x100 - shade3;
                    int red = (((shadedColor & 0xff00ff) * shade3) + ((color & 0xff00ff) * shade2)) & 0xff00ff00;
                    int green = (((shadedColor & 0xff00) * shade3) + ((color & 0xff00) * shade2)) & 0xff0000;
                    color = (red + green) >> 8;
                }
            }

            walpha = entry.brightness & 0xff;
            if (walpha != 0) {
                int r = ((color & 0xff0000) >> 16) * (walpha + 256);
                if (r > 65535) r = 65535;
                int g = ((color & 0xff00) >> 8) * (walpha + 256);
                if (g > 65535) g = 65535;
                int b = (color & 0xff) * (walpha + 256);
                if (b > 65535) b = 65535;
                color = (b >> 8) + (r << 8 & 0xff0000) + (g & 0xff00);
            }
        }

        if (alpha != 1.0f) {
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;

            red *= alpha;
            if (red < 0) red = 0;
            else if (red > 0xff) red = 0xff;

            green *= alpha;
            if (green < 0) green = 0;
            else if (green > 0xff) green = 0xff;

            blue *= alpha;
            if (blue < 0) blue = 0;
            else if (blue > 0xff) blue = 0xff;

            color = (red << 16) | (green << 8) | blue;
        }

        bufferStream.d(index * 4);
        bufferStream.b((byte) (color >> 16));
        bufferStream.b((byte) (color >> 8));
        bufferStream.b((byte) (color));
    }

    /**
     * Same capacity*4 allocation and fresh stream as the other allocate methods.
     */
    void allocateColorStream(int capacity) {
        nativeBuffer = renderContext.allocateHeapBuffer(capacity * 4, true);
        bufferStream = new Stream(nativeBuffer);
    }

    /**
     * Captures the mesh and its render context and sizes faceMasks from the mesh's width and
     * height terms with every bit clear, so nothing is drawn until faces are marked. It also
     * creates indexArray for 16-bit (GL_UNSIGNED_SHORT) indices, and stores the int scale as a
     * float for the texture-matrix division.
     */
    IndexedMeshBuilder(MeshData meshData, int materialId, int scale, PositionKey positionKey) {
        this.meshData = meshData;
        this.renderContext = meshData.renderContext;
        this.materialId = materialId;
        this.scale = scale;
        this.positionKey = positionKey;
        this.faceMasks = new int[this.meshData.width * -422877621 * (this.meshData.height * -580289639)];
        this.indexArray = new ElementArray(renderContext, 5123, null, 0x1);
    }

    /**
     * Another copy of the drawIndexedFaces sequence; only the writeShortOffset constants in the
     * slower branch differ.
     */
    void drawIndexedFacesShadow(int[] facesToDraw, int faceCount) {
        int index = 0;

        ByteBuffer2 buffer = renderContext.byteBuffer;
        buffer.position = 0;

        if (renderContext.fastWriteSupported) {
            for (int f = 0; f < faceCount; f++) {
                int i = facesToDraw[f];
                short[] faceIndices = meshData.faceLists[i];
                int faceColor = faceMasks[i];

                if (faceColor != 0 && faceIndices != null) {
                    int bit = 0;
                    for (i = 0; i < faceIndices.length;) {
                        if ((faceColor & (1 << (bit++))) != 0) {
                            buffer.writeShort(faceIndices[i++] & 65535, -240510473);
                            index++;
                            buffer.writeShort(faceIndices[i++] & 65535, -240510473);
                            index++;
                            buffer.writeShort(faceIndices[i++] & 65535, -240510473);
                            index++;
                        } else {
                            i += 3;
                        }
                    }
                }
            }
        } else {
            for (int f = 0; f < faceCount; f++) {
                int i = facesToDraw[f];
                short[] indices = meshData.faceLists[i];
                int faceColor = faceMasks[i];

                if (faceColor != 0 && indices != null) {
                    int bit = 0;
                    for (i = 0; i < indices.length;) {
                        if ((faceColor & (1 << (bit++))) != 0) {
                            buffer.writeShortOffset(indices[i++] & 0xffff, (byte) -99);
                            index++;
                            buffer.writeShortOffset(indices[i++] & 0xffff, (byte) 0);
                            index++;
                            buffer.writeShortOffset(indices[i++] & 0xffff, (byte) -80);
                            index++;
                        } else {
                            i += 3;
                        }
                    }
                }
            }
        }

        // Same guard: an empty selection leaves all GL state untouched.
        if (index > 0) {
            indexArray.upload(5123, buffer.data, buffer.position * -469647615);
            renderContext.bindMesh(meshData.vertexBuffer, meshData.vertexOffset, indexBuffer, meshData.vertexStride);

            renderContext.setMaterialState(materialId, (meshData.flags & 7) != 0, (meshData.flags & 8) != 0);

            if (renderContext.needsFlush) {
                renderContext.applyDepthKey(Integer.MAX_VALUE, positionKey);
            }

            // Scales the texture matrix by 1/scale for this draw only, paired with the pop below.
            OpenGL.glMatrixMode(5890);
            OpenGL.glPushMatrix();
            OpenGL.glScalef(1.0f / scale, 1.0f / scale, 1.0f);
            OpenGL.glMatrixMode(5888);

            renderContext.bindMesh(meshData.vertexBuffer, meshData.vertexOffset, indexBuffer, meshData.vertexStride);
            // Draws index entries from the start of indexArray as triangles.
            renderContext.drawIndexed(indexArray, 4, 0, index);

            // Pops the texture matrix pushed above before returning, leaving modelview current.
            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }
}
