/*
 * An EditBox that tells its listener of every typed character after normal editing. Key-down
 * events go only to the listener and change no text.
 */
package unnamed;

/**
 * An edit box whose keys also go to a KeyListener.
 */
public class KeyEvent extends EditBox {
    public KeyListener listener;

    public KeyEvent(int x, int y, int width, String text, WidgetContainer owner, int action, int extra) {
        super(x, y, width, text, owner, action, extra);
    }

    @Override
    public void onChar(char c) {
        // Edits first, so the listener sees the updated text.
        super.onChar(c);
        if (listener != null) {
            listener.onKeyTyped(this);
        }
    }

    @Override
    public void onKeyDown(int keyCode) {
        if (listener != null) {
            listener.onKeyPressed(this);
        }
    }
}
