package unnamed;

import java.util.Vector;

public abstract class WidgetContainer extends Component {

	public static boolean debugMode = false;

	public Vector children;

	public Component keyTarget;
	public Component hoverTarget;
	public Component pressedTarget;
	public BaseSprite focusTarget;
	public byte mode;

	public Selection dragTarget;
	public StepCounter transition;

	public WidgetContainer() {
		this.children = new Vector();
	}

	public static Window createScreen(int bodyColor, int bgColor, int optionCount, WidgetContainer owner, int x2) {
		Font shape = new Font(x2);
		shape.codes = new short[(shape.glyphs = Constants.glyphTable).length];
		int i = 0;
		while (true) {
			if (i < shape.codes.length) {
				// Each code is its index plus 496, so index 0 gets 496 and index 9 gets 505; index
				// 7 alone gets 881, and index 8 alone gets 497, the same as index 1.
				if (i == 7) {
					shape.codes[i] = 881;
				} else if (i != 8) {
					shape.codes[i] = (short) (i + 496);
				} else {
					shape.codes[i] = 497;
				}
				++i;
			} else {
				break;
			}
		}
		return new Window(bodyColor, bgColor, 100, 20, optionCount, shape, owner, true);
	}

	@Override
	public void onResize(int width, int height) {
		super.onResize(width, height);
	}

	/** Paints the container, then its children, which its transition offset moves with it. */
	@Override
	public void paintAll(Canvas canvas) {
		super.paintAll(canvas);
		canvas.translate(this.x, this.y);
		try {
			for (int i = 0; i < this.children.size(); ++i) {
				((Component) this.children.elementAt(i)).paintAll(canvas);
			}
		} finally {
			canvas.translate(-this.x, -this.y);
		}
	}

	public void destroyAll() {
		try {
			int i = 0;

			for (; i < this.children.size(); ++i) {
				// Each child is guarded on its own, so one failing child does not stop the others
				// or the container from being destroyed.
				try {
					((Widget) this.children.elementAt(i)).destroy();
				} catch (Exception ignored) {
				}
			}

			this.destroy();
		} catch (Exception ignored) {
		}

	}

