package unnamed;

/**
 * Something being loaded: the ScriptHelper kind it belongs to (getKind and its guardless copies A
 * and B), and how far it has loaded, 0 to 100 (getLoadPercent and its guardless copies A, B and C).
 */
public interface ModelSource2 {

   ScriptHelper getKind(int guard);

   int getLoadPercentA();

   int getLoadPercentB();

   int getLoadPercentC();

   int getLoadPercent(int guard);

   ScriptHelper getKindA();

   ScriptHelper getKindB();
}
