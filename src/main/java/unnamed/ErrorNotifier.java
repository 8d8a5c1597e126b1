/*
 * Gives errors their own notice; the first instance() call creates it, which also registers it
 * among the painted notices.
 */
package unnamed;

/**
 * The notice for errors.
 */
public class ErrorNotifier extends InfoNotifier {
    private static ErrorNotifier instance;

    public static ErrorNotifier instance() {
        if (instance == null) {
            instance = new ErrorNotifier();
        }
        return instance;
    }
}
