package unnamed;

class Label {
    ErrorNotifier screen;
    public int counter;
    public TextUtil font;
    public String text;
    public int maxLength;

    public Label(ErrorNotifier screen, String string, TextUtil font, int scale) {
        this.screen = screen;
        this.font = font;
        this.text = string;
        this.counter = scale;
        // Fixed at 50 whatever the length of the given text.
        maxLength = 50;
    }
}
