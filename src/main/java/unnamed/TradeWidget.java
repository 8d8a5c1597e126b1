package unnamed;

/**
 * The trade that a message panel's enter and equip buttons act on.
 */
public class TradeWidget {
    private static TradeWidget instance;
    public boolean entered;
    public int equipped;

    public static TradeWidget getInstance() {
        if (instance == null) {
            instance = new TradeWidget();
        }
        return instance;
    }

    public void enter() {
        entered = true;
    }

    public void equip() {
        ++equipped;
    }
}
