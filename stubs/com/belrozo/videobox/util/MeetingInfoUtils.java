/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.util;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.UserProfile;

/** What tracking records of the user for a meeting. */
public class MeetingInfoUtils {
    /** Flag: the user is known to the SDK. */
    public static final int PROFILE_KNOWN_USER = 1;
    /** Flag: the meeting runs under the user's personal meeting ID. */
    public static final int PROFILE_PMI_MEETING = 2;

    private MeetingInfoUtils() {
    }

    public static int getProfileInfo(UserProfile profile, MeetingInfoProtos.MeetingInfoProto meetingItem) {
        int info = 0;
        if (profile != null) {
            info |= PROFILE_KNOWN_USER;
        }
        if (meetingItem != null && meetingItem.getUsePmiAsMeetingID()) {
            info |= PROFILE_PMI_MEETING;
        }
        return info;
    }
}
