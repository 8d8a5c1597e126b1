package unnamed;

import java.util.Vector;

/**
 * The running game's shared state: the viewport, the current screen context, the server list and
 * the data tables the screens read. One instance, reached as getInstance().
 */
public class GameContext {
    private static GameContext instance;
    public static boolean nativeBuild;
    public static boolean introFinished;
    public static int counter;

    // viewport
    public int width;
    public int height;
    public int screenWidth;
    public int screenHeight;

    // screens
    public Context2 currentScreen;
    public Context2 previousScreen;
    public InfoNotifier messageBox = InfoNotifier.instance();

    // servers
    public Realm[] realms;
    public ServerEntry selectedEntry;
    public ServerEntry specialEntry;
    public String serverAddress;
    public int version;
    // where RetryTask fetches data files: settings, by default the web stand-in on this machine
    public String primaryHost = System.getProperty("unnamed.primaryHost", "http://127.0.0.1:8089");
    public String secondaryHost = System.getProperty("unnamed.secondaryHost", "/files/");

    // data tables
    public Record[] records;
    public Record[] labels;
    public Record[] variants;
    public Entry[] entries;
    public Vector unitTypes = new Vector();
    public Renderer4[] renderers;
    public int tileSize = 32;
    public int turn;
    public Tile2[] tiles;

    public static GameContext getInstance() {
        if (instance == null) {
            instance = new GameContext();
        }
        return instance;
    }

    /** The screen is w x h; the screens get it less the top rows (0: all of it). */
    public void setViewport(int top, int w, int h) {
        screenWidth = width = w;
        screenHeight = h;
        height = h - top;
    }

    /** Makes context the current one; the one it replaces can come back through popScreen. */
    public void setContext(Context2 context) {
        Context2 previous = currentScreen;
        if (previous == context) {
            return;
        }
        previousScreen = previous;
        currentScreen = context;
        if (previous != null) {
            previous.onExit();
        }
        context.onEnter();
    }

    /** Goes back to the context that the current one replaced. */
    public void popScreen() {
        if (previousScreen != null) {
            setContext(previousScreen);
        }
    }

    /** Rebuilds the current screen's cells, so that it shows what changed (the player's next step). */
    public static void refresh() {
        Context2 screen = getInstance().currentScreen;
        if (screen != null) {
            screen.refresh();
        }
    }

    /** Fetches the server list on a ServerLoader thread, which then connects to the chosen server. */
    public void connect() {
        NetworkManager.getInstance().started = true;
        new Thread(new ServerLoader(ClientMain.getInstance())).start();
    }

    /** Connects to entry, which the map then names. */
    public void connect(ServerEntry entry) {
        selectedEntry = entry;
        try {
            NetworkManager.getInstance().connect(entry.host, entry.port);
        } catch (Exception e) {
            NetworkManager.getInstance().close();
            Clock.logError(e);
        }
    }

    /** The version of a data file that is stored (record arr_ver_ and the name), 0 when none. */
    public int getFileVersion(String name) {
        byte[] data = Storage.loadBytes("arr_ver_" + name);
        return data == null ? 0 : java.nio.ByteBuffer.wrap(data).getInt();
    }
}
