package unnamed;

/** What a kind of unit is: its type class and its name. */
public class UnitTemplate {
    public int type;
    public String name;
}
