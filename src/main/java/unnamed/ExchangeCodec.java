/*
 * Declares what one HTTP exchange needs from a codec: writing request headers and a request body
 * sink, reading response headers and a body source with its reported length, cancelling, and
 * giving the connection it runs on.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

public interface ExchangeCodec {
    public abstract void a() throws IOException;
    public abstract Source openResponseBodySource(Response response) throws IOException;
    public abstract long reportedContentLength(Response response) throws IOException;
    public abstract void cancel();
    public abstract OutputSink createRequestBody(Request request, long contentLength) throws IOException;
    public abstract void writeRequestHeaders(Request request) throws IOException;
    public abstract Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;
    public abstract void g() throws IOException;
    public abstract RealConnection getConnection();
}
