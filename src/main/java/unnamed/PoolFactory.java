/*
 * Holds an IndexedCache and a scaled slot count taken from it. It also offers two static helpers:
 * one fills fields of the shared ComponentFactory.baseBuilder and returns it, and the other reuses
 * a pooled Projection or creates a new one.
 */
package unnamed;

public class PoolFactory {

	final IndexedCache archive;
	public int entryCount;
	public static IndexedCache sharedStore;

	public PoolFactory(Status status, Language language, IndexedCache archive) {
		try {
			new ObjectCache3(64);
			this.archive = archive;
			this.entryCount = this.archive.getFileSlots(-1551492579 * BitMode.mode15.id, 343632918) * -176262677;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("wc.<init>(" + ')'));
		}
	}

	/**
	 * Returns the single shared builder, so each call overwrites the values an earlier caller was
	 * given.
	 */
	public static GraphicsSetter acquireConfig(int valueN, int valueK, byte guard) {
		try {
			ComponentFactory.baseBuilder.flagN = valueN * 1835070551;
			ComponentFactory.baseBuilder.flagK = valueK * -1305180375;
			ComponentFactory.baseBuilder.flagD = 868315605;
			ComponentFactory.baseBuilder.flagB = 492626691;
			return ComponentFactory.baseBuilder;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("wc.n(" + ')'));
		}
	}

	public static Projection acquirePooled(int x0, int y0, int x1, int y1, byte guard) {
		try {
			// Holding the pool lock makes the empty check, the count decrement and the reset one
			// step. An empty pool yields a new Projection instead.
			synchronized (Projection.pool) {
				if ((-11542219 * Projection.poolCount) == 0) {
					if (guard == 0) {
						while (true)
							;
					}
					return new Projection(x0, y0, x1, y1);
				}
				Projection.pool[((Projection.poolCount -= 1939482909) * -11542219)].reset(x0, y0, x1, y1, -1305157132);
				return (Projection.pool[-11542219 * Projection.poolCount]);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("wc.n(" + ')'));
		}
	}
}
