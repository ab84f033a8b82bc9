/*
 * Builds a Direct3D render context only when the jaclib check and the shared handle's "jagdx"
 * entry check both pass, and throws RuntimeException otherwise.
 */
package unnamed;

import java.awt.Canvas;

public class ClientCanvasLoader {
	ClientCanvasLoader() throws Throwable {
		throw new Error();
	}

	public static RenderContext createRenderer(Canvas canvas, SampleSource audioPlayer, IndexedCache md5Table, int salt) {
		try {
			if (!AbstractRenderer5.isJaclibAvailable()) {
				throw new RuntimeException("");
			}

			if (TextDefinition.getSharedHandle((short) 26587).checkEntry("jagdx", -127890366)) {
				return Direct3DRenderContext.createDirect3DContext(canvas, audioPlayer, md5Table, salt);
			}

			throw new RuntimeException("");
		} catch (Throwable ex) {
			if (ex instanceof RuntimeException) {
				throw (RuntimeException) ex;
			} else {
				throw new RuntimeException("");
			}
		}
	}
}
