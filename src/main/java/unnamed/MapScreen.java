package unnamed;

/**
 * The map: the context the game runs in once loading is done, with the server it plays on.
 */
public class MapScreen extends Context2 {
    public static Context2 create() {
        return new MapScreen();
    }

    @Override
    public void paint(Canvas canvas) {
        canvas.fillRect(0, 0, width, height, -14647248);
        ServerEntry entry = GameContext.getInstance().selectedEntry;
        String status = entry == null ? "No server" : entry.name + (NetworkManager.getInstance().isConnected() ? " - connected" : " - not connected");
        CharLookup.drawString(CharLookup.defaultFont, canvas, status, 8, height - 20, 0, -1, -16777216);
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void handleEvent(int id, Object data) {
    }

    @Override
    public void handleEventFrom(int id, Object data, Component source) {
    }
}
