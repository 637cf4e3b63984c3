/*
 * Defines per-stream callbacks for HTTP/2 traffic: incoming data, response headers, request
 * headers and stream resets, each keyed by stream id. NO_OP is a shared implementation that
 * accepts everything and only consumes the data it is handed.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import kotlin.jvm.internal.Intrinsics;

public interface Http2StreamListener {
    public static final Companion COMPANION = Companion.INSTANCE;
    public static final Http2StreamListener NO_OP = new Companion.NoOpStreamListener();

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Every method null-checks its object arguments through Intrinsics, which throws on null,
         * and each boolean method returns true.
         */
        public static final class NoOpStreamListener implements Http2StreamListener {
            @Override
            public boolean onData(int streamId, ByteSourceBuffer source, int byteCount, boolean inFinished) throws IOException {
                Intrinsics.checkNotNullParameter(source, "source");
                // Skipping exactly byteCount bytes moves the source past this payload, so the next
                // read starts at the following data.
                source.skip((long) byteCount);
                return true;
            }

            @Override
            public void onRstStream(int streamId, ErrorCode errorCode) {
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            }

            @Override
            public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
                Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
                return true;
            }

            @Override
            public boolean onRequest(int streamId, List<Header> requestHeaders) {
                Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
                return true;
            }
        }
    }

    /**
     * source has byteCount bytes for this call; the no-op implementation skips exactly that many.
     */
    boolean onData(int streamId, ByteSourceBuffer source, int byteCount, boolean inFinished) throws IOException;

    boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

    boolean onRequest(int streamId, List<Header> requestHeaders);

    void onRstStream(int streamId, ErrorCode errorCode);
}
