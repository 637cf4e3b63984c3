/*
 * Converts an HttpRequestSpec into an OkHttp Request by delegating to
 * HttpRequestUtil.buildRequest.
 */
package unnamed;

import okhttp3.Request;

public final class ConferenceTokenHelper {
    public static Request toOkHttpClient(HttpRequestSpec request) {
        return HttpRequestUtil.buildRequest(request);
    }
}
