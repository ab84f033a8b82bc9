/*
 * A polling loop for a WorkerPool. Until stopped is set, it refills each non-null SampleMixer in
 * the first two task slots, sleeps 10 ms and posts an action event. running is true while the loop
 * runs and is cleared in finally however it ends. run and runUpdates share this loop. initArrays
 * sets up an empty Projection pool.
 */
package unnamed;

public class ThreadWorker extends WorkerPool implements Runnable {
    ThreadWorker() {
        super();
    }
    
    @Override
    public void run() {
        try {
            this.running = true;
            try {
                while (!this.stopped) {
                    // Only slots 0 and 1 are refilled and empty slots are skipped; a tasks array
                    // shorter than two ends the loop through the catch below.
                    for (int index = 0; index < 2; ++index) {
                        final SampleMixer mixer = this.tasks[index];
                        if (null != mixer) {
                            mixer.refill();
                        }
                    }
                    // Each pass takes the refill time plus this 10 ms sleep.
                    MiscUtil.sleepFor(10L);
                    WidgetRenderer.postActionEvent(null, -1927612212);
                }
            }
            catch (Exception e) {
                // Any Exception is reported and ends the loop; finally then clears running.
                DefinitionLoader2.reportError(null, e, -2009607952);
                return;
            }
            finally {
                this.running = false;
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xv.run(" + ')');
        }
    }
    
    public void runUpdates() {
        this.running = true;
        try {
            while (!this.stopped) {
                for (int index = 0; index < 2; ++index) {
                    final SampleMixer mixer = this.tasks[index];
                    if (null != mixer) {
                        mixer.refill();
                    }
                }
                MiscUtil.sleepFor(10L);
                WidgetRenderer.postActionEvent(null, -1844497007);
            }
        }
        catch (Exception e) {
            DefinitionLoader2.reportError(null, e, -1870037985);
            return;
        }
        finally {
            this.running = false;
        }
    }
    
    public static void initArrays(final int size, final int unused) {
        try {
            // The new pool holds only nulls and poolCount restarts at 0; a negative size throws
            // NegativeArraySizeException, which is wrapped.
            Projection.poolCapacity = 481667227 * size;
            Projection.pool = new Projection[size];
            Projection.poolCount = 0;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xv.ap(" + ')');
        }
    }
}
