package unnamed;

import com.badlogic.gdx.Gdx;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.stream.Stream;

/** The platform the program runs on; current is the one instance. */
public class Platform {
    public enum Os { Windows, Linux, MacOS, Android, iOS, Web }

    public static final Platform current = new Platform();
    /** The window's size in logical units and in physical pixels. */
    public static final Metrics display = new Metrics();
    /** GL's viewport and clip rectangle, in physical pixels with y up. */
    public static final Graphics graphics = new Graphics();

    private final Device device = new Device();

    /** The type of the running libGDX application; Desktop when none runs. */
    public PlatformInfo.PlatformType getType() {
        return Gdx.app == null ? PlatformInfo.PlatformType.Desktop : PlatformInfo.PlatformType.valueOf(Gdx.app.getType().name());
    }

    public Os getOs() {
        switch (getType()) {
            case Android: return Os.Android;
            case iOS: return Os.iOS;
            case WebGL: return Os.Web;
            default:
                String name = System.getProperty("os.name", "").toLowerCase();
                return name.startsWith("win") ? Os.Windows : name.startsWith("mac") ? Os.MacOS : Os.Linux;
        }
    }

    public Device getDevice() {
        return device;
    }

    /** Ends the running application (its window closes after the current frame). */
    public void exit() {
        if (Gdx.app != null) {
            Gdx.app.exit();
        }
    }

    public static class Device {
        /** The machine's screens as java.awt sees them; none when headless. */
        public Stream<GraphicsDevice> getScreens() {
            if (GraphicsEnvironment.isHeadless()) {
                return Stream.empty();
            }
            return Arrays.stream(GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices());
        }
    }

    public static class Metrics {
        public int getLogicalWidth() {
            return Gdx.graphics == null ? GameContext.getInstance().width : Gdx.graphics.getWidth();
        }

        public int getLogicalHeight() {
            return Gdx.graphics == null ? GameContext.getInstance().height : Gdx.graphics.getHeight();
        }

        public int getPhysicalWidth() {
            return Gdx.graphics == null ? GameContext.getInstance().width : Gdx.graphics.getBackBufferWidth();
        }

        public int getPhysicalHeight() {
            return Gdx.graphics == null ? GameContext.getInstance().height : Gdx.graphics.getBackBufferHeight();
        }
    }

    public static class Graphics {
        public void setBounds(int x, int y, int width, int height) {
            Gdx.gl.glViewport(x, y, width, height);
        }

        public void setRegion(int x, int y, int width, int height) {
            Gdx.gl.glScissor(x, y, width, height);
        }
    }
}
