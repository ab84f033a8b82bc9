package unnamed;

/**
 * What the script op FileStore.pushSettingValue reads through ScriptState.activeInfo.
 * guess: typed from that read alone; nothing in the code fills it yet.
 */
class ActiveInfo {
	int settingValue;
}
