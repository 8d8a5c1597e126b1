/*
 * Paints text at its own origin in the default font and passes bodyColor to the draw call. The
 * constructor places it at x on row 0 and keeps owner and arrow as given.
 */
package unnamed;

/**
 * A line of text beside an arrow.
 */
public class TextField extends Widget {
    public int bodyColor;
    public String text;
    public WidgetContainer owner;
    public int arrow;

    public TextField(int bodyColor, int x, String text, WidgetContainer owner, int arrow) {
        this.bodyColor = bodyColor;
        setPosition(x, 0);
        this.text = text;
        this.owner = owner;
        this.arrow = arrow;
    }

    @Override
    public void paint(Canvas canvas) {
        CharLookup.drawString(CharLookup.defaultFont, canvas, text, 0, 0, 0, bodyColor, -16777216);
    }
}
