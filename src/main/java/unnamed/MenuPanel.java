/*
 * Text panel that word-wraps a title into lines, paints them inside a clipped area alongside the
 * cursor sprite, and offers a close button plus optional enter and equip buttons. A click on enter
 * or equip calls the matching TradeWidget action. Every handled click, including close, then
 * removes the panel from its parent.
 */
package unnamed;

import java.util.Vector;

public class MenuPanel extends Selection {
	private Image[] buttons;
	public String[] lines;
	private BaseSprite[] buttonRenderers;
	private BaseSprite cursor;
	
	public MenuPanel(int x, int y, int width, WidgetContainer parent, String title, boolean equipVisible, boolean enterVisible, boolean buttonsAvailable) {
		int textHeight;
		buttons = new Image[3];
		this.parent = parent;
		setPosition(x, y);
		lines = CharLookup.wrapLines(CharLookup.defaultFont, title, width - 20);
		// at most 10 visible lines of 13 pixels each
		textHeight = (lines.length <= 10 ? lines.length : 10) * 13;
		// Height is the text block plus 10 pixels of padding, never below 100. With 3 lines, 39 +
		// 10 = 49, which is raised to 100. With 12 lines, the cap of 10 gives 130 + 10 = 140.
		setSize(width, textHeight + 10 < 100 ? 100 : textHeight + 10);
		buttons[0] = new Image(width - 17, 3, 0, 0, "", parent, 2001, 52);
		// Enter and equip are placed 26 pixels above the bottom edge, so the height must already
		// be set here.
		buttons[1] = new Image(width - 45, height - 26, 0, 0, Level.enterLabel, parent, 3001, 7);
		buttons[1].setSize(40, 20);
		buttons[1].setVisible(enterVisible);
		buttons[2] = new Image(width - 90, height - 26, 0, 0, Level.equipLabel, parent, 3000, 7);
		buttons[2].setSize(40, 20);
		buttons[2].setVisible(equipVisible);
		buttonRenderers = Selection.createRenderers(buttons);
		cursor = new BaseSprite((byte) 1, 0, 5, width, textHeight - 26, 13, lines.length);
		// Renderers were already created for all three buttons, so nulling these two entries only
		// keeps them out of getChildren. The height then drops by the 26-pixel button row.
		if (!buttonsAvailable) {
			buttons[1] = null;
			buttons[2] = null;
			setSize(width, height - 26);
		}
	}
	
	@Override
	public void paint(Canvas canvas) {
		int i;
		int clipWidth;
		int clipHeight;
		drawPanel(canvas, 0, 0, width, height, -11, 55, 56);
		// The current clip size is saved before the text clip is applied so it can be restored
		// afterwards.
		clipHeight = canvas.clipHeight;
		clipWidth = canvas.clipWidth;
		beginClip(canvas, cursor);
		i = 0;
		do {
			if (i >= lines.length) {
				break;
			}
			// Line i is drawn at y = i times the cursor's cell size plus 5.
			CharLookup.drawString(CharLookup.defaultFont, canvas, lines[i], 8, i * cursor.cellSize + 5, 0, -1, -16777216);
			i++;
		} while (true);
		endClip(canvas);
		restoreClip(canvas, clipHeight, clipWidth);
		cursor.draw(canvas, -21, 0);
		drawButtons(canvas, buttons, clipHeight, clipWidth);
	}
	
	@Override
	public void handleEvent(Cell cell, int x, int y){
		// Cell ids are the event ids given to the buttons in the constructor, and a disabled
		// button ignores its click.
		switch (cell.id) {
			case 3001:
				if (buttons[1].disabled) {
					break;
				}
				TradeWidget.getInstance().enter();
				parent.removeChild(this);
				break;
			case 3000:
				if (buttons[2].disabled) {
					break;
				}
				TradeWidget.getInstance().equip();
				parent.removeChild(this);
				break;
			case 2001:
				parent.removeChild(this);
				break;
		}
	}
	
	@Override
	public void release() {
		cursor.release();
		Selection.releaseRenderers(buttons, buttonRenderers);
	}
	
	@Override
	public Vector getChildren() {
		int i = 0;
		Vector vector = new Vector();
		for (i = 0; i < buttons.length; i++) {
			if (buttons[i] != null && !buttons[i].hidden
					&& !buttons[i].disabled) {
				vector.addElement(buttonRenderers[i]
						.toCell(buttons[i].eventId, this));
			}
		}
		// After the enabled, visible buttons come the cursor cell with id 2000 and a cell covering
		// the whole panel with id 1011.
		vector.add(cursor.toCell(2000, this));
		vector.addElement(new Cell(1011, 0, 0, width, height, cursor, this));
		return vector;
	}
}
