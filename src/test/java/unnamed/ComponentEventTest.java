package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import server.ComponentWriter;
import server.ScriptAssembler;

/**
 * An interface component as the stand-in writes it, decoded by the client, laid out on the root
 * interface and clicked: its click hook's script runs with the click's place in the component and
 * the component's id where the hook asks for them. A component's cycle hook runs in a cycle that
 * brings no event.
 */
class ComponentEventTest {

	@Test
	void aClickOnADecodedComponentRunsItsClickScript() {
		ComponentWriter written = new ComponentWriter();
		written.typeCode = 3;
		written.footprintX = 40;
		written.footprintZ = 30;
		written.renderPriority = 100;
		written.widthStep = 20;
		written.hook("primaryHandler", 4711, -2147483647, -2147483646, -2147483645, 7);
		WidgetNode button = new WidgetNode();
		// The id is kept scaled; this stores 3, the id the click script receives.
		button.entityHashBase = 1199701091 * 3;
		button.decode(new ByteBuffer2(written.encode()), -967841969);

		ObjectRegistry.cachedEntries = new WidgetGroup[1];
		ObjectRegistry.cachedEntries[0] = new WidgetGroup(true, new WidgetNode[] {button});
		RateLimitedCurve.pressedKeys = new boolean[] {true};
		client.rootInterface = 0;
		// Both kept scaled: the root is 800 by 600, the size passed to the layout below.
		client.canvasWidth = 800 * 1413416077;
		PriorityEntryList.count = 600 * 2016661101;
		WidgetLayout.apply(ObjectRegistry.cachedEntries[0].children, -1, 800, 600, false, -1223096767);

		// A script that only returns, its four int arguments those of the hook.
		byte[] script = new ScriptAssembler(4, 0, 0).op(ConfigHolder.RETURN).assemble();
		ActionDispatcher.cache = new NodeCache(16);
		ActionDispatcher.cache.insertNodeChecked(ControlState.createReader(script, (byte) 27), 4711);
		// The index before the click; the state the click's script runs in is read back from here.
		int states = Capabilities.poolIndex * -1290378305;

		// The point (55, 42) lies inside the component placed at 40, 30.
		client.uiState.linkLast(new ClickEvent(55, 42, 0, 1, 0L), (byte) 0);
		ComponentEvents.processOutOfGame();

		ScriptState state = (ScriptState) Capabilities.statePool.get(states);
		// 15 and 12 are the click (55, 42) less the 40 and 30 written above; 3 is the component's
		// id and 7 passes unchanged.
		assertArrayEquals(new int[] {15, 12, 3, 7}, state.intLocals);
	}

	@Test
	void theCycleHookRunsInACycleWithoutEvents() {
		ComponentWriter written = new ComponentWriter();
		written.typeCode = 4;
		written.hook("extraB", 4712, 9);
		WidgetNode status = new WidgetNode();
		status.decode(new ByteBuffer2(written.encode()), -967841969);
		ObjectRegistry.cachedEntries = new WidgetGroup[] {new WidgetGroup(true, new WidgetNode[] {status})};
		RateLimitedCurve.pressedKeys = new boolean[] {true};
		client.rootInterface = 0;
		byte[] script = new ScriptAssembler(1, 0, 0).op(ConfigHolder.RETURN).assemble();
		ActionDispatcher.cache = new NodeCache(16);
		ActionDispatcher.cache.insertNodeChecked(ControlState.createReader(script, (byte) 27), 4712);
		int states = Capabilities.poolIndex * -1290378305;

		// No event is queued; the cycle hook runs anyway.
		ComponentEvents.processOutOfGame();

		assertArrayEquals(new int[] {9}, ((ScriptState) Capabilities.statePool.get(states)).intLocals);
	}
}
