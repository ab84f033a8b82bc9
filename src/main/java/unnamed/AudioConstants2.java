/*
 * Holds one constant, implicitly public static final as in any interface: a channel count of 2.
 */
package unnamed;

public interface AudioConstants2 {

	int CHANNEL_COUNT = 2;
}
