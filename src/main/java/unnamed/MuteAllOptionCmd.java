package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class MuteAllOptionCmd extends BaseOption {

    @Override
    public void execute(Object responseParam) {
        super.execute(responseParam);
        // Without an option handler nothing happens, not even the direct mute below.
        if (mSession.getOptionHandler() == null) {
            return;
        }

        // The exact string "mute_all" mutes everyone at once without a dialog. The recorded state
        // is 0 when the conference allows microphones, otherwise 1.
        if (responseParam instanceof String && !TextUtils.isEmpty((String) responseParam)
                && responseParam.equals("mute_all")) {
            mSession.muteAll(false, true);
            mSession.updateMuteAllState(SessionManager.getInstance().isMicAllowedByConf() ? 0 : 1);
        } else {
            mSession.getOptionHandler().showMuteAllDialog();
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
