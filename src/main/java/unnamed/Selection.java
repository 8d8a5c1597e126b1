package unnamed;

/**
 * A panel inside a container: its buttons are Images with a renderer each that gives their cell.
 */
public abstract class Selection extends Widget {
    public WidgetContainer parent;
    private int scrolled;

    public static BaseSprite[] createRenderers(Image[] buttons) {
        BaseSprite[] renderers = new BaseSprite[buttons.length];
        for (int i = 0; i < buttons.length; ++i) {
            if (buttons[i] != null) {
                renderers[i] = new BaseSprite((byte) 0, buttons[i].posX, buttons[i].posY, buttons[i].width, buttons[i].height, 0, 1);
            }
        }
        return renderers;
    }

    public static void releaseRenderers(Image[] buttons, BaseSprite[] renderers) {
        for (int i = 0; i < renderers.length; ++i) {
            if (renderers[i] != null) {
                renderers[i].release();
            }
        }
    }

    @Override
    public void handleCell(Cell cell, int x, int y) {
        handleEvent(cell, x, y);
    }

    public void handleEvent(Cell cell, int x, int y) {
    }

    public void release() {
    }

    /** Clips to the area's rows, from its top to the panel's bottom less the same margin, scrolled by its drag. */
    public void beginClip(Canvas canvas, BaseSprite area) {
        canvas.setClip(area.posX, area.posY, area.width, height - 2 * area.posY);
        scrolled = area.topOffset;
        canvas.translate(0, -scrolled);
    }

    public void endClip(Canvas canvas) {
        canvas.translate(0, scrolled);
        canvas.setClip(0, 0, width, height);
    }

    /** Back to a clip of the saved size at the view's origin, wherever this panel stands. */
    public void restoreClip(Canvas canvas, int clipHeight, int clipWidth) {
        canvas.setClip(-canvas.translateX, -canvas.translateY, clipWidth, clipHeight);
    }

    public void drawButtons(Canvas canvas, Image[] buttons, int clipHeight, int clipWidth) {
        for (int i = 0; i < buttons.length; ++i) {
            if (buttons[i] != null && !buttons[i].hidden) {
                canvas.translate(buttons[i].posX, buttons[i].posY);
                buttons[i].paint(canvas);
                canvas.translate(-buttons[i].posX, -buttons[i].posY);
            }
        }
    }
}
