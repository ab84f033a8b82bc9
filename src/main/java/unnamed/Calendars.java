package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The shared calendars the date formatters read after setting their time: one in the local time
 * zone, one in GMT, and the short month names of each language.
 */
public class Calendars {
	/** Local time; SceneObjectGroup.setDate and Clock2.setCalendarTime set it. */
	static Calendar calendar = Calendar.getInstance();

	/** GMT; Clock2.setTime sets it. */
	static Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	/** Indexed by language id, then by Calendar.MONTH (0 for January); the JDK's names for each language's locale. */
	static final String[][] monthNames = new String[6][];

	static {
		// Runs once, when the class loads. The array length of 6 fixes which language ids get
		// names: 0 to 5.
		for (int language = 0; language < monthNames.length; language++) {
			// getShortMonths is the JDK's own array for that locale, so each row follows
			// Calendar.MONTH order.
			monthNames[language] = DateFormatSymbols.getInstance(Language.byOrdinal(language).getLocale()).getShortMonths();
		}
	}

	/**
	 * Launches a projectile between two points of the current plane given in world units, for the
	 * half-tile zone update EffectType reads (BufferMode.ALIGNED): the same walker that its whole
	 * tile update (BufferMode.PACKED) builds, queued on client.actorQueue. The argument order
	 * follows that update: heights, start and end cycles (from now), the 255-means-none byte, the
	 * start distance, the flag and the signed level byte sit where PACKED has them; source and
	 * target are a guess (PACKED passes 0 and its signed target byte there).
	 */
	static void addSpan(int definitionId, int source, int target, int slot, int startHeight, int endHeight, int startX, int startZ,
			int endX, int endZ, int startCycle, int endCycle, int slope, int startDistance, boolean flag, int level, int guard) {
		// The walker's start plane and end plane are both this plane, so the projectile never
		// changes plane.
		int plane = EntityUpdater2.instanceCount * 1504623107;
		Walker walker = new Walker(client.worldView.getScene((byte) -19), definitionId, plane, plane, startX, startZ, startHeight,
				startCycle + client.cycle * -865391965, endCycle + client.cycle * -865391965, slope, startDistance, source, target,
				endHeight, flag, slot, level);
		// The end height counts down from the ground at the end point, so that point's ground
		// height is looked up first.
		int groundHeight = DefinitionKind.getSceneObject(endX, endZ, plane, 495001576);
		walker.moveTo(endX, endZ, groundHeight - endHeight, endCycle + client.cycle * -865391965, 1601808448);
		client.actorQueue.linkLast(new ClientCountOps(walker), (byte) -6);
	}

	/**
	 * The name the interface resets (SceneSetup.resetGameState, StateFlags) call
	 * SoundDescriptor.resetSettings by: it clears the minimap destination flag. guess: the only
	 * uncalled reset of that shape (a byte guard it does not check).
	 */
	static void reset(byte guard) {
		// The guard is passed on unchanged.
		SoundDescriptor.resetSettings(guard);
	}
}
