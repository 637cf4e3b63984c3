package unnamed;

/**
 * Where the audio router writes its error and info lines.
 */
public interface AudioLogger {
    void e(String tag, String msg);

    void i(String tag, String msg);
}
