package unnamed;

import java.util.Vector;

/**
 * A labelled button or picture; eventId is the id of its cell.
 */
public class Image extends Widget {
    public String label;
    public WidgetContainer parent;
    public int eventId;
    public int style;
    public boolean dirty;
    public boolean disabled;
    public boolean hidden;
    public SlotBoard board;

    public Image() {
    }

    public Image(int x, int y, int srcX, int srcY, String label, WidgetContainer parent, int eventId, int style) {
        setPosition(x, y);
        setSize(16, 16);
        this.label = label;
        this.parent = parent;
        this.eventId = eventId;
        this.style = style;
        // A close button without a word shows one, widened to the left to fit it.
        if (style == 52 && label.isEmpty()) {
            this.label = Level.closeLabel;
            int grow = CharLookup.defaultFont.stringWidth(this.label) + 8 - width;
            setPosition(x - grow, y);
            setSize(width + grow, 20);
        }
    }

    /** Its cell, that hands a click to the parent under eventId. */
    @Override
    public Vector getChildren() {
        Vector cells = new Vector();
        if (!hidden && !disabled) {
            cells.addElement(new Cell(eventId, 0, 0, width, height, 0, this));
        }
        return cells;
    }

    @Override
    public void handleCell(Cell cell, int x, int y) {
        if (parent != null) {
            parent.handleCell(cell, x, y);
        }
    }

    public void setVisible(boolean visible) {
        hidden = !visible;
    }

    @Override
    public void paint(Canvas canvas) {
        if (hidden) {
            return;
        }
        canvas.fillRect(0, 0, width, height, disabled ? -10066330 : -12285696);
        canvas.drawRect(0, 0, width, height, -1);
        if (label != null && label.length() > 0) {
            CharLookup.drawString(CharLookup.defaultFont, canvas, label, width / 2, (height - CharLookup.defaultFont.height()) / 2, 1, -1, -16777216);
        }
    }
}
