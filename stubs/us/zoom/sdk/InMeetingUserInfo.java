/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

public class InMeetingUserInfo {
    /** Video state of one user; quality 0 (very bad) to 5 (excellent), -1 unknown. */
    public static class VideoStatus {
        private final boolean sending;
        private final int videoQuality;

        public VideoStatus(boolean sending, int videoQuality) {
            this.sending = sending;
            this.videoQuality = videoQuality;
        }

        public boolean isSending() {
            return sending;
        }

        public int getVideoQuality() {
            return videoQuality;
        }
    }

    private final long userId;
    private final String userName;
    private final VideoStatus videoStatus;

    public InMeetingUserInfo(long userId, String userName, VideoStatus videoStatus) {
        this.userId = userId;
        this.userName = userName;
        this.videoStatus = videoStatus;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }
}
