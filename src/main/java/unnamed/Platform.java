/*
 * Holds shared archive references and the lower-cased operating system name and architecture, read
 * once at class load. It also carries static helpers that update a widget node, map a mode to a
 * widget kind, and push a value for a script's operand id. The helpers work on the script state's
 * stacks and operands and on the client's globals.
 */
package unnamed;

import java.io.File;

public class Platform {
    static IndexedCache type26Archive;

    public static final String osName;
    public static final String osArch;

    static {
        // Each property read is wrapped on its own. A missing property (toLowerCase on null throws
        // NullPointerException) or a denied read leaves that value at its default instead of
        // failing class loading.
        String vendor = "Unknown";

        try {
            vendor = System.getProperty("java.vendor").toLowerCase();
        } catch (Exception e) {
            ;
        }

        vendor.toLowerCase();
        String javaVersion = "Unknown";

        try {
            javaVersion = System.getProperty("java.version").toLowerCase();
        } catch (Exception e) {
            ;
        }

        javaVersion.toLowerCase();
        String os = "Unknown";

        try {
            os = System.getProperty("os.name").toLowerCase();
        } catch (Exception e) {
            ;
        }

        // Only the OS name and architecture are stored. The default "Unknown" is lower-cased too,
        // so an absent property yields "unknown", and a value such as "Linux" becomes "linux".
        osName = os.toLowerCase();
        String arch = "Unknown";

        try {
            arch = System.getProperty("os.arch").toLowerCase();
        } catch (Exception e) {
            ;
        }

        osArch = arch.toLowerCase();
        String osVersion = "Unknown";

        try {
            osVersion = System.getProperty("os.version").toLowerCase();
        } catch (Exception e) {
            ;
        }

        osVersion.toLowerCase();
        String userHome = "~/";

        try {
            userHome = System.getProperty("user.home").toLowerCase();
        } catch (Exception e) {
            ;
        }

        new File(userHome);
    }

    public static IndexedCache sharedArchive;

    /**
     * The Error thrown here is not a RuntimeException, so it escapes the catch unwrapped and no
     * instance can be built.
     */
    Platform() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wy.<init>(" + ')');
        }
    }

    static final void resetNpcState(WidgetNode node, WidgetGroup group, ScriptState state, int guard) {
        try {
            // The local player's head (model type 3, model id the local player's index); the
            // scale constants pair with modelType's, modelId's and localPlayerIndex's reads.
            node.modelType = -1727657537;
            node.modelId = client.localPlayerIndex * -1425513213;
            node.playerNameHash = 0; // guess: the local player's slot is shown without a name check
            // Only a node whose state key reads as -1 goes further, and that path returns only
            // with a guard below 1414467579. The widget is then opened from the node's entity
            // hash, and only when the group is not visible.
            if(892596323 * node.stateKey == -1) {
                if(guard >= 1414467579) {
                    while (true) {
                        ;
                    }
                }

                if(!group.visible) {
                    ViewState.openWidget(node.entityHashBase * 1036543307, (byte)14);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wy.hz(" + ')');
        }
    }

    static final int getWidgetKind(ModeKind mode, int guard) {
        try {
            if(mode == null) {
                if(guard == 1245459027) {
                    throw new IllegalStateException();
                } else {
                    return 12;
                }
            } else {
                // A mode whose order reads as 4 maps to 20. Every other mode maps to 12, as does a
                // null mode with any guard other than 1245459027.
                switch (1766050695 * mode.order) {
                    case 4:
                        return 20;
                    default:
                        return 12;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wy.n(" + ')');
        }
    }

    /**
     * Reads an id from the int operand at the program counter and pushes one int. That int is the
     * cached Integer for the id when one is present; otherwise it is 0 for a definition of kind
     * 'i' or '1' and -1 for any other kind. On a cache miss with a guard of zero or below, the
     * method returns without pushing anything.
     */
    static final void pushClientInt(ScriptState state, byte guard) {
        try {
            int id = state.intOperands[state.pc * -553311243];
            Integer cached = (Integer)ToggleState.cachedArray[id];
            if(cached == null) {
                if(guard <= 0) {
                    return;
                }

                RenderInvoker definition = EntityDefinition.registry.getFileOrLoad(id, (byte)-78);
                if('i' == definition.kind || definition.kind == '1') {
                    state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
                } else {
                    state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
                }
            } else {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = cached;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wy.bn(" + ')');
        }
    }
}
