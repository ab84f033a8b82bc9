/*
 * Adds three methods, each taking one boolean, to the Canvas2 type.
 */
package unnamed;

public interface FlagListener extends Canvas2 {

	void y(boolean muted);

	void z(boolean hidden);

	void ma(boolean locked);
}
