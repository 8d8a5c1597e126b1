package unnamed;

/**
 * A flag's letters: one input box per letter, whose typed letter LetterKeyHandler turns into the
 * letter's code and text; rendering happens between prepare and release.
 */
public class Flags {
    public static boolean showWarning = true;
    private static Flags instance;
    public boolean debug;
    public boolean rendering;
    private final short[] codes;
    private final KeyEvent[] cells;

    public Flags(int letters) {
        codes = new short[letters];
        cells = new KeyEvent[letters];
        for (int i = 0; i < letters; ++i) {
            cells[i] = new KeyEvent(i * 24, 0, 20, "", null, -11, 0);
            cells[i].maxLength = 1;
            cells[i].listener = new LetterKeyHandler(this, new Cell(i, i * 24, 0, 20, 20, i, cells[i]));
        }
    }

    public static Flags get() {
        if (instance == null) {
            instance = new Flags(3);
        }
        return instance;
    }

    static short[] shortValues(Flags flags) {
        return flags.codes;
    }

    static KeyEvent[] textCells(Flags flags) {
        return flags.cells;
    }

    static void prepare(Flags flags) {
        flags.rendering = true;
    }

    static void release(Flags flags) {
        flags.rendering = false;
    }
}
