package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closeable input that reads into a sink, taking a byte count and returning a long.
 */
public interface Source extends Closeable {
    long read(m30 sink, long byteCount) throws IOException;

    kx5 timeout();

    @Override
    void close() throws IOException;
}
