/*
 * Plain holder for model data; the empty constructor leaves arrays null and numbers zero.
 */
package unnamed;

public class ModelData {

    short originX;

    short originY;

    byte flags;

    short[] vertexX;

    short[] vertexY;

    short[] vertexZ;

    int[] colors;

    short[] textureIds;

    short[] faceA;

    short[] faceB;

    int[] faceC;

    ModelData() {
    }
}
