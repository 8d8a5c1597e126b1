/*
 * Shows a 200 by 140 dialog with OK and Cancel buttons and a message drawn centred line by line.
 * showMessage must run before paint, because it fills the lines array that paint reads. OK closes
 * the dialog, then either pops the cache manager or restores the default caching and opens a new
 * map screen. Cancel closes it and shuts the client down.
 */
package unnamed;

public class MessageScreen extends Screen
{
    private String[] lines;
    public String text;
    public String caption = Constants.DEFAULT_CAPTION;

    @Override
    public void onShow()
    {
    }

    @Override
    public void paint(Canvas g)
    {
        drawFrame(g, caption, label, width, height, frameStyle, (byte) 2, fillColor);
        drawPanel(g, 6, 33, width - 12, height - 48, -11, 84, 5);
        drawTitle(g, frameTop + 4, label + captionWidth());
        for (int i = 0; i < lines.length; ++i)
        {
            // Lines are spaced 12 apart, and subtracting lines.length times 6 centres the block;
            // for example, with three lines the first one sits 24 above the middle.
            TextUtil.drawCentered(g, lines[i], (width - 8) / 2, innerHeight() / 2 - 6 + i * 12 - lines.length * 6, 2, -1);
        }

    }

    @Override
    public void onCommand(Cell cell, int cx, int cy)
    {
        if (cell.id == 1001)
        {
            // OK button
            close();
            // Leave the cache manager if it is the current screen
            if (GameContext.getInstance().currentScreen instanceof CacheManager)
            {
                GameContext.getInstance().popScreen();
            }
            else
            {
                CacheManager.cacheEnabled = CacheManager.defaultCache;
                GameContext.getInstance().setContext(MapScreen.create());
            }
        }
        else if (cell.id == 1002)
        {
            close();
            ClientMain.shutdown();
        }
    }

    public void showMessage(String message, Context2 ctx)
    {
        // Drag targets of the context and its current child are detached before reset, so no drag
        // survives behind the dialog.
        ctx.removeChild(ctx.dragTarget);
        if (ctx.current != null)
            ctx.current.removeChild(ctx.current.dragTarget);
        ctx.reset();
        mode = 4;
        context = ctx;
        text = message;
        setSize(200, 140);
        // Clearing children first stops buttons from earlier calls from piling up.
        children.clear();
        lines = message.split("\n");
        addButton(Constants.BUTTON_OK, 1001);
        addButton(Constants.BUTTON_CANCEL, 1002);
    }

    @Override
    public void onControlEvent(int id, Object data, Component source)
    {
    }
}
