/*
 * Provides three OkHttp interceptors and the helpers they share. retrofitInterceptor reads the
 * ApiCall from the request's RetrofitRequestTag and sends it down one of three paths: uploads get
 * a Connection: close header and, when they have a body, a progress-reporting body; downloads may
 * get a Range header to resume; other calls get only the common headers. Each path sets the
 * traceId tag and header, adds Cpu-Abi-List where due and adds the SSO cookie when the call asks
 * for it. cookieInterceptor forces cached responses while offline, errorInterceptor turns runtime
 * failures into HttpException 10308, and non-2xx responses become an HttpException carrying the
 * status code.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudservice.opensdk.provider.net.HttpException;
import com.huawei.cloudservice.opensdk.provider.net.download.Downloader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpInterceptors {
    public static final Interceptor retrofitInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originRequest = chain.request();
            originRequest.url().toString();
            RetrofitRequestTag tag = originRequest.tag(RetrofitRequestTag.class);
            // A request built without a RetrofitRequestTag gives null here, which selects the
            // pass-through branch below.
            ApiCall retrofitRequest = tag != null ? tag.getRequest() : null;
            if (retrofitRequest == null) {
                ServiceRegistry.getInstance().getLogger().logError("OkHttpInterceptorFactory",
                        "no RetrofitRequest found for request@" + originRequest.hashCode() + ": " + originRequest);
                // Untagged requests still go through after the logged error, but without the
                // traceId, common headers or cookie.
                return chain.proceed(originRequest);
            }
            // UploadRequest is tested first, so an object that is also a DownloadRequest goes
            // down the async path.
            if (retrofitRequest instanceof UploadRequest) {
                return handleAsyncRequest(chain, (UploadRequest) retrofitRequest);
            }
            if (retrofitRequest instanceof DownloadRequest) {
                return handleDownload(chain, (DownloadRequest) retrofitRequest);
            }
            return handleRequestWithoutHeaders(chain, retrofitRequest);
        }
    };
    /**
     * Leaves the request unchanged when it already says no-cache or the network is up; offline, it
     * rebuilds the request with CacheControl.FORCE_CACHE so OkHttp answers only from its cache,
     * which yields a 504 response when nothing is cached.
     */
    public static final Interceptor cookieInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // This test comes first, so a no-cache request is never turned into a force-cache one,
            // even offline.
            if (request.cacheControl().noCache()) {
                return chain.proceed(request);
            }
            if (HttpCookieUtil.isNetworkConnected()) {
                return chain.proceed(request);
            } else {
                Request.Builder builder = request.newBuilder();
                builder.cacheControl(CacheControl.FORCE_CACHE);
                return chain.proceed(builder.build());
            }
        }
    };
    /**
     * Only RuntimeException is caught; an IOException from the chain passes through unchanged. The
     * message test chooses only what is logged, and every branch ends by throwing HttpException
     * 10308.
     */
    public static final Interceptor errorInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            try {
                return chain.proceed(request);
            } catch (RuntimeException e) {
                String message = e.getMessage();
                if (message != null && message.contains("Expected URL scheme 'http' or 'https'")) {
                    if (request != null) {
                        ServiceRegistry.getInstance().getLogger().logException("OkHttpInterceptorFactory",
                                "error url is: " + request.url(), e);
                    } else {
                        ServiceRegistry.getInstance().getLogger().logException("OkHttpInterceptorFactory", "error url", e);
                    }
                } else {
                    ServiceRegistry.getInstance().getLogger().logException("OkHttpInterceptorFactory", "error url", e);
                }
                // Only the message of the caught exception goes into the new HttpException; the
                // original is not attached as its cause.
                throw new HttpException(10308, e.getMessage());
            }
        }
    };

    /**
     * True only when the request has no non-empty Cpu-Abi-List header and its URL contains
     * /appstore_appservice/api/, so a header the caller set is never overwritten.
     */
    public static boolean needsCpuAbiHeader(final Request request) {
        return TextUtils.isEmpty(request.header("Cpu-Abi-List"))
                && request.url().toString().contains("/appstore_appservice/api/");
    }

    public static void addCookie(Request.Builder builder) {
        // addHeader appends, so a Cookie header already on the request stays and a second one is
        // added next to it.
        builder.addHeader("Cookie", HttpCookieUtil.getSsoCookie());
    }

    public static void addCustomHeaders(final Request request, final Request.Builder builder) {
    }

    public static void addExtraHeaders(final Request request, final Request.Builder builder) {
    }

    public static void addCommonHeaders(final Request request, final Request.Builder builder) {
        if (needsCpuAbiHeader(request)) {
            // The device's supported ABIs are joined with commas, for example arm64-v8a and
            // armeabi-v7a become "arm64-v8a,armeabi-v7a".
            builder.addHeader("Cpu-Abi-List", TextUtils.join(",", Build.SUPPORTED_ABIS));
        }
        addCustomHeaders(request, builder);
        addExtraHeaders(request, builder);
    }

    /**
     * Builds on a copy of the chain's request: the traceId goes in as the untyped tag and as a
     * traceId header, then the common headers, the cookie if the call needs it, and finally the
     * given extra headers; a null or empty map adds nothing.
     */
    public static Request.Builder getRequestBuilder(Interceptor.Chain chain, ApiCall retrofitRequest, Map<String, String> headers) {
        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();
        // tag(Object) sets only the tag keyed by Object, so the RetrofitRequestTag, which is keyed
        // by its own class, stays on the request.
        builder.tag(retrofitRequest.getTraceId());
        builder.header("traceId", retrofitRequest.getTraceId());
        addCommonHeaders(originRequest, builder);
        if (retrofitRequest.isNeedCookie()) {
            addCookie(builder);
            ServiceRegistry.getInstance().getLogger().logDebug("OkHttpInterceptorFactory",
                    "[getRequestBuilder] url=" + retrofitRequest.call.request().url());
        }
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Extra headers are appended with addHeader, so a name that is already present
                // ends up sent twice rather than replaced.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * Sends the request, then returns a rebuilt text response for 2xx codes with the elapsed time;
     * for example sent at 1000 ms and received at 1250 ms gives 250 ms. Any other code throws
     * HttpException with that code and the error body appended when it is not empty.
     */
    public static Response getResponse(Interceptor.Chain chain, Request request) throws IOException {
        Response response = chain.proceed(request);
        long startTime = response.sentRequestAtMillis();
        long endTime = response.receivedResponseAtMillis();
        logTiming(startTime, endTime, request.url().toString());
        int httpStatusCode = response.code();
        ServiceRegistry.getInstance().getLogger().logDebug("OkHttpInterceptorFactory",
                "[method: getResponse] send request: " + request);
        if (response.isSuccessful()) {
            return HttpResponseUtil.rebuildTextResponse(request, response, endTime - startTime);
        }
        // string() reads and closes the body, so the error text is taken once, right before the
        // exception is thrown.
        String errorBody = response.body() != null ? response.body().string() : "";
        String warnText = !TextUtils.isEmpty(errorBody)
                ? System.lineSeparator() + " ErrorBody: " + errorBody : "";
        throw new HttpException(httpStatusCode, "http request failed: " + response.toString() + warnText);
    }

    public static void logTiming(long startTime, long endTime, String url) {
    }

    public static Response handleAsyncRequest(Interceptor.Chain chain, UploadRequest retrofitAsyncRequest) throws IOException {
        Map<String, String> headers = retrofitAsyncRequest.getStrategy().getRequestHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        // Added to the headers before the builder is made, so every upload asks the server to
        // close the connection after the response.
        headers.put("Connection", "close");
        Request.Builder builder = getRequestBuilder(chain, retrofitAsyncRequest, headers);
        Request request = builder.build();
        // Only requests with a body are wrapped; the same builder is reused, so the headers set
        // above stay on the rebuilt request.
        if (request.body() != null) {
            request = builder.method(request.method(),
                    new ProgressUploadBody(request.body(), retrofitAsyncRequest)).build();
        }
        return getResponse(chain, request);
    }

    public static Response handleRequestWithoutHeaders(Interceptor.Chain chain, ApiCall retrofitRequest) throws IOException {
        Request.Builder builder = getRequestBuilder(chain, retrofitRequest, null);
        Request request = builder.build();
        return getResponse(chain, request);
    }

    public static Response handleDownload(Interceptor.Chain chain, DownloadRequest retrofitDownloadRequest) throws IOException {
        Map<String, String> headers = new HashMap<>();
        // Strategy headers are copied into a fresh map, and the Range header is added to that map.
        if (retrofitDownloadRequest.getStrategy().getRequestHeaders() != null) {
            headers.putAll(retrofitDownloadRequest.getStrategy().getRequestHeaders());
        }
        Downloader downloader = retrofitDownloadRequest.getDownloader();
        if (downloader != null && downloader.isBreakPoints()) {
            long downloadedSize = downloader.getCompleteSize();
            long fileSize = downloader.getFileSize();
            // Resumes only a partial file: with 400 of 1000 bytes done the header is
            // "bytes=400-999"; when the downloaded size has reached the file size, no Range is
            // sent and the whole file is requested.
            if (downloadedSize < fileSize) {
                String rangeValue = "bytes=" + downloadedSize + "-" + (fileSize - 1);
                headers.put("Range", rangeValue);
            }
        }
        Request.Builder builder = getRequestBuilder(chain, retrofitDownloadRequest, headers);
        Request request = builder.build();
        // Unlike getResponse, a successful download response is returned as it is, not rebuilt, so
        // its body is left for the caller to stream.
        Response response = chain.proceed(request);
        int httpResponseCode = response.code();
        boolean isSuccessful = response.isSuccessful();
        if (isSuccessful) {
            String contentType = response.header("Content-Type");
            if (contentType != null && contentType.contains("application/json")) {
                HttpResponseUtil.handleErrorBody(request, response);
            }
            return response;
        }
        String errorBody = response.body() != null ? response.body().string() : "";
        String errorMsg = !TextUtils.isEmpty(errorBody) ? System.lineSeparator() + " ErrorBody: " + errorBody : "";
        throw new HttpException(httpResponseCode, "http request failed: " + response.toString() + errorMsg);
    }
}
