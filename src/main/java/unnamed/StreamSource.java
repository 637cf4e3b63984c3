package unnamed;

import java.io.IOException;

/**
 * StreamSource
 */
public interface StreamSource {
    /**
     * open
     */
    OutputSink open() throws IOException;

    /**
     * release
     */
    void release();
}
