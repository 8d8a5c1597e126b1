package unnamed;

/**
 * A set of glyphs and the codes that draw them, at a size.
 */
public class Font extends Widget {
    public char[] glyphs;
    public short[] codes;

    public Font(int size) {
        setSize(size * 10, size);
    }
}
