/*
 * A single shared java.util.logging handler, created in the static initializer behind a private
 * constructor, that forwards every non-null record to okhttp's AndroidLogHandler.INSTANCE; close
 * and flush do nothing.
 */
package unnamed;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import okhttp3.internal.platform.android.AndroidLogHandler;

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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(record, "record");
        AndroidLogHandler.INSTANCE.publish(record);
    }

    private LogForwardHandler() {
    }

    static {
        LogForwardHandler logForwardHandler = new LogForwardHandler();
        INSTANCE = logForwardHandler;
    }
}
