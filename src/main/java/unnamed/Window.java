/*
 * A widget that fills its own size with bgColor and outlines it with bodyColor; the option count,
 * font and owner are kept in fields.
 */
package unnamed;

/**
 * A framed box of options written in a Font.
 */
public class Window extends Widget {
    public int bodyColor;
    public int bgColor;
    public int optionCount;
    public Font font;
    public WidgetContainer owner;

    public Window(int bodyColor, int bgColor, int width, int height, int optionCount, Font font, WidgetContainer owner, boolean visible) {
        this.bodyColor = bodyColor;
        this.bgColor = bgColor;
        setSize(width, height);
        this.optionCount = optionCount;
        this.font = font;
        this.owner = owner;
    }

    @Override
    public void paint(Canvas canvas) {
        // The fill goes first so the outline is drawn on top of it.
        canvas.fillRect(0, 0, width, height, bgColor);
        canvas.drawRect(0, 0, width, height, bodyColor);
    }
}
