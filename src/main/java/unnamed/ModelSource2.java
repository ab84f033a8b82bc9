package unnamed;

/**
 * Something being loaded: the ScriptHelper kind it belongs to, and how far it has loaded, 0 to
 * 100 (getLoadPercent and its guardless copies A, B and C).
 */
public interface ModelSource2 {

   ScriptHelper getEntry(int index);

   int getLoadPercentA();

   int getLoadPercentB();

   int getLoadPercentC();

   int getLoadPercent(int guard);

   ScriptHelper getFirst();

   ScriptHelper getLast();
}
