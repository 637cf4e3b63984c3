/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

/** Settings of the meeting UI: whether the meeting may shrink to a mini view, and that view's size. */
public class ZoomUIService {
    private boolean minimizeMeetingEnabled;
    private CustomizedMiniMeetingViewSize miniMeetingViewSize;

    public void enableMinimizeMeeting(boolean enable) {
        this.minimizeMeetingEnabled = enable;
    }

    public boolean isMinimizeMeetingEnabled() {
        return minimizeMeetingEnabled;
    }

    public void setMiniMeetingViewSize(CustomizedMiniMeetingViewSize size) {
        this.miniMeetingViewSize = size;
    }

    public CustomizedMiniMeetingViewSize getMiniMeetingViewSize() {
        return miniMeetingViewSize;
    }
}
