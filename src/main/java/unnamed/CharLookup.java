package unnamed;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.Vector;

/**
 * Text: the character table that packets use, and a font over libGDX's built-in one. Widths come
 * from the font's glyph data, read without a GL context, so wrapping works headless; drawing uses
 * the BitmapFont made on the GL thread.
 */
public class CharLookup implements Game {
    public static final String FONT_FILE = "com/badlogic/gdx/utils/lsans-15.fnt";
    public static int DEFAULT_STYLE = 0;
    public static int ERROR_STYLE = 1;

    /** The character table: a packet carries a character as its index here (0 to 255). */
    public static String charset;

    static {
        StringBuilder table = new StringBuilder();
        for (char c = ' '; c <= '~'; c++) {
            table.append(c);
        }
        for (char c = '\u00c0'; c <= '\u00ff'; c++) {
            table.append(c);
        }
        charset = table.toString();
    }

    public static CharLookup defaultFont = new CharLookup();

    public BitmapFont.BitmapFontData data;
    public BitmapFont font;

    public CharLookup() {
        data = new BitmapFont.BitmapFontData(new FileHandle(FONT_FILE, Files.FileType.Classpath) {}, true);
    }

    /** Has the font to draw with made on the GL thread; until then text is only measured. */
    public static void load() {
        if (Gdx.app != null) {
            Gdx.app.postRunnable(defaultFont::bitmapFont);
        }
    }

    /** The font to draw with, made on first use; call on the GL thread. */
    public BitmapFont bitmapFont() {
        if (font == null) {
            font = new BitmapFont(data, (TextureRegion) null, true);
        }
        return font;
    }

    public int charWidth(char c) {
        BitmapFont.Glyph glyph = data.getGlyph(c);
        return glyph == null ? 0 : glyph.xadvance;
    }

    public int stringWidth(String s) {
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            width += charWidth(s.charAt(i));
        }
        return width;
    }

    public int height() {
        return (int) data.lineHeight;
    }

    /** The content as one line of this font. */
    @Override
    public Shape.Bounds measure(String content, Skin style, int width, int height) {
        return new Shape.Bounds(stringWidth(content), height());
    }

    /** The text broken into lines no wider than width: at line ends, at spaces, and inside words wider than a line. */
    public static Vector split(CharLookup font, String text, int width) {
        Vector lines = new Vector();
        for (String paragraph : text.split("\r?\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (font.stringWidth(longer) <= width) {
                    line = longer;
                    continue;
                }
                if (!line.isEmpty()) {
                    lines.addElement(line);
                }
                while (word.length() > 1 && font.stringWidth(word) > width) {
                    int n = 1;
                    while (font.stringWidth(word.substring(0, n + 1)) <= width) {
                        n++;
                    }
                    lines.addElement(word.substring(0, n));
                    word = word.substring(n);
                }
                line = word;
            }
            lines.addElement(line);
        }
        return lines;
    }

    public static String[] wrapLines(CharLookup font, String text, int width) {
        Vector lines = split(font, text, width);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Draws s at x, y placed by anchor (0 top-left, 1 horizontal centre, 2 right, 3 centre both),
     * in colour over a one-pixel outline of the outline colour (none when both are the same).
     */
    public static void drawString(CharLookup font, Canvas canvas, String s, int x, int y, int anchor, int colour, int outline) {
        int width = font.stringWidth(s);
        if (anchor == 1 || anchor == 3) {
            x -= width / 2;
        } else if (anchor == 2) {
            x -= width;
        }
        if (anchor == 3) {
            y -= font.height() / 2;
        }
        if (outline != colour) {
            canvas.drawText(font, s, x - 1, y, outline);
            canvas.drawText(font, s, x + 1, y, outline);
            canvas.drawText(font, s, x, y - 1, outline);
            canvas.drawText(font, s, x, y + 1, outline);
        }
        canvas.drawText(font, s, x, y, colour);
    }
}
