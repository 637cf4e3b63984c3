package unnamed;

/**
 * Interface of five methods, each taking a tag string and a message string.
 */
public interface LogPrinter {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void v(String tag, String msg);
}
