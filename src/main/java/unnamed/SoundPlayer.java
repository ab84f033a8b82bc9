/*
 * Prepares one music track for playback in stages, driven by repeated calls to advance or
 * advancePlayback. The first stage fetches the track's sample from the archive, and the second
 * loads instruments for it into a MidiSynthesizer. Each call returns false while a stage cannot
 * finish and resumes at that stage on the next call. The file also holds static script handlers
 * that pop arguments from a ScriptState's int or object stack and write results back, and a helper
 * that derives camera yaw from a motion body.
 */
package unnamed;

public class SoundPlayer {

    /**
     * Stage numbers. The state field is never compared with these constants directly; advance and
     * isDone multiply state by -2053038043 and compare the product with 0, 1 and 2.
     */
    static final int STATE_LOADING = 1;
    final IndexedCache archive;
    static final int STATE_IDLE = 0;
    SoundSample sample;
    public final int trackId;
    static final int STATE_DONE = 2;
    MidiSynthesizer mixer;
    /**
     * Built once, when the sample first loads, and reused by every later attempt to load
     * instruments.
     */
    AudioFormat format = null;
    int state = 0;

    MidiSynthesizer getMixer() {
        return mixer;
    }

    MidiSynthesizer fetchMixer(byte guard) {
        try {
            return mixer;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.n(" + ')');
        }
    }

    SoundSample getSample() {
        return sample;
    }

    /**
     * Compares state, multiplied by the same factor the stage checks in advance use, with 2, the
     * stage written after instruments load.
     */
    public boolean isDone(byte guard) {
        try {
            return 2 == -2053038043 * state;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.b(" + ')');
        }
    }

    MidiSynthesizer peekMixer() {
        return mixer;
    }

    MidiSynthesizer currentMixer() {
        return mixer;
    }

    SoundSample getActiveSample() {
        return sample;
    }

    SoundSample getSampleOrFail(int guard) {
        try {
            return sample;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.k(" + ')');
        }
    }

    /**
     * Sets program 128 on channel 9 of the new synthesizer before any sample exists; trackId is
     * stored multiplied by one factor and read back in advance multiplied by another.
     */
    public SoundPlayer(IndexedCache archive, int trackId) {
        try {
            this.archive = archive;
            this.trackId = 90160653 * trackId;
            mixer = new MidiSynthesizer();
            mixer.changeProgram(9, 128, 585304444);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.<init>(" + ')');
        }
    }

    SoundSample readSample() {
        return sample;
    }

    SoundSample lastSample() {
        return sample;
    }

    /**
     * Runs the same staged work as advance, and wraps runtime failures through ExceptionWrapper.
     */
    public boolean advancePlayback(int guard) {
        try {
            // Runs on every call before any stage check, including calls that return false.
            ScriptOps.resetClientState((byte) -44);
            if (state * -2053038043 == 0) {
                // A null sample means the track cannot be loaded yet; returning false with state
                // unchanged makes the next call retry the load.
                sample = SoundSample.load
                        (archive, 548257989 * trackId, 0);
                if (null == sample) {
                    if (guard != -1881298093)
                        while (true) {
                            /* empty */
                        }
                    return false;
                }
                format = new AudioFormat(AudioConstants.fontArchive,
                        AudioConstants.spriteArchive);
                state = 359005101;
            }
            if (1 == -2053038043 * state) {
                // On false the stage stays put, so later calls retry with the same sample and
                // format.
                if (!mixer.loadInstruments
                        (sample, AudioConstants.indexArchive, format, 22050, 1807473942)) {
                    if (guard != -1881298093)
                        throw new IllegalStateException();
                    return false;
                }
                state = 718010202;
            }
            // Also true on every call made after both stages have already passed.
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.d(" + ')');
        }
    }

    public boolean advance() {
        // Runs on every call, even ones that end up returning false.
        ScriptOps.resetClientState((byte) -12);
        if (state * -2053038043 == 0) {
            sample = SoundSample.load(archive, 548257989 * trackId, 0);
            if (null == sample)
                return false;
            // format is created once, from the two AudioConstants archives, right after the sample
            // first loads.
            format = new AudioFormat(AudioConstants.fontArchive, AudioConstants.spriteArchive);
            state = 359005101;
        }
        if (1 == -2053038043 * state) {
            // A failed load keeps state at this stage, so the next call retries only the
            // instrument step.
            if (!mixer.loadInstruments
                    (sample, AudioConstants.indexArchive, format, 22050, 1807473942))
                return false;
            state = 718010202;
        }
        return true;
    }

    SoundSample peekSample() {
        return sample;
    }

    /**
     * Takes the widget entry of the secondary or primary scene reference, chosen by useSecondary.
     * It then writes client.getWidgetFlags(entry).getEncodedIndex into the int stack slot
     * addressed after intStackSize is adjusted.
     */
    static final void pushNodeValue(ScriptState scriptstate, byte guard) {
        try {
            SceneRef selected;
            if (scriptstate.useSecondary) {
                if (guard != 8)
                    while (true) {
                        /* empty */
                    }
                selected = scriptstate.secondaryRef;
            } else
                selected = scriptstate.primaryRef;
            WidgetNode interfacenode = selected.entry;
            scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                    * 1830323725
                    - 1]
                    = client.getWidgetFlags
                    (interfacenode).getEncodedIndex((byte) -40); // guess: the one byte-guarded int getter
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.qh(" + ')');
        }
    }

    /**
     * Pops a string from the object stack and two ints, then loads a font by the second int
     * through FontRegistry.loadImage. It writes back the line count getLineCount gives for the
     * string at the first int's width, with client.textEffectIcons.
     */
    static final void pushTextWidth(ScriptState scriptstate, int guard) {
        try {
            String string = ((String) scriptstate.objectStack
                    [(scriptstate.objectStackSize -= 1599811297) * 800494881]);
            // Both ints are read from the slot at the lowered size and the slot after it, so the
            // width has to sit below the font id on the stack.
            scriptstate.intStackSize -= 688681354;
            int width = scriptstate.intStack[1830323725 * scriptstate.intStackSize];
            int fontId = scriptstate.intStack[1830323725 * scriptstate.intStackSize + 1];
            ByteDump font = (FontRegistry.loadImage
                    (ValueKind.archive, fontId, 0,
                            1425297360));
            scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                    * 1830323725
                    - 1]
                    = font.getLineCount(string, width, client.textEffectIcons, 2130791420);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.aam(" + ')');
        }
    }

    static final void sendChatMessage(ScriptState scriptstate, byte guard) {
        try {
            // Three ints are taken. The first two are joined as first << 16 | second (for example
            // 5 and 12 give 327692), and that value goes with the third int, the value 3 and an
            // empty string to sendItemAction.
            scriptstate.intStackSize -= -1114461617;
            ObjectDefinitionLoader.sendItemAction
                    (3, (scriptstate.intStack[1830323725 * scriptstate.intStackSize]
                            << 16
                            | scriptstate.intStack[1 + 1830323725
                            * scriptstate.intStackSize]),
                            scriptstate.intStack[scriptstate.intStackSize * 1830323725 + 2],
                            "", (byte) -56);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.ane(" + ')');
        }
    }

    /**
     * Pops an id and looks up its area with BaseScene.getArea. It then writes two ints: maxX -
     * minX, then maxY - minY, each field multiplied by its own factor. When the lookup gives null
     * it writes 0 and 0, so the script gets two values either way.
     */
    static final void pushSpriteSize(ScriptState scriptstate, int guard) {
        try {
            RegionCollision spritecollectionbound = (BaseScene.getArea
                    (scriptstate.intStack[(scriptstate.intStackSize -= -1803142971)
                            * 1830323725]));
            if (null == spritecollectionbound) {
                if (guard == 370745959)
                    while (true) {
                        /* empty */
                    }
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1]
                        = 0;
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1]
                        = 0;
            } else {
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1]
                        = (spritecollectionbound.maxX * 292466465
                        - spritecollectionbound.minX * -794706791);
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1]
                        = (spritecollectionbound.maxY * 1986266369
                        - spritecollectionbound.minY * 1941175577);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.aek(" + ')');
        }
    }

    /**
     * Reads yaw from cameraYaw of TimeDevice.canvasWrapper when AccessLevel.tickValue times its
     * factor is 2, otherwise from client.cameraYaw, and shifts either result right by 3. For
     * example, π radians times 2607.59 gives about 8192, and shifting by 3 gives 1024.
     */
    static final void pushCameraYaw(ScriptState scriptstate, short guard) {
        try {
            if (-112183565 * AccessLevel.tickValue == 2) {
                if (guard <= 256)
                    while (true) {
                        /* empty */
                    }
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1]
                        = ((int) (cameraYaw(TimeDevice.canvasWrapper) * 2607.5945876176133)
                        >> 3);
            } else
                scriptstate.intStack[(scriptstate.intStackSize -= 1803142971)
                        * 1830323725
                        - 1]
                        = client.cameraYaw >> 3;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "er.agv(" + ')');
        }
    }

    /**
     * Yaw of the camera body in radians, 0 to 2π: the horizontal direction from where the
     * position controller stands to the look-at controller's point, worked out as the scripted
     * camera path does (AudioResampler: -atan2(dx, dz)). guess: written from its one caller,
     * which scales it by 16384 / 2π and shifts it like client.cameraYaw, so it is kept positive.
     */
    static float cameraYaw(MotionBody body) {
        Position from = body.getPosition((byte) 0);
        Position to = body.getSceneCamera(0).getTrack((short) 0);
        double yaw = -Math.atan2(to.x - from.x, to.z - from.z);
        // The positions are recycled once the angle is computed, so neither may be used after
        // these calls.
        from.recycle();
        to.recycle();
        // The negated atan2 lies between -π and π; adding 2π to negative results maps them into 0
        // to 2π, so -π/2 becomes 3π/2.
        if (yaw < 0.0) {
            yaw += 2.0 * Math.PI;
        }
        return (float) yaw;
    }
}
