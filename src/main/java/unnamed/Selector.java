package unnamed;

/**
 * Counts the selections that list sprites make.
 */
public class Selector {
    private static Selector instance;
    public int selections;

    public static Selector instance() {
        if (instance == null) {
            instance = new Selector();
        }
        return instance;
    }

    public void select() {
        ++selections;
    }
}
