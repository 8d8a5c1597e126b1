package unnamed;

/**
 * Fixed texts and style codes of the screens.
 */
public class Constants {
    public static final String DEFAULT_CAPTION = "Message";
    public static final String BUTTON_OK = "OK";
    public static final String BUTTON_CANCEL = "Cancel";
    public static final String notLetterMessage = "Only the letters A to Z are allowed";
    public static final String warningPrefix = "Not enough points for";
    public static final String requestFailed = "The request failed";
    public static final String labelFormat = "Item: %s";
    public static final int DIALOG_STYLE = 1;
    public static final int FRAME_STYLE = 2;
    /** The digits 0 to 9 that a Font's codes map. */
    public static final char[] glyphTable = "0123456789".toCharArray();
}
