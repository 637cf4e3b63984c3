/*
 * Makes a floating window draggable and tappable using static coordinates shared across calls:
 * onTouchMove records the press, shifts the window by each move delta and passes the release to
 * handleClickUp. A release less than 10 pixels from the press on both axes counts as a tap, which
 * may request the floating-window permission, removes all floating windows and, while a conference
 * or call is live, pins the view type and shows the return notification. Apart from one early
 * return, handleClickUp then zeroes all six coordinates.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

public class FloatWindowUtils {
    public static final String TAG = "FloatWindowUtils";

    /**
     * The last pair holds the newest event position, the prev pair the one before it, and the down
     * pair the press position.
     */
    public static float lastRawX = 0f;
    public static float lastRawY = 0f;
    public static float prevRawX = 0f;
    public static float prevRawY = 0f;
    public static float downRawX = 0f;
    public static float downRawY = 0f;

    public static void handleClickUp(View view, Constants.ViewType viewType) {
        // move 不作为点击
        if (Math.abs(downRawX - lastRawX) < 10 && Math.abs(downRawY - lastRawY) < 10) {
            HCLog.info(TAG, "userClick float window");
            // 先检查权限 --> 通过 --> 移除浮窗 --> 进入会议
            if (RomUtils.isMiui() && !SystemUtils.hasPermission(AppContextHolder.getAppContext())
                    && !DeviceInfoUtil.hasFloatPermission(AppContextHolder.getAppContext())) {
                // With permission missing after a recent rotation on system version 12 or later,
                // the tap is dropped without removing the window or resetting the coordinates.
                if (FloatWindowManager.getInstance().isRecentlyRotated() && SystemUtils.getVersion() >= 12) {
                    return;
                }
                // 如果需要弹出悬浮窗权限窗口
                DeviceInfoUtil.requestFloatPermission(view.getContext());
            }
            if (viewType != null) {
                ConfUI.getInstance();
                ConfUI.getOtherActivityRouter().onReset();
            }
            FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getAppContext());
            // The windows are already removed before this check, so a tap after the conference has
            // ended still clears them.
            if (!NativeSDK.getConfMgrApi().isInConf() && !CallStateManager.getCallApi().isInCall()) {
                HCLog.info(TAG, "current conf already end. do nothing");
            } else {
                if (viewType != null) {
                    ConfUiConfig.getInstance().setPinnedViewType(viewType);
                }
                ConfRouter.showReturnToConfNotification();
            }
        }
        lastRawX = 0f;
        lastRawY = 0f;
        prevRawX = 0f;
        prevRawY = 0f;
        downRawX = 0f;
        downRawY = 0f;
    }

    /**
     * 悬浮窗跟着手指移动的触摸事件
     *
     * @param view 点击的View
     * @param event 点击事件
     * @param windowManager windowManager
     * @param layoutParams windowManager相关的参数
     */
    public static void onTouchMove(View view, MotionEvent event, WindowManager windowManager,
        WindowManager.LayoutParams layoutParams, Constants.ViewType viewType) {
        prevRawX = lastRawX;
        prevRawY = lastRawY;
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The window moves by the delta between consecutive events: prev 100 and last 130
                // give x -= -30, so x grows by 30.
                layoutParams.x -= (int) (prevRawX - lastRawX);
                layoutParams.y -= (int) (prevRawY - lastRawY);
                windowManager.updateViewLayout(view, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                handleClickUp(view, viewType);
                break;
            default:
                break;
        }
    }
}
