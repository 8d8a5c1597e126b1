/*
 * Holds one cell's position, source rectangle, size, layer and display flags, and reads its
 * renderer's kind from the shared game context.
 */
package unnamed;

public class Cell2
{
    public int x, y;
    public short srcX, srcY;
    public short width, height;
    public byte layer;
    public byte kind;
    public byte index;
    public String tag;
    public String name;
    public short spacing;
    public boolean solid;
    public boolean visible;

    public int rendererKind()
    {
        // The index must be a valid slot in the renderers array, or this lookup throws.
        return GameContext.getInstance().renderers[index].kind;
    }
}
