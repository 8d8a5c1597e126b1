package unnamed;

/**
 * A dialog that paints through render and draw, whose cells come to handleEvent and then onAction,
 * and whose events to onMessage.
 */
public class BaseSource extends Screen {
    public boolean framed = true;

    @Override
    public void paint(Canvas canvas) { render(canvas); }

    public void render(Canvas canvas) { draw(canvas); }

    @Override
    public void handleCell(Cell cell, int x, int y) { handleEvent(cell, x, y); }

    public void handleEvent(Cell cell, int x, int y) { onAction(cell, x, y); }

    @Override
    public void onControlEvent(int id, Object data, Component source) { onMessage(id, data, source); }

    public void onMessage(int id, Object data, Component source) { }

    /** An input field at x, y of this dialog. */
    public Hyperlink addInput(int x, int y, int width, String text, WidgetContainer owner, int extra) {
        return addHyperlink(posX + x, posY + y, width, text, owner, extra);
    }
}
