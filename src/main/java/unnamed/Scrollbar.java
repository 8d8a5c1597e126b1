/*
 * A bordered box that keeps the colours, font, owner and flags it was built with. paint fills it
 * with background and outlines it in color.
 */
package unnamed;

/**
 * A scroll bar; a draggable one keeps the pointer until release.
 */
public class Scrollbar extends Widget {
    public int color;
    public int background;
    public Font font;
    public WidgetContainer owner;
    public int direct;
    public boolean draggable;

    public Scrollbar(int color, int background, int height, int width, Font font, WidgetContainer owner, int direct, boolean draggable) {
        this.color = color;
        this.background = background;
        // The constructor takes height before width, but setSize takes width first.
        setSize(width, height);
        this.font = font;
        this.owner = owner;
        this.direct = direct;
        this.draggable = draggable;
    }

    /**
     * Only drops focus; nothing else changes.
     */
    public void release() {
        focused = false;
    }

    @Override
    public void paint(Canvas canvas) {
        canvas.fillRect(0, 0, width, height, background);
        canvas.drawRect(0, 0, width, height, color);
    }
}
