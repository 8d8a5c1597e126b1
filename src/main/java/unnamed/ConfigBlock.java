/*
 * Holds a label, a scale factor and an untyped vector of items.
 */
package unnamed;

import java.util.Vector;

public class ConfigBlock {
   public String label;
   public Vector items = new Vector();
   public float scale;

}
