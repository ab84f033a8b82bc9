/*
 * Declares four ways to hash a String key to a long, one seeded.
 */
package unnamed;

public interface StringHashing {

	long hashKey(String key);

	long hashKeyWithSeed(String key, int seed);

	long hashKeyAlt(String key);

	long hashKeyLegacy(String key);
}
