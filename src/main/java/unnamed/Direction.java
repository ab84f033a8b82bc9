/*
 * Defines three Direction constants looked up by id, plus static script handlers that read
 * arguments from a ScriptState's int stack and write results back to it. The handlers pass those
 * values on to widgets, the scene, the login flag, server config and the model cache. Each handler
 * wraps any RuntimeException through ExceptionWrapper with a short tag, so a failure names the
 * handler it came from. nameFromHash turns a positive long into text one base-37 digit at a time.
 */
package unnamed;

public class Direction
{
    /**
     * Holds the constructor argument times a fixed multiplier; fromId multiplies it again before
     * comparing, so compare ids the same way fromId does.
     */
    int id;
    static final Direction NONE;
    static final Direction FIRST;
    static final Direction SECOND;
    
    static {
        NONE = new Direction(0);
        FIRST = new Direction(1);
        SECOND = new Direction(2);
    }
    
    Direction(final int n) {
        try {
            this.id = -2081748711 * n;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.<init>(").append(')').toString());
        }
    }
    
    /**
     * Returns whichever of NONE, FIRST or SECOND has an id that, multiplied as here, equals n,
     * checking in that order; any other n gives null.
     */
    static Direction fromId(final int n) {
        if (n == 688538409 * Direction.NONE.id) {
            return Direction.NONE;
        }
        if (688538409 * Direction.FIRST.id == n) {
            return Direction.FIRST;
        }
        if (688538409 * Direction.SECOND.id == n) {
            return Direction.SECOND;
        }
        return null;
    }
    
    /**
     * Takes one int from the stack. When it differs from the node's current faceCount, it is
     * stored and ViewRenderer.markSessionSlot is called, so an unchanged value causes no refresh.
     * If the node's stateKey reads as -1 and the group is hidden, an action keyed by
     * entityHashBase is queued.
     */
    static final void updateFocus(final WidgetNode widgetNode, final WidgetGroup widgetGroup, final ScriptState scriptState, final int n) {
        try {
            final int n2 = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            if (n2 != widgetNode.faceCount * 244740285) {
                widgetNode.faceCount = -1455617387 * n2;
                ViewRenderer.markSessionSlot(widgetNode, 1837266498);
            }
            if (-1 == 892596323 * widgetNode.stateKey && !widgetGroup.visible) {
                if (n <= -391576168) {
                    throw new IllegalStateException();
                }
                SceneRef.queueAction(widgetNode.entityHashBase * 1036543307, (byte)(-30));
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.gl(").append(')').toString());
        }
    }
    
    static final void applyCursor(final ScriptState scriptState, final int n) {
        try {
            // The same int is the widget id for getCachedEntry and, shifted right by 16, the
            // cachedEntries index, so its high 16 bits choose the array entry and a negative value
            // throws.
            final int n2 = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            PooledNode2.setScriptString(OpcodeMapper.getCachedEntry(n2, (short)(-7392)), ObjectRegistry.cachedEntries[n2 >> 16], scriptState, (byte)1);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.mu(").append(')').toString());
        }
    }
    
    static final void blendPixels(final ScriptState scriptState, final int n) {
        try {
            // Lowers intStackSize and reads the three ints from the new position upward;
            // createNode gets them with fixed 255 and 256 as its fourth and fifth arguments.
            scriptState.intStackSize -= -1114461617;
            EntityState.createNode(scriptState.intStack[scriptState.intStackSize * 1830323725], scriptState.intStack[scriptState.intStackSize * 1830323725 + 1], scriptState.intStack[scriptState.intStackSize * 1830323725 + 2], 255, 256, (byte)0);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.ti(").append(')').toString());
        }
    }
    
    static final void lookupLocation(final ScriptState scriptState, final int n) {
        try {
            final int n2 = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // The popped value packs two 14-bit fields, bits 14 to 27 and bits 0 to 13; for
            // example 81929, which is 5 << 14 | 9, looks up area (5, 9).
            final RegionCollision findArea = BaseScene.findArea(n2 >> 14 & 0x3FFF, n2 & 0x3FFF);
            // One int is pushed either way: -1 when no area is found, otherwise the area's
            // regionId.
            if (null == findArea) {
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
            }
            else {
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = -1902164139 * findArea.regionId;
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.aen(").append(')').toString());
        }
    }
    
    /**
     * Ignores both parameters and only calls PacketType.setLoginFlag.
     */
    static final void clearState(final ScriptState scriptState, final int n) {
        try {
            PacketType.setLoginFlag((byte)(-62));
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.agq(").append(')').toString());
        }
    }
    
    static final void pushWidth(final ScriptState scriptState, final int n) {
        try {
            // Pushes LoginController.lastResponse without consuming any argument.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 334494799 * LoginController.lastResponse;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.ajv(").append(')').toString());
        }
    }
    
    static final void setFullscreenFlag(final ScriptState scriptState, final int n) {
        try {
            // Does nothing outside game state 15 as read here; the stack argument is read only
            // after this check passes.
            if (15 != -656181571 * client.gameState) {
                if (n <= 281972779) {
                    throw new IllegalStateException();
                }
                return;
            }
            boolean locked;
            // An argument of 1 sets ServerConfig.isLocked true, and any other value sets it false.
            if (scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725] == 1) {
                if (n <= 281972779) {
                    throw new IllegalStateException();
                }
                locked = true;
            }
            else {
                locked = false;
            }
            ServerConfig.isLocked = locked;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.anf(").append(')').toString());
        }
    }
    
    // decodes a name packed as a base-37 number
    public static String nameFromHash(final long n) {
        try {
            // Non-positive values and values at or above the fixed bound give null instead of
            // text.
            if (n <= 0L || n >= 6582952005840035281L) {
                return null;
            }
            // A value divisible by 37 would end in digit 0, so it is rejected.
            if (0L == n % 37L) {
                return null;
            }
            int n2 = 0;
            // Counts the base-37 digits only to size the StringBuilder.
            for (long n3 = n; 0L != n3; n3 /= 37L) {
                ++n2;
            }
            final StringBuilder sb = new StringBuilder(n2);
            long n4 = n;
            while (0L != n4) {
                final long n5 = n4;
                n4 /= 37L;
                // n5 - 37 * n4 is n5 mod 37, so digits are appended least significant first; for
                // 38 both digits are 1, giving ALPHABET[1] twice.
                sb.append(NameCodec.ALPHABET[(int)(n5 - 37L * n4)]);
            }
            // Reversing puts the most significant digit first.
            return sb.reverse().toString();
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.k(").append(')').toString());
        }
    }
    
    static final void pushBonus(final ScriptState scriptState, final int n) {
        try {
            // Looks up a widget by the popped id and pushes its modelOffsetY where the id was.
            final WidgetNode widgetNode = OpcodeMapper.getCachedEntry(scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725], (short)(-18747));
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = widgetNode.modelOffsetY * -1078676325;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.rl(").append(')').toString());
        }
    }
    
    static void setActiveRegion(final int n, final byte b) {
        try {
            // Stores n as the new generation and empties modelCache; b is not used.
            ModelSlotCache.generation = 724865095 * n;
            ModelSlotCache.modelCache.reset();
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fy.z(").append(')').toString());
        }
    }
}
