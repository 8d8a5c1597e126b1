package unnamed;

/**
 * What a button runs when it is clicked.
 */
public interface Task {
    void run();
}
