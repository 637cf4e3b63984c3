package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;

/**
 * Opens a page by its "cloudlink://hwmeeting/..." URL (RouterUtil.route), or another app's page.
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
        RouterUtil.route(url, key, value);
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
