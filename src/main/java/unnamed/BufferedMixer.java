/*
 * Plays mixed audio through a Java Sound SourceDataLine as signed 16-bit little-endian PCM, with
 * one or two channels depending on stereo. One of the six identical setup methods must run first
 * to build format and the staging buffer; after that, resize or seek opens the line for a
 * requested frame count. The four identical writer methods each convert one 256-frame block from
 * the inherited samples array and write it, and do nothing while suspended. The four close/suspend
 * handlers and closeLine tear the line down, and closeLine waits at most two seconds on a helper
 * thread.
 */
package unnamed;

import java.awt.Component;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class BufferedMixer extends SampleMixer {
    /**
     * Capacity of the open line in frames, not bytes. It is set only after a line opens and
     * starts, and it is used by the pending-count methods and by the reopen in restart.
     */
    int bufferSize2;
    SourceDataLine line;
    AudioFormat format;
    byte[] buffer;
    /**
     * While true, the writers and restart return at once. resize and seek require it before they
     * replace an existing line.
     */
    boolean suspended = false;
    /**
     * Set to true when any installed mixer name contains the searched substring, and never cleared
     * here. When set, restart closes and reopens the line instead of only flushing it.
     */
    boolean soundmaxFound = false;

    @Override
    int pendingCount() {
        // Gives the frames still queued: available() is in bytes, so it is shifted down by the
        // frame size (2 bytes mono, 4 stereo) and subtracted from capacity. Example: a 2048-frame
        // stereo line with 4096 bytes free gives 2048 - 1024 = 1024 queued frames.
        return bufferSize2 - (line.available() >> (stereo ? 2 : 1));
    }

    @Override
    void open(Component component) {
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        if (mixerInfo != null) {
            Mixer.Info[] infos = mixerInfo;
            for (int i = 0; i < infos.length; i++) {
                Mixer.Info info = infos[i];
                if (info != null) {
                    String name = info.getName();
                    if (name != null && name.toLowerCase().indexOf("soundmax") >= 0) {
                        soundmaxFound = true;
                    }
                }
            }
        }
        // Arguments mean signed true and bigEndian false, which matches the low-byte-first order
        // the writers produce.
        format = new AudioFormat(sampleRate, 16, stereo ? 2 : 1, true, false);
        // Holds exactly one 256-frame block: 512 bytes mono or 1024 stereo, the same length the
        // writers pass to line.write.
        buffer = new byte[256 << (stereo ? 2 : 1)];
    }

    @Override
    void resize(int size) throws LineUnavailableException {
        // An open line may be replaced only while suspended. A request for the size already in use
        // just clears suspended and keeps the current line.
        if (line != null) {
            if (!suspended) {
                throw new IllegalStateException("");
            }
            if (size == this.bufferSize2) {
                suspended = false;
                return;
            }
            // closeLine reports false only when line is already null at its entry; in that case no
            // replacement is opened.
            if (!closeLine()) {
                return;
            }
        }
        try {
            // The frame count is converted to bytes for the line buffer; for example, 1024 stereo
            // frames request 4096 bytes.
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, size << (stereo ? 2 : 1)));
            line.open();
            line.start();
            this.bufferSize2 = size;
            suspended = false;
        } catch (LineUnavailableException e) {
            // If the open fails, it retries with ArrayUtil.nextPowerOfTwo until ObjectCache.bitCount
            // reports 1 for the size. At that point the mixer stays suspended and the exception
            // reaches the caller.
            if (ObjectCache.bitCount(size, 260221461) != 1) {
                // line is cleared first, so the recursive resize skips the suspended check and
                // goes straight to opening a new line.
                line = null;
                resize(ArrayUtil.nextPowerOfTwo(size, -1779270782));
            } else {
                suspended = true;
                throw e;
            }
        }
    }

    @Override
    void setupComponent(Component component) {
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        if (mixerInfo != null) {
            Mixer.Info[] infos = mixerInfo;
            for (int i = 0; i < infos.length; i++) {
                Mixer.Info info = infos[i];
                if (info != null) {
                    String name = info.getName();
                    if (name != null && name.toLowerCase().indexOf("soundmax") >= 0) {
                        soundmaxFound = true;
                    }
                }
            }
        }
        format = new AudioFormat(sampleRate, 16, stereo ? 2 : 1, true, false);
        buffer = new byte[256 << (stereo ? 2 : 1)];
    }

    @Override
    void produce() {
        if (suspended) {
            return;
        }
        // Each call handles 256 frames; stereo doubles the count to 512 values because each frame
        // carries two samples.
        int count = 256;
        if (stereo) {
            count <<= 1;
        }
        // clamp each sample to 24 bits and write its upper 16 bits little-endian
        for (int i = 0; i < count; i++) {
            int sample = samples[i];
            // Adding 8388608 maps the 24-bit range -8388608..8388607 onto 0..16777215, so any bit
            // above bit 23 means the sample is out of range. sample >> 31 is 0 or -1, so the XOR
            // gives 8388607 or -8388608; for example, 9000000 becomes 8388607.
            if ((sample + 8388608 & ~0xffffff) != 0) {
                sample = 0x7fffff ^ sample >> 31;
            }
            // Bits 8-15 go to the low byte and bits 16-23 to the high byte. For example, 0x123456
            // gives bytes 0x34, 0x12, and 8388607 gives 0xFF, 0x7F, which is 32767.
            buffer[i * 2] = (byte) (sample >> 8);
            buffer[i * 2 + 1] = (byte) (sample >> 16);
        }
        // count << 1 is the byte length, 512 or 1024, which fills the staging buffer exactly.
        line.write(buffer, 0, count << 1);
    }

    @Override
    void discard(boolean close) {
        if (close) {
            closeLine();
        } else {
            try {
                // restart must run before suspended is set, because it returns at once when
                // suspended; this order is what lets the flush, and the reopen under
                // soundmaxFound, happen. A LineUnavailableException from the reopen is dropped and
                // the mixer is suspended anyway.
                restart();
            } catch (LineUnavailableException e) {
            }
            suspended = true;
        }
    }

    /**
     * Returns false only when there is no line. Otherwise it returns true or rethrows, and on each
     * path it drops the line reference and calls dispose, but only if the reference is still set.
     */
    boolean closeLine() {
        boolean closed = false;
        if (line != null) {
            Thread thread = new Thread(new StreamCloser(this));
            thread.start();
            try {
                // Waits at most two seconds, then carries on whether or not the helper thread has
                // finished.
                thread.join(2000L);
            } catch (InterruptedException e) {
                if (line != null) {
                    line = null;
                    dispose();
                }
                return true;
            } catch (Throwable e) {
                if (line != null) {
                    line = null;
                    dispose();
                }
                throw e;
            }
            if (line != null) {
                line = null;
                dispose();
            }
            closed = true;
        }
        return closed;
    }

    BufferedMixer() {
    }

    @Override
    void attach(Component component) {
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        if (mixerInfo != null) {
            Mixer.Info[] infos = mixerInfo;
            for (int i = 0; i < infos.length; i++) {
                Mixer.Info info = infos[i];
                if (info != null) {
                    String name = info.getName();
                    if (name != null && name.toLowerCase().indexOf("soundmax") >= 0) {
                        soundmaxFound = true;
                    }
                }
            }
        }
        format = new AudioFormat(sampleRate, 16, stereo ? 2 : 1, true, false);
        buffer = new byte[256 << (stereo ? 2 : 1)];
    }

    @Override
    void prepareComponent(Component component) {
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        if (mixerInfo != null) {
            Mixer.Info[] infos = mixerInfo;
            for (int i = 0; i < infos.length; i++) {
                Mixer.Info info = infos[i];
                if (info != null) {
                    String name = info.getName();
                    if (name != null && name.toLowerCase().indexOf("soundmax") >= 0) {
                        soundmaxFound = true;
                    }
                }
            }
        }
        format = new AudioFormat(sampleRate, 16, stereo ? 2 : 1, true, false);
        buffer = new byte[256 << (stereo ? 2 : 1)];
    }

    @Override
    void initComponent(Component component) {
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        if (mixerInfo != null) {
            Mixer.Info[] infos = mixerInfo;
            for (int i = 0; i < infos.length; i++) {
                Mixer.Info info = infos[i];
                if (info != null) {
                    String name = info.getName();
                    if (name != null && name.toLowerCase().indexOf("soundmax") >= 0) {
                        soundmaxFound = true;
                    }
                }
            }
        }
        format = new AudioFormat(sampleRate, 16, stereo ? 2 : 1, true, false);
        buffer = new byte[256 << (stereo ? 2 : 1)];
    }

    @Override
    void restart() throws LineUnavailableException {
        if (suspended) {
            return;
        }
        // Discards queued data. With soundmaxFound, the line is also closed and reopened at the
        // current bufferSize2.
        line.flush();
        if (soundmaxFound) {
            if (!closeLine()) {
                return;
            }
            // Here a failed reopen is not retried and suspended is left as it was; the exception
            // goes to the caller. If getLine throws, line keeps the null that closeLine left.
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize2 << (stereo ? 2 : 1)));
            line.open();
            line.start();
        }
    }

    @Override
    void bindComponent(Component component) {
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        if (mixerInfo != null) {
            Mixer.Info[] infos = mixerInfo;
            for (int i = 0; i < infos.length; i++) {
                Mixer.Info info = infos[i];
                if (info != null) {
                    String name = info.getName();
                    if (name != null && name.toLowerCase().indexOf("soundmax") >= 0) {
                        soundmaxFound = true;
                    }
                }
            }
        }
        format = new AudioFormat(sampleRate, 16, stereo ? 2 : 1, true, false);
        buffer = new byte[256 << (stereo ? 2 : 1)];
    }

    @Override
    void onMute(boolean close) {
        if (close) {
            closeLine();
        } else {
            try {
                restart();
            } catch (LineUnavailableException e) {
            }
            suspended = true;
        }
    }

    @Override
    int getLimit() {
        // Same computation as pendingCount: bufferSize2 minus the free bytes divided by the frame
        // size.
        return bufferSize2 - (line.available() >> (stereo ? 2 : 1));
    }

    @Override
    int getCapacity() {
        return bufferSize2 - (line.available() >> (stereo ? 2 : 1));
    }

    @Override
    int getMaxCapacity() {
        return bufferSize2 - (line.available() >> (stereo ? 2 : 1));
    }

    @Override
    void reset() {
        if (suspended) {
            return;
        }
        int count = 256;
        if (stereo) {
            count <<= 1;
        }
        for (int i = 0; i < count; i++) {
            int sample = samples[i];
            if ((sample + 8388608 & ~0xffffff) != 0) {
                sample = 0x7fffff ^ sample >> 31;
            }
            buffer[i * 2] = (byte) (sample >> 8);
            buffer[i * 2 + 1] = (byte) (sample >> 16);
        }
        line.write(buffer, 0, count << 1);
    }

    @Override
    void seek(int size) throws LineUnavailableException {
        if (line != null) {
            if (!suspended) {
                throw new IllegalStateException("");
            }
            if (size == this.bufferSize2) {
                suspended = false;
                return;
            }
            if (!closeLine()) {
                return;
            }
        }
        try {
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, size << (stereo ? 2 : 1)));
            line.open();
            line.start();
            this.bufferSize2 = size;
            suspended = false;
        } catch (LineUnavailableException e) {
            // Same steps as resize, but the power-of-two retry calls resize, so any later attempts
            // run through resize.
            if (ObjectCache.bitCount(size, 260221461) != 1) {
                line = null;
                resize(ArrayUtil.nextPowerOfTwo(size, -1836132069));
            } else {
                suspended = true;
                throw e;
            }
        }
    }

    @Override
    void onInit() {
        // Identical to produce: one clamped 256-frame block per call, skipped while suspended.
        if (suspended) {
            return;
        }
        int count = 256;
        if (stereo) {
            count <<= 1;
        }
        for (int i = 0; i < count; i++) {
            int sample = samples[i];
            if ((sample + 8388608 & ~0xffffff) != 0) {
                sample = 0x7fffff ^ sample >> 31;
            }
            buffer[i * 2] = (byte) (sample >> 8);
            buffer[i * 2 + 1] = (byte) (sample >> 16);
        }
        line.write(buffer, 0, count << 1);
    }

    @Override
    void prepare() {
        if (suspended) {
            return;
        }
        int count = 256;
        if (stereo) {
            count <<= 1;
        }
        for (int i = 0; i < count; i++) {
            int sample = samples[i];
            if ((sample + 8388608 & ~0xffffff) != 0) {
                sample = 0x7fffff ^ sample >> 31;
            }
            buffer[i * 2] = (byte) (sample >> 8);
            buffer[i * 2 + 1] = (byte) (sample >> 16);
        }
        line.write(buffer, 0, count << 1);
    }

    @Override
    void onResume(boolean close) {
        if (close) {
            closeLine();
        } else {
            try {
                restart();
            } catch (LineUnavailableException e) {
            }
            // Same order as discard: restart first, then suspended is set, and the reopen
            // exception is ignored.
            suspended = true;
        }
    }

    @Override
    void onSuspend(boolean close) {
        if (close) {
            closeLine();
        } else {
            try {
                restart();
            } catch (LineUnavailableException e) {
            }
            suspended = true;
        }
    }

    @Override
    void onDestroy() throws LineUnavailableException {
        // Same flush and conditional reopen as restart, and likewise does nothing while suspended.
        if (suspended) {
            return;
        }
        line.flush();
        if (soundmaxFound) {
            if (!closeLine()) {
                return;
            }
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize2 << (stereo ? 2 : 1)));
            line.open();
            line.start();
        }
    }
}
