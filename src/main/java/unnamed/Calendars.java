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
		for (int language = 0; language < monthNames.length; language++) {
			monthNames[language] = DateFormatSymbols.getInstance(Language.byOrdinal(language).getLocale()).getShortMonths();
		}
	}
}
