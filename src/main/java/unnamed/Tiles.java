/*
 * Copies tiles from GameContext by the indices in tileIndices, sets each copy's level, and appends
 * the copies to a Vector.
 */
package unnamed;

import java.util.Vector;

public class Tiles {

    public short[] tileIndices;

    public void addDefaultTiles(Vector vTiles) {
        try {
            // Walks backwards, so indices {3, 7} append the copy of tile 7 before tile 3.
            for (int i = tileIndices.length - 1; i >= 0; i--) {
                short tileIdx = tileIndices[i];
                Tile2 t = GameContext.getInstance().tiles[tileIdx].copy();
                t.level = 0;
                vTiles.addElement(t);
            }

        } catch(Exception e) {}
    }
    /**
     * Works like addDefaultTiles but uses the caller's level instead of 0.
     */
    public void addTiles(Vector vTiles, int level) {
        try {
            for (int i = tileIndices.length - 1; i >= 0; i--) {
                short tileIdx = tileIndices[i];
                Tile2 t = GameContext.getInstance().tiles[tileIdx].copy();
                t.level = level;
                vTiles.addElement(t);
            }
        } catch(Exception e) {}
    }

}
