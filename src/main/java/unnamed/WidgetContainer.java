/*
 * Keeps an ordered vector of child widgets, paints them in that order, passes lifecycle calls to
 * each child and then to itself, and routes keys to the focused edit box. Pointer presses, moves
 * and releases become focus changes, drags and cell handling. Later children are painted last and
 * hit-tested first, so moveToFront both raises a widget and gives it pointer priority. A move with
 * no drag running may lift a sprite into pressedTarget and focusTarget; the next press or release
 * drops it and clears both fields.
 */
package unnamed;

import java.util.Vector;

public abstract class WidgetContainer extends Component {

	public static boolean debugMode = false;

	/**
	 * Raw vector of widgets: its order is the paint order and the reverse of the hit-test order,
	 * and addChild keeps each entry unique.
	 */
	public Vector children;

	/**
	 * Set by mouseReleased to the edit box that took the release; every press clears it.
	 */
	public Component keyTarget;
	/**
	 * Set by mouseReleased to a draggable scrollbar; the next press that misses it releases it.
	 */
	public Component hoverTarget;
	/**
	 * Component whose grid a sprite was lifted from in mouseMoved; while it is non-null, moves
	 * reposition that sprite instead of hit-testing.
	 */
	public Component pressedTarget;
	public BaseSprite focusTarget;
	public byte mode;

	/**
	 * Removed from the children by the next press that lands elsewhere; removeChild clears it if
	 * it is removed directly.
	 */
	public Selection dragTarget;
	/**
	 * Created by setTransition or startTimer with the coordinate's old value; stopAll steps it and
	 * drops it once tick returns true.
	 */
	public StepCounter transition;

	public WidgetContainer() {
		this.children = new Vector();
	}

	public static Window createWindow(int bodyColor, int bgColor, int optionCount, WidgetContainer owner, int size) {
		Font font = new Font(size);
		// The codes array takes its length from the glyph table assigned on the same line, so each
		// glyph gets exactly one code.
		font.codes = new short[(font.glyphs = Constants.glyphTable).length];
		int i = 0;
		while (true) {
			if (i < font.codes.length) {
				// Each code is its index plus 496, so index 0 gets 496 and index 9 gets 505; index
				// 7 alone gets 881, and index 8 alone gets 497, the same as index 1.
				if (i == 7) {
					font.codes[i] = 881;
				} else if (i != 8) {
					font.codes[i] = (short) (i + 496);
				} else {
					font.codes[i] = 497;
				}
				++i;
			} else {
				break;
			}
		}
		return new Window(bodyColor, bgColor, 100, 20, optionCount, font, owner, true);
	}

	@Override
	public void onResize(int width, int height) {
		super.onResize(width, height);
	}

	/** Paints the container, then its children, which its transition offset moves with it. */
	@Override
	public void paintAll(Canvas canvas) {
		super.paintAll(canvas);
		// Children use coordinates relative to the container; the finally undoes the shift even
		// when a child's paint throws.
		canvas.translate(this.x, this.y);
		try {
			for (int i = 0; i < this.children.size(); ++i) {
				((Component) this.children.elementAt(i)).paintAll(canvas);
			}
		} finally {
			canvas.translate(-this.x, -this.y);
		}
	}

	/**
	 * Destroys every child, then the container; a child that throws is skipped so the rest are
	 * still destroyed, and no child is removed from the vector.
	 */
	public void destroyAll() {
		try {
			int i = 0;

			for (; i < this.children.size(); ++i) {
				try {
					((Widget) this.children.elementAt(i)).destroy();
				} catch (Exception ignored) {
				}
			}

			this.destroy();
		} catch (Exception ignored) {
		}

	}

	/**
	 * Steps the transition once before stopping the children and then the container; a child that
	 * throws is skipped.
	 */
	public void stopAll() {
		try {
			if (this.transition != null && this.transition.tick()) {
				this.transition = null;
			}

			int i = 0;

			for (; i < this.children.size(); ++i) {
				try {
					((Widget) this.children.elementAt(i)).stop();
				} catch (Exception ignored) {
				}
			}

			this.stop();
		} catch (Exception ignored) {
		}

	}

	protected boolean isBusy() {
		// True while a transition exists and still needs ticks.
		return this.transition != null && this.transition.needsTick();
	}

	/**
	 * For each child, refresh runs before its controller update; if refresh throws, that child's
	 * update is skipped, but the loop goes on.
	 */
	public void updateAll() {
		try {
			int i = 0;

			for (; i < this.children.size(); ++i) {
				try {
					Widget widget = (Widget) this.children.elementAt(i);
					widget.refresh();
					widget.controller.update();
				} catch (Exception ignored) {
				}
			}

			this.refresh();
			this.controller.update();
		} catch (Exception ignored) {
		}

	}

