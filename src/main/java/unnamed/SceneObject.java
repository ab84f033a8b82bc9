package unnamed;

/**
 * Statics that callers reach under this name: the x offset of the dragged component's parent,
 * kept beside PathState.dragParentY for the drag pass of WidgetRenderer.drawEntities.
 */
public class SceneObject {

	/** Stored as x * 192659307, read as instanceCount * 1839428931. */
	static int instanceCount;
}
