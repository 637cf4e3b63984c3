package unnamed;

/**
 * Where thread-pool and SDK log lines go, Logcat style: each call returns the writer's result code.
 */
public interface LogWriter {
    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);
}
