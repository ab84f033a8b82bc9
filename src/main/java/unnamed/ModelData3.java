/*
 * Holds three short arrays and a byte array as package-visible fields, with no behaviour.
 */
package unnamed;

public class ModelData3 {

    short[] xTable;
    byte[] bytes;
    short[] zTable;
    short[] yTable;

    ModelData3() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "it.<init>(" + ')');
        }
    }
}
