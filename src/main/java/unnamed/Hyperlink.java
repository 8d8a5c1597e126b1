package unnamed;

/**
 * An edit box that a dialog adds as its input.
 */
public class Hyperlink extends EditBox {
    public Hyperlink(int x, int y, int width, String text, WidgetContainer owner, int action, int extra) {
        super(x, y, width, text, owner, action, extra);
    }
}
