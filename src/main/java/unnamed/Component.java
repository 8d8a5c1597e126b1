package unnamed;

import java.util.Vector;

/**
 * Something on screen that takes the pointer through its cells: posX and posY place it, x and y
 * (Bounds2) offset it while a transition runs, and grid holds the cells that getChildren lists.
 */
public abstract class Component extends Bounds2 {
    public short posX;
    public short posY;
    public SlotBoard grid;
    /** Receives update and the keys; the component itself unless another takes over. */
    public Component controller = this;
    public Group group;
    public boolean focused;
    public boolean active = true;
    public int depth;
    public byte layer;

    @Override
    public void setPosition(int x, int y) {
        this.posX = (short) x;
        this.posY = (short) y;
    }

    public void onResize(int width, int height) {
        setSize(width, height);
    }

    /** Rebuilds the cells from getChildren; a component that lists none keeps no grid. */
    public void refresh() {
        Vector cells = getChildren();
        if (cells == null) {
            grid = null;
            return;
        }
        if (grid == null) {
            grid = new SlotBoard();
        }
        Cell[] array = new Cell[cells.size()];
        cells.copyInto(array);
        grid.cells = array;
    }

    public static void refresh(Vector components) {
        for (int i = 0; i < components.size(); ++i) {
            ((Component) components.elementAt(i)).refresh();
        }
    }

    /** The cells that take the pointer, relative to posX and posY. */
    public Vector getChildren() {
        return null;
    }

    public void handleCell(Cell cell, int x, int y) {
    }

    public void onClick() {
    }

    public int getScreenX() {
        return posX;
    }

    public int getScreenY() {
        return posY;
    }

    /** Runs once a frame; clear() is the step that subclasses give. */
    public void update() {
        clear();
    }

    public void clear() {
    }

    public void onChar(char c) {
    }

    public void onKeyDown(int keyCode) {
    }

    public void onKeyUp(int keyCode) {
    }

    public void stop() {
        active = false;
    }

    public void destroy() {
        stop();
        grid = null;
    }

    public void paint(Canvas canvas) {
    }

    /** Paints this component at its place; subclasses that hold others paint them after. */
    public void paintAll(Canvas canvas) {
        int dx = posX + x;
        int dy = posY + y;
        canvas.translate(dx, dy);
        try {
            paint(canvas);
        } finally {
            canvas.translate(-dx, -dy);
        }
    }

    /** A filled panel with a border; the style codes pick nothing more. */
    public void drawPanel(Canvas canvas, int x, int y, int width, int height, int style, int top, int bottom) {
        canvas.fillRect(x, y, width, height, -14145496);
        canvas.drawRect(x, y, width, height, -7829368);
    }
}
