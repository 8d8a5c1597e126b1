/*
 * Base panel built from a context and integer, with null third argument.
 */
package unnamed;

public class DefaultMenuPanel extends BasePanel {

    public DefaultMenuPanel(Context2 context2, int i) {
        super(context2, i, null);
    }
}
