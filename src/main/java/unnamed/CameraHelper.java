/*
 * Runs a mouse-and-keyboard camera. initRenderer builds a PlayerUpdate on the game canvas, enables
 * it, and sets the camera entity's position and the scene camera's rotation. updateCameraView and
 * updateCameraFromInput run the same steps: they rebuild the field of view from the viewport, turn
 * the camera by mouse drag, move it with four keys and render one frame. The last mouse X and Y
 * are kept in lastTime and ArraySorter.sortCounter, so each update turns by the motion since the
 * previous call. initRenderer must run before either update, because both dereference
 * DefinitionLoader.playerUpdate, which resetRenderer clears.
 */
package unnamed;

public class CameraHelper {

	/**
	 * Set only by initRenderer and cleared by resetRenderer; isInitialized and isReady both return
	 * it.
	 */
	static boolean initialized = false;
	public static boolean enabled;
	
	static boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Always throws Error. The catch handles only RuntimeException, which Error is not, so the
	 * Error passes out unwrapped and no instance is ever made.
	 */
	CameraHelper() throws Throwable {
		try
		{
			throw new Error();
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"q.<init>(" + ')');
		}
	}

	static void initRenderer() {
		// The same PlayerUpdate is stored in both DefinitionLoader.playerUpdate and
		// TimeDevice.canvasWrapper; resetRenderer clears both.
		DefinitionLoader.playerUpdate = TimeDevice.canvasWrapper = new PlayerUpdate(client.gameCanvas);
		DefinitionLoader.playerUpdate.applyActionEntry(ScriptOp2.ENABLED, (byte)10);
		// A RenderException here is swallowed, so setup continues and initialized is still set to
		// true.
		try {
			SpatialSyncActor cameraEntity = (SpatialSyncActor)DefinitionLoader.playerUpdate.applySceneKey(SceneKey.ZERO, false, -2060552828);
			AnimatedCamera sceneCamera = (AnimatedCamera)DefinitionLoader.playerUpdate.applyLightingKey(LightingKey.TYPE_THREE, false, 153150924);
			// Starts the camera entity at the canvas wrapper's current projection and the scene
			// camera at a zero rotation matrix.
			cameraEntity.applyStateChecked(TimeDevice.canvasWrapper.currentProjection(-126554187), -1713039684);
			sceneCamera.setRotation(new Matrix(0.0F, 0.0F, 0.0F), (byte) 0);
		} catch (RenderException e1) {

		}

		// Recording the mouse position now makes the first update's turn delta zero instead of a
		// jump from a stale position.
		lastTime = SettingsStore.mouse.getX((byte) -41) * 1917685637;
		ArraySorter.sortCounter = SettingsStore.mouse.getY(-1595533049) * 118056607;
		initialized = true;
	}
	
	static boolean isReady() {
		return initialized;
	}
	
	static int lastTime;
	/**
	 * Called once per frame after initRenderer: applies input to the camera and renders.
	 */
	static void updateCameraView() {
		SpatialSyncActor cameraEntity = (SpatialSyncActor)DefinitionLoader.playerUpdate.getCamera(1527118224);
		AnimatedCamera sceneCamera = (AnimatedCamera)DefinitionLoader.playerUpdate.getSceneCamera(778807493);
		Position translation = cameraEntity.getLayer((short) 256);
		Matrix rot = sceneCamera.getRotation(-10990416);
		if (null != client.viewport) {
			int canvasWidth = client.viewport.boundsWidth * 1967249471;
			int canvasHeight = client.viewport.sizeAsX * -1112022365;
			float fovRadius = 1000.0F;
			// Each angle is 2·atan(half the size / 1000). A width of 800 gives 2·atan(0.4) ≈ 0.761
			// rad, about 43.6°.
			float hfov = (float)(2.0D * Math.atan((double)((float)canvasWidth / 2.0F / fovRadius)));
			float vfov = (float)(2.0D * Math.atan((double)((float)canvasHeight / 2.0F / fovRadius)));

			// A RenderException is ignored so that movement and rendering still run this frame.
			try {
				DefinitionLoader.playerUpdate.setFieldOfView(hfov, vfov, -1908649255);
			} catch (RenderException renderException) {
				;
			}
		}


		// While the button is held, vertical motion rotates about the X axis and horizontal motion
		// rotates about the rotated up vector, at 200 pixels per radian. For example, moving 100
		// pixels down gives 0.5 rad.
		if(SettingsStore.mouse.isPressed(-1848625602)) {
			Matrix deltaRot = Matrix.create();
			deltaRot.setAxisAngle(1.0F, 0.0F, 0.0F, (float)(SettingsStore.mouse.getY(-1235378412) - ArraySorter.sortCounter * 473707871) / 200.0F);
			rot.multiply(deltaRot);
			// up is transformed after the first rotation, so the second turn is about the camera's
			// own up axis rather than a fixed one.
			Position up = Position.of(0.0F, 1.0F, 0.0F);
			up.transform(rot);
			deltaRot = Matrix.create();
			deltaRot.setVectorAngle(up, (float)(lastTime * -2032922291 - SettingsStore.mouse.getX((byte) 1)) / 200.0F);
			rot.multiply(deltaRot);
			sceneCamera.setRotation(rot, (byte) 0);
		}

		// Stored whether or not the button was held, so the next drag measures from this frame's
		// position.
		lastTime = SettingsStore.mouse.getX((byte) -17) * 1917685637;
		ArraySorter.sortCounter = SettingsStore.mouse.getY(-621410196) * 118056607;
		// The inverted rotation turns each fixed 25-unit step along the camera's axes into the
		// move added to translation.
		rot.invert();
		// Keys 98 and 99 step +25 and -25 along camera Z; 96 and 97 step -25 and +25 along camera
		// X. Keys held together add up, so opposite keys cancel.
		if(client.keyboard.isKeyDown(98, 2134554238)) {
			Position direction = Position.of(0.0F, 0.0F, 25.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		if(client.keyboard.isKeyDown(99, 2134554238)) {
			Position direction = Position.of(0.0F, 0.0F, -25.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		if(client.keyboard.isKeyDown(96, 2134554238)) {
			Position direction = Position.of(-25.0F, 0.0F, 0.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		if(client.keyboard.isKeyDown(97, 2134554238)) {
			Position direction = Position.of(25.0F, 0.0F, 0.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		// The cast to int truncates toward zero, so 12.9 becomes 12 in the projection.
		cameraEntity.applyStateChecked(new Projection(0, (int)translation.x, (int)translation.y, (int)translation.z), 643213126);
		// Renders with a fixed step of 0.02, using the plane data for ViewportUtil.mapIndex and
		// the scene's z.
		DefinitionLoader.playerUpdate.render(0.02F, client.worldView.getPlaneData(ViewportUtil.mapIndex * 1240320687, 1573146391), client.worldView.getScene(-236676937).z, -732336359);
	}
	
	/**
	 * After this, neither update method may run until initRenderer is called again, because both
	 * dereference playerUpdate.
	 */
	static void resetRenderer() {
		DefinitionLoader.playerUpdate = TimeDevice.canvasWrapper = null;
		initialized = false;
	}

	/**
	 * Runs the same steps as updateCameraView; only the constant arguments passed to the calls
	 * differ.
	 */
	static void updateCameraFromInput() {
		SpatialSyncActor cameraEntity = (SpatialSyncActor)DefinitionLoader.playerUpdate.getCamera(-1119205198);
		AnimatedCamera sceneCamera = (AnimatedCamera)DefinitionLoader.playerUpdate.getSceneCamera(221513048);
		Position translation = cameraEntity.getLayer((short) 256);
		Matrix rot = sceneCamera.getRotation(-1379696136);
		if (null != client.viewport) {
			int canvasWidth = client.viewport.boundsWidth * 1967249471;
			int canvasHeight = client.viewport.sizeAsX * -1112022365;
			float fovRadius = 1000.0F;
			float hfov = (float)(2.0D * Math.atan((double)((float)canvasWidth / 2.0F / fovRadius)));
			float vfov = (float)(2.0D * Math.atan((double)((float)canvasHeight / 2.0F / fovRadius)));

			try {
				DefinitionLoader.playerUpdate.setFieldOfView(hfov, vfov, -1781217585);
			} catch (RenderException renderException) {
				;
			}
		}


		if(SettingsStore.mouse.isPressed(-1848625602)) {
			Matrix deltaRot = Matrix.create();
			deltaRot.setAxisAngle(1.0F, 0.0F, 0.0F, (float)(SettingsStore.mouse.getY(-1828583971) - ArraySorter.sortCounter * 473707871) / 200.0F);
			rot.multiply(deltaRot);
			Position up = Position.of(0.0F, 1.0F, 0.0F);
			up.transform(rot);
			deltaRot = Matrix.create();
			deltaRot.setVectorAngle(up, (float)(lastTime * -2032922291 - SettingsStore.mouse.getX((byte) -32)) / 200.0F);
			rot.multiply(deltaRot);
			sceneCamera.setRotation(rot, (byte) 0);
		}

		lastTime = SettingsStore.mouse.getX((byte) -91) * 1917685637;
		ArraySorter.sortCounter = SettingsStore.mouse.getY(784137420) * 118056607;
		rot.invert();
		if(client.keyboard.isKeyDown(98, 2134554238)) {
			Position direction = Position.of(0.0F, 0.0F, 25.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		if(client.keyboard.isKeyDown(99, 2134554238)) {
			Position direction = Position.of(0.0F, 0.0F, -25.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		if(client.keyboard.isKeyDown(96, 2134554238)) {
			Position direction = Position.of(-25.0F, 0.0F, 0.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		if(client.keyboard.isKeyDown(97, 2134554238)) {
			Position direction = Position.of(25.0F, 0.0F, 0.0F);
			direction.transform(rot);
			direction.y *= -1.0F;
			translation.add(direction);
		}

		cameraEntity.applyStateChecked(new Projection(0, (int)translation.x, (int)translation.y, (int)translation.z), -1731896872);
		DefinitionLoader.playerUpdate.render(0.02F, client.worldView.getPlaneData(ViewportUtil.mapIndex * 1240320687, 1573146391), client.worldView.getScene(-236676937).z, 525305910);
	}
	
	public static IndexedCache loader;
	
	/**
	 * Reads an index from intStack and writes client.clientValues at that index. An out-of-range
	 * index throws ArrayIndexOutOfBoundsException, which is rethrown wrapped.
	 */
	static final void pushClientValue(ScriptState state, byte b) {
		try
		{
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.clientValues[index];
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"q.tk(" + ')');
		}
	}
	
	/**
	 * Writes client.seed into intStack without any checks.
	 */
	static final void pushSeed(ScriptState state, byte bool) {
		try
		{
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.seed; // guess: by the name only (Utilities.getSeed exists nowhere)
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"q.afs(" + ')');
		}
	}

	/**
	 * Reads an object index and writes two values: the spawn's X then Y when DisplayUtil.active,
	 * otherwise two zeros.
	 */
	static final void pushSpawnPosition(ScriptState state, int i) {
		try
		{
			int objectID = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if(DisplayUtil.active) {
				if(i != -518695413)
					return;
				// The sorted spawn array is rebuilt on every call. An index past its length throws
				// and is rethrown wrapped.
				ScriptStateHelper[] isos = EffectType.buildSortedSpawns(-1173013953);
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 269700089 * isos[objectID].x;
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = isos[objectID].y * -1191518845;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			}

		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"q.afc(" + ')');
		}
	}

	/**
	 * Puts slot in the high 32 bits and button in the low 32 bits of a long key, then schedules
	 * node 19 for that key. For example, slot 3 and button 5 give 12884901893. A negative button
	 * sign-extends and fills the high half with ones.
	 */
	public static void sendPacket(int button, int slot, int interfaceID) {
		try {
			NamedNode.lookupOrCreate(19, (long) slot << 32 | button).scheduleSelf((byte) 97);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "q.ah(" + ')');
		}
	}
	
}
