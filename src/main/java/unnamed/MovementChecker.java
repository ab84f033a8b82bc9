/*
 * Movement checks and motion helpers. Each of the four match variants asks the collision map
 * whether a mover of the given size can step at (x, y), using the inherited flagN and flagK, the
 * source's id and depth. Static helpers slide a target between its start and end tiles, test a
 * code against ValueKind2 codes and schedule a node.
 */
package unnamed;

public class MovementChecker extends GraphicsSetter {
	int depth;
	ValueKind2 source;
	static int mapFlagsX;
	static int mapFlagsY;

	/**
	 * The four match variants make the same canMoveB call and differ only in constant arguments. A
	 * null source throws in all four, but only matchN rethrows it tagged.
	 */
	@Override
	public boolean matchB(int size, int x, int y, CollisionMap2 collisionMap) {
		return collisionMap.canMoveB(x, y, size, this.flagN * -82233497, this.flagK * 1858274585, this.source.getId(-282236209), this.depth * -662073923, (byte) -7);
	}

	@Override
	public boolean matchN(int size, int x, int y, CollisionMap2 collisionMap, int guard) {
		try {
			return collisionMap.canMoveB(x, y, size, flagN * -82233497, flagK * 1858274585, source.getId(-1708749479), depth * -662073923, (byte) -85);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.n()");
		}
	}

	MovementChecker() {
	}

	@Override
	public boolean matchK(int size, int x, int y, CollisionMap2 collisionMap) {
		return collisionMap.canMoveB(x, y, size, this.flagN * -82233497, this.flagK * 1858274585, this.source.getId(-1395785690), this.depth * -662073923, (byte) -29);
	}

	@Override
	public boolean matchD(int size, int x, int y, CollisionMap2 collisionMap) {
		return collisionMap.canMoveB(x, y, size, this.flagN * -82233497, this.flagK * 1858274585, this.source.getId(117375897), this.depth * -662073923, (byte) -84);
	}

	static final void tickPathing(Target target, int guard) {
		try {
			PathFinder controller = target.movementController;
			// When the current cycle is not the end cycle and the controller is active without
			// needing a frame advance, only the counter and facing are reset and the target is not
			// moved. Every other case falls through to interpolation.
			if(908456739 * target.moveEndCycle != client.cycle * -865391965) {
				if(guard <= -1945521061) {
					while(true) {
					}
				}
				if(controller.isActive(1030671681)) {
					if(guard <= -1945521061) {
						return;
					}
					if(!controller.needsFrameAdvance(1, 1884322969)) {
						target.actionCounter = 0;
						target.setRotation(1527584721 * target.moveFacing, false, 1988859487);
						return;
					}
					if(guard <= -1945521061) {
						while(true) {
						}
					}
				}
			}
			// Interpolates between the start and end positions by elapsed ticks.
			int duration = target.moveEndCycle * 908456739 - target.moveStartCycle * -913898907;
			int elapsed = client.cycle * -865391965 - target.moveStartCycle * -913898907;
			// Each start and end coordinate adds 256 times getViewRadius to its scaled tile field,
			// while y keeps the transform's current height.
			int startX = 256 * target.getViewRadius(1839149312) + 407630336 * target.moveStartX;
			int startZ = 256 * target.getViewRadius(1867053943) + 1134157312 * target.moveStartY;
			int endX = 256 * target.getViewRadius(1345698605) + -82074112 * target.moveEndX;
			int endZ = 256 * target.getViewRadius(1387556773) + 1810842112 * target.moveEndY;
			Position position = target.getTransform().position;
			target.translateTo(((duration - elapsed) * startX + elapsed * endX) / duration, (int)position.y, (endZ * elapsed + (duration - elapsed) * startZ) / duration);
			target.actionCounter = 0;
			target.setRotation(1527584721 * target.moveFacing, false, 1988859487);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.gl()");
		}
	}

	public static boolean isValidDirection(int code, int guard) {
		// True when code lies between the codes of ZERO and THREE inclusive, or equals the code of
		// NINE; false otherwise.
		try {
			if(code >= 610864123 * ValueKind2.ZERO.code) {
				if(guard == -1836112165) {
					throw new IllegalStateException();
				}
				if(code <= ValueKind2.THREE.code * 610864123) {
					return true;
				}
				if(guard == -1836112165) {
					throw new IllegalStateException();
				}
			}
			if(code != ValueKind2.NINE.code * 610864123) {
				return false;
			}
			if(guard == -1836112165) {
				while(true) {
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.d()");
		}
	}

	public static void playAnimation(int id, int guard) {
		try {
			// The node returned by NamedNode.lookupOrCreate(5, id) schedules itself, and any
			// RuntimeException is rethrown tagged.
			NamedNode.lookupOrCreate(5, id).scheduleSelf((byte) 117);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.x()");
		}
	}
}
