package unnamed;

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

	/** Indexed by language id, then by Calendar.MONTH (0 for January). */
	static final String[][] monthNames = {
		{ "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" },
		{ "Jan", "Feb", "M\u00e4r", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez" },
		{ "jan", "f\u00e9v", "mars", "avr", "mai", "juin", "juil", "ao\u00fbt", "sept", "oct", "nov", "d\u00e9c" },
		{ "jan", "fev", "mar", "abr", "mai", "jun", "jul", "ago", "set", "out", "nov", "dez" },
		{ "jan", "feb", "mrt", "apr", "mei", "jun", "jul", "aug", "sep", "okt", "nov", "dec" },
		{ "ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic" } };
}