	public void stopAll() {
		try {
			// A finished counter is dropped here; a running one is kept.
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
		return this.transition != null && this.transition.needsTick();
	}

	public void updateAll() {
		try {
			int i = 0;

			for (; i < this.children.size(); ++i) {
				try {
					Widget drawable = (Widget) this.children.elementAt(i);
					// Children are refreshed and updated before the container itself.
					drawable.refresh();
					drawable.controller.update();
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
		Widget drawable = null;

		int i = 0;
		while (true) {
			if (i >= this.children.size()) {
				next = drawable;
				break;
			}

			drawable = (Widget) this.children.elementAt(i);
			if (drawable.focused) {
				drawable.focused = false;
				// Sorting replaces the front-to-back order that moveToFront builds, so afterwards
				// the widget with the largest posY sits last, until moveToFront below reorders
				// again.
				sortByZOrder(this.children);

				int index = this.children.indexOf(drawable);
				do {
					++index;
					if (index >= this.children.size()) {
						index = 0;
					}

					// Wrapped back to the start widget, so there is no other EditBox; next is
					// still null here, so the call does nothing and no widget stays focused.
					if (this.children.elementAt(index).equals(drawable)) {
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

	public abstract void handleAction(int id, Object clip);

	public abstract void handleActionFrom(int id, Object clip, Component abstractDrawable);

	public TextField addTextField(int bodyColor, int x, String side, WidgetContainer optionCount, int arrow) {
		TextField field = new TextField(bodyColor, x, side, optionCount, arrow);
		addChild(field);
		return field;
	}

	public Scrollbar addScrollBar(int i, int bga, int h, int i2, Font matrixtext, WidgetContainer actionMaxCount, int isDirect) {
		Scrollbar vscrollbar = new Scrollbar(i, bga, h, i2, matrixtext, actionMaxCount, isDirect, true);
		addChild(vscrollbar);
		return vscrollbar;
	}

	public Button addButton(int i, int bga, String text, WidgetContainer pc, Task taskAction) {
		Button s = new Button(i, bga, text, pc, taskAction);
		addChild(s);
		return s;
	}

	public Image addImage(int bgcolor, int id, String url, WidgetContainer pc, int imgw, int imgh) {
		Image data = new Image(bgcolor, id, 0, 0, url, pc, imgw, imgh);
		addChild(data);
		return data;
	}

	public EditBox addLabel(int i, int bcolor, int i2, String text, WidgetContainer optionconteiner, int cmdcount) {
		EditBox r = new EditBox(i, bcolor, i2, text, optionconteiner, -11, cmdcount);
		addChild(r);
		return r;
	}

	public EditBox addMenuLabel(int i, int i2, int primaryResId, String text, WidgetContainer optionconteiner, int uARGx, int secondaryResId) {
		EditBox r = new EditBox(i, i2, primaryResId, text, optionconteiner, uARGx, secondaryResId);
		addChild(r);
		return r;
	}

	public void setTransition(int amount, byte direction) {
		switch (direction) {
		case 0:
			// The counter receives the position before it is overwritten, and the widget then
			// jumps to the offset. Directions 0 and 1 move along X by +amount and -amount, 2 and 3
			// along Y; any other value leaves transition unchanged. amount is cast to short, so it
			// must fit in -32768..32767.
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

	public void addChild(Widget drawable) {
		if (drawable != null) {
			// Null and duplicate widgets are ignored. New ones go last, and the mouse handlers
			// check the last widget first.
			if (!this.children.contains(drawable)) {
				this.children.addElement(drawable);
			}
		}

	}

	public boolean sendCharToEditor(char c) {
		// The first focused EditBox in children order receives the char; false means no EditBox is
		// focused.
		for (int i = 0; i < this.children.size(); ++i) {
			try {
				Widget drawable = (Widget) this.children.elementAt(i);
				if (drawable.focused && drawable instanceof EditBox) {
					drawable.controller.onChar(c);
					return true;
				}
			} catch (Exception ignored) {
			}
		}

		return false;
	}

	public Hyperlink addHyperlink(int x, int y, int index, String text, WidgetContainer optionContainer, int hopt) {
		Hyperlink link = new Hyperlink(x, y, index, text, optionContainer, -11, hopt);
		addChild(link);
		return link;
	}

	public void removeChild(Widget drawable) {
		if (drawable != null) {
			this.children.removeElement(drawable);
			// This keeps dragTarget from referring to a widget that is no longer in children.
			if (this.dragTarget != null && drawable.equals(this.dragTarget)) {
				this.dragTarget = null;
			}

		}
	}

	public void moveToFront(Widget drawable) {
		if (drawable != null) {
			this.children.removeElement(drawable);
			this.children.addElement(drawable);
			drawable.focused = true;
			if (drawable.group != null) {
				drawable.group.select(drawable);
				Widget drawable2 = drawable.group.getOverlay();
				// The group's overlay ends up last, after the selected widget.
				this.children.removeElement(drawable2);
				this.children.addElement(drawable2);
			}

		}
	}

	public void mouseReleased(int x, int y) {
		if (this.grid != null) {
			this.grid.primaryTile = Actor.toTile(x, y);
		}

		Widget drawable = null;

		try {
			for (int i = this.children.size() - 1; i >= 0; --i) {
				drawable = (Widget) this.children.elementAt(i);
				drawable.focused = false;
			}

			// The search runs from the end because addChild and moveToFront put the latest widget
			// last, so it wins over widgets added earlier.
			for (int j = this.children.size() - 1; j >= 0; --j) {
				drawable = (Widget) this.children.elementAt(j);
				if (drawable.grid == null || drawable.grid.indexAt(x - drawable.posX, y - drawable.posY) < 0) {
					continue;
				}

				moveToFront(drawable);
				return;
			}

			// Released on the container or outside everything: no child was hit, so the drag and
			// hover targets are dropped unconditionally.
			drawable = null;
			if (this.grid != null && this.grid.indexAt(x - this.posX, y - this.posY) >= 0) {
				return;
			}
		} catch (Exception ignored) {
		} finally {
			// The drag target is removed unless the release landed on it.
			if (this.dragTarget != null && (drawable == null || !this.dragTarget.equals(drawable))) {
				this.removeChild(this.dragTarget);
			}

			if (this.hoverTarget != null && (drawable == null || !this.hoverTarget.equals(drawable))) {
				this.releaseHover();
			}

			if (this.focusTarget != null) {
				this.focusTarget.drop();
			}

			// This runs even after the early returns above, so every release ends any drag, hover
			// or key capture.
			this.keyTarget = this.hoverTarget = this.pressedTarget = null;
			this.focusTarget = null;
		}

	}

	public void mousePressed(int x, int y) {
		try {
			if (this.grid != null) {
				this.grid.secondaryTile = Actor.toTile(x, y);
			}

			this.controller.active = false;

			Widget drawable;
			int i;
			for (i = this.children.size() - 1; i >= 0; --i) {
				drawable = (Widget) this.children.elementAt(i);
				// The topmost child with an active grid (selectedIndex >= 0) takes the press even
				// when no cell is under the pointer; widgets below it never see it.
				if (drawable.grid != null && drawable.grid.selectedIndex >= 0) {
					Cell cell = drawable.grid.takeAt(x - drawable.posX, y - drawable.posY);
					if (drawable instanceof Panel) {
						// Panels hand the cell to the container, with coordinates relative to the
						// container rather than the panel.
						this.handleCell(cell, x - this.posX, y - this.posY);
						return;
					}

					// Locked sprites skip cell handling, but onClick still fires.
					if (cell != null && (cell.sprite == null || !cell.sprite.isLocked())) {
						drawable.handleCell(cell, x - drawable.getScreenX(), y - drawable.getScreenY());
					}

					if (drawable instanceof Scrollbar && ((Scrollbar) drawable).draggable) {
						this.hoverTarget = drawable;
					} else if (drawable instanceof EditBox) {
						this.keyTarget = drawable;
					}

					drawable.onClick();
					return;
				}
			}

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

			// A press always ends a drag started in mouseMoved, whether or not it hit anything.
			this.pressedTarget = null;
			this.focusTarget = null;
		}
	}

	public void mouseMoved(int x, int y) {
		try {
			int i;
			// A drag starts on the first move over a sprite, not on press. From then on every move
			// goes to that sprite's grid until a press or release clears pressedTarget.
			if (this.pressedTarget != null) {
				this.pressedTarget.grid.moveSprite(this.focusTarget, x - this.pressedTarget.posX, y - this.pressedTarget.posY);
			} else {
				for (i = this.children.size() - 1; i >= 0; --i) {
					Component component = (Component) this.children.elementAt(i);
					if (component.grid != null && component.grid.selectedIndex >= 0) {
						Cell cell = component.grid.dropAt(x - component.posX, y - component.posY);
						if (cell != null && cell.sprite != null) {
							this.pressedTarget = component;
							this.focusTarget = cell.sprite;
						}

						return;
					}
				}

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

	public void startTimer(int iNum) {
		this.transition = new StepCounter(this, (byte) 3, this.y);
		this.y = 1000;
	}

	public boolean sendKeyDown(int keyCode) {
		for (int i = 0; i < this.children.size(); ++i) {
			try {
				Widget drawable = (Widget) this.children.elementAt(i);
				if (drawable.focused && drawable instanceof EditBox) {
					drawable.controller.onKeyDown(keyCode);
					return true;
				}
			} catch (Exception ignored) {
			}
		}

		return false;
	}

	public boolean sendKeyUp(int keyCode) {
		for (int i = 0; i < this.children.size(); ++i) {
			try {
				Widget drawable = (Widget) this.children.elementAt(i);
				if (drawable.focused && drawable instanceof EditBox) {
					drawable.controller.onKeyUp(keyCode);
					return true;
				}
			} catch (Exception ignored) {
			}
		}

		return false;
	}

	private void releaseHover() {
		if (this.hoverTarget != null) {
			// mousePressed only ever stores draggable scrollbars in hoverTarget, and this cast
			// relies on that.
			Scrollbar vscrollbar = (Scrollbar) this.hoverTarget;
			vscrollbar.release();
			this.hoverTarget = null;
		}
	}

	/** Orders the widgets by vertical position, then by depth. */
	private static void sortByZOrder(Vector items) {
		try {
			for (int i = 0; i < items.size() - 1; ++i) {
				Widget left = (Widget) items.elementAt(i);

				for (int j = i + 1; j < items.size(); ++j) {
					Widget right = (Widget) items.elementAt(j);
					if (right.posY < left.posY) {
						// Each later widget that sorts before position i is swapped in, so
						// position i ends with the smallest posY, and among equal posY the
						// smallest depth. An exception leaves the list partly sorted.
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
