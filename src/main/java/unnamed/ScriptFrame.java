package unnamed;

/**
 * What the script ops read through ScriptState.frame: an int value (Decompressor.pushStateField,
 * CacheHolder2.pushVersion) and an int array read by index (PlaneState.scriptLoadArrayValue).
 * guess: typed from those reads alone; nothing in the code fills it yet.
 */
class ScriptFrame {
	int value;
	/**
	 * Null until something fills it; getIntArray returns this same array, not a copy.
	 */
	int[] intValues;

	/**
	 * The int array, as GraphicsReporter.arrayLookup reads it through ScriptState.arrayTable.
	 * guess: the same array that scriptLoadArrayValue indexes.
	 */
	int[] getIntArray(int guard) {
		return this.intValues;
	}
}
