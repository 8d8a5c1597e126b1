package unnamed;

// A Widget sized to the bounds its target measures and centred in the space it is given.
public class CenteredSprite extends Widget {
    int fixedX;
    int offsetY;

    private Game target;

    public CenteredSprite(Game target, float x, float y, Skin skin) {
        this.target = target;
        setPosition(x, y);
        setSkin(skin);
    }

    @Override
    public void layout(int w, int h, boolean recommend) {
        Bounds bounds = target.measure(getContent(), getStyle(), w, h);
        int bw = Math.round(bounds.width);
        int bh = Math.round(bounds.height);
        // Width 100, measured 40 gives left + 30; wider content gives a negative offset.
        int bx = getLeft() + (w - bw) / 2;
        int by =       (h - bh) / 2;
        // Only a positive fixedX overrides centring.
        super.setBounds(fixedX > 0 ? fixedX : bx, by, bw, bh);
        setPressed(recommend);
    }
}
