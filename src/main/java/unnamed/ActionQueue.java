package unnamed;

/** The timed actions of the map, by slot. */
public class ActionQueue {
    private static ActionQueue instance;
    public boolean isEmpty = true;
    public Ticker[] tickers = new Ticker[32];

    public static ActionQueue getInstance() {
        if (instance == null) {
            instance = new ActionQueue();
        }
        return instance;
    }
}
