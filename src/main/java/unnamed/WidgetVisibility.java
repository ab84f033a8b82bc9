package unnamed;

/**
 * Statics that callers reach on this name: the file id of the music track waiting for the current
 * one to fade out (see AudioConstants.startWithCallback), and the loading of an interface group's
 * widgets into ObjectRegistry.cachedEntries.
 */
public class WidgetVisibility
{
	static int pendingFile;

	/**
	 * Loads the widgets of interface group groupId (files decrypted with keys, or plain when keys is
	 * null) and returns true once every child is decoded; a group loaded before returns true at
	 * once. While the archive group is not ready, or a child's file is missing, it returns false and
	 * the next call tries again.
	 */
	static boolean load(int groupId, int[] keys, byte guard)
	{
		// One flag per group, set only below once the whole group is decoded; groupId must index
		// both this array and cachedEntries.
		if (RateLimitedCurve.pressedKeys[groupId]) {
			return true;
		}

		WidgetGroup group = FrameSet.loadWidgetGroup(groupId, keys, ObjectRegistry.cachedEntries[groupId], false, (byte) 0);

		if (group == null) {
			return false;
		}

		// Stored before the child check, so a group with missing children is passed back in on the
		// next try.
		ObjectRegistry.cachedEntries[groupId] = group;

		for (WidgetNode child : group.children) {
			if (child == null) {
				return false;
			}
		}

		// Reached only when every child is non-null.
		RateLimitedCurve.pressedKeys[groupId] = true;
		return true;
	}
}
