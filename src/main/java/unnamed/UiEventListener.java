/*
 * Callbacks for focus, pointer, hover, cancel and drag events; drag callbacks receive a Singletons
 * source.
 */
package unnamed;

public interface UiEventListener {

   void onFocusGained();

   void onDragStart(Singletons source);

   void onRelease();

   void onHover();

   void onFocusLost();

   void onPress();

   void onCancel();

   void onDragEnd(Singletons source);
}
