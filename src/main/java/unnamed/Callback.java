package unnamed;

/**
 * A hook that a caller may run, release, call or tick; each does nothing unless implemented.
 */
public interface Callback {
    default void run() {}

    default void release() {}

    default void call() {}

    default void onTick() {}
}
