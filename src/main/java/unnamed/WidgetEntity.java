package unnamed;

/**
 * The superclass GraphicsInfo names; GraphicsInfo uses no member of it, and nothing else extends
 * it. Statics that callers reach on this name are gaps of their own.
 */
public class WidgetEntity {
}
