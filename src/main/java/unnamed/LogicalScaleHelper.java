package unnamed;

public class LogicalScaleHelper {
    /**
     * Set to Logical by the static initializer; only in that mode do the setters below convert
     * coordinates.
     */
    private static ScaleMode scaleMode;

    static {
        scaleMode = ScaleMode.Logical;
    }

    // Coordinates are scaled from logical to physical size only when the two sizes differ.
    public static void setScaledBounds(int x, int y, int width, int height) {
        if (scaleMode == ScaleMode.Logical && (Platform.display.getLogicalWidth() != Platform.display.getPhysicalWidth() || Platform.display.getLogicalHeight() != Platform.display.getPhysicalHeight())) {
            Platform.graphics.setBounds(scaleX(x), scaleY(y), scaleX(width), scaleY(height));
        }
        else {
            Platform.graphics.setBounds(x, y, width, height);
        }
    }

    /**
     * Multiplies in int, then divides as float and truncates toward zero; e.g. x=100, physical
     * width 1920, logical width 1280 gives 192000/1280 = 150.
     */
    public static int scaleX(int x) {
        return (int) (((float)(x * Platform.display.getPhysicalWidth())) / Platform.display.getLogicalWidth());
    }

    /**
     * Same conversion on the vertical axis, using physical and logical heights.
     */
    public static int scaleY(int y) {
        return (int) (((float)(y * Platform.display.getPhysicalHeight())) / Platform.display.getLogicalHeight());
    }

    /**
     * Uses the same scaling test as setScaledBounds, so a region and bounds given in logical units
     * end up in the same space.
     */
    public static void setScaledRegion(int x, int y, int width, int height) {
        if (scaleMode == ScaleMode.Logical && (Platform.display.getLogicalWidth() != Platform.display.getPhysicalWidth() || Platform.display.getLogicalHeight() != Platform.display.getPhysicalHeight())) {
            Platform.graphics.setRegion(scaleX(x), scaleY(y), scaleX(width), scaleY(height));
        }
        else {
            Platform.graphics.setRegion(x, y, width, height);
        }
    }
}
