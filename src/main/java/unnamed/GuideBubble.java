package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * A guide bubble over the bottom of the meeting screen: one line of text and a close button. The
 * close button only reports to the close listener, which decides whether the bubble goes.
 */
public class GuideBubble {
    public static final String TAG = "GuideBubble";

    /**
     * How long an auto-dismissing bubble stays, in milliseconds.
     */
    public static final long AUTO_DISMISS_DELAY = 5000;

    public final Activity activity;

    public final View anchorView;

    public final PopupWindow popupWindow;

    public final TextView textView;

    public Runnable onCloseListener;

    public final Runnable dismissTask = this::dismiss;

    public GuideBubble(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.hwmconf_guide_bubble_dl, null);
        textView = contentView.findViewById(R.id.guide_bubble_text_dl);
        contentView.findViewById(R.id.guide_bubble_close_dl).setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.run();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    public void setOnCloseListener(Runnable onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * An empty text shows the chat guide. With autoDismiss the bubble goes by itself after
     * AUTO_DISMISS_DELAY. Nothing is shown while the activity is finishing or the anchor is not
     * attached to a window.
     */
    public void showText(String text, boolean autoDismiss) {
        if (activity.isFinishing() || anchorView.getWindowToken() == null) {
            HCLog.info(TAG, "showText: no window to show the bubble in");
            return;
        }
        textView.setText(TextUtils.isEmpty(text) ? activity.getString(R.string.hwmconf_guide_bubble_chat_dl) : text);
        anchorView.removeCallbacks(dismissTask);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    DensityUtil.dpToPx(96));
        }
        if (autoDismiss) {
            anchorView.postDelayed(dismissTask, AUTO_DISMISS_DELAY);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        anchorView.removeCallbacks(dismissTask);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
