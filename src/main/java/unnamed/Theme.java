package unnamed;

/** A look for the layout; the shared layout defaults are rebuilt when it changes. */
public class Theme {
}
