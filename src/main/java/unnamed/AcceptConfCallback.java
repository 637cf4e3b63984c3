package unnamed;

import android.view.View;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;

public class AcceptConfCallback implements RemindableSdkCallback<AcceptConfResultInfo> {

    private final ConfActivity activity;

    private final boolean autoAccept;

    public AcceptConfCallback(ConfActivity activity, boolean autoAccept) {
        this.activity = activity;
        this.autoAccept = autoAccept;
    }

    @Override
    public void onRemind(SDKERR sdkerr) {

    }

    @Override
    public void onSuccess(AcceptConfResultInfo result) {
        HCLog.info(ConfActivity.getTag(), " acceptConf Success ");
        // This runs before the view check, so the render manager is initialised even without an
        // in-meeting view.
        ConfActivity.callInitRenderManager(activity);

        if (ConfActivity.getInMeetingView(activity) != null) {
            ConfActivity.setAutoAccept(activity, autoAccept);
            // Auto-accept only binds sharing to the view. A manual accept resets the audio state
            // to 0 and reads the current route from the device manager.
            if (autoAccept) {
                ShareManager.getInstance().bindView(ConfActivity.getInMeetingView(activity));
            } else {
                ConfActivity.getInMeetingView(activity).setAudioState(0);
                ConfActivity.getInMeetingView(activity).refreshAudioState();
                ConfActivity.getInMeetingView(activity).setAudioRoute(NativeSDK.getDeviceMgrApi().getAudioRoute());
            }
            // The session flag decides whether the P2P or the conference incoming layout is
            // hidden.
            if (ConfUiConfig.getInstance().isSessionActive()) {
                ConfActivity.getInMeetingView(activity).setIncomingP2pLayoutVisibility(View.GONE);
            } else {
                ConfActivity.getInMeetingView(activity).setIncomingConfLayoutVisibility(View.GONE);
            }
            ConfActivity.getInMeetingView(activity).setInMeetingLayoutVisibility(View.VISIBLE);
            ConfActivity.getInMeetingView(activity).setRinging(false);
            ConfActivity.getInMeetingHelper(activity).refresh();
            ConfActivity.getInMeetingView(activity).setWaitingTipVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        // Failures are reported with an empty first argument, code 4, the SDK error value and its
        // description.
        ThreadManager.getInstance().reportResult("", 4, String.valueOf(sdkerr.getValue()),
                sdkerr.getDescription());

        // The accepting-P2P flag is cleared only while a session is active. Nothing else is reset
        // on failure.
        if (ConfUiConfig.getInstance().isSessionActive()) {
            ConfUiConfig.getInstance().setAcceptingP2pConf(false);
        }
    }
}
