package unnamed;

import com.huawei.hwmlogger.HCLog;

import okhttp3.Response;

/**
 * Logs the requests HttpSender sends and the responses they get: method and address, status code,
 * and the length of what a response gave (body text or saved file path). Query strings are left
 * out of the log, so tokens and other parameters are not written.
 */
public final class RequestTracer {
    public static final String TAG = "RequestTracer";

    private RequestTracer() {
    }

    public static void trace(ChainableRequest request) {
        if (request == null) {
            return;
        }
        HCLog.info(TAG, "request " + request.getMethod() + " " + request.getSimpleUrl());
    }

    public static void trace(Response response, String url) {
        if (response == null) {
            return;
        }
        HCLog.info(TAG, "response " + response.code() + " " + stripQuery(url));
    }

    public static void record(Response response, String result) {
        if (response == null) {
            return;
        }
        HCLog.info(TAG, "response " + response.code() + " " + stripQuery(response.request().url().toString())
                + " result length: " + (result == null ? 0 : result.length()));
    }

    private static String stripQuery(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }
}
