/*
 * Builds OkHttp request bodies and requests from maps, file lists, strings and an HttpRequestSpec.
 * The form, multipart, JSON and stream builders each turn their input into a RequestBody.
 * buildRequest combines the spec's URL, method, body, cache control and headers, then adds freshly
 * generated tracing headers and logs a one-line summary of them. joinParams, appendQueryParams and
 * toJsonString produce query and JSON strings from maps.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.entity.UpFile;
import com.huawei.cloudlink.http.wrapper.param.Method;
import com.huawei.cloudlink.http.wrapper.param.NoBodyParam;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpRequestUtil {
    public static final String LOG_TAG = "BuildUtil";
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");

    /**
     * buildFormBody
     *
     * @param body params
     * @param <K> K
     * @param <V> V
     * @return Form request body
     */
    public static <K, V> RequestBody buildFormBody(@NonNull Map<K, V> body) {
        // Keys and values become strings via toString in the map's iteration order; a null key or
        // value throws NullPointerException, so callers must pass fully populated maps.
        FormBody.Builder builder = new FormBody.Builder();
        for(Map.Entry<K, V> entry: body.entrySet()) {
            builder.add(entry.getKey().toString(), entry.getValue().toString());
        }
        return builder.build();
    }

    /**
     * buildMultipartBody
     *
     * @param body body
     * @param files files
     * @param <K> K
     * @param <V> V
     * @return RequestBody
     */
    public static <K, V> RequestBody buildMultipartBody(@NonNull Map<K, V> body, @NonNull List<UpFile> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Both arguments are null-checked despite the annotations, so either may be null; if no
        // part is added at all, OkHttp's build throws IllegalStateException.
        if (body != null) {
            for (Map.Entry<K, V> entry : body.entrySet()) {
                builder.addFormDataPart(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        if (files != null) {
            for (UpFile file : files) {
                // Missing paths and directories are skipped without notice; getKey names the form
                // field and getValue is passed as the part's filename.
                if (!file.exists() || !file.isFile()) {
                    continue;
                }
                // The part's media type comes from the file name, e.g. "photo.png" gives image/png
                // and an unknown extension gives application/octet-stream.
                RequestBody fileBody = RequestBody.create(guessMediaType(file.getName()), file);
                builder.addFormDataPart(file.getKey(), file.getValue(), fileBody);
            }
        }
        return builder.build();
    }

    /**
     * buildJsonBody
     *
     * @param body body
     * @return Json request body
     */
    public static RequestBody buildJsonBody(@NonNull String body) {
        return RequestBody.create(JSON_MEDIA_TYPE, body);
    }

    /**
     * buildRequest
     *
     * @param requestSpec request param
     * @return request
     */
    public static Request buildRequest(@NonNull HttpRequestSpec requestSpec) {
        Method method = requestSpec.getMethod();
        String urlString;
        // A NoBodyParam has no body to carry its parameters, so they stay in the URL whatever the method.
        if (method == Method.GET || method == Method.HEAD || requestSpec instanceof NoBodyParam) {
            urlString = requestSpec.getUrl();
        } else {
            urlString = requestSpec.getSimpleUrl();
        }
        // OkHttp's method check rejects mismatches: a GET or HEAD with a non-null body, or a POST
        // or PUT with a null body, throws IllegalArgumentException here.
        Request.Builder builder = new Request.Builder().url(urlString)
                .tag(requestSpec.getTag())
                .method(method.name(), requestSpec.getRequestBody());
        CacheControl control = requestSpec.getCacheControl();
        if (control != null) {
            builder.cacheControl(control);
        }
        Headers headers = requestSpec.getHeaders();
        if (headers != null) {
            // headers() replaces everything set so far, so it must come before the addHeader calls
            // below or the tracing headers would be lost.
            builder.headers(headers);
        }
        try {
            URL url = new URL(urlString);
            // urlString is cut to its path only for the log line; the builder already holds the
            // full URL, and on a malformed URL the full string is logged.
            urlString = url.getPath();
        } catch (MalformedURLException e) {
            HCLog.error(LOG_TAG, "[buildRequest]: " + e.toString());
        }
        String reqId = UUID.randomUUID().toString().trim().replaceAll("-", "");
        String version = ThreadManager.getAppVersion();
        String appId = ThreadManager.getAppId();
        String platform = ThreadManager.getPlatform();
        String deviceModel = Build.MODEL;
        HCLog.info("HTTPModule", "[request] path: " + urlString
                + "; x-request-id: " + reqId
                + "; x-request-version: " + version
                + "; x-request-appid: " + appId
                + "; x-request-platform: " + platform
                + "; x-request-devicemodel: " + deviceModel);
        // addHeader appends, so a same-named header from the spec would be sent alongside these
        // values.
        builder.addHeader("x-request-id", reqId);
        builder.addHeader("x-request-terminal-version", ThreadManager.getAppVersion());
        builder.addHeader("x-request-terminal-appid", ThreadManager.getAppId());
        builder.addHeader("x-request-terminal-platform", ThreadManager.getPlatform());
        builder.addHeader("x-request-terminal-devicemodel", deviceModel);
        return builder.build();
    }

    /**
     * buildStreamBody
     *
     * @param body body
     * @param files files
     * @param <K> K
     * @param <V> V
     * @return RequestBody
     */
    public static <K, V> RequestBody buildStreamBody(@NonNull Map<K, V> body, @NonNull List<UpFile> files) {
        // Only the first existing regular file is streamed; the result is null when the list is
        // null, no file qualifies, or opening it throws IOException.
        try {
            if (files != null) {
                for (UpFile file : files) {
                    if (file.exists() && file.isFile()) {
                        MediaType mediaType = MediaType.parse(file.getCanonicalPath());
                        RequestBody requestBody = InputStreamRequestBody.create(mediaType,
                                new FileInputStream(file));
                        return requestBody;
                    }
                }
            }
        } catch (IOException e) {
            HCLog.error(LOG_TAG, "[buildStreamRequestBody]: " + e.toString());
        }
        return null;
    }

    /**
     * joinParams
     *
     * @param params param
     * @param <K> K
     * @param <V> V
     * @return String
     */
    public static <K, V> String joinParams(Map<K, V> params) {
        // Null or empty maps give ""; otherwise entries are joined in iteration order with no URL
        // encoding, e.g. {a=1, b=x y} gives "a=1&b=x y", and null keys or values appear as "null".
        if (params == null || params.isEmpty()) {
            return "";
        }
        Iterator<Map.Entry<K, V>> it = params.entrySet().iterator();
        if (!it.hasNext()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (;;) {
            Map.Entry<K, V> entry = it.next();
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            if (!it.hasNext()) {
                return sb.toString();
            }
            sb.append("&");
        }
    }

    /**
     * toJsonString
     *
     * @param body body
     * @param <K> K
     * @param <V> V
     * @return Json String
     */
    public static <K, V> String toJsonString(@NonNull Map<K, V> body) {
        // Entries become top-level members of one JSON object, serialized by org.json.
        JSONObject jsonInput = new JSONObject(body);
        return jsonInput.toString();
    }

    public static MediaType guessMediaType(String name) {
        // The type is looked up from the name's extension; a null or empty result falls back to
        // application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(name);
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "application/octet-stream";
        }
        return MediaType.parse(mimeType);
    }

    /**
     * appendQueryParams
     *
     * @param url original url
     * @param query query parameters
     * @param <K> K
     * @param <V> V
     * @return url
     */
    public static <K, V> String appendQueryParams(@NonNull String url, Map<K, V> query) {
        if (query == null || query.size() == 0) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for(Map.Entry<K, V> entry: query.entrySet()) {
            builder.appendQueryParameter(entry.getKey().toString(), entry.getValue().toString());
        }
        return builder.toString();
    }
}
