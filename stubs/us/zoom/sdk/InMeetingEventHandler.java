/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

/** What the meeting asks of the user; callers only receive it. */
public interface InMeetingEventHandler {
}
