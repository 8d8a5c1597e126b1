package unnamed;

/**
 * Widgets of which one is selected at a time, with an overlay drawn over the selected one.
 */
public class Group {
    public Widget selected;
    public Widget overlay;

    public void select(Widget widget) {
        selected = widget;
    }

    public Widget getOverlay() {
        return overlay;
    }
}
