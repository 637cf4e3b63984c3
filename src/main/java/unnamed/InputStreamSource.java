package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public class InputStreamSource implements Source {
    public final InputStream input;
    public final Timeout timeout;

    public InputStreamSource(InputStream input, Timeout timeout) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // A request for zero bytes returns 0 before the argument checks, and a negative count
        // throws.
        if (byteCount == 0) {
            return 0L;
        }
        if (!(byteCount >= 0)) {
            throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
        }
        try {
            this.timeout.throwIfReached();
            Segment segment = sink.writableSegment(1);
            // At most one segment is filled per call. For example, a segment limit of 8000 and a
            // byteCount of 1000 read at most 192 bytes.
            int maxToCopy = (int) Math.min(byteCount, 8192 - segment.limit);
            int bytesRead = this.input.read(segment.data, segment.limit, maxToCopy);
            if (bytesRead == -1) {
                // At end of stream, a segment that is still empty is unlinked and recycled so the
                // sink holds no empty segment.
                if (segment.pos == segment.limit) {
                    sink.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
                return -1;
            }
            segment.limit += bytesRead;
            long readCount = bytesRead;
            sink.setSize(sink.size() + readCount);
            return readCount;
        } catch (AssertionError e) {
            // Only this one AssertionError case becomes an IOException. Any other AssertionError
            // propagates.
            if (OkioKt.isAndroidGetsocknameError(e)) {
                throw new IOException(e);
            }
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        this.input.close();
    }

    @Override
    public Timeout getTimeout() {
        return this.timeout;
    }

    public String toString() {
        return "source(" + this.input + ')';
    }
}
