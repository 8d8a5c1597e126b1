/*
 * Plain mutable holder pairing a name and value with a count and index.
 */
package unnamed;

public class LabeledCount {
    public String name;
    public String value;
    public int count;
    public int index;
}
