/*
 * Plain data holder of public fields, with no methods or initial values beyond Java defaults.
 */
package unnamed;

public class Tile
{
    public byte kind;
    public short x;
    public short y;
    public SpotFinder target;
    public short extra;
    public int heading, damage, offsetX, offsetY, speed, spreadX, spreadY;
}