	/**
	 * Moves the focus from the focused widget to the next edit box in reading order.
	 * Without a focused widget the last child is brought to front.
	 */
	public void focusNext() {
		Widget next = null;
		Widget widget = null;

		int i = 0;
		while (true) {
			if (i >= this.children.size()) {
				next = widget;
				break;
			}

			widget = (Widget) this.children.elementAt(i);
			if (widget.focused) {
				widget.focused = false;
				// Sorting first makes the search follow screen order, top to bottom, not paint
				// order; the sort also reorders the children for painting.
				sortByZOrder(this.children);

				int index = this.children.indexOf(widget);
				// Walks forward and wraps around; coming back to the focused widget means no other
				// edit box exists, and moveToFront with next still null does nothing, so focus is
				// just lost. Example: sorted A (focused edit box), B, C (edit box): the walk
				// visits B, then C, and C comes to front.
				do {
					++index;
					if (index >= this.children.size()) {
						index = 0;
					}

					if (this.children.elementAt(index).equals(widget)) {
						this.moveToFront(next);
						return;
					}
				} while (!(this.children.elementAt(index) instanceof EditBox));

				next = (Widget) this.children.elementAt(index);
				break;
			}
			++i;
		}

		this.moveToFront(next);
	}

	public abstract void handleEvent(int id, Object data);

	public abstract void handleEventFrom(int id, Object data, Component source);

	public abstract void handleAction(int id, Object data);

	public abstract void handleActionFrom(int id, Object data, Component source);

	public TextField addTextField(int bodyColor, int x, String text, WidgetContainer owner, int arrow) {
		TextField field = new TextField(bodyColor, x, text, owner, arrow);
		addChild(field);
		return field;
	}

	public Scrollbar addScrollBar(int color, int background, int height, int width, Font font, WidgetContainer owner, int direct) {
		Scrollbar scrollbar = new Scrollbar(color, background, height, width, font, owner, direct, true);
		addChild(scrollbar);
		return scrollbar;
	}

	public Button addButton(int x, int y, String text, WidgetContainer owner, Task task) {
		Button button = new Button(x, y, text, owner, task);
		addChild(button);
		return button;
	}

	/**
	 * The image starts with zero width and height.
	 */
	public Image addImage(int x, int y, String label, WidgetContainer parent, int eventId, int style) {
		Image image = new Image(x, y, 0, 0, label, parent, eventId, style);
		addChild(image);
		return image;
	}

	/**
	 * Fixes the action at -11, as addHyperlink does; addMenuLabel lets the caller choose it.
	 */
	public EditBox addLabel(int x, int y, int width, String text, WidgetContainer owner, int extra) {
		EditBox box = new EditBox(x, y, width, text, owner, -11, extra);
		addChild(box);
		return box;
	}

	public EditBox addMenuLabel(int x, int y, int width, String text, WidgetContainer owner, int action, int extra) {
		EditBox box = new EditBox(x, y, width, text, owner, action, extra);
		addChild(box);
		return box;
	}

	/**
	 * Stores the current x or y in a new step counter, then sets that coordinate to plus or minus
	 * amount, not offset from its old value. Example: x = 10, setTransition(50, 1) stores 10 and
	 * sets x to -50. Directions outside 0 to 3 change nothing, and amounts beyond short range are
	 * truncated by the cast.
	 */
	public void setTransition(int amount, byte direction) {
		switch (direction) {
		case 0:
			this.transition = new StepCounter(this, (byte) 2, x);
			this.x = (short) amount;
			break;
		case 1:
			this.transition = new StepCounter(this, (byte) 2, x);
			this.x = (short) -amount;
			break;
		case 2:
			this.transition = new StepCounter(this, (byte) 3, y);
			this.y = (short) amount;
			break;
		case 3:
			this.transition = new StepCounter(this, (byte) 3, y);
			this.y = (short) -amount;
		}

	}

	public void addChild(Widget widget) {
		// Null and already present widgets are ignored, so a repeated add never paints or
		// hit-tests a widget twice.
		if (widget != null) {
			if (!this.children.contains(widget)) {
				this.children.addElement(widget);
			}
		}

	}

	/**
	 * The first focused edit box in vector order gets the character; false tells the caller nobody
	 * took it. A widget that throws is skipped.
	 */
	public boolean sendCharToEditor(char c) {
		for (int i = 0; i < this.children.size(); ++i) {
			try {
				Widget widget = (Widget) this.children.elementAt(i);
				if (widget.focused && widget instanceof EditBox) {
					widget.controller.onChar(c);
					return true;
				}
			} catch (Exception ignored) {
			}
		}

		return false;
	}

