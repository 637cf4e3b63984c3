package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Shares text by SMS: opens the messaging app with the text filled in.
 */
public final class ShareSmsHelper {
    public static final String TAG = "ShareSmsHelper";

    private ShareSmsHelper() {
    }

    /** The device can send SMS when it has telephony and an app answers an SMS intent. */
    public static boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).resolveActivity(packageManager) != null;
    }

    public static void sendSms(String message, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogFileManager.logError(TAG, "no app to send SMS");
        }
    }
}
