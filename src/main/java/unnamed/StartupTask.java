package unnamed;

/**
 * The start-up work behind the loading bar: the settings, the image channels, then the server list
 * and the connection. Each step done moves the bar.
 */
public class StartupTask implements Runnable {
    @Override
    public void run() {
        ConfigStore.getInstance();
        ProgressBar.stepDone();
        ClientMain.reconnect();
        ProgressBar.stepDone();
        try {
            new ServerLoader(ClientMain.getInstance()).run();
        } catch (Exception e) {
            Clock.logError(e);
        }
        ProgressBar.stepDone();
    }
}
