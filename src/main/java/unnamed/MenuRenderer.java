/*
 * Holds static client routines. Three flush routines share one loop: if NewsLoader.isValidMode
 * accepts the scaled game state, each connection's pending counter is stepped. Once its scaled
 * value reaches 50, or at once when before is true, the counter is cleared, and a live connection
 * with a stream gets a kind30 packet built from its cipher, queued and flushed. The other methods
 * pop from and push to the script state's object and int stacks, draw a boxed label, map ids to
 * Direction constants, detach a spawn's cache and start a login, each rethrowing a
 * RuntimeException through ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

import java.io.IOException;

public class MenuRenderer {
    static int updateCounter = 0;

    /**
     * Brackets the loop with two GameHelper.releaseCaches calls; the closing call runs only when
     * the loop finishes, because both early returns leave the method before it.
     */
    public static void flushPending(boolean before) {
        GameHelper.releaseCaches((short) 2411);
        if (!NewsLoader.isValidMode(client.gameState * -656181571, -263431052)) {
            return;
        }
        ConnectionManager[] connections = client.connections;
        for (int i = 0; i < connections.length; i++) {
            ConnectionManager connection = connections[i];
            // The counter moves by a fixed step on each call and is compared only after scaling.
            // While the result is below 50 and before is false, the whole method returns, so
            // connections later in the array are not visited on this call.
            connection.pendingCount += 2131263763;
            if (connection.pendingCount * 2004578587 < 50 && !before) {
                return;
            }
            // Reached either past the threshold or because before is true; the counter restarts
            // here even when nothing is sent below.
            connection.pendingCount = 0;
            if (!connection.broken) {
                NetStream slot = connection.findConnection((byte) -60);
                if (slot != null) {
                    connection.enqueueBuffer(
                            ResourceCache4.createPacketBuffer(ValueKind.kind30, connection.cipher, -1345746102),
                            (byte) (-43));
                    try {
                        // An IOException marks the connection broken instead of propagating, so
                        // the loop moves on and later calls skip this connection at the broken
                        // check.
                        connection.flushWithLimit(1554319918);
                    } catch (IOException e) {
                        connection.broken = true;
                    }
                }
            }
        }

        GameHelper.releaseCaches((short) 27505);
    }

    /**
     * Runs the same loop as flushPending; only the fixed arguments handed to the helper calls
     * differ.
     */
    public static void flushPendingRetry(boolean before) {
        GameHelper.releaseCaches((short) 20889);
        if (!NewsLoader.isValidMode(client.gameState * -656181571, -525213363)) {
            return;
        }
        ConnectionManager[] connections = client.connections;
        for (int i = 0; i < connections.length; i++) {
            ConnectionManager connection = connections[i];
            connection.pendingCount += 2131263763;
            if (connection.pendingCount * 2004578587 < 50 && !before) {
                return;
            }
            connection.pendingCount = 0;
            if (!connection.broken) {
                NetStream slot = connection.findConnection((byte) (200 + 54));
                if (slot != null) {
                    connection.enqueueBuffer(
                            ResourceCache4.createPacketBuffer(ValueKind.kind30, connection.cipher, 1603609096),
                            (byte) (49));
                    try {
                        connection.flushWithLimit(1745009177);
                    } catch (IOException e) {
                        connection.broken = true;
                    }
                }
            }
        }

        GameHelper.releaseCaches((short) 2348);
    }

    MenuRenderer() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.<init>(" + ')');
        }
    }

    /**
     * Same loop again as flushPending, with its own fixed helper arguments.
     */
    public static void flushPendingSecondary(boolean before) {
        GameHelper.releaseCaches((short) 4010);
        if (!NewsLoader.isValidMode(client.gameState * -656181571, 1016461183)) {
            return;
        }
        ConnectionManager[] connections = client.connections;
        for (int i = 0; i < connections.length; i++) {
            ConnectionManager connection = connections[i];
            connection.pendingCount += 2131263763;
            if (connection.pendingCount * 2004578587 < 50 && !before) {
                return;
            }
            connection.pendingCount = 0;
            if (!connection.broken) {
                NetStream slot = connection.findConnection((byte) -86);
                if (slot != null) {
                    connection.enqueueBuffer(
                            ResourceCache4.createPacketBuffer(ValueKind.kind30, connection.cipher, 405364479),
                            (byte) (101));
                    try {
                        connection.flushWithLimit(6145807);
                    } catch (IOException e) {
                        connection.broken = true;
                    }
                }
            }
        }

        GameHelper.releaseCaches((short) 24287);
    }

    /**
     * When a cache is present, it is removed as a source from the shared OpcodeState output,
     * unless check is at or below the cutoff, in which case nothing changes. With no cache, posZ
     * is set to Integer.MIN_VALUE instead.
     */
    public static void detachNodeCache(ObjectSpawn spawn, int check) {
        try {
            if (spawn.cache != null) {
                if (check <= -457485635) {
                    return;
                }
                OpcodeState.sharedOutput.removeSource(spawn.cache);
            } else {
                spawn.posZ = Integer.MIN_VALUE;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.y(" + ')');
        }
    }

    /**
     * Sets a fixed login type, points LoginController at client.io, then passes
     * DialogHelper.promptLogin two empty strings and the scaled session token and returns its
     * result. noSession is true only when that scaled token equals -1L.
     */
    static boolean attemptLogin(int check) {
        try {
            LoginController.loginType = -181648058;
            LoginController.connection = client.io;
            boolean noSession;
            if (-1L == LoginController.sessionToken * 8280251105197358369L) {
                if (check != -745055965) {
                    while (true) {
                    }
                }
                noSession = true;
            } else {
                noSession = false;
            }

            return DialogHelper.promptLogin(noSession, true, "", "", LoginController.sessionToken * 8280251105197358369L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.m(" + ')');
        }
    }

    /**
     * Pops the top string from the object stack and drops its last character when
     * TableCache.popIntArray returns non-null for it. The result of
     * BufferedSocketConnection.readArguments goes to widget.extraSlotA, and hasCustomParams is set
     * only after that store succeeds.
     */
    static final void applyStackString(WidgetNode widget, WidgetGroup group, ScriptState state, int check) {
        try {
            state.objectStackSize -= 1599811297;
            String text = (String) state.objectStack[800494881 * state.objectStackSize];
            if (TableCache.popIntArray(text, state, 553908362) != null) {
                text = text.substring(0, text.length() - 1);
            }

            widget.extraSlotA = BufferedSocketConnection.readArguments(text, state, (byte) -63);
            widget.hasCustomParams = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.ng(" + ')');
        }
    }

    /**
     * Uses the secondary scene reference when useSecondary is set, otherwise the primary, and
     * pushes its widget's templateName onto the object stack. A null name is pushed as the empty
     * string, so this never puts null on the stack.
     */
    static final void pushEntityName(ScriptState state, int check) {
        try {
            SceneRef frame;
            if (state.useSecondary) {
                if (check == 1814673956) {
                    throw new IllegalStateException();
                }

                frame = state.secondaryRef;
            } else {
                frame = state.primaryRef;
            }

            SceneRef current = frame;
            WidgetNode widget = current.entry;
            if (null == widget.templateName) {
                if (check == 1814673956) {
                    throw new IllegalStateException();
                }

                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            } else {
                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = widget.templateName;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.qn(" + ')');
        }
    }

    /**
     * Takes one id from the int stack and passes two lookups to ViewRenderer.setBooleanFromStack:
     * OpcodeMapper.getCachedEntry on the full id, and ObjectRegistry.cachedEntries at id >> 16, so
     * id 0x00050003 reads slot 5.
     */
    static final void dispatchStackCommand(ScriptState state, int check) {
        try {
            state.intStackSize -= -1803142971;
            int id = state.intStack[state.intStackSize * 1830323725];
            ViewRenderer.setBooleanFromStack(OpcodeMapper.getCachedEntry(id, (short) -25810),
                    ObjectRegistry.cachedEntries[id >> 16], state, 161849161);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.dp(" + ')');
        }
    }

    /**
     * Draws lineCount lines of ViewportBounds.tooltipLines centred on centerX. It starts at y,
     * moves down one font height per line, and draws them over an optional filled box and outline
     * sized to match.
     */
    static void drawLabel(RenderContext graphics, EntityState localPlayer, EntityDefinition definition,
            int lineCount, int centerX, int y, int width, FontRenderer font, int check) {
        try {
            // Pads the text by 5 pixels on each side: centerX 100 and width 40 give left 75 and a
            // box 50 wide.
            int left = centerX - width / 2 - 5;
            int top = 2 + y;
            if (1363446705 * definition.offsetU != 0) {
                if (check != 1830323725) {
                    return;
                }

                // Because top is y + 2, the height y + lineCount * h - top + 1 reduces to
                // lineCount * h - 1; two lines of a 12-pixel font give 23. The outline below is
                // decided separately by offsetV.
                graphics.fillRect(left, top, width + 10, y + lineCount * font.getHeight() - top + 1,
                        1363446705 * definition.offsetU, 236568860);
            }

            if (0 != definition.offsetV * 1983306151) {
                graphics.drawRect(left, top, 10 + width, y + lineCount * font.getHeight() - top + 1,
                        1983306151 * definition.offsetV, 1834329649);
            }

            // Text colour defaults to the scaled rotation value; a flagged local player switches
            // to scaleX unless that scaled value is -1.
            int color = definition.rotation * -1393440815;
            if (localPlayer.flagged && 585144877 * definition.scaleX != -1) {
                if (check != 1830323725) {
                    return;
                }

                color = definition.scaleX * 585144877;
            }

            for (int line = 0; line < lineCount; ++line) {
                if (check != 1830323725) {
                    return;
                }

                String text = ViewportBounds.tooltipLines[line];
                // Every line except the last has its final four characters cut before drawing.
                if (line < lineCount - 1) {
                    if (check != 1830323725) {
                        return;
                    }

                    text = text.substring(0, text.length() - 4);
                }

                font.drawString(graphics, text, centerX, y, color, true);
                y += font.getHeight();
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.co(" + ')');
        }
    }

    /**
     * Compares id against the scaled id of NONE, FIRST and SECOND in turn and returns the first
     * match; any other id yields null.
     */
    static Direction lookupByIdValue(int id, byte check) {
        try {
            if (id == 688538409 * Direction.NONE.id) {
                if (check >= 1) {
                    while (true) {
                    }
                }

                return Direction.NONE;
            } else if (688538409 * Direction.FIRST.id == id) {
                return Direction.FIRST;
            } else {
                if (688538409 * Direction.SECOND.id == id) {
                    if (check >= 1) {
                        while (true) {
                        }
                    }

                    return Direction.SECOND;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.n(" + ')');
        }
    }

    /**
     * Stores the revision read from the session manager's revisionSource into the int stack slot
     * just below the adjusted stack size.
     */
    static final void pushRevisionValue(ScriptState state, int check) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.revisionSource
                    .readRevision(-1033334988);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "me.alr(" + ')');
        }
    }
}
