/*
 * Contract for objects that can be returned to a starting state.
 */
package unnamed;

public interface Resettable {
    void reset();
}
