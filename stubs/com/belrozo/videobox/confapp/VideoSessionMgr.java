/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.meeting.vb.VideoBackgroundImageMgr;

/** The meeting's video session. */
public class VideoSessionMgr {
    VideoSessionMgr() {
    }

    /** The handle of the meeting's virtual-background store (see VideoBackgroundImageMgr). */
    public long getVideoBgImageMgrHandle() {
        return VideoBackgroundImageMgr.MEETING_STORE;
    }
}
