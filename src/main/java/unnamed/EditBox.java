/*
 * A one-line text field, 20 pixels high, that is edited one character at a time through onChar;
 * Enter or newline calls the owner's handleActionFrom with action, passing the box as both
 * remaining arguments. For hit testing it offers a single Cell with id action covering its whole
 * area. It paints a white field whose frame colour shows whether it has focus.
 */
package unnamed;

import java.util.Vector;

/**
 * A line of text the keys edit while it has the focus; Enter fires its action at the owner.
 */
public class EditBox extends Widget {
    public String text;
    /**
     * The cap that onChar enforces; at 1, a new character replaces the old one, so with text "A",
     * typing B gives "B".
     */
    public int maxLength = 100;
    public int alignment;
    public WidgetContainer owner;
    public int action;
    public int extra;

    public EditBox(int x, int y, int width, String text, WidgetContainer owner, int action, int extra) {
        setPosition(x, y);
        setSize(width, 20);
        this.text = text;
        this.owner = owner;
        this.action = action;
        this.extra = extra;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Backspace drops the last character, Enter fires the action; a one-character box takes the latest. */
    @Override
    public void onChar(char c) {
        if (c == '\b') {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
        } else if (c == '\r' || c == '\n') {
            if (owner != null) {
                owner.handleActionFrom(action, this, this);
            }
        } else if (c >= ' ') {
            if (text.length() < maxLength) {
                text += c;
            } else if (maxLength == 1) {
                text = String.valueOf(c);
            }
        }
    }

    @Override
    public Vector getChildren() {
        Vector cells = new Vector();
        cells.addElement(new Cell(action, 0, 0, width, height, 0, this));
        return cells;
    }

    @Override
    public void paint(Canvas canvas) {
        canvas.fillRect(0, 0, width, height, -1);
        canvas.drawRect(0, 0, width, height, focused ? -2560 : -8355712);
        // Alignment 4 centres the text at width / 2; any other value starts it 3 pixels from the
        // left edge.
        int anchor = alignment == 4 ? 1 : 0;
        CharLookup.drawString(CharLookup.defaultFont, canvas, text, anchor == 1 ? width / 2 : 3, (height - CharLookup.defaultFont.height()) / 2, anchor, -16777216, -1);
    }
}
