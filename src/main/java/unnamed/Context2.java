package unnamed;

import java.util.Vector;

public abstract class Context2 extends WidgetContainer {

    /**
     * Static, so every instance of every subclass shares this one Vector.
     */
    public static Vector sharedItems = new Vector();

    /**
     * Top of the stack, refreshed by updateCurrent after each push or removal; input and dialog
     * checks go through it.
     */
    public WidgetContainer current;

    /**
     * Widgets in paint order, bottom first; the constructor puts the context itself at the bottom
     * with mode 0.
     */
    public Vector stack;

    public Context2() {
        this.stack = new Vector();
        this.mode = 0;
        this.setSize(0, 0);
        this.onResize(GameContext.getInstance().width, GameContext.getInstance().height);
        // Registers the context as the first stack entry; since its mode is 0, removeByMode for
        // modes 1 to 5 never removes it.
        this.pushWidget(this);
    }

    /**
     * Pushed for action -8, with the Font carried as the action's data.
     */
    private void pushTransition(final Font font) {
        final Transition transition = new Transition(font, this, (byte)0, true);
        this.pushWidget(transition);
    }

    /**
     * Unlike removeByMode, this call does not catch exceptions; if the stack becomes empty,
     * lastElement in updateCurrent throws NoSuchElementException.
     */
    private void removeWidget(final WidgetContainer screen) {
        this.stack.removeElement(screen);
        this.updateCurrent();
    }

    public static void showInfo(final String text, final int colour) {
        InfoNotifier.instance().show(text, CharLookup.DEFAULT_STYLE, -7812062);
    }

    /**
     * Clears modes 5 down to 1, leaving only mode 0 entries such as the context itself.
     */
    public void clearAllModes() {
        this.removeByMode(5);
        this.removeByMode(4);
        this.removeByMode(3);
        this.removeByMode(2);
        this.removeByMode(1);
    }

    public void updateCurrent() {
        Component.refresh(this.stack);
        // Vector.lastElement throws NoSuchElementException on an empty stack, so at least one
        // entry must remain.
        this.current = (WidgetContainer)this.stack.lastElement();
    }

    /**
     * Does nothing unless the top widget is a Dialog2, so the show methods below can call it
     * without checking.
     */
    public void removeCurrentDialog() {
        if (this.current instanceof Dialog2) {
            this.removeWidget(this.current);
        }
    }

    public void showDialog() {
        final Dialog2 dialog = new Dialog2(this);
        this.pushWidget(dialog);
    }

    /**
     * Before any push, each Image child has dirty cleared and its board selection set to -1, and
     * each Actor child is reset; this happens even when the widget is already on the stack.
     */
    public void pushWidget(final WidgetContainer widget) {
        for (int i = 0; i < this.children.size(); ++i) {
            if (this.children.get(i) instanceof Image) {
                final Image image = (Image)this.children.get(i);
                image.dirty = false;
                if (image.board != null) {
                    image.board.selectedIndex = -1;
                }
                if (this.children.get(i) instanceof Actor) {
                    ((Actor)this.children.get(i)).reset();
                }
            }
        }
        // A widget already on the stack is not added again or moved to the top.
        if (!this.stack.contains(widget)) {
            // A mode 5 top is told it is leaving and then removed before the new widget goes on.
            if (this.current != null && this.current.mode == 5) {
                ((Screen)this.current).onLeave();
                this.removeByMode(5);
            }
            final byte mode = widget.mode;
            // Each nonzero mode holds at most one entry: pushing a mode 3 widget first drops any
            // mode 3 widget, while mode 0 widgets pile up.
            if (mode != 0) {
                this.removeByMode(mode);
            }
            this.stack.addElement(widget);
            this.updateCurrent();
            if (widget instanceof Screen) {
                ((Screen)widget).onShow();
            }
        }
    }

    /**
     * The default children are replaced by a single button that sends action 10010; the index is
     * kept on the input.
     */
    public void pushTitled(final String title, final int index) {
        final TextInput textInput = new TextInput(title, this, 3);
        textInput.index = index;
        textInput.children.clear();
        textInput.addButton(Level.KEY_TITLE, 10010);
        this.pushWidget(textInput);
    }

    /**
     * The caller gives both button action ids; all default children are cleared first.
     */
    public void pushTextInput(final String title, final int okId, final int cancelId, final Component listener) {
        final TextInput textInput = new TextInput(title, this, 0);
        textInput.listener = listener;
        textInput.children.clear();
        textInput.addButton(Level.KEY_TEXT, okId);
        textInput.addButton(Level.KEY_SIZE, cancelId);
        this.pushWidget(textInput);
    }

    public void pushInputWithListener(final String label, final int okId, final Component listener) {
        final TextInput textInput = new TextInput(label, this, 0);
        textInput.listener = listener;
        // Only the last default child is dropped, so the other children stay ahead of the two new
        // buttons.
        textInput.children.removeElementAt(textInput.children.size() - 1);
        textInput.addButton(Level.KEY_TEXT, okId);
        textInput.addButton(Level.KEY_SIZE, 10003);
        this.pushWidget(textInput);
    }

    /**
     * Same layout as pushInputWithListener, with a caller-given cancel id and a hint.
     */
    public void pushInputWithHint(final String title, final String hint, final int okId, final int cancelId, final Component listener) {
        final TextInput textInput = new TextInput(title, this, 0);
        textInput.hint = hint;
        textInput.listener = listener;
        textInput.children.removeElementAt(textInput.children.size() - 1);
        textInput.addButton(Level.KEY_TEXT, okId);
        textInput.addButton(Level.KEY_SIZE, cancelId);
        this.pushWidget(textInput);
    }

