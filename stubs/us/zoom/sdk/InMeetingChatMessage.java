/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

/** A chat message of the meeting; callers only receive it. */
public class InMeetingChatMessage {
    private final long senderUserId;
    private final String content;

    public InMeetingChatMessage(long senderUserId, String content) {
        this.senderUserId = senderUserId;
        this.content = content;
    }
}
