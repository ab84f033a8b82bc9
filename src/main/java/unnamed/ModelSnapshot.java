/*
 * Captures one model's id array and two short arrays, either as private copies taken from an
 * ActionDef or as the caller's own arrays under a hashed key. Static helpers set audio channel
 * levels, queue a load request when the model cache lacks a widget's model, and return the cache
 * directory.
 */
package unnamed;

import java.io.File;

/**
 * Holds vertex and colour arrays: either copied from a ActionDef or wrapping caller arrays under a
 * key.
 */
public class ModelSnapshot {

    public int[] modelIds;
    public short[] recolors;
    public short[] retextures;
    /**
     * Set only by the key constructor, as the raw key times a fixed constant; the copying
     * constructor leaves it 0.
     */
    public long hash;
    static WidgetNode cachedWidget;

    /**
     * Copies the arrays, so later changes to type do not reach the snapshot. alternate picks
     * requiredModelIds. A null colour array in type stays null here, while the chosen vertex array must
     * not be null.
     */
    public ModelSnapshot(ActionDef type, boolean alternate) {
        try {
            if(alternate) {
                this.modelIds = new int[type.requiredModelIds.length];
                System.arraycopy(type.requiredModelIds, 0, this.modelIds, 0, this.modelIds.length);
            } else {
                this.modelIds = new int[type.modelIds.length];
                System.arraycopy(type.modelIds, 0, this.modelIds, 0, this.modelIds.length);
            }

            if(type.vertexColorsB != null) {
                this.recolors = new short[type.vertexColorsB.length];
                System.arraycopy(type.vertexColorsB, 0, this.recolors, 0, this.recolors.length);
            }

            if(null != type.vertexHueB) {
                this.retextures = new short[type.vertexHueB.length];
                System.arraycopy(type.vertexHueB, 0, this.retextures, 0, this.retextures.length);
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wo.<init>(" + ')');
        }
    }

    public ModelSnapshot(long rawKey, int[] vertices, short[] faces, short[] textureCoords) {
        try {
            this.hash = rawKey * -5833936674103375675L;
            // Stores the references, not copies, so later writes to the caller's arrays show in
            // this snapshot, and null arrays stay null.
            this.modelIds = vertices;
            this.recolors = faces;
            this.retextures = textureCoords;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wo.<init>(" + ')');
        }
    }

    public static void fillPalette(int index, int value, byte guard) {
        try {
            if(0 != -946127925 * AudioConstants.state) {
                if(guard <= 0) {
                    do {
                    } while(true);
                }

                // A negative index means every channel: slots 0 to 15 each get value, so index -1
                // with value 100 fills all 16. A non-negative index sets one slot; an index past
                // the array's end throws and is rethrown wrapped.
                if(index < 0) {
                    if(guard <= 0) {
                        return;
                    }

                    for(int slot = 0; slot < 16; ++slot) {
                        WindowController.channelLevels[slot] = value;
                    }
                } else {
                    WindowController.channelLevels[index] = value;
                }
            }

            // Runs whatever the state is, and gets the index unchanged, negative ones included.
            AudioConstants.currentScript.setChannelVolume(index, value, (byte) -43);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wo.a(" + ')');
        }
    }

    static void queueSceneObject(RenderContext context, WidgetNode widget, int flags) {
        try {
            ObjectDefCache archive = SceneryDefinition.spriteCache;
            int idx = widget.seqStart * 1463366291;
            int group = widget.seqEnd * -1930796557;
            int file = widget.brightnessLevel * 1879661679;
            // The OR forces the top byte to 0xff: a scaled tint of 0x00123456 becomes 0xff123456.
            int priority = 0xff000000 | widget.tintColor * 898961377;
            int transparency = widget.sortKey * -2063578971;
            ModelBuilder model;
            if(widget.isRandom) {
                if(flags == '\uff00') {
                    return;
                }

                // A random widget uses the local player's model; others pass null.
                model = Player.localPlayer.model;
            } else {
                model = null;
            }

            byte missing = 0;
            // Only a null result from the model cache leads to a queued request; a cached model
            // needs nothing more.
            if(archive.getCachedModelKeyed(context, idx, group, file, priority, transparency, model, -596942084) == null) {
                if(flags == '\uff00') {
                    return;
                }

                missing = 1;
            }

            boolean notCached = missing != 0;
            // Not cached yet: queue a request for it
            if(notCached) {
                // The request carries the same five values and flag as the lookup, recomputed from
                // the widget; it is appended to ArrayUtil.entries and the widget is marked.
                SessionReset evt = new SessionReset(widget.seqStart * 1463366291, widget.seqEnd * -1930796557, widget.brightnessLevel * 1879661679, 0xff000000 | widget.tintColor * 898961377, widget.sortKey * -2063578971, widget.isRandom);
                ArrayUtil.entries.linkLast(evt, (byte) -17);
                ViewRenderer.markSessionSlot(widget, 245034639);
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wo.n(" + ')');
        }
    }

    public static File getCacheDirectory( int flag) {
        try {
            // Returns the shared CacheIndex.cacheDirectory as it currently stands.
            return CacheIndex.cacheDirectory;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wo.o(" + ')');
        }
    }

}
