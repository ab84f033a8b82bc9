/*
 * Extends Pather with one public int field, extraFlags, and passes false to the Pather
 * constructor.
 */
package unnamed;

public class FlaggedLayer extends Pather {

	public int extraFlags;

	public FlaggedLayer(Effect effect) {
		super(effect, false);
	}
}
