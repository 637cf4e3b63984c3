package unnamed;

/**
 * Logging sink with one method per level, each taking a tag and a message.
 */
public interface LogPrinter {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void verbose(String tag, String msg);
}
