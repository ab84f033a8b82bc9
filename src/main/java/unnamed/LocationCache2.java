/*
 * Caches three origin values from a source node and a cursor point derived from the source's
 * sprite definition. The constructor stores the source and its definition, then calls
 * refreshFromSource once. refreshFromSource, updateFromSource and syncFromSource each repeat the
 * same refresh: the origin comes from the source's scaled bits, rank and parent, and
 * cursorX/cursorZ come from the definition's offsets transformed by the source's owner. A static
 * script op chooses the primary or secondary scene reference and passes its entry and table on.
 */
package unnamed;

public class LocationCache2 extends Node2
{
	int originX;
	int originY;
	int originZ;
	final Node source;
	final ObjectDefinition definition;
	float cursorX;
	float cursorZ;
	static float[] scratchVector = new float[3];

	void refreshFromSource(int n) {
		try
		{
			this.originX = this.source.bits
					* -1094660367;
			this.originY = this.source.rank
					* 851393255;
			this.originZ = this.source.parent
					* -1003959377;
			// transformPoint fills this fresh array, and only elements 0 and 2 are kept; element 1
			// is dropped.
			float[] vector = new float[3];
			if (this.source.owner != null)
				this.source.owner.transformPoint(
						this.definition.offsetX
						* 641642079,
						this.definition.offsetY
						* 525948341,
						this.definition.offsetZ
						* 144014897, vector);
			// With no owner, the transform is skipped and the cursor is set to zero.
			this.cursorX = vector[0];
			this.cursorZ = vector[2];
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adv.n(" + ')');
		}
	}

	LocationCache2(Node source, Renderable renderable)
	{
		try
		{
			this.source = source;
			// The definition has to be set before the refresh because the refresh reads its
			// offsets. The field is final, so it is fetched only here.
			this.definition = this.source.getSpriteA(475671146);
			this.refreshFromSource(-241469491);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adv.<init>(" + ')');
		}
	}

	void updateFromSource()
	{
		// Takes the same steps as refreshFromSource, but exceptions are not wrapped.
		this.originX = this.source.bits * -1094660367;
		this.originY = this.source.rank * 851393255;
		this.originZ = this.source.parent * -1003959377;
		float[] vector = new float[3];
		if (this.source.owner != null)
			this.source.owner.transformPoint(this.definition.offsetX * 641642079, this.definition.offsetY * 525948341, this.definition.offsetZ * 144014897, vector);

		this.cursorX = vector[0];
		this.cursorZ = vector[2];
	}

	void syncFromSource()
	{
		// Identical to updateFromSource.
		this.originX = this.source.bits * -1094660367;
		this.originY = this.source.rank * 851393255;
		this.originZ = this.source.parent * -1003959377;
		float[] vector = new float[3];
		if (this.source.owner != null)
			this.source.owner.transformPoint(this.definition.offsetX * 641642079, this.definition.offsetY * 525948341, this.definition.offsetZ * 144014897, vector);

		this.cursorX = vector[0];
		this.cursorZ = vector[2];
	}

	static final void executeLocationOp(ScriptState state, int guard)
	{
		try
		{
			SceneRef ref;
			// useSecondary decides which reference supplies the entry and table handed to
			// updateComponentState.
			if (state.useSecondary)
			{
				if (guard <= -187660519)
				{
					while (true)
					{
					}
				}

				ref = state.secondaryRef;
			}
			else
				ref = state.primaryRef;

			FileChooserTask.updateComponentState(ref.entry, ref.table, state, (byte) 7);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adv.et(" + ')');
		}
	}
}
