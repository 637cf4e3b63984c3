/*
 * Listens on the default EventBus to show or remove the conference floating window as the app goes
 * to background or foreground, the screen turns off or is unlocked, and background sharing starts
 * or stops. It also shows a notice when recording ends with the conference. The subscribers write
 * screenOff and inBackgroundShare and the background path reads them, so either one keeps the
 * window hidden on entering background. Nothing fires until registerEventBus is called, and
 * foreground handling runs through an AspectJ join point timed by UiHook.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.reflect.Factory;

public class FloatWindowHandler {
    public static final String TAG = FloatWindowHandler.class.getSimpleName();

    /**
     * Set on screen off and cleared on user present; while true, entering background shows no
     * floating window.
     */
    public boolean screenOff = false;

    // 是否有结束录制提示消息框等待展示
    public boolean recordPromptPending = false;

    /**
     * Mirrors the last non-null SharingStateEvent; while true, entering background shows no
     * floating window.
     */
    public boolean inBackgroundShare = false;

    public static JoinPoint.StaticPart enterJoinPoint;

    // 注册事件订阅
    public void registerEventBus() {
        // The isRegistered check makes repeated calls harmless, since EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 结束会议/删除会议通知结束录制消息框显示
     *
     * @param info 通知信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEndRecordDialog(RecordNotifyWhenConfEndInfo info) {
        // Set before the timer starts, so the first tick already sees the prompt as pending.
        recordPromptPending = true;
        // Ten ticks, the first after 200 ms and then every 100 ms, so checks run on the main
        // thread at 200, 300, … 1100 ms after the event; errors are logged and end the sequence.
        Observable.intervalRange(0, 10, 200L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
            Activity at = ActivityTracker.getInstance().getTopActivity();
            // The first tick that finds the meeting screen off top clears the flag, so one pending
            // mark shows one dialog. If the meeting screen stays on top for all ten ticks, no
            // dialog appears and the flag stays set.
            if (!(at instanceof ConfMeetingView) && isRecordPromptPending()) {
                recordPromptPending = false;
                String title = AppContextHolder.getResourceContext().getString(R.string.hwmconf_record_prompt);
                String confirmName = "";
                // The creator gets the customised cloud-record-finished text; others get a
                // formatted message containing the name from the notice.
                if (info.getIsCreator()) {
                    confirmName = ConfUI.getMeetingShareProvider()
                            .formatText(HWMUiCustomTextScene.CLOUD_RECORD_FINISHED_ALERT_TEXT_SCENE);
                } else {
                    confirmName = String.format(AppContextHolder.getResourceContext().getString(R.string.hwmconf_tips_other_end_record), info.getName());
                }
                ConfUI.getDialogFactory().createInputDialog(
                        title,
                        confirmName,
                        AppContextHolder.getResourceContext().getString(R.string.hwmconf_record_end_i_know),
                        (dialog, which, positionValue) -> dialog.dismiss(),
                        at);
            }
        }, e -> HCLog.error(TAG, e.toString()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        // The audio-only flag is true only for FOREGROUND and any other state clears it;
        // subscribeScreenState reads it on unlock.
        ConfUiConfig.getInstance().setAudioOnly(state.getState() == ApplicationState.State.FOREGROUND);
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            // Every state other than BACKGROUND takes the foreground path.
            handleEnterBackground();
        } else {
            handleForegroundDelayed();
        }
    }

    /**
     * apk进入后台
     */
    public final void handleEnterBackground() {
        HCLog.info(TAG, " handleEnterBackground ");
        // Recorded before any window decision, whether the window ends up removed or shown.
        FloatWindowManager.getInstance().recordRotateTime();
        // The null check guards the second getSharingInfo call. An active share removes every
        // floating window; otherwise the window is shown only if the meeting screen is not on top,
        // the screen is on and no background share runs.
        if (NativeSDK.getConfShareApi().getSharingInfo() != null
                && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            // 共享中进入后台时移除悬浮窗
            FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getContext());
        } else if (!(ActivityTracker.getInstance().getTopActivity() instanceof ConfMeetingView)
                && !this.screenOff && !this.inBackgroundShare) {
            FloatWindowManager.getInstance().showFloatWindow();
        }
    }

    /**
     * 根据屏幕状态更新悬浮窗展示
     *
     * @param state 屏幕状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeScreenState(ScreenStateEvent state) {
        // Null events and empty action strings are ignored.
        if (state == null || TextUtils.isEmpty(state.value)) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(state.value)) {
            // 息屏置为true
            this.screenOff = true;
        }
        if (Intent.ACTION_USER_PRESENT.equals(state.value)) {
            this.screenOff = false;
            // After a BACKGROUND event this flag is false, so unlocking the device while the app
            // is in the background brings the window back.
            if (!ConfUiConfig.getInstance().isAudioOnly()) {
                HCLog.info(TAG, "ACTION_USER_PRESENT in background");
                FloatWindowManager.getInstance().showFloatWindow();
            }
        }
    }

    /**
     * 是否是视频共享
     *
     * @param isSharingStateEvent 进入后台共享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeScreenState(SharingStateEvent isSharingStateEvent) {
        if (isSharingStateEvent == null) {
            return;
        }
        // A null event returns early and leaves the flag as it was.
        inBackgroundShare = isSharingStateEvent.isSharing();
    }

    /**
     * apk进入前台
     */
    @TimeConsume(limit = 500)
    public final void handleForegroundDelayed() {
        try {
            // Builds the join point from the static part set in the static initialiser; the
            // closure carrying this and the join point is passed to UiHook.monitorMethodTime.
            JoinPoint joinPoint = Factory.makeJP(enterJoinPoint, this, this);
            UiHook aspectManager = UiHook.getInstance();
            aspectManager.monitorMethodTime(new FloatWindowHandlerInvokeCall(
                    new Object[]{this, joinPoint}
            ).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable is rethrown unchanged and unwrapped, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleEnterForeground(FloatWindowHandler handler, JoinPoint joinPoint) {
        HCLog.info(TAG, " handleEnterForeground ");
        // While aux sharing, every floating window is removed and nothing is shown.
        if (ConfUiConfig.getInstance().isAuxSharing()) {
            FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getContext());
            return;
        }
        // 会议界面不在前台且正在共享时展示悬浮窗
        if (!(ActivityTracker.getInstance().getTopActivity() instanceof ConfMeetingView)
                && NativeSDK.getConfShareApi().getSharingInfo() != null
                && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            FloatWindowManager.getInstance().showFloatWindow();
        }
    }

    static {
        // Runs once on class load, so enterJoinPoint is set before any foreground event arrives.
        initJoinPoints();
    }

    private boolean isRecordPromptPending() {
        return this.recordPromptPending;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ShowHideFloatWindowHandle.java", FloatWindowHandler.class);
        enterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleEnterForeground", "com.huawei.hwmconf.presentation.view.floatwindow.ShowHideFloatWindowHandle", "", "", "", "void"), 82);
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked at runtime,
        // so the original throwable propagates; the method never returns normally.
        throw (T) thrown;
    }
}
