/*
 * Keeps a 25-byte settings array that Storage persists under the "arr_config" key, loaded once by
 * a lazily created singleton. If the stored array is missing or not exactly 25 bytes long,
 * defaults are built and saved, and a shorter stored array keeps its leading bytes. Accessors read
 * or write one byte by index, and each setter saves the whole array. A failing access rebuilds the
 * defaults instead of throwing.
 */
package unnamed;

public class ConfigStore {

    private static ConfigStore instance = null;
    private byte[] config;
    private int configLength = 25; 

    public ConfigStore() {

 byte[] loaded = Storage.loadBytes("arr_config");
        this.config = loaded;
        // A longer stored array is also replaced, and because it is not shorter, createDefaults
        // keeps none of its values.
        if (loaded == null || loaded.length != configLength) {
            createDefaults();
        }
    }
    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Reads byte 18 without creating the singleton, so it returns 0 until getInstance has run.
     */
    public static byte getConfigByte() {
        try {
            if (instance != null) {
                return instance.config[18];
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    private void saveConfig() {
        Storage.saveBytes("arr_config", config);
    }

    private void createDefaults() {

 byte[] defaults = new byte[configLength];
        defaults[0] = 1;
        defaults[1] = 1;
        // Byte 2 is 0 only when mode is 2 and variant is not 2, and 1 otherwise.
        defaults[2] = ((App.getInstance().mode == 2) && (App.getInstance().variant != 2)) ? (byte) 0 : (byte) 1;
        defaults[3] = 1;
        defaults[4] = 0;
        defaults[5] = 0;
        defaults[6] = 1;
        defaults[7] = 0;
        defaults[8] = 1;
        // Byte 9 is 2 on Desktop and 1 on every other platform type.
        defaults[9] = (byte) (Environment.platform.getType() != PlatformInfo.PlatformType.Desktop ? 1 : 2);
        defaults[10] = 0;
        defaults[11] = 0;
        defaults[12] = 0;
        defaults[13] = 0;

        defaults[14] = 1;
        defaults[15] = 0;
        defaults[16] = 0;
        defaults[17] = 0;
        defaults[18] = 0;
        defaults[19] = 0;

        defaults[20] = 1;
        defaults[21] = 0;
        defaults[22] = 0;
        defaults[23] = 1;

        defaults[24] = 1;

        // keep the values of a shorter stored config
        if (config != null && config.length < configLength) {
            // For example, a stored 20-byte array keeps bytes 0 to 19 and takes defaults for bytes
            // 20 to 24.
            for (int i = 0; i < config.length; i++) {
                defaults[i] = config[i];
            }
        }
        config = defaults;
        Storage.saveBytes("arr_config", config);
    }

    public boolean isFlagSet(int index) {
        try {
            // Only the exact value 1 counts as set, so a 2 stored by setValue or by the Desktop
            // default reads as false.
            return (config[index] == 1);
        } catch (Exception ex) {
            // With a full-length array, a bad index resets every byte to its default before false
            // is returned.
            createDefaults();
        }
        return false;
    }
    public byte getFlag(int index) {
        try {
            return config[index];
        } catch (Exception ex) {
            createDefaults();
        }
        return 0;
    }
    public void setFlag(int index, boolean value) {
        try {
            if (value) {
                config[index] = 1;
            } else {
                config[index] = 0;
            }
            saveConfig();
        } catch (Exception ex) {
            createDefaults();
        }
    }
    public void setValue(int index, int value) {
        try {
            if (config != null) {
                // The int is narrowed to a byte, so a value of 300 is stored as 44.
                config[index] = (byte) value;
                saveConfig();
            }
        } catch (Exception ex) {
            createDefaults();
        }
    }
}
