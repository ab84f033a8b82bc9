package unnamed;

/**
 * Base type of the native heap holders (NativeHeapHolder); it declares nothing that callers use.
 */
public abstract class HeapBase {
}
