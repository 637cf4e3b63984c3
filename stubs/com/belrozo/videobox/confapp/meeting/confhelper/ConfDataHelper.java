/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp.meeting.confhelper;

/** Per-meeting UI flags of the SDK. */
public class ConfDataHelper {
    private static ConfDataHelper instance;

    private boolean firstTimeUseNonVerbalFeedback = true;

    private ConfDataHelper() {
    }

    public static synchronized ConfDataHelper getInstance() {
        if (instance == null) {
            instance = new ConfDataHelper();
        }
        return instance;
    }

    /** Whether the first use of the non-verbal feedback (hand, yes/no) still shows its hint. */
    public void setIsFirstTimeUseNonVerbalFeedback(boolean firstTime) {
        this.firstTimeUseNonVerbalFeedback = firstTime;
    }
}
