/*
 * Handlers for script instructions that take a definition id from the int stack, look it up
 * through ModelStore.definitionStore, and put something back on the int or object stack: a field,
 * an array element, an array length, or the result of one of the definition's checks, with
 * booleans turned into 1 or 0. The handlers share no state of their own. They use the ScriptState
 * they are given plus the static sources SceneLoader.lookupSource and client.localContext. Every
 * stack index and size change here goes through the same multiplier and step constants, so a new
 * handler that touches the stacks needs the same constants as its neighbours. Two camera handlers
 * pass popped values to TimeDevice.canvasWrapper, one of them after converting the values to
 * radians. replaceChar is a standalone string helper. The lookup handlers let exceptions pass
 * through, while the wrapped methods route RuntimeExceptions through ErrorWrapper.wrap.
 */
package unnamed;

/**
 * Script opcode handlers that read model entries and push the results onto the script stacks.
 */
public final class ScriptOps3 {
    static ResourceSource resource; // guess: read and set nowhere; no Resource type in the code
    static EventSink sharedContext;
    static FileStore fileStore;

    /**
     * Reads the definition id from the top int slot and overwrites that same slot with 1 when
     * meetsAllChecks passes and 0 otherwise, so the stack size is unchanged. meetsAllChecks is the
     * only check in this class that is given both SceneLoader.lookupSource and
     * client.localContext.
     */
    static void checkFlagA(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsAllChecks(SceneLoader.lookupSource, client.localContext, 1704689449) ? 1 : 0;
    }

    // Not instantiable.
    ScriptOps3() throws Throwable {
        // The thrown Error is not a RuntimeException, so the catch below never matches it, and
        // every call to this constructor ends with that Error reaching the caller.
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rq.<init>(" + ')');
        }
    }

    /**
     * Consumes the id from the int stack and pushes the definition's title onto the object stack,
     * so the two stacks change size in opposite directions. A null title is pushed as it is.
     */
    static void loadFieldK(ScriptState state) {
        // The size update sits inside the index expression, so the stored size changes before the
        // slot is read, and the read uses the updated value.
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        // Java evaluates the array index, including the object size update, before the right-hand
        // side. If getDefinition or the field read throws, the object stack has already grown even
        // though no new value was stored in that slot.
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = ModelStore.definitionStore.getDefinition(id, 911917926).title;
    }

    /**
     * Same shape as loadFieldK, but the value pushed onto the object stack is the description text
     * instead of the title.
     */
    static void loadFieldD(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = ModelStore.definitionStore.getDefinition(id, 911917926).description;
    }

