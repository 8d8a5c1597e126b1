package unnamed;

/**
 * Where caught exceptions are reported: standard error.
 */
public class ErrorLog {
    public static void report(Exception e) {
        System.err.println("error: " + e);
        e.printStackTrace();
    }
}
