/*
 * Client controller kept as a lazily created singleton, holding static image channels and per-run
 * connection state. release checks for a screen and sets up the display, resizing it on desktop
 * when the screen size does not match. It then sets the game viewport and gives the network
 * manager its key and a shared packet handler before binding the display. refresh repeats the
 * resize and viewport steps, and reconnect swaps the image channels.
 */
package unnamed;

import java.util.Vector;

public class ClientMain extends DelegatingController {
    private static ClientMain instance;
    /**
     * isDesktop needs this flag as well as the desktop platform type.
     */
    private static boolean active = true;
    public int bufferSize;
    public Display display;
    public static ImageBuffer spareChannel;
    public static ImageBuffer tempChannel;
    public static ImageBuffer backupChannel;
    public static ImageBuffer mainChannel;
    public int offsetX;
    public int offsetY;
    public String host;
    public String serverName;
    public boolean connected;
    public static boolean ready;
    public static boolean stopped;
    public String errorMessage;
    public Vector queue;
    public Object pending;
    public int retryCount;
    /**
     * Copied into NetworkManager's key during release.
     */
    public static String secretKey = "YOUR_NETWORK_KEY";
    public String defaultConfig;

    /**
     * StartupTask runs on a new thread, so the caller does not wait for it.
     */
    public static void startWorker() { new Thread(new StartupTask()).start(); }

    /**
     * Old channels are recycled and dropped before new ones load, so a failed load leaves no
     * channel on a recycled image. An exception is logged.
     */
    public static void reconnect() {
        try {
            if (mainChannel != null)
                mainChannel.recycle();
            mainChannel = null;

            if (backupChannel != null)
                backupChannel.recycle();
            backupChannel = null;

            // If this load throws, mainChannel also stays null, because it was cleared above and
            // the next line never runs.
            backupChannel = Helpers.loadImage("e", null);
            mainChannel = ImageLoader.loadDefault();
        }
        catch (Exception ex) {
            StringUtil.logException(ex);
        }
    }

    public static void shutdown() {
        // The platform exit step runs first because System.exit ends the JVM and nothing after it
        // runs.
        Platform.current.exit();
        System.exit(0);
    }

    public static ClientMain getInstance() {
        // Made on first call; release also sets instance to the object it runs on.
        if (instance == null) {
            instance = new ClientMain();
        }
        return instance;
    }

    public static void resetCounter() { GameContext.counter = 0; }

    public static boolean isDesktop() {
        return Platform.current.getType() == PlatformInfo.PlatformType.Desktop && active;
    }

    @Override
    public void release() {
        if (Platform.current.getDevice().getScreens().count() < 1) {
            // With no screen, throw null raises a NullPointerException and nothing below runs.
            throw null;
        } else {
            PathQueue.start3();
            instance = this;
            display = new Display();

            if (Platform.current.getType() == PlatformInfo.PlatformType.Desktop) {
                short[] size = ByteUtils.getScreenSize();
                // The screen width goes to offsetX and width, and the height goes to offsetY.
                short width = (short) (offsetX = size[0]);
                offsetY = size[1];

                // Re-apply the display size when the stored size differs or is too small
                if (width != display.getWidth() || offsetY != display.height || offsetY <= 240) {
                    // The call's result is discarded, so this step only reads the type.
                    checkPlatform();

                    display.resetSize();
                    display.applySize();
                }
            }

            // Runs after any resize, so the viewport uses the current display size.
            GameContext.getInstance().setViewport(0, display.getWidth(), display.getHeight());

            NetworkManager.getInstance().key = secretKey;

            NetworkManager networkManager = NetworkManager.getInstance();
            // One handler is made lazily and shared through the static field.
            if (PacketHandler.instance == null) {
                PacketHandler.instance = new PacketHandler();
            }
            networkManager.handler = PacketHandler.instance;

            bind(display);
            // The retry count starts at zero each time setup finishes.
            retryCount = 0;
        }
    }
    public void refresh() {
        // Same order as release, resize before the viewport, so the viewport gets the new size.
        display.resetSize();
        display.applySize();
        GameContext.getInstance().setViewport(0, display.getWidth(), display.getHeight());
    }

    public void onPause() { }

    public void onResume() { }

    public Handler createHandler() { return null; }
    public void checkPlatform() {
        Platform.current.getType();
    }

    public ClientMain() {
        errorMessage = null;
        queue = new Vector();
        retryCount = 0;
        // Built-in config text as key = value lines separated by CRLF.
        defaultConfig = "id = L\u00e0ng L\u00e1\r\nLocalHost = 100:localhost:2907:2908";
    }
}
