/*
 * Defines fixed mode constants, each holding an order, a rank and a label. Several identical
 * getters expose the rank, and toString and three getters expose the label. Static helpers run
 * ObjectDefCache.initStatics when LoginController is not busy, map a zoom percentage onto
 * ViewportBounds.zoom, and build a CanvasHost renderer.
 */
package unnamed;

import java.awt.Canvas;

public class ModeKind implements ValueSource {

	/**
	 * Built inline with rank 0, before the static block creates the rest.
	 */
	static final ModeKind MODE_ZERO = new ModeKind(2, 0, "", "");
	static final ModeKind MODE_ONE;
	static final ModeKind MODE_TWO;
	static final ModeKind MODE_THREE;
	static final ModeKind MODE_FOUR;
	static final ModeKind MODE_SIX;
	static final ModeKind MODE_SEVEN;
	static final ModeKind MODE_COMBINED;
	final int order;
	final int rank;
	final String label;

	@Override
	public String toString() {
		try {

			return this.label;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wg.toString("
					+ ')');
		}
	}

	ModeKind(int order, int rank, String name, String label, boolean combined, ModeKind[] members) {
		try {

			this.order = order * 1453591095;
			this.rank = rank * -823162381;
			this.label = label;

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wg.<init>("
					+ ')');
		}
	}

	static {
		// Ranks do not follow the constant names: MODE_SIX has rank 3 and MODE_THREE rank 4, so
		// compare by rank rather than by name.
		MODE_ONE = new ModeKind(0, 1, "", "");
		MODE_TWO = new ModeKind(1, 2, "", "");
		MODE_SIX = new ModeKind(6, 3, "", "");
		MODE_THREE = new ModeKind(3, 4, "", "");
		MODE_FOUR = new ModeKind(4, 5, "", "");
		MODE_SEVEN = new ModeKind(7, 6, "", "");
		// MODE_COMBINED has rank -1, outside the 0 to 6 used by the other seven constants.
		MODE_COMBINED = new ModeKind(5, -1, "", "", true, new ModeKind[] { MODE_ZERO, MODE_ONE, MODE_TWO, MODE_THREE, MODE_SIX });
	}

	/**
	 * Ignores its argument and returns the rank, just as rankValue, rankKey and rankIndex do.
	 */
	@Override
	public int getId(int ignored) {

		try {

			return rank * 1765291835;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wg.k("
					+ ')');
		}
	}

	public int rankValue() {

		return rank * 1765291835;
	}

	public String getName() {

		return this.label;
	}

	public String getDescription() {

		return this.label;
	}

	ModeKind(int order, int rank, String name, String label) {

		try {

			this.order = order * 1453591095;
			this.rank = rank * -823162381;
			this.label = label;

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wg.<init>("
					+ ')');
		}
	}

	public String getLabel() {
		return this.label;
	}

	public int rankKey() {

		return rank * 1765291835;
	}

	public int rankIndex() {

		return rank * 1765291835;
	}

	static final void handleMenuClose(ScriptState state, byte flag) {

		try {

			if (!LoginController.isBusy(1001425772)) {

				if (flag <= 2) {

					while (true) {
					}
				}

				ObjectDefCache.initStatics((byte) -3);
			}

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wg.aix("
					+ ')');
		}
	}

	/**
	 * Maps 37, 50, 75, 100 and 200 percent to zoom 3, 4, 6, 8 and 16, about 8 per 100 percent,
	 * with 37 rounded up from 2.96. Any other value leaves zoom unchanged, but travelY is still
	 * reset when the method runs to its end.
	 */
	public static void setZoomLevel(int zoomPercent, byte flag) {

		try {

			if (37 == zoomPercent) {

				if (flag == -1) {

					return;
				}

				ViewportBounds.zoom = 3.0F;
			} else if (zoomPercent == 50) {

				if (flag == -1) {

					throw new IllegalStateException();
				}

				ViewportBounds.zoom = 4.0F;
			} else if (zoomPercent == 75) {

				if (flag == -1) {

					while (true) {
					}
				}

				ViewportBounds.zoom = 6.0F;
			} else if (zoomPercent == 100) {

				if (flag == -1) {

					return;
				}

				ViewportBounds.zoom = 8.0F;
			} else if (200 == zoomPercent) {

				if (flag == -1) {

					return;
				}

				ViewportBounds.zoom = 16.0F;
			}

			ViewportBounds.travelY = 247250039;
			ViewportBounds.travelY = 247250039;

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wg.cp("
					+ ')');
		}
	}

	/**
	 * scale is not passed on to the CanvasHost (the Java renderer, as ModelCache2.createRenderer
	 * makes it).
	 */
	public static RenderContext createRenderer(Canvas canvas, SampleSource mode, int width, int height, int scale) {

		try {

			return new CanvasHost(canvas, mode, width, height);
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "wg.n("
					+ ')');
		}
	}
}
