/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox;

import android.app.AlertDialog;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.ZoomSDK;
import us.zoom.videomeetings.R;

/** The meeting screen of an ordinary (not webinar) meeting. */
public class ConfActivityNormal extends ConfActivity {
    /** Shows the participant list: the users in the meeting, then those in the waiting room. */
    public void showPList() {
        List<String> names = new ArrayList<>();
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            InMeetingUserInfo me = inMeetingService.getUserInfoById(inMeetingService.getMyUserID());
            if (me != null) {
                names.add(me.getUserName());
            }
        }
        for (CmmUser user : ConfMgr.getInstance().getClientOnHoldUserList()) {
            names.add(getString(R.string.zm_stub_waiting_user, user.getScreenName()));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.zm_stub_participants)
                .setItems(names.toArray(new String[0]), null)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }
}
