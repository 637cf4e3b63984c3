package unnamed;

/**
 * Receives the data conference's Java-side log lines (ConfJavaLogger) by level: debug, info and
 * error, each with its tag.
 */
public interface DataConfLogCallback {
    void d(String tag, String message);

    void i(String tag, String message);

    void e(String tag, String message);
}
