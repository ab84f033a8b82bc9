/*
 * Declares eight sound operations: play, volume, stop, pause and three boolean status queries.
 */
package unnamed;

public interface Callbacks {
    void playSound(boolean active, int check);

    boolean isSupported(byte check);

    void setVolume(int value);

    void playOnce(boolean active);

    void stop();

    void pause();

    boolean isPlaying();

    boolean isReady();
}
