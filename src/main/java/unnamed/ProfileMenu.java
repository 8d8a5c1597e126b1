/*
 * Shows a fixed 220 by 125 dialog with one text input and an OK button. Pressing OK sends the
 * entered text in a packet, and a send failure is reported in the message box.
 */
package unnamed;

import java.util.Vector;

public class ProfileMenu extends BaseSource {
	private Hyperlink textField;

	public ProfileMenu(Context2 context) {
		this.style = 2;
		this.context = context;
		this.closable = false;
		this.setDialogSize(220, 125);
		this.textField = this.addInput(10, 40, 170, "", this, 3);
		// Caps entered text at 200 characters.
		this.textField.maxLength = 200;
		this.addButton(Level.okText, 100);
	}

	@Override
	public void draw(Canvas canvas) {
		this.drawFrame(canvas, 0, 0, this.width, this.height, 80, 55, 56);
		CharLookup.drawString(CharLookup.defaultFont, canvas, Level.promptText, 10, 28, 0, -1, -16777216);
	}

	@Override
	public void onAction(Cell cell, int x, int y) {
		try {
			// 100 is the id given to the OK button in the constructor.
			if (cell.id == 100) {
				try {
					Packet p = Packet.newCode123((byte) -93);
					p.writeString(textField.getText());
					p.trySend();
				} catch (Exception e) {
					GameContext.getInstance().messageBox.show(Level.sendErrorText, -1);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public Vector getControls() {
		super.getControls();

		Vector controls = new Vector();
		// A single cell covers the whole dialog area.
		controls.addElement(new Cell(0, 0, 0, this.width, this.height, this.layer, this));
		return controls;
	}

	@Override
	public void handleEventFrom(int eventId, Object source, Component sourcePanel) {
	}
}
