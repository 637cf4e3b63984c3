/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp;

import us.zoom.androidlib.util.ZMLog;

/**
 * The meeting's changing state: whom attendees may chat with (1 everyone, 2 all panelists,
 * 3 host only, 4 no one, 5 host and everyone publicly).
 */
public class CmmConfStatus {
    private int attendeeChatPrivilege = 1;

    CmmConfStatus() {
    }

    /** False for a code outside 1..5. */
    public boolean changeAttendeeChatPriviledge(int privilege) {
        if (privilege < 1 || privilege > 5) {
            return false;
        }
        attendeeChatPrivilege = privilege;
        ZMLog.i("CmmConfStatus", "attendee chat privilege %d", privilege);
        return true;
    }
}
