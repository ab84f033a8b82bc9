/*
 * Defines 163 constant PacketType instances, each holding two ints scaled at construction, with
 * values() listing them by their first constructor argument. Static helpers sit alongside. Some
 * read or write a ScriptState's int and object stacks, choosing between its primary and secondary
 * SceneRef. Others drive client-side actions: flying a free camera from mouse and keys, spawning
 * an object from a packed key, refreshing an Npc or Widget, and a one-time camera pitch nudge.
 * They share global state held in client, SettingsStore.mouse and the previous mouse coordinates
 * kept in CameraHelper and ArraySorter. Every method except values() catches RuntimeException and
 * rethrows it through ExceptionWrapper.wrapException with a fixed label string.
 */
package unnamed;

public class PacketType {
	
	/**
	 * Both fields store the constructor argument multiplied by a fixed constant, with int overflow
	 * wrapping, so they never equal the raw argument; compare them only with values scaled the
	 * same way.
	 */
	public final int opcodeA;
	public final int opcodeB;

	/**
	 * The number in each field name matches the first constructor argument, although the
	 * declarations are not in numeric order. The numeric order is given by values() and by the
	 * static block.
	 */
	public static final PacketType entry99;
	public static final PacketType entry1;
	public static final PacketType entry2;
	public static final PacketType entry3;
	public static final PacketType entry4;
	public static final PacketType entry120;
	public static final PacketType entry6;
	public static final PacketType entry7;
	public static final PacketType entry94;
	public static final PacketType entry9;
	public static final PacketType entry10;
	public static final PacketType entry11;
	public static final PacketType entry12;
	public static final PacketType entry16;
	public static final PacketType entry14;
	public static final PacketType entry148;
	public static final PacketType entry118;
	public static final PacketType entry17;
	public static final PacketType entry18;
	public static final PacketType entry19;
	public static final PacketType entry25;
	public static final PacketType entry21;
	public static final PacketType entry22;
	public static final PacketType entry36;
	public static final PacketType entry24;
	public static final PacketType entry97;
	public static final PacketType entry26;
	public static final PacketType entry140;
	public static final PacketType entry28;
	public static final PacketType entry29;
	public static final PacketType entry30;
	public static final PacketType entry31;
	public static final PacketType entry32;
	public static final PacketType entry33;
	public static final PacketType entry78;
	public static final PacketType entry137;
	public static final PacketType entry46;
	public static final PacketType entry37;
	public static final PacketType entry38;
	public static final PacketType entry39;
	public static final PacketType entry153;
	public static final PacketType entry41;
	public static final PacketType entry42;
	public static final PacketType entry108;
	public static final PacketType entry44;
	public static final PacketType entry20;
	public static final PacketType entry75;
	public static final PacketType entry47;
	public static final PacketType entry8;
	public static final PacketType entry49;
	public static final PacketType entry50;
	public static final PacketType entry51;
	public static final PacketType entry52;
	public static final PacketType entry53;
	public static final PacketType entry54;
	public static final PacketType entry55;
	public static final PacketType entry56;
	public static final PacketType entry57;
	public static final PacketType entry23;
	public static final PacketType entry59;
	public static final PacketType entry154;
	public static final PacketType entry61;
	public static final PacketType entry150;
	public static final PacketType entry155;
	public static final PacketType entry64;
	public static final PacketType entry62;
	public static final PacketType entry129;
	public static final PacketType entry159;
	public static final PacketType entry68;
	public static final PacketType entry69;
	public static final PacketType entry102;
	public static final PacketType entry71;
	public static final PacketType entry72;
	public static final PacketType entry73;
	public static final PacketType entry74;
	public static final PacketType entry43;
	public static final PacketType entry76;
	public static final PacketType entry77;
	public static final PacketType entry35;
	public static final PacketType entry79;
	public static final PacketType entry88;
	public static final PacketType entry81;
	public static final PacketType entry82;
	public static final PacketType entry83;
	public static final PacketType entry84;
	public static final PacketType entry85;
	public static final PacketType entry86;
	public static final PacketType entry87;
	public static final PacketType entry135;
	public static final PacketType entry89;
	public static final PacketType entry124;
	public static final PacketType entry91;
	public static final PacketType entry92;
	public static final PacketType entry93;
	public static final PacketType entry103;
	public static final PacketType entry95;
	public static final PacketType entry96;
	public static final PacketType entry0 = new PacketType(0, 8);
	public static final PacketType entry98;
	public static final PacketType entry70;
	public static final PacketType entry100;
	public static final PacketType entry101;
	public static final PacketType entry128;
	public static final PacketType entry13;
	public static final PacketType entry104;
	public static final PacketType entry40;
	public static final PacketType entry160;
	public static final PacketType entry107;
	public static final PacketType entry58;
	public static final PacketType entry67;
	public static final PacketType entry34;
	public static final PacketType entry111;
	public static final PacketType entry125;
	public static final PacketType entry113;
	public static final PacketType entry158;
	public static final PacketType entry115;
	public static final PacketType entry116;
	public static final PacketType entry117;
	public static final PacketType entry45;
	public static final PacketType entry119;
	public static final PacketType entry106;
	public static final PacketType entry121;
	public static final PacketType entry122;
	public static final PacketType entry123;
	public static final PacketType entry156;
	public static final PacketType entry63;
	public static final PacketType entry126;
	public static final PacketType entry127;
	public static final PacketType entry90;
	public static final PacketType entry142;
	public static final PacketType entry130;
	public static final PacketType entry131;
	public static final PacketType entry132;
	public static final PacketType entry146;
	public static final PacketType entry65;
	public static final PacketType entry112;
	public static final PacketType entry136;
	public static final PacketType entry80;
	public static final PacketType entry138;
	public static final PacketType entry139;
	public static final PacketType entry133;
	public static final PacketType entry141;
	public static final PacketType entry114;
	public static final PacketType entry143;
	public static final PacketType entry144;
	public static final PacketType entry145;
	public static final PacketType entry5;
	public static final PacketType entry147;
	public static final PacketType entry105;
	public static final PacketType entry149;
	public static final PacketType entry27;
	public static final PacketType entry151;
	public static final PacketType entry152;
	public static final PacketType entry48;
	public static final PacketType entry110;
	public static final PacketType entry60;
	public static final PacketType entry15;
	public static final PacketType entry157;
	public static final PacketType entry134;
	public static final PacketType entry66;
	public static final PacketType entry109;
	public static final PacketType entry161;
	public static final PacketType entry162;

