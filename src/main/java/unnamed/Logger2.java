package unnamed;

/**
 * The notice for log messages; refreshNeeded asks the screen for a refresh.
 */
public class Logger2 extends InfoNotifier {
    private static Logger2 instance;
    public boolean refreshNeeded;

    public static Logger2 instance() {
        if (instance == null) {
            instance = new Logger2();
        }
        return instance;
    }
}
