package unnamed;

/**
 * A panel screen on a context, of the given mode.
 */
public class BasePanel extends Screen {
    public BasePanel(Context2 context, int mode, String caption) {
        this.context = context;
        this.mode = (byte) mode;
        this.caption = caption == null ? "" : caption;
    }
}
