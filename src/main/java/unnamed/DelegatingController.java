/*
 * Forwards playback commands to a replaceable Player and skips them while none is bound; bind
 * releases the previous player, then flushes the new one and seeks it to the default position and
 * flags.
 */
package unnamed;

public abstract class DelegatingController implements PlaybackControl {
    protected Player player;

    @Override
    public void start2() {
        // Reading the field once makes the null check and the call use the same reference.
        Player p = player;
        if (p != null) {
            p.start();
        }
    }

    @Override
    public void stop() {
        Player p = player;
        if (p != null) {
            p.stop();
        }
    }

    @Override
    public void seek(int position, int flags) {
        Player p = player;
        if (p != null) {
            p.seek(position, flags);
        }
    }

    @Override
    public void flush() {
        Player p = player;
        if (p != null) {
            // Resets the player's settings to fresh defaults rather than calling its flush.
            p.setSettings(Settings.Defaults.createSettings());
        }
    }


    public void bind(Player p) {
        // The old player is released before being replaced, including when p is null.
        if (player != null) {
            player.release();
        }

        player = p;

        if (p != null) {
            p.flush();
            player.seek(Settings.Defaults.getPosition(),
                    Settings.Defaults.getFlags());
        }
    }

    @Override
    public void release() {
        Player p = player;
        if (p != null) {
            p.release();
        }
    }
}
