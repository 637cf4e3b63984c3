/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ZmUIUtils {
    private ZmUIUtils() {
    }

    /** Opens url in the browser; false when nothing can open it. */
    public static boolean openURL(Context context, String url) {
        if (context == null || ZmStringUtils.isEmptyOrNull(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
