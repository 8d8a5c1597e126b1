/*
 * Shows a Font's glyphs as one line of text on a screen sized to that font, optionally centred,
 * under the given context and mode.
 */
package unnamed;

/**
 * A screen that shows a Font's digits while the context changes.
 */
public class Transition extends Screen {
    public Font font;

    public Transition(Font font, Context2 context, byte mode, boolean centered) {
        this.font = font;
        this.context = context;
        this.mode = mode;
        setSize(font.width, font.height);
        if (centered) {
            center();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        String digits = "";
        // Adds one glyph for each entry of codes, and the string is rebuilt on every draw.
        for (int i = 0; i < font.codes.length; ++i) {
            digits += font.glyphs[i];
        }
        CharLookup.drawString(CharLookup.defaultFont, canvas, digits, width / 2, 0, 1, -1, -16777216);
    }
}
