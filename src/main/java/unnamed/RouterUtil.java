package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import android.util.Log;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Routing and activity helpers (start an intent safely, open a cloudlink:// route, a loading
 * dialog per activity), and the masking of personal values before they are logged.
 */
public class RouterUtil {
    public static final String TAG = "RouterUtil";

    private static final Map<Activity, LoadingDialog> DIALOGS = new WeakHashMap<>();

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private RouterUtil() {
    }

    /**
     * Starts the intent; returns false when no activity can handle it.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "startActivity failed: " + e.getMessage());
            return false;
        }
    }

    public static void startActivity(Activity activity, Intent intent) {
        canHandleIntent(activity, intent);
    }

    public static void launchActivity(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "startActivityForResult failed: " + e.getMessage());
        }
    }

    /**
     * Opens a route URL such as "cloudlink://hwmeeting/conf?action=confsetting" from the
     * current activity, through the route table of RouterManager.
     */
    public static boolean route(String url) {
        return route(url, null, null);
    }

    /**
     * As route, with the URL as the intent's data, each of its query values (action, type, ...) as a
     * string extra and one more extra under key; "flag=clearTop" in the URL brings an existing
     * instance of the page to the front.
     */
    public static boolean route(String url, String key, Serializable value) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String target = RouterManager.getInstance().findRouteForUrl(url);
        if (TextUtils.isEmpty(target)) {
            Log.e(TAG, "no route for " + resolveKeyC(url));
            return false;
        }
        Activity activity = currentActivity.get();
        Context context = activity != null ? activity : AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, target);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (key != null) {
            intent.putExtra(key, value);
        }
        if (url.contains("flag=clearTop")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // A "requestCode" in the URL starts the page for a result, from the page on top.
        String requestCode = uri.getQueryParameter("requestCode");
        Activity from = activity != null ? activity : ActivityTracker.getInstance().getTopActivity();
        if (from != null && requestCode != null && TextUtils.isDigitsOnly(requestCode)) {
            try {
                from.startActivityForResult(intent, Integer.parseInt(requestCode));
                return true;
            } catch (ActivityNotFoundException | SecurityException e) {
                Log.e(TAG, "startActivityForResult failed: " + e.getMessage());
                return false;
            }
        }
        return canHandleIntent(context, intent);
    }

    public static void attachActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void detachActivity(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    public static void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoadingDialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            DIALOGS.put(activity, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Activity activity) {
        LoadingDialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Keeps the first and the last quarter of the value and replaces the rest with '*'.
     */
    public static String mask(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int len = value.length();
        if (len <= 2) {
            return len == 1 ? "*" : value.charAt(0) + "*";
        }
        int keep = Math.max(1, len / 4);
        StringBuilder sb = new StringBuilder(value.substring(0, keep));
        for (int i = keep; i < len - keep; i++) {
            sb.append('*');
        }
        return sb.append(value.substring(len - keep)).toString();
    }

    /**
     * An e-mail address: the part before '@' is masked, the domain is kept.
     */
    public static String resolveKeyA(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        int at = email.indexOf('@');
        if (at < 0) {
            return mask(email);
        }
        return mask(email.substring(0, at)) + email.substring(at);
    }

    /**
     * An address (IP or host): only the first and the last segment are kept.
     */
    public static String resolveKeyB(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        String[] parts = address.split("\\.", -1);
        if (parts.length < 3) {
            return mask(address);
        }
        StringBuilder sb = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length - 1; i++) {
            sb.append(".*");
        }
        return sb.append('.').append(parts[parts.length - 1]).toString();
    }

    /**
     * A name or other free text: only its first character is kept.
     */
    public static String resolveKeyC(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder().appendCodePoint(name.codePointAt(0));
        int count = name.codePointCount(0, name.length());
        for (int i = 1; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * A phone number: only the last four digits are kept.
     */
    public static String resolveKeyD(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        int len = phoneNumber.length();
        if (len <= 4) {
            return mask(phoneNumber);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len - 4; i++) {
            sb.append('*');
        }
        return sb.append(phoneNumber.substring(len - 4)).toString();
    }

    /**
     * An id (serial number, uuid, account): its middle is masked.
     */
    public static String resolveTarget(String id) {
        return mask(id);
    }

    public static String maskName(String name) {
        return resolveKeyC(name);
    }

    public static String maskForLog(String value) {
        return resolveKeyC(value);
    }

    public static String formatLogValue(String value) {
        return mask(value);
    }

    public static String formatForLog(String value) {
        return resolveKeyC(value);
    }

    public static String toLogString(String value) {
        return resolveKeyC(value);
    }
}
