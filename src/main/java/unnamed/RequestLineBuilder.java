/*
 * Builds an HTTP/1.1 request line, the method, target and version separated by spaces, through the
 * single INSTANCE. The target is the absolute URL only for a plain-HTTP request sent through an
 * HTTP proxy; otherwise it is the encoded path plus query.
 */
package unnamed;

import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class RequestLineBuilder {
    public static final RequestLineBuilder INSTANCE = new RequestLineBuilder();

    private RequestLineBuilder() {
    }

    public final boolean shouldUseAbsoluteForm(Request request, Proxy.Type proxyType) {
        return proxyType == Proxy.Type.HTTP && !request.isHttps();
    }

    /**
     * Only a null query omits the '?': path /a with query x=1 gives /a?x=1, and an empty query
     * gives /a?.
     */
    public final String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + '?' + query : path;
    }

    public final String buildRequestLine(Request request, Proxy.Type proxyType) {
        StringBuilder builder = new StringBuilder();

        builder.append(request.method());
        builder.append(' ');

        // A GET for /a?x=1 gives GET /a?x=1 HTTP/1.1 when sent directly, or carries the whole URL
        // in place of the path through an HTTP proxy; HTTPS through a proxy keeps the path form.
        if (shouldUseAbsoluteForm(request, proxyType)) {
            builder.append(request.url());
        } else {
            builder.append(requestPath(request.url()));
        }

        builder.append(" HTTP/1.1");

        String requestLine = builder.toString();

        return requestLine;
    }
}
