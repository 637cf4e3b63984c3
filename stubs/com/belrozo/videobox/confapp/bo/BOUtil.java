/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp.bo;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;

/** Breakout-room facts of the meeting in progress. */
public class BOUtil {
    /** getMyBOMeetingName: the room the user is being moved to. */
    public static final int BO_NAME_PENDING = 1;

    private BOUtil() {
    }

    public static boolean isInBOMeeting() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return confContext != null && confContext.getBOMeetingName() != null;
    }

    /** The name of the room the user is being moved to (BO_NAME_PENDING) or is in (else); "" for none. */
    public static String getMyBOMeetingName(int which) {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return "";
        }
        String name = which == BO_NAME_PENDING ? confContext.getPendingBOMeetingName() : confContext.getBOMeetingName();
        return name == null ? "" : name;
    }
}
