package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.ComponentWriter;

/**
 * The scene view and a box drawn over it, as the stand-in writes them, laid out and walked for the
 * menu: the scene takes the mouse only where the box is not over it, so a click on the chat box
 * makes no walk.
 */
class SceneCoverTest {

	@Test
	void aBoxOverTheSceneViewTakesTheMouseFromIt() {
		ComponentWriter view = new ComponentWriter();
		view.typeCode = 3;
		view.modelsWidth = 1;
		view.renderPriority = 800;
		view.widthStep = 600;
		ComponentWriter box = new ComponentWriter();
		box.typeCode = 3;
		box.footprintZ = 400;
		box.renderPriority = 300;
		box.widthStep = 200;
		WidgetNode[] components = new WidgetNode[2];
		ComponentWriter[] written = {view, box};
		for (int index = 0; index < 2; index++) {
			components[index] = new WidgetNode();
			components[index].entityHashBase = 1199701091 * index;
			components[index].decode(new ByteBuffer2(written[index].encode()), -967841969);
		}
		WidgetGroup group = new WidgetGroup(true, components);
		// Laid out against an 800 by 600 root first, so the menu pass works on placed bounds.
		WidgetLayout.apply(components, -1, 800, 600, false, -1223096767);

		// (100, 100) lies on the scene clear of the box and (100, 500) under it, so only the first
		// gives a hover.
		client.handleMenuAction(group, components, -1, 0, 0, 800, 600, 0, 0, 100, 100);
		assertTrue(client.hasHover);
		client.handleMenuAction(group, components, -1, 0, 0, 800, 600, 0, 0, 100, 500);
		assertFalse(client.hasHover);
	}
}
