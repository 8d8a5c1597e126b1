package unnamed;

/**
 * A dialog whose cells come to handleEvent and whose events to onCallback.
 */
public abstract class Screen2 extends Screen {
    /** The dialog style brings the OK button, whose id 100 closes a message dialog. */
    @Override
    public void setStyle(int style, int drawMode) {
        super.setStyle(style, drawMode);
        if (style == Constants.DIALOG_STYLE) {
            addButton(Constants.BUTTON_OK, 100);
        }
    }

    @Override
    public void handleCell(Cell cell, int x, int y) { handleEvent(cell, x, y); }

    public void handleEvent(Cell cell, int x, int y) { }

    @Override
    public void onControlEvent(int id, Object data, Component source) { onCallback(id, data, source); }

    public void onCallback(int id, Object data, Component source) { }
}
