/*
 * Holds a mode value in the inherited state field, written as value * -1472532929 and read back as
 * state * -1402601025. Every overridden query, including nextValue, returns 1 whatever its
 * argument. refreshFixed and normalizeFixed keep a read value of 0 or 1 and replace any other
 * value with nextValue's 1. The static refreshGameView works on client-wide data: it passes the
 * cycle to the native renderer, draws the queued sprites, releases the root interface model and
 * moves pending flags into previous flags. It then records lastCycle, updates Cipher.sharedSource,
 * dispatches to overlay widgets, draws the console overlay when open and applies a cursor chosen
 * from three sources.
 */
package unnamed;

public class ModeStateThree extends StateBase {
    public static final int OFF = 0;
    public static final int ON = 1;

    public ModeStateThree(Config config) {
    	super(config);
    }
    
    @Override
    void writeValue(int mode) {
    	this.state = mode * -1472532929;
    }
    
    @Override
    int advanceBy(int mode) {
        return 1;
    }

    public int getFixedM() {
        return -1402601025 * this.state;
    }
    
    @Override
    int peekValue(int mode) {
        return 1;
    }

    @Override
    void emit(int n, int n2) {
        try {
    	    this.state = n * -1472532929;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "aft.b(" + ')');
        }
    }
    
    static final void refreshGameView(int g) {
        try {
            // guess: the renderer's per-frame step with the cycle; only the native software renderer
            // has one (its uncalled endFrame(frame)), so the others do nothing here.
            if (Cipher.sharedSource instanceof NativeSoftwareRenderer) {
                ((NativeSoftwareRenderer) Cipher.sharedSource).endFrame(client.cycle * -865391965);
            }
            
            // The item icons the last frame's interfaces queued (OverlayWidget.handleInput).
            SpriteStateRouter.drawSprites(Cipher.sharedSource, (byte) 16);
            // The rootInterface id is compared against -1 in its read form; releaseModel only runs
            // for a set root interface.
            if(-1 != 809774429 * client.rootInterface) {
                EngineHolder.releaseModel(809774429 * client.rootInterface, -1734917317);
            }

            int a;
            // Each of the first flagCount pending flags is copied into previousFlags and then
            // cleared, so previousFlags ends up holding what pendingFlags held on entry for those
            // slots.
            for(a = 0; a < 532198585 * client.flagCount; ++a) {
            	if(g <= 1843962648) {
            	    while(true) {}
            	}
                client.previousFlags[a] = client.pendingFlags[a];
                client.pendingFlags[a]=false;
            }

            client.lastCycle = -130505237 * client.cycle;
            // flagCount is zeroed only after the copy loop has used it, and only when a root
            // interface is set; otherwise the count carries into the next call.
            if(client.rootInterface * 809774429 != -1) {
                client.flagCount = 0;
                GraphicsReporter.dispatchMapUpdate(1719709240);
            }

            // The shared source is updated before OverlayWidget.dispatchPacket and the console
            // overlay receive it.
            Cipher.sharedSource.update();
            OverlayWidget.dispatchPacket(Cipher.sharedSource, -1214171254);
            if(ConsoleCommands.open) {
                SceneSetup.drawOverlay(Cipher.sharedSource, -1264920536);
            }
            // The cursor comes from the selected item slot, then defaultChannel, then
            // defaultCursor, each used only when the one before is -1. g must exceed 1843962648
            // whenever a fallback is needed.
            a = MapRenderer.getSelectedItemSlot(-1294373955);
            if(-1 == a) {
                if(g <= 1843962648) {
                    while(true) {}
                }

                a = 1838104503 * client.defaultChannel;
            }

            if(a == -1) {
                if(g <= 1843962648) {
                    throw new IllegalStateException();
                }

                a = client.defaultCursor * -1323345867;
            }

            ConfigFlagCache.applyCursor(a, -764651328);
            // The pending count is cleared only after the cursor has been applied.
            client.pendingCount=0;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "aft.gh(" + ')');
        }
    }
    
    public int getFixedZ() {
        return -1402601025 * this.state;
    }

    public void refreshFixed(byte flag) {
        try {
            if(this.state * -1402601025 == 1) {
                return;
            }

            // Only a flag of -2 or lower lets a value other than 0 or 1 be reset. For example, a
            // read state of 3 with flag -5 becomes nextValue's 1, and with flag 0 it stays 3.
            if(flag >= -1) {
                return;
            }

            if(0 != this.state * -1402601025) {
                if(flag >= -1) {
                	return;
                }

                this.state = this.nextValue(926797283) * -1472532929;
            }
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "aft.g(" + ')');
        }
    }
    
    public void normalizeFixed() {
        // Works like refreshFixed without the flag test: 0 and 1 stay, and any other read value is
        // rewritten from nextValue's 1.
        if(this.state * -1402601025 != 1) {
            if(0 != this.state * -1402601025) {
                this.state = this.nextValue(1736451346) * -1472532929;
            }
        }
    }
    
    @Override
    int scanValue(int mode) {
        return 1;
    }

    @Override
    int getMode() {
        return 1;
    }

    @Override
    int nextValue(int n) {
        try {
            return 1;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "aft.n(" + ')');
        }
    }
    
    public int getFixedH(byte flag) {
        try {
            return this.state * -1402601025;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "aft.h(" + ')');
        }
    }

    @Override
    void setValue(int mode) {
        this.state = mode * -1472532929;
    }
    
    @Override
    int classify(int mode, int g) {
        try {
            return 1;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "aft.k(" + ')');
        }
    }

    @Override
    int getPosition() {
        return 1;
    }
    
    public ModeStateThree(int n, Config config) {
    	super(n, config);
    }
}
