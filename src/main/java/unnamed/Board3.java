/*
 * Plain holder for a grid of tiles with its dimensions and flags.
 */
package unnamed;

public class Board3 {
    public int width;
    
    public int height;
    
    public Tile[][] cells;
    
    public short flags;
}
