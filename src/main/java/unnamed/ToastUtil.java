/*
 * Shows toasts from any thread with duplicate suppression. The resource-based helpers return
 * silently on a null context or resource ID 0, then resolve the text. Every helper except
 * showToastNow and showToastOnMain ends in showToastInternal, bottom-aligned and short unless it
 * passes a gravity or duration. showToastInternal filters the message and records it in the shared
 * static fields. It then shows the toast directly on the main thread or posts it through UiExec.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;

public class ToastUtil {
    public static final String TAG = "dy5";
    /**
     * The last toast built by showToastNow; volatile so that showToastInternal on another thread
     * sees it when cancelling.
     */
    public static volatile Toast toast;
    public static long lastShowTime;
    /**
     * Last accepted text and its time for the two-second repeat check, set when the toast is
     * accepted and before any posting.
     */
    public static CharSequence lastText;

    @SuppressLint("ShowToast")
    public static void showToastNow(Context context, CharSequence msg, int duration, int gravity) {
        toast = Toast.makeText(context, msg, duration);
        // Bottom toasts sit 150 dp above the edge; other gravities get no offset.
        if (gravity == Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, DensityUtil.dp2px(context, 150.0F));
        } else {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /**
    * 显示toast(使用resource中定义的文字)
    *
    * @param res 显示toast的资源Id
    */
    public static void showToastRes(Context context, int res) {
        if (context == null || res == 0) {
            return;
        }
        CharSequence msg = context.getResources().getText(res);
        showToastText(context, msg);
    }

    /**
     * 显示toast(使用resource中定义的文字)
     *
     * @param res 显示toast的资源Id
     */
    public static void showToastResCancelable(Context context, int res, boolean cancelable) {
        if (context == null || res == 0) {
            return;
        }
        CharSequence msg = context.getResources().getText(res);
        showToastCancelable(context, msg, cancelable);
    }

    /**
     * 显示toast(使用resource中定义的文字）
     *
     * @param res 资源ID
     */
    public static void showToastResBottom(Context context, int res) {
        if (context == null || res == 0) {
            return;
        }
        CharSequence msg = context.getResources().getText(res);
        showToastWithGravity(context, msg, Gravity.BOTTOM);
    }

    /**
     * Like showToastRes, but the toast stays for the long duration.
     */
    public static void showToastResLong(Context context, int res) {
        if (context == null || res == 0) {
            return;
        }
        CharSequence msg = context.getResources().getText(res);
        // Bottom-aligned and never cancels the previous toast.
        showToastBottomGravity(context, msg, Toast.LENGTH_LONG, false);
    }

    /**
     * Behaves the same as showToastResCancelable.
     */
    public static void showToastResFlagged(Context context, int res, boolean cancelable) {
        if (context == null || res == 0) {
            return;
        }
        CharSequence msg = context.getResources().getText(res);
        showToastCancelable(context, msg, cancelable);
    }

    public static void showToastResGravity(Context context, int res, int gravity) {
        if (context == null || res == 0) {
            return;
        }
        CharSequence msg = context.getResources().getText(res);
        showToastWithGravity(context, msg, gravity);
    }

    /**
     * 显示相应的字符串（字符串有拼接），进行toast显示
     *
     * @param res 字符串
     * @param appendStr 拼接的字符串
     */
    public static void showFormattedToast(Context context, int res, CharSequence appendStr) {
        if (context == null || res == 0) {
            return;
        }
        // The resource is formatted with appendStr as its single argument.
        String formatString = context.getResources().getString(res, appendStr);
        showToastText(context, formatString);
    }

    /**
     * 在当前界面显示toast
     *
     * @param toastContent String 展示内容
     */
    public static void showToastOnTopActivity(CharSequence toastContent) {
        // Uses the context that ConferenceJoiner holds; if that is null, showToastInternal logs
        // and shows nothing.
        showToastBottomGravity(ConferenceJoiner.getInstance().getContext(), toastContent, Toast.LENGTH_SHORT, false);
    }

    /**
     * 显示一条信息
     * @param msg 显示字符串
     */
    public static void showToastText(Context context, CharSequence msg) {
        showToastBottomGravity(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToastBottomGravity(Context context, CharSequence msg, int duration,
        boolean cancelable) {
        showToastInternal(context, msg, duration, cancelable, Gravity.BOTTOM);
    }

    /**
     * 显示Toast
     * @param context 应用管理，可以控制应用启动的Actviity、启动的Service、广播、内容提供者
     * @param msg 显示字符串
     * @param gravity 调整显示方向
     */
    public static void showToastWithGravity(Context context, CharSequence msg, int gravity) {
        showToastInternal(context, msg, Toast.LENGTH_SHORT, false, gravity);
    }

    public static void showToastInternal(Context context, CharSequence msg, int duration,
        boolean cancelable, int gravity) {
        if (context == null || TextUtils.isEmpty(msg)) {
            Logger.e(TAG, "context is null or msg is empty");
            return;
        }

        // 相同消息两秒内不重复显示
        if (TextUtils.equals(lastText, msg) && System.currentTimeMillis() - lastShowTime < 2000) {
            // Same text within 2000 ms of the last shown one: shown at 1000 ms, a repeat at 2500
            // ms returns here, and one at 3000 ms shows. A dropped repeat leaves lastShowTime
            // alone, so the window runs from the last shown toast.
            Logger.i(TAG, "same toast showtime is too recent");
            return;
        }

        if (cancelable && null != toast) {
            // Only cancelable calls cancel the previous toast; other calls leave it be.
            toast.cancel();
        }

        lastShowTime = System.currentTimeMillis();
        lastText = msg;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the toast is built and shown through UiExec, since creating a
            // Toast needs a Looper thread.
            UiExec.submit(() -> showToastOnMain(context, msg, duration, gravity));
        } else {
            showToastNow(context, msg, duration, gravity);
        }
    }

    public static void showToastOnMain(Context context, CharSequence msg, int duration,
        int gravity) {
        showToastNow(context, msg, duration, gravity);
    }

    /**
     * 显示Toast消息
     * @param msg 显示字符串
     * @param isCancelable 是否取消
     */
    public static void showToastCancelable(Context context, CharSequence msg, boolean isCancelable) {
        showToastBottomGravity(context, msg, Toast.LENGTH_SHORT, isCancelable);
    }
}
