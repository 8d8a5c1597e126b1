package unnamed;

import com.badlogic.gdx.graphics.Texture;
import java.util.Vector;

/** The images whose textures were made, and the textures that recycle left for the GL thread. */
public class Registry {
    public static final Vector<ImageBuffer> managedImages = new Vector<>();
    public static final Vector<Texture> pendingTextureDisposals = new Vector<>();

    /** Releases the queued textures; runs on the GL thread (the launcher, once a frame). */
    public static void disposePending() {
        while (!pendingTextureDisposals.isEmpty()) {
            pendingTextureDisposals.remove(0).dispose();
        }
    }
}
