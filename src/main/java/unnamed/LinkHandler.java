/*
 * A single method: openLink takes a URL and returns a boolean result.
 */
package unnamed;

public interface LinkHandler {
    boolean openLink(String url);
}
