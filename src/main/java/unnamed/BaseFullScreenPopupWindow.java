/*
 * Shows a full-screen popup over an Activity, with animated exit and resizing when the screen
 * orientation changes. The constructor makes the window full-size, focusable and dismissable by
 * outside touch, and loads four fill-after animations. show() needs an Activity context: it sizes
 * the window to the real display width and to the height minus any visible navigation bar, then
 * anchors it at the top-left of the content view. showAtLocation refuses to show without a window
 * token, and it starts an orientation listener that the dismiss listener turns off again. dismiss
 * works in two passes: the first runs the subclass exit animation, and the second, fired when
 * bottomExitAnim ends, really closes the window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public abstract class BaseFullScreenPopupWindow extends PopupWindow {
    public static final String TAG = "nx";
    /**
     * Stays false until bottomExitAnim ends; only initAnimations, run from the constructor, sets
     * it back to false.
     */
    public boolean dismissed = false;
    public Animation alphaEnterAnim;
    public Animation alphaExitAnim;
    public Animation bottomEnterAnim;
    public Animation bottomExitAnim;
    public Context context;
    public OrientationEventListener orientationListener;
    /**
     * Last screen orientation seen; show records the starting value and updateOrientation compares
     * against it.
     */
    public int orientation = 0;

    public BaseFullScreenPopupWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * getRealMetrics includes areas such as the navigation bar, which is why getContentHeight
     * subtracts that bar.
     */
    public final DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 重写dismiss方法，重写之后播放消失动画
     */
    @Override
    public void dismiss() {
        // This is the second pass, reached through onAnimationEnd, so the window closes only after
        // the exit animation has finished.
        if (dismissed) {
            super.dismiss();
        } else {
            // The listener is attached right after the subclass starts its animation and fires on
            // the animation's end; if bottomExitAnim is never run, onAnimationEnd never comes and
            // the popup stays open.
            playExitAnimation();
            bottomExitAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag is set before re-entering dismiss so the recursive call takes the
                    // super branch instead of starting another animation.
                    dismissed = true;
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Example: heightPixels 2400 with a visible 126-pixel navigation bar gives 2274; with no bar
     * shown, the full 2400 is returned.
     */
    public final int getContentHeight(DisplayMetrics displayMetrics) {
        int navigationBarHeight = 0;
        if (LayoutUtil.isNavigationBarShow(context)) {
            navigationBarHeight = LayoutUtil.getNavigationBarHeight(context);
        }
        return displayMetrics.heightPixels - navigationBarHeight;
    }

    public final void init() {
        // MATCH_PARENT is only a starting size; show replaces it with exact pixel sizes from the
        // display metrics.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        // A non-null background is set together with outside-touchable and focusable, so that
        // touches outside the content and the back key close the popup through dismiss.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        initAnimations();
    }

    public final void initAnimations() {
        bottomEnterAnim = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        // Fill-after keeps each animation's end state, so content that has slid or faded out stays
        // that way until the window really closes.
        bottomEnterAnim.setFillAfter(true);
        bottomExitAnim = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        bottomExitAnim.setFillAfter(true);
        alphaEnterAnim = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        alphaEnterAnim.setFillAfter(true);
        alphaExitAnim = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        alphaExitAnim.setFillAfter(true);
        dismissed = false;
    }

    /**
     * Builds a new listener on each call; showAtLocation only calls this when none exists and
     * re-enables the existing one on later shows.
     */
    public final void initOrientationListener(Context context) {
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is reported when the device lies flat, and it is skipped so
                // the window is not resized for it.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // This is the context parameter passed in, not the field; without an Activity,
                // rotation events are ignored.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    updateOrientation(activity);
                }
            }
        };
        orientationListener.enable();
        // Stops sensor updates when the popup closes. This replaces any dismiss listener that was
        // set earlier on this window.
        setOnDismissListener(orientationListener::disable);
    }

    public void show() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Stores the baseline so that updateOrientation resizes only when the orientation
            // really changes.
            orientation = LayoutUtil.getScreenOrientation(activity);
            View container = activity.findViewById(android.R.id.content);
            DisplayMetrics displayMetrics = getDisplayMetrics(activity);
            int height = getContentHeight(displayMetrics);
            setWidth(displayMetrics.widthPixels);
            setHeight(height);
            // This goes through the overridden showAtLocation below, which checks the token and
            // starts the orientation listener.
            showAtLocation(container, Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            HCLog.error(TAG, "show failed. context must instance of Activity");
        }
    }

    public final void updateOrientation(Activity activity) {
        int newOrientation = LayoutUtil.getTargetScreenOrientation(activity);
        if (orientation != newOrientation) {
            // The new value is stored before the liveness check, so a change seen while the
            // activity is not alive is not applied later.
            orientation = newOrientation;
            if (!ActivityTracker.getInstance().isActivityAlive(activity)) {
                return;
            }
            DisplayMetrics displayMetrics = getDisplayMetrics(activity);
            int height = getContentHeight(displayMetrics);
            // Keeps the window anchored at 0,0 and only changes its size to the new width and the
            // usable height.
            update(0, 0, displayMetrics.widthPixels, height);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent == null) {
            HCLog.error(TAG, " showAtLocation parent is null");
            return;
        }
        // A view that is not attached to a window has no token, and showing the popup against it
        // would fail.
        if (parent.getWindowToken() == null) {
            HCLog.error(TAG, " showAtLocation windowToken is null");
            return;
        }

        if (orientationListener == null) {
            initOrientationListener(context);
        } else {
            orientationListener.enable();
        }

        // The subclass hook runs before the window appears, so its setup is in place for the first
        // frame.
        onPrepareShow();
        super.showAtLocation(parent, gravity, x, y);
    }

    public abstract void onPrepareShow();

    public abstract void playExitAnimation();
}
