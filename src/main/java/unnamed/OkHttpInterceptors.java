package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudservice.opensdk.provider.net.HttpException;
import com.huawei.cloudservice.opensdk.provider.net.download.Downloader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.k;
import okhttp3.m;

/**
 * Shared OkHttp interceptors, plus helpers that add the trace id, common headers, cookie and
 * per-call headers before a request is sent.
 */
public class OkHttpInterceptors {
    public static final HttpInterceptor retrofitInterceptor = new HttpInterceptor() {
        @Override
        public m intercept(HttpInterceptor.RequestChain chain) throws IOException {
            k originRequest = chain.request();
            originRequest.k().toString();
            RetrofitRequestTag tag = originRequest.j(RetrofitRequestTag.class);
            ApiCall retrofitRequest = tag != null ? tag.getRequest() : null;
            // A request with no tag, or a tag with no request, is only logged and passes through
            // unchanged.
            if (retrofitRequest == null) {
                ServiceRegistry.getInstance().getLogger().logError("OkHttpInterceptorFactory",
                        "no RetrofitRequest found for request@" + originRequest.hashCode() + ": " + originRequest);
                return chain.proceed(originRequest);
            }
            // ManagedRequest is tested first, so an object that is also a DownloadRequest goes
            // down the async path.
            if (retrofitRequest instanceof ManagedRequest) {
                return handleAsyncRequest(chain, (ManagedRequest) retrofitRequest);
            }
            if (retrofitRequest instanceof DownloadRequest) {
                return handleDownload(chain, (DownloadRequest) retrofitRequest);
            }
            return handleRequestWithoutHeaders(chain, retrofitRequest);
        }
    };
    public static final HttpInterceptor cookieInterceptor = new HttpInterceptor() {
        @Override
        public m intercept(HttpInterceptor.RequestChain chain) throws IOException {
            k request = chain.request();
            // When this first check holds, the network state is never looked at.
            if (request.b().g()) {
                return chain.proceed(request);
            }
            if (HttpCookieUtil.isNetworkConnected()) {
                return chain.proceed(request);
            } else {
                k.a_2 builder = request.i();
                builder.c(okhttp3.c.p);
                return chain.proceed(builder.b());
            }
        }
    };
    public static final HttpInterceptor errorInterceptor = new HttpInterceptor() {
        @Override
        public m intercept(HttpInterceptor.RequestChain chain) throws IOException {
            k request = chain.request();
            // Any runtime exception from the chain is logged and rethrown as HttpException 10308
            // with the same message.
            try {
                return chain.proceed(request);
            } catch (RuntimeException e) {
                String message = e.getMessage();
                if (message != null && message.contains("Expected URL scheme 'http' or 'https'")) {
                    if (request != null) {
                        ServiceRegistry.getInstance().getLogger().logException("OkHttpInterceptorFactory",
                                "error url is: " + request.k(), e);
                    } else {
                        ServiceRegistry.getInstance().getLogger().logException("OkHttpInterceptorFactory", "error url", e);
                    }
                } else {
                    ServiceRegistry.getInstance().getLogger().logException("OkHttpInterceptorFactory", "error url", e);
                }
                throw new HttpException(10308, e.getMessage());
            }
        }
    };

    /**
     * True only when no Cpu-Abi-List header is present and the URL contains the appstore API path,
     * so the header is never added twice.
     */
    public static boolean needsCpuAbiHeader(final k request) {
        return TextUtils.isEmpty(request.d("Cpu-Abi-List"))
                && request.k().toString().contains("/appstore_appservice/api/");
    }

    public static void addCookie(k.a_2 builder) {
        builder.a("Cookie", HttpCookieUtil.getSsoCookie());
    }

    public static void addCustomHeaders(final k request, final k.a_2 builder) {
    }

    public static void addExtraHeaders(final k request, final k.a_2 builder) {
    }

    public static void addCommonHeaders(final k request, final k.a_2 builder) {
        if (needsCpuAbiHeader(request)) {
            builder.a("Cpu-Abi-List", TextUtils.join(",", Build.SUPPORTED_ABIS));
        }
        addCustomHeaders(request, builder);
        addExtraHeaders(request, builder);
    }

