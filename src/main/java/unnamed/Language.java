/*
 * Defines the supported languages as fixed constants, each holding a two-letter code, a lowercase
 * language code, a table index and a Locale built from the first two letters of that code plus a
 * country. A static table built after all constants exist lets fromIndex and byOrdinal map an
 * index back to its language. The value* methods hand out fresh arrays of all six constants in a
 * fixed order. The class also holds several unrelated static handlers that read operands from and
 * write results to a ScriptState's intStack.
 */
package unnamed;

import java.util.Locale;

public class Language implements ValueSource {

    /**
     * Each constant passes a code, language code, display name, ModeState, table index and
     * country; the display name and mode are not kept. English pairs with GB and Portuguese with
     * BR, so their locales are en_GB and pt_BR.
     */
    public static final Language English = new Language("EN", "en", "English", ModeState.PRIMARY, 0, "GB");
    public static final Language German = new Language("DE", "de", "German", ModeState.PRIMARY, 1, "DE");
    public static final Language French = new Language("FR", "fr", "French", ModeState.PRIMARY, 2, "FR");
    public static final Language Portuguese = new Language("PT", "pt", "Portuguese", ModeState.PRIMARY, 3, "BR");
    static final Language Dutch = new Language("NL", "nl", "Dutch", ModeState.SECONDARY, 4, "NL");
    public static final Language Spanish = new Language("ES", "es", "Spanish", ModeState.SECONDARY, 5, "ES");
    public static final int count = 7;
    /**
     * Filled by the static block at the end of the class, which runs after the constants above
     * because static initializers execute in source order; slot i holds the language whose
     * constructor index was i.
     */
    static final Language[] byIndex;
    final String code;
    final String languageCode;
    final int index;
    final Locale locale;

    /**
     * Builds a new array on every call, so callers may modify it freely; the order is not index
     * order, since German comes first with index 1.
     */
    public static Language[] valuesOrdered() {
        return new Language[]{German, Spanish, French, English, Dutch, Portuguese};
    }

    Language(String code, String languageCode, String displayName, ModeState mode, int index, String country) {
        try {
            this.code = code;
            this.languageCode = languageCode;
            // The index is stored scaled, and every reader multiplies it by -1425130607 before
            // use, as getOrdinal and the static block do, so any new reader must apply the same
            // factor.
            this.index = -1895832207 * index;
            // A null country gives a language-only locale; substring(0, 2) throws for a
            // languageCode shorter than two characters, and the catch below rewraps that failure.
            if (null != country) {
                this.locale = new Locale(languageCode.substring(0, 2), country);
            } else {
                this.locale = new Locale(languageCode.substring(0, 2));
            }

        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ExceptionWrapper.wrapException with a method
            // label, the same pattern the other wrapped methods use.
            throw ExceptionWrapper.wrapException(e, "sy.<init>(" + ')');
        }
    }

