/*
 * Shows a short text, with an optional left icon, in a centered overlay window that cannot be
 * touched, and hides it after a delay. All work goes through one shared FloatToastWindow. showText
 * moves to the main thread, inflates the view on demand, attaches it once and schedules hide. A
 * show while already visible only replaces the text and restarts the timer. hide detaches the view
 * and drops it, so the next show inflates a fresh one.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * 前置应用Toast显示工具类
 */
public class FloatToast {
    /**
     * volatile only publishes the reference; showText and hide read and write its fields on the
     * main looper.
     */
    public static volatile FloatToastWindow window = new FloatToastWindow();

    public static class FloatToastWindow {
        /**
         * Any message delivered here hides the toast. scheduleHide posts runnables instead, and
         * updateMessage cancels both kinds.
         */
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hide();

            }
        };

        public WindowManager.LayoutParams layoutParams;

        public WindowManager windowManager;

        public View rootView;

        public boolean isShowing = false;

        public boolean isAttached = false;

        public FloatToastWindow() {
        }

        /**
         * Returns false when there is no view or context, or when the window service is not a
         * WindowManager. Add failures are logged and return false with isAttached unchanged.
         */
        public final boolean addToWindow(Context context) {
            if (rootView == null || context == null) {
                return false;
            }
            Object object = context.getSystemService(Context.WINDOW_SERVICE);
            if (!(object instanceof WindowManager)) {
                return false;
            }
            windowManager = (WindowManager) object;
            try {
                windowManager.addView(rootView, layoutParams);
                isAttached = true;
            } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException |
                    IllegalArgumentException e) {
                HCLog.error("FloatToastUtils", "addLayout error e =" + e.getLocalizedMessage());
                return false;
            }
            return true;
        }

        /**
         * removeViewImmediate detaches synchronously, before hide drops the view reference.
         */
        public final void removeFromWindow() {
            try {
                if (windowManager != null && rootView != null) {
                    windowManager.removeViewImmediate(rootView);
                } else {
                    HCLog.error("FloatToastUtils", "removeLayout error: mWindowManager or mRootView is null");
                }
            } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException |
                    IllegalArgumentException e) {
                HCLog.error("FloatToastUtils", "removeLayout error...");
            }
            // This is cleared even if removal failed, so the next addToWindow looks up the manager
            // again.
            windowManager = null;
        }

        /**
         * On a null context or inflater it returns early and rootView stays null, which showText
         * treats as failure.
         */
        public void initView(Context context) {
            HCLog.info("FloatToastUtils", "initView");
            if (context == null) {
                HCLog.error("FloatToastUtils", "initView mContext is null");
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            if (inflater == null) {
                HCLog.error("FloatToastUtils", "initView inflater is null");
                return;
            }
            layoutParams = new WindowManager.LayoutParams();

            // 悬浮窗类型
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // 窗口背景透明
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // 本窗口不可获取焦点、不可触摸,输入事件传递给底层窗口
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

            // 与type和flags的相关属性相关，布局相对于父容器居中
            layoutParams.gravity = Gravity.CENTER;

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.setTitle("FloatToastUtils");

            // Inflated without a parent because it becomes the root of its own window.
            rootView = inflater.inflate(R.layout.hwmconf_toast_layout, null, false);
            if (rootView != null) {
                rootView.setOnKeyListener((v, keyCode, event) -> {
                    HCLog.info("FloatToastUtils", "onKey keyCode =" + keyCode);
                    // 拦截所有物理键
                    return true;
                });
            }
        }

        /**
         * Only acts on the main looper, with a view that is showing. A stale delayed hide after an
         * earlier hide is therefore a no-op.
         */
        public void hide() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                HCLog.error("FloatToastUtils", "hide thread error");
                return;
            }
            if (rootView == null) {
                HCLog.error("FloatToastUtils", "hide ignore: mRootView is null");
                return;
            }
            if (!isShowing) {
                HCLog.error("FloatToastUtils", "hide ignore: window is not showing");
                return;
            }
            // The view is hidden and detached while still referenced, then dropped. Both flags are
            // reset so the next showText inflates and attaches anew.
            rootView.setVisibility(View.GONE);
            isShowing = false;
            removeFromWindow();
            rootView = null;
            isAttached = false;
        }

        /**
         * The text is unused here because showText has already set it. Pending hides are cancelled
         * so the new duration counts from now.
         */
        public final void updateMessage(String text, int duration) {
            HCLog.info("FloatToastUtils", "updateMessage: window is already showing");
            handler.removeCallbacksAndMessages(null);
            // A duration of 0 means the default: 0 gives 5000 ms, while 2000 stays 2000 ms.
            scheduleHide(duration == 0 ? 5000 : duration);
        }

        public final void scheduleHide(int duration) {
            handler.postDelayed(this::hide, duration);
        }

        private void showTextOnMainThread(Context context, String text, int duration, int iconId) {
            showText(context, text, duration, iconId);
        }

        public void showText(Context context, String text, int duration, int iconId) {
            if (context == null || text == null) {
                return;
            }
            // Off the main thread, the same call is re-posted and this one returns.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                MainThreadExecutor.getInstance().post(() -> showTextOnMainThread(context, text, duration, iconId));
                return;
            }
            // Inflates on first use or after a hide. The view is checked again below because
            // initView may fail.
            if (rootView == null) {
                initView(context);
            }

            if (rootView == null) {
                HCLog.error("FloatToastUtils", "showText error: prepared root view failed");
                return;
            }

            View toastView = rootView.findViewById(R.id.toast_text);
            if (toastView instanceof TextView) {
                TextView toastTextView = (TextView) toastView;
                toastTextView.setText(text);
                // An icon id of 0 means no icon.
                if (iconId != 0) {
                    toastTextView.setCompoundDrawablesWithIntrinsicBounds(rootView.getContext().getDrawable(iconId),
                            null, null, null);
                }
            }

            if (isShowing) {
                updateMessage(text, duration);
                return;
            }

            if (layoutParams == null) {
                HCLog.error("FloatToastUtils", "showText error: mLayoutParams is null");
                return;
            }
            // Attaches only once. If adding fails, the view stays hidden and isShowing stays
            // false.
            if (!isAttached) {
                if (!addToWindow(context)) {
                    HCLog.error("FloatToastUtils", "showText addLayout error!");
                    return;
                }
            }
            rootView.setVisibility(View.VISIBLE);
            isShowing = true;

            // 延时隐藏
            scheduleHide(duration == 0 ? 5000 : duration);
        }
    }

    /**
     * 显示文本
     *
     * @param context 上下文
     * @param text 文本
     * @param duration 时间
     */
    public static void show(Context context, String text, int duration) {
        window.showText(context, text, duration, 0);
    }

}