    /**
     * Order of steps: trace id, then common headers, then the cookie if the call needs one, then
     * the extra headers.
     */
    public static k.a_2 getRequestBuilder(HttpInterceptor.RequestChain chain, ApiCall retrofitRequest, Map<String, String> headers) {
        k originRequest = chain.request();
        k.a_2 builder = originRequest.i();
        builder.k(retrofitRequest.getTraceId());
        builder.e("traceId", retrofitRequest.getTraceId());
        addCommonHeaders(originRequest, builder);
        if (retrofitRequest.isNeedCookie()) {
            addCookie(builder);
            ServiceRegistry.getInstance().getLogger().logDebug("OkHttpInterceptorFactory",
                    "[getRequestBuilder] url=" + retrofitRequest.getUrl());
        }
        // A null or empty map adds nothing.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * A successful response is rebuilt as text with the elapsed time. Any other status throws
     * HttpException with that status code. For example, a 404 with body "x" yields a message
     * ending in a line separator and " ErrorBody: x".
     */
    public static m getResponse(HttpInterceptor.RequestChain chain, k request) throws IOException {
        m response = chain.proceed(request);
        long startTime = response.T();
        long endTime = com.huawei.hwmsdk.R();
        logTiming(startTime, endTime, request.k().toString());
        int httpStatusCode = response.q();
        ServiceRegistry.getInstance().getLogger().logDebug("OkHttpInterceptorFactory",
                "[method: getResponse] send request: " + request);
        if (response.L()) {
            return HttpResponseUtil.rebuildTextResponse(request, response, endTime - startTime);
        }
        String errorBody = response.a() != null ? response.a().I() : "";
        String warnText = !TextUtils.isEmpty(errorBody)
                ? System.lineSeparator() + " ErrorBody: " + errorBody : "";
        throw new HttpException(httpStatusCode, "http request failed: " + response.toString() + warnText);
    }

    public static void logTiming(long startTime, long endTime, String url) {
    }

    /**
     * Every async request gets Connection: close, added on top of any headers the strategy
     * supplies.
     */
    public static m handleAsyncRequest(HttpInterceptor.RequestChain chain, ManagedRequest retrofitAsyncRequest) throws IOException {
        Map<String, String> headers = retrofitAsyncRequest.getStrategy().getRequestHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Connection", "close");
        k.a_2 builder = getRequestBuilder(chain, retrofitAsyncRequest, headers);
        k request = builder.b();
        // A request with a body is rebuilt with that body wrapped in ProgressUploadBody for this
        // request. A bodyless request is sent as built.
        if (request.a() != null) {
            request = builder.g(request.h(),
                    new ProgressUploadBody(request.a(), retrofitAsyncRequest)).b();
        }
        return getResponse(chain, request);
    }

    public static m handleRequestWithoutHeaders(HttpInterceptor.RequestChain chain, ApiCall retrofitRequest) throws IOException {
        k.a_2 builder = getRequestBuilder(chain, retrofitRequest, null);
        k request = builder.b();
        return getResponse(chain, request);
    }

    public static m handleDownload(HttpInterceptor.RequestChain chain, DownloadRequest retrofitDownloadRequest) throws IOException {
        // Strategy headers are copied into a new map before Range is added to it.
        Map<String, String> headers = new HashMap<>();
        if (retrofitDownloadRequest.getStrategy().getRequestHeaders() != null) {
            headers.putAll(retrofitDownloadRequest.getStrategy().getRequestHeaders());
        }
        Downloader downloader = retrofitDownloadRequest.getDownloader();
        // A resumable download with 400 of 1000 bytes done sends Range: bytes=400-999. When the
        // download is complete or past the size, no Range is sent.
        if (downloader != null && downloader.isBreakPoints()) {
            long downloadedSize = downloader.getCompleteSize();
            long fileSize = downloader.getFileSize();
            if (downloadedSize < fileSize) {
                String rangeValue = "bytes=" + downloadedSize + "-" + (fileSize - 1);
                headers.put("Range", rangeValue);
            }
        }
        k.a_2 builder = getRequestBuilder(chain, retrofitDownloadRequest, headers);
        k request = builder.b();
        m response = chain.proceed(request);
        int httpResponseCode = response.q();
        boolean isSuccessful = response.L();
        // A successful JSON reply is passed to handleErrorBody before the response is returned.
        // Other successful replies are returned unread.
        if (isSuccessful) {
            String contentType = response.H("Content-Type");
            if (contentType != null && contentType.contains("application/json")) {
                HttpResponseUtil.handleErrorBody(request, response);
            }
            return response;
        }
        String errorBody = response.a() != null ? response.a().I() : "";
        String errorMsg = !TextUtils.isEmpty(errorBody) ? System.lineSeparator() + " ErrorBody: " + errorBody : "";
        throw new HttpException(httpResponseCode, "http request failed: " + response.toString() + errorMsg);
    }
}
