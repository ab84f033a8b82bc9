package unnamed;

/**
 * Statics that callers reach on this name: the value noise the terrain heights are smoothed from.
 */
public class Utilities {

	/**
	 * The mode the client runs in, as StateFlags.getBuffer reports it (EffectUtil.current), and the
	 * mode in which ByteDump.setSettingsCookie writes no cookie. guess: the code names no modes and
	 * sets none, so current stays unset and the cookie is always tried (a failure without a page is
	 * swallowed there); which mode lacks the page is unknown.
	 */
	static Utilities current;
	static final Utilities emptyBuffer = new Utilities();

	/**
	 * A pseudo-random value from 0 to 255 for the grid point (x, y), the same for the same point
	 * on every call. ShapeMaskTable.smoothedNoise blends it with its neighbours.
	 */
	static final int sample(int x, int y, byte guard) {
		// Java int arithmetic wraps on overflow, and the hash depends on that wrap, so it is the
		// same on every JVM.
		int n = x + y * 57;
		n = n << 13 ^ n;
		// The mask drops the sign bit, leaving 0 to 2^31 - 1, and the shift by 23 then leaves 0 to
		// 255.
		int hash = n * (n * n * 15731 + 789221) + 1376312589 & 0x7fffffff;
		return hash >> 23;
	}

	/**
	 * The npc's sound for its current movement, as TimeDevice.resolveIndex picks a player's: the
	 * four values come from the definition's opcode 134 in the order the player's are sent.
	 */
	static int sequenceIdOf(Npc npc, int guard) {
		ActionDef definition = npc.definition;
		// Slot B is the fallback when the animation matches none of the eight listed ones.
		int value = definition.recolorSlotB * -875821641;
		ModelDefinition movement = npc.getDefinition(295596560);
		int animationId = npc.movement.getSequenceIdAt(-1086139039);
		// No animation, or guardEnabled set, picks slot A before any animation is compared.
		if (animationId == -1 || npc.movement.guardEnabled) {
			value = definition.recolorSlotA * 542859917;
		} else if (animationId == movement.contrast * -1329800763 || animationId == movement.brightness * -244977839
				|| animationId == movement.translucency * 1868929117 || animationId == movement.fogDepth * -1684829373) {
			value = definition.recolorSlotC * -2011683463;
		} else if (animationId == movement.ambientLight * 1074238263 || animationId == movement.lightScale * 1775531869
				|| animationId == movement.shadowLevel * -884944659 || animationId == movement.specular * -303362705) {
			value = definition.recolorSlotD * -1915000521;
		}
		return value;
	}

	/**
	 * Whether a menu entry's op targets an npc: use on npc (8) and the npc options 9 to 13 and
	 * 1003, which ActionDispatcher looks up in the entity table; ops shifted by 2000 count too.
	 */
	static boolean isCountValid(int op, int guard) {
		// Shifted ops count like their base: 2008 like 8, 3003 like 1003.
		if (op >= 2000) {
			op -= 2000;
		}
		return op >= 8 && op <= 13 || op == 1003;
	}
}
