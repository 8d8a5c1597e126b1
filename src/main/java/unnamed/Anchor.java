/*
 * Holds a named point: a string name with integer x and y positions, all public and mutable.
 */
package unnamed;

public class Anchor
{
    public String name;
    public int posX;
    public int posY;
    
    public Anchor(final String name, final int posX, final int posY) {
        super();
        this.name = name;
        this.posX = posX;
        this.posY = posY;
    }
}
