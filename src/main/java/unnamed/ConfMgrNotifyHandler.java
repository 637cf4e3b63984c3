/*
 * Listens to conference-manager notifications from the SDK and turns them into side effects. After
 * a fresh join it switches the audio route, and for leaving, incoming join errors and rejoining it
 * sends tracking reports. The two rejoin callbacks depend on call order: onStartReJoinConfNotify
 * marks a start time, and onReJoinConfSuccessNotify later reads it as the elapsed time in its
 * reconnection report.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.works.wemeeting.WeApp;

/**
 * 会议状态监听回调
 */
public class ConfMgrNotifyHandler extends ConfMgrNotifyCallback {
    public static final String TAG = "to6";

    /**
     * 修改音频模式
     */
    public static void changeAudioRouterForWe() {
        HWAudioManager.getInstance().changeAudioRouterForWe();
        LogFileManager.logInfo(TAG, "changeAudioRouterForWe");
    }

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo info) {
        super.onConfConnectedNotify(info);
        // ConfJoinHelper.joinSuccess works as a one-shot flag. It is cleared here, so only the
        // first connected notification after it is set can schedule the route switch, and later
        // connected notifications skip it.
        if (ConfJoinHelper.joinSuccess) {
            ConfJoinHelper.joinSuccess = false;
            // 延时500ms切换音频路由
            int isAudioForWer = HWAudioManager.getInstance().getAudioRouterForWe();
            if (0 == isAudioForWer) {
                // The switch is posted only when getAudioRouterForWe reports 0. It goes to the
                // main looper, so it runs on the UI thread whichever thread delivers the
                // notification.
                new Handler(Looper.getMainLooper()).postDelayed(() -> changeAudioRouterForWe(), 500L);
            }
        }
    }

    @Override
    public void onConfEndedNotify(SDKERR errorType, String exceptionReason, ConfEndInfo endInfo) {
        // The leave report takes the numeric value and the description of the error type the SDK
        // supplied.
        WeMeetingTrackingManager.getInstance().sendLeaveMeeting(WeApp.getContext(), errorType.getValue(), errorType.getDescription());
    }

    @Override
    public void onConfIncomingErrorNotify(SDKERR reason, String conferenceId) {
        WeMeetingTrackingManager.getInstance().sendJoinFailed(WeApp.getContext(), 0L, reason.getValue(), conferenceId);
    }

    @Override
    public void onReJoinConfSuccessNotify(LeaveConfMode reJoinReason) {
        int status = reJoinReason.getValue();
        String reason = reJoinReason.getDescription();
        WeMeetingTrackingManager.getInstance().sendReconnection(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime(), status, reason);
    }

    @Override
    public void onStartReJoinConfNotify(LeaveConfMode reJoinReason) {
        WeMeetingTrackingManager.getInstance().markStartTime();
    }
}
