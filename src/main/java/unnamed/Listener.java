package unnamed;

/** The owner of a layout state. */
public class Listener {
}
