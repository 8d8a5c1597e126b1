package unnamed;

/**
 * A list of rows (mode 1 vertical, 0 horizontal) of cellSize pixels that the pointer presses,
 * drags and selects; also the sprite a cell carries.
 */
public class BaseSprite extends Widget {
    public static int currentGroup;
    public byte mode;
    public int cellSize;
    public int rowCount;
    public int topOffset;
    public int row = -1;
    public int selected = -1;
    public int group;
    public int kind;
    public boolean highlighted;
    public boolean locked;
    private int pressOffset;

    public BaseSprite(byte mode, int x, int y, int width, int height, int cellSize, int rowCount) {
        this.mode = mode;
        setPosition(x, y);
        setSize(width, height);
        this.cellSize = cellSize;
        this.rowCount = rowCount;
    }

    public boolean isLocked() {
        return locked;
    }

    /** The pointer went down at x, y inside the sprite's cell. */
    public void snap(int x, int y) {
        onPress(x, y);
    }

    /** The pointer moved x, y from where it went down. */
    public void moveTo(int x, int y) {
        moveBy(x, y);
    }

    /** The pointer came up at x, y inside the sprite's cell. */
    public void place(int x, int y) {
        setCenter(x, y);
    }

    public void drop() {
        highlighted = false;
    }

    public void onPress(int x, int y) {
        pressOffset = topOffset;
        row = cellSize == 0 ? -1 : (topOffset + (mode == 1 ? y : x)) / cellSize;
    }

    /** Scrolls the rows with the drag, within the rows there are. */
    public void moveBy(int dx, int dy) {
        int extent = rowCount * cellSize - (mode == 1 ? height : width);
        topOffset = Math.max(0, Math.min(Math.max(0, extent), pressOffset - (mode == 1 ? dy : dx)));
    }

    /** Released on the row it was pressed on: that row is selected. */
    public void setCenter(int x, int y) {
        int at = cellSize == 0 ? -1 : (topOffset + (mode == 1 ? y : x)) / cellSize;
        if (at == row && at < rowCount) {
            selected = at;
        }
    }

    public Cell toCell(int id, Component owner) {
        return new Cell(id, posX, posY, width, height, this, owner);
    }

    /** Marks the selected row, shifted by dx, dy. */
    public void draw(Canvas canvas, int dx, int dy) {
        if (selected >= 0 && cellSize > 0) {
            int at = selected * cellSize - topOffset;
            if (mode == 1) {
                canvas.drawRect(posX + dx, posY + dy + at, width, cellSize, -2560);
            } else {
                canvas.drawRect(posX + dx + at, posY + dy, cellSize, height, -2560);
            }
        }
    }

    public void release() {
        row = -1;
        selected = -1;
        topOffset = 0;
    }
}
