/*
 * Declares no fields or methods and is used only as a type.
 */
package unnamed;

public class Handler {
}
