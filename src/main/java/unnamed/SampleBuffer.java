package unnamed;

/**
 * Sample data that playing streams are made from: createView gives a stream over it, and getLength
 * its length in samples.
 */
public abstract class SampleBuffer extends NodeStats {

    SampleBuffer() {
    }

    public abstract Envelope createView(int pitch, int volume, int pan);

    public abstract int getLength();

    public static void playTone(String text, boolean asVoice, int rate, int fill, int dlyTicks) {
        // Any RuntimeException is rethrown wrapped with this method's tag.
        try {
            findItems(text, asVoice, rate, fill, null, false);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aif.lj(" + ')');
        }
    }

    /**
     * Finds the items whose name holds query (any case) and, unless paramId is -1, whose param
     * paramId equals intValue (stringValue when stringParam), the way BuildFlags.searchEntriesByName
     * lists its entries: the ids, sorted by name, go to PacketTracker.searchResults and their
     * count to TimerSource.versionCode; more than 50 matches clear the list. guess: written from
     * its two script ops (OutgoingQueue.scriptLoadTrack, ArchiveIndex3.showMessage) and that
     * neighbour; tradeableOnly keeps only the items canNote marks.
     */
    static void findItems(String query, boolean tradeableOnly, int paramId, int intValue, String stringValue, boolean stringParam) {
        String lowerQuery = query.toLowerCase();
        short[] matchIds = new short[16];
        int matchCount = 0;
        int count = 1214566145 * SceneryDefinition.spriteCache.size;
        for (int id = 0; id < count; id++) {
            ItemDefinition item = SceneryDefinition.spriteCache.getObjectDef(id, -1589947184);
            if (item == null || item.name == null || tradeableOnly && !item.canNote
                    || item.name.toLowerCase().indexOf(lowerQuery) == -1) {
                continue;
            }
            if (paramId != -1) {
                if (stringParam) {
                    if (stringValue == null || !stringValue.equals(item.getStringParam(paramId, null, (byte) 0))) {
                        continue;
                    }
                } else if (item.getParamIntSimple(paramId, intValue - 1, -1064271615) != intValue) {
                    continue;
                }
            }
            if (matchCount >= 50) {
                TimerSource.versionCode = -778879321;
                PacketTracker.searchResults = null;
                return;
            }
            if (matchCount >= matchIds.length) {
                short[] expanded = new short[2 * matchIds.length];
                System.arraycopy(matchIds, 0, expanded, 0, matchCount);
                matchIds = expanded;
            }
            matchIds[matchCount++] = (short) id;
        }
        PacketTracker.searchResults = matchIds;
        FlagHolder.pendingCount = 0;
        TimerSource.versionCode = 778879321 * matchCount;
        String[] matchNames = new String[matchCount];
        for (int i = 0; i < matchCount; i++) {
            matchNames[i] = SceneryDefinition.spriteCache.getObjectDef(matchIds[i] & 0xffff, -1589947184).name;
        }
        ArraySorter.sortStringShorts(matchNames, PacketTracker.searchResults);
    }

    public int width;

    public int height;

    int depth;

    public boolean flag;

}
