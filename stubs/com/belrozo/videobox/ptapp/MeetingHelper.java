/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;

/** The user's meetings. The stand-in knows only the meeting in progress. */
public class MeetingHelper {
    MeetingHelper() {
    }

    /** The meeting with this number, or null when it is not known. */
    public MeetingInfoProtos.MeetingInfoProto getMeetingItemByNumber(long meetingNumber) {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        MeetingInfoProtos.MeetingInfoProto item = confContext == null ? null : confContext.getMeetingItem();
        return item != null && item.getMeetingNumber() == meetingNumber ? item : null;
    }
}
