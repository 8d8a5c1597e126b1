/*
 * Checks ImageBuffer textures inside a real LWJGL3 window, because creating and disposing a
 * Texture needs a GL context. inWindow runs the checks from the application's create callback on
 * the GL thread, keeps any throwable, exits the application and clears the Gdx statics. It then
 * rethrows the failure on the test thread, so JUnit reports it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import java.util.Collections;
import org.junit.Test;

/** ImageBuffer's textures, in a real GL window: needs a display (Xvfb). */
public class TextureTest {

    /** The window is gone: later tests run as with no application. */
    static void forgetWindow() {
        // Lwjgl3Application's constructor returns only after its loop ends, so these fields point
        // at a closed window by the time this runs.
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.gl = Gdx.gl20 = null;
        Gdx.gl30 = null;
        Gdx.input = null;
        Gdx.files = null;
    }

    /** Runs checks on the GL thread of a width x height window that then closes; their failure is thrown here. */
    static void inWindow(int width, int height, Runnable checks) throws Throwable {
        // A one-slot array lets the anonymous class store a failure for the enclosing method to
        // read.
        Throwable[] failure = new Throwable[1];
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(width, height);
        config.disableAudio(true);
        try {
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    try {
                        checks.run();
                    } catch (Throwable t) {
                        failure[0] = t;
                    }
                    // Exits even after a failure, so the constructor's loop ends and the test does
                    // not hang.
                    Gdx.app.exit();
                }
            }, config);
        } finally {
            forgetWindow();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    @Test
    public void createRecycleAndFree() throws Throwable {
        ConfigStore.getInstance().setValue(18, 0);
        inWindow(64, 64, this::checks);
    }

    private void checks() {
        ImageBuffer image = ImageBuffer.create(4, 4);
        Texture texture = image.createTexture();
        assertNotNull(texture);
        assertTrue(image.lastUsed > 0);
        // A second call is expected to return the same texture and register the image only once.
        assertSame(texture, image.createTexture());
        assertEquals(1, Collections.frequency(Registry.managedImages, image));

        image.recycle();
        assertNull(image.texture);
        assertTrue(Registry.pendingTextureDisposals.contains(texture));
        Registry.disposePending();
        assertTrue(Registry.pendingTextureDisposals.isEmpty());
        // libGDX sets a disposed texture's handle to 0, which shows that disposePending disposed
        // it.
        assertEquals(0, texture.getTextureObjectHandle());

        ImageBuffer freed = ImageBuffer.create(4, 2);
        freed.free();
        // free is expected to drop the pixmap but keep the 4x2 texture, which createTexture then
        // reuses.
        assertNull(freed.pixmap);
        assertEquals(2, freed.texture.getHeight());
        assertSame(freed.texture, freed.createTexture());

        ImageBuffer shared = SharedImages.defaultImage;
        shared.free();
        // The shared default image is expected to keep its pixmap after free.
        assertNotNull(shared.pixmap);
    }
}
