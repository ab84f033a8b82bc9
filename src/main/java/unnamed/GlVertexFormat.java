package unnamed;

/**
 * A vertex format of GlContext: stream i holds the slots of layers[i], packed in slot order.
 * GL keeps no object for it; GlContext points the arrays at each draw (setupArrays).
 */
public class GlVertexFormat extends LayerSet {

	/**
	 * layers[i] becomes stream i, so the array's order is the streams' order.
	 */
	GlVertexFormat(ColorPacker[] layers) {
		super(layers);
	}

	/* Nothing is held on the device to release. */
	public void reset() {
	}

	public void close() {
	}

	public void stop() {
	}
}
