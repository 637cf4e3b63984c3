package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class MuteAllOptionCmd extends BaseOption {

    @Override
    public void execute(Object responseParam) {
        super.execute(responseParam);
        // Without a UI callback nothing happens, not even the direct mute below.
        if (mSession.getConfUiCallback() == null) {
            return;
        }

        // The exact string "mute_all" mutes everyone at once without a dialog. The view's mute-all
        // state is off when the conference allows microphones, otherwise on.
        if (responseParam instanceof String && !TextUtils.isEmpty((String) responseParam)
                && responseParam.equals("mute_all")) {
            mSession.muteAllRemoteVoice(true, true);
            mSession.getConfUiView().setMuteAll(!SessionManager.getInstance().isMicAllowedByConf());
        } else {
            mSession.getConfUiCallback().showAudioSettings();
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.MUTE_ALL;
    }

    @Override
    public String tag() {
        return "MuteAllOptionCmd";
    }
}
