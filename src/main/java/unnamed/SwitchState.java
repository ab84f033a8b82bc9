/*
 * Tracks an active flag and a locked flag, plus a PhaseController handle that is reset on release.
 * The five can* queries all return active && !locked, so a locked state answers false whatever
 * active holds.
 */
package unnamed;

public class SwitchState {
    boolean active;
    boolean locked;
    PhaseController primaryHandle;
    PhaseController secondaryHandle;

    boolean canStart() {
        return active && !locked;
    }

    boolean canStop() {
        return active && !locked;
    }

    /**
     * Resets the primary handle when present, then clears active; the four methods below have the
     * same body.
     */
    void releaseHandle() {
        if (primaryHandle != null) {
            primaryHandle.reset();
        }

        active = false;
    }

    /**
     * Sets only locked; active starts false, and no method here sets it to true.
     */
    SwitchState(boolean initialState) {
        locked = initialState;
    }

    boolean canPlay() {
        return active && !locked;
    }

    boolean canPause() {
        return active && !locked;
    }

    boolean canResume() {
        return active && !locked;
    }

    void clearPrimary() {
        if (primaryHandle != null) {
            primaryHandle.reset();
        }

        active = false;
    }

    void clearSecondary() {
        if (primaryHandle != null) {
            primaryHandle.reset();
        }

        active = false;
    }

    void closeAll() {
        if (primaryHandle != null) {
            primaryHandle.reset();
        }

        active = false;
    }

    void stopAll() {
        if (primaryHandle != null) {
            primaryHandle.reset();
        }

        active = false;
    }
}
