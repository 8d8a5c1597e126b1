/*
 * A fixed 240 by 160 text-input dialog. It draws a framed panel, an optional icon at the
 * horizontal centre, a title, and a label passed through a shared format string. Input from the
 * cell with id 190 takes the input field's text and clears the field. It then writes that text
 * into a packet created from itemId and sends it.
 */
package unnamed;

public class InputPanel extends TextInput
{
    public String label;
    public byte itemId;
    public KeyEvent panel;
    
    public InputPanel(final String title, final Context2 context, final int kind) {
        super(title, context, 0);
        this.setSize(240, 160);
    }
    
    @Override
    public void draw(final Canvas canvas) {
        this.drawFrame(canvas, this.margin, this.top, this.width, this.height, this.frameColor, (byte)2, this.frameStyle);
        this.drawPanel(canvas, 6, 33, this.width - 12, this.height - 48, -11, 55, 56);
        final ImageBuffer image = this.icon;
        final int centerX = this.width / 2;
        final int iconY = this.getHeaderHeight() + 25;
        if (image != null) {
            // The icon sits at half the panel width and 25 pixels below the header, so a 240-wide
            // panel places it at x = 120.
            canvas.drawRegion(image, 0, 0, image.width, image.height, 0, centerX, iconY, 3);
        }
        this.drawContent(canvas, this.margin + 4, this.top + this.getHeaderHeight());
        CharLookup.drawString(CharLookup.defaultFont, canvas, this.title, this.titlePos.x - 10, this.titlePos.y - 16, 1, -1, -16777216);
        // The label is inserted into Constants.labelFormat by Clock.fill and drawn 5 pixels left
        // of centre and 5 below the title position.
        CharLookup.drawString(CharLookup.defaultFont, canvas, Clock.fill(Constants.labelFormat, this.label), this.width / 2 - 5, this.titlePos.y + 5, 2, -2560, -16777216);
    }
    
    @Override
    public void handleInput(final Cell cell, final int x, final int y) {
        if (cell.id == 190) {
            try {
                final KeyEvent field = this.getInputField();
                // With no input field the text stays empty, and an empty string is still written
                // and sent.
                String text = "";
                if (field != null) {
                    text = field.getText();
                    field.setText("");
                }
                final Packet packet = Packet.create(this.itemId);
                packet.writeString(text);
                packet.trySend();
            }
            catch (Exception ex) {
                Clock.logError(ex);
            }
        }
    }
}
