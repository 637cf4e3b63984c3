package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;

/**
 * Opens a page by its "cloudlink://hwmeeting/..." URL. RouterManager maps the URL to the
 * activity's class name; the activity gets the URL as its data and each query value (action, type,
 * ...) as a string extra. "flag=clearTop" in the URL brings an existing instance of that activity to the
 * front.
 */
public class ActivityRouter {
    public static final String TAG = "ActivityRouter";

    public static void navigate(String url) {
        navigateWithParam(url, null, null);
    }

    /**
     * As navigate, with one extra put on the intent under key.
     */
    public static void navigateWithParam(String url, String key, Serializable value) {
        String className = RouterManager.getInstance().findRouteForUrl(url);
        if (TextUtils.isEmpty(className)) {
            HCLog.error(TAG, "no route for url");
            return;
        }
        Context context = AppContextHolder.getCurrentContext();
        Intent intent = new Intent();
        intent.setClassName(context, className);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // The pages read the URL's query values (contactType, requestId ...) as string extras.
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (key != null) {
            intent.putExtra(key, value);
        }
        if (url.contains("flag=clearTop")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hands a page URL of another app (welink://...) to whichever app handles it.
     */
    public static void openWelinkPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = AppContextHolder.getContext();
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            HCLog.error(TAG, "no app for url");
            return;
        }
        context.startActivity(intent);
    }
}
