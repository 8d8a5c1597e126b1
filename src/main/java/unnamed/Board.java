package unnamed;

/** The tree a Node belongs to. */
public class Board {
}
