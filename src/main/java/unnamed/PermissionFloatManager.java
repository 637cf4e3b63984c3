/*
 * Shows panels that explain why permissions are requested, layered over an activity through its
 * WindowManager. showPermissionDescription fetches title and description pairs and posts a request
 * to a main-looper handler with a 500 ms delay; the handler then calls showFloat on the singleton,
 * which checks that the activity is still alive, adds a vertical layout of one row per pair, and
 * records it by activity hashCode. dismissFloat removes one activity's panel or every panel, and
 * in both cases cancels pending show requests.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.works.wemeeting.permission.PermissionPurposeFloatWindow;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 权限用途浮窗
 *
 */
public class PermissionFloatManager {
    /**
     * Keyed by activity hashCode and held weakly, so this map does not keep a removed panel alive;
     * a later show for the same activity overwrites its entry.
     */
    public final Map<Integer, WeakReference<View>> floatViews = new HashMap<>();
    /**
     * All messages run on the main looper, so floatViews is only touched from posted work there.
     */
    public final Handler handler;

    public PermissionFloatManager() {
        handler = new FloatHandler();
    }

    public static PermissionFloatManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 展示权限用途
     *
     * @param activity current activity
     * @param permissionGroups PermissionGroups
     */
    public void showPermissionDescription(final Activity activity, final String[] permissionGroups) {
        Collection<Pair<String, String>> collection = PermissionDescriptionFetcher.getInstance().getDescriptions(activity, permissionGroups);
        // A null or empty description list shows nothing and posts no message.
        if (collection == null || collection.isEmpty()) {
            LogFileManager.logDebug("PermissionPurposeFloat",
                    "showPermissionDescriptionFloat Collection isEmpty:" + collection);
            return;
        }
        // Until the 500 ms delay passes, a dismissFloat call removes this message, so the panel
        // never appears.
        Message forceDispatchMsg = Message.obtain(handler, MSG_WHAT_UPDATE_SHOW_FLOAT,
                                                  new FloatRequest(activity, collection));
        handler.sendMessageDelayed(forceDispatchMsg, DELAY_SHOW);
    }

    /**
     * @param activity 需关闭的Activity，为空时关闭所有
     */
    public void dismissFloat(Activity activity) {
        LogFileManager.logInfo("PermissionPurposeFloat",
                                 "dismissPermissionDescriptionFloat:" + activity + " " + floatViews);
        if (activity != null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
            // The entry is removed from the map first; the view is only detached if it still
            // exists and is attached.
            WeakReference<View> viewWeakReference = floatViews.remove(activity.hashCode());
            if (viewWeakReference != null) {
                View floatLayout = viewWeakReference.get();
                if (floatLayout != null && floatLayout.isAttachedToWindow()) {
                    windowManager.removeView(floatLayout);
                }
            }
        } else {
            // With no activity given, each view's own context supplies the WindowManager.
            for (WeakReference<View> viewWeakReference : floatViews.values()) {
                View floatLayout = viewWeakReference.get();
                if (floatLayout != null && floatLayout.isAttachedToWindow()) {
                    WindowManager windowManager = (WindowManager) floatLayout.getContext().getSystemService(Activity.WINDOW_SERVICE);
                    windowManager.removeView(floatLayout);
                }
            }
            // Cleared after the loop, since removing entries while iterating values() would throw.
            floatViews.clear();
        }
        // Cancels pending show requests for every activity, not only the one dismissed.
        handler.removeMessages(MSG_WHAT_UPDATE_SHOW_FLOAT);
    }

    public final boolean isActivityAlive(Activity activity) {
        // Null, destroyed or finishing activities count as not alive.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public final void showFloat(Activity activity, Collection<Pair<String, String>> collection) {
        LogFileManager.logInfo("PermissionPurposeFloat", "show:" + activity + " " + collection);
        // The delayed message can arrive after the activity has finished; this check keeps addView
        // off a dead window.
        if (!isActivityAlive(activity)) {
            LogFileManager.logDebug("PermissionPurposeFloat", "show activity not active");
            return;
        }
        View floatLayout = createFloatLayout(activity, collection);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        windowManager.addView(floatLayout, createLayoutParams());
        // Recorded after addView succeeds, so dismissFloat can find the panel later.
        floatViews.put(activity.hashCode(), new WeakReference<>(floatLayout));
    }

    public final View createFloatLayout(Activity activity, Collection<Pair<String, String>> collection) {
        LinearLayout floatLayout = new LinearLayout(activity);
        floatLayout.setOrientation(LinearLayout.VERTICAL);
        for (Pair<String, String> content : collection) {
            // Each pair's first element becomes the row's first text argument and second the
            // other.
            PermissionPurposeFloatWindow floatWindow = new PermissionPurposeFloatWindow(activity, content.first, content.second);
            floatLayout.addView(floatWindow);
        }
        return floatLayout;
    }

    public final WindowManager.LayoutParams createLayoutParams() {
        // Full width and content height; not focusable and not touchable, so input goes to the
        // activity underneath.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                8);
        // Anchors the panel to the top of the window.
        layoutParams.gravity = Gravity.TOP;
        return layoutParams;
    }

    private static final int DELAY_SHOW = 500;

    private static final int MSG_WHAT_UPDATE_SHOW_FLOAT = 1;

    public static class FloatHandler extends Handler {
        public FloatHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_UPDATE_SHOW_FLOAT) {
                FloatRequest floatRequest = (FloatRequest) msg.obj;
                // Resolves the manager through getInstance, so posted requests always act on the
                // singleton.
                PermissionFloatManager.getInstance().showFloat(floatRequest.activity, floatRequest.permissions);
            }
        }
    }

    public static class FloatRequest {
        /**
         * Strong reference held only until the message is handled.
         */
        public final Activity activity;
        public final Collection<Pair<String, String>> permissions;

        public FloatRequest(Activity activity, Collection<Pair<String, String>> permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }
    }

    public static class InstanceHolder {
        public static final PermissionFloatManager instance = new PermissionFloatManager();

        private InstanceHolder() {
        }

        public static PermissionFloatManager getInstance() {
            return instance;
        }
    }
}
