package unnamed;

import java.util.Vector;

/**
 * A screen or dialog on a context's stack: a frame with a caption, a row of buttons whose cells
 * come back to onAction, and its own children. Its draw, action and event hooks go by several names
 * in the screens that extend it; each here falls through to the next.
 */
public abstract class Screen extends WidgetContainer {
    public Context2 context;
    public String caption = "";
    public int style;
    public int frameStyle;
    public int label;
    public int offset;
    public int header;
    public int drawMode;
    public int fillColor = -14671840;
    public int frameTop;
    public boolean closable = true;
    private final Vector buttons = new Vector();

    /** Adds a button child whose cell carries id; the buttons stand in a row along the bottom. */
    public void addButton(String text, int id) {
        Image button = new Image(0, 0, 0, 0, text, this, id, 0);
        button.setSize(60, 20);
        addChild(button);
        // Buttons that callers took off the children no longer count.
        buttons.retainAll(children);
        buttons.addElement(button);
        int count = buttons.size();
        for (int i = 0; i < count; ++i) {
            ((Image) buttons.elementAt(i)).setPosition(posX + width / 2 - count * 35 + i * 70 + 5, posY + height - 26);
        }
    }

    /** Children stand at screen positions, so they move with the screen. */
    @Override
    public void setPosition(int x, int y) {
        int dx = x - posX;
        int dy = y - posY;
        super.setPosition(x, y);
        for (int i = 0; i < children.size(); ++i) {
            Component child = (Component) children.elementAt(i);
            child.setPosition(child.posX + dx, child.posY + dy);
        }
    }

    public void center() {
        setPosition((GameContext.getInstance().screenWidth - width) / 2, (GameContext.getInstance().screenHeight - height) / 2);
    }

    public void setDialogSize(int width, int height) {
        setSize(width, height);
        center();
    }

    public void setStyle(int style, int drawMode) {
        this.style = style;
        this.drawMode = drawMode;
    }

    /** Takes this screen off its context's stack. */
    public void close() {
        context.handleActionFrom(-7, this, this);
    }

    public int innerHeight() { return height - 48; }

    public int getHeaderHeight() { return 28; }

    public int captionWidth() { return CharLookup.defaultFont.stringWidth(caption); }

    // Hooks: shown when pushed, left when a mode 5 screen is replaced.
    public void onShow() { onEnter(); }

    public void onEnter() { }

    public void onExit() { }

    public void onLeave() { onExit(); }

    @Override
    public void paint(Canvas canvas) { draw(canvas); }

    public void draw(Canvas canvas) {
        drawFrame(canvas, caption, header, width, height, frameStyle, (byte) 2, drawMode);
    }

    @Override
    public void handleCell(Cell cell, int x, int y) { onAction(cell, x, y); }

    public void onAction(Cell cell, int x, int y) { onCommand(cell, x, y); }

    public void onCommand(Cell cell, int x, int y) { }

    @Override
    public Vector getChildren() { return getControls(); }

    /** The screen's own cells; its buttons are children with their own. */
    public Vector getControls() {
        return new Vector();
    }

    // The frame with its caption; the form with x and y takes y as its header.
    public void drawFrame(Canvas canvas, String caption, int header, int width, int height, int style, byte corners, int mode) {
        canvas.fillRect(0, 0, width, height, fillColor);
        canvas.drawRect(0, 0, width, height, -3355444);
        canvas.fillRect(1, 1, width - 2, 26, -12566464);
        CharLookup.drawString(CharLookup.defaultFont, canvas, caption == null ? "" : caption, 8, 8, 0, -1, -16777216);
    }

    public void drawFrame(Canvas canvas, int x, int y, int width, int height, int style, int corners, int mode) {
        drawFrame(canvas, caption, y, width, height, style, (byte) corners, mode);
    }

    /** A rule after the caption, from x to the right edge. */
    public void drawTitle(Canvas canvas, int y, int x) {
        canvas.drawLine(x + 6, y + 8, width - 8, y + 8, -7829368);
    }

    // The event hooks under the names the screens give them; all reach handleEventFrom.
    @Override
    public void handleEvent(int id, Object data) {
        handleEventFrom(id, data, this);
    }

    @Override
    public void handleEventFrom(int id, Object data, Component source) {
        onControlEvent(id, data, source);
    }

    public void onControlEvent(int id, Object data, Component source) {
    }

    @Override
    public void handleAction(int id, Object data) {
        handleEventFrom(id, data, this);
    }

    /** -11 moves the focus here; other negative codes go to the context's stack; any other to this screen's events. */
    @Override
    public void handleActionFrom(int id, Object data, Component source) {
        if (id == -11) {
            focusNext();
        } else if (id < 0 && context != null) {
            context.handleActionFrom(id, data, source);
        } else {
            handleEventFrom(id, data, source);
        }
    }
}
