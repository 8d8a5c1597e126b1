/*
 * Holds one text string with its font, notifier and counter, with maxLength defaulting to 50.
 */
package unnamed;

class Label {
    ErrorNotifier screen;
    public int counter;
    public TextUtil font;
    public String text;
    public int maxLength;

    public Label(ErrorNotifier screen, String text, TextUtil font, int counter) {
        this.screen = screen;
        this.font = font;
        this.text = text;
        this.counter = counter;
        maxLength = 50;
    }
}
