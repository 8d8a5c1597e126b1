package unnamed;

/**
 * The codes of the letters A to Z: 1 to 26, and 0 for anything else.
 */
public class LetterCodes {
    public static final LetterCodes table = new LetterCodes("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    private final String letters;

    public LetterCodes(String letters) {
        this.letters = letters;
    }

    public int codeOf(String letter) {
        return letter.length() == 0 ? 0 : letters.indexOf(letter.charAt(0)) + 1;
    }

    public String letterOf(int code) {
        return code < 1 || code > letters.length() ? "" : letters.substring(code - 1, code);
    }
}
