/*
 * An Action whose isValid, isClickable, isHoverable and isAllowed share one rule: look up a Turret
 * through parent.findObjectAt, and if one is found, run script SkillType.TYPE_27 with the scaled
 * interfaceId, -1, the parent and the turret, then answer true. With no turret they answer false
 * and run nothing.
 */
package unnamed;

public class TargetHandler extends Action {

	final TileLocator parent;

	@Override
	public boolean isValid() {
		// Each call runs the script again whenever a turret is found, so asking several of these
		// checks in a row runs it once per call.
		Turret target = parent.findObjectAt(705478487);
		if (target != null) {
			PriorityEntryList.runScript(SkillType.TYPE_27, -356065903
					* interfaceId, -1, parent, target, -2102983854);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isClickable() {
		Turret target = parent.findObjectAt(-222946529);
		if (target != null) {
			PriorityEntryList.runScript(SkillType.TYPE_27, -356065903
					* interfaceId, -1, parent, target, -1990925560);
			return true;
		} else {
			return false;
		}
	}

	public TargetHandler(int interfaceId, int type, TileLocator parent) {
		super(interfaceId, type);
		try {
			this.parent = parent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajq.<init>(" + ')');
		}
	}

	@Override
	public boolean isHoverable() {
		Turret target = parent.findObjectAt(1414071411);
		if (target != null) {
			PriorityEntryList.runScript(SkillType.TYPE_27, -356065903
					* interfaceId, -1, parent, target, -2029388363);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isAllowed(int check) {
		try {
			Turret target = parent.findObjectAt(2125085223);
			if (target != null) {
				PriorityEntryList.runScript(SkillType.TYPE_27,
						-356065903 * interfaceId, -1, parent, target, -2089885614);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajq.n(" + ')');
		}
	}
}
