/*
 * Three logging calls, each with a tag and a message; one also takes a Throwable.
 */
package unnamed;

public interface Logger {
    void logInfoWithThrowable(String tag, String message, Throwable t);

    void logError(String tag, String message);

    void logInfo(String tag, String message);
}
