package unnamed;

/**
 * A small dialog on top of a context, that removeCurrentDialog takes off again.
 */
public class Dialog2 extends Screen {
    public Dialog2(Context2 context) {
        this.context = context;
        setDialogSize(160, 60);
    }
}
