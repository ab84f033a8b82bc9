package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * A Direct3D vertex declaration: stream i holds the slots of layers[i], packed one after another
 * in slot order. Positions, normals and colours take their own usage; every other slot is the next
 * texture coordinate set.
 */
public class D3DVertexDeclaration extends LayerSet {

	final Direct3DRenderContext renderer;
	/** Declaration handle. */
	long d;

	D3DVertexDeclaration(Direct3DRenderContext renderer, ColorPacker[] layers) {
		super(layers);
		this.renderer = renderer;
		int count = 0;
		for (int i = 0; i < layers.length; i++) {
			count += layers[i].size();
		}
		// Six ints for each element: stream, offset, type, method, usage and usage index.
		int[] elements = new int[count * 6];
		int element = 0;
		// Counted across all streams, so texture coordinate sets get 0, 1, 2 in the order they are
		// met.
		int texcoords = 0;
		for (int stream = 0; stream < layers.length; stream++) {
			// Offsets restart at 0 in each stream.
			int offset = 0;
			for (int i = 0; i < layers[stream].size(); i++) {
				SlotType slot = layers[stream].get(i);
				int usage;
				int usageIndex = 0;
				if (slot == SlotType.FIRST) {
					usage = 0;
				} else if (slot == SlotType.SECOND) {
					usage = 3;
				} else if (slot == SlotType.THIRD) {
					usage = 10;
				} else {
					usage = 5;
					usageIndex = texcoords++;
				}
				elements[element++] = stream;
				elements[element++] = offset;
				// Four bytes are a packed colour; n floats are type n - 1.
				elements[element++] = slot.elementType == DataType.BYTE ? 4 : slot.sizeFactor - 1;
				elements[element++] = 0;
				elements[element++] = usage;
				elements[element++] = usageIndex;
				// The next slot starts right after this one, with no padding.
				offset += slot.byteSize;
			}
		}
		d = IDirect3DDevice.CreateVertexDeclaration(renderer.deviceHandle, elements);
		// Registered only after the create; destroy both releases and unregisters.
		renderer.register(this);
	}

	final void destroy() {
		if (d != 0L) {
			IUnknown.Release(d);
			d = 0L;
		}
		renderer.unregister(this);
	}

	public void reset() {
		destroy();
	}

	public void close() {
		destroy();
	}

	public void stop() {
		destroy();
	}
}
