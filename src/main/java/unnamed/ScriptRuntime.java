package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds reflected methods and fields, script byte arrays, and integer stack and local storage.
 */
public class ScriptRuntime extends Node2 {

	Method[] methods;
	Field[] fields;
	byte[][][] scripts;
	int localCount;
	int intStackHeight;
	int[] intStack;
	int[] intStackTop;
	int[] intLocals;
	static int cachedValue;

	ScriptRuntime() {
	}

	/**
	 * A trigger with no script: hands back the state that ParamDecoder.acquireStack took from
	 * Capabilities.statePool, as ConfigHolder.execute does when a script ends (guess: nothing else
	 * is done, the caller just returns).
	 */
	static void onMissingScript(int guard) {
		Capabilities.poolIndex += 649098177;
	}
}
