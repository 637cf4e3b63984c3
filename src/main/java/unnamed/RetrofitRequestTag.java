package unnamed;

/**
 * Tag that a service call puts on its OkHttp request, so the interceptors can find the request
 * object (trace id, cookie flag, strategy) that made it.
 */
public final class RetrofitRequestTag {
    public final ApiCall request;

    public RetrofitRequestTag(ApiCall request) {
        this.request = request;
    }

    public ApiCall getRequest() {
        return request;
    }
}
