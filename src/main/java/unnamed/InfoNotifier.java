package unnamed;

import java.util.Vector;

/**
 * Shows one line of text at the top of the screen for a few seconds. Its subclasses are the same
 * notice for other kinds of message.
 */
public class InfoNotifier {
    private static final Vector notifiers = new Vector();
    private static InfoNotifier instance;
    public String text;
    public int style;
    public int colour;
    public long shownAt;

    protected InfoNotifier() {
        notifiers.addElement(this);
    }

    public static InfoNotifier instance() {
        if (instance == null) {
            instance = new InfoNotifier();
        }
        return instance;
    }

    public void show(String text, int style, int colour) {
        this.text = text;
        this.style = style;
        this.colour = colour;
        this.shownAt = Clock.now();
    }

    public void show(String text, int colour) {
        show(text, CharLookup.DEFAULT_STYLE, colour);
    }

    /** Paints every notice shown in the last three seconds, one under the other. */
    public static void paintAll(Canvas canvas, int width) {
        int y = 4;
        for (int i = 0; i < notifiers.size(); ++i) {
            InfoNotifier notice = (InfoNotifier) notifiers.elementAt(i);
            if (notice.text != null && Clock.now() - notice.shownAt < 3000L) {
                canvas.fillRect(0, y - 2, width, 16, -1442840576);
                CharLookup.drawString(CharLookup.defaultFont, canvas, notice.text, width / 2, y, 1, notice.colour, -16777216);
                y += 18;
            }
        }
    }
}
