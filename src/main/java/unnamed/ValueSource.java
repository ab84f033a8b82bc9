package unnamed;

/**
 * A constant of one of the client's fixed value sets (login responses, languages, modes...) that
 * carries an int id, so a set can be searched by id (see ScriptOps8.findByKey).
 */
public interface ValueSource
{
	/**
	 * The id a set is searched by, so each constant of one set needs its own id.
	 */
	int getId(int guard);
}
