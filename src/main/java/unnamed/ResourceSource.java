/*
 * Holds one resource's name, label, sizes, timing, priority, channel count and flags; everything
 * is fixed at construction except count and type.
 */
package unnamed;

public class ResourceSource extends LinkedNode {

	final boolean isEnabled;

	final String name;

	final int index;

	final int lengthUnits;

	final long durationTicks;

	final int priority;

	final int channelCount;

	final String label;

	final long timeStamp;

	final boolean isStreaming;

	final boolean isPersistent;

	int count;

	String type;

	/**
	 * Strings and booleans are stored as given; each int and long argument is stored multiplied by
	 * its own constant, and type is left null.
	 */
	ResourceSource(String name, String label, int startOffset, int count, int lengthUnits,
			long durationTicks, int priority, int channelCount, boolean isEnabled, boolean isStreaming,
			long timeStamp, boolean isPersistent) {
		try {
			this.label = label;
			this.name = name;
			this.index = -1859164353 * startOffset;
			this.count = count * 490644289;
			this.lengthUnits = 1486521645 * lengthUnits;
			this.durationTicks = durationTicks * -3606237291312896979L;
			this.priority = -675680153 * priority;
			this.channelCount = channelCount * 1959891353;
			this.isEnabled = isEnabled;
			this.isStreaming = isStreaming;
			this.timeStamp = timeStamp * 8229960969405993941L;
			this.isPersistent = isPersistent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajp.<init>(" + ')');
		}
	}
}
