/*
 * Reads an OkHttp response body as text and parses it as JSON. For requests whose URL contains
 * /mcloud/mag/, it turns a nonzero errorCode field into an HttpException. rebuildTextResponse
 * reads and checks the body, then returns a copy of the response with the text as a new plain-text
 * body. handleErrorBody always throws.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.opensdk.provider.net.HttpException;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseUtil {


    public static void checkMagResponse(Request request, JSONObject jsonObject, Headers headers, boolean checkNull) throws HttpException {
        if (isMagRequest(request)) {
            // headers.get returns null when the header is absent, and checkErrorCode treats null
            // as not "1000".
            checkErrorCode(jsonObject, headers.get("magRequestStatus"), checkNull);
        }
    }


    // errorCode 1000 only counts as an error when the magRequestStatus header is "1000"
    public static void checkErrorCode(JSONObject jsonObject, String header, boolean checkNull) throws HttpException {
        if (jsonObject != null && jsonObject.has("errorCode")) {
            try {
                int errorCode = jsonObject.optInt("errorCode", 0);
                // Example: errorCode 401 throws with any header. A value that optInt cannot read
                // as a number falls back to 0 and passes.
                if (errorCode != 0 && ("1000".equals(header) || errorCode != 1000)) {
                    throw new HttpException(errorCode, jsonObject.getString("errorMessage"), jsonObject);
                }
            } catch (JSONException e) {
                // getString throws when errorMessage is missing, so an error without a message
                // becomes code 10201 carrying the raw JSON.
                ServiceRegistry.getInstance().getLogger().logException("W3HttpResponseHandler", "OriginJson:" + jsonObject.toString() + ", " + e.getMessage(), e);
                throw new HttpException(10201, "OriginJson:" + jsonObject.toString() + ", " + e.getMessage(), e);
            }
        } else if (checkNull) {
            // Reached when the object is null or lacks errorCode; with checkNull false, both
            // callers in this class let such bodies pass.
            throw new HttpException(10109, "download error, result hasn't errorCode.");
        }
    }

    /**
     * Returns null instead of throwing for non-JSON text, so callers must null-check; the raw text
     * is logged.
     */
    public static JSONObject parseJson(String resultJson) {
        try {
            return new JSONObject(resultJson);
        } catch (JSONException e) {
            ServiceRegistry.getInstance().getLogger().logException("W3HttpResponseHandler", "[method: convertResultToJson ] return result is not json. result: " + resultJson, e);
            return null;
        }
    }

    public static String readBody(Response response) throws HttpException {
        String bodyString = "";
        ResponseBody body = response.body();
        if (body == null) {
            return bodyString;
        }

        try {
            // string() consumes the body, which can be read only once, so callers must work from
            // the returned text.
            bodyString = body.string();
        } catch (IOException e) {
            throw new HttpException(10308, e);
        }
        return bodyString;
    }


    public static Response rebuildTextResponse(Request request, Response response, long requestStartTime) throws HttpException {
        String bodyText = HttpResponseUtil.readBody(response);
        ServiceRegistry.getInstance().getLogger().logDebug("W3HttpResponseHandler", request.url() + " Response : " + bodyText);
        if (!TextUtils.isEmpty(bodyText)) {
            JSONObject jsonObject = parseJson(bodyText);
            if (jsonObject != null) {
                checkMagResponse(request, jsonObject, response.headers(), false);
            }
        }
        // The original body was consumed by readBody, so a new body is built from the saved text.
        return response.newBuilder()
                .body(ResponseBody.create(MediaType.parse("text/plain; charset=utf-8"), bodyText))
                .headers(response.headers())
                .build();
    }

    public static boolean isMagRequest(Request request) {
        String url = request.url().toString();
        return !TextUtils.isEmpty(url) && url.contains("/mcloud/mag/");
    }

    public static void handleErrorBody(Request request, Response response) throws IOException {
        String text = readBody(response);
        if (!TextUtils.isEmpty(text)) {
            JSONObject jsonObject = parseJson(text);
            if (jsonObject != null) {
                checkMagResponse(request, jsonObject, response.headers(), false);
            }
        }
        // Reached when no errorCode check threw, including for non-MAG URLs and non-JSON text; the
        // body text becomes the message.
        throw new HttpException(10109, "" + text);
    }

}
