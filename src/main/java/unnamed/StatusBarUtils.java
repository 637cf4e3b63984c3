/*
 * Static helpers for an activity window: a multi-window check, two routines that set the status
 * bar to suit the current light or dark mode, and a builder of a short caller trace for logs. Both
 * status bar routines read dark mode from the Context's uiMode and toggle the same 0x2000
 * visibility bit. Only setLightStatusBar also ORs in 1280, and only setTranslucentStatus sets a
 * color.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.common.Logger;
import androidx.core.content.ContextCompat;

public class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static boolean isInMultiWindow(Context context) {
        // Contexts that are not Activities get false, and so do platforms below API 24, where
        // Activity.isInMultiWindowMode does not exist.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < 24) {
            return false;
        }
        return ((Activity) context).isInMultiWindowMode();
    }

    public static void setLightStatusBar(Context context, Window window) {
        // If either argument is null, the method logs it and returns without changing anything.
        if (context == null || window == null) {
            Logger.i("StatusBarColor", "setLightStatus context == null:" + context + " window:" + window);
            return;
        }
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (isDarkMode(context)) {
            // -8193 is the complement of 0x2000, so dark mode clears just that bit and light mode
            // sets it.
            window.getDecorView().setSystemUiVisibility(systemUiVisibility & (-8193));
        } else {
            window.getDecorView().setSystemUiVisibility(systemUiVisibility | 0x2000);
        }
        // Reads the visibility again so that the bit change above is kept when 1280 is ORed in.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 1280);
    }

    @TargetApi(19)
    public static void setTranslucentStatus(Context context, Window window, int i) {
        if (context == null) {
            Logger.e("StatusBarColor", "setTranslucentStatus context  is null");
            return;
        }
        if (window == null) {
            Logger.e("StatusBarColor", "setTranslucentStatus  window is null");
            return;
        }
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and is
        // not translucent, so both flag changes come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // i is a color resource id, resolved to a color value through the given context.
        window.setStatusBarColor(ContextCompat.getColor(context, i));
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (isDarkMode(context)) {
            window.getDecorView().setSystemUiVisibility(systemUiVisibility & (-8193));
        } else {
            window.getDecorView().setSystemUiVisibility(systemUiVisibility | 0x2000);
        }
    }

    public static boolean isDarkMode(Context context) {
        // Masks uiMode with 48 (0x30) and checks for 32. Example: uiMode 0x21 gives 0x20 and true,
        // while 0x11 gives 0x10 and false.
        return (context.getResources().getConfiguration().uiMode & 48) == 32;
    }

    public static String getCallStackTrace() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // Starts at frame 3, so the first three frames of the trace are skipped, and stops after
        // frame 18. Frames 3–8 keep the full class name; frames 9–18 keep only the part after the
        // last dot, or the whole name if it has no dot. Example: frame 10 in x.y.Foo.run is
        // appended as "Foo.run<-10-".
        for (int i = 3; i < stackTrace.length; i++) {
            StackTraceElement stackTraceElement = stackTrace[i];
            String className = stackTraceElement.getClassName();
            if (i <= 18) {
                if (i > 8) {
                    className = className.substring(className.lastIndexOf(".") + 1);
                }
                sb.append(className);
                sb.append('.');
                sb.append(stackTraceElement.getMethodName());
                sb.append("<-");
                sb.append(i);
                sb.append('-');
            } else {
                break;
            }
        }
        return sb.toString();
    }
}