    /**
     * Replaces the id in the top int slot with the definition's priority multiplied by a fixed
     * constant. The script sees that product, which wraps on int overflow, rather than the raw
     * field.
     */
    static void scaleFieldP(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).priority * 1262716075;
    }

    /**
     * Same body as loadFieldK: it consumes an id and pushes the title onto the object stack.
     */
    static void loadFieldKCopy(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = ModelStore.definitionStore.getDefinition(id, 911917926).title;
    }

    /**
     * Same body as scaleFieldP: the top id becomes the scaled priority.
     */
    static void scaleFieldPCopy(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).priority * 1262716075;
    }

    /**
     * Takes a definition id from the slot just below the top and an argument from the top slot,
     * and passes the argument with SceneLoader.lookupSource to meetsPrerequisiteAt. It then writes
     * 1 or 0 into the slot the id came from.
     */
    static void pushMeetsPrerequisiteAt(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPrerequisiteAt(SceneLoader.lookupSource, arg, -200894745) ? 1 : 0;
        // The size step comes after the write, so both reads and the write use the size as it was
        // on entry. Moving the step earlier would shift every index in this handler.
        state.intStackSize -= -1803142971;
    }

    /**
     * This pushes the hidden field as it stands, 1 when set and 0 when not, with no negation. The
     * id slot is overwritten and the size does not change.
     */
    static void negateFlagA(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[state.intStackSize * 1830323725 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).hidden ? 1 : 0;
    }

    /**
     * Turns the id into the length of prerequisiteIds, or 0 when that array is null. For example,
     * prerequisites {4, 7, 9} give 3 and a definition without prerequisites gives 0, so scripts
     * can loop up to the count without a null test.
     */
    static void pushPrerequisiteCount(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        // The two size updates use the same step with opposite signs, so after both the stored
        // size is back at its entry value. The count lands in the slot just below the entry scaled
        // size, the same top slot that the one-value handlers overwrite.
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.prerequisiteIds ? 0 : desc.prerequisiteIds.length;
    }

    /**
     * Replaces the top id with the definition's cost multiplied by a fixed constant, wrapping on
     * overflow as in scaleFieldP.
     */
    static void scaleFieldX(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).cost * -1221800365;
    }

    /**
     * Reads an id and an index from the two top int slots and pushes paramNames[idx] onto the
     * object stack. An index outside the array throws ArrayIndexOutOfBoundsException and a null
     * paramNames throws NullPointerException; neither is caught here.
     */
    static void loadZElement(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).paramNames[idx];
        // This step is the one used by every handler in this class that reads two int slots and
        // writes no int result back, both here and in invokeEngineM.
        state.intStackSize -= 688681354;
    }

    /**
     * Same body as loadZElement: paramNames[idx] goes onto the object stack.
     */
    static void loadZElementCopy(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).paramNames[idx];
        state.intStackSize -= 688681354;
    }

    /**
     * Same body as pushPrerequisiteCount, including the 0 for a null array.
     */
    static void pushPrerequisiteCountCopy(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.prerequisiteIds ? 0 : desc.prerequisiteIds.length;
    }

    /**
     * Same body as pushPrerequisiteCount.
     */
    static void pushPrerequisiteCountCopy2(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.prerequisiteIds ? 0 : desc.prerequisiteIds.length;
    }

    /**
     * Writes the second entry of row idx of pairChecks over the id's slot. A null pairChecks, an
     * idx out of range or a row shorter than two entries throws here.
     */
    static void loadUElementSecond(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).pairChecks[idx][1];
        state.intStackSize -= -1803142971;
    }

    /**
     * Writes prerequisiteIds[idx] over the id's slot. Unlike pushPrerequisiteCount there is no
     * null test, so idx values below the count that handler returns are the only ones that do not
     * throw; a definition without prerequisites throws for any idx.
     */
    static void pushPrerequisiteId(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int idx = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).prerequisiteIds[idx];
        state.intStackSize -= -1803142971;
    }

    /**
     * Pushes the length of valueIndices, or 0 when it is null, with the same paired size updates
     * as pushPrerequisiteCount.
     */
    static void storeArrayLengthG(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.valueIndices ? 0 : desc.valueIndices.length;
    }

    /**
     * Same body as scaleFieldX: the top id becomes the scaled cost.
     */
    static void scaleFieldXCopy(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).cost * -1221800365;
    }

    /**
     * Like loadZElement, but reads from stringNames. The element goes onto the object stack
     * whether or not it is null.
     */
    static void loadCElement(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).stringNames[idx];
        state.intStackSize -= 688681354;
    }

    /**
     * Same body as pushMeetsPrerequisiteAt.
     */
    static void pushMeetsPrerequisiteAtCopy(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPrerequisiteAt(SceneLoader.lookupSource, arg, -200894745) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same body as pushMeetsPrerequisiteAt.
     */
    static void pushMeetsPrerequisiteAtCopy2(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPrerequisiteAt(SceneLoader.lookupSource, arg, -200894745) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same body as negateFlagA: 1 or 0 straight from hidden.
     */
    static void negateFlagACopy(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[state.intStackSize * 1830323725 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).hidden ? 1 : 0;
    }

    /**
     * Overwrites the top id with 1 or 0 from meetsLevel. That call is given
     * SceneLoader.lookupSource and takes no argument from the stack.
     */
    static void invokeXByte(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsLevel(SceneLoader.lookupSource, (byte) 0) ? 1 : 0;
    }

    /**
     * Same as checkFlagA except for the constant passed as the last argument.
     */
    static void checkFlagACopy(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsAllChecks(SceneLoader.lookupSource, client.localContext, -1170504792) ? 1 : 0;
    }

    /**
     * Writes the first entry of row idx of pairChecks over the id's slot. loadUElement1 and
     * loadUElementSecond read the second entry of the same row.
     */
    static void loadUElement0(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).pairChecks[idx][0];
        state.intStackSize -= -1803142971;
    }

    /**
     * Same body as loadUElementSecond: entry 1 of row idx.
     */
    static void loadUElement1(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int idx = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).pairChecks[idx][1];
        state.intStackSize -= -1803142971;
    }

    /**
     * Same body as loadUElementSecond.
     */
    static void loadUElement1Copy(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int idx = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).pairChecks[idx][1];
        state.intStackSize -= -1803142971;
    }

    /**
     * Same body as pushMeetsPrerequisiteAt.
     */
    static void pushMeetsPrerequisiteAtCopy3(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPrerequisiteAt(SceneLoader.lookupSource, arg, -200894745) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Two-slot handler like pushMeetsPrerequisiteAt, but it calls meetsPairAt, which is given
     * client.localContext instead of SceneLoader.lookupSource.
     */
    static void invokeSBool(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPairAt(client.localContext, arg, -1321381618) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same as invokeSBool except for the trailing constant.
     */
    static void invokeSBool2(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPairAt(client.localContext, arg, 77982468) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same as invokeSBool except for the trailing constant.
     */
    static void invokeSBool3(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPairAt(client.localContext, arg, -1307157560) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same body as storeArrayLengthG: the length of valueIndices, or 0.
     */
    static void storeArrayLengthG2(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.valueIndices ? 0 : desc.valueIndices.length;
    }

    /**
     * Same body as scaleFieldP.
     */
    static void scaleFieldPCopy2(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).priority * 1262716075;
    }

    /**
     * Same body as loadZElement.
     */
    static void loadZElementCopy2(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).paramNames[idx];
        state.intStackSize -= 688681354;
    }

    /**
     * Same body as pushMeetsPrerequisiteAt.
     */
    static void pushMeetsPrerequisiteAtCopy4(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPrerequisiteAt(SceneLoader.lookupSource, arg, -200894745) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Pushes the length of statIndices, or 0 when it is null. For example, a definition with three
     * stat indices pushes 3.
     */
    static void storeArrayLengthM(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.statIndices ? 0 : desc.statIndices.length;
    }

    /**
     * Same body as loadZElement.
     */
    static void loadZElementCopy3(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).paramNames[idx];
        state.intStackSize -= 688681354;
    }

    /**
     * Same body as loadZElement.
     */
    static void loadZElementCopy4(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).paramNames[idx];
        state.intStackSize -= 688681354;
    }

    /**
     * Same body as loadZElement.
     */
    static void loadZElementCopy5(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).paramNames[idx];
        state.intStackSize -= 688681354;
    }

    /**
     * Two-slot handler that passes SceneLoader.lookupSource and the top-slot argument to
     * meetsRangeAt and writes 1 or 0 over the id's slot.
     */
    static void invokeUBool(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsRangeAt(SceneLoader.lookupSource, arg, (byte) 10) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Overwrites the top id with 1 when anyMeetsLowerBound returns true and 0 otherwise. The
     * invokePBool handlers differ from this one only in the constant.
     */
    static void invokeP(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).anyMeetsLowerBound(SceneLoader.lookupSource, 1920072858) ? 1 : 0;
    }

    /**
     * Same body as pushPrerequisiteCount.
     */
    static void pushPrerequisiteCountCopy3(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.prerequisiteIds ? 0 : desc.prerequisiteIds.length;
    }

    /**
     * Same shape as invokeP, but the check is anyMeetsUpperBound.
     */
    static void invokeOBool(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).anyMeetsUpperBound(SceneLoader.lookupSource, -1943267458) ? 1 : 0;
    }

    /**
     * Same body as loadCElement: stringNames[idx] goes onto the object stack.
     */
    static void loadCElement2(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[state.intStackSize * 1830323725 - 1];
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).stringNames[idx];
        state.intStackSize -= 688681354;
    }

    /**
     * Two-slot handler for meetsStatRangeAt, given SceneLoader.lookupSource. invokeVBool2 through
     * invokeVBool4 differ only in the trailing constant.
     */
    static void invokeVBool(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsStatRangeAt(SceneLoader.lookupSource, arg, -2022464435) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same as invokeVBool except for the trailing constant.
     */
    static void invokeVBool2(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsStatRangeAt(SceneLoader.lookupSource, arg, -2068545953) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same body as pushMeetsPrerequisiteAt.
     */
    static void pushMeetsPrerequisiteAtCopy5(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsPrerequisiteAt(SceneLoader.lookupSource, arg, -200894745) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same as invokeVBool except for the trailing constant.
     */
    static void invokeVBool3(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsStatRangeAt(SceneLoader.lookupSource, arg, -1754848042) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Pushes pairChecks.length, the number of rows, or 0 when it is null. Row indices below this
     * count are the ones the loadUElement handlers can read without going out of range.
     */
    static void storeArrayLengthU(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.pairChecks ? 0 : desc.pairChecks.length;
    }

    /**
     * Same as checkFlagA except for the trailing constant.
     */
    static void checkFlagA2(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsAllChecks(SceneLoader.lookupSource, client.localContext, -990691053) ? 1 : 0;
    }

    /**
     * Same as invokeVBool except for the trailing constant.
     */
    static void invokeVBool4(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int arg = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).meetsStatRangeAt(SceneLoader.lookupSource, arg, -713853482) ? 1 : 0;
        state.intStackSize -= -1803142971;
    }

    /**
     * Same as invokeP except for the trailing constant.
     */
    static void invokePBool(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).anyMeetsLowerBound(SceneLoader.lookupSource, 1915666576) ? 1 : 0;
    }

    /**
     * Same as invokeP except for the trailing constant.
     */
    static void invokePBool2(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).anyMeetsLowerBound(SceneLoader.lookupSource, 1972450057) ? 1 : 0;
    }

    /**
     * Same as invokeP except for the trailing constant.
     */
    static void invokePBool3(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).anyMeetsLowerBound(SceneLoader.lookupSource, 2005782697) ? 1 : 0;
    }

    /**
     * Same body as storeArrayLengthM: the length of statIndices, or 0.
     */
    static void storeArrayLengthM2(ScriptState state) {
        int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        ConditionRequirement desc = ModelStore.definitionStore.getDefinition(id, 911917926);
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] =
                null == desc.statIndices ? 0 : desc.statIndices.length;
    }

    /**
     * Same body as pushPrerequisiteId, with no null test on prerequisiteIds.
     */
    static void pushPrerequisiteIdCopy(ScriptState state) {
        int id = state.intStack[state.intStackSize * 1830323725 - 2];
        int idx = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[state.intStackSize * 1830323725 - 2] =
                ModelStore.definitionStore.getDefinition(id, 911917926).prerequisiteIds[idx];
        state.intStackSize -= -1803142971;
    }

    /**
     * Same as invokeOBool except for the trailing constant.
     */
    static void invokeOBool2(ScriptState state) {
        int id = state.intStack[1830323725 * state.intStackSize - 1];
        state.intStack[1830323725 * state.intStackSize - 1] =
                ModelStore.definitionStore.getDefinition(id, 911917926).anyMeetsUpperBound(SceneLoader.lookupSource, -2025368771) ? 1 : 0;
    }

    /**
     * Consumes one id from the int stack and hands the controller kind that ScriptOps8.forId
     * returns to applySceneKey with the flag true. Nothing is pushed back.
     */
    static final void disposeHandle(ScriptState state, int useless) throws RenderException {
        try {
            // The popped id picks the kind of the camera's position controller (ScriptOps8.forId),
            // which the camera then makes, as the look-at op beside it does with LightingKey.
            int handle = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            TimeDevice.canvasWrapper.applySceneKey(ScriptOps8.forId(handle, (byte) 1), true, -1950358619);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rq.ahf(" + ')');
        }
    }

    // Replaces every occurrence of target in input with replacement.
    public static String replaceChar(String input, char target, String replacement, int flags) {
        try {
            // The first pass counts matches only to size the builder. The capacity is the input
            // length plus repLen - 1 per match, so "a.b.c" with '.' and "--" gives 5 + 2 = 7,
            // which is the exact length of the result.
            int count = input.length();
            int repLen = replacement.length();
            int newCap = count;
            int diff = repLen - 1;
            // A one-character replacement cannot change the length, so the counting pass is
            // skipped and the capacity stays at the input length.
            if (diff != 0) {
                int idx = 0;
                while (true) {
                    idx = input.indexOf(target, idx);
                    if (idx < 0) break;
                    // The search resumes one past each match, so each target character is counted
                    // once.
                    idx += 1;
                    newCap += diff;
                }
            }
            // An empty replacement makes diff -1 and lowers the capacity by one per match. An
            // input made only of target characters brings it to 0, which StringBuilder accepts.
            StringBuilder sb = new StringBuilder(newCap);
            int lastIdx = 0;
            while (true) {
                int idx = input.indexOf(target, lastIdx);
                // Once no match remains, the tail from lastIdx to the end is appended. An input
                // without the target comes back as a new string with the same text.
                if (idx < 0) {
                    sb.append(input.substring(lastIdx));
                    return sb.toString();
                }
                sb.append(input.substring(lastIdx, idx));
                sb.append(replacement);
                // lastIdx moves past the single matched character, so text that came from the
                // replacement is never searched again.
                lastIdx = idx + 1;
            }
        } catch (RuntimeException e) {
            // A null input or replacement raises NullPointerException from length(), which is
            // wrapped here like any other RuntimeException.
            throw ErrorWrapper.wrap(e, "rq.e(" + ')');
        }
    }

    /**
     * Because the index is evaluated first, the object stack size grows even when stringTable is
     * null. In that case the NullPointerException from reading label is caught below and wrapped.
     */
    static final void pushModelP(ScriptState state, int useless) {
        try {
            // This pushes the name of the selected settings table onto the object stack. The int
            // stack is not touched.
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = state.stringTable.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rq.xg(" + ')');
        }
    }

    /**
     * Reads two ints and passes each to setFollowOrientation as an angle in radians, where 16384
     * units make one full turn. For example, a = 4096 gives 2π·4096/16384 = π/2, about 1.5708.
     */
    static final void invokeEngineM(ScriptState state, int useless) throws RenderException {
        try {
            // The size is lowered before the reads, so a and b come from the slot at the new
            // scaled size and the one after it. Reading first would index above those two entries.
            state.intStackSize -= 688681354;
            int a = state.intStack[1830323725 * state.intStackSize];
            int b = state.intStack[1 + state.intStackSize * 1830323725];
            TimeDevice.canvasWrapper.setFollowOrientation((float) (2.0 * Math.PI * a / 16384.0), (float) (2.0 * Math.PI * b / 16384.0), 1661867200); // guess: pitch and yaw in 14-bit units, as pushCameraAngles reads them back
        } catch (RuntimeException e) {
            // Failures from the stack reads or the camera call are wrapped with this method's tag,
            // the same way as in disposeHandle.
            throw ErrorWrapper.wrap(e, "rq.ahi(" + ')');
        }
    }
}
