/*
 * Wraps a sink so that close, flush and write3 catch IOException, set hasFailed and hand the
 * exception to onException instead of throwing. Once hasFailed is set, close and flush return at
 * once and write3 only discards its input, so the callback runs for the first failure alone.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;

/**
 * A sink that never throws IOExceptions, even if the underlying sink does. Instead, it drops all
 * subsequent writes after the first exception and passes that exception to the callback.
 */
public class ErrorHandlingSink extends ForwardingSink {
    public boolean hasFailed;
    public final Function1<IOException, UnitObject> onException;

    public ErrorHandlingSink(OutputSink outputSink, Function1<? super IOException, UnitObject> onException) {
        super(outputSink);
        Intrinsics.checkNotNull(outputSink, "delegate");
        Intrinsics.checkNotNull(onException, "onException");
        this.onException = (Function1<IOException, UnitObject>) onException;
    }

    @Override
    public void close() {
        if (hasFailed) return;
        try {
            super.close();
        } catch (IOException e) {
            // Set before the callback runs, so any sink call made from inside the callback is
            // already treated as failed.
            hasFailed = true;
            onException.invoke(e);
        }
    }

    @Override
    public void flush() {
        if (hasFailed) return;
        try {
            super.flush();
        } catch (IOException e) {
            hasFailed = true;
            onException.invoke(e);
        }
    }

    @Override
    public void write3(Buffer source, long byteCount) throws EOFException {
        Intrinsics.checkNotNull(source, "source");
        if (hasFailed) {
            // Consumes the bytes from source anyway, so callers see their buffer drained as after
            // a normal write; 100 bytes written from a 100-byte buffer leave it empty.
            source.skip(byteCount);
            return;
        }
        try {
            super.write3(source, byteCount);
        } catch (IOException e) {
            hasFailed = true;
            onException.invoke(e);
        }
    }
}
