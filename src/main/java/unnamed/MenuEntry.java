/*
 * Holds a Node2 menu entry owned by an EntityState, with two hit boxes, one for an icon and one
 * for a label. Both hit tests accept a point inside either box, edges included. Every bound is
 * stored scaled and read back through a fixed multiplier. The static resetSlots pushes an expiry
 * step to a long run of shared caches.
 */
package unnamed;

public class MenuEntry extends Node2 {
    EntityState owner;
    /**
     * Bounds are only ever read back through the multipliers in containsPoint and contains.
     * Any new value must be assigned in that same scaled form.
     */
    int iconLeft = 2099044965;
    /**
     * Integer.MIN_VALUE times an odd multiplier stays Integer.MIN_VALUE, so until set, each right
     * and bottom bound reads back as MIN_VALUE. An unset box can then match only a coordinate
     * equal to Integer.MIN_VALUE.
     */
    int iconRight = Integer.MIN_VALUE;
    int iconTop = 1763048927;
    int iconBottom = Integer.MIN_VALUE;
    int labelLeft = 1562484917;
    int labelRight = Integer.MIN_VALUE;
    int labelTop = 679166087;
    int labelBottom = Integer.MIN_VALUE;

    /**
     * Checks the icon box first and falls through to the label box. Each box needs all four
     * inclusive comparisons to hold.
     */
    boolean containsPoint(int x, int y) {
        if(x >= iconLeft * 1260519571 && x <= iconRight * 799629375 && y >= iconTop * 1276248545 && y <= iconBottom * -167567525) {
            return true;
        } else return x >= labelLeft * -1495420317 && x <= labelRight * -374986601 && y >= labelTop * 842431177 && y <= labelBottom * -133537147;
    }

    MenuEntry(EntityState owner) {
        this.owner = owner;
    }

    /**
     * Same inclusive two-box test as containsPoint, reached through nested checks. A point left of
     * the icon box, or one failing its other three checks, goes on to the label test.
     */
    boolean contains(int x, int y, int guard) {
        if(x >= this.iconLeft * 1260519571) {
            if(guard != -2061695350) {
                throw new IllegalStateException();
            }
            if(x <= this.iconRight * 799629375 && y >= this.iconTop * 1276248545 && y <= this.iconBottom * -167567525) {
                return true;
            }
        }
        if(x >= this.labelLeft * -1495420317) {
            if(guard != -2061695350) {
                while(true) {
                }
            }
            return x <= this.labelRight * -374986601 && y >= this.labelTop * 842431177 && y <= this.labelBottom * -133537147;
        }
        return false;
    }

    /**
     * Expires the entries of every listed cache that have gone 5 calls unused (50 for
     * ModelFactory and PoolHolder).
     */
    static final void resetSlots(int guard) {
        IntStringField.sharedSystem.evictEntryFlagged(5, -786894994);
        GeneralUtil.fileStore.expire( 5, 737277306);
        ScriptOps3.fileStore.evictFile( 5, (byte) -60);
        // The definition cache is fetched from client.worldView on each call rather than held in a
        // static field.
        client.worldView.getDefinitionCache(-2040586412).updateCaches(5, 1343689381);
        RegionLoader.sharedCache.releaseEntries( 5, 2099354424);
        SceneryDefinition.spriteCache.setCacheSize( 5, -2051158325);
        SequenceTable.settingsCache.removeEntry( 5, 16777215);
        ModelStore.definitions.expire( 5, -1727491081);
        ArchiveIndex3.sharedCache.removeEntry( 5, 918645543);
        CompressedBlockReader.sharedStream.touch( 5, 1474824303);
        ListNode.cache.setSlot( 5, (byte) 78);
        DataType.cache.setSlot( 5, (short) -14062);
        RegionStore.cache.setSlot( 5, 1491022986);
        ModelLoader2.sharedStream.evictEntry( 5, 1595099996);
        ObjectCache.modelCache.evict( 5, -1514915160);
        ArraySorter.activeWl.removeFromCaches( 5, (byte) -11);
        ObjectCache3.sharedPool.evictFromBoth( 5);
        PathState.cache.setSlot( 5, (byte) 115);
        TileLocator.sharedCache.setSlot( 5, -848055456);
        EntityDefinition.registry.removeFile( 5, 1001798023);
        ResourceHolder.cache.setSlot( 5, 1877967159);
        LoginController.worldList.removeEntry( 5, 2087835246);
        GeneralUtils.worldContext.setSlot( 5, (byte) 8);
        ObjectHolder.objectLoader.evictEntry( 5, -2065689779);
        NodeTable.setSlot( 5, (short) 255);
        // ModelFactory and CacheRegistry.cache are passed 50, and every other call here passes 5.
        ModelFactory.setSlot( 50, 654510519);
        CacheRegistry.cache.setSlot( 50, (byte) 0);
        PermissionCheck.setSlot( 5, -686029104);
        CacheManager2.cache.expireOlder( 5, 2018378061); // guess: the cache this place of the lists holds (Capabilities.queue)
        client.modelCache.expireOlder( 5, 2051475971);
        NameRegistry.imageCache.expireOlder( 5, 2121526589);
        Constants.cache.setSlot( 5, 2049197726);
    }
}
