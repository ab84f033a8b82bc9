/*
 * Runtime exception whose message is always the empty string. It also holds a static script helper
 * that pops a string operand and parses it into a widget's argument array.
 */
package unnamed;

public class EmptyMessageException extends RuntimeException {

    static final void readStringOperand(WidgetNode widget, WidgetGroup group, ScriptState state, int check) {
        try {
            // Shrinks the object stack size first and then reads the slot derived from the new
            // size, so the string is removed from the stack's count.
            String value = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            if (TableCache.popIntArray(value, state, 553908362) != null) {
                // When popIntArray yields an array, the last character is dropped before parsing;
                // an empty string here would make substring throw.
                value = value.substring(0, value.length() - 1);
            }
            widget.extraArrayD = BufferedSocketConnection.readArguments(value, state, (byte) -4);
            widget.hasCustomParams = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akz.kz(" + ')');
        }
    }

    public EmptyMessageException() {
        super("");
    }

}
