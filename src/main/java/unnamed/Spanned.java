/*
 * Long-valued start/end span that tests overlap and containment against others.
 */
package unnamed;

public interface Spanned {
    long start();

    long end();

    boolean overlaps(Spanned other);

    boolean contains(Spanned other);
}
