package unnamed;

/**
 * A component that a container holds among its children.
 */
public abstract class Widget extends Component implements Shape {
    // What CenteredSprite's layout reads and sets.
    public Skin skin;
    public String content;
    public boolean pressed;
    /** The left of the space it is laid out in, where it was placed. */
    public int left;

    public void setPosition(float x, float y) {
        left = (int) x;
        setPosition((int) x, (int) y);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public Skin getStyle() {
        return skin;
    }

    public String getContent() {
        return content;
    }

    public int getLeft() {
        return left;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setBounds(int x, int y, int width, int height) {
        setPosition(x, y);
        setSize(width, height);
    }

    /** Takes the whole space given. */
    public void layout(int width, int height, boolean recommend) {
        setSize(width, height);
    }
}
