/*
 * Pairs text with a byte code; the constructor keeps the int's low byte and leaves text null.
 */
package unnamed;

public class TextCode {
    public String text;
    public byte code;

    public TextCode(int letter) {
        this.code = (byte) letter;
    }
}
