package unnamed;

/**
 * Index-based accessors for ScriptHelper entries, along with size queries.
 */
public interface ModelSource2 {

   ScriptHelper getEntry(int index);

   int getWidth();

   int getHeight();

   int getCount();

   int getIndex(int index);

   ScriptHelper getFirst();

   ScriptHelper getLast();
}
