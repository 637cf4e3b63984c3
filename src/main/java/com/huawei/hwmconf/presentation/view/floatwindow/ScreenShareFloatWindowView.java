/*
 * Floating toolbar shown during screen sharing, with buttons to annotate, toggle shared audio,
 * stop sharing, and collapse or expand the bar. One touch listener on the root and on all five
 * buttons tells taps from drags by a 10-pixel distance from the press point. Drags move the window
 * through the WindowManager layout params, and a release within that distance runs the pressed
 * button's action. A main-thread handler collapses the bar three seconds after the last touch.
 * Annotate hides this window, asks the data-conference SDK to start annotation one second later,
 * then shows the annotation toolbar or, on failure or on a three-second timeout when isAuxDataConf
 * is true, brings this window back. setParams must supply the layout params before touches or
 * collapse, listeners added in onAttachedToWindow are removed in onDetachedFromWindow, and
 * onRelease ends the event-bus registration made in the constructor.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import org.greenrobot.eventbus.EventBus;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickThrottle;
import unnamed.ShareStopEvent;
import unnamed.AudioShareHelper;
import androidx.core.content.res.ResourcesCompat;
import unnamed.WindowLayoutHost;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloatWindowManager;
import unnamed.ConfUiConfig;
import unnamed.ThreadManager;
import unnamed.AppContextHolder;
import unnamed.ConfMediaChecker;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfViewUtils;
import unnamed.LanguageChangeEvent;
import unnamed.ConfMediaState;
import unnamed.ConfShareUtils;
import unnamed.ToastBuilder;
import unnamed.ConfMessageDispatcher;

/**
 * WindowLayoutHost lets the window host read the declared size and hand over the layout params;
 * OnTouchListener serves this view and its own buttons.
 */
public class ScreenShareFloatWindowView extends FrameLayout implements WindowLayoutHost, View.OnTouchListener {

    /**
     * Three seconds: the idle time before auto-collapse, and the wait for an annotation start
     * result before it is treated as failed.
     */
    private static final int LONG_DELAY_MS = 3000;

    /**
     * Delay between hiding this window and calling the SDK's startAnnotation in
     * checkAnnotationStart.
     */
    private static final int SHORT_DELAY_MS = 1000;

    /**
     * Raw-pixel distance from the press point, on either axis, below which a gesture counts as a
     * tap; 10 or more on either axis makes it a drag.
     */
    private static final int MOVE_THRESHOLD = 10;

    public static final String TAG = ScreenShareFloatWindowView.class.getSimpleName();

    /**
     * 布局View
     */

    public RelativeLayout dataAnnoLayout;
    public RelativeLayout shareAudioLayout;
    public RelativeLayout stopShareLayout;
    public RelativeLayout hideLayout;
    public RelativeLayout showLayout;
    public TextView shareAudioText;
    public TextView annotateText;
    public TextView shareText;

    public View rootView;

    /**
     * 窗口管理
     */
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;


    /**
     * Main-looper handler used only for the auto-collapse runnable; onRelease clears everything
     * queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Current auto-collapse action; set to null when sharing stops or the window is hidden for
     * annotation, and replaced by showFloatWindow when the window returns.
     */
    public Runnable hideRunnable = this::onHideTimeout;
    /**
     * Elapsed-realtime milliseconds when an aux data conference annotation start was requested; 0
     * means no result is awaited.
     */
    public long annotationStartTime;

    /**
     * Posted on the conference dispatcher handler, not on handler, so neither cancelHide nor
     * onRelease removes it.
     */
    private final Runnable annotationTimeoutRunnable = this::onAnnotationTimeout;

    /**
     * Raw coordinates of the current and previous touch events; each onTouch call shifts rawX into
     * lastRawX before reading the new position, so the pair gives the per-event movement, and
     * handleActionUp zeroes all of them.
     */
    public float rawX = 0;
    public float rawY = 0;
    public float lastRawX = 0;
    public float lastRawY = 0;

    /**
     * 按下时在工具条内的位置，-1 表示未记录
     */
    public float touchX = -1;
    public float touchY = -1;
    /**
     * Raw ACTION_DOWN position; tap versus drag is measured against it, not against the previous
     * event.
     */
    public float downRawX = 0;
    public float downRawY = 0;

