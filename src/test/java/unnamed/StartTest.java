package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import java.util.function.BooleanSupplier;
import org.junit.Test;

/** Needs a display with two screens (the README's xvfb-run line). */
public class StartTest {
    static void await(BooleanSupplier condition) throws InterruptedException {
        while (!condition.getAsBoolean()) {
            Thread.sleep(20);
        }
    }

    static boolean shows(Class<?> type) {
        Context2 context = GameContext.getInstance().currentScreen;
        return context != null && type.isInstance(context.getCurrent());
    }

    @Test(timeout = 120000)
    public void theWindowShowsTheLoadingBarThenTheMap() throws Exception {
        ConfigStore.getInstance().setFlag(8, false);
        ConfigStore.getInstance().setFlag(17, false);
        Thread window = new Thread(() -> DesktopLauncher.main(new String[0]));
        window.start();
        await(() -> shows(IntroScreen.class));
        IntroScreen intro = (IntroScreen) GameContext.getInstance().currentScreen.getCurrent();
        assertNotNull(ClientMain.getInstance().display);
        assertEquals(ClientMain.getInstance().display.getWidth(), GameContext.getInstance().width);

        await(() -> shows(StartupDialog.class));
        Context2 map = GameContext.getInstance().currentScreen;
        assertTrue(map instanceof MapScreen);
        assertFalse(map.stack.contains(intro));
        assertTrue(intro.progress.value >= intro.progress.maximum);
        assertTrue(ConfigStore.getInstance().isFlagSet(17));
        Gdx.app.postRunnable(() -> Gdx.app.exit());
        window.join(30000);
        TextureTest.forgetWindow();
    }

    @Test(timeout = 60000)
    public void fewerThanTwoScreensStopTheStart() throws Exception {
        Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), StartTest.class.getName()).redirectErrorStream(true).start();
        String output = new String(run.getInputStream().readAllBytes());
        assertEquals(output, 3, run.waitFor());
    }

    /** Releases the client on a machine without screens: exits 3 when release stopped at its check. */
    public static void main(String[] args) {
        try {
            ClientMain.getInstance().release();
        } catch (NullPointerException e) {
            System.exit(ClientMain.getInstance().display == null ? 3 : 4);
        }
        System.exit(0);
    }
}
