/*
 * Plain data holder for two shorts, a byte flag, nine short arrays and two int arrays, all left
 * null or zero.
 */
package unnamed;

public class TableSet {
    short countShort;
    byte flag;
    short countN;
    short[] tableA;
    short[] tableR;
    short[] tableB;
    short[] tableX;
    short[] tableS;
    short[] tableP;
    short[] tableU;
    short[] tableL;
    int[] valuesInt;
    int[] valuesG;
    short[] offsetsA;

    TableSet() {
    }
}
