package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP for the join screen: the join-config query and the privacy-policy date. Both run on
 * OkHttp's threads and answer there; callers move to the UI thread themselves.
 */
public class NetHelper {
    /** Placeholder server of the join-config query, like the update check's. */
    private static final String JOIN_CONFIG_URL = "https://meeting.example/v1/mmc/join/config";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkHttpClient client;

    public interface JoinConfigCallback {
        /** ok is false when the request failed or the server did not answer 2xx. */
        void onResult(boolean ok, String responseBody);
    }

    public interface PrivacyDateCallback {
        void onResult(boolean hasUpdate, String latestDate);
    }

    private NetHelper() {
    }

    public static synchronized OkHttpClient buildHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Posts the join request (meeting number, user name, flag, server address) as JSON; the answer
     * body goes to the callback.
     */
    public static void requestConfig(FourStringHolder joinRequest, final JoinConfigCallback callback) {
        Request request = new Request.Builder()
                .url(JOIN_CONFIG_URL)
                .post(RequestBody.create(new Gson().toJson(joinRequest), JSON))
                .build();
        buildHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogFileManager.logError("NetHelper", "requestConfig failed: " + e.getMessage());
                callback.onResult(false, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    LogFileManager.logError("NetHelper", "requestConfig failed: " + e.getMessage());
                    response.close();
                    callback.onResult(false, null);
                    return;
                }
                callback.onResult(response.isSuccessful(), body);
                response.close();
            }
        });
    }

    /**
     * Reads the privacy policy's date ("updateDate") from url. A date other than the stored
     * "privacy_update_date" is stored, and the policy counts as not yet viewed; hasUpdate tells
     * whether the date changed. A failed request changes nothing and is not reported.
     */
    public static void refreshPrivacyDate(String url, final PrivacyDateCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        buildHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogFileManager.logError("NetHelper", "refreshPrivacyDate failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                response.close();
                if (!response.isSuccessful() || body == null) {
                    LogFileManager.logError("NetHelper", "refreshPrivacyDate code: " + response.code());
                    return;
                }
                String latestDate;
                try {
                    latestDate = new JSONObject(body).optString("updateDate");
                } catch (JSONException e) {
                    LogFileManager.logError("NetHelper", "refreshPrivacyDate body: " + e.getMessage());
                    return;
                }
                String storedDate = ConfPreferences.getString("privacy_update_date", "");
                boolean hasUpdate = !latestDate.isEmpty() && !latestDate.equals(storedDate);
                if (hasUpdate) {
                    ConfPreferences.putString("privacy_update_date", latestDate);
                    ConfPreferences.putBoolean("privacy_has_view", false);
                }
                callback.onResult(hasUpdate, latestDate);
            }
        });
    }
}
