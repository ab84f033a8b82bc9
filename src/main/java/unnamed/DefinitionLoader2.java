/*
 * Loads ActionDef records by id from the loader IndexedCache and keeps each decoded record in
 * primaryCache, so repeat lookups skip reading and decoding. The secondary and tertiary caches are
 * never read here; they are only cleared, expired or touched together with the primary one. Every
 * cache call runs under that cache's own lock, taken one cache at a time, and loader reads hold
 * the loader's lock. A real change to the active flag clears all three caches, while a new version
 * clears only the secondary and tertiary ones. Static helpers reset two ViewportBounds caches, put
 * the client's pending text on a script's object stack and report errors.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;

public class DefinitionLoader2 {

    final ObjectCache3 secondaryCache;
    /**
     * Holds each ActionDef built by getDefinition or getDefinitionChecked, looked up by its id.
     */
    final ObjectCache3 primaryCache;
    final ObjectCache3 tertiaryCache;
    final Language language;
    /**
     * Held as the given value times a fixed constant; setVersion and setRevision write it.
     */
    int version;
    final IndexedCache fallback;
    final Status mode;
    /**
     * Shared by setActive, setHidden, setLocked and setVisible; only a change to it clears all
     * three caches.
     */
    boolean active;
    final IndexedCache loader;
    /**
     * Six-slot name template that each new definition gets a clone of; only the last slot can be
     * non-null, and only in PRIMARY mode.
     */
    final String[] defaultNames;

    /**
     * Calls expireOlder with the same age on the primary, secondary and tertiary cache in that
     * order, releasing each lock before taking the next, so this method never holds two cache
     * locks at once. Runtime failures are rethrown wrapped with a fixed label.
     */
    public void releaseEntries(int age, int guard) {
        try {
            synchronized(primaryCache) {
                primaryCache.expireOlder(age, 2069815755);
            }

            synchronized(secondaryCache) {
                secondaryCache.expireOlder(age, 2054986608);
            }

            synchronized(tertiaryCache) {
                tertiaryCache.expireOlder(age, 2074105142);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.p(" + ')');
        }
    }

    /**
     * Calls touchEntries on the three caches in the same order, one lock at a time;
     * clearAllEntries, flushPrimary and flushAll do the same.
     */
    public void clearCaches() {
        synchronized(primaryCache) {
            primaryCache.touchEntries(323677025);
        }
        synchronized(secondaryCache) {
            secondaryCache.touchEntries(890174715);
        }
        synchronized(tertiaryCache) {
            tertiaryCache.touchEntries(-25316195);
        }
    }

    public void setActive(boolean value, int guard) {
        try {
            // Only a changed value is stored and triggers invalidateAll: with active true, passing
            // false stores false and empties all three caches, while an unchanged value clears
            // nothing.
            if(value == active) {
                if(guard <= 800494881) {
                    throw new IllegalStateException();
                }
            } else {
                active = value;
                invalidateAll((byte) 39);
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.k(" + ')');
        }
    }

    public void setVersion(int value, int guard) {
        try {
            // The primary cache is left alone, so definitions already built stay cached across a
            // version change while the secondary and tertiary caches are emptied.
            version = 1980387829 * value;
            synchronized(secondaryCache) {
                secondaryCache.clearAll((short) -13870);
            }
            synchronized(tertiaryCache) {
                tertiaryCache.clearAll((short) -7167);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.d(" + ')');
        }
    }

    /**
     * Empties all three caches, primary first; clearSecondary and clearTertiary do exactly the
     * same.
     */
    public void invalidateAll(byte guard) {
        try {
            synchronized(primaryCache) {
                primaryCache.clearAll((short) -25309);
            }
            synchronized(secondaryCache) {
                secondaryCache.clearAll((short) -9577);
            }
            synchronized(tertiaryCache) {
                tertiaryCache.clearAll((short) -20845);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.b(" + ')');
        }
    }

    /**
     * Empties the secondary and tertiary caches but keeps the primary one, like setVersion without
     * the version change.
     */
    public void invalidateSecondary(int guard) {
        try {
            synchronized(secondaryCache) {
                secondaryCache.clearAll((short) -10520);
            }
            synchronized(tertiaryCache) {
                tertiaryCache.clearAll((short) -8314);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.r(" + ')');
        }
    }

    /**
     * Same sequence as releaseEntries without the exception wrapping; refreshAll is identical too.
     */
    public void refreshEntry(int age) {
        synchronized(primaryCache) {
            primaryCache.expireOlder(age, 2019080375);
        }

        synchronized(secondaryCache) {
            secondaryCache.expireOlder(age, 2127373887);
        }

        synchronized(tertiaryCache) {
            tertiaryCache.expireOlder(age, 2064018987);
        }
    }

    public DefinitionLoader2(Status mode, Language lang, boolean active, IndexedCache loader, IndexedCache fallback) {
        try {
            // The caches are created first, with 64, 50 and 5, so the bulk methods can lock them
            // even when loader is null.
            primaryCache = new ObjectCache3(64);
            secondaryCache = new ObjectCache3(50);
            tertiaryCache = new ObjectCache3(5);
            this.mode = mode;
            this.language = lang;
            this.active = active;
            this.loader = loader;
            this.fallback = fallback;
            // A null loader is accepted here, but getDefinition synchronizes on loader, which
            // throws NullPointerException on any cache miss.
            if(null != this.loader) {
                // With three groups the last group index is 3 - 1 = 2, and that group's file slots
                // are requested from the loader.
                int lastGroup = this.loader.getTotalGroupsCount(2108984379) - 1;
                BitMode.negativeFlag.getStep((byte) 5);
                this.loader.getFileSlots(lastGroup, 1311651031);
            }

            // The constant is on the left of ==, so a null mode takes the else branch instead of
            // throwing.
            if(Status.PRIMARY == this.mode) {
                // Only PRIMARY mode gets a default in the sixth slot: the label
                // StringDecoder.defaultLabel gives for this loader's language.
                this.defaultNames = new String[] {null, null, null, null, null, StringDecoder.defaultLabel.get(this.language, (byte) 40)};
            } else {
                this.defaultNames = new String[] {null, null, null, null, null, null};
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.<init>(" + ')');
        }
    }

    public ActionDef getDefinition(int id) {
        ActionDef cached;
        synchronized(primaryCache) {
            // Looked up with the id widened to long; putEntry below is given the int id.
            cached = (ActionDef) primaryCache.getValueAndTouch((long) id);
        }

        // A hit returns at once, without locking or reading from the loader.
        if(null != cached) {
            return cached;
        }
        byte[] data;
        // Group and file numbers both come from the id through BitMode.negativeFlag, and the read
        // holds the loader's lock, so two misses in this class never read from the loader at the
        // same time.
        synchronized(loader) {
            data = loader.getFile(BitMode.negativeFlag.shiftBits(id, 1283211376), BitMode.negativeFlag.extractBitsAt(id, 1910041595), 354229840);
        }

        ActionDef def = new ActionDef();
        // The id is stored times a fixed constant, and the back-reference lets the definition
        // reach this loader.
        def.id = -1073540663 * id;
        def.loader = DefinitionLoader2.this;
        // Each definition gets its own shallow copy of the array, so changing def.actionNames never
        // changes defaultNames.
        def.actionNames = defaultNames.clone();

        // With no data the definition keeps its defaults but is still post-processed and cached,
        // so a missing file is not read again while the entry stays cached.
        if(data != null) {
            def.readAllOpcodes(new ByteBuffer2(data), -144599295);
        }

        def.postDecode(-1049937522);
        // The lookup and this put use separate lock sections, so two threads missing the same id
        // at once can each build a definition and both put it.
        synchronized(primaryCache) {
            primaryCache.putEntry(def, id);
        }

        return def;
    }

    /**
     * setHidden, setLocked and setVisible all flip the same active field as setActive and, on a
     * change, clear all three caches.
     */
    public void setHidden(boolean value) {
        if(value != this.active) {
            this.active = value;
            invalidateAll((byte) 27);
        }

    }

    public void setLocked(boolean value) {
        // Same check and clear as setHidden.
        if(value != this.active) {
            this.active = value;
            invalidateAll((byte) 73);
        }

    }

    public void setVisible(boolean value) {
        if(value != this.active) {
            this.active = value;
            invalidateAll((byte) -17);
        }

    }

    /**
     * Same as setVersion without the wrapper: the primary cache survives.
     */
    public void setRevision(int value) {
        this.version = 1980387829 * value;
        synchronized(secondaryCache) {
            secondaryCache.clearAll((short) -4786);
        }
        synchronized(tertiaryCache) {
            tertiaryCache.clearAll((short) -13611);
        }
    }

    /**
     * Clears all three caches, not only the secondary one.
     */
    public void clearSecondary() {
        synchronized(primaryCache) {
            primaryCache.clearAll((short) -32482);
        }
        synchronized(secondaryCache) {
            secondaryCache.clearAll((short) -14885);
        }
        synchronized(tertiaryCache) {
            tertiaryCache.clearAll((short) -11555);
        }
    }

    /**
     * Clears all three caches as well, in the same order as invalidateAll.
     */
    public void clearTertiary() {
        synchronized(primaryCache) {
            primaryCache.clearAll((short) -15734);
        }
        synchronized(secondaryCache) {
            secondaryCache.clearAll((short) -4865);
        }
        synchronized(tertiaryCache) {
            tertiaryCache.clearAll((short) -18683);
        }
    }

    /**
     * Same lookup, load, decode and cache steps as getDefinition, with runtime failures rethrown
     * wrapped.
     */
    public ActionDef getDefinitionChecked(int id, byte guard) {
        try {
            ActionDef cached;
            synchronized(primaryCache) {
                cached = (ActionDef) primaryCache.getValueAndTouch((long) id);
            }
            if(null != cached) {
                return cached;
            }

            byte[] data;
            synchronized(this.loader) {
                data = this.loader.getFile(BitMode.negativeFlag.shiftBits(id, -267369830), BitMode.negativeFlag.extractBitsAt(id, 1544362814), 269091919);
            }

            ActionDef def = new ActionDef();
            def.id = -1073540663 * id;
            def.loader = DefinitionLoader2.this;
            def.actionNames = defaultNames.clone();

            if(data != null) {
                if(guard <= 8) {
                    do {
                    } while(true);
                }
                def.readAllOpcodes(new ByteBuffer2(data), -144599295);
            }

            def.postDecode(-1049937522);
            synchronized(primaryCache) {
                primaryCache.putEntry(def, id);
            }

            return def;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.n(" + ')');
        }
    }

    /**
     * The value is passed to expireOlder exactly as releaseEntries passes its age.
     */
    public void refreshAll(int id) {
        synchronized(primaryCache) {
            primaryCache.expireOlder(id, 2121182971);
        }
        synchronized(secondaryCache) {
            secondaryCache.expireOlder(id, 2142866867);
        }
        synchronized(tertiaryCache) {
            tertiaryCache.expireOlder(id, 2065442921);
        }
    }

    public void clearAllEntries() {
        synchronized(primaryCache) {
            primaryCache.touchEntries(724737764);
        }
        synchronized(secondaryCache) {
            secondaryCache.touchEntries(1660029141);
        }
        synchronized(tertiaryCache) {
            tertiaryCache.touchEntries(448125064);
        }
    }

    public void flushPrimary(int guard) {
        try {
            synchronized(primaryCache) {
                primaryCache.touchEntries(1271901566);
            }
            synchronized(secondaryCache) {
                secondaryCache.touchEntries(1232835455);
            }
            synchronized(tertiaryCache) {
                tertiaryCache.touchEntries(290471968);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.o(" + ')');
        }
    }

    public void flushAll() {
        synchronized(primaryCache) {
            primaryCache.touchEntries(828198295);
        }
        synchronized(secondaryCache) {
            secondaryCache.touchEntries(161681732);
        }
        synchronized(tertiaryCache) {
            tertiaryCache.touchEntries(2012698363);
        }
    }

    /**
     * Resets ViewportBounds.cacheA and then cacheB with the same argument; an exception from the
     * first leaves the second unreset.
     */
    static void resetSoundCaches(int guard) {
        try {
            ViewportBounds.cacheA.reset(-853682285);
            ViewportBounds.cacheB.reset(-853682285);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.bz(" + ')');
        }
    }

    static final void pushClientString(ScriptState state, int guard) {
        try {
            // A null pendingText stores an empty string; otherwise the text goes through
            // SceneObjectDef.nullToEmpty. Either way exactly one slot is written, at the index
            // derived from the updated objectStackSize.
            if(client.pendingText != null) {
                if(guard != -425802483) {
                    do {
                    } while(true);
                }

                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = SceneObjectDef.nullToEmpty(client.pendingText, (byte) 5);
            } else {
                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.wn(" + ')');
        }
    }

    public static void reportError(String message, Throwable throwable, int guard) {
        try {
            try {
                // The text is the formatted throwable, then " | " only when both parts exist, then
                // the message: a throwable formatted as T with message m gives T | m, and a null
                // throwable gives just m.
                String text = "";
                if(throwable != null) {
                    if(guard >= -1670531747) {
                        throw new IllegalStateException();
                    }

                    text = ArchiveDefinitionLoader.formatThrowable(throwable, -2065754813);
                }

                if(message != null) {
                    if(guard >= -1670531747) {
                        do {
                        } while(true);
                    }

                    if(throwable != null) {
                        if(guard >= -1670531747) {
                            return;
                        }

                        text = text + " | ";
                    }

                    text = text + message;
                }


                // Printed locally before any network step, so the text still appears when there is
                // no applet and the method returns below.
                RegionCollision.printError(text, (byte) 1);
                String encodedText = GraphicsReporter.urlEncode(text, (byte) 5);
                if(GameShell.applet == null) {
                    if(guard >= -1670531747) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                // These defaults remain only if getProperty throws, as it may with a
                // SecurityException under a security manager.
                String vendor = "Unknown";
                String version = "1.1";

                try {
                    vendor = System.getProperty("java.vendor");
                    version = System.getProperty("java.version");
                } catch(Exception ignored) {
                    ;
                }

                // The report is sent relative to the applet's code base
                URL codeBase = GameShell.applet.getCodeBase();
                String query = "clienterror.ws?c=" + 1163183365 * DefaultWorld.clientId + "&cs=" + 1460763033 * DefaultWorld.clientSubId + "&u=";
                String user;
                // The user part is the URL-encoded name when one is set, otherwise the numeric
                // user id times a fixed constant.
                if(null != DefaultWorld.userName) {
                    if(guard >= -1670531747) {
                        do {
                        } while(true);
                    }

                    user = GraphicsReporter.urlEncode(DefaultWorld.userName, (byte) 70);
                } else {
                    user = "" + 7714230956209392907L * DefaultWorld.userId;
                }

                // Every free-text part (user name, vendor, version, error text) is URL-encoded;
                // the numeric parts are not.
                URL reportUrl = new URL(codeBase, query + user + "&v1=" + GraphicsReporter.urlEncode(vendor, (byte) 2) + "&v2=" + GraphicsReporter.urlEncode(version, (byte) 75) + "&e=" + encodedText);
                // Opening the stream sends the request; one byte of the reply is read, the rest
                // ignored, and the stream closed.
                DataInputStream stream = new DataInputStream(reportUrl.openStream());
                stream.read();
                stream.close();
            } catch(Exception ex) {
                // Any failure while printing, encoding or sending is printed here and not
                // rethrown.
                ex.printStackTrace();
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wm.n(" + ')');
        }
    }

}
