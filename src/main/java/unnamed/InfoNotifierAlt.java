package unnamed;

/**
 * The notice for a second kind of information.
 */
public class InfoNotifierAlt extends InfoNotifier {
    private static InfoNotifierAlt instance;

    public static InfoNotifierAlt instance() {
        if (instance == null) {
            instance = new InfoNotifierAlt();
        }
        return instance;
    }
}