    public void pushPanel(final String label, final ImageBuffer icon, final byte itemId) {
        final InputPanel inputPanel = new InputPanel(Level.KEY_PANEL, this, 0);
        inputPanel.icon = icon;
        inputPanel.label = label;
        inputPanel.itemId = itemId;
        inputPanel.children.clear();
        inputPanel.addButton(Level.KEY_ICON, 190);
        // The 50-wide label is centred: with a panel width of 240, x = 120 - 25 = 95, so it spans
        // 95 to 145; it is kept in panel for later updates.
        inputPanel.panel = inputPanel.addLabel(inputPanel.width / 2 - 25, 75, 50,  "", 0);
        inputPanel.panel.alignment = 4;
        this.pushWidget(inputPanel);
    }

    public void pushImageInput(final ImageBuffer icon) {
        final TextInput textInput = new TextInput(Level.KEY_PANEL, this, 0);
        textInput.icon = icon;
        textInput.children.removeElementAt(textInput.children.size() - 1);
        textInput.addButton(Level.KEY_ICON, 10004);
        textInput.addButton(Level.KEY_HINT, 10005);
        // Unlike pushPanel, the label sits at a fixed x of 74 and is not stored.
        final KeyEvent label = textInput.addLabel(74, 75, 50,  "", 0);
        label.alignment = 4;
        this.pushWidget(textInput);
    }

    /**
     * Any top dialog is removed before the error notice appears.
     */
    public void showError(final String text, final int colour) {
        this.removeCurrentDialog();
        ErrorNotifier.instance().show(text, CharLookup.ERROR_STYLE, -2560);
    }

    public abstract void onEnter();

    public abstract void onExit();

    /**
     * The context does not hand out its children through this method.
     */
    @Override
    public Vector getChildren() {
        return null;
    }

    /**
     * Only the top widget receives the release.
     */
    public void clickCurrent(final int x, final int y) {
        this.current.mouseReleased(x, y);
    }

    public void showInfoAlt(final String text, final int colour) {
        this.removeCurrentDialog();
        InfoNotifierAlt.instance().show(text, CharLookup.DEFAULT_STYLE, -2560);
    }

    public void removeByMode(final int mode) {
        try {
            // Walks from the top down so each removal shifts only entries already checked; with
            // [ctx, A(3), B(3)], index 2 then 1 both go, whereas a forward walk would skip B.
            for (int i = this.stack.size() - 1; i >= 0; --i) {
                if (((WidgetContainer)this.stack.elementAt(i)).mode == mode) {
                    this.stack.removeElementAt(i);
                }
            }
            // Any exception is swallowed, which can leave current as it was.
            this.updateCurrent();
        }
        catch (Exception ex) {}
    }

    /**
     * Pushes a text input screen.
     * @param text the title text
     * @return the TextInput widget
     */
    public TextInput pushText(final String text) {
        final TextInput textInput = new TextInput(text, this, 0);
        this.pushWidget(textInput);
        return textInput;
    }

    public void showWarning(final String text, final int colour) {
        this.removeCurrentDialog();
        Logger2.instance().show(text, CharLookup.DEFAULT_STYLE, colour);
    }

    /**
     * Passes straight to handleEvent, skipping the negative-id stack commands below.
     */
    @Override
    public void handleAction(final int id, final Object data) {
        this.handleEvent(id, data);
    }

    @Override
    public void handleActionFrom(final int id, final Object data, final Component source) {
        try {
            // Negative ids are stack commands: -6 to -2 remove modes 1 to 5, -1 clears them all,
            // -7 removes the widget passed as data; other ids go to handleEventFrom, and any
            // exception, such as a bad cast of data, is dropped.
            switch (id) {
                case -11: {
                    this.focusNext();
                    break;
                }
                case -8: {
                    this.pushTransition((Font)data);
                    break;
                }
                case -7: {
                    this.removeWidget((WidgetContainer)data);
                    break;
                }
                case -6: {
                    this.removeByMode(1);
                    break;
                }
                case -5: {
                    this.removeByMode(2);
                    break;
                }
                case -4: {
                    this.removeByMode(3);
                    break;
                }
                case -3: {
                    this.removeByMode(4);
                    break;
                }
                case -2: {
                    this.removeByMode(5);
                    break;
                }
                case -1: {
                    this.clearAllModes();
                    break;
                }
                default: {
                    this.handleEventFrom(id, data, source);
                }
            }
        }
        catch (Exception ex) {}
    }

    public WidgetContainer getCurrent() {
        return this.current;
    }

    /** Drops the pointer and key targets. */
    public void reset() {
        this.keyTarget = this.hoverTarget = this.pressedTarget = null;
        this.focusTarget = null;
    }

    /** One frame of the stack: each container and its children update and step. */
    public void updateFrame() {
        // Iterates over a copy, so widgets that push or remove entries during their update do not
        // upset the loop.
        final Object[] items = this.stack.toArray();
        for (int i = 0; i < items.length; ++i) {
            ((WidgetContainer)items[i]).updateAll();
            ((WidgetContainer)items[i]).stopAll();
        }
    }

    /** Paints the stack from the bottom, each container with its children, then the notices. */
    @Override
    public void paintAll(final Canvas canvas) {
        final Object[] items = this.stack.toArray();
        for (int i = 0; i < items.length; ++i) {
            final WidgetContainer container = (WidgetContainer)items[i];
            // The context itself paints through the superclass; calling paintAll on it would
            // re-enter this method without end.
            if (container == this) {
                super.paintAll(canvas);
            } else {
                container.paintAll(canvas);
            }
        }
        // Notices paint last, so they sit above every stacked widget.
        InfoNotifier.paintAll(canvas, this.width);
    }

}
