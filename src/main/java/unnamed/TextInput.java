package unnamed;

/**
 * A dialog that asks for a line of text: a title, an input field and buttons whose ids go with the
 * text to the listener (or the context) before it closes.
 */
public class TextInput extends Screen {
    public String title;
    public int index;
    public Component listener;
    public String hint;
    public ImageBuffer icon;
    public ShortPair titlePos;
    public int margin;
    public int top;
    public int frameColor = -14671840;

    public TextInput(String title, Context2 context, int kind) {
        this.title = title;
        this.context = context;
        this.mode = 2;
        setDialogSize(240, 140);
        addLabel(20, 60, 200, "", kind);
        addButton(Level.okLabel, 0);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        titlePos = ShortPair.of(width / 2 + 10, 44);
    }

    /** Adds an input field at x, y of this dialog. */
    public KeyEvent addLabel(int x, int y, int width, String text, int extra) {
        KeyEvent field = new KeyEvent(posX + x, posY + y, width, text, this, -11, extra);
        addChild(field);
        return field;
    }

    public KeyEvent getInputField() {
        for (int i = children.size() - 1; i >= 0; --i) {
            if (children.elementAt(i) instanceof KeyEvent) {
                return (KeyEvent) children.elementAt(i);
            }
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, margin, top, width, height, frameColor, (byte) 2, frameStyle);
        if (icon != null) {
            canvas.drawRegion(icon, 0, 0, icon.width, icon.height, 0, width / 2, getHeaderHeight() + 25, 3);
        }
        drawContent(canvas, margin + 8, top + getHeaderHeight());
        CharLookup.drawString(CharLookup.defaultFont, canvas, title, titlePos.x - 10, titlePos.y - 16, 1, -1, -16777216);
    }

    public void drawContent(Canvas canvas, int x, int y) {
        if (hint != null) {
            CharLookup.drawString(CharLookup.defaultFont, canvas, hint, x, y + 30, 0, -3355444, -16777216);
        }
    }

    @Override
    public void handleCell(Cell cell, int x, int y) { handleInput(cell, x, y); }

    /** A button hands its id and the field's text to the listener, else the context, and closes. */
    public void handleInput(Cell cell, int x, int y) {
        KeyEvent field = getInputField();
        WidgetContainer target = listener instanceof WidgetContainer ? (WidgetContainer) listener : context;
        close();
        target.handleActionFrom(cell.id, field == null ? "" : field.getText(), this);
    }
}
