/*
 * Handles the SDK's answer to accepting a conference by updating the shared ConfHelperImpl and its
 * in-meeting view. On success it sets up rendering and, when a view exists, applies the accept
 * mode, hides the incoming panel, shows the meeting layout, stops ringing and refreshes conference
 * state. On failure it reports the error and, in an active session, clears the accepting-P2P flag.
 * Reminders are ignored.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;

public class AcceptConfCallback implements RemindableSdkCallback<AcceptConfResultInfo> {

    private final ConfHelperImpl activity;

    private final boolean autoAccept;

    public AcceptConfCallback(ConfHelperImpl activity, boolean autoAccept) {
        this.activity = activity;
        this.autoAccept = autoAccept;
    }

    @Override
    public void onRemind(SDKERR sdkerr) {

    }

    @Override
    public void onSuccess(AcceptConfResultInfo result) {
        HCLog.info(ConfHelperImpl.TAG, " acceptConf Success ");
        // Rendering is set up before the null check, so it runs even when no in-meeting view
        // exists.
        activity.initRenderManager();

        if (activity.inMeetingView != null) {
            // Copies the constructor flag onto the shared helper; this only happens when a view
            // exists.
            activity.autoAccept = autoAccept;
            // Auto-accept only sets up the video pages through the role's view strategy. A manual
            // accept resets the audio state to 0 and reads the current route from the device
            // manager.
            if (autoAccept) {
                ShareManager.getInstance().getStrategy().onHandStateChanged(activity.inMeetingView, false);
            } else {
                activity.inMeetingView.setAudioState(0);
                activity.inMeetingView.resetAudioCallState();
                activity.inMeetingView.updateAudioRoute(NativeSDK.getDeviceMgrApi().getAudioRoute());
            }
            // The session check picks which incoming panel to hide, the same check onFailed uses
            // before clearing the P2P accepting flag.
            if (ConfUiConfig.getInstance().isSessionActive()) {
                activity.inMeetingView.updateP2PIncomingVisibility(View.GONE);
            } else {
                activity.inMeetingView.updateIncomingVisibility(View.GONE);
            }
            activity.inMeetingView.setInMeetingLayoutVisibility(View.VISIBLE);
            activity.inMeetingView.setRinging(false);
            activity.inMeetingHelper.refreshConfState();
            activity.inMeetingView.setWaitingTipVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        // Reports with an empty first argument, passing the numeric error code as a string along
        // with its description.
        ThreadManager.getInstance().reportResult("", 4, String.valueOf(sdkerr.getValue()),
                sdkerr.getDescription());

        if (ConfUiConfig.getInstance().isSessionActive()) {
            ConfUiConfig.getInstance().setAcceptingP2pConf(false);
        }
    }
}
