/*
 * Keeps one network connection for fetching cache groups. Callers queue requests by priority, and
 * each processing call first writes the waiting requests as 6-byte messages, then reads framed
 * responses into each request's buffer. A request moves from a waiting list (high or low) to a
 * sent list (primary or secondary) when it is written, and attaching a new socket moves every
 * sent-but-unanswered request back so it goes out again. A response is a 10-byte header naming the
 * request, then a body read in blocks of up to 512 bytes with one marker byte between blocks;
 * every incoming byte is XORed with a one-byte key when that key is non-zero. A write or read
 * failure closes and drops the socket, bumps errorCount and records the reason in stateA. The file
 * also holds static helpers for interface widgets, opening pages and a script stack test.
 */
package unnamed;

import java.io.IOException;

public class ClientConnection extends AbstractQueue {

    /**
     * The socket
     */
    NetStream socket;
    // Requests waiting to be sent (high and low priority) and requests sent and waiting for their
    // response (primary for high priority, secondary for low).
    RingList highQueue = new RingList();
    /**
     * Each list holds BufferSlice nodes, and a request sits in exactly one of them until its
     * response completes and it is unlinked.
     */
    RingList lowQueue = new RingList();
    RingList primaryQueue = new RingList();
    RingList secondaryQueue = new RingList();
    // Every request and status message is exactly 6 bytes; a response header is 10.
    ByteBuffer2 smallBuffer = new ByteBuffer2(6);
    /**
     * Collects a 10-byte response header or a 1-byte block marker across calls; its position shows
     * how many of those bytes have arrived so far.
     */
    ByteBuffer2 largeBuffer = new ByteBuffer2(10);
    // The response whose body is being read, or null between responses.
    BufferSlice head;
    // XOR key for incoming bytes; 0 means none.
    byte flags;
    /**
     * Idle counter: it grows by the capped time between processing calls and is cleared whenever
     * bytes are available, so it passes 30000 only while the connection stays silent.
     */
    int pendingCount;
    /**
     * Timestamp of the previous processing call, kept scaled; every read multiplies it back before
     * subtracting.
     */
    long lastTime;
    // Why the socket was last dropped (stored scaled).
    int stateA;

