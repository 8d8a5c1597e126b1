/*
 * Holds one Theme, created when the class loads and shared as the layout default.
 */
package unnamed;

/** Layout settings. */
public class Config2 {
    public static Theme defaultTheme = new Theme();
}
