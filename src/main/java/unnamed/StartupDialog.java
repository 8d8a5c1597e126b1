package unnamed;

/**
 * Shown on the map at a start while config flag 8 is unset; OK sets the flag and closes it.
 */
public class StartupDialog extends Screen {
    public StartupDialog(Context2 context) {
        this.context = context;
        this.mode = 3;
        this.caption = "Welcome";
        setDialogSize(220, 110);
        addButton(Constants.BUTTON_OK, 1);
    }

    @Override
    public void onCommand(Cell cell, int x, int y) {
        if (cell.id == 1) {
            ConfigStore.getInstance().setFlag(8, true);
            close();
        }
    }
}
