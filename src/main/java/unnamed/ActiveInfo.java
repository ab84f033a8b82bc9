package unnamed;

/**
 * What the script ops FileStore.pushSettingValue and DisplayHost.pushItemCount read through
 * ScriptState.activeInfo and ScriptState.itemSource (count, read unscaled).
 * guess: typed from those reads alone; nothing in the code fills it yet.
 */
class ActiveInfo {
	/**
	 * Both fields stay at their default 0 until something assigns them.
	 */
	int settingValue;
	int count;
}
