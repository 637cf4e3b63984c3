/*
 * Wraps a response body so that reading it reports download progress. intercept forwards the
 * request, then swaps in a ProgressResponseBody when there is both a body and a listener. That
 * body builds one buffered counting source on first use; each read adds to a running byte total
 * and calls the listener with a percentage, the bytes read so far and the content length.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * Network interceptor that reports download progress: the response body is wrapped so that each
 * read tells the listener the percentage, the bytes read so far and the total length.
 */
public class ClientOptionsInterceptor implements Interceptor {
    public final ProgressListener progressListener;

    public ClientOptionsInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Without a body or a listener, the response passes through unchanged.
        if (body == null || progressListener == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(body, progressListener)).build();
    }

    static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;

        private final ProgressListener listener;

        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once, so repeated source() calls share one stream and
            // one running total instead of restarting the count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(countingSource(delegate.source()));
            }
            return bufferedSource;
        }

        private Source countingSource(Source source) {
            return new Source() {
                private long totalRead = 0L;

                private int lastProgress = -1;

                @Override
                public Timeout timeout() {
                    return source.timeout();
                }

                @Override
                public void close() throws IOException {
                    source.close();
                }

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = source.read(sink, byteCount);
                    // OkHttp gives -1 here when the length is unknown, so total can be zero or
                    // negative.
                    long total = contentLength();
                    if (read != -1) {
                        totalRead += read;
                    }
                    // For example, 2,500 of 10,000 bytes gives 25; with an unknown length the
                    // percentage stays 0 until the end of the stream.
                    int progress = total > 0 ? (int) (totalRead * 100 / total) : 0;
                    // Reported when the percentage moves and once more at the end of the body.
                    if (progress != lastProgress || read == -1) {
                        lastProgress = progress;
                        // At the end of a body of unknown length, 100 is sent so the listener
                        // still sees completion; totalRead then holds the full byte count.
                        listener.onProgress(read == -1 && total <= 0 ? 100 : progress, totalRead, total);
                    }
                    return read;
                }
            };
        }
    }
}
