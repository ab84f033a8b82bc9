/*
 * Carries three public offsets and three script handlers that read ScriptState arguments: one
 * passes four stack ints to EntityState.createNode, one hands the chosen SceneRef to EventSink,
 * and one pushes a random number.
 */
package unnamed;

public class OffsetTriple {
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    
    static final void fillRect(final ScriptState scriptState, final byte b) {
        try {
            scriptState.intStackSize -= 1377362708;
            // Works like Direction.blendPixels but takes four stack ints, with the fourth
            // replacing the fixed 255.
            EntityState.createNode(scriptState.intStack[1830323725 * scriptState.intStackSize], scriptState.intStack[scriptState.intStackSize * 1830323725 + 1], scriptState.intStack[2 + 1830323725 * scriptState.intStackSize], scriptState.intStack[3 + scriptState.intStackSize * 1830323725], 256, (byte)0);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fv.tj(").append(')').toString());
        }
    }
    
    static final void processRegion(final ScriptState scriptState, final int n) {
        try {
            SceneRef sceneRef;
            // useSecondary picks which SceneRef supplies the entry and table passed on.
            if (scriptState.useSecondary) {
                if (n == 170111463) {
                    throw new IllegalStateException();
                }
                sceneRef = scriptState.secondaryRef;
            }
            else {
                sceneRef = scriptState.primaryRef;
            }
            EventSink.setFlagFromStack(sceneRef.entry, sceneRef.table, scriptState, (byte)(-128));
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fv.ey(").append(')').toString());
        }
    }
    
    static final void randomRange(final ScriptState scriptState, final int n) {
        try {
            final int n2 = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // Math.random() is below 1, so for n2 of 0 or more the result runs from 0 to n2
            // inclusive; an n2 of 4 gives one of 0 to 4.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = (int)(Math.random() * (n2 + 1));
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fv.zy(").append(')').toString());
        }
    }
}
