package unnamed;

/**
 * Renders a flag's letter codes into the text that the flag shows.
 */
public class Renderer3 {
    public static String flagText = "";

    public static void render(short[] codes) {
        String text = "";
        for (int i = 0; i < codes.length; ++i) {
            text += LetterCodes.table.letterOf(codes[i]);
        }
        flagText = text;
    }
}
