/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/** The meeting's audio session. */
public class AudioSessionMgr {
    AudioSessionMgr() {
    }

    /** Connects (true) or disconnects the meeting audio; false outside a meeting. */
    public boolean turnOnOffAudioSession(boolean on) {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService == null || inMeetingService.getCurrentMeetingNumber() == 0L) {
            return false;
        }
        inMeetingService.getInMeetingAudioController().connectAudio(on);
        return true;
    }
}
