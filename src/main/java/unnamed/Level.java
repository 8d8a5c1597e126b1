package unnamed;

/**
 * Labels, keys and colours that the dialogs and the server list read.
 */
public class Level {
    public static final String KEY_TITLE = "OK";
    public static final String KEY_TEXT = "Send";
    public static final String KEY_SIZE = "Cancel";
    public static final String KEY_PANEL = "Item";
    public static final String KEY_ICON = "Send";
    public static final String KEY_HINT = "Cancel";
    /** Server entries of this group are never listed. */
    public static final String AD_GROUP = "AD";
    public static final String okLabel = "OK";
    public static final String okText = "OK";
    public static final String enterLabel = "Enter";
    public static final String equipLabel = "Equip";
    /** The word of a close button, whose art (style 52) is missing. */
    public static final String closeLabel = "Close";
    public static final String promptText = "Your profile text:";
    public static final String sendErrorText = "Sending failed";
    public static final int panelColor = -13421773;
}
