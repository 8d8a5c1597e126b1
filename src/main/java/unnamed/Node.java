/*
 * Holds an optional Unit2 and the Grid built for it. flush refreshes the unit only on turns that
 * match its level modulo 3, then redraws the grid. setup needs a unit and must run before flush
 * can redraw anything.
 */
package unnamed;

class Node {

    boolean dirty;
    Grid owner;
    Unit2 unit;

    Board tree;

    private Node(Board tree) {
        this.tree = tree;
    }

    void flush(int level) {
        // For example, on turn 5 a node at level 2 or at level 5 refreshes, since both give 2
        // modulo 3.
        if(unit != null && GameContext.getInstance().turn % 3 == level % 3) {
            unit.yOffset = 0;
            unit.update();
            // Rebuilds the cached children from getChildren after update has run.
            unit.children.clear();
            unit.children.addAll(unit.getChildren());
        }

        if(owner != null) owner.redraw();
    }

    int width() { return unit == null ? 0 : unit.width; }

    int height() { return unit == null ? 0 : unit.height; }

    void setup() {
        // Throws NullPointerException if no unit is set.
        owner = new Grid(206, unit.position, unit.size, 1);

        ActionQueue actionQueue = ActionQueue.getInstance();
        if(!actionQueue.isEmpty) {
            // Exceptions are logged, so setup still returns normally.
            try {
                Ticker t = actionQueue.tickers[26];
                if(t != null)
                    t.getElapsed();
            } catch (Exception e) {
                StringUtil.logException(e);
            }
        }
    }

}
