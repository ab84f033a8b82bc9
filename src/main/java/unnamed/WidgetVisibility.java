package unnamed;

/**
 * Statics that callers reach on this name: the file id of the music track waiting for the current
 * one to fade out (see AudioConstants.startWithCallback).
 */
public class WidgetVisibility
{
	static int pendingFile;
}
