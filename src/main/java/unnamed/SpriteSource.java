/*
 * Extends Texture2 with four getters that each return a Lifecycle2 for an index.
 */
package unnamed;

public interface SpriteSource extends Texture2 {

   Lifecycle2 getFrameAt(int index);

   Lifecycle2 getGlyphAt(int index);

   Lifecycle2 getTextureAt(int index);

   Lifecycle2 getTileAt(int index);
}