    /**
     * Declared width and height of the flow_window_layout view, read once from its layout params
     * at construction rather than measured.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * True while annotating; updateAnnotationButtons then hides the stop and share-audio buttons.
     */
    public boolean annotationActive;
    /**
     * Home position copied from the params given to setParams: showTool returns x to savedX, and a
     * collapsed-bar snap returns y to savedY.
     */
    public int savedX;
    public int savedY;
    /**
     * Selects the larger top and bottom margins in clampLayoutY; starts from ConfMediaChecker and
     * is then driven by ConfMediaState events.
     */
    public boolean isFullScreen;
    /**
     * Night mode at construction, passed to ConfViewUtils.handleUiModeChange on each configuration
     * change.
     */
    public int nightMode;

    /**
     * Window height used as the lower bound for dragging; refreshed in onConfigurationChanged.
     */
    public int screenHeight = LayoutUtil.getWindowHeight(AppContextHolder.getApplication());
    /**
     * Id of the button under ACTION_DOWN, or -1; handleActionUp reads it and resets it to -1 on
     * every release.
     */
    public int pressedViewId = -1;

    /**
     * Conference id attached to every click report; empty when no meeting info was available at
     * construction.
     */
    public String confId = "";
    /**
     * Set by onRelease; once true, hideTool does nothing.
     */
    public boolean released = false;
    /**
     * True from ACTION_DOWN until ACTION_UP or any other non-move action; subscriberToolbarState
     * skips repositioning while it is set.
     */
    public boolean touching = false;

    public ScreenShareFloatWindowView(Context context) {
        super(context);
        HCLog.info(TAG, "enter ScreenShareFloatWindowView create " + this);

        // With a null context the view stays empty: no buttons are looked up, no listeners or
        // event-bus registration are made, and no collapse is scheduled.
        if (context == null) {
            return;
        }

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_float_layout, this);

        View overLayout = rootView.findViewById(R.id.flow_window_layout);
        viewWidth = overLayout.getLayoutParams().width;
        viewHeight = overLayout.getLayoutParams().height;
        dataAnnoLayout = rootView.findViewById(R.id.hwmconf_inmeeting_data_anno);
        shareAudioLayout = rootView.findViewById(R.id.hwmconf_inmeeting_share_audio);
        hideLayout = rootView.findViewById(R.id.hwmconf_inmeeting_hide);
        showLayout = rootView.findViewById(R.id.hwmconf_inmeeting_show);
        shareAudioText = rootView.findViewById(R.id.hwmconf_screen_share_audio);
        stopShareLayout = rootView.findViewById(R.id.hwmconf_inmeeting_share_screen_stop);
        annotateText = rootView.findViewById(R.id.hwmconf_screen_annotate);
        shareText = rootView.findViewById(R.id.hwmconf_screen_share);
        // Share-audio visibility and label are set from the meeting type, API level and microphone
        // state before any touch arrives.
        updateShareAudioVisibility();
        updateShareAudioUi(isMicOff());

        // Because onTouch returns false, each button's own touch handling still runs after this
        // listener.
        rootView.setOnTouchListener(this);
        dataAnnoLayout.setOnTouchListener(this);
        shareAudioLayout.setOnTouchListener(this);
        stopShareLayout.setOnTouchListener(this);
        hideLayout.setOnTouchListener(this);
        showLayout.setOnTouchListener(this);
        // Paired with the unregister in onRelease; the sticky subscribers receive the most recent
        // LanguageChangeEvent and ConfMediaState at once if one was posted earlier.
        EventBus.getDefault().register(this);

        ConfBaseInfo confbaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        confId = confbaseInfo != null ? confbaseInfo.getConfId() : "";
        // Starts the first three-second collapse countdown.
        scheduleHide();

