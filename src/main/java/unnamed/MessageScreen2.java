/*
 * Shows a fixed-size message dialog with one OK button: the constructor wraps the text into lines
 * once, render draws those lines inside a panel, and pressing the button closes the dialog. On
 * entry it sends a packet and clears the board's status text.
 */
package unnamed;

public class MessageScreen2 extends BaseSource {
    private String[] lines;

    public MessageScreen2(String text, Context2 context) {
        this.context = context;
        setSize(240, 150);
        framed = false;
        addButton(Level.okLabel, 100);
        center();
        lines = CharLookup.wrapLines(CharLookup.defaultFont, text, this.width - 40);
    }

    @Override
    public void render(Canvas graphics) {
        int i;

        drawFrame(graphics, caption, label, width, height, Level.panelColor, (byte) 2, framed ? 1 : 0);
        drawPanel(graphics, 6, 33, width - 12, height - 48, -11, 55, 56);
        // Lines are centred vertically, 12 pixels apart
        for (i = 0; i < lines.length; i++) {
            // With 3 lines and an innerHeight() of 100, the first line's y is 50 + 12 + 0 - 18 =
            // 44, then 56 and 68.
            CharLookup.drawString(CharLookup.defaultFont, graphics, lines[i], 10, innerHeight() / 2 + 12 + i * 12 - lines.length * 6, 0, -1, -16777216);
        }
    }

    @Override
    public void handleEvent(Cell cell, int x, int y) {
        // Button 100 closes the dialog
        if (cell.id == 100) {
            close();
        }
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onEnter() {
        new Packet((byte) -89).trySend();
        Board2.getInstance().statusText = "";
    }

    @Override
    public void onMessage(int id, Object data, Component source) {
    }
}
