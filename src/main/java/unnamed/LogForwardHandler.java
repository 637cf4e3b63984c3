package unnamed;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Forwards java.util.logging records to te.a; nothing is buffered, so close and flush do nothing.
 */
public final class LogForwardHandler extends Handler {
    public static final LogForwardHandler INSTANCE;

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(LogRecord record) {
        pp3.f(record, "record");
        te.a.a(record.getLoggerName(), ve.a(record), record.getMessage(), record.getThrown());
    }

    /**
     * Private so INSTANCE stays the only handler.
     */
    private LogForwardHandler() {
    }

    static {
        LogForwardHandler logForwardHandler = new LogForwardHandler();
        INSTANCE = logForwardHandler;
    }
}
