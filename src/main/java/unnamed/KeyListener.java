package unnamed;

/**
 * Told of the keys an edit box receives.
 */
public interface KeyListener {
    void onKeyPressed(KeyEvent event);

    void onKeyTyped(KeyEvent event);
}
