package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * <p>Takes a stream of buffers.</p><br>
 *
 */
public interface OutputSink extends Closeable, Flushable {

    /**
     * Put byteCount bytes of data from the given buffer onto the output stream.
     * @param source    Buffer to read data.
     * @param byteCount ByteCount of data.
     * @throws IOException if writing fails.
     */
    void write3(final Buffer source, final long byteCount) throws IOException;

    /**
     * Flush the underlying output stream.
     * @throws IOException if flushing fails.
     */
    @Override
    void flush() throws IOException;

    /**
     * Close the stream.
     * @throws IOException if closing fails.
     */
    @Override
    void close() throws IOException;

    /**
     * Timeout tied to this sink. Each implementation decides how write3, flush and close apply it.
     */
    Timeout timeout();
}
