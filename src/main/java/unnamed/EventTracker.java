package unnamed;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage tracking for the conference screens: a click or event (page, element, optional value)
 * goes to ReportManager as a user click, an action as an action counter.
 */
public class EventTracker {
    public static final String TAG = "EventTracker";

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String page, String element) {
        trackEvent(page, element, null);
    }

    /**
     * A non-empty value is sent as the event's "value" argument.
     */
    public void trackEvent(String page, String element, String value) {
        JSONObject args = null;
        if (value != null && !value.isEmpty()) {
            args = new JSONObject();
            try {
                args.put("value", value);
            } catch (JSONException e) {
                HCLog.error(TAG, "trackEvent failed, JSONException");
            }
        }
        ReportManager.getInstance(AppContextHolder.getApplication()).trackUserClick(page, element, args);
    }

    /**
     * A null value sends the action with no custom argument.
     */
    public void trackAction(String page, String action, String value) {
        ReportManager report = ReportManager.getInstance(AppContextHolder.getApplication());
        if (value == null) {
            report.trackActionCounter(page, action);
        } else {
            report.trackActionCounter(page, action, value);
        }
    }
}
