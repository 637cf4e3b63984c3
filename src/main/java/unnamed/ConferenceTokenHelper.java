package unnamed;

import okhttp3.k;

public final class ConferenceTokenHelper {
    /**
     * Delegates entirely to HttpRequestUtil.buildRequest with the given request spec.
     */
    public static k toOkHttpClient(HttpRequestSpec request) {
        return HttpRequestUtil.buildRequest(request);
    }
}
