package unnamed;

/**
 * The running application: its build mode and variant, the unit templates and the panel that
 * shows short messages.
 */
public class App {
    private static App instance;
    public int mode;
    public int variant;
    public UnitTemplate[] unitTemplates = new UnitTemplate[0];
    public InfoNotifier messagePanel = InfoNotifier.instance();

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }
}
