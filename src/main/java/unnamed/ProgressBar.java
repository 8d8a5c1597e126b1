package unnamed;

/**
 * The loading bar: value climbs towards maximum as the start-up work reports what it has loaded.
 */
public class ProgressBar extends Widget {
    /** The start-up steps there are, and how many of them are done. */
    public static final int STEPS = 3;
    private static volatile int loaded;
    public Context2 context;
    public int maximum = 100;
    public int value;
    public boolean skipRequested;

    public ProgressBar(Context2 context) {
        this.context = context;
    }

    public static void stepDone() {
        ++loaded;
    }

    public int getLoadedCount() {
        return loaded;
    }

    /** One frame: value moves up to the share of the steps done, or to maximum once skipped. */
    @Override
    public void clear() {
        int target = skipRequested ? maximum : Math.min(maximum, loaded * maximum / STEPS);
        if (value < target) {
            value = Math.min(target, value + Math.max(1, maximum / 25));
        }
    }

    public void drawAt(Canvas canvas, int x, int y) {
        canvas.fillRect(x, y, width, height, -16777216);
        canvas.fillRect(x + 2, y + 2, (width - 4) * value / Math.max(1, maximum), height - 4, -16733696);
        canvas.drawRect(x, y, width, height, -1);
    }
}
