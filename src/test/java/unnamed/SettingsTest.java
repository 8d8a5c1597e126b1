/*
 * Runs ConfigStore against a fresh temporary data folder per test, by setting the "unnamed.data"
 * property before each test and restoring it after. Each test therefore starts with no arr_config
 * record and leaves none behind. The tests check the 25-byte default record, values that persist
 * into a new ConfigStore, stored records of other lengths, and what an out-of-range index does.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ConfigStore's 25 bytes, kept in record arr_config. */
public class SettingsTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * The earlier property value, or null when there was none.
     */
    private String saved;

    @Before
    public void useTemporaryData() {
        saved = System.getProperty("unnamed.data");
        System.setProperty("unnamed.data", data.getRoot().getPath());
    }

    @After
    public void restoreData() {
        if (saved == null) {
            // System.setProperty rejects a null value, so an absent property is cleared instead.
            System.clearProperty("unnamed.data");
        } else {
            System.setProperty("unnamed.data", saved);
        }
    }

    @Test
    public void valuesOutliveARestart() {
        ConfigStore first = new ConfigStore();
        assertEquals(25, Storage.loadBytes("arr_config").length);
        assertTrue(first.isFlagSet(0));
        // On the desktop byte 9 defaults to 2, which is not a set flag.
        assertEquals(2, first.getFlag(9));
        assertFalse(first.isFlagSet(9));

        first.setFlag(5, true);
        first.setValue(18, 300);
        ConfigStore second = new ConfigStore();
        assertTrue(second.isFlagSet(5));
        // 300 does not fit a byte, so only its low 8 bits are kept: 300 - 256 = 44.
        assertEquals(44, second.getFlag(18));
    }

    @Test
    public void storedConfigOfAnotherLength() {
        // A 3-byte record: bytes 0 to 2 are expected to be kept and byte 3 to take its default of
        // 1.
        Storage.saveBytes("arr_config", new byte[] {0, 0, 7});
        ConfigStore shorter = new ConfigStore();
        assertEquals(0, shorter.getFlag(0));
        assertEquals(7, shorter.getFlag(2));
        assertEquals(1, shorter.getFlag(3));
        assertEquals(25, Storage.loadBytes("arr_config").length);

        byte[] longer = new byte[30];
        Arrays.fill(longer, (byte) 5);
        Storage.saveBytes("arr_config", longer);
        // A 30-byte record is expected to give way to the defaults, so byte 0 reads 1 and not 5.
        assertEquals(1, new ConfigStore().getFlag(0));
        assertEquals(25, Storage.loadBytes("arr_config").length);
    }

    @Test
    public void badIndexRebuildsTheDefaults() {
        ConfigStore store = new ConfigStore();
        store.setFlag(5, true);
        // Index 25 is one past the end; the test expects it to rebuild the defaults, which clears
        // flag 5 and its stored byte.
        assertFalse(store.isFlagSet(25));
        assertFalse(store.isFlagSet(5));
        assertEquals(0, Storage.loadBytes("arr_config")[5]);

        store.setValue(7, 3);
        // Index -1 is expected to rebuild the defaults as well, which resets value 7 to 0.
        store.setFlag(-1, true);
        assertEquals(0, store.getFlag(7));
    }
}
