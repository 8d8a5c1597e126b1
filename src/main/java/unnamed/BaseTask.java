package unnamed;

/**
 * A button task that hands its data to its context.
 */
public class BaseTask implements Task {
    public Context2 context;
    public Object data;

    public BaseTask(Context2 context, Object data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        context.handleAction(0, data);
    }
}
