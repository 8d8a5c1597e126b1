package unnamed;

/** What a DelegatingController drives. */
public interface Player {
    void start();

    void stop();

    void seek(int position, int flags);

    /** Drops the settings the player holds. */
    void flush();

    void setSettings(Settings settings);

    void release();
}
