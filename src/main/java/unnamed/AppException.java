/*
 * An unchecked exception carrying a message, a cause or both, so callers can throw it without
 * declaring it.
 */
package unnamed;

public class AppException extends RuntimeException
{
    public AppException(final String message) {
        super(message);
    }
    
    public AppException(final Throwable cause) {
        super(cause);
    }
    
    public AppException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
