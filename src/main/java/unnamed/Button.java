package unnamed;

/**
 * A labelled button that runs its task when clicked.
 */
public class Button extends Image {
    public Task task;

    public Button(int x, int y, String text, WidgetContainer owner, Task task) {
        super(x, y, 0, 0, text, owner, 0, 0);
        setSize(60, 20);
        this.task = task;
    }

    @Override
    public void onClick() {
        if (task != null) {
            task.run();
        }
    }
}
