/*
 * Records a rectangle of a component that takes the pointer, with an id for the handler;
 * BaseSprite.toCell builds one that carries its sprite.
 */
package unnamed;

/**
 * A rectangle of a component that takes the pointer; id tells the handler which one it was.
 */
public class Cell {
    public int id;
    public int index;
    public int left;
    public int top;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public BaseSprite sprite;
    public long touchedAt;
    public Component owner;
    private int group;
    private int kind;

    public Cell(int id, int left, int top, int width, int height, int layer, Component owner) {
        this.id = id;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.index = layer;
        this.owner = owner;
    }

    /**
     * Copies the sprite's group and kind once, so later changes to the sprite do not reach group()
     * and kind().
     */
    public Cell(int id, int left, int top, int width, int height, BaseSprite sprite, Component owner) {
        this(id, left, top, width, height, 0, owner);
        this.sprite = sprite;
        // A null sprite leaves group and kind at 0.
        if (sprite != null) {
            this.group = sprite.group;
            this.kind = sprite.kind;
        }
    }

    public int group() {
        return group;
    }

    public int kind() {
        return kind;
    }
}
