/*
 * Command for the CANCEL_MUTE_ALL option: execute runs the base step, then calls the session's
 * muteAllRemoteVoice with false and true and reports 0 to tracking.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class CancelMuteAllCmd extends BaseOption {

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CANCEL_MUTE_ALL;
    }


    @Override
    public void execute(Object object) {
        super.execute(object);
        mSession.muteAllRemoteVoice(false, true);
        TrackingManager.getInstance().reportAllMute(0);
    }

    @Override
    public String tag() {
        return "CancelMuteAllOptionCmd";
    }

}