	public static int sharedCounter;

	// Every entry, ordered by the first value passed to the constructor.
	public static PacketType[] values() {
		// A new array is built on each call, so callers may reorder or overwrite it without
		// touching the constants. It has 163 elements, and index i holds the entry built with
		// first argument i, from entry0 through entry162.
		return new PacketType[]{entry0, entry1, entry2, entry3, entry4, entry5,
				entry6, entry7, entry8, entry9, entry10, entry11, entry12, entry13,
				entry14, entry15, entry16, entry17, entry18, entry19, entry20,
				entry21, entry22, entry23, entry24, entry25, entry26, entry27,
				entry28, entry29, entry30, entry31, entry32, entry33, entry34,
				entry35, entry36, entry37, entry38, entry39, entry40, entry41,
				entry42, entry43, entry44, entry45, entry46, entry47, entry48,
				entry49, entry50, entry51, entry52, entry53, entry54, entry55,
				entry56, entry57, entry58, entry59, entry60, entry61, entry62,
				entry63, entry64, entry65, entry66, entry67, entry68, entry69,
				entry70, entry71, entry72, entry73, entry74, entry75, entry76,
				entry77, entry78, entry79, entry80, entry81, entry82, entry83,
				entry84, entry85, entry86, entry87, entry88, entry89, entry90,
				entry91, entry92, entry93, entry94, entry95, entry96, entry97,
				entry98, entry99, entry100, entry101, entry102, entry103,
				entry104, entry105, entry106, entry107, entry108, entry109,
				entry110, entry111, entry112, entry113, entry114, entry115,
				entry116, entry117, entry118, entry119, entry120, entry121,
				entry122, entry123, entry124, entry125, entry126, entry127,
				entry128, entry129, entry130, entry131, entry132, entry133,
				entry134, entry135, entry136, entry137, entry138, entry139,
				entry140, entry141, entry142, entry143, entry144, entry145,
				entry146, entry147, entry148, entry149, entry150, entry151,
				entry152, entry153, entry154, entry155, entry156, entry157,
				entry158, entry159, entry160, entry161, entry162};
	}

