/*
 * Decouples a blocking InputStream from its readers with a fixed ring buffer. A daemon thread
 * started by the constructor loops in run, copying from the stream into free space and advancing
 * writePos, while the read methods copy out and advance readPos. Both sides share the array, the
 * two positions and error under the object's monitor, and readers call notifyAll so a filler
 * waiting on a full buffer can resume. The first IOException, with end of stream turned into
 * EOFException, is stored in error and ends the filling thread; close stores its own error and
 * joins that thread. Each read of readPos, writePos or capacity multiplies by one fixed constant
 * and each store by another, so new assignments must use the same pairs.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class StreamBuffer implements Runnable
{
    /**
     * Sticky failure: once set it is never cleared. available and its copies throw on it even
     * while bytes remain, the check methods throw only when too few bytes remain, and read throws
     * only when nothing is left to copy.
     */
    IOException error;
    /**
     * Holds bufferSize + 1, because one slot always stays empty so that equal positions can only
     * mean an empty buffer.
     */
    int capacity;
    InputStream input;
    Thread thread;
    byte[] buffer;
    /**
     * Next byte to hand out; moved only by the read methods, modulo capacity.
     */
    int readPos;
    /**
     * Next slot to fill; moved only by the filling loops, modulo capacity.
     */
    int writePos;

    /**
     * Counts unread bytes: the forward distance when readPos <= writePos, otherwise the span from
     * readPos to the array end plus the wrapped part from 0. Example: capacity 10, readPos 7,
     * writePos 3 gives 10 - 7 + 3 = 6. The notifyAll wakes a filler that may be waiting for room.
     */
    int available() throws IOException
    {
        int result;

        synchronized (this)
        {
            int count;
            if (readPos * 1957057817 <= writePos * 1019596617)
            {
                count = writePos * 1019596617 - readPos * 1957057817;
            }
            else
            {
                count = 1019596617 * writePos + (1904386339 * capacity - 1957057817 * readPos);
            }

            // The error check follows the count, so buffered bytes are not reported once the
            // stream has failed.
            if (null != error)
            {
                throw new IOException(error.toString());
            }

            this.notifyAll();
            result = count;
        }

        return result;
    }

    /**
     * Does not block: it only checks whether count bytes are already buffered and returns at once.
     * count must lie in 1 to capacity - 1, because at most capacity - 1 bytes can ever be
     * buffered; anything else throws a bare IOException.
     */
    boolean awaitAvailable(int count, int mode) throws IOException
    {
        try
        {
            if (count > 0)
            {
                if (count < capacity * 1904386339)
                {
                    synchronized (this)
                    {
                        int avail;
                        if (readPos * 1957057817 <= writePos * 1019596617)
                        {
                            if (mode <= -673336761)
                            {
                                throw new IllegalStateException();
                            }

                            avail = writePos * 1019596617 - 1957057817 * readPos;
                        }
                        else
                        {
                            avail = 1904386339 * capacity - readPos * 1957057817 + 1019596617 * writePos;
                        }

                        if (avail < count)
                        {
                            if (mode <= -673336761)
                            {
                                for (;;)
                                {
                                    ;
                                }
                            }

                            // A shortfall becomes an exception only when the stream has failed,
                            // since no more data will arrive; otherwise false tells the caller
                            // that the bytes are not there yet.
                            if (error != null)
                            {
                                throw new IOException(error.toString());
                            }
                            else
                            {
                                this.notifyAll();
                                return false;
                            }
                        }
                        else
                        {
                            return true;
                        }
                    }
                }

                if (mode <= -673336761)
                {
                    throw new IllegalStateException();
                }
            }

            throw new IOException();
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.n(" + ')');
        }
    }

    /**
     * Same count and error rule as available.
     */
    int unreadCount() throws IOException
    {
        synchronized (this)
        {
            int count;
            if (readPos * 1957057817 <= writePos * 1019596617)
            {
                count = writePos * 1019596617 - 1957057817 * readPos;
            }
            else
            {
                count = capacity * 1904386339 - readPos * 1957057817 + 1019596617 * writePos;
            }

            if (null != error)
            {
                throw new IOException(error.toString());
            }
            else
            {
                this.notifyAll();
                return count;
            }
        }
    }

    /**
     * Same count as available; the surrounding try turns a RuntimeException into an ErrorWrapper
     * exception.
     */
    int availableOrFail(byte mode) throws IOException
    {
        try
        {
            int result;
            synchronized (this)
            {
                int count;
                if (readPos * 1957057817 <= writePos * 1019596617)
                {
                    count = writePos * 1019596617 - 1957057817 * readPos;
                }
                else
                {
                    count = capacity * 1904386339 - 1957057817 * readPos + 1019596617 * writePos;
                }

                if (null != error)
                {
                    if (mode == 1)
                    {
                        throw new IllegalStateException();
                    }

                    throw new IOException(error.toString());
                }

                this.notifyAll();
                result = count;
            }

            return result;
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.k(" + ')');
        }
    }

    /**
     * Copies up to length bytes into buf at offset and returns how many were copied. That may be
     * fewer than asked, and is 0 when the buffer is empty and no error is set. Invalid bounds
     * throw a bare IOException before the lock is taken.
     */
    int readInto(byte[] buf, int offset, int length, int check) throws IOException
    {
        try
        {
            if (length >= 0)
            {
                if (check == 93163349)
                {
                    throw new IllegalStateException();
                }

                if (offset >= 0)
                {
                    if (offset + length <= buf.length)
                    {
                        int result;
                        synchronized (this)
                        {
                            int avail;
                            if (1957057817 * readPos <= writePos * 1019596617)
                            {
                                if (check == 93163349)
                                {
                                    throw new IllegalStateException();
                                }

                                avail = 1019596617 * writePos - 1957057817 * readPos;
                            }
                            else
                            {
                                avail = capacity * 1904386339 - readPos * 1957057817 + writePos * 1019596617;
                            }

                            // Clamping means this never waits for the filler to supply more.
                            if (length > avail)
                            {
                                length = avail;
                            }

                            if (0 == length)
                            {
                                if (check == 93163349)
                                {
                                    throw new IllegalStateException();
                                }

                                if (null != error)
                                {
                                    if (check == 93163349)
                                    {
                                        throw new IllegalStateException();
                                    }

                                    throw new IOException(error.toString());
                                }
                            }

                            // Wrapped copy example: capacity 10, readPos 8, length 5 takes 2 bytes
                            // from slots 8 and 9, then 3 from slots 0 to 2, and readPos becomes (8
                            // + 5) % 10 = 3.
                            if (length + readPos * 1957057817 <= capacity * 1904386339)
                            {
                                System.arraycopy(buffer, 1957057817 * readPos, buf, offset, length);
                            }
                            else
                            {
                                int tail = capacity * 1904386339 - 1957057817 * readPos;
                                System.arraycopy(buffer, readPos * 1957057817, buf, offset, tail);
                                System.arraycopy(buffer, 0, buf, tail + offset, length - tail);
                            }

                            this.readPos = 741619497 * ((length + 1957057817 * readPos) % (capacity * 1904386339));
                            // Wakes the filler, which may be waiting because the bytes just
                            // consumed were the only free room.
                            this.notifyAll();
                            result = length;
                        }

                        return result;
                    }

                    if (check == 93163349)
                    {
                        throw new IllegalStateException();
                    }
                }
            }

            throw new IOException();
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.d(" + ')');
        }
    }

    /**
     * Sizes the array to bufferSize + 1 so that bufferSize bytes fit beside the one empty slot.
     * Starts a daemon reader, so an open stream does not keep the JVM alive. All fields are set
     * before start, so the new thread sees them.
     */
    StreamBuffer(InputStream in, int bufferSize)
    {
        try
        {
            this.readPos = 0;
            this.writePos = 0;
            this.input = in;
            this.capacity = 1547212427 * (1 + bufferSize);
            this.buffer = new byte[capacity * 1904386339];
            this.thread = new Thread(this);
            this.thread.setDaemon(true);
            this.thread.start();
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.<init>(" + ')');
        }
    }

    /**
     * Same non-blocking check and count range as awaitAvailable, without the RuntimeException
     * wrapping.
     */
    boolean hasAtLeast(int count) throws IOException
    {
        if (count > 0)
        {
            if (count < capacity * 1904386339)
            {
                synchronized (this)
                {
                    int avail;
                    if (readPos * 1957057817 <= writePos * 1019596617)
                    {
                        avail = writePos * 1019596617 - 1957057817 * readPos;
                    }
                    else
                    {
                        avail = 1904386339 * capacity - readPos * 1957057817 + 1019596617 * writePos;
                    }

                    if (avail < count)
                    {
                        if (error != null)
                        {
                            throw new IOException(error.toString());
                        }

                        this.notifyAll();
                        return false;
                    }

                    return true;
                }
            }
        }

        throw new IOException();
    }

    /**
     * Runs the same fill loop as run on the calling thread, until the stream fails or error is
     * set.
     */
    public void fillBuffer()
    {
        while (true)
        {
            int space;
            synchronized (this)
            {
                while (true)
                {
                    if (null != error)
                    {
                        return;
                    }

                    if (readPos * 1957057817 == 0)
                    {
                        space = 1904386339 * capacity - writePos * 1019596617 - 1;
                    }
                    else if (readPos * 1957057817 <= writePos * 1019596617)
                    {
                        space = capacity * 1904386339 - 1019596617 * writePos;
                    }
                    else
                    {
                        space = readPos * 1957057817 - writePos * 1019596617 - 1;
                    }

                    if (space > 0)
                    {
                        break;
                    }

                    try
                    {
                        this.wait();
                    }
                    catch (InterruptedException ex)
                    {
                        ;
                    }
                }
            }

            int read;
            try
            {
                read = this.input.read(this.buffer, 1019596617 * writePos, space);
                if (-1 == read)
                {
                    throw new EOFException();
                }
            }
            catch (IOException e)
            {
                synchronized (this)
                {
                    this.error = e;
                }

                return;
            }

            synchronized (this)
            {
                writePos = 697586425 * ((read + writePos * 1019596617) % (capacity * 1904386339));
            }
        }
    }

    /**
     * Identical check to hasAtLeast; it only reports availability and moves no position.
     */
    boolean canPeek(int count) throws IOException
    {
        if (count > 0 && count < capacity * 1904386339)
        {
            synchronized (this)
            {
                int avail;
                if (readPos * 1957057817 <= writePos * 1019596617)
                {
                    avail = writePos * 1019596617 - 1957057817 * readPos;
                }
                else
                {
                    avail = 1904386339 * capacity - readPos * 1957057817 + 1019596617 * writePos;
                }

                if (avail < count)
                {
                    if (error != null)
                    {
                        throw new IOException(error.toString());
                    }

                    this.notifyAll();
                    return false;
                }

                return true;
            }
        }
        else
        {
            throw new IOException();
        }
    }

    /**
     * Also identical to hasAtLeast; it advances nothing.
     */
    boolean canSkipBytes(int count) throws IOException
    {
        if (count > 0 && count < capacity * 1904386339)
        {
            synchronized (this)
            {
                int avail;
                if (readPos * 1957057817 <= writePos * 1019596617)
                {
                    avail = writePos * 1019596617 - 1957057817 * readPos;
                }
                else
                {
                    avail = 1904386339 * capacity - 1957057817 * readPos + 1019596617 * writePos;
                }

                if (avail < count)
                {
                    if (error != null)
                    {
                        throw new IOException(error.toString());
                    }

                    this.notifyAll();
                    return false;
                }

                return true;
            }
        }
        else
        {
            throw new IOException();
        }
    }

    /**
     * Swaps the source for a new ResourceStream. The filling loop reads this.input afresh on each
     * pass rather than keeping a copy, and buffered bytes and positions are left as they are.
     */
    void resetInput()
    {
        input = new ResourceStream();
    }

    /**
     * Fills the ring until error is set or the stream fails; a RuntimeException ends the thread
     * through ErrorWrapper without setting error.
     */
    @Override
    public void run()
    {
        try
        {
            while (true)
            {
                int space;
                synchronized (this)
                {
                    while (true)
                    {
                        if (null != error)
                        {
                            return;
                        }

                        // Free space is one contiguous run starting at writePos. With readPos at 0
                        // the writer stops one short of the end, so writePos cannot wrap onto
                        // readPos; with readPos behind writePos it may fill to the array end and
                        // wrap to 0; with readPos ahead it stops one short of readPos. Example:
                        // capacity 10, readPos 4, writePos 6 gives 4 slots (6 to 9), after which
                        // writePos is 0 and the next space is 4 - 0 - 1 = 3.
                        if (readPos * 1957057817 == 0)
                        {
                            space = 1904386339 * capacity - writePos * 1019596617 - 1;
                        }
                        else if (readPos * 1957057817 <= writePos * 1019596617)
                        {
                            space = capacity * 1904386339 - 1019596617 * writePos;
                        }
                        else
                        {
                            space = readPos * 1957057817 - writePos * 1019596617 - 1;
                        }

                        if (space > 0)
                        {
                            break;
                        }

                        // With no room the thread waits on the monitor until a reader's notifyAll;
                        // an interrupt is ignored and the room is checked again.
                        try
                        {
                            this.wait();
                        }
                        catch (InterruptedException ex)
                        {
                            ;
                        }
                    }
                }

                int read;
                try
                {
                    // The blocking read runs outside the lock so readers can keep draining while
                    // the stream stalls. It writes only into the space computed above, which
                    // readers do not touch until writePos moves.
                    read = this.input.read(this.buffer, 1019596617 * writePos, space);
                    if (-1 == read)
                    {
                        // End of stream is stored as an EOFException, so readers get it through
                        // the same error path as any other failure.
                        throw new EOFException();
                    }
                }
                catch (IOException e)
                {
                    synchronized (this)
                    {
                        // Storing the error ends this thread without a notifyAll, so readers learn
                        // of it on their next call.
                        this.error = e;
                    }

                    return;
                }

                synchronized (this)
                {
                    // Publishing writePos last, under the lock, is what makes the bytes just read
                    // visible to readers.
                    writePos = 697586425 * ((read + writePos * 1019596617) % (capacity * 1904386339));
                }
            }
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.run(" + ')');
        }
    }

    /**
     * Same count and error rule as available.
     */
    int bufferedCount() throws IOException
    {
        synchronized (this)
        {
            int count;
            if (readPos * 1957057817 <= writePos * 1019596617)
            {
                count = writePos * 1019596617 - readPos * 1957057817;
            }
            else
            {
                count = 1019596617 * writePos + (1904386339 * capacity - 1957057817 * readPos);
            }

            if (null != error)
            {
                throw new IOException(error.toString());
            }

            this.notifyAll();
            return count;
        }
    }

    /**
     * Same swap as resetInput, with RuntimeException wrapping.
     */
    void resetStream(int mode)
    {
        try
        {
            input = new ResourceStream();
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.r(" + ')');
        }
    }

    /**
     * Same copy as readInto without the extra argument: it clamps to what is buffered, returns 0
     * on an empty buffer without error, and throws only when nothing remains and error is set.
     */
    int read(byte[] buf, int offset, int length) throws IOException
    {
        if (length >= 0 && offset >= 0 && offset + length <= buf.length)
        {
            int result;
            synchronized (this)
            {
                int avail;
                if (1957057817 * readPos <= writePos * 1019596617)
                {
                    avail = 1019596617 * writePos - 1957057817 * readPos;
                }
                else
                {
                    avail = capacity * 1904386339 - readPos * 1957057817 + writePos * 1019596617;
                }

                if (length > avail)
                {
                    length = avail;
                }

                if (0 == length && null != error)
                {
                    throw new IOException(error.toString());
                }

                if (length + readPos * 1957057817 <= capacity * 1904386339)
                {
                    System.arraycopy(buffer, 1957057817 * readPos, buf, offset, length);
                }
                else
                {
                    int tail = capacity * 1904386339 - 1957057817 * readPos;
                    System.arraycopy(buffer, readPos * 1957057817, buf, offset, tail);
                    System.arraycopy(buffer, 0, buf, tail + offset, length - tail);
                }

                this.readPos = 741619497 * ((length + 1957057817 * readPos) % (capacity * 1904386339));
                this.notifyAll();
                result = length;
            }

            return result;
        }
        else
        {
            throw new IOException();
        }
    }

    /**
     * Stops the filler by storing an empty-message IOException, unless a failure is already
     * recorded, then wakes waiters and joins. A filler blocked inside input.read only sees this
     * after that read returns, so join waits for it; an interrupt during join is swallowed and
     * close returns early. Afterwards the count methods throw, while read still drains buffered
     * bytes.
     */
    void close(int mode)
    {
        try
        {
            synchronized (this)
            {
                if (error == null)
                {
                    if (mode != -1609282789)
                    {
                        for (;;)
                        {
                            ;
                        }
                    }

                    error = new IOException("");
                }

                this.notifyAll();
            }

            try
            {
                thread.join();
            }
            catch (InterruptedException ignorable)
            {
                ;
            }
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.b(" + ')');
        }
    }

    /**
     * A third copy of the input swap.
     */
    void clearInput()
    {
        input = new ResourceStream();
    }

    /**
     * Forwards id with a fixed 2; mode is not passed on.
     */
    public static void flushChannel(int id, byte mode)
    {
        try
        {
            // guess: of the two uncalled (int, byte) statics, the one that releases an entry by id.
            ArchiveLoader.releaseStore(id, (byte) 2);
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.k(" + ')');
        }
    }

    /**
     * Id -1 does nothing. Otherwise the channel is loaded with the given tracks, and the children
     * of ObjectRegistry.cachedEntries[id] are prefetched only when WidgetVisibility.load reports
     * success, so that slot is read only after a successful load.
     */
    public static void playChannel(int id, int[] tracks, int mode)
    {
        try
        {
            if (-1 == id)
            {
                if (mode <= 1412143430)
                {
                    return;
                }

                return;
            }
            else if (!WidgetVisibility.load(id, tracks, (byte) -83))
            {
                if (mode <= 1412143430)
                {
                    for (;;)
                    {
                        ;
                    }
                }

                return;
            }

            prefetch(ObjectRegistry.cachedEntries[id].children, 389684390);
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.b(" + ')');
        }
    }

    /**
     * Moves the stack size by one step and back, so the size ends unchanged. Reads the slot the
     * first step points at and writes value >> 28 into the top slot; the arithmetic shift keeps
     * the top four bits with their sign. Example: 0x30000005 gives 3.
     */
    static final void pushShiftedTop(ScriptState state, byte mode)
    {
        try
        {
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = value >> 28;
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.tl(" + ')');
        }
    }

    /**
     * Adjusts the stack size by one step and writes the id of the mode from
     * NullOutputStream.getActiveMode into slot size - 1.
     */
    static final void pushTypeCount(ScriptState state, int mode)
    {
        try
        {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = NullOutputStream.getActiveMode((byte) 76).getId(819831391);
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.aim(" + ')');
        }
    }

    /**
     * Pops a string and lets TableCache.popIntArray take an int array from the same state for it.
     * When an array is returned, the string's last character is dropped before parsing; for
     * example, text 'abcY' is parsed as 'abc'. The parsed arguments, the array (possibly null) and
     * hasCustomParams = true are then stored on entry.
     */
    static final void popStringArg(WidgetNode entry, WidgetGroup table, ScriptState state, int mode)
    {
        try
        {
            String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            int[] tileIndices = TableCache.popIntArray(text, state, 553908362);

            if (null != tileIndices)
            {
                if (mode >= 928296506)
                {
                    throw new IllegalStateException();
                }

                text = text.substring(0, text.length() - 1);
            }

            entry.paramsEleven = BufferedSocketConnection.readArguments(text, state, (byte) -38);
            entry.tileIndices = tileIndices;
            entry.hasCustomParams = true;
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.mq(" + ')');
        }
    }

    /**
     * Runs the load script of each entry that has one, as a ScriptEvent whose page is that entry,
     * through ParamDecoder.invokeScript with 2000000. Entries without paramsOne are skipped; a
     * null element throws, wrapped by ErrorWrapper, and the remaining entries are not reached.
     */
    public static void prefetch(WidgetNode[] entries, int mode)
    {
        try
        {
            for (int index = 0; index < entries.length; ++index)
            {
                WidgetNode entry = entries[index];

                if (null != entry.paramsOne)
                {
                    if (mode <= -18364362)
                    {
                        throw new IllegalStateException();
                    }

                    ScriptEvent event = new ScriptEvent();

                    event.currentPage = entry;
                    event.loadArgs = entry.paramsOne;
                    ParamDecoder.invokeScript(event, 2000000, (byte) -30);
                }
            }
        }
        catch (RuntimeException exception)
        {
            throw ErrorWrapper.wrapException(exception, "of.r(" + ')');
        }
    }
}
