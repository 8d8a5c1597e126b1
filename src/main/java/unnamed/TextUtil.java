package unnamed;

/** CharLookup's text drawing under the names some screens use, and the texts they fetch or keep. */
public class TextUtil extends CharLookup {
    public static int warningStyle = 2;

    /** Draws s centred on x with its top at y, outlined in black when style is above 0. */
    public static void drawCentered(Canvas canvas, String s, int x, int y, int style, int colour) {
        drawString(defaultFont, canvas, s, x, y, 1, colour, style > 0 ? -16777216 : colour);
    }

    /** The text at an HTTP address, with up to the given number of tries; null when all fail. */
    public static String rotate(String address, int tries) {
        for (int i = 0; i < tries; i++) {
            byte[] data = ByteUtils.download(address);
            if (data != null) {
                return new String(data, java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** A stored record as text, null when there is none. */
    public static String getString(String recordName) {
        byte[] data = Storage.loadBytes(recordName);
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
