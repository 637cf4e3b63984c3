/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

public class CustomizedMiniMeetingViewSize {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public CustomizedMiniMeetingViewSize(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
