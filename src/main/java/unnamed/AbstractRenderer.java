/*
 * Declares an abstract Node2 subclass that keeps a GlState given to its constructor and one
 * mutable active flag. Subclasses supply the finish, block, release, loop, position, seek, stop
 * and three source-binding operations. The concrete queries return fixed defaults, except four
 * that all report active.
 */
package unnamed;

/**
 * Defaults report one channel and one bus, DataType.UNSIGNED_BYTE for every mode query, and neither
 * skippable nor silent. Subclasses supply the playback operations.
 */
public abstract class AbstractRenderer extends Node2 {
    /**
     * Assigned once by the constructor and never reassigned; subclasses reach the shared GlState
     * through it.
     */
    final GlState host;
    /**
     * Starts false, since no constructor sets it. isActive, isPaused, isEnabled and isMuted all
     * return this one field, so changing it changes all four answers together.
     */
    boolean active;

    boolean canSkip() {
        return false;
    }

    abstract boolean isFinished();

    abstract boolean isBlocked();

    abstract void refresh();

    abstract void applyPosition(int x, int y);

    abstract void bindSource(int index, TextureData source, TextureData target);

    boolean isSilent() {
        return false;
    }

    int getChannelCount() {
        return 1;
    }

    /** Ends pass index, the counterpart of bindSource (setPosition is its twin). */
    abstract void clearEntry(int index);

    abstract boolean isLooping();

    boolean isActive() {
        return active;
    }

    AbstractRenderer(GlState host) {
        this.host = host;
    }

    abstract boolean isReleased();

    DataType getDefaultMode() {
        return DataType.UNSIGNED_BYTE;
    }

    abstract void stop();

    abstract void seekTo(int offset, int length);

    abstract void attachSource(int index, TextureData source, TextureData target);

    DataType getPriority() {
        return DataType.UNSIGNED_BYTE;
    }

    abstract void replaceSource(int index, TextureData source, TextureData target);

    int getBusCount() {
        return 1;
    }

    DataType getStatus() {
        return DataType.UNSIGNED_BYTE;
    }

    DataType getState() {
        return DataType.UNSIGNED_BYTE;
    }

    abstract boolean isComplete();

    abstract void setPosition(int position);

    boolean isPaused() {
        return active;
    }

    boolean isEnabled() {
        return active;
    }

    boolean isMuted() {
        return active;
    }
}
