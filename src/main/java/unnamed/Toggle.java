/*
 * Extends Polygon with a public enabled flag that starts false.
 */
package unnamed;

public class Toggle extends Polygon
{
    public boolean enabled;
}
