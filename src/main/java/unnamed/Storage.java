package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Named byte records (arr_config, arr_server, ...), each kept as a file in one data folder: the
 * System property {@code unnamed.data}, by default {@code .unnamed} in the user's home.
 */
public class Storage {

    public static File folder() {
        return new File(System.getProperty("unnamed.data", System.getProperty("user.home") + File.separator + ".unnamed"));
    }

    /** The record's bytes, or null when it was never saved or cannot be read. */
    public static byte[] loadBytes(String name) {
        try {
            return Files.readAllBytes(new File(folder(), name).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** Replaces the record whole; a failure is logged and the old record stays. */
    public static void saveBytes(String name, byte[] data) {
        try {
            File dir = folder();
            dir.mkdirs();
            File tmp = new File(dir, name + ".tmp");
            Files.write(tmp.toPath(), data);
            Files.move(tmp.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            StringUtil.logException(e);
        }
    }
}
