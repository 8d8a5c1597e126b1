package unnamed;

import com.badlogic.gdx.Gdx;
import java.nio.ByteBuffer;

/**
 * The window as ClientMain sees it: its size, kept in record arr_screen for the next start, and the
 * Player that ClientMain binds.
 */
public class Display implements Player {
    public static final int DEFAULT_WIDTH = 800;
    public static final int DEFAULT_HEIGHT = 480;

    public int width;
    public int height;
    public boolean running;
    public boolean released;
    public int position;
    public int flags;
    public Settings settings;

    /** Takes the window's size; the default size when no window runs. */
    public Display() {
        width = Gdx.graphics == null ? DEFAULT_WIDTH : Gdx.graphics.getWidth();
        height = Gdx.graphics == null ? DEFAULT_HEIGHT : Gdx.graphics.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Back to the stored size, or to the default one when the stored height is 240 or less. */
    public void resetSize() {
        short[] size = ByteUtils.getScreenSize();
        boolean usable = size[0] > 0 && size[1] > 240;
        width = usable ? size[0] : DEFAULT_WIDTH;
        height = usable ? size[1] : DEFAULT_HEIGHT;
    }

    /** Gives the window this size (when one runs) and stores it for the next start. */
    public void applySize() {
        if (Gdx.graphics != null && (Gdx.graphics.getWidth() != width || Gdx.graphics.getHeight() != height)) {
            Gdx.graphics.setWindowedMode(width, height);
        }
        Storage.saveBytes("arr_screen", ByteBuffer.allocate(4).putShort((short) width).putShort((short) height).array());
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void seek(int position, int flags) {
        this.position = position;
        this.flags = flags;
    }

    @Override
    public void flush() {
        settings = null;
    }

    @Override
    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void release() {
        running = false;
        released = true;
    }
}
