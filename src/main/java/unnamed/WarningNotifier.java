/*
 * Keeps one WarningNotifier, made on the first call to instance() and returned on every later
 * call.
 */
package unnamed;

/**
 * The notice for warnings.
 */
public class WarningNotifier extends InfoNotifier {
    private static WarningNotifier instance;

    public static WarningNotifier instance() {
        if (instance == null) {
            instance = new WarningNotifier();
        }
        return instance;
    }
}
