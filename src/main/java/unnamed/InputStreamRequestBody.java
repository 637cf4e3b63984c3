/*
 * OkHttp request body that streams an InputStream with a given media type. The reported length is
 * the stream's available() count, or 0 if that throws; writeTo copies the whole stream into the
 * sink and then closes it, so a later write finds the stream already consumed and closed.
 */
package unnamed;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InputStreamRequestBody extends RequestBody {
    public MediaType contentType;
    public InputStream inputStream;

    public InputStreamRequestBody(InputStream inputStream, MediaType mediaType) {
        this.inputStream = inputStream;
        this.contentType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public long contentLength() throws IOException {
        long fallbackLength = 0;
        try {
            return (long) this.inputStream.available();
        } catch (IOException e) {
            return fallbackLength;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A null sink writes nothing and leaves the stream open.
        if (sink == null) {
            return;
        }
        Source source = null;
        try {
            source = Okio.source(this.inputStream);
            sink.writeAll(source);
        } finally {
            StreamUtils.closeQuietly(source);
        }
    }

    public static RequestBody create(MediaType mediaType, InputStream inputStream) {
        return new InputStreamRequestBody(inputStream, mediaType);
    }
}
