/*
 * Defaults.createSettings fills position and flags from its two getters, which both give 0.
 */
package unnamed;

/** A player's settings: the position and flags it starts from. */
public class Settings {
    public int position;
    public int flags;

    public static class Defaults {
        public static int getPosition() {
            return 0;
        }

        public static int getFlags() {
            return 0;
        }

        /**
         * Each call returns a new object, so callers never share one.
         */
        public static Settings createSettings() {
            Settings settings = new Settings();
            settings.position = getPosition();
            settings.flags = getFlags();
            return settings;
        }
    }
}
