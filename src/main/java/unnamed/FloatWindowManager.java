/*
 * Keeps one process-wide controller for the overlay windows shown over other apps during a call or
 * conference: an audio window, a video window, a screen-share window and an annotation toolbar.
 * Each overlay lives in a FloatWindowModel that pairs its view with a layout-params provider and
 * its own orientation listener. Create methods build the model, add the view through a cached
 * WindowManager and register the listener. The matching remove methods detach the view and null
 * the model, so a non-null model is what marks a window as showing. EventBus events on the main
 * thread update app state, the share mask, rotation and close requests, while a separate sensor
 * listener feeds the camera capture rotation.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.view.floatwindow.AnnotationWinManager;
import com.huawei.hwmconf.presentation.view.floatwindow.AudioFloatWindowView;
import com.huawei.hwmconf.presentation.view.floatwindow.ScreenShareFloatWindowView;
import com.huawei.hwmconf.presentation.view.floatwindow.VideoFloatWindowView;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class FloatWindowManager {

    public static final String TAG = "FloatWindowsManager";

    /**
     * Written only inside the synchronized getInstance; volatile makes the finished instance
     * visible to other threads.
     */
    private static volatile FloatWindowManager instance;

    /**
     * Orientation listeners of every live overlay, added by the create methods and removed by
     * unregisterOrientationListener; copy-on-write so subscribeRotateScreenEvent can iterate while
     * a remove method drops an entry.
     */
    private final List<OrientationEventListener> orientationListeners = new CopyOnWriteArrayList<>();

    /**
     * Single sensor listener created lazily by updateOrientationDetection and reused afterwards;
     * it drives capture rotation, not window layout, and removeVideoFloatWindow only disables it.
     */
    private OrientationEventListener orientationListener; // 传感器方向监听

    /**
     * Each of these three models is non-null exactly while its overlay is added: the create
     * methods return early when it is set, and the remove methods clear it in a finally block.
     */
    private FloatWindowModel<VideoFloatWindowView> videoWindowModel; // 视频会议小窗口

    private FloatWindowModel<ScreenShareFloatWindowView> screenShareWindowModel; // 共享窗口

    private FloatWindowModel<AudioFloatWindowView> audioWindowModel; // 语音会议小窗口

    /**
     * Cached by getWindowManager from the first non-null context it receives.
     */
    private WindowManager windowManager;

    // 批注窗口管理器
    private AnnotationWinManager annotToolbarManager;

    /**
     * Set only by setInvitePrompt and reported by isInviteOperateVisible.
     */
    private boolean inviteOperateEnabled = false; // 邀请操作使能
    /**
     * Last raw sensor angle in degrees seen by the sensor listener; -1 until the first known
     * reading.
     */
    private int sensorOrientation = -1;

    /**
     * Quadrant last pushed to capture rotation through setTargetOrientation; -1 means none has
     * been applied yet.
     */
    private int targetOrientation = -1;

    // 横竖屏倒计时时间戳
    private long lastRotateTimeMillis = 0;

    /**
     * 应用状态
     */
    private ApplicationState.State appState = ApplicationState.State.FOREGROUND;

    /**
     * 共享遮罩
     */
    private ScreenShareMaskFlag screenShareMask = new ScreenShareMaskFlag(false);

    private FloatWindowManager() {
        // The singleton subscribes itself to the default EventBus here, and nothing in this class
        // unregisters it, so every @Subscribe method below stays active for the instance's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * The whole method is synchronized, so concurrent first calls still create one instance and
     * register one EventBus subscriber.
     */
    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * ROM方式判断是否有悬浮窗权限
     *
     * @param context 上下文参数
     * @return 是否有权限
     */
    private boolean checkRomOverlayPermission(Context context) {
        return RomOverlayPermissionChecker.isGranted(context);
    }

    // 自动方向时使用传入角度，否则使用固定角度
    private void applyRotation(int rotation) {
        ConfOrientationHelper.setCaptureRotation(RotationUtil.isAutoCameraDirection() ? rotation : RotationUtil.getFixedRotation());
    }

    /**
     * 开启悬浮窗口提示
     *
     * @param audioShare 1 开启悬浮窗口提示 ,0 关闭悬浮窗口提示
     */
    public void setInvitePrompt(int audioShare) {
        HCLog.info(TAG, " enter openOrCloseFloatWindowPrompt: " + audioShare + ". (0 is close, 1 is open)");
        // Only the value 1 enables the invite icon; 0 and any other value, for example 2, disable
        // it.
        if (audioShare == 1) {
            this.inviteOperateEnabled = true;
        } else {
            this.inviteOperateEnabled = false;
        }

        // The flag is stored before this check, so it is kept even when no audio window exists;
        // the video window is not touched here.
        if (audioWindowModel == null) {
            return;
        }
        audioWindowModel.getView().setInviteOperateImageVisibility(this.inviteOperateEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * True while the video float window is shown.
     */
    public boolean isVideoFloatMode() {
        return videoWindowModel != null;
    }

    public void refreshVideoWindow() {
        if (null != videoWindowModel) {
            videoWindowModel.getView().refreshRemoteView();
        }
    }

    /**
     * Records the quadrant before applying it, so the sensor listener's same-quadrant check skips
     * later readings that map to the same value.
     */
    private void setTargetOrientation(int quadrant) {
        targetOrientation = quadrant;
        applyRotation(quadrant);
    }

    /**
     * 刷新共享悬浮窗
     */
    private void refreshScreenShareStatus() {
        // Does nothing until a share window with a view exists, which also covers app-state or
        // mask events that arrive before createScreenShareFloatWindow.
        if (null == screenShareMask || null == appState || null == screenShareWindowModel
                || null == screenShareWindowModel.getView()) {
            return;
        }

        ScreenShareFloatWindowView view = screenShareWindowModel.getView();
        boolean screenShareMask = this.screenShareMask.getEnabled();
        boolean isForeground = appState == ApplicationState.State.FOREGROUND;
        HCLog.info(TAG, " refreshScreenShareFloatStatus isAttached : " + screenShareMask + " , isForeground : " + isForeground);
        // Annotation stays active only while the mask flag is set and the app is in the
        // foreground; for example mask on but app in background gives false. Because it reads the
        // latest fields, its three callers may run in any order and the last call wins.
        view.setAnnotationActive(screenShareMask && isForeground);
    }

    /**
     * 删除音视频小窗口
     *
     * @param context 上下文参数
     */
    public void removeAllFloatWindows(Context context) {
        // Audio first, then video; the share window and annotation toolbar are left alone, which
        // removeAllScreenShare handles instead.
        removeAudioFloatWindow(context);
        removeVideoFloatWindow(context);
    }

    public void removeAllScreenShare(Context context) {
        HCLog.info(TAG, "enter removeAllScreenShareFloatWindow ");
        // The audio-share flag is cleared together with the share window, so setAudioShareEnabled
        // must be called again before the next share reports true.
        audioShareEnabled = false;
        removeScreenShareFloatWindow(context);
        removeAnnotToolbarManager();
        HCLog.info(TAG, "leave removeAllScreenShareFloatWindow ");
    }

    /**
     * 移除注释工具栏窗口
     */
    public void removeAnnotToolbarManager() {
        HCLog.info(TAG, " enter removeAnnotToolbarManager ");
        if (null != annotToolbarManager) {
            // destroy runs before the field is cleared, and a repeated call finds null and does
            // nothing.
            annotToolbarManager.destroy();
            annotToolbarManager = null;
        }
        HCLog.info(TAG, " leave removeAnnotToolbarManager ");
    }

    /**
     * 删除音频小窗口
     *
     * @param context 上下文参数
     */
    public void removeAudioFloatWindow(Context context) {
        HCLog.info(TAG, " enter removeAudioFloatWindow audioFloatWindowModel : " + audioWindowModel);
        if (audioWindowModel != null) {
            try {
                WindowManager windowManager = getWindowManager(context);
                audioWindowModel.getView().stopTimer();
                windowManager.removeView(audioWindowModel.getView());
                // onStop pairs with the onStart in createAudioFloatWindow; it is skipped when
                // removeView or stopTimer throws.
                ConfUI.getCallStateListener().onStop();
            } catch (Exception e) {
                HCLog.info(TAG, " removeAudioFloatWindow error : " + e);
            } finally {
                // The finally block runs whether removal succeeded or threw, so the model is
                // always cleared and isAudioFloatWindowShowing turns false; its orientation
                // listener is also disabled and dropped from the shared list.
                unregisterOrientationListener(audioWindowModel.getOrientationListener());
                audioWindowModel = null;
                HCLog.info(TAG, " leave removeAudioFloatWindow ");
            }
        }
    }

    /**
     * 删除共享小窗口
     *
     * @param context 上下文参数
     */
    public void removeScreenShareFloatWindow(Context context) {
        HCLog.info(TAG, " enter removeScreenShareFloatWindow screenShareFloatWindowModel : " + screenShareWindowModel);
        if (screenShareWindowModel != null) {
            try {
                // The view is hidden first and then removed immediately rather than queued. This
                // lookup bypasses the cached getWindowManager, so a null context throws inside the
                // try and is only logged.
                screenShareWindowModel.getView().hideFloatWindow();
                WindowManager windowManager = (WindowManager) context.getApplicationContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeViewImmediate(screenShareWindowModel.getView());
            } catch (Exception e) {
                HCLog.error(TAG, " removeScreenShareFloatWindow error : " + e);
            } finally {
                // As with the other windows, the finally block clears the model and its listener
                // even when removal failed.
                unregisterOrientationListener(screenShareWindowModel.getOrientationListener());
                screenShareWindowModel = null;
                HCLog.info(TAG, " leave removeScreenShareFloatWindow ");
            }
        }
    }

    /**
     * 删除视频小窗口
     *
     * @param context 上下文参数
     */
    public void removeVideoFloatWindow(Context context) {
        HCLog.info(TAG, " enter removeVideoFloatWindow videoFloatWindowModel : " + videoWindowModel);
        if (videoWindowModel != null) {
            try {
                WindowManager windowManager = getWindowManager(context);
                // The view is detached before its data and listeners are cleared; removeListener
                // undoes the addListener done in createVideoFloatWindow.
                windowManager.removeView(videoWindowModel.getView());
                videoWindowModel.getView().clearData();
                videoWindowModel.getView().removeListener();
                // The shared capture-rotation sensor listener is disabled but kept, so
                // updateOrientationDetection re-enables the same instance for the next video
                // window.
                if (orientationListener != null) {
                    orientationListener.disable();
                }
                // onStop pairs with the onStart in createVideoFloatWindow and is skipped if an
                // earlier step throws.
                ConfUI.getCallStateListener().onStop();
            } catch (Exception e) {
                HCLog.info(TAG, " removeVideoFloatWindow error : " + e);
            } finally {
                // Cleared in finally, so a failed removal still leaves isVideoWindowShowing false.
                unregisterOrientationListener(videoWindowModel.getOrientationListener());
                videoWindowModel = null;
                HCLog.info(TAG, " leave removeVideoFloatWindow ");
            }
        }
    }

    /**
     * 重置音频小窗通话时间
     */
    public void resetAudioFloatWindowCallTime() {
        HCLog.info(TAG, " enter resetAudioFloatWindowCallTime audioFloatWindowModel : " + audioWindowModel);
        if (audioWindowModel != null) {
            // Without an audio window the call does nothing and logs nothing.
            audioWindowModel.getView().restartTimer();
            HCLog.info(TAG, " leave resetAudioFloatWindowCallTime ");
        }
    }

    /**
     * Set by setAudioShareEnabled, cleared by removeAllScreenShare, read through
     * isAudioShareEnabled.
     */
    private boolean audioShareEnabled = false;

    /**
     * Last configuration orientation seen; written whenever any overlay's listener is created or
     * applies a change, so all windows share this one value.
     */
    private int screenOrientation;

    /**
     * 录屏音频共享
     *
     * @param enable 是否录屏共享音频 , 默认false
     */
    public void setAudioShareEnabled(boolean enable) {
        HCLog.info(TAG, " setEnableAudioShare : " + enable);
        audioShareEnabled = enable;
    }

    public void setInviteOperateVisibility(int visibility) {
        // The audio window takes precedence: when both models exist only the audio view changes,
        // and with neither the call does nothing.
        if (audioWindowModel != null) {
            audioWindowModel.getView().setInviteOperateImageVisibility(visibility);
        } else if (videoWindowModel != null) {
            videoWindowModel.getView().setInviteOperateImageVisibility(visibility);
        }
    }

    /**
     * 显示批注工具栏
     */
    public void showAnnotationToolbar() {
        HCLog.info(TAG, " enter showAnnotationToolbar ");
        if (null != annotToolbarManager) {
            annotToolbarManager.showAnnotationToolbar();
        }
        HCLog.info(TAG, " leave showAnnotationToolbar ");
    }

    /**
     * 尝试显示小窗口
     */
    public void showFloatWindow() {
        // Without overlay permission nothing is shown. A conference takes priority over a plain
        // call, and with neither nothing is created.
        if (!checkFloatWindowPermission(AppContextHolder.getContext())) {
            return;
        }

        if (NativeSDK.getConfMgrApi().isInConf()) {
            showFloatWindowConf();
        } else if (PrivateSdkApi.getCallApi().isInCall()) {
            createFloatWindowIfNeeded();
        }
    }

    private void createFloatWindowIfNeeded() {
        // A call that is not yet connected returns here without a window.
        if (!PrivateSdkApi.getCallApi().isCallConnected()) {
            return;
        }

        // Video calls get a VIDEO-type video window with isRemoteView and stopScanFlag both false;
        // any other connected call gets the audio window.
        if (PrivateSdkApi.getCallApi().isVideoCall()) {
            if (isVideoWindowShowing()) {
                HCLog.info(TAG, " createVideoFloatWindow now is already in video float window mode ");
                return;
            }
            Constants.ViewType viewType = Constants.ViewType.VIDEO;
            createVideoFloatWindow(AppContextHolder.getContext(), false, false, viewType);
            return;
        }

        if (isAudioFloatWindowShowing()) {
            HCLog.info(TAG, " createAudioFloatWindow now is already in audio float window mode ");
            return;
        }

        // Elapsed call time in whole seconds since the configured join time; for example 95,500 ms
        // gives 95, because integer division truncates.
        final long diff = (System.currentTimeMillis() - ConfUiConfig.getInstance().getJoinTime()) / 1000;
        createAudioFloatWindow(AppContextHolder.getContext(), diff);
    }

    private void showFloatWindowConf() {
        HCLog.info(TAG, " showFloatWindowConf ");

        boolean isAllowedByOrganizer = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isWebinarAudience = ConfUiConfig.getInstance().isWebinarAudience();
        // A webinar audience member is blocked when the organizer disallows audience joining or
        // the conference is paused; for example audience true, allowed true, paused true gives
        // blocked.
        boolean isBlockedAudience = isWebinarAudience && (!isAllowedByOrganizer || isConfPaused);

        // Users in the waiting room or blocked as audience still get a window even before the
        // conference is connected.
        boolean isWaitingRoomVisible = ConfRoleUtil.isSelfInWaitingRoom() || isBlockedAudience;

        // Sharing while the app is in the background is treated as screen share, for which this
        // method shows no window.
        boolean isScreenShared = NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()
                && ApplicationObserver.getInstance().getState() == ApplicationState.State.BACKGROUND;
        // Trace: not waiting and not connected returns; waiting and not connected passes on;
        // connected but sharing in the background also returns.
        if ((!isWaitingRoomVisible && !NativeSDK.getConfStateApi().getConfIsConnected()) || isScreenShared) {
            HCLog.info(TAG, " showFloatWindowConf conf is not connect or is screen share ");
            return;
        }

        // Missing meeting info is passed to ConfMediaChecker.isVideoEnabled as a video meeting;
        // when the checker returns false the audio window is used instead.
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (!ConfMediaChecker.isVideoEnabled(confBaseInfo == null
                || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO)) {
            if (isAudioFloatWindowShowing()) {
                HCLog.info(TAG, " createAudioFloatWindow now is already in audio float window mode ");
                return;
            }
            final long diff = (System.currentTimeMillis() - ConfUiConfig.getInstance().getJoinTime()) / 1000;
            createAudioFloatWindow(AppContextHolder.getContext(), diff);
            return;
        }

        // Guards against a second video window, since the video path below does not go through
        // createFloatWindowIfNeeded's checks.
        if (isVideoWindowShowing()) {
            HCLog.info(TAG, " createVideoFloatWindow now is already in video float window mode ");
            return;
        }

        // 创建视频会议小窗口
        Constants.ViewType viewType = ConfUiConfig.getInstance().getViewType();
        // A waiting user whose conference is not yet connected gets the pre-conference waiting
        // view instead of the configured view type.
        if (isWaitingRoomVisible && !NativeSDK.getConfStateApi().getConfIsConnected()) {
            viewType = Constants.ViewType.WAIT_BEFORE_CONF;
        }

        // The video window is not built here; ShareManager.showWindowForType receives the chosen
        // view type.
        ShareManager.getInstance().showWindowForType(viewType);
    }

    /**
     * 停止视频小窗流
     */
    public void stopVideoFloatWindow() {
        // Does nothing without a video window, so it is safe to call from createVideoFloatWindow
        // only after the model is assigned.
        if (isVideoWindowShowing()) {
            videoWindowModel.getView().requestMultiStreamScan();
        }
    }

    private void unregisterOrientationListener(OrientationEventListener listener) {
        HCLog.info(TAG, " enter unregisterScreenOrientationChangeListener : " + listener);
        // Null is ignored; leaving the list stops rotation events being forwarded to the listener,
        // and disable stops its sensor delivery.
        if (listener != null) {
            orientationListeners.remove(listener);
            listener.disable();
        }
    }

    public void applyFloatWindowPermission(Activity context, int requestCode) {
        HCLog.info(TAG, "enter apply floatwindow permission ");
        // A null activity is logged and nothing is launched.
        if (context == null) {
            HCLog.error(TAG, "applyPermission activity is null ");
            return;
        }
        applyOverlayPermission(context, requestCode);
    }

    public boolean checkFloatWindowPermission(Context context) {
        boolean hasOverlayPermission = hasOverlayPermission(context);
        HCLog.info(TAG, "checkFloatWindowPermission: " + hasOverlayPermission);
        return hasOverlayPermission;
    }

    private boolean hasOverlayPermission(Context context) {
        // Three ROM-dependent paths: the first ROM check uses the legacy checker alone, the
        // older-ROM check accepts either the ROM checker or the platform check, and every other
        // device uses Settings.canDrawOverlays only.
        if (RomUtils.isMeizu()) {
            return checkLegacyOverlayPermission(context);
        }
        if (RomUtils.isVivoRomLowerThanV4()) {
            return checkRomOverlayPermission(context) || Settings.canDrawOverlays(context);
        }
        return Settings.canDrawOverlays(context);
    }

    private boolean checkLegacyOverlayPermission(Context context) {
        return OverlayPermissionChecker.canDrawOverlays(context);
    }

    private void requestDrawOverlayPermission(Context context) {
        DeviceInfoUtil.requestFloatPermission(context);
    }

    private void applyOverlayPermission(Activity activity, int requestCode) {
        // The first ROM check uses its own request flow; every other device opens the system
        // overlay settings screen, and any exception from launching it is only logged, leaving the
        // permission unchanged.
        if (RomUtils.isMeizu()) {
            requestDrawOverlayPermission(activity);
        } else {
            try {
                startOverlayPermissionSettings(activity, requestCode);
            } catch (Exception e) {
                HCLog.error(TAG, " commonROMPermissionApply Exception");
            }
        }
    }

    private void startOverlayPermissionSettings(Activity activity, int requestCode) {
        // The package URI makes the overlay settings screen target this app; requestCode is passed
        // on unchanged to RouterUtil.launchActivity.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        RouterUtil.launchActivity(activity, settingsIntent, requestCode);
    }

    /**
     * 创建注释工具栏窗口
     */
    public void createAnnotToolbarManager() {
        HCLog.info(TAG, " enter createAnnotToolbarManager");
        // Any existing toolbar manager is destroyed first, so at most one exists at a time.
        removeAnnotToolbarManager();
        annotToolbarManager = new AnnotationWinManager();
        HCLog.info(TAG, " leave createAnnotToolbarManager");
    }

    /**
     * 创建音频小窗
     *
     * @param context 上下文参数
     */
    public void createAudioFloatWindow(Context context, long timeDiff) {
        HCLog.info(TAG, " enter createAudioFloatWindow ");
        WindowManager windowManager = getWindowManager(context);
        // Returns without changes when an audio window already exists or when a null context made
        // getWindowManager return null.
        if (audioWindowModel != null || windowManager == null) {
            return;
        }

        AudioFloatWindowView view = new AudioFloatWindowView(context, timeDiff);
        FloatWindowHolder<AudioFloatWindowView> provider = new AudioWindowParamsProvider(view);
        audioWindowModel = new FloatWindowModel<>(view, provider);

        WindowManager.LayoutParams params = provider.createLayoutParams(context);
        view.setParams(params);

        // The model is assigned before addView so a failed add can clear it; a BadToken or
        // InvalidDisplay error stops the timer, nulls the model and skips listener registration
        // and onStart.
        try {
            windowManager.addView(view, params);
        } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException error) {
            HCLog.error(TAG, " createAudioFloatWindow error : " + error);
            view.stopTimer();
            audioWindowModel = null;
            return;
        }

        view.setKeepScreenOn(true);

        // The orientation listener is created only after addView succeeded, so a failed add leaves
        // no enabled listener behind.
        OrientationEventListener orientationEventListener = createOrientationChangeListener(context,
                audioWindowModel);
        orientationListeners.add(orientationEventListener);
        // Paired with onStop in removeAudioFloatWindow.
        ConfUI.getCallStateListener().onStart();
        HCLog.info(TAG, " leave createAudioFloatWindow audioFloatWindowModel : " + audioWindowModel);
    }

    /**
     * Builds and enables an orientation listener for one overlay. Each callback posts
     * applyOrientationChange, which re-lays out the window only when the configuration orientation
     * differs from the one stored in the model. The listener and the current orientation are
     * stored on the model, so later callbacks compare against them and the remove methods can
     * disable the listener.
     */
    private OrientationEventListener createOrientationChangeListener(Context context, FloatWindowModel floatWindowModel) {
        Configuration configuration = AppContextHolder.getContext().getResources().getConfiguration();
        // Snapshot of the current orientation, stored in the model below so callbacks do nothing
        // until the configuration actually changes.
        screenOrientation = configuration.orientation;
        HCLog.info(TAG, " enter createOrientationChangeListener floatWindowModel : " + floatWindowModel
                + " , screenOrientation : " + screenOrientation + " , window : " + (floatWindowModel == null ? null : floatWindowModel.getView()));

        OrientationEventListener screenOrientationChangeListener = new OrientationEventListener(AppContextHolder.getContext()) {

            /**
             * 应用方向改变
             *
             * @param floatWindowModel 悬浮窗口模型
             * @param context 上下文参数
             */
            private void applyOrientationChange(FloatWindowModel floatWindowModel, Context context) {

                // A null model leaves the listener enabled but each callback only logs this
                // warning.
                if (floatWindowModel == null) {
                    HCLog.warn(TAG, " createOrientationChangeListener floatWindowModel is null ");
                    return;
                }
                Configuration configuration = AppContextHolder.getContext().getResources().getConfiguration();
                int currentOrientation = configuration.orientation;

                int prevOrientation = floatWindowModel.getOrientation();
                // 方向未变化时不处理
                if (currentOrientation == prevOrientation) {
                    return;
                }
                // The shared field and the model are updated before the layout call, so if
                // updateViewLayout fails it is not retried on later callbacks until the
                // orientation changes again.
                screenOrientation = currentOrientation;
                floatWindowModel.setOrientation(screenOrientation);
                FloatWindowHolder paramsProvide = floatWindowModel.getParamsProvider();
                // The provider rebuilds params for the new orientation; if it returns null, the
                // log below prints -1 for each value.
                WindowManager.LayoutParams layoutParams = paramsProvide.createLayoutParams(context);

                StringBuilder builder = new StringBuilder();
                builder.append(" onOrientationChanged window : ").append(floatWindowModel.getView());
                builder.append("screenOrientation : ").append(screenOrientation);
                builder.append(" , width : ").append(layoutParams == null ? " -1 " : layoutParams.width);
                builder.append(" , height : ").append(layoutParams == null ? " -1 " : layoutParams.height);
                builder.append(" , x : ").append(layoutParams == null ? " -1 " : layoutParams.x);
                builder.append(" , y : ").append(layoutParams == null ? " -1 " : layoutParams.y);

                HCLog.info(TAG, builder.toString());
                // setParams runs before updateViewLayout so the view holds the same params as its
                // window; errors, such as the view already being detached, are logged and not
                // thrown.
                try {
                    floatWindowModel.getView().setParams(layoutParams);
                    WindowManager w = (WindowManager) AppContextHolder.getAppContext().getApplicationContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    w.updateViewLayout((View) floatWindowModel.getView(), layoutParams);
                } catch (Exception e) {
                    HCLog.error(TAG, " createOrientationChangeListener error : " + e);
                }
            }

            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor angle is ignored and the work is posted through MainThreadExecutor,
                // which lets subscribeRotateScreenEvent pass a configuration value instead of an
                // angle.
                MainThreadExecutor.getInstance().post(() -> applyOrientationChange(floatWindowModel, context));
            }
        };

        // Enabled immediately, before it is attached to the model.
        screenOrientationChangeListener.enable();
        if (null != floatWindowModel) {
            floatWindowModel.setOrientationListener(screenOrientationChangeListener);
            floatWindowModel.setOrientation(screenOrientation);
        }
        HCLog.info(TAG, " leave createOrientationChangeListener floatWindowModel : " + floatWindowModel
                + " , screenOrientationChangeListener : " + screenOrientationChangeListener);
        return screenOrientationChangeListener;
    }

    /**
     * 创建共享小窗
     *
     * @param context 上下文参数
     */
    public void createScreenShareFloatWindow(Context context) {
        HCLog.info(TAG, " enter createScreenShareFloatWindow ");
        WindowManager windowManager = getWindowManager(context);
        // A new window is built only when none exists and a WindowManager is available; an
        // existing window is instead shown again through showFloatWindow.
        if (null == screenShareWindowModel && null != windowManager) {
            ScreenShareFloatWindowView view = new ScreenShareFloatWindowView(context);
            FloatWindowHolder<ScreenShareFloatWindowView> provider = new ScreenShareWindowParamsProvider(view);
            screenShareWindowModel = new FloatWindowModel<>(view, provider);

            WindowManager.LayoutParams params = provider.createLayoutParams(context);
            view.setParams(params);
            view.setKeepScreenOn(true);

            // On add failure the model is cleared and the early return also skips
            // refreshScreenShareStatus below.
            try {
                windowManager.addView(view, params);
            } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException error) {
                HCLog.error(TAG, " createScreenShareFloatWindow error : " + error);
                screenShareWindowModel = null;
                return;
            }

            OrientationEventListener screenOrientationChangeListener = createOrientationChangeListener(context,
                    screenShareWindowModel);
            orientationListeners.add(screenOrientationChangeListener);
            HCLog.info(TAG, " leave createScreenShareFloatWindow screenShareFloatWindowModel : "
                    + screenShareWindowModel);
        } else if (screenShareWindowModel != null) {
            // 共享小窗口已存在，重新启动
            screenShareWindowModel.getView().showFloatWindow();
            HCLog.info(TAG, " leave createScreenShareFloatWindow screenShareFloatWindowModel : "
                    + screenShareWindowModel + " , restart ");
        }

        // Runs for both new and re-shown windows so annotation matches the latest mask and app
        // state; with no window it returns at its first check.
        refreshScreenShareStatus();
    }

    /**
     * 创建视频小窗
     *
     * @param context 上下文参数
     */
    public void createVideoFloatWindow(Context context, boolean isRemoteView, boolean stopScanFlag, Constants.ViewType type) {
        HCLog.info(TAG, " enter createVideoFloatWindow ");
        WindowManager windowManager = getWindowManager(context);
        // Returns without changes when a video window already exists or the context is null.
        if (videoWindowModel != null || windowManager == null) {
            return;
        }

        VideoFloatWindowView view = new VideoFloatWindowView(context, isRemoteView, stopScanFlag, type);
        FloatWindowHolder<VideoFloatWindowView> provider = new VideoFloatWindowLayoutProvider(view);
        videoWindowModel = new FloatWindowModel<>(view, provider);

        WindowManager.LayoutParams params = provider.createLayoutParams(context);
        view.setParams(params);

        // A failed add clears the model before any listener, sensor or stream request is set up.
        try {
            windowManager.addView(view, params);
        } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException error) {
            HCLog.error(TAG, " createVideoFloatWindow error : " + error);
            videoWindowModel = null;
            return;
        }

        view.setKeepScreenOn(true);
        // Paired with removeListener in removeVideoFloatWindow.
        view.addListener();

        // Starts or re-enables the shared sensor listener for capture rotation, separate from the
        // per-window layout listener added below.
        updateOrientationDetection(context);

        // 只有数据会议、等待室中不发停止
        if (type != Constants.ViewType.WAIT_ROOM && type != Constants.ViewType.DATA
                && type != Constants.ViewType.WAIT_BEFORE_CONF) {
            // Must come after the model assignment, because stopVideoFloatWindow returns early
            // unless isVideoWindowShowing is true.
            stopVideoFloatWindow();
        }

        // 新增方向监听器
        OrientationEventListener orientationEventListener = createOrientationChangeListener(context,
                videoWindowModel);
        orientationListeners.add(orientationEventListener);
        // Paired with onStop in removeVideoFloatWindow.
        ConfUI.getCallStateListener().onStart();
        HCLog.info(TAG, " leave createVideoFloatWindow videoFloatWindowModel : " + videoWindowModel);
    }

    /**
     * Ends an active call and leaves an active conference; both checks run, so both can happen in
     * one call. The end-call result is ignored, while a leave failure is logged and its error
     * value is passed to ThreadManager.handleLeaveConfFailed.
     */
    private void leaveConfIfNeeded() {
        // 呼叫中需要先退出呼叫
        if (PrivateSdkApi.getCallApi().isInCall()) {
            PrivateSdkApi.getCallApi().endCall(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailed(SDKERR error) {
                }
            });
        }

        // 会议中则退出会议
        if (NativeSDK.getConfMgrApi().isInConf()) {
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR error) {
                    HCLog.error(TAG, " leaveConf onFailed ");

                    ThreadManager.getInstance().handleLeaveConfFailed(error.getValue(), false);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.info(TAG, " leaveConf onSuccess ");
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        // The latest state is stored even with no share window, so a window created later starts
        // from it.
        if (null == state) {
            return;
        }
        appState = state.getState();
        refreshScreenShareStatus();
    }

    /**
     * 浮窗事件订阅
     *
     * @param holder FloatWindowActionHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeFloatWindowState(FloatWindowActionHolder holder) {
        if (holder == null) {
            return;
        }

        // Only this exact action string acts. The leave requests are asynchronous, and the audio
        // and video windows are removed right away without waiting for their callbacks; the share
        // window and annotation toolbar stay.
        if ("close_float_window_and_end_conf_action".equals(holder.text)) {
            leaveConfIfNeeded();
            removeAllFloatWindows(AppContextHolder.getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeRotateScreenEvent(RotateScreenEvent rotationEvent) {
        // Forwards a rotation event to every window listener, passing the configuration
        // orientation rather than a sensor angle; those listeners ignore the argument and post a
        // layout check, so this forces a re-layout check without a sensor reading.
        if (!orientationListeners.isEmpty()) {
            Configuration configuration = AppContextHolder.getContext().getResources().getConfiguration();
            int currentOrientation = configuration.orientation;
            for (OrientationEventListener orientationListener : orientationListeners) {
                orientationListener.onOrientationChanged(currentOrientation);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeScreenShareMaskEvent(ScreenShareMaskFlag screenShareMask) {
        if (null == screenShareMask) {
            return;
        }

        // The event object itself becomes the stored mask flag.
        this.screenShareMask = screenShareMask;
        refreshScreenShareStatus();
    }

    private WindowManager getWindowManager(Context context) {
        // A null context returns null and leaves the cache unset; otherwise the first context's
        // application-context WindowManager is cached and reused for later calls.
        if (context == null) {
            return null;
        }
        if (windowManager == null) {
            windowManager =
                    (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Lazily creates the capture-rotation sensor listener with SENSOR_DELAY_UI, then enables it
     * when the device can detect orientation and disables it otherwise. Later calls reuse the same
     * listener and only toggle it, and the listener keeps the context from the first call.
     */
    public void updateOrientationDetection(Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example
                    // when the device lies flat; such readings are dropped without updating
                    // sensorOrientation.
                    if (-1 == orientation) {
                        return;
                    }

                    int prevSensorQuadrant = LayoutUtil.normalizeRotation(sensorOrientation);
                    int currentSensorQuadrant = LayoutUtil.normalizeRotation(orientation);
                    // The raw angle is saved before the early return below, so the next reading
                    // compares against this one.
                    sensorOrientation = orientation;

                    // When the normalized previous and current readings match and are not -1,
                    // nothing else happens, filtering out jitter that stays within the same
                    // result.
                    if (prevSensorQuadrant == currentSensorQuadrant && currentSensorQuadrant != -1) {
                        return;
                    }

                    // A separate mapping through RotationUtil.getQuadrantFromAngle decides the
                    // target; if it equals the target already applied, there is no work.
                    int currentAngleQuadrant = RotationUtil.getQuadrantFromAngle(orientation);
                    // 相同象限，不需要处理
                    if (currentAngleQuadrant == targetOrientation) {
                        return;
                    }

                    // 始终保持固定角度时，忽略传感器旋转
                    if (LayoutUtil.isIdeaHub(context)) {
                        // On this device type the sensor reading is replaced by the context's
                        // current display rotation, which is applied only when it differs from the
                        // target.
                        int fallbackRotation = LayoutUtil.getContextCurrentRotation(context);
                        // 固定角度与目标角度不同时，恢复至固定角度
                        if (targetOrientation != fallbackRotation) {
                            setTargetOrientation(fallbackRotation);
                        }
                    } else {
                        // Elsewhere the sensor quadrant becomes the target and reaches capture
                        // rotation through applyRotation.
                        setTargetOrientation(currentAngleQuadrant);
                    }
                }
            };
        }
        if (orientationListener.canDetectOrientation()) {
            HCLog.info(TAG, "Can detect orientation");
            orientationListener.enable();
        } else {
            HCLog.info(TAG, "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    /**
     * 记录横竖屏操作开始时间
     */
    public void recordRotateTime() {
        // isRecentlyRotated measures its six-second window from this stamp.
        lastRotateTimeMillis = System.currentTimeMillis();
    }

    /**
     * 检测是否处于横竖屏操作后的6秒内
     *
     * @return true 处于横竖屏操作后6秒内，false 其他情况
     */
    public boolean isRecentlyRotated() {
        final long currentTime = System.currentTimeMillis();

        // Worked example: stamp 10,000 ms; at 15,999 the difference is 5,999 and the result is
        // true, at 16,000 it is false. With the initial stamp 0 the difference is the whole epoch
        // time, so the result is false until recordRotateTime is called, and a clock set back
        // before the stamp also gives false.
        return currentTime > lastRotateTimeMillis
                && currentTime - lastRotateTimeMillis < 6000L;
    }

    public boolean isAudioShareEnabled() {
        HCLog.info(TAG, " isEnableAudioShare : " + audioShareEnabled);
        return audioShareEnabled;
    }

    /**
     * Same test as isVideoFloatMode; both read only whether the video model is set.
     */
    public boolean isVideoWindowShowing() {
        return videoWindowModel != null;
    }

    public boolean isAudioFloatWindowShowing() {
        return audioWindowModel != null;
    }

    private boolean hasInviteInfo() {
        // Either invite microphone type being set counts as invite info.
        return ConfUiConfig.getInstance().getInviteMicType() != null
                || ConfUiConfig.getInstance().getInviteMicTypeAlt() != null;
    }

    private boolean isFloatWindowNeeded() {
        // Hosts and co-hosts always get the invite operation; others get it when inviting is
        // allowed, camera invite is on, invite info exists or an ask-help value is set.
        if (ConfUiConfig.getInstance().getRole() == ConfRole.ROLE_HOST) {
            return true;
        }
        if (ConfUiConfig.getInstance().getRole() == ConfRole.ROLE_COHOST) {
            return true;
        }
        if (ConfUiConfig.getInstance().isInviteAllowed()) {
            return true;
        }
        return ConfUiConfig.getInstance().isInviteCameraOn() || hasInviteInfo()
                || ConfUiConfig.getInstance().getAskHelp() != null;
    }

    public void refreshFloatVisibility() {
        // Goes through setInviteOperateVisibility, so only the audio window, or failing that the
        // video window, is updated.
        setInviteOperateVisibility(isFloatWindowNeeded() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberGeneralWatchSelfEvent(CameraStateEvent event) {
        // Any camera state event refreshes the video window's remote view; without a video window
        // nothing happens.
        refreshVideoWindow();
    }

    public boolean isInviteOperateVisible() {
        // Reports the flag last set by setInvitePrompt, not the current visibility of any view.
        return inviteOperateEnabled;
    }

    /**
     * 悬浮窗口模型
     */
    public static class FloatWindowModel<T extends WindowLayoutHost> {
        /**
         * One overlay's view and layout-params provider are fixed at construction; the stored
         * orientation and listener are set later by createOrientationChangeListener and its
         * callback.
         */
        private final T view;
        private final FloatWindowHolder<T> paramsProvider;
        /**
         * Configuration orientation the window was last laid out for; 0 until
         * createOrientationChangeListener seeds it with the current value.
         */
        private int orientation;
        /**
         * Read by the remove methods so they can disable this window's listener and drop it from
         * the shared list.
         */
        private OrientationEventListener orientationListener;

        public FloatWindowModel(T windowView, FloatWindowHolder<T> viewLayout) {
            this.view = windowView;
            this.paramsProvider = viewLayout;
        }

        public FloatWindowHolder<T> getParamsProvider() {
            return paramsProvider;
        }

        public OrientationEventListener getOrientationListener() {
            return orientationListener;
        }

        public int getOrientation() {
            return orientation;
        }

        public T getView() {
            return view;
        }

        public void setOrientationListener(OrientationEventListener orientationListener) {
            this.orientationListener = orientationListener;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