    /**
     * The check argument is ignored; the result is languageCode, not the code field, for example
     * "en" rather than "EN" for English.
     */
    public String getCode(byte check) {
        try {
            return this.languageCode;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.d(" + ')');
        }
    }

    public Locale getLocale() {
        return this.locale;
    }

    public Locale getLocaleChecked(int check) {
        try {
            return this.locale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.b(" + ')');
        }
    }

    /**
     * With check equal to 2, returns byIndex[index] when 0 <= index < byIndex.length and null
     * otherwise; for example fromIndex(3, 2) gives Portuguese and fromIndex(6, 2) gives null.
     */
    public static Language fromIndex(int index, byte check) {
        try {
            if (index >= 0) {
                if (check != 2) {
                    while (true) {
                    }
                }

                if (index < byIndex.length) {
                    return byIndex[index];
                }

                if (check != 2) {
                    while (true) {
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.a(" + ')');
        }
    }

    public int getOrdinal() {
        // getOrdinal, getSlot, getId and getRank all return the same unscaled index.
        return -1425130607 * this.index;
    }

    /**
     * Locale.ENGLISH keeps the lowercasing independent of the default locale; every current
     * languageCode is already lowercase, so the result equals getCodeString.
     */
    public String lowerCode() {
        return this.getCode((byte) 72).toLowerCase(Locale.ENGLISH);
    }

    public String lowerCodeCopy() {
        return this.getCode((byte) 20).toLowerCase(Locale.ENGLISH);
    }

    @Override
    public String toString() {
        try {
            return this.getCode((byte) 69).toLowerCase(Locale.ENGLISH);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.toString(" + ')');
        }
    }

    public int getSlot() {
        return -1425130607 * this.index;
    }

    /**
     * Same table lookup as fromIndex without the check argument: byOrdinal(4) gives Dutch, while
     * byOrdinal(-1) or byOrdinal(6) gives null.
     */
    public static Language byOrdinal(int index) {
        return index >= 0 && index < byIndex.length ? byIndex[index] : null;
    }

    @Override
    public int getId(int check) {
        try {
            return -1425130607 * this.index;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.k(" + ')');
        }
    }

    public String lowerCodeAlt() {
        return this.getCode((byte) 44).toLowerCase(Locale.ENGLISH);
    }

    public static Language[] valuesCopy() {
        return new Language[]{German, Spanish, French, English, Dutch, Portuguese};
    }

    public String getCodeString() {
        return this.languageCode;
    }

    public Locale getJavaLocale() {
        return this.locale;
    }

    public Locale getLocaleInfo() {
        return this.locale;
    }

    /**
     * Reads an int index from intStack and writes PaletteRenderer.renderers[index].width, scaled,
     * into the result slot. This happens only when client.activeList is non-null and the index is
     * below the scaled SceneGrid.skipCount; in every other case the slot gets 0.
     */
    static final void pushStructParam(ScriptState state, int check) {
        try {
            int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            if (null != client.activeList) {
                if (check <= -1065223649) {
                    throw new IllegalStateException();
                }

                if (index < 34170359 * SceneGrid.skipCount) {
                    if (check <= -1065223649) {
                        while (true) {
                        }
                    }

                    state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = PaletteRenderer.renderers[index].width * 1530881621;
                    return;
                }
            }

            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.wb(" + ')');
        }
    }

    public static Language[] valuesSnapshot(short check) {
        try {
            return new Language[]{German, Spanish, French, English, Dutch, Portuguese};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.n(" + ')');
        }
    }

    public int getRank() {
        return -1425130607 * this.index;
    }

    /**
     * Reads one int operand and passes OpcodeMapper's cached entry for it, together with the
     * state, to PaletteRenderer.storeStackValue.
     */
    static final void dispatchScript(ScriptState state, byte check) {
        try {
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            PaletteRenderer.storeStackValue(OpcodeMapper.getCachedEntry(value, (short) -18490), state, (byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.qo(" + ')');
        }
    }

    /**
     * Scales each ToggleState constant's opcode by 715873081 and compares it with id, testing
     * FIRST, then SECOND_ALT, then SECOND; an id that matches none of them returns null.
     */
    public static ToggleState findByIndexKind(int id, byte check) {
        try {
            if (id == 715873081 * ToggleState.FIRST.opcode) {
                return ToggleState.FIRST;
            } else if (715873081 * ToggleState.SECOND_ALT.opcode == id) {
                return ToggleState.SECOND_ALT;
            } else if (715873081 * ToggleState.SECOND.opcode == id) {
                if (check >= 7) {
                    while (true) {
                    }
                }

                return ToggleState.SECOND;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.n(" + ')');
        }
    }

    /**
     * Reads no operand; it writes 1 or 0 for client.clientFlag into the slot just below the
     * adjusted intStackSize.
     */
    static final void pushClientFlag(ScriptState state, byte check) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.clientFlag ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.amo(" + ')');
        }
    }

    /**
     * The operand is used twice: whole for OpcodeMapper.getCachedEntry, and shifted right by 16
     * bits to index ObjectRegistry.cachedEntries, so its upper bits choose the registry entry.
     */
    static final void invokeScriptOp(ScriptState state, byte check) {
        try {
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            EntityManager.setEntityField(OpcodeMapper.getCachedEntry(value, (short) -204), ObjectRegistry.cachedEntries[value >> 16], state, 163652109);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.ja(" + ')');
        }
    }

    /**
     * Writes the value of ClientRuntime.sessionManager.settings into the result slot on intStack;
     * no operand is read.
     */
    static final void pushPlayerSetting(ScriptState state, int check) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.settings.getValue(-1405167410);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sy.ala(" + ')');
        }
    }

    static {
        // Each constant's unscaled index must be unique and below the number of constants
        // valuesSnapshot returns; a repeated index throws IllegalStateException, and a larger one
        // throws ArrayIndexOutOfBoundsException during class initialization.
        Language[] languages = valuesSnapshot((short) -12358);
        byIndex = new Language[languages.length];

        // Fill the index lookup table, rejecting duplicate indexes
        for (int i = 0; i < languages.length; ++i) {
            Language language = languages[i];
            if (null != byIndex[language.index * -1425130607]) {
                throw new IllegalStateException();
            }

            byIndex[language.index * -1425130607] = language;
        }
    }
}
