/*
 * Declares a per-track sample provider: int and float buffer getters taking a track id, frequency
 * and further parameters, acceptance checks that also take a CacheMode, DateUtil entry lookups by
 * track id, and reset, flush, count, cursor and notify operations.
 */
package unnamed;

public interface SampleSource {
    /**
     * Of the three accept methods, only acceptSampleAt adds lengthMode to the shared trackId,
     * cacheMode, frequency, swfDataId, fileEntry and inclusive arguments.
     */
    boolean acceptSampleAt(int trackId, CacheMode cacheMode, float frequency, int swfDataId, int fileEntry, boolean inclusive, int lengthMode);

    /**
     * getPrimaryIntBuffer, getSecondaryIntBuffer and getFloatBufferRaw are the buffer getters that
     * take lengthMode; the rest stop at inclusive.
     */
    int[] getPrimaryIntBuffer(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive, int lengthMode);

    boolean acceptSampleFinal(int trackId, CacheMode cacheMode, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    int[] getSecondaryIntBuffer(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive, int lengthMode);

    int getLevelFor(int trackId);

    int[] getIntBufferLeft(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    DateUtil getEntryAt(int trackId);

    boolean acceptSample(int trackId, CacheMode cacheMode, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    DateUtil getEntry(int trackId);

    int[] getScaledIntBuffer(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    DateUtil getPendingEntry(int trackId);

    void reset();

    int[] getIntBufferTop(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    int[] getFilteredIntBuffer(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    DateUtil lookupEntry(int trackId);

    void notifyListeners(int guard);

    int[] getLinearIntBuffer(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    int[] getKeyedIntBuffer(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    int getCount();

    float[] getFloatBufferFront(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    float[] getFloatBufferBack(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    float[] getFloatBufferMid(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    void flush();

    float[] getFloatBufferRaw(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive, int lengthMode);

    int getCursor();

    int[] getIntBufferRight(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    int[] getIntBufferBottom(int trackId, float frequency, int swfDataId, int fileEntry, boolean inclusive);

    /**
     * The one entry lookup that takes an index besides the track id.
     */
    DateUtil getEntryPair(int trackId, int index);
}
