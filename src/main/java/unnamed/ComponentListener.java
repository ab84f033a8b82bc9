/*
 * Names UiEventListener for component use, adding no methods of its own.
 */
package unnamed;

public interface ComponentListener extends UiEventListener {

}
