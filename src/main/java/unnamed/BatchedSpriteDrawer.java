/*
 * Drives a "BatchedSprite" program taken from the parent renderer. The constructor looks up the
 * program, its "SpriteSampler" graphic and its "Normal" child, and each lifecycle callback then
 * resets the program and draws the sampler. The three handle fields are shared by all callbacks,
 * so a lookup must run first, which the constructor ensures. The static helpers do not touch that
 * state: one tests a mode, one fills the shared error record's host and derived ports, and one
 * writes a script-stack slot.
 */
package unnamed;

public class BatchedSpriteDrawer extends ActionHandler {
    AbstractRenderer2 normalHandle;
    AbstractVariable samplerHandle;
    WidgetGroup2 spriteState;
    static ViewUtil pendingRequest = null;

    /**
     * Resets the program before drawing the sampler into slot 0 for the listener; the three
     * callbacks differ only in the byte passed to drawChildModel.
     */
    @Override
    public void onOpen() {
        try {
            this.spriteState.reset();
            this.spriteState.drawChildModel(this.samplerHandle, 0, this.listener, (byte) -77);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aax.n(" + ')');
        }
    }

    /**
     * Fills spriteState first because the other two lookups go through it. Always returns true, so
     * a failure shows up only as a thrown ParseFailure or a wrapped runtime exception.
     */
    boolean initSprites(int dummy) throws ParseFailure {
        try {
            this.spriteState = this.parent.getProgram("BatchedSprite");
            this.samplerHandle = this.spriteState.getGraphicByKey("SpriteSampler", -1074154356);
            this.normalHandle = this.spriteState.findChildByName("Normal", -2023199901);
            // On a SpriteSampleState this makes Normal the current program and binds its shaders
            // if the state is already attached; the boolean result is discarded.
            this.spriteState.containsChild(this.normalHandle);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aax.b(" + ')');
        }
    }

    @Override
    public void onTick() {
        this.spriteState.reset();
        this.spriteState.drawChildModel(this.samplerHandle, 0, this.listener, (byte) -2);
    }

    @Override
    public void onClose() {
        this.spriteState.reset();
        this.spriteState.drawChildModel(this.samplerHandle, 0, this.listener, (byte) -42);
    }

    /**
     * Repeats the lookups of initSprites without wrapping runtime exceptions and replaces all
     * three handles; it and loadAlternate differ only in the int passed to findChildByName.
     */
    boolean loadNormal() throws ParseFailure {
        this.spriteState = this.parent.getProgram("BatchedSprite");
        this.samplerHandle = this.spriteState.getGraphicByKey("SpriteSampler", -1074154356);
        this.normalHandle = this.spriteState.findChildByName("Normal", -2048779020);
        this.spriteState.containsChild(this.normalHandle);
        return true;
    }

    boolean loadAlternate() throws ParseFailure {
        this.spriteState = this.parent.getProgram("BatchedSprite");
        this.samplerHandle = this.spriteState.getGraphicByKey("SpriteSampler", -1074154356);
        this.normalHandle = this.spriteState.findChildByName("Normal", -1600420442);
        this.spriteState.containsChild(this.normalHandle);
        return true;
    }

    public BatchedSpriteDrawer(AbstractRenderer5 renderer) throws ParseFailure {
        super(renderer);
        // Runs here so the handles are set before any callback can use them.
        this.initSprites(-2139009453);
    }

    /**
     * With check equal to -785889778, returns true for modes 2, 3, 4, 5, 6, 1001 and 1002 and
     * false for any other mode; mode 7, for example, falls through every test to the final false.
     */
    static boolean isSpecialMode(int mode, int check) {
        try {
            if (3 != mode) {
                if (check != -785889778) {
                    throw new IllegalStateException();
                }

                if (mode != 4) {
                    if (check != -785889778) {
                        while (true) {
                        }
                    }
                    if (mode != 5) {
                        if (check != -785889778) {
                            throw new IllegalStateException();
                        }
                        if (mode != 6 && 1001 != mode) {
                            if (1002 != mode) {
                                if (2 == mode) {
                                    if (check != -785889778) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                                return false;
                            }
                            if (check != -785889778) {
                                while (true) {
                                }
                            }
                        }
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aax.bx(" + ')');
        }
    }

    /**
     * Creates the shared record on first use, then overwrites its host and recomputes the identity
     * and both ports. The ports are derived from the stored identity, so it must be written first,
     * and every product wraps on int overflow.
     */
    public static void setErrorInfo(String host, int world, int check) {
        try {
            if (null == ServerConfig.defaultRecord) {
                if (check != 1830323725) {
                    throw new IllegalStateException();
                }
                ServerConfig.defaultRecord = new ExceptionWrapper();
            }

            ServerConfig.defaultRecord.host = host;
            ServerConfig.defaultRecord.identity = -1013842397 * (world + 1099);
            ServerConfig.defaultRecord.defaultPort = 1454296585 * ServerConfig.defaultRecord.identity - 93961536;
            ServerConfig.defaultRecord.altPort = 832766480 + ServerConfig.defaultRecord.identity * -1579755873;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aax.d(" + ')');
        }
    }

    static final void pushPosition(ScriptState script, int dummy) {
        try {
            // The compound assignment updates intStackSize before the index is computed, so the
            // slot written is one below the adjusted size as read through the multiplier.
            script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = script.stringTable.headIndex * 1273039067;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aax.xm(" + ')');
        }
    }
}
