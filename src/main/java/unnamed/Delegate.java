package unnamed;

/** What an action or a layout state works on. */
public class Delegate {
}
