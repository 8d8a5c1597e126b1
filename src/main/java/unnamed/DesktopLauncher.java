package unnamed;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * The desktop start: opens the window and does the host's part for ClientMain. Each frame the
 * current context updates and paints its stack; pointer and keys go to it.
 */
public class DesktopLauncher extends ApplicationAdapter {
    private Canvas canvas;

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("unnamed");
        config.setWindowedMode(Display.DEFAULT_WIDTH, Display.DEFAULT_HEIGHT);
        config.disableAudio(true);
        new Lwjgl3Application(new DesktopLauncher(), config);
    }

    /** The top of the current context's stack, that the pointer and keys go to. */
    private static WidgetContainer context() {
        Context2 context = GameContext.getInstance().currentScreen;
        return context == null ? null : context.getCurrent();
    }

    // Window pixels to game coordinates, as the view stretches over the window.
    private static int gameX(int x) {
        return x * GameContext.getInstance().width / Math.max(1, Gdx.graphics.getWidth());
    }

    private static int gameY(int y) {
        return y * GameContext.getInstance().screenHeight / Math.max(1, Gdx.graphics.getHeight());
    }

    @Override
    public void create() {
        CharLookup.load();
        canvas = new Canvas();
        ClientMain.getInstance().release();
        ClientMain.startWorker();
        Context2 start = MapScreen.create();
        start.pushWidget(new IntroScreen(start));
        GameContext.getInstance().setContext(start);
        // A touch's down, drag and up: mousePressed picks the cell under the pointer, mouseMoved
        // drags it and mouseReleased takes it.
        Gdx.input.setInputProcessor(new InputAdapter() {
            public boolean touchDown(int x, int y, int pointer, int button) {
                WidgetContainer c = context();
                if (c != null) {
                    c.mousePressed(gameX(x), gameY(y));
                }
                return c != null;
            }

            public boolean touchDragged(int x, int y, int pointer) {
                WidgetContainer c = context();
                if (c != null) {
                    c.mouseMoved(gameX(x), gameY(y));
                }
                return c != null;
            }

            public boolean touchUp(int x, int y, int pointer, int button) {
                WidgetContainer c = context();
                if (c != null) {
                    c.mouseReleased(gameX(x), gameY(y));
                }
                return c != null;
            }

            public boolean keyTyped(char ch) {
                WidgetContainer c = context();
                return c != null && c.sendCharToEditor(ch);
            }

            public boolean keyDown(int keycode) {
                WidgetContainer c = context();
                return c != null && c.sendKeyDown(keycode);
            }

            public boolean keyUp(int keycode) {
                WidgetContainer c = context();
                return c != null && c.sendKeyUp(keycode);
            }
        });
    }

    @Override
    public void render() {
        Registry.disposePending();
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Context2 c = GameContext.getInstance().currentScreen;
        if (c != null) {
            c.updateFrame();
            canvas.begin(GameContext.getInstance().width, GameContext.getInstance().screenHeight);
            try {
                c.paintAll(canvas);
            } finally {
                canvas.end();
            }
        }
    }

    /** A new window size is kept as the display's and becomes the viewport and the current context's size. */
    @Override
    public void resize(int width, int height) {
        Display display = ClientMain.getInstance().display;
        if (display != null && width > 0 && height > 0 && (width != display.width || height != display.height)) {
            display.width = width;
            display.height = height;
            display.applySize();
            ClientMain.getInstance().refresh();
            Context2 c = GameContext.getInstance().currentScreen;
            if (c != null) {
                c.onResize(GameContext.getInstance().width, GameContext.getInstance().height);
            }
        }
    }

    /** The window closed: the program ends. */
    @Override
    public void dispose() {
        ClientMain.shutdown();
    }

    @Override
    public void pause() {
        ClientMain.getInstance().onPause();
    }

    @Override
    public void resume() {
        ClientMain.getInstance().onResume();
    }
}
