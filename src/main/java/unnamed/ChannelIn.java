package unnamed;

/**
 * A cube texture as the renderers hand it out: bound to the active unit (bind, activate,
 * select), given back (release, dispose, destroy), or given another sampler filter.
 */
public interface ChannelIn {

	void bind();

	void activate();

	void select();

	/**
	 * release, dispose and destroy each give the texture back, and callers may use any of them.
	 */
	void release();

	void dispose();

	void destroy();

	void setFilter(Singletons filter);

	void applyFilter(Singletons filter);
}