	public Hyperlink addHyperlink(int x, int y, int width, String text, WidgetContainer owner, int extra) {
		Hyperlink link = new Hyperlink(x, y, width, text, owner, -11, extra);
		addChild(link);
		return link;
	}

	public void removeChild(Widget widget) {
		if (widget != null) {
			this.children.removeElement(widget);
			// Clearing the field here stops a later press from trying to remove the widget again.
			if (this.dragTarget != null && widget.equals(this.dragTarget)) {
				this.dragTarget = null;
			}

		}
	}

	public void moveToFront(Widget widget) {
		if (widget != null) {
			// Moving to the end makes the widget paint last and be hit-tested first.
			this.children.removeElement(widget);
			this.children.addElement(widget);
			widget.focused = true;
			if (widget.group != null) {
				widget.group.select(widget);
				Widget overlay = widget.group.getOverlay();
				// The group's overlay is moved after the widget so it stays painted above it.
				this.children.removeElement(overlay);
				this.children.addElement(overlay);
			}

		}
	}

	public void mousePressed(int x, int y) {
		if (this.grid != null) {
			// Records the pressed tile for the container's grid before any hit-testing.
			this.grid.primaryTile = Actor.toTile(x, y);
		}

		Widget widget = null;

		try {
			// Unfocusing every child first means at most the hit widget ends up focused.
			for (int i = this.children.size() - 1; i >= 0; --i) {
				widget = (Widget) this.children.elementAt(i);
				widget.focused = false;
			}

			for (int j = this.children.size() - 1; j >= 0; --j) {
				widget = (Widget) this.children.elementAt(j);
				// Scans top-down; a child is hit when its grid has an index at the point taken
				// relative to that child's position.
				if (widget.grid == null || widget.grid.indexAt(x - widget.posX, y - widget.posY) < 0) {
					continue;
				}

				moveToFront(widget);
				return;
			}

			// Pressed on the container or outside everything: no child was hit, so the drag and
			// hover targets are dropped unconditionally.
			widget = null;
			// A press inside the container's own grid returns early, but the finally below still
			// runs.
			if (this.grid != null && this.grid.indexAt(x - this.posX, y - this.posY) >= 0) {
				return;
			}
		} catch (Exception ignored) {
		} finally {
			// The drag target is removed unless the press landed on it.
			if (this.dragTarget != null && (widget == null || !this.dragTarget.equals(widget))) {
				this.removeChild(this.dragTarget);
			}

			if (this.hoverTarget != null && (widget == null || !this.hoverTarget.equals(widget))) {
				this.releaseHover();
			}

			if (this.focusTarget != null) {
				this.focusTarget.drop();
			}

			// This runs even after the early returns above, so every press ends any drag, hover
			// or key capture.
			this.keyTarget = this.hoverTarget = this.pressedTarget = null;
			this.focusTarget = null;
		}

	}

	public void mouseReleased(int x, int y) {
		try {
			if (this.grid != null) {
				this.grid.secondaryTile = Actor.toTile(x, y);
			}

			// Every release deactivates the container's controller, whatever it hits.
			this.controller.active = false;

			Widget widget;
			int i;
			for (i = this.children.size() - 1; i >= 0; --i) {
				widget = (Widget) this.children.elementAt(i);
				// The topmost child with an active grid (selectedIndex >= 0) takes the release even
				// when no cell is under the pointer; widgets below it never see it.
				if (widget.grid != null && widget.grid.selectedIndex >= 0) {
					Cell cell = widget.grid.takeAt(x - widget.posX, y - widget.posY);
					if (widget instanceof Panel) {
						// A panel hands its cell to the container's handleCell, with
						// container-relative coordinates, and skips onClick.
						this.handleCell(cell, x - this.posX, y - this.posY);
						return;
					}

					// A cell whose sprite is locked is not handled, but the widget's onClick still
					// runs.
					if (cell != null && (cell.sprite == null || !cell.sprite.isLocked())) {
						widget.handleCell(cell, x - widget.getScreenX(), y - widget.getScreenY());
					}

					if (widget instanceof Scrollbar && ((Scrollbar) widget).draggable) {
						this.hoverTarget = widget;
					} else if (widget instanceof EditBox) {
						this.keyTarget = widget;
					}

					widget.onClick();
					return;
				}
			}

			// The container's own grid is tried only when no child had an active grid, and onClick
			// runs only when neither had one.
			if (this.grid != null && this.grid.selectedIndex >= 0) {
				Cell cell1 = this.grid.takeAt(x - this.posX, y - this.posY);
				if (cell1 != null && (cell1.sprite == null || !cell1.sprite.isLocked())) {
					this.handleCell(cell1, x - this.posX, y - this.posY);
				}

				return;
			}

			this.onClick();
		} catch (Exception e) {
			Clock.logError(e);
		} finally {
			if (this.focusTarget != null) {
				this.focusTarget.drop();
			}

			// A release always ends a drag started in mouseMoved, whether or not it hit anything.
			this.pressedTarget = null;
			this.focusTarget = null;
		}
	}

