/*
 * A BaseSource subclass whose static empty() factory returns null rather than an instance.
 */
package unnamed;

public class SilentSource extends BaseSource {
    public static SilentSource empty() {
        return null;
    }
}
