package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;

/** Needs a display with one screen (the README's xvfb-run line). Each start runs in its own JVM. */
public class StartTest {
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean(); waited += 20) {
            assertTrue("waited a minute", waited < 60000);
            Thread.sleep(20);
        }
    }

    static boolean shows(Class<?> type) {
        Context2 context = GameContext.getInstance().currentScreen;
        return context != null && type.isInstance(context.getCurrent());
    }

    /** Runs main in a new JVM with this one's settings and arguments; its exit code. */
    static int run(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), StartTest.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        int code = process.waitFor();
        System.out.println(output);
        return code;
    }

    @Test(timeout = 120000)
    public void theWindowShowsTheLoadingBarThenTheMapAndClosingItEndsTheProgram() throws Exception {
        assertEquals(0, run("window"));
    }

    @Test(timeout = 60000)
    public void noScreenStopsTheStart() throws Exception {
        assertEquals(3, run("headless"));
    }

    /**
     * "window": the start in a window, a resize, then the window's close, which exits 0 through
     * ClientMain.shutdown (1 on a failed check or when the program outlives its window). "headless":
     * the client is released on a machine without screens: exits 3 when release stopped at its check.
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("window")) {
            try {
                window();
                Thread.sleep(30000);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            System.exit(1);
        }
        System.setProperty("java.awt.headless", "true");
        try {
            ClientMain.getInstance().release();
        } catch (NullPointerException e) {
            System.exit(ClientMain.getInstance().display == null ? 3 : 4);
        }
        System.exit(0);
    }

    static void window() throws Exception {
        Storage.saveBytes("arr_screen", new byte[0]);
        ConfigStore.getInstance().setFlag(8, false);
        ConfigStore.getInstance().setFlag(17, false);
        new Thread(() -> DesktopLauncher.main(new String[0])).start();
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

        // the map takes a new window size, so its status line stays in view
        Gdx.app.postRunnable(() -> Gdx.graphics.setWindowedMode(640, 400));
        await(() -> map.width == 640 && map.height == 400);
        Gdx.app.postRunnable(() -> Gdx.app.exit());
    }
}