	public void mouseMoved(int x, int y) {
		try {
			int i;
			if (this.pressedTarget != null) {
				// The lifted sprite follows the pointer, in coordinates relative to the component
				// it came from.
				this.pressedTarget.grid.moveSprite(this.focusTarget, x - this.pressedTarget.posX, y - this.pressedTarget.posY);
			} else {
				for (i = this.children.size() - 1; i >= 0; --i) {
					Component component = (Component) this.children.elementAt(i);
					// Only the topmost child with an active grid is tried; the method returns
					// after it even when no sprite was lifted.
					if (component.grid != null && component.grid.selectedIndex >= 0) {
						Cell cell = component.grid.dropAt(x - component.posX, y - component.posY);
						if (cell != null && cell.sprite != null) {
							this.pressedTarget = component;
							this.focusTarget = cell.sprite;
						}

						return;
					}
				}

				// The container's own grid can start a drag only when no child grid is active; it
				// then becomes its own pressedTarget.
				if (this.grid != null && this.grid.selectedIndex >= 0) {
					Cell cell1 = this.grid.dropAt(x - this.posX, y - this.posY);
					if (cell1 != null && cell1.sprite != null) {
						this.pressedTarget = this;
						this.focusTarget = cell1.sprite;
					}
				}

				return;
			}
		} catch (Exception e) {
			Clock.logError(e);
		}

	}

	/**
	 * Ignores its argument; saves the current y and sets y to 1000, the same as
	 * setTransition(1000, 2).
	 */
	public void startTimer(int iNum) {
		this.transition = new StepCounter(this, (byte) 3, this.y);
		this.y = 1000;
	}

	/**
	 * Key presses follow the same routing as sendCharToEditor.
	 */
	public boolean sendKeyDown(int keyCode) {
		for (int i = 0; i < this.children.size(); ++i) {
			try {
				Widget widget = (Widget) this.children.elementAt(i);
				if (widget.focused && widget instanceof EditBox) {
					widget.controller.onKeyDown(keyCode);
					return true;
				}
			} catch (Exception ignored) {
			}
		}

		return false;
	}

	/**
	 * Key releases go to the same focused edit box as key presses.
	 */
	public boolean sendKeyUp(int keyCode) {
		for (int i = 0; i < this.children.size(); ++i) {
			try {
				Widget widget = (Widget) this.children.elementAt(i);
				if (widget.focused && widget instanceof EditBox) {
					widget.controller.onKeyUp(keyCode);
					return true;
				}
			} catch (Exception ignored) {
			}
		}

		return false;
	}

	private void releaseHover() {
		if (this.hoverTarget != null) {
			// mouseReleased only ever stores draggable scrollbars in hoverTarget, and this cast
			// relies on that.
			Scrollbar scrollbar = (Scrollbar) this.hoverTarget;
			// The scrollbar is released before the field is cleared.
			scrollbar.release();
			this.hoverTarget = null;
		}
	}

	/** Orders the widgets by vertical position, then by depth. */
	private static void sortByZOrder(Vector items) {
		// Exchange sort in place: each later widget with a smaller posY, or an equal posY and a
		// smaller depth, is swapped into position i. Example: posY 30, 10, 20 gives 10, 30, 20
		// after pass 0 and 10, 20, 30 after pass 1. An exception ends the sort silently, leaving a
		// partial order.
		try {
			for (int i = 0; i < items.size() - 1; ++i) {
				Widget left = (Widget) items.elementAt(i);

				for (int j = i + 1; j < items.size(); ++j) {
					Widget right = (Widget) items.elementAt(j);
					if (right.posY < left.posY) {
						items.setElementAt(right, i);
						items.setElementAt(left, j);
						left = right;
					} else if (right.posY == left.posY && right.depth < left.depth) {
						items.setElementAt(right, i);
						items.setElementAt(left, j);
						left = right;
					}
				}
			}
		} catch (Exception ignored) {
		}

	}
}
