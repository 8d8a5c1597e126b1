/*
 * Playback controls (start, stop, volume and mute) layered over Callback's call.
 */
package unnamed;

public interface Audio extends Callback {
    void start();
    void setVolume(float f);

    @Override
    void call();
    void stop();

    void setMuted(boolean b);
}
