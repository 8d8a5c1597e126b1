package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.zip.InflaterInputStream;

/** Stored records and downloads as bytes, kept through Storage. */
public class ByteUtils {

    /** The stored screen size (record arr_screen: width, height as shorts); 800x480 when none. */
    public static short[] getScreenSize() {
        byte[] data = Storage.loadBytes("arr_screen");
        if (data == null || data.length < 4) {
            return new short[] {Display.DEFAULT_WIDTH, Display.DEFAULT_HEIGHT};
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        return new short[] {buffer.getShort(), buffer.getShort()};
    }

    public static void saveFile(String name, byte[] data) {
        Storage.saveBytes(name, data);
    }

    /** The body of an HTTP GET, or null when it fails or the answer is not 200. */
    public static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores a downloaded pack: records of a UTF name, a 4-byte length and the bytes, until the
     * end; a compressed pack is inflated first.
     */
    public static void process(byte[] data, boolean compressed) throws IOException {
        if (compressed) {
            data = new InflaterInputStream(new ByteArrayInputStream(data)).readAllBytes();
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        while (in.available() > 0) {
            String name = in.readUTF();
            byte[] record = new byte[in.readInt()];
            in.readFully(record);
            Storage.saveBytes(name, record);
        }
    }

    /** Keeps a value as a 4-byte record under the name. */
    public static void log(String name, int value) {
        Storage.saveBytes(name, ByteBuffer.allocate(4).putInt(value).array());
    }
}
