package unnamed;

/**
 * State shared by the interface code: the target flags of the selected spell or item, and the
 * queue of script runtimes waiting to run.
 */
public class ArchiveReader {
	/**
	 * Target flags of the current selection, read as sequence * -1457151461 (stored times
	 * -1901172717); the menu code tests single bits of it.
	 */
	static int sequence;
	/**
	 * Script runtimes queued to run (the reflection checks TaskRunner.readReflectionTable reads,
	 * which updateClient answers); replaced by ObjectCache3.initStore, made empty at start as
	 * that reset (in the session reset nothing calls) would leave it.
	 */
	static NodeQueue cache = new NodeQueue();

	/**
	 * The ids of the definitions (ModelStore.definitionStore) whose icons a menu entry shows after
	 * its text (TextCodec.buildImageTags makes the tags; ParticleEmitter.drawTooltip and
	 * WidgetGroup.formatLabel ask for them), or null for none. Not known: which entries carry
	 * icons, and where their ids come from, is nowhere in the code, so no entry has any.
	 */
	static int[] resolveModelColors(ResourceSource entry, byte guard) {
		// Always null, so no menu entry gets icon tags and callers must take null as none.
		return null;
	}
}
