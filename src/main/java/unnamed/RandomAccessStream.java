/*
 * Wraps a RandomAccessFile with a byte cap on writes and a running position counter, and also
 * hosts three script handlers that pop operands from a ScriptState and act on them. The
 * constructor leaves the file pointer at offset 0, and writes, reads and seeks each update
 * position. The write methods compare position with the cap before touching the file; a write that
 * would pass the cap instead puts a single byte at the cap offset and throws EOFException. The
 * close methods null the file field, so a second close does nothing and finalize closes only a
 * stream that is still open.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessStream {

    // position and limit are stored multiplied by constant factors
    long position;
    /**
     * Null once any close method has run; later reads, writes or seeks then throw
     * NullPointerException, which is wrapped where a catch block is present.
     */
    RandomAccessFile file;
    final long limit;

    /**
     * Rejects the write when position plus len would exceed the limit, both read through their
     * multipliers. For example, with a limit of 100 and a position of 95, a len of 10 gives 105 >
     * 100, so no bytes from data are written. Otherwise all len bytes go out at the current file
     * pointer and position advances by len in its stored form.
     */
    public final void write(byte[] data, int offset, int len, byte check) throws IOException {
        try {
            if (8720858127720935789L * this.position + len > this.limit * 6653051836444079413L) {
                // On an overflow with check above 115, the byte 1 is written at the cap offset,
                // which grows a shorter file to limit + 1 bytes, and EOFException reports the
                // failure.
                if (check > 115) {
                    this.file.seek(this.limit * 6653051836444079413L);
                    this.file.write(1);
                    throw new EOFException();
                }

                while (true) {
                }
            } else {
                this.file.write(data, offset, len);
                this.position += len * 8868949836616319077L;
            }
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown through ErrorWrapper.wrap with a label for this
            // method; IOException, including the EOFException above, passes through unwrapped.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.k(").append(')').toString());
        }
    }

    /**
     * There is no bounds check: a position past the cap is accepted here, and only the next write
     * rejects it.
     */
    final void seekTo(long pos) throws IOException {
        try {
            this.file.seek(pos);
            this.position = 8868949836616319077L * pos;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.n(").append(')').toString());
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Passes the same token that closeChecked expects, so its check succeeds.
        try {
            if (null != this.file) {
                System.out.println("");
                this.closeChecked(267895997);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.finalize(").append(')').toString());
        }
    }

    public RandomAccessStream(File file, String mode, long limit) throws IOException {
        try {
            // A limit of -1 means no cap.
            if (limit == -1L) {
                limit = Long.MAX_VALUE;
            }

            // An existing file longer than the cap is deleted so that it reopens empty; in mode
            // "r", the open below then fails with FileNotFoundException if the delete succeeded.
            if (file.length() > limit) {
                file.delete();
            }

            this.file = new RandomAccessFile(file, mode);
            this.limit = limit * -2965584116936215267L;
            this.position = 0L;
            // Reading the first byte and writing it back leaves the content unchanged, but it
            // performs a write on any non-empty file opened for writing; an empty file reads -1
            // and is left alone.
            int firstByte = this.file.read();
            if (-1 != firstByte && !mode.equals("r")) {
                this.file.seek(0L);
                this.file.write(firstByte);
            }

            // Both branches end with the file pointer at 0, matching the zero position.
            this.file.seek(0L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.<init>(").append(')').toString());
        }
    }

    public final long fileLength(int check) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.b(").append(')').toString());
        }
    }

    /**
     * Returns the count from RandomAccessFile.read: -1 at end of file and 0 when length is 0.
     * Position advances only by a positive count.
     */
    public final int readBytes(byte[] buffer, int offset, int length, int check) throws IOException {
        try {
            int len = this.file.read(buffer, offset, length);
            if (len > 0) {
                if (check >= -1344634523) {
                    while (true) {
                    }
                }

                this.position += 8868949836616319077L * len;
            }

            return len;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.r(").append(')').toString());
        }
    }

    /**
     * Unlike closeChecked, needs no token and wraps no exception; closeStream is identical.
     */
    public final void closeFile() throws IOException {
        if (this.file != null) {
            this.file.close();
            this.file = null;
        }

    }

    /**
     * While the file is open, the caller must pass the token used by finalize and closeIfOpen, or
     * an IllegalStateException is thrown and wrapped. Once the file is null, the method returns
     * whatever token is passed.
     */
    public final void closeChecked(int check) throws IOException {
        try {
            if (null != this.file) {
                if (check != 267895997) {
                    throw new IllegalStateException();
                }
                this.file.close();
                this.file = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.d(").append(')').toString());
        }

    }

    /**
     * Same as seekTo, but without the exception wrapping.
     */
    final void seekUnchecked(long pos) throws IOException {
        this.file.seek(pos);
        this.position = 8868949836616319077L * pos;
    }

    /**
     * Same cap check as write, but it always throws on overflow and takes no check argument;
     * writeData, writeChunk and writeBlock repeat this body exactly.
     */
    public final void writeBytes(byte[] data, int offset, int len) throws IOException {
        if (8720858127720935789L * this.position + len > this.limit * 6653051836444079413L) {
            this.file.seek(this.limit * 6653051836444079413L);
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(data, offset, len);
            this.position += len * 8868949836616319077L;
        }
    }

    void closeIfOpen() throws Throwable {
        if (null != this.file) {
            System.out.println("");
            this.closeChecked(267895997);
        }
    }

    public final void writeData(byte[] data, int offset, int len) throws IOException {
        if (8720858127720935789L * this.position + len > this.limit * 6653051836444079413L) {
            this.file.seek(this.limit * 6653051836444079413L);
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(data, offset, len);
            this.position += len * 8868949836616319077L;
        }
    }

    public final void writeChunk(byte[] data, int offset, int len) throws IOException {
        if (8720858127720935789L * this.position + len > this.limit * 6653051836444079413L) {
            this.file.seek(this.limit * 6653051836444079413L);
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(data, offset, len);
            this.position += len * 8868949836616319077L;
        }
    }

    public final void closeStream() throws IOException {
        if (this.file != null) {
            this.file.close();
            this.file = null;
        }

    }

    public final void writeBlock(byte[] data, int offset, int len) throws IOException {
        if (8720858127720935789L * this.position + len > this.limit * 6653051836444079413L) {
            this.file.seek(this.limit * 6653051836444079413L);
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(data, offset, len);
            this.position += len * 8868949836616319077L;
        }
    }

    /**
     * Returns the real file length, which can differ from position after seeks; size is identical.
     */
    public final long length() throws IOException {
        return this.file.length();
    }

    public final long size() throws IOException {
        return this.file.length();
    }

    /**
     * A null source returns null only with the expected token, otherwise IllegalStateException. A
     * non-null source gets a new array of the same length, so later changes to the copy leave src
     * untouched.
     */
    public static short[] copyShortArray(short[] src, int check) {
        try {
            if (null == src) {
                if (check != -1766624932) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                short[] copy = new short[src.length];
                System.arraycopy(src, 0, copy, 0, src.length);
                return copy;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.k(").append(')').toString());
        }
    }

    /**
     * Does nothing when Loader.getDefaultConfig returns null. Otherwise it asks that collision to
     * resolve a packed coordinate into the shared Capabilities.coords array; when applyAt returns
     * true, the code after the check test passes coords[1] and coords[2] to
     * ViewportBounds.setScroll.
     */
    static final void processScriptOp(ScriptState state, int check) {
        try {
            // Takes one int from the int stack, adjusting the stored stack size before indexing.
            int packed = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            RegionCollision collision = Loader.getDefaultConfig((short) -860);
            if (collision != null) {
                if (check >= -1554059341) {
                    while (true) {
                    }
                }

                // Bits 28-29 give a two-bit value, and bits 14-27 and 0-13 give two 14-bit values,
                // so (1 << 28) | (3200 << 14) | 3200 unpacks to 1, 3200, 3200.
                if (collision.applyAt(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, Capabilities.coords, (byte) -10)) {
                    if (check >= -1554059341) {
                        return;
                    }

                    ViewportBounds.setScroll(Capabilities.coords[1], Capabilities.coords[2]);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.aeu(").append(')').toString());
        }

    }

    /**
     * Pops one packed int, uses the whole value to fetch a WidgetNode, and uses its upper 16 bits
     * as the index into ObjectRegistry.cachedEntries, so (5 << 16) | 3 selects entry 5. The shift
     * is arithmetic, so a negative packed value gives a negative index, and the
     * ArrayIndexOutOfBoundsException is wrapped.
     */
    static final void processInterfaceOp(ScriptState state, short check) {
        try {
            int packed = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            WidgetNode widget = OpcodeMapper.getCachedEntry(packed, (short) -6634);
            ResourceSlots.applyEntityState(widget, ObjectRegistry.cachedEntries[packed >> 16], state, -2111777272);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.hm(").append(')').toString());
        }
    }

    /**
     * Pops a string from the object stack. A string that GeneralUtil.isDecimal accepts is parsed
     * with ScriptUtil.parseIntDecimal, and any other leaves target at 0. The value is written as
     * an int into a packet built with the connection's cipher and sent through client.io.
     */
    static final void sendLookupPacket(ScriptState state, int check) {
        try {
            String name = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            int target = 0;
            if (GeneralUtil.isDecimal(name, (byte) -26)) {
                if (check >= 1768697358) {
                    throw new IllegalStateException();
                }

                target = ScriptUtil.parseIntDecimal(name);
            }

            OutgoingPacket packet = OutgoingPacket.create(ValueKind.kind65, client.io.cipher);
            packet.buffer.writeInt(target, -610411296);
            client.io.send(packet, (byte) 56);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("uh.sf(").append(')').toString());
        }
    }
}
