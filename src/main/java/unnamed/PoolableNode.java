/*
 * Keeps a static pool of up to 20 PoolableNode objects. Three recycle methods clear owner and push
 * the node only while the pool is under the cap, dropping it otherwise. Two acquire methods pop a
 * pooled node or allocate a new one. Two unrelated static helpers pick a session option from the
 * processor count and test a shared counter.
 */
package unnamed;

public class PoolableNode extends LinkedNode2 {
    static Threads pool = new Threads();
    /**
     * Stored as a product: each push adds 1609415261, each pop subtracts it, and the cap check
     * multiplies by -596186635. It must change only together with pool.push or pool.pop.
     */
    static int poolSize = 0;
    Target owner;
    int offsetX;
    int offsetY;
    int extentA;
    int extentB;

    static void recycleEntry(PoolableNode node) {
        // Only owner is cleared; offsets and extents keep their old values, so an acquired node
        // may still carry data from its last use.
        node.owner = null;
        if (poolSize * -596186635 < 20) {
            pool.push(node, -899937161);
            poolSize += 1609415261;
        }
    }

    static void returnToPool(PoolableNode node) {
        node.owner = null;
        if (poolSize * -596186635 < 20) {
            pool.push(node, -244553934);
            poolSize += 1609415261;
        }
    }

    static PoolableNode obtainEntry() {
        PoolableNode node = (PoolableNode) pool.pop(1738663568);
        if (node != null) {
            // The counter drops only when a pooled node is returned; a freshly allocated node
            // leaves it unchanged.
            poolSize -= 1609415261;
            return node;
        }
        return new PoolableNode();
    }

    static PoolableNode acquireEntry() {
        PoolableNode node = (PoolableNode) pool.pop(1881448660);
        if (node != null) {
            poolSize -= 1609415261;
            return node;
        }
        return new PoolableNode();
    }

    PoolableNode() {
    }

    static void putInPool(PoolableNode node) {
        node.owner = null;
        if (poolSize * -596186635 < 20) {
            pool.push(node, 169807840);
            poolSize += 1609415261;
        }
    }

    static void clearCommand(int guard) {
        try {
            // With more than one processor, option 4 is set on the session manager's tabPanel;
            // otherwise option 2 is set.
            if (-1566390957 * SystemProps.processorCount > 1) {
                if (guard >= -1800931985) {
                    while (true) {}
                }
                ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 4, 789667350);
            } else {
                ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tabPanel, 2, 2136678933);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aca.u(").append(')').toString());
        }
    }

    /**
     * Returns false when GameFlags.current is null, and true only when count times -1635259199
     * equals 1007.
     */
    static boolean isStateValid(int guard) {
        try {
            if (null == GameFlags.current) {
                if (guard != 1254689482) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // Once that product reaches 2000, count is reduced by a fixed step before the
            // comparison.
            if (GameFlags.current.count * -1635259199 >= 2000) {
                if (guard != 1254689482) {
                    throw new IllegalStateException();
                }
                GameFlags.current.count -= 2036034512;
            }
            if (1007 == -1635259199 * GameFlags.current.count) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aca.x(").append(')').toString());
        }
    }
}
