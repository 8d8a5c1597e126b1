/*
 * Checks that binding a Display to ClientMain resets the display to default settings and forwards
 * start, seek, flush and stop to it. Rebinding releases the display bound before. release builds a
 * new display from a screen size kept in Storage under the unnamed.data directory. With no screen
 * available, release throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ClientMain as the DelegatingController of its Display. */
public class PlayerBindingTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void controllerDrivesTheBoundDisplay() {
        ClientMain main = new ClientMain();
        Display first = new Display();
        first.seek(7, 3);
        first.setSettings(new Settings());
        // Binding drops the display's own settings and the 7, 3 it was sought to, and replaces
        // them with the defaults' position and flags.
        main.bind(first);
        assertNull(first.settings);
        assertEquals(Settings.Defaults.getPosition(), first.position);
        assertEquals(Settings.Defaults.getFlags(), first.flags);

        main.start2();
        assertTrue(first.running);
        main.seek(40, 1);
        assertEquals(40, first.position);
        assertEquals(1, first.flags);
        // flush is what gives the bound display a settings object again.
        main.flush();
        assertNotNull(first.settings);
        main.stop();
        assertFalse(first.running);

        Display second = new Display();
        // Binding a second display releases the first and leaves the new one unreleased.
        main.bind(second);
        assertTrue(first.released);
        assertFalse(second.released);
    }

    /** Needs a screen (Xvfb); with none, release throws as written. */
    @Test
    public void releaseBindsADisplayOfTheStoredSize() {
        // The property points Storage at a temporary folder and is put back afterwards, so real
        // stored data is neither read nor overwritten.
        String saved = System.getProperty("unnamed.data");
        System.setProperty("unnamed.data", data.getRoot().getPath());
        try {
            // The stored size is two big-endian shorts, width then height: 1024 x 600 here.
            Storage.saveBytes("arr_screen", ByteBuffer.allocate(4).putShort((short) 1024).putShort((short) 600).array());
            ClientMain main = new ClientMain();
            main.release();
            assertSame(main, ClientMain.getInstance());
            assertEquals(1024, main.display.getWidth());
            assertEquals(600, main.display.getHeight());
            assertEquals(1024, GameContext.getInstance().screenWidth);
            assertEquals(600, GameContext.getInstance().height);

            // A stored height of 240 or less gives the default size, which is then stored.
            Display old = main.display;
            // A height of 200 is at most 240, so release falls back to the default height of 480
            // and writes it back to Storage.
            Storage.saveBytes("arr_screen", ByteBuffer.allocate(4).putShort((short) 1024).putShort((short) 200).array());
            main.release();
            assertTrue(old.released);
            assertEquals(480, main.display.getHeight());
            assertEquals(480, ByteUtils.getScreenSize()[1]);
        } finally {
            if (saved == null) {
                System.clearProperty("unnamed.data");
            } else {
                System.setProperty("unnamed.data", saved);
            }
        }
    }
}