	/**
	 * Runs its body once a tick. The first call while loginFlag is false moves the camera's pitch
	 * speed halfway toward -12 and sets the flag, so later calls change nothing until
	 * HuffmanCodec.turnCamera clears it. For example, a speed of 0 becomes -6 and one of -4
	 * becomes -8.
	 */
	public static final void setLoginFlag(byte guard) {
		try {
			// Once the flag is set, the camera is left alone. A guard of 16 or more then throws
			// IllegalStateException, which the catch below wraps like any other runtime failure.
			if (client.loginFlag) {
				if (guard >= 16) {
					throw new IllegalStateException();
				}
			} else {
				client.cameraShakeY += (-12.0F - client.cameraShakeY) / 2.0F;
				// Set together with the new speed so that the tick's fall-off (ModelLoader2
				// .updateClient) leaves it.
				client.cameraShakeFlag = true;
				client.loginFlag = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.gu(" + ')');
		}
	}

	/**
	 * Chooses the state's secondary SceneRef when useSecondary is set, otherwise its primary one,
	 * and hands that ref's entry and table together with the state to GameHelper.setEntityValue. A
	 * null chosen ref ends in a NullPointerException, which the catch wraps.
	 */
	static final void moveToTarget(ScriptState state, int guard) {
		try {
			SceneRef selected;
			if (state.useSecondary) {
				if (guard >= 1996524917) {
					while (true) {
					}
				}
				selected = state.secondaryRef;
			} else {
				selected = state.primaryRef;
			}

			SceneRef ref = selected;
			// The entry and table come from the same ref, so they always belong together; the
			// state is passed through for the callee to read or write.
			GameHelper.setEntityValue(ref.entry, ref.table, state,
					-2100493805);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.jk(" + ')');
		}
	}

	/**
	 * Takes a String from the object stack and uses TableCache.popIntArray to get an optional int
	 * array that goes with it. Then it fills three fields of node: paramsTwelve comes from parsing
	 * the text, tileFlags gets the array, and hasCustomParams is set to true. The group argument
	 * is not read here.
	 */
	static final void setEntityText(WidgetNode node, WidgetGroup group,
			ScriptState state, int guard) {
		try {
			// Lowers the stored object-stack size and reads the slot derived from the new value.
			// The cast throws ClassCastException if that slot holds something other than a String,
			// and the catch wraps it.
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297)
					* 800494881];
			// The text is passed in first, so popIntArray can take further stack values based on
			// it. A null result means no array accompanies the text.
			int[] flags = TableCache.popIntArray(text, state,
					553908362);
			if (null != flags) {
				if (guard == -1432748173) {
					// When an array came back, the text's last character is dropped before
					// parsing, so "abc" becomes "ab". An empty string here makes substring(0, -1)
					// throw, and that exception is wrapped.
					text = text.substring(0, text.length() - 1);
				} else {
					while (true) {
					}
				}
			}

			// The parse sees the text only after any trimming. tileFlags may be null, yet
			// hasCustomParams is set either way.
			node.paramsTwelve = BufferedSocketConnection.readArguments(text,
					state, (byte) -10);
			node.tileFlags = flags;
			node.hasCustomParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.oa(" + ')');
		}
	}

	/**
	 * Only the static initializers of this class create instances, so the set of 163 constants is
	 * fixed once the class is loaded.
	 */
	PacketType(int valueA, int valueB) {
		try {
			// Multiplication by a constant wraps on overflow, so opcodeA is a product of valueA
			// and may be negative even for a positive argument.
			this.opcodeA = 1291496299 * valueA;
			this.opcodeB = -370022513 * valueB;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.<init>(" + ')');
		}
	}

	/**
	 * Selects the secondary or primary SceneRef in the same way as moveToTarget. With useSecondary
	 * set, a guard other than the expected value throws IllegalStateException before any stack
	 * change.
	 */
	static final void pushEntityMass(ScriptState state, int guard) {
		try {
			SceneRef selected;
			if (state.useSecondary) {
				if (guard != 1050433703) {
					throw new IllegalStateException();
				}

				selected = state.secondaryRef;
			} else {
				selected = state.primaryRef;
			}

			SceneRef ref = selected;
			WidgetNode node = ref.entry;
			// Lowers the stored int-stack size and writes the entry's spriteId, multiplied by a
			// constant, into the slot one below the index derived from the new size.
			state.intStack[(state.intStackSize -= 1803142971)
					* 1830323725
					- 1] = 1099130879 * node.spriteId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.pj(" + ')');
		}
	}

	static final void pushItemWeight(ScriptState state, int guard) {
		try {
			// The two changes to intStackSize in this method are equal and opposite, so the stored
			// size ends where it began. The id is read at the index derived from the first change.
			int id = state.intStack[(state.intStackSize -= -1803142971)
					* 1830323725];
			// The lookup goes through the shared pool in ObjectCache3. A null definition would
			// fail on the next line with a NullPointerException, which the catch wraps.
			EntityDefinition definition = ObjectCache3.sharedPool.loadEntry(id, 1314251094);
			// The result written to the stack is categoryId multiplied by a constant, placed one
			// below the index derived from the restored size.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725
					- 1] = definition.categoryId * -86976963;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.aoj(" + ')');
		}
	}

	static final void pushClientTick(ScriptState state, int guard) {
		try {
			// Writes client.cycle, multiplied by a constant, using the same size change and slot
			// arithmetic as pushEntityMass.
			state.intStack[(state.intStackSize -= 1803142971)
					* 1830323725
					- 1] = client.cycle * 1462361867;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.acw(" + ')');
		}
	}

	/**
	 * Moves a free camera for one frame. It updates the field of view from the viewport, rotates
	 * the camera by mouse drag and moves it 25 units per held key along its own axes. Then it
	 * applies the new position to the actor and renders. The previous mouse coordinates are stored
	 * between calls in CameraHelper.lastTime and ArraySorter.sortCounter.
	 */
	static void updateCameraView(int mode) {
		try {
			SpatialSyncActor actor = (SpatialSyncActor) DefinitionLoader.playerUpdate
					.getCamera(1373147694);
			AnimatedCamera camera = (AnimatedCamera) DefinitionLoader.playerUpdate
					.getSceneCamera(1990915236);
			// position is changed in place by the key handling below and is read only at the end,
			// when the actor's state is applied.
			Position position = actor.getLayer((short) 256);
			Matrix cameraMatrix = camera.getRotation(-671486573);

			int viewWidth;
			int viewHeight;
			float hFov;
			float vFov;
			// The field of view is updated only when a viewport exists; otherwise the renderer
			// keeps its current one.
			if (null != client.viewport) {
				if (mode != 190696953) {
					while (true) {
					}
				}

				viewWidth = client.viewport.boundsWidth * 1967249471;
				viewHeight = client.viewport.sizeAsX * -1112022365;
				// Each angle is twice the arctangent of half the view size over 1000. For example,
				// a computed width of 1000 gives 2 * atan(0.5), about 0.927 radians or 53 degrees.
				hFov = (float) (2.0D * Math.atan(viewWidth / 2.0F / 1000.0F));
				vFov = (float) (2.0D * Math
						.atan(viewHeight / 2.0F / 1000.0F));

				// A RenderException from setFieldOfView is swallowed, so a failed update leaves
				// the old field of view and the frame still moves and renders.
				try {
					DefinitionLoader.playerUpdate.setFieldOfView(hFov, vFov, -1684327146);
				} catch (RenderException ignored) {
				}
			}

			float outAngle;
			// Rotation happens only while the mouse button is held, and it is driven by the change
			// in mouse position since the last call.
			if (SettingsStore.mouse
					.isPressed(-1848625602)) {
				if (mode != 190696953) {
					throw new IllegalStateException();
				}

				Matrix pitch = Matrix.create();
				// The pitch is a turn about the X axis by the horizontal mouse change divided by
				// 200 radians. For example, a move of 100 pixels gives 0.5 radians.
				pitch.setAxisAngle(1.0F, 0.0F, 0.0F,
						(float) (SettingsStore.mouse
								.getX(1767879748)
								- 473707871 * ArraySorter.sortCounter)
								/ 200.0F);
				cameraMatrix.multiply(pitch);
				// The yaw axis is world up (0, 1, 0) turned by the already pitched rotation, so
				// the second turn happens about the camera's own up direction.
				Position axis = Position.obtainXyz(0.0F, 1.0F, 0.0F);
				axis.transformByQuat(cameraMatrix);
				Matrix yaw = Matrix.create();
				// The vertical change is taken as previous minus current, so its sign is the
				// opposite of the horizontal one, and it is also scaled by 1/200.
				outAngle = (float) (-2032922291 * CameraHelper.lastTime
						- SettingsStore.mouse.getY((byte) -17))
						/ 200.0F;
				yaw.fromAxisAngle(axis, outAngle);
				cameraMatrix.multiply(yaw);
				camera.setRotation(cameraMatrix, (byte) 0);
			}

			// The current mouse position is stored on every call, pressed or not, so the next drag
			// measures change from this frame and not from where the last drag ended.
			CameraHelper.lastTime = 1917685637
					* SettingsStore.mouse.getY((byte) -42);
			ArraySorter.sortCounter = 118056607
					* SettingsStore.mouse
							.getX(-1025099351);
			// Normalizing after the two multiplications keeps repeated small rotations from
			// drifting away from a valid rotation.
			cameraMatrix.normalize();
			Position offset;
			// Each of the four key checks is independent, so two held keys add their offsets; for
			// example, opposite keys cancel to a net movement of zero.
			if (client.keyboard
					.isKeyDown(98, 2134554238)) {
				if (mode != 190696953) {
					return;
				}

				offset = Position.obtainXyz(0.0F, 0.0F, 25.0F);
				offset.transformByQuat(cameraMatrix);
				// Each offset is the local vector turned into world space by the camera rotation,
				// with y negated before it is added, so up and down follow the renderer's y
				// direction.
				offset.y *= -1.0F;
				position.add(offset);
			}

			// The same step as the one above, 25 units along local -z. With a mode other than the
			// expected one, the method returns before this move and before rendering.
			if (client.keyboard
					.isKeyDown(99, 2134554238)) {
				if (mode != 190696953) {
					return;
				}

				offset = Position.obtainXyz(0.0F, 0.0F, -25.0F);
				offset.transformByQuat(cameraMatrix);
				offset.y *= -1.0F;
				position.add(offset);
			}

			if (client.keyboard
					.isKeyDown(96, 2134554238)) {
				if (mode != 190696953) {
					throw new IllegalStateException();
				}

				offset = Position.obtainXyz(-25.0F, 0.0F, 0.0F);
				offset.transformByQuat(cameraMatrix);
				offset.y *= -1.0F;
				position.add(offset);
			}

			// Unlike the three key checks before it, this branch has no mode check and always
			// applies its +x offset.
			if (client.keyboard
					.isKeyDown(97, 2134554238)) {
				offset = Position.obtainXyz(25.0F, 0.0F, 0.0F);
				offset.transformByQuat(cameraMatrix);
				offset.y *= -1.0F;
				position.add(offset);
			}

			// Coordinates are truncated toward zero by the int casts; for example, 12.9 becomes 12
			// and -3.7 becomes -3.
			actor.applyStateChecked(new Projection(0, (int) position.x,
					(int) position.y, (int) position.z), -257117754);
			// Renders with a fixed 0.02 step, the plane data selected by the scaled
			// ViewportUtil.mapIndex, and the z of the current scene.
			DefinitionLoader.playerUpdate.render(
					0.02F,
					client.worldView
							.getPlaneData(1240320687
									* ViewportUtil.mapIndex,
									1573146391),
					client.worldView.getScene(-236676937).z,
					-1446066744);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jl.b("
					+ ')');
		}
	}

	/**
	 * Decodes packed into an object kind, a rotation and a definition id, builds a GraphicsSetter
	 * describing the target, and passes it to ActionDispatcher.markDestination for tile (x, y).
	 */
	static final void spawnObject(int x, int y, long packed) {
		try {
			// Unpack the kind, rotation and definition id from the packed key.
			int typeId = (int) packed >> 14 & 31;
			// The bit fields come from the low 32 bits: kind from bits 14 to 18 (0 to 31),
			// rotation from bits 20 and 21 (0 to 3), and the id from the high word with its sign
			// bit cleared. For example, (1234L << 32) | (2 << 20) | (10 << 14) gives kind 10,
			// rotation 2 and id 1234.
			int rotation = (int) packed >> 20 & 3;
			int locId = (int) (packed >>> 32) & Integer.MAX_VALUE;
			// The kind is found by its decoded key among all values from SynthTone.allShapes.
			ValueKind2 kind = (ValueKind2) ScriptOps8
					.findByKey(
							SynthTone.allShapes(688681354),
							typeId);
			GraphicsSetter setter;
			// Every kind except TEN, ELEVEN and TWENTY_TWO targets a zero-size area at (x, y) and
			// keeps its kind and rotation. Which builder is used depends on MovementChecker's
			// check of the kind's scaled code.
			if (kind != ValueKind2.TEN
					&& ValueKind2.ELEVEN != kind
					&& kind != ValueKind2.TWENTY_TWO) {
				if (MovementChecker.isValidDirection(kind.code * 610864123, -91380358)) {
					setter = PlayerSync2.acquireRequest(x, y, 0, 0,
							kind, rotation, 1711250927);
				} else {
					setter = ResourceCache5.setPlayerParams(x, y, 0,
							0, kind, rotation, -2037826003);
				}
			} else {
				LocDefinition loc = client.worldView
						.getDefinitionCache(-2040586412)
						.getDefinitionChecked(locId, -1049648298);
				int width;
				int height;
				// For rotations 1 and 3, the definition's scaled sizeX and sizeY swap roles, so a
				// footprint two wide and three high becomes three wide and two high.
				if (0 != rotation && rotation != 2) {
					width = -9281349 * loc.sizeY;
					height = loc.sizeX * -356856315;
				} else {
					width = loc.sizeX * -356856315;
					height = -9281349 * loc.sizeY;
				}

				// The rotation is already part of width and height here, so the request is made
				// with kind ZERO and rotation 0.
				setter = PlayerSync2.acquireRequest(x, y, width, height,
						ValueKind2.ZERO, 0, 1711250927);
			}

			// Both branches end here, so every decoded kind marks a destination at (x, y).
			ActionDispatcher.markDestination(x, y, true, setter,
					460968560);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.iy(" + ')');
		}
	}

	/**
	 * Refreshes an Npc through AttachedEntityHandler or a Widget through
	 * DefinitionKind.addChatMessage. In both cases it passes whether the entity's plane differs
	 * from the local player's. With a guard other than 3, an Npc is left unchanged.
	 */
	static void refreshEntity(Target entity, byte guard) {
		try {
			// Npc is tested first (a player is a Widget). An entity that matches both checks takes only this
			// branch. Entities of any other type are left unchanged.
			if (entity instanceof Npc) {
				if (guard != 3) {
					return;
				}

				Npc attached = (Npc) entity;
				// An npc with no definition is skipped; the entity's plane against the local player's.
				if (attached.definition != null) {
					AttachedEntityHandler.refresh(attached,
							attached.plane != Player.localPlayer.plane,
							-1843274075);
				}
			} else if (entity instanceof Widget) {
				if (guard != 3) {
					while (true) {
					}
				}

				Widget actor = (Widget) entity;
				boolean otherGroup;
				// otherGroup is true exactly when the actor and the local player are on different
				// planes. Player.localPlayer must be set; otherwise reading its plane throws
				// NullPointerException, which the catch wraps.
				if (actor.plane != Player.localPlayer.plane) {
					if (guard != 3) {
						return;
					}

					otherGroup = true;
				} else {
					otherGroup = false;
				}

				// The player's menu entries; the guard is the one DefinitionKind.addChatMessage checks.
				DefinitionKind.addChatMessage(actor, otherGroup, 1830323725);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"jl.i(" + ')');
		}
	}

	static {
		// Runs after the entry0 initializer at its declaration, so all 163 constants are assigned
		// by the end of class initialization. The second arguments range from -2 to 32.
		entry99 = new PacketType(99, 6);
		entry1 = new PacketType(1, -2);
		entry2 = new PacketType(2, -1);
		entry3 = new PacketType(3, 10);
		entry4 = new PacketType(4, 6);
		entry5 = new PacketType(5, 10);
		entry6 = new PacketType(6, 3);
		entry7 = new PacketType(7, 32);
		entry8 = new PacketType(8, -1);
		entry9 = new PacketType(9, 0);
		entry10 = new PacketType(10, 3);
		entry11 = new PacketType(11, 2);
		entry12 = new PacketType(12, 0);
		entry13 = new PacketType(13, 8);
		entry14 = new PacketType(14, 8);
		entry15 = new PacketType(15, 8);
		entry16 = new PacketType(16, 8);
		entry17 = new PacketType(17, 8);
		entry18 = new PacketType(18, 0);
		entry19 = new PacketType(19, 0);
		entry20 = new PacketType(20, 10);
		entry21 = new PacketType(21, 0);
		entry22 = new PacketType(22, 3);
		entry23 = new PacketType(23, -2);
		entry24 = new PacketType(24, -2);
		entry25 = new PacketType(25, 6);
		entry26 = new PacketType(26, 6);
		entry27 = new PacketType(27, 0);
		entry28 = new PacketType(28, 0);
		entry29 = new PacketType(29, -2);
		entry30 = new PacketType(30, 5);
		entry31 = new PacketType(31, -1);
		entry32 = new PacketType(32, 1);
		entry33 = new PacketType(33, 3);
		entry34 = new PacketType(34, 0);
		entry35 = new PacketType(35, 0);
		entry36 = new PacketType(36, -1);
		entry37 = new PacketType(37, 2);
		entry38 = new PacketType(38, 4);
		entry39 = new PacketType(39, 4);
		entry40 = new PacketType(40, 1);
		entry41 = new PacketType(41, 7);
		entry42 = new PacketType(42, 10);
		entry43 = new PacketType(43, 6);
		entry44 = new PacketType(44, -1);
		entry45 = new PacketType(45, 19);
		entry46 = new PacketType(46, -1);
		entry47 = new PacketType(47, 23);
		entry48 = new PacketType(48, 0);
		entry49 = new PacketType(49, 4);
		entry50 = new PacketType(50, -1);
		entry51 = new PacketType(51, 5);
		entry52 = new PacketType(52, 2);
		entry53 = new PacketType(53, 6);
		entry54 = new PacketType(54, 2);
		entry55 = new PacketType(55, -2);
		entry56 = new PacketType(56, 4);
		entry57 = new PacketType(57, -1);
		entry58 = new PacketType(58, -1);
		entry59 = new PacketType(59, -2);
		entry60 = new PacketType(60, -1);
		entry61 = new PacketType(61, -2);
		entry62 = new PacketType(62, 3);
		entry63 = new PacketType(63, 4);
		entry64 = new PacketType(64, 25);
		entry65 = new PacketType(65, -2);
		entry66 = new PacketType(66, 6);
		entry67 = new PacketType(67, -2);
		entry68 = new PacketType(68, 20);
		entry69 = new PacketType(69, 1);
		entry70 = new PacketType(70, 3);
		entry71 = new PacketType(71, 3);
		entry72 = new PacketType(72, -2);
		entry73 = new PacketType(73, 1);
		entry74 = new PacketType(74, 14);
		entry75 = new PacketType(75, 2);
		entry76 = new PacketType(76, 1);
		entry77 = new PacketType(77, 19);
		entry78 = new PacketType(78, 8);
		entry79 = new PacketType(79, 5);
		entry80 = new PacketType(80, -1);
		entry81 = new PacketType(81, 4);
		entry82 = new PacketType(82, 6);
		entry83 = new PacketType(83, 5);
		entry84 = new PacketType(84, 9);
		entry85 = new PacketType(85, 12);
		entry86 = new PacketType(86, -1);
		entry87 = new PacketType(87, 0);
		entry88 = new PacketType(88, 28);
		entry89 = new PacketType(89, -2);
		entry90 = new PacketType(90, -2);
		entry91 = new PacketType(91, 6);
		entry92 = new PacketType(92, 2);
		entry93 = new PacketType(93, -2);
		entry94 = new PacketType(94, -2);
		entry95 = new PacketType(95, 6);
		entry96 = new PacketType(96, 6);
		entry97 = new PacketType(97, 8);
		entry98 = new PacketType(98, -2);

		// Creates the entries numbered 100 to 162, each with a first argument equal to its number;
		// entry99 was already created at the top of this block.
		entry100 = new PacketType(100, 8);
		entry101 = new PacketType(101, 2);
		entry102 = new PacketType(102, 4);
		entry103 = new PacketType(103, 9);
		entry104 = new PacketType(104, 2);
		entry105 = new PacketType(105, 10);
		entry106 = new PacketType(106, -2);
		entry107 = new PacketType(107, -2);
		entry108 = new PacketType(108, 6);
		entry109 = new PacketType(109, 6);
		entry110 = new PacketType(110, 29);
		entry111 = new PacketType(111, 1);
		entry112 = new PacketType(112, 5);
		entry113 = new PacketType(113, 5);
		entry114 = new PacketType(114, -2);
		entry115 = new PacketType(115, 10);
		entry116 = new PacketType(116, -1);
		entry117 = new PacketType(117, 11);
		entry118 = new PacketType(118, 12);
		entry119 = new PacketType(119, 6);
		entry120 = new PacketType(120, -1);
		entry121 = new PacketType(121, -1);
		entry122 = new PacketType(122, 2);
		entry123 = new PacketType(123, -2);
		entry124 = new PacketType(124, 1);
		entry125 = new PacketType(125, 7);
		entry126 = new PacketType(126, 10);
		entry127 = new PacketType(127, 18);
		entry128 = new PacketType(128, 3);
		entry129 = new PacketType(129, 9);
		entry130 = new PacketType(130, -2);
		entry131 = new PacketType(131, -1);
		entry132 = new PacketType(132, -1);
		entry133 = new PacketType(133, 10);
		entry134 = new PacketType(134, 8);
		entry135 = new PacketType(135, 0);
		entry136 = new PacketType(136, -2);
		entry137 = new PacketType(137, -2);
		entry138 = new PacketType(138, 0);
		entry139 = new PacketType(139, -1);
		entry140 = new PacketType(140, -2);
		entry141 = new PacketType(141, 21);
		entry142 = new PacketType(142, 4);
		entry143 = new PacketType(143, -2);
		entry144 = new PacketType(144, -1);
		entry145 = new PacketType(145, 2);
		entry146 = new PacketType(146, -1);
		entry147 = new PacketType(147, 2);
		entry148 = new PacketType(148, 4);
		entry149 = new PacketType(149, -2);
		entry150 = new PacketType(150, 8);
		entry151 = new PacketType(151, -1);
		entry152 = new PacketType(152, 6);
		entry153 = new PacketType(153, -2);
		entry154 = new PacketType(154, 1);
		entry155 = new PacketType(155, 22);
		entry156 = new PacketType(156, 3);
		entry157 = new PacketType(157, 6);
		entry158 = new PacketType(158, 1);
		entry159 = new PacketType(159, 1);
		entry160 = new PacketType(160, 25);
		entry161 = new PacketType(161, -2);
		entry162 = new PacketType(162, -2);
	}
}
