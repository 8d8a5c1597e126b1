/*
 * Contract for a sized, layered element with a readiness check and refresh and update hooks.
 */
package unnamed;

public interface TileNode {
    int getX();

    int getY();

    boolean isReady();

    int getWidth();

    int getHeight();

    void refresh();

    int getLayer();

    void update();
}
