package unnamed;

/** Fixed texts of the item descriptions. */
public class Texts {
    public static String prefix = "Variant:";
}
