/*
 * Pairs an overlay flag with one tile set's locations; isSpecialType is true only for types 11 and
 * 15.
 */
package unnamed;

public class TileSet {

	final boolean overlay;

	/**
	 * Can be the array that MapLoader builds, which getShuffledLocations may return as is.
	 */
	final TileLocation[] locations;

	public static SceneObjectSlot[] pool;

	TileSet(boolean overlay, TileLocation[] locations) {

		try {

			this.overlay = overlay;
			this.locations = locations;

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wf.<init>("
					+ ')');
		}
	}

	static boolean isSpecialType(int type, int limit) {

		try {

			if (type != 15) {

				if (limit <= 1415178827) {

					while (true) {
					}
				}

				if (type != 11) {

					return false;
				}
			}

			return true;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wf.es("
					+ ')');
		}
	}
}
