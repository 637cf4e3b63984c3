/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.belrozo.videobox.VideoBoxApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point. initialize checks the app's token (three dot-separated parts whose payload carries
 * the app key, an "exp" still ahead and an "iat" already past; the stand-in cannot check the
 * signature, which needs the vendor's server) and reports the result on the main thread; the
 * services exist only after a successful initialize.
 */
public class ZoomSDK {
    /** Initialize results, as the callers read them: 1 invalid arguments, 5 token wrong. */
    static final int AUTH_SUCCESS = 0;
    static final int AUTH_INVALID_ARGUMENTS = 1;
    static final int AUTH_TOKEN_WRONG = 5;
    private static final String VERSION = "stand-in-1.0";

    private static ZoomSDK instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NetworkConnectionListener> networkListeners = new ArrayList<>();
    private final ZoomUIService uiService = new ZoomUIService();
    private final MeetingSettingsHelper settingsHelper = new MeetingSettingsHelper();
    private boolean initialized;
    private String domain;
    private MeetingService meetingService;
    private InMeetingService inMeetingService;

    private ZoomSDK() {
    }

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        final int result;
        if (context == null || params == null || TextUtils.isEmpty(params.domain)) {
            result = AUTH_INVALID_ARGUMENTS;
        } else if (!isTokenValid(params.jwtToken)) {
            result = AUTH_TOKEN_WRONG;
        } else {
            result = AUTH_SUCCESS;
            domain = params.domain;
            if (!initialized) {
                Context app = context.getApplicationContext();
                VideoBoxApplication.initialize(app);
                inMeetingService = new InMeetingService(app);
                meetingService = new MeetingService(app, inMeetingService, settingsHelper);
                initialized = true;
            }
        }
        if (listener != null) {
            handler.post(() -> listener.onZoomSDKInitializeResult(result, 0));
        }
    }

    /** Changes the domain; with force, also while a meeting is in progress. */
    public boolean switchDomain(String newDomain, boolean force) {
        if (TextUtils.isEmpty(newDomain)) {
            return false;
        }
        if (!force && meetingService != null && meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            return false;
        }
        domain = newDomain;
        return true;
    }

    public void addNetworkConnectionListener(NetworkConnectionListener listener) {
        if (listener != null && !networkListeners.contains(listener)) {
            networkListeners.add(listener);
        }
    }

    public void removeNetworkConnectionListener(NetworkConnectionListener listener) {
        networkListeners.remove(listener);
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public InMeetingService getInMeetingService() {
        return initialized ? inMeetingService : null;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return initialized ? settingsHelper : null;
    }

    public ZoomUIService getZoomUIService() {
        return uiService;
    }

    public String getVersion(Context context) {
        return VERSION;
    }

    private static boolean isTokenValid(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty() || parts[2].isEmpty()) {
            return false;
        }
        try {
            JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.DEFAULT), StandardCharsets.UTF_8));
            long now = System.currentTimeMillis() / 1000;
            return !payload.optString("appKey").isEmpty() && payload.getLong("iat") <= now && payload.getLong("exp") > now;
        } catch (IllegalArgumentException | JSONException e) {
            return false;
        }
    }
}
