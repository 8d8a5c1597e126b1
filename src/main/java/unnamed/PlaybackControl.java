package unnamed;

/** The controls that a controller passes on to its player. */
public interface PlaybackControl {
    void start2();

    void stop();

    void seek(int position, int flags);

    void flush();

    void release();
}
