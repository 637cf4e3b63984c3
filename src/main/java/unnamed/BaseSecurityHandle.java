/*
 * Implements IntentHelper with three kinds of work: activity launching guarded against null
 * targets and exceptions, toggling the window's FLAG_SECURE, and string masking delegated to
 * StringUtil. The launch methods return true only when the start call returned without throwing,
 * and every failure is logged and reported as false. Each of the four string methods passes its
 * argument straight to a different StringUtil masking routine.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.huawei.hwmlogger.HCLog;

public class BaseSecurityHandle implements IntentHelper {
    public static final String TAG = BaseSecurityHandle.class.getSimpleName();

    @Override
    public boolean canResolveIntent(Context context, Intent intent) {
        if (context == null) {
            HCLog.error(TAG, " safeStartActivity context is null ");
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            HCLog.error(TAG, " safeStartActivity error : " + e);
            return false;
        }
    }

    @Override
    public void finishWithAnimation(Activity activity) {
        try {
            // Clearing FLAG_SECURE allows screenshots again, and the activity is not finished
            // here.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.error(TAG, "enableScreenShots failed : " + e);
        }
    }

    @Override
    public String buildUrl(String url) {
        return StringUtil.maskWithSuffix(url);
    }

    @Override
    public String encodeParam(String param) {
        return StringUtil.maskFourMiddle(param);
    }

    @Override
    public String decodeParam(String param) {
        return StringUtil.maskEmail(param);
    }

    @Override
    public String resolveUrl(String url) {
        return StringUtil.maskAllButFirst(url);
    }

    @Override
    public void showPrivacyDialog(Activity activity) {
        // Sets FLAG_SECURE, which blocks screenshots and screen recording of this window;
        // failures, including a null activity, are logged and swallowed.
        try {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.error(TAG, "disableScreenshots failed : " + e);
        }
    }

    @Override
    public boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // Returns false without launching when activity is null; a launch exception is logged and
        // also returns false.
        if (activity == null) {
            HCLog.error(TAG, " safeStartActivityForResult activity is null ");
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            HCLog.error(TAG, " safeStartActivityForResult error : " + e);
            return false;
        }
    }
}