        UiModeManager mUiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        nightMode = mUiModeManager.getNightMode();
        isFullScreen = ConfMediaChecker.isToolbarVisible();
        setBackgroundResource(R.drawable.hwmconf_screen_share_stroke);
    }

    /**
     * Microphone state is read from the device manager on each call; nothing is cached.
     */
    public final boolean isMicOff() {
        return !NativeSDK.getDeviceMgrApi().getMicState();
    }

    /**
     * Below Android Q the share-audio button is never shown, so nothing is updated; otherwise
     * label and background both follow isShareVoiceOn.
     */
    public final void updateShareAudioUi(boolean isMicOff) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (shareAudioText != null) {
            shareAudioText.setText(
                    AppContextHolder.getAppContext().getString(isShareVoiceOn(isMicOff) ? R.string.hwmconf_share_voice_open :
                            R.string.hwmconf_share_voice_close));
        }
        if (shareAudioLayout != null) {
            shareAudioLayout.setBackground(
                    getResources().getDrawable(
                            isShareVoiceOn(isMicOff) ? R.drawable.hwmconf_audio_share_on_bg
                                    : R.drawable.hwmconf_audio_share_off_bg));
        }
    }

    /**
     * Example: audio sharing enabled in an MCU meeting with the mic off gives false, while the
     * same in an RTC meeting gives true.
     */
    public final boolean isShareVoiceOn(boolean isMicOff) {
        return FloatWindowManager.getInstance().isAudioShareEnabled() && !(isMcuMeeting() && isMicOff);
    }

    /**
     * False when there is no meeting info.
     */
    public final boolean isMcuMeeting() {
        return NativeSDK.getConfStateApi().getMeetingInfo() != null && NativeSDK.getConfStateApi().getMeetingInfo()
                .getConfServerType() == ConfServerType.MCU;
    }

    /**
     * Called through shareAudioListener; re-reads the microphone state, refreshes the button, and
     * reports the click with status 1 when the flag is true.
     */
    private void onShareAudioChanged(boolean operatingMicrophone) {
        boolean isMicOff = isMicOff();
        updateShareAudioUi(isMicOff);
        reportUserClick("share_audio", operatingMicrophone ? 1 : 0);
    }

    /**
     * RTC meetings always hide the share-audio button; other meetings, including when meeting info
     * is null, show it only on Android Q or later.
     */
    public final void updateShareAudioVisibility() {
        if (shareAudioLayout == null) {
            return;
        }
        MeetingInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confInfo != null && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC) {
            shareAudioLayout.setVisibility(View.GONE);
        } else {
            shareAudioLayout.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        HCLog.info(TAG, " onAttachedToWindow " + this);
        super.onAttachedToWindow();
        AudioShareHelper.getInstance().addListener(shareAudioListener);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlCallback);
        DataConfSDK.getPrivateDataConfApi().registerPrivateListener(privateDataConfCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        HCLog.info(TAG, " onDetachedFromWindow " + this);
        super.onDetachedFromWindow();
        AudioShareHelper.getInstance().removeListener(shareAudioListener);
        // Detaching reports share status STOP, whatever removed the window.
        CustomizationUTHandler.reportShareScreen(CustomizationUTHandler.Status.STOP.value());
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlCallback);
        DataConfSDK.getPrivateDataConfApi().unregisterPrivateListener(privateDataConfCallback);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Events with more than one pointer are dropped before the collapse timer restarts or any
        // position is recorded.
        if (motionEvent != null && motionEvent.getPointerCount() > 1) {
            return false;
        }
        // Any single-pointer touch restarts the three-second collapse countdown.
        scheduleHide();
        lastRawX = rawX;
        lastRawY = rawY;
        rawX = motionEvent.getRawX();
        rawY = motionEvent.getRawY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                recordTouchDown(view, motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement under the threshold on both axes leaves the window in place, and since
                // lastRaw still advances, that movement is never applied later. Example: down at x
                // 100, a move to 105 is skipped, then a move to 112 shifts the window by 7, not
                // 12.
                if (Math.abs(downRawX - rawX) < ScreenShareFloatWindowView.MOVE_THRESHOLD
                        && Math.abs(downRawY - rawY) < ScreenShareFloatWindowView.MOVE_THRESHOLD) {
                    break;
                }
                // The delta is previous minus current, and moveWindow subtracts it, so the window
                // follows the finger: a move from x 100 to 130 passes -30 and adds 30 to
                // layoutParams.x.
                moveWindow((int) (lastRawX - rawX), (int) (lastRawY - rawY));
                // During a drag, the pressed look moves from the touched button to the whole bar.
                view.setPressed(false);
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                touching = false;
                setPressed(false);
                break;
            // ACTION_CANCEL and other actions end the gesture without running any button action.
            default:
                touching = false;
                setPressed(false);
                break;
        }
        return false;
    }

    /**
     * Stores the press point in bar coordinates. For a button, that is its local x plus the widths
     * of the buttons the code counts before it: annotate, then share-audio if visible, then stop.
     * Example: annotate 120 wide, share-audio 120 and visible, and a press at x 30 in stop gives
     * touchX 270. Views other than the five buttons leave touchX and pressedViewId unchanged.
     * Within this class, touchX is only tested against -1, by moveWindow.
     */
    public final void recordTouchDown(View view, MotionEvent motionEvent) {
        int id = view.getId();
        if (id == R.id.hwmconf_inmeeting_share_screen_stop) {
            touchX = dataAnnoLayout != null ? motionEvent.getX() + dataAnnoLayout.getWidth() : motionEvent.getX();
            touchX += (shareAudioLayout != null && (shareAudioLayout.getVisibility() == View.VISIBLE))
                            ? shareAudioLayout.getWidth()
                            : 0;
            pressedViewId = id;
        } else if (id == R.id.hwmconf_inmeeting_share_audio) {
            touchX = dataAnnoLayout != null ? motionEvent.getX() + dataAnnoLayout.getWidth() : motionEvent.getX();
            pressedViewId = id;
        } else if (id == R.id.hwmconf_inmeeting_hide) {
            computeTouchX(motionEvent);
            pressedViewId = id;
        } else if (id == R.id.hwmconf_inmeeting_show) {
            touchX = motionEvent.getX();
            pressedViewId = id;
            // The show button gets its pressed background on touch down; ACTION_UP restores it
            // whether the gesture was a tap or a drag.
            setShowButtonActive(true);
        } else if (id == R.id.hwmconf_inmeeting_data_anno) {
            touchX = motionEvent.getX();
            pressedViewId = id;
        }

        // touchY and the raw down point are recorded for every view, including non-buttons.
        touchY = motionEvent.getY();
        downRawX = motionEvent.getRawX();
        downRawY = motionEvent.getRawY();
    }

    @TimeConsume(limit = 500)
    public final void handleActionUp() {
        if (Math.abs(downRawX - rawX) < ScreenShareFloatWindowView.MOVE_THRESHOLD && Math.abs(downRawY - rawY) < ScreenShareFloatWindowView.MOVE_THRESHOLD) {
            if (pressedViewId == R.id.hwmconf_inmeeting_share_screen_stop) {
                HCLog.info(TAG, "userClick stop share btn ");
                handleStopScreenShare();
            } else if (pressedViewId == R.id.hwmconf_inmeeting_share_audio) {
                HCLog.info(TAG, "userClick share audio btn ");
                // The button's label and background change only through shareAudioListener, not
                // here.
                AudioShareHelper.getInstance().onAudioShareClicked();
            } else if (pressedViewId == R.id.hwmconf_inmeeting_hide) {
                HCLog.info(TAG, "userClick hide btn ");
                hideTool();
                reportUserClick("share_toolbar_tap", 0);
            } else if (pressedViewId == R.id.hwmconf_inmeeting_show) {
                HCLog.info(TAG, "userClick show btn ");
                setShowButtonActive(false);
                showTool();
                reportUserClick("share_toolbar_tap", 1);
            } else if (pressedViewId == R.id.hwmconf_inmeeting_data_anno) {
                HCLog.info(TAG, "userClick start annotation btn ");
                // true marks a user tap; the request-notify path passes false.
                onAnnotationClick(true);
            } else {
                pressedViewId = -1;
            }

        } else {
            // After a drag of the collapsed bar, passing layoutParams.x as the x delta makes
            // moveWindow set x to 0 in both of its branches, so only the vertical movement stays.
            // Example: x 240 becomes 240 - 240 = 0.
            if (showLayout != null && showLayout.getVisibility() == View.VISIBLE) {
                moveWindow(layoutParams.x, (int) (lastRawY - rawY));
            }
            if (pressedViewId == R.id.hwmconf_inmeeting_show) {
                setShowButtonActive(false);
            }
            pressedViewId = -1;
        }
        // The next ACTION_DOWN pairs its position with lastRaw 0, which is harmless because
        // ACTION_DOWN never moves the window.
        rawX = 0;
        rawY = 0;
        lastRawX = 0;
        lastRawY = 0;
        downRawX = 0;
        downRawY = 0;
        pressedViewId = -1;
    }

    /**
     * 清除按下位置，并返回工具条是否处于收起状态
     */
    public boolean isToolHidden() {
        // Clearing both to -1 lets moveWindow take its snap-back branch on the next collapsed-bar
        // drag end.
        touchX = -1;
        touchY = -1;
        return showLayout != null && showLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Bar-relative x for the hide button: local x plus the widths of annotate, share-audio if
     * visible, and stop.
     */
    public final void computeTouchX(MotionEvent motionEvent) {
        touchX = dataAnnoLayout != null ? motionEvent.getX() + dataAnnoLayout.getWidth() : motionEvent.getX();
        touchX += (shareAudioLayout != null && shareAudioLayout.getVisibility() == VISIBLE) ? shareAudioLayout.getWidth()
                : 0;
        touchX += stopShareLayout != null ? stopShareLayout.getWidth() : 0;
    }

    /**
     * Reapplies button visibility at once when the bar is expanded.
     */
    public void setAnnotationActive(boolean annotationActive) {
        this.annotationActive = annotationActive;
        updateAnnotationButtons();
    }

    /**
     * Status and conference id go to the UT handler under "InMeeting"; a JSON error is only
     * logged.
     */
    public final void reportUserClick(String event, int status) {
        try {
            ThreadManager.getUtHandler().addUTUiUserClick("InMeeting", event, new JSONObject().put("status", status).put("confId", confId));
        } catch (JSONException e) {
            HCLog.error(TAG, "addUTUiUserClick JSONException");
        }
    }

    /**
     * Cancels the pending countdown, then collapses only if the bar is expanded, that is when the
     * show button is GONE.
     */
    public final void hideToolIfGone() {
        cancelHide();
        if (showLayout != null && showLayout.getVisibility() == View.GONE) {
            hideTool();
        }
    }

    @TimeConsume(limit = 500)
    public final void handleStopScreenShare() {
        HCLog.info(TAG, "enter handleStopScreenShare");
        // ClickThrottle.isRepeatWithin(1000) returning true ends the call with no effect.
        if (ClickThrottle.isRepeatWithin(1000)) {
            return;
        }
        cancelHide();
        hideRunnable = null;
        NativeSDK.getConfShareApi().stopShare();
        FloatWindowManager.getInstance().removeScreenShareFloatWindow(AppContextHolder.getApplication());

        // While reconnecting, the stop is also posted as a sticky event, so a subscriber that
        // registers later still receives it.
        if (ConfUiConfig.getInstance().isReconnecting()) {
            EventBus.getDefault().postSticky(new ShareStopEvent());
        }
    }

    /**
     * Receives the SDK result of a start-annotation request; the integer argument is not used.
     */
    public final PrivateDataConfNotifyCallback privateDataConfCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onStartAnnotationResult(StartAnnotationResult startAnnotationResult, int i) {
            handleStartAnnotationResult(startAnnotationResult);
        }
    };

    /**
     * Acts only while a result is awaited. Success shows the annotation toolbar with the pen tool
     * selected; any other value removes it and shows this window again. Clearing the start time
     * turns later results and the timeout into no-ops until the next start is recorded.
     */
    public final void handleStartAnnotationResult(StartAnnotationResult startAnnotationResult) {
        HCLog.info(TAG, " handleStartAnnotationResult : " + startAnnotationResult);
        if (isWaitingAnnotationResult()) {
            if (startAnnotationResult == StartAnnotationResult.START_ANNOTATION_SUCCESS) {
                ConfShareUtils.reportAnnotationTrack(ConfUiConfig.getInstance().isMutedByHost());
                FloatWindowManager.getInstance().showAnnotationToolbar();
                HCLog.info(TAG, " handleStartAnnotationResult setToolTypeResult : "
                        + DataConfSDK.getPrivateDataConfApi().selectTool(AnnotationToolType.ANNO_TOOL_TYPE_PEN));
            } else {
                FloatWindowManager.getInstance().removeAnnotToolbarManager();
                showFloatWindow();
                HCLog.info(TAG, " handleStartAnnotationResult failed ");
            }
            clearAnnotationStartTime();
        }
    }

    /**
     * True only in aux data conference mode after recordAnnotationStartTime stored a nonzero time.
     */
    public final boolean isWaitingAnnotationResult() {
        if (!DataConfSDK.getPrivateDataConfApi().isAuxDataConf()) {
            return false;
        }
        return annotationStartTime > 0;
    }

    /**
     * Bound to onShareAudioChanged; added on attach and removed on detach.
     */
    public final AudioShareHelper.AudioShareListener shareAudioListener = this::onShareAudioChanged;

    public final ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onRecvRequestAnnotationNotify() {
            boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
            HCLog.info(TAG, " recv onRecvRequestAnnotationNotify isScreenSharing: " + isScreenSharing);
            if (!isScreenSharing) {
                return;
            }
            if (ConfShareUtils.isAnnotationRequestEnabled()) {
                onAnnotationClick(false);
            } else {
                HCLog.warning(TAG, " not enable request annotation ");
            }
        }
    };

    /**
     * Collapses the bar to the show button and snaps x to 0. WindowManager throws
     * IllegalArgumentException when the view is not attached, and that is only logged. setParams
     * must have run first, since layoutParams is dereferenced.
     */
    public final void hideTool() {
        if (released) {
            HCLog.info(TAG, "isStopScreenShare true");
            return;
        }
        HCLog.info(TAG, "enter handleHideTool");
        stopShareLayout.setVisibility(GONE);
        dataAnnoLayout.setVisibility(GONE);
        shareAudioLayout.setVisibility(GONE);
        hideLayout.setVisibility(GONE);
        showLayout.setVisibility(VISIBLE);
        try {
            layoutParams.x = 0;
            windowManager.updateViewLayout(this, layoutParams);
        } catch (IllegalArgumentException e) {
            HCLog.error(TAG, e.toString());
        }
    }

    /**
     * Sets the pressed or normal background of the show button; skipped when there is no show
     * button or no resources.
     */
    public final void setShowButtonActive(boolean touchDown) {
        if (showLayout == null) {
            return;
        }
        if (getResources() == null) {
            return;
        }
        int bgId =
                touchDown ? R.drawable.hwmconf_toolbar_btn_bg_end_active : R.drawable.hwmconf_screen_share_open_bg;
        Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(), bgId,
                null);
        showLayout.setBackground(bgDrawable);
    }

    /**
     * Expands the bar back at savedX. Share-audio goes through updateShareAudioVisibility so the
     * RTC and API rules still apply. updateAnnotationButtons must run after hideLayout is visible,
     * or it returns early.
     */
    public final void showTool() {
        HCLog.info(TAG, "enter handleShowTool");
        layoutParams.x = savedX;
        updateWindowLayout(layoutParams);
        stopShareLayout.setVisibility(VISIBLE);
        dataAnnoLayout.setVisibility(VISIBLE);
        updateShareAudioVisibility();
        hideLayout.setVisibility(VISIBLE);
        showLayout.setVisibility(GONE);
        updateAnnotationButtons();
    }

    /**
     * Acts only on an expanded bar. While annotating, stop and share-audio are hidden. Otherwise
     * stop is made visible and share-audio follows updateShareAudioVisibility.
     */
    public final void updateAnnotationButtons() {
        if (stopShareLayout == null || shareAudioLayout == null || hideLayout == null) {
            return;
        } else if (hideLayout.getVisibility() != VISIBLE) {
            return;
        }
        stopShareLayout.setVisibility(annotationActive ? GONE : VISIBLE);
        if (annotationActive) {
            shareAudioLayout.setVisibility(GONE);
        } else {
            updateShareAudioVisibility();
        }
    }

    public void showFloatWindow() {
        // Installs a fresh auto-collapse action, since hideFloatWindow and handleStopScreenShare
        // set it to null, and starts the countdown before showing.
        hideRunnable = this::onRestartHideTimeout;
        scheduleHide();
        setVisibility(VISIBLE);
    }

    /**
     * elapsedRealtime counts milliseconds since boot, so a recorded value is nonzero; outside aux
     * data conference mode nothing is awaited.
     */
    public final void recordAnnotationStartTime() {
        if (!DataConfSDK.getPrivateDataConfApi().isAuxDataConf()) {
            annotationStartTime = 0L;
            return;
        }
        annotationStartTime = SystemClock.elapsedRealtime();
    }

    public final void clearAnnotationStartTime() {
        annotationStartTime = 0L;
    }

    /**
     * The flag is set, the annotation toolbar manager created and this window hidden before
     * checkAnnotationStart runs one second later on the dispatcher handler; with no dispatcher
     * handler nothing is scheduled and the window stays hidden.
     */
    public final void startAnnotation(boolean isActive) {
        HCLog.info(TAG, "enter handleStartAnnotation isActive: " + isActive);
        ConfUiConfig.getInstance().setMutedByHost(isActive);
        FloatWindowManager.getInstance().createAnnotToolbarManager();
        hideFloatWindow();
        if (ConfMessageDispatcher.getInstance().getHandler() != null) {
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(this::checkAnnotationStart, SHORT_DELAY_MS);
        }
    }

    /**
     * In aux data conference mode the result arrives later through privateDataConfCallback,
     * guarded by a three-second timeout; otherwise the toolbar is shown at once with the pen tool,
     * whatever sdkError was.
     */
    private void checkAnnotationStart() {
        SDKERR sdkError =
                DataConfSDK.getPrivateDataConfApi().startAnnotation();
        HCLog.info(TAG, " startAnnotation sdkError: " + sdkError);
        if (DataConfSDK.getPrivateDataConfApi().isAuxDataConf()) {
            recordAnnotationStartTime();
            HCLog.info(TAG, " handleStartAnnotation start waiting annotation ");
            // Removing first keeps a single timeout pending when annotation is started again.
            ConfMessageDispatcher.getInstance().getHandler().removeCallbacks(annotationTimeoutRunnable);
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(annotationTimeoutRunnable, LONG_DELAY_MS);
        } else {
            clearAnnotationStartTime();
            ConfShareUtils.reportAnnotationTrack(ConfUiConfig.getInstance().isMutedByHost());
            FloatWindowManager.getInstance().showAnnotationToolbar();
            HCLog.info(TAG, " setAnnotationToolType sdkError: "
                    + DataConfSDK.getPrivateDataConfApi().selectTool(AnnotationToolType.ANNO_TOOL_TYPE_PEN));
        }
        // The persistent toast appears only outside aux data conference mode and when
        // isMutedByHost is false, which startAnnotation sets from isActive.
        if (!ConfUiConfig.getInstance().isMutedByHost() && !DataConfSDK.getPrivateDataConfApi().isAuxDataConf()) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext())
                    .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_annotation_participant_initiating))
                    .setKeepOnScreen(true).show();
        }
    }

    /**
     * START_ANNOTATION_BUTT is not the success value, so a timeout takes the failure branch and
     * brings this window back.
     */
    private void onAnnotationTimeout() {
        handleStartAnnotationResult(StartAnnotationResult.START_ANNOTATION_BUTT);
    }

    /**
     * Hides the window without releasing it; the null runnable stops further auto-collapse until
     * showFloatWindow installs a new one.
     */
    public final void hideFloatWindow() {
        cancelHide();
        hideRunnable = null;
        setVisibility(View.GONE);
    }

    /**
     * Cancelling before posting keeps at most one queued copy of the current runnable.
     */
    public final void scheduleHide() {
        cancelHide();
        handler.postDelayed(hideRunnable, LONG_DELAY_MS);
    }

    public final void cancelHide() {
        HCLog.info(TAG, "removeCallbacks " + hideRunnable);
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * Requires a connected, non-reconnecting data conference after the throttle check; otherwise a
     * timeout toast naming the annotate action is shown.
     */
    public final void onAnnotationClick(boolean isActive) {
        HCLog.info(TAG, " clickAnnotationBtn isActive: " + isActive);
        if (ClickThrottle.isRepeatWithin(1000)) {
            HCLog.warning(TAG, " clickAnnotationBtn is fast click return ");
            return;
        }
        if (!DataConfSDK.getPrivateDataConfApi().isDataConfConnected() || DataConfSDK.getPrivateDataConfApi().isDataConfReconnecting()) {
            HCLog.warning(TAG, " clickAnnotationBtn data conf is not connected ");
            ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext()).setText(String.format(
                            AppContextHolder.getAppContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            AppContextHolder.getAppContext().getString(R.string.hwmconf_screen_annotate)))
                    .setOffset(2000).show();
            return;
        }
        startAnnotation(isActive);
    }

    private void onHideTimeout() {
        hideToolIfGone();
    }

    /**
     * Installed by showFloatWindow; behaves like onHideTimeout.
     */
    private void onRestartHideTimeout() {
        hideToolIfGone();
    }

    /**
     * The Integer from Observable.just is ignored; all three labels are reloaded from resources in
     * the current language.
     */
    private void refreshTexts(Integer result) throws Throwable {
        if (annotateText != null) {
            annotateText.setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_screen_annotate));
        }
        if (shareText != null) {
            shareText.setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_screen_share_fixed));
        }
        if (shareAudioText != null) {
            shareAudioText.setText(
                    AppContextHolder.getAppContext().getString(isShareVoiceOn(isMicOff()) ? R.string.hwmconf_share_voice_open :
                            R.string.hwmconf_share_voice_close));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberLanguageChangeEvent(LanguageChangeEvent languageChangeEvent) {
        // Waits 500 ms off the main thread, then refreshes the labels on the main thread; errors
        // are only logged.
        Observable.just(1)
                .subscribeOn(ThreadManager.getThreadHandle().getSubThreadSchedule())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshTexts, e -> HCLog.error(TAG, e.toString()));
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        savedX = layoutParams.x;
        savedY = layoutParams.y;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The night mode from construction is checked against the new configuration, and the
        // screen height is refreshed so drag limits follow rotation.
        ConfViewUtils.handleUiModeChange(newConfig, nightMode);
        super.onConfigurationChanged(newConfig);
        screenHeight = LayoutUtil.getWindowHeight(AppContextHolder.getApplication());
    }

    /**
     * Two cases. When isToolHidden has cleared the touch point and intervalX equals the current x,
     * the window snaps to x 0 and savedY without clamping. Otherwise both deltas are subtracted
     * and y is clamped, which also pushes the update.
     */
    public final void moveWindow(int intervalX, int intervalY) {
        if ((touchY == -1 && touchX == -1) && intervalX == layoutParams.x) {
            layoutParams.x = 0;
            layoutParams.y = savedY;
            updateWindowLayout(layoutParams);
        } else {
            layoutParams.x -= intervalX;
            layoutParams.y -= intervalY;
            clampLayoutY();
        }
    }

    /**
     * Keeps y between a top margin and screenHeight minus a bottom margin and the measured height,
     * with larger margins when isFullScreen. Example: screen 2000, bottom margin 30 and height 100
     * give a maximum of 1870, so y 1900 becomes 1870; y at or below the top margin becomes the top
     * margin.
     */
    private void clampLayoutY() {
        int minY = isFullScreen ? Constants.DimenSizes.dp78Size : Constants.DimenSizes.dp28Size;
        int bottompx = isFullScreen ? Constants.DimenSizes.dp80Size : Constants.DimenSizes.dp30Size;
        layoutParams.y = layoutParams.y > minY ? Math.min(layoutParams.y, screenHeight - bottompx - getHeight())
                : minY;
        updateWindowLayout(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberToolbarState(ConfMediaState confMediaState) {
        isFullScreen =
                confMediaState != null && confMediaState.getAudioEnabled() && !confMediaState.getShareEnabled();
        if (isFullScreen && !touching) {
            adjustPositionInScreen();
        }
    }

    /**
     * Uses the on-screen position rather than layoutParams.y, together with the full-screen
     * margins and the declared viewHeight, and writes y only when it lies outside them.
     */
    public final void adjustPositionInScreen() {
        int minY = Constants.DimenSizes.dp78Size;
        int[] location = new int[2];
        getLocationOnScreen(location);
        if (location[1] < minY) {
            layoutParams.y = minY;
            updateWindowLayout(layoutParams);
        } else {
            int maxY = LayoutUtil.getWindowHeight(AppContextHolder.getApplication())
                    - Constants.DimenSizes.dp80Size - viewHeight;
            if (location[1] > maxY) {
                layoutParams.y = maxY;
                updateWindowLayout(layoutParams);
            }
        }
    }

    /**
     * Ignores null params and logs the IllegalArgumentException that WindowManager throws when
     * this view is not attached.
     */
    public final void updateWindowLayout(WindowManager.LayoutParams params) {
        if (params == null) {
            return;
        }
        try {
            windowManager.updateViewLayout(this, params);
        } catch (IllegalArgumentException e) {
            HCLog.error(TAG, e.toString());
        }
    }

    /**
     * Blocks hideTool, drops everything queued on the main handler, and ends the event-bus
     * registration; the attachment listeners are still removed by onDetachedFromWindow.
     */
    public void onRelease() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        cancelHide();
        EventBus.getDefault().unregister(this);
        HCLog.info(TAG, "onRelease called");
    }

}
