/*
 * Node2 node holding one NodeQueue, created empty with each instance.
 */
package unnamed;

public class DataHolder extends Node2 {
    public NodeQueue data = new NodeQueue();

    DataHolder() {
    }
}
