package unnamed;

/** A goal that a Progress counts towards. */
public class Entry {
    public int goal;
}
