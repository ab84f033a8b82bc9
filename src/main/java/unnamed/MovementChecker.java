package unnamed;

public class MovementChecker extends GraphicsSetter {
	int depth;
	ValueKind2 source;
	static int mapFlagsX;
	static int mapFlagsY;

	@Override
	public boolean matchB(int var1, int var2, int var3, CollisionMap2 var4) {
		// The second and third arguments go first and the first argument goes third. Size comes
		// from source and depth is passed along.
		return var4.canMoveB(var2, var3, var1, this.flagN * -82233497, this.flagK * 1858274585, this.source.getId(-282236209), this.depth * -662073923, (byte) -7);
	}

	@Override
	public boolean matchN(int var1, int var2, int var3, CollisionMap2 var4, int var5) {
		try {
			return var4.canMoveB(var2, var3, var1, flagN * -82233497, flagK * 1858274585, source.getId(-1708749479), depth * -662073923, (byte) -85);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.n()");
		}
	}

	MovementChecker() {
	}

	@Override
	public boolean matchK(int var1, int var2, int var3, CollisionMap2 var4) {
		return var4.canMoveB(var2, var3, var1, this.flagN * -82233497, this.flagK * 1858274585, this.source.getId(-1395785690), this.depth * -662073923, (byte) -29);
	}

	@Override
	public boolean matchD(int var1, int var2, int var3, CollisionMap2 var4) {
		return var4.canMoveB(var2, var3, var1, this.flagN * -82233497, this.flagK * 1858274585, this.source.getId(117375897), this.depth * -662073923, (byte) -84);
	}

	static final void tickPathing(Target var0, int var1) {
		try {
			PathFinder var2 = var0.movementController;
			// When the current tick differs and the controller has a sequence that needs no frame
			// advance, only the counter and rotation are reset. No movement happens.
			if(908456739 * var0.heightOffset != client.cycle * -865391965) {
				if(var1 <= -1945521061) {
					while(true) {
					}
				}
				if(var2.isActive(1030671681)) {
					if(var1 <= -1945521061) {
						return;
					}
					if(!var2.needsFrameAdvance(1, 1884322969)) {
						var0.actionCounter = 0;
						var0.setRotation(1527584721 * var0.minimapIcon, false, 1988859487);
						return;
					}
					if(var1 <= -1945521061) {
						while(true) {
						}
					}
				}
			}
			// Interpolates between the start and end positions by elapsed ticks.
			int var3 = var0.heightOffset * 908456739 - var0.lastDir * -913898907;
			int var4 = client.cycle * -865391965 - var0.lastDir * -913898907;
			// Each endpoint coordinate is offset by 256 times the view radius.
			int var5 = 256 * var0.getViewRadius(1839149312) + 407630336 * var0.targetDelta;
			int var6 = 256 * var0.getViewRadius(1867053943) + 1134157312 * var0.hpScale;
			int var7 = 256 * var0.getViewRadius(1345698605) + -82074112 * var0.effectId;
			int var8 = 256 * var0.getViewRadius(1387556773) + 1810842112 * var0.moveSpeed;
			Position var9 = var0.getTransform().position;
			// Weight is elapsed over total ticks. For example, 10 total, 4 elapsed and x from 0 to
			// 1000 gives 400. Total zero divides by zero. Height is kept from the current
			// position.
			var0.translateTo(((var3 - var4) * var5 + var4 * var7) / var3, (int)var9.y, (var8 * var4 + (var3 - var4) * var6) / var3);
			var0.actionCounter = 0;
			var0.setRotation(1527584721 * var0.minimapIcon, false, 1988859487);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.gl()");
		}
	}

	public static boolean isValidDirection(int var0, int var1) {
		try {
			// True for codes ZERO through THREE inclusive, or exactly NINE.
			if(var0 >= 610864123 * ValueKind2.ZERO.code) {
				if(var1 == -1836112165) {
					throw new IllegalStateException();
				}
				if(var0 <= ValueKind2.THREE.code * 610864123) {
					return true;
				}
				if(var1 == -1836112165) {
					throw new IllegalStateException();
				}
			}
			if(var0 != ValueKind2.NINE.code * 610864123) {
				return false;
			}
			if(var1 == -1836112165) {
				while(true) {
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.d()");
		}
	}

	public static void playAnimation(int var0, int var1) {
		try {
			// The lookup always uses 5 as its first key.
			NamedNode.lookupOrCreate(5, var0).scheduleSelf((byte) 117);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aeg.x()");
		}
	}
}