    /**
     * Sends a type 6 message made of a 3-byte value of 3 and a 2-byte 0, and does nothing without
     * a socket. If the write fails, the socket is closed and dropped, so later sends are no-ops
     * until the next attach.
     */
    void sendDisconnect() {
        if(null == socket)
            return;

        try {
            // Rewinding is required because every outgoing message shares smallBuffer; without it
            // the writes would run past the 6-byte array.
            smallBuffer.position = 0;
            smallBuffer.writeByte(6, 192280352);
            smallBuffer.writeMedium(3, 345896878);
            smallBuffer.writeShort(0, -240510473);
            // The whole array is written regardless of position, so each message must fill all 6
            // bytes.
            socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -2);
        } catch (IOException ex) {
            try {
                // The close call is wrapped so that a second failure while closing cannot stop the
                // socket from being cleared.
                socket.setTimeout((byte) -24);
            } catch (Exception ignored) {
            }
            socket = null;
            errorCount += 1478606133;
            // stateA takes one of two stored values: this one after I/O failures, and the other
            // when disconnect or flush drops the socket.
            stateA = -1237934978;
        }
    }

    @Override
    void disconnect(int i) {
        try {
            try {
                socket.setTimeout((byte) -66);
            } catch (Exception ignored) {
            }
            socket = null;
            errorCount += 1478606133;
            stateA = 1528516159;
            // Math.random() * 255 + 1 lies in [1, 256), so the int is 1 to 255 and the key is
            // never 0. Values above 127 become negative bytes (200 becomes -56) and XOR the same
            // bits.
            flags = (byte)(int)(Math.random() * 255D + 1.0D);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorReporter.wrap with a fixed label for this
            // method.
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.p(").append(')').toString());
        }
    }

    @Override
    public boolean processQueue(int i) {
        // A call with i == 1781327926 is rejected: it throws or never returns
        try {
            if(socket != null) {
                if (i == 1781327926)
                    throw new IllegalStateException();
                // The gap since the previous call is computed from the unscaled stored time, and
                // the new time is stored scaled again.
                long l = Clock.nextMonotonicTime(108656413);
                int waitTime = (int) (l - lastTime * 5303716681656610199L);
                lastTime = -2793228615181884889L * l;
                // Capping each gap at 200 means one long pause between calls cannot by itself push
                // the idle counter past its limit.
                if (waitTime > 200) {
                    if (i == 1781327926) {
                        while (true) {}
                    }
                    waitTime = 200;
                }
                pendingCount += -1390802559 * waitTime;
                // Past 30000 the socket is closed and dropped, but unlike the failure paths this
                // one leaves errorCount and stateA unchanged.
                if (pendingCount * 2011182721 > 30000)
                {
                    if (i == 1781327926)
                        throw new IllegalStateException();
                    try {
                        socket.setTimeout((byte) -26);
                    } catch (Exception ignored) {
                    }
                    socket = null;
                }
            }

            // With no socket the result only reports whether work remains: true when the high,
            // primary, low and secondary lists are all empty, false otherwise.
            if(null == socket)
            {
                if (i == 1781327926)
                    throw new IllegalStateException();
                if (getQueuedCount(-534967307) == 0) {
                    if (i == 1781327926)
                        throw new IllegalStateException();
                    if (getLowCount(898157284) == 0) {
                        if (i == 1781327926) {
                            while (true) {}
                        }
                        return true;
                    }
                }
                return false;
            } else {
                try {
                    // Handle any new requests
                    for(BufferSlice q = (BufferSlice) highQueue.headNode((short) -25116); null != q; q = (BufferSlice) highQueue.nextNode(Integer.MAX_VALUE)) {
                        if (i == 1781327926) {
                            while (true) {}
                        }
                        smallBuffer.position = 0;
                        smallBuffer.writeByte(1, -1563594210);
                        smallBuffer.writeLong40(q.key2 * 9043297622262265097L);
                        socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -56);
                        primaryQueue.appendNodeChecked(q, 1673179879);
                    }
                    // Low-priority requests use opcode 0 and move to secondaryQueue. They are
                    // written only after every high-priority one.
                    for(BufferSlice q = (BufferSlice) lowQueue.headNode((short) -28665); null != q; q = (BufferSlice) lowQueue.nextNode(Integer.MAX_VALUE)) {
                        smallBuffer.position = 0;
                        smallBuffer.writeByte(0, -635975856);
                        smallBuffer.writeLong40(9043297622262265097L * q.key2);
                        socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -30);
                        secondaryQueue.appendNodeChecked(q, 1673179879);
                    }

                    // Run 100 iterations to read incoming data
                    for(int round = 0; round < 100; round++)
                    {
                        if (i == 1781327926)
                            throw new IllegalStateException();
                        // how many bytes are lying around?
                        int available = socket.readByte(-341466043);
                        // A negative count means the stream has ended. The IOException takes the
                        // same drop path as a failed read.
                        if (available < 0) {
                            if (i == 1781327926)
                                throw new IllegalStateException();
                            throw new IOException();
                        }
                        // Zero means nothing more can be read now. Returning keeps any partial
                        // header in largeBuffer and the partial body in head for the next call.
                        if (0 == available) {
                            if (i == 1781327926)
                                throw new IllegalStateException();
                            // no more incoming data
                            return true;
                        }

                        // Any arriving data clears the idle counter, so only sustained silence
                        // closes the socket.
                        pendingCount = 0;

                        // Chooses what to read next: 10 header bytes when no response is in
                        // progress, 1 marker byte when the current block counter is zero, and
                        // otherwise body bytes (bytesExpected stays 0).
                        int bytesExpected = 0;
                        if (null == head)
                            bytesExpected = 10;
                        else if (691020053 * head.length == 0) {
                            if (i == 1781327926) {
                                while (true) {}
                            }
                            bytesExpected = 1;
                        }

                        if (bytesExpected > 0)  // If reading header data
                        {
                            if (i == 1781327926)
                                throw new IllegalStateException();
                            // check how much data should actually be readable
                            int needed = bytesExpected - largeBuffer.position * -469647615;
                            // Reads only what is already available, so a header can arrive over
                            // several rounds or calls. With 4 of 10 header bytes in and 3
                            // available, needed is 6, capped to 3.
                            if (needed > available) {
                                needed = available;
                            }

                            // read those bytes
                            socket.readBlock(largeBuffer.data, -469647615 * largeBuffer.position, needed, 1060474813);

                            // decrypt them
                            if (0 != flags) {
                                if (i == 1781327926)
                                    throw new IllegalStateException();
                                // Only the bytes just read are XORed, starting at the old
                                // position, so earlier bytes are not decoded twice; position
                                // advances only afterwards.
                                for (int j = 0; j < needed; j++) {
                                    if (i == 1781327926)
                                        throw new IllegalStateException();
                                    largeBuffer.data[largeBuffer.position * -469647615 + j] ^= flags;
                                }
                            }

                            // update buffer
                            largeBuffer.position += -377536255 * needed;

                            // if we don't have enough data, we give up to try again later
                            if(largeBuffer.position * -469647615 < bytesExpected) {
                                if (i == 1781327926)
                                    throw new IllegalStateException();
                                // An incomplete header goes to the next round, which returns if no
                                // more bytes are available.
                                continue;
                            }

                            if (null == head) { // If we don't have a start packet yet
                                if (i == 1781327926) {
                                    while (true) {}
                                }
                                // Parse the request identifier
                                largeBuffer.position = 0;

                                // Header layout: a type byte, an int id, a flags byte and an int
                                // body length, 10 bytes in all.
                                int type = largeBuffer.readUnsignedByte((byte) 63);

                                int id = largeBuffer.readInt((short) 5890);
                                // Built the same way as in request, with the type above the 32-bit
                                // id. For example, type 2 and id 7 give 2 * 2^32 + 7 = 8589934599.
                                long key = (long) id + ((long) type << 32);

                                // This local shadows the XOR key field only inside this block; the
                                // decryption above has already used the field.
                                int flags = largeBuffer.readUnsignedByte((byte) 30);
                                int length = largeBuffer.readInt((short) 5890);

                                // The low 7 bits give the kind, and the top bit says to look in
                                // the low-priority sent list.
                                int kind = flags & 127;
                                boolean restrictedQueue = 0 != (flags & 128);

                                BufferSlice bufferSlice = null;

                                if(restrictedQueue)
                                {
                                    if (i == 1781327926) {
                                        while (true) {}
                                    }
                                    // The search unscales each stored key2 before comparing, and
                                    // stops at the first match.
                                    for (bufferSlice = (BufferSlice) this.secondaryQueue.headNode((short) -27919); null != bufferSlice; bufferSlice = (BufferSlice) this.secondaryQueue.nextNode(Integer.MAX_VALUE)) {
                                        if (i == 1781327926)
                                            throw new IllegalStateException();
                                        if (bufferSlice.key2 * 9043297622262265097L == key) {
                                            if (i == 1781327926)
                                                throw new IllegalStateException();
                                            break;
                                        }
                                    }
                                } else {
                                    for(bufferSlice = (BufferSlice) this.primaryQueue.headNode((short) -15338); bufferSlice != null; bufferSlice = (BufferSlice) this.primaryQueue.nextNode(Integer.MAX_VALUE)) {
                                        if(bufferSlice.key2 * 9043297622262265097L == key) {
                                            if (i == 1781327926) {
                                                while (true) {}
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Check whether we're expecting that buffer / file
                                if (null == bufferSlice) {
                                    if (i == 1781327926)
                                        throw new IllegalStateException();
                                    // A response naming a request that is not in the chosen sent
                                    // list counts as a failure, and the catch drops the socket.
                                    throw new IOException();
                                }

                                int headerLength;
                                // Five bytes hold the kind byte and the length int written below;
                                // a non-zero kind reserves 4 more. For length 1000, kind 0 and
                                // padding 2, the buffer is 1007 bytes and the body fills it up to
                                // 1005.
                                if (kind == 0) {
                                    if (i == 1781327926)
                                        throw new IllegalStateException();
                                    headerLength = 5;
                                } else {
                                    headerLength = 9;
                                }

                                // The sum is checked in long, so a length near Integer.MAX_VALUE
                                // cannot overflow into a negative array size.
                                if (length < 0 || (long) length + headerLength + bufferSlice.padding > Integer.MAX_VALUE) {
                                    throw new IOException();
                                }

                                // Initialize chunk buffer
                                head = bufferSlice;
                                // Each response gets a new buffer. The padding bytes at its end
                                // are never filled by the reader.
                                head.buffer = new ByteBuffer2(length + headerLength + head.padding);

                                // Write header inside buffer
                                head.buffer.writeByte(kind, -730925328);
                                head.buffer.writeInt(length, -681674091);
                                // Sets the scaled count of bytes in the current block to a fixed
                                // starting value before body reading begins.
                                head.length = 1390378594;

                                // Reset parent buffer for next use
                                largeBuffer.position = 0;

                            } else {
                                // Check whether the header was already received
                                if(691020053 * head.length != 0) {
                                    // A marker is only expected when the block counter is zero, so
                                    // a non-zero counter here is a framing error.
                                    throw new IOException();
                                }
                                if (i == 1781327926)
                                    throw new IllegalStateException();

                                // Check the marker value
                                if (-1 == largeBuffer.data[0]) {
                                    if (i == 1781327926)
                                        throw new IllegalStateException();
                                    // A marker of -1 continues the response: the block counter
                                    // restarts from a fixed stored value and largeBuffer is
                                    // rewound.
                                    head.length = 568534589;
                                    largeBuffer.position = 0;
                                } else {
                                    // Any other marker abandons the in-progress response without
                                    // unlinking it. It stays in its sent list until an attach
                                    // moves it back to be sent again.
                                    head = null;
                                }
                            }
                        } else { // Reading body data

                            // Check how many bytes to read at once from socket
                            int left = head.buffer.data.length - head.padding;
                            // left marks where the body ends (buffer length minus padding), and
                            // chunk starts as what remains of the 512-byte block. With 412 left in
                            // the block, 300 bytes of body to go and 50 available, chunk becomes
                            // 50.
                            int chunk = 512 - head.length * 691020053;

                            // Never reads beyond the body end, so the padding bytes stay
                            // untouched.
                            if(chunk > left - head.buffer.position * -469647615) {
                                if (i == 1781327926)
                                    throw new IllegalStateException();
                                chunk = left - -469647615 * head.buffer.position;
                            }

                            // Capped at the available count, so the read does not wait for more
                            // bytes.
                            if (chunk > available) {
                                chunk = available;
                            }

                            // Read bytes
                            socket.readBlock(head.buffer.data, head.buffer.position * -469647615, chunk, -1859074919);

                            // Decrypt bytes
                            if (flags != 0) {
                                if (i == 1781327926)
                                    throw new IllegalStateException();
                                for (int j = 0; j < chunk; j++) {
                                    head.buffer.data[-469647615 * head.buffer.position + j] ^= flags;
                                }
                            }

                            // Increase buffer position
                            head.buffer.position += chunk * -377536255;
                            // The buffer position and the block counter both advance by the same
                            // chunk.
                            head.length += 568534589 * chunk;

                            // Finished?
                            if (left == -469647615 * head.buffer.position) {
                                if (i == 1781327926)
                                    throw new IllegalStateException();
                                // Once the body is complete, the request leaves its sent list and
                                // is marked not loading. Clearing head makes the next round read a
                                // new header.
                                head.unlinkChecked2(2008217021);
                                head.loading = false;
                                head = null;
                            } else if (512 == 691020053 * head.length) {
                                if (i == 1781327926)
                                    throw new IllegalStateException();
                                // A full block clears the counter, so the next round reads a
                                // marker byte before more body.
                                head.length = 0;
                            }
                        }
                    }
                    // processed all incoming data for now
                    return true;
                }
                catch(IOException ex) {
                    // Any IOException while writing requests or reading responses lands here. The
                    // socket is dropped, an error is counted, and the result follows the same rule
                    // as the no-socket case.
                    try {
                        socket.setTimeout((byte) -55);
                    } catch (Exception ignored) {
                    }
                    socket = null;
                    errorCount += 1478606133;
                    stateA = -1237934978;
                    if (getQueuedCount(-1060363399) == 0) {
                        if (i == 1781327926) {
                            while (true) {}
                        }
                        if (getLowCount(548095119) == 0) {
                            if (i == 1781327926)
                                throw new IllegalStateException();
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.o(").append(')').toString());
        }
    }

    @Override
    public void sendFlag(boolean flag, int i) {
        try {
            if(this.socket == null) {
                if (i != -161216862) {
                    while (true) {}
                }
                return;
            }

            try {
                smallBuffer.position = 0;
                smallBuffer.writeByte(flag ? 2 : 3, -1325668187);
                smallBuffer.writeLong40(0L);

                this.socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -14);
            } catch(IOException ex) {
                try {
                    this.socket.setTimeout((byte) -2);
                } catch(Exception ignored) {
                }

                this.socket = null;
                errorCount += 1478606133;
                stateA = -1237934978;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.x(").append(')').toString());
        }
    }

    /**
     * Writes the same bytes as sendDisconnect, and also wraps runtime failures with a label.
     */
    void sendCloseNotice(int i) {
        try {
            if(null == socket)
                return;

            try {
                smallBuffer.position = 0;
                smallBuffer.writeByte(6, -1647469347);
                smallBuffer.writeMedium(3, 345896878);
                smallBuffer.writeShort(0, -240510473);

                socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -103);
            } catch (IOException ex) {
                try {
                    socket.setTimeout((byte) -16);
                } catch (Exception ignored) {
                }

                socket = null;
                errorCount += 1478606133;
                stateA = -1237934978;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.af(").append(')').toString());
        }
    }

    @Override
    public void sendKeepAlive(int i) {
        try {
            if (socket == null) {
                if (i != -557678213) {
                    throw new IllegalStateException();
                }
                return;
            }
            try {
                smallBuffer.position = 0;
                smallBuffer.writeByte(7, -33159);
                smallBuffer.writeLong40(0L);

                socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -4);
            } catch(IOException ex) {
                try {
                    socket.setTimeout((byte) 14);
                } catch(Exception ignored) {
                }

                socket = null;
                errorCount += 1478606133;
                stateA = -1237934978;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.s(").append(')').toString());
        }
    }

    @Override
    public void closeIfIdle(byte b) {
        try {
            if(null != socket && b > 1) {
                socket.setTimeout((byte) 24);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.l(").append(')').toString());
        }
    }

    @Override
    public void flushIfOpen(int i) {
        try {
            if(socket != null) {
                if (i <= 56992667) {
                    throw new IllegalStateException();
                }
                socket.setMode(-1424143121);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.u(").append(')').toString());
        }
    }

    @Override
    void flush() {
        try {
            socket.setTimeout((byte) 41);
        } catch(Exception ignored) {
        }
        socket = null;
        errorCount += 1478606133;
        stateA = 1528516159;
        flags = (byte)(int) (Math.random() * 255D + 1.0D);
    }

    @Override
    public boolean tryProcess() {
        if(socket != null) {
            long l = Clock.nextMonotonicTime(548225695);
            int waitTime = (int) (l - lastTime * 5303716681656610199L);
            lastTime = -2793228615181884889L * l;

            if (waitTime > 200)
                waitTime = 200;

            pendingCount += -1390802559 * waitTime;

            // The idle drop leaves errorCount and stateA unchanged here as well.
            if (pendingCount * 2011182721 > 30000) {
                try {
                    socket.setTimeout((byte) -11);
                } catch (Exception ignored) {
                }
                socket = null;
            }
        }

        if(null == socket) {
            if (getQueuedCount(-682745764) == 0 && getLowCount(-1724436052) == 0)
                return true;
            else
                return false;
        } else {
            try {
                for (BufferSlice q = (BufferSlice) highQueue.headNode((short) -32090); null != q; q = (BufferSlice) highQueue.nextNode(Integer.MAX_VALUE)) {
                    smallBuffer.position = 0;
                    smallBuffer.writeByte(1, 1063573502);
                    smallBuffer.writeLong40(q.key2 * 9043297622262265097L);
                    socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -59);
                    primaryQueue.appendNodeChecked(q, 1673179879);
                }

                for (BufferSlice q = (BufferSlice) lowQueue.headNode((short) -29891); null != q; q = (BufferSlice) lowQueue.nextNode(Integer.MAX_VALUE)) {
                    smallBuffer.position = 0;
                    smallBuffer.writeByte(0, -1102753286);
                    smallBuffer.writeLong40(9043297622262265097L * q.key2);
                    socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -10);
                    secondaryQueue.appendNodeChecked(q, 1673179879);
                }

                for (int i = 0; i < 100; i++) {
                    // A negative count ends the stream and goes to the failure path; zero returns
                    // true and keeps the partial state.
                    int available = socket.readByte(1172881459);
                    if (available < 0)
                        throw new IOException();
                    if (0 == available)
                        return true;

                    pendingCount = 0;
                    int length = 0;
                    if (null == head)
                        length = 10;
                    else if (691020053 * head.length == 0)
                        length = 1;

                    // length is 10 for a header, 1 for a marker byte, or 0 for body bytes.
                    if (length > 0) {
                        int needed = length - largeBuffer.position * -469647615;
                        if (needed > available)
                            needed = available;

                        socket.readBlock(largeBuffer.data, -469647615 * largeBuffer.position, needed, 1709785454);
                        if (0 != flags) {
                            for (int j = 0; j < needed; j++)
                                largeBuffer.data[largeBuffer.position * -469647615 + j] ^= flags;
                        }
                        largeBuffer.position += -377536255 * needed;
                        if (largeBuffer.position * -469647615 < length)
                            continue;

                        // Parses the same 10-byte header layout; the top flag bit selects the
                        // secondary sent list.
                        if (null == head) {
                            largeBuffer.position = 0;
                            int cacheFrameOpcode = largeBuffer.readUnsignedByte((byte) 49);
                            int cacheFrameIndex = largeBuffer.readInt((short) 5890);
                            long key = (long) cacheFrameIndex + ((long) cacheFrameOpcode << 32);

                            int cacheEntryFlags = largeBuffer.readUnsignedByte((byte) 16);
                            int cacheEntryLength = largeBuffer.readInt((short) 5890);
                            int cacheEntryKind = cacheEntryFlags & 127;

                            boolean cloak = 0 != (cacheEntryFlags & 128);

                            BufferSlice pollList = null;

                            if (cloak) {
                                for (pollList = (BufferSlice) secondaryQueue.headNode((short) -29565); null != pollList; pollList = (BufferSlice) secondaryQueue.nextNode(Integer.MAX_VALUE)) {
                                    if (9043297622262265097L * pollList.key2 == key)
                                        break;
                                }
                            } else {
                                for (pollList = (BufferSlice) primaryQueue.headNode((short) -20773); pollList != null; pollList = (BufferSlice) primaryQueue.nextNode(Integer.MAX_VALUE)) {
                                    if (pollList.key2 * 9043297622262265097L == key)
                                        break;
                                }
                            }

                            // An unknown key counts as a failure and drops the socket.
                            if (null == pollList)
                                throw new IOException();

                            int metaLength = 9;
                            if (cacheEntryKind == 0)
                                metaLength = 5;

                            // The long check blocks an overflowing allocation; metaLength is 5 for
                            // kind 0, otherwise 9.
                            if (cacheEntryLength < 0 || (long) cacheEntryLength + metaLength + pollList.padding > Integer.MAX_VALUE)
                                throw new IOException();

                            head = pollList;
                            head.buffer = new ByteBuffer2(cacheEntryLength + metaLength + head.padding);
                            head.buffer.writeByte(cacheEntryKind, 664102530);
                            head.buffer.writeInt(cacheEntryLength, -1121701762);
                            head.length = 1390378594;
                            largeBuffer.position = 0;
                        } else {
                            if (691020053 * head.length != 0)
                                throw new IOException();

                            // A -1 marker continues the response, and any other value abandons it
                            // without unlinking.
                            if (-1 == largeBuffer.data[0]) {
                                head.length = 568534589;
                                largeBuffer.position = 0;
                            } else {
                                head = null;
                            }
                        }
                    } else {
                        // The chunk is the smallest of the rest of the 512-byte block, the rest of
                        // the body and the available bytes.
                        int expectedSize = head.buffer.data.length - head.padding;
                        int reading = 512 - head.length * 691020053;
                        if (reading > expectedSize - head.buffer.position * -469647615)
                            reading = expectedSize - -469647615 * head.buffer.position;
                        if (reading > available)
                            reading = available;

                        socket.readBlock(head.buffer.data, head.buffer.position * -469647615, reading, 2019902506);
                        if (flags != 0) {
                            for (int j = 0; j < reading; j++)
                                head.buffer.data[-469647615 * head.buffer.position + j] ^= flags;
                        }
                        head.buffer.position += reading * -377536255;
                        head.length += 568534589 * reading;
                        // When the body is complete the request is unlinked and head is cleared.
                        // When a block is full, clearing the counter makes the next round read a
                        // marker byte.
                        if (expectedSize == -469647615 * head.buffer.position) {
                            head.unlinkChecked2(2066648609);
                            head.loading = false;
                            head = null;
                        } else if (512 == 691020053 * head.length)
                            head.length = 0;
                    }
                }

                return true;
            } catch (IOException ex) {
                try {
                    socket.setTimeout((byte) -16);
                } catch (Exception ignored) {
                }

                socket = null;
                errorCount += 1478606133;
                stateA = -1237934978;
                if (getQueuedCount(-1427389673) == 0 && getLowCount(263764984) == 0)
                    return true;
                else
                    return false;
            }
        }
    }

    @Override
    public void attach(Object _socket, boolean flag) {
        if(this.socket != null) {
            try {
                this.socket.setTimeout((byte) 20);
            } catch(Exception ignored) {
            }
            this.socket = null;
        }

        this.socket = (NetStream) _socket;
        // The notice and flag reach the new socket before any request, since requests are only
        // written by the next processing call.
        sendCloseNotice(1630666842);
        sendFlag(flag, -161216862);
        this.largeBuffer.position = 0;
        this.head = null;

        BufferSlice q;
        // Every request sent on the old socket without a full response goes back to its waiting
        // list, after any requests already waiting, so the next processing call sends it again.
        while((q = (BufferSlice) this.primaryQueue.takeFirst(1040800246)) != null) {
            this.highQueue.appendNodeChecked(q, 1673179879);
        }

        while((q = (BufferSlice) this.secondaryQueue.takeFirst(1603100749)) != null) {
            this.lowQueue.appendNodeChecked(q, 1673179879);
        }

        // The key message is opcode 4, the key byte and four zero bytes. It is skipped while the
        // key is 0, and the key is applied to incoming bytes only when non-zero.
        if(flags != 0) {
            try {
                smallBuffer.position = 0;
                smallBuffer.writeByte(4, -1069121033);
                smallBuffer.writeByte(flags, 476960746);
                smallBuffer.writeInt(0, -604563958);

                this.socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -54);
            } catch(IOException ex) {
                try {
                    this.socket.setTimeout((byte) 43);
                } catch(Exception ignored) {
                }
                this.socket = null;
                errorCount += 1478606133;
                stateA = -1237934978;
            }
        }
        // Resetting the idle counter and timestamp stops time spent disconnected from counting
        // toward the 30000 limit.
        this.pendingCount = 0;
        this.lastTime = Clock.nextMonotonicTime(-254901503) * -2793228615181884889L;
    }

    @Override
    public void sendPriorityFlag(boolean flag) {
        if (this.socket == null) {
            return;
        }

        try {
            smallBuffer.position = 0;
            smallBuffer.writeByte(flag ? 2 : 3, 116981787);
            smallBuffer.writeLong40(0L);

            this.socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -86);
        } catch(IOException ex) {
            try {
                this.socket.setTimeout((byte) 3);
            } catch(Exception ignored) {
            }
            this.socket = null;
            errorCount += 1478606133;
            stateA = -1237934978;
        }
    }


    @Override
    public void sendLogoutSignal() {
        if (socket == null) {
            return;
        }

        try {
            smallBuffer.position = 0;
            smallBuffer.writeByte(7, 575860759);
            smallBuffer.writeLong40(0L);
            socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -103);
        } catch (IOException ex) {
            try {
                socket.setTimeout((byte) 59);
            } catch (Exception ignored) {
            }

            socket = null;
            errorCount += 1478606133;
            stateA = -1237934978;
        }
    }

    @Override
    public void sendLogoutOnly() {
        if (socket == null) {
            return;
        }

        try {
            smallBuffer.position = 0;
            smallBuffer.writeByte(7, -1852451889);
            smallBuffer.writeLong40(0L);
            socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -48);
        } catch (IOException ex) {
            try {
                socket.setTimeout((byte) 8);
            } catch (Exception ignored) {
            }

            socket = null;
            errorCount += 1478606133;
            stateA = -1237934978;
        }
    }

    @Override
    public void sendAltFlag(boolean flag) {
        if (this.socket == null) {
            return;
        }

        try {
            smallBuffer.position = 0;
            smallBuffer.writeByte(flag ? 2 : 3, -853307154);
            smallBuffer.writeLong40(0L);

            this.socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -29);
        } catch(IOException ex) {
            try {
                this.socket.setTimeout((byte) -1);
            } catch(Exception ignored) {
            }
            this.socket = null;
            errorCount += 1478606133;
            stateA = -1237934978;
        }
    }

    @Override
    public void attachWithFlush(Object _socket, boolean flag, byte flush) {
        try {
            if(this.socket != null) {
                if (flush == 0) {
                    throw new IllegalStateException();
                }
                try {
                    this.socket.setTimeout((byte) -13);
                } catch(Exception ignored) {
                }
                this.socket = null;
            }
            this.socket = (NetStream) _socket;
            sendCloseNotice(1462056340);
            sendFlag(flag, -161216862);
            this.largeBuffer.position = 0;
            this.head = null;

            BufferSlice q;
            while((q = (BufferSlice) this.primaryQueue.takeFirst(651895676)) != null) {
                this.highQueue.appendNodeChecked(q, 1673179879);
            }

            while((q = (BufferSlice) this.secondaryQueue.takeFirst(1751975151)) != null) {
                this.lowQueue.appendNodeChecked(q, 1673179879);
            }

            if (flush == 0) {
                throw new IllegalStateException();
            }
            if(flags != 0) {
                if (flush == 0) {
                    throw new IllegalStateException();
                }
                try {
                    smallBuffer.position = 0;
                    smallBuffer.writeByte(4, 887286665);
                    smallBuffer.writeByte(flags, 771325671);
                    smallBuffer.writeInt(0, 688958826);

                    this.socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -33);
                } catch(IOException ex) {
                    try {
                        this.socket.setTimeout((byte) -85);
                    } catch(Exception ignored) {
                    }
                    this.socket = null;
                    errorCount += 1478606133;
                    stateA = -1237934978;
                }
            }

            this.pendingCount = 0;
            this.lastTime = Clock.nextMonotonicTime(-1871589234) * -2793228615181884889L;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.a(").append(')').toString());
        }
    }

    @Override
    public void flushOutput() {
        if (socket != null) {
            socket.setMode(-1424143121);
        }
    }

    @Override
    public void flushBuffer() {
        if (socket != null) {
            socket.setMode(-1424143121);
        }
    }

    @Override
    public void closeQuietly() {
        if(null != socket) {
            socket.setTimeout((byte) 19);
        }
    }

    @Override
    public void flushStream() {
        if (socket != null) {
            socket.setMode(-1424143121);
        }
    }

    /**
     * Writes the same type 6 message as sendDisconnect and sendCloseNotice.
     */
    void sendLogoutMessage() {
        if(null == socket) {
            return;
        }

        try {
            smallBuffer.position = 0;
            smallBuffer.writeByte(6, 197825575);
            smallBuffer.writeMedium(3, 345896878);
            smallBuffer.writeShort(0, -240510473);

            socket.writeAll(smallBuffer.data, 0, smallBuffer.data.length, (byte) -98);
        } catch (IOException ex) {
            try {
                socket.setTimeout((byte) -10);
            } catch (Exception ignored) {
            }

            socket = null;
            errorCount += 1478606133;
            stateA = -1237934978;
        }
    }

    @Override
    public void flushPending() {
        if (socket != null) {
            socket.setMode(-1424143121);
        }
    }

    /**
     * The request key is the archive above the 32-bit group, sent as 40 bits. Urgent requests
     * go out before prefetch ones on the next processing call.
     */
    @Override
    BufferSlice request(int archive, int group, byte padding, boolean urgent, int guard) {
        // key2 is stored scaled, and the response reader multiplies it by another constant before
        // comparing it with the header key.
        BufferSlice slice = new BufferSlice();
        slice.key2 = (((long) archive << 32) + (long) group) * 1040335879513336121L;
        slice.padding = padding;
        slice.persistent = urgent;
        if (urgent) {
            // The limit of 20 counts requests both waiting and sent. With 12 in highQueue and 8 in
            // primaryQueue, a further urgent request throws.
            if (getQueuedCount(guard) >= 20) {
                throw new RuntimeException();
            }
            this.highQueue.appendNodeChecked(slice, 1673179879);
        } else {
            if (getLowCount(guard) >= 20) {
                throw new RuntimeException();
            }
            this.lowQueue.appendNodeChecked(slice, 1673179879);
        }
        return slice;
    }

    @Override
    boolean isUrgentQueueFull(byte guard) {
        // Uses the same threshold as request, so a caller can check before request would throw.
        return getQueuedCount(guard) >= 20;
    }

    @Override
    boolean isPrefetchQueueFull(int guard) {
        // Same check for the low-priority lists.
        return getLowCount(guard) >= 20;
    }

    /**
     * Drops the socket the same way a failed read does, so the next attach sends every
     * outstanding request again.
     */
    @Override
    void onCorruptData(int guard) {
        // A null socket is tolerated, because the exception from the close call is swallowed.
        try {
            socket.setTimeout((byte) -24);
        } catch (Exception ignored) {
        }
        socket = null;
        errorCount += 1478606133;
        stateA = -1237934978;
    }

    // High-priority requests still outstanding: waiting to be sent or waiting for their response.
    int getQueuedCount(int guard) {
        return this.highQueue.size() + this.primaryQueue.size();
    }

    // Low-priority requests still outstanding.
    int getLowCount(int guard) {
        return this.lowQueue.size() + this.secondaryQueue.size();
    }

    /// Notifies all children and grandchildren of the input widget
    public static final void notifyLinkedEntities(Action widget, boolean interactible, boolean forRedraw, byte b) {
        try {
            // The parent id comes from the widget's interface id, and the index from its key. The
            // widget is unlinked first, so the scan below no longer meets it.
            int parentId = widget.interfaceId * -356065903;
            int parentIndex = (int) (widget.key * -9109469111764941579L);
            widget.unlink(1637717416);

            // Recursive calls always pass true, so the flag for every descendant's id is cleared
            // even when the first call passed false.
            if (interactible)
                ScriptHelper.clearFlag(parentId, (short) -30789);
            DefinitionDecoder.invalidateNodes(parentId, -540107246);

            WidgetNode widgetNode = OpcodeMapper.getCachedEntry(parentIndex, (short) -8332);
            if (widgetNode != null) {
                // The node cached for the parent index is marked only when b is 1; any other b
                // hangs here.
                if (b != 1) {
                    while (true) {}
                }
                ViewRenderer.markSessionSlot(widgetNode, 143770645);
            }

            WidgetRegistry.reset((byte) -106);

            if (!forRedraw) {
                if (b != 1)
                    throw new IllegalStateException();
                // When not called for a redraw and a root interface is set, its region is
                // refreshed; b must be 1 to reach that refresh.
                if (809774429 * client.rootInterface != -1) {
                    if (b != 1)
                        return;
                    FrameSet.refreshRegion(809774429 * client.rootInterface, 1, -306368823);
                }
            }

            // Walks every open interface to find those attached under the parent id.
            Config2 iterator = new Config2(client.openInterfaces);
            Action childOrGrandchild;
            for (childOrGrandchild = (Action) iterator.nextEntry(-1224756709); null != childOrGrandchild; childOrGrandchild = (Action) iterator.next()) {
                if (b != 1) {
                    while (true) {}
                }
                // If the current entry was unlinked meanwhile, for example by a recursive call,
                // the walk takes nextEntry instead; when that is null, the whole method returns.
                if (!childOrGrandchild.isLinkedChecked(804965455)) {
                    childOrGrandchild = (Action) iterator.nextEntry(-1190015141);
                    if (null == childOrGrandchild) {
                        if (b != 1)
                            return;
                        return;
                    }
                }
                // Notify if this is a child of the input widget
                if (3 == childOrGrandchild.type * -1268396403) {
                    if (b != 1)
                        return;
                    // An entry of type 3 whose key, shifted right by 16, equals the parent id
                    // counts as a child. The recursive call repeats this for its children, which
                    // reaches grandchildren and deeper levels.
                    if (parentId == ((int) (childOrGrandchild.key * -9109469111764941579L) >>> 16))
                        notifyLinkedEntities(childOrGrandchild, true, forRedraw, (byte) 1);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.kt(").append(')').toString());
        }
    }

    public static void openJsPage(String url, boolean b, boolean b2, boolean b3, boolean b4, int i) {
        try {
            // Passes the url and the four options through with the fixed label "openjs"; i is not
            // used.
            PathFinder2.openUrl(url, b, b2, "openjs", b3, b4, 488561803);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.n(").append(')').toString());
        }
    }


    /// Reads an index from the integer stack and stores 1 there if the indexed entry's kind is 5, otherwise 0.
    static final void stackTypeIs5(ScriptState runningScript, byte b) {
        try {
            // Reads the index that the entry's kind is looked up by; client.definitions must
            // contain it or the access throws and is wrapped below.
            int elementValue = runningScript.intStack[(runningScript.intStackSize -= -1803142971) * 1830323725];
            int elementType = client.definitions[elementValue].getType(324691872);
            int[] stack = runningScript.intStack;
            int index = (runningScript.intStackSize -= 1803142971) * 1830323725 - 1;
            int result;
            if (elementType == 5) {
                // For kind 5, b must be negative for the 1 to be written; with b >= 0 the method
                // returns and leaves the slot unchanged.
                if (b >= 0) {
                    return;
                }
                result = 1;
            } else {
                result = 0;
            }
            stack[index] = result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("abm.yx(").append(')').toString());
        }
    }
}
