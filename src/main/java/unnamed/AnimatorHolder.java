package unnamed;

// The notification channel (id, name) and small icon that the meeting's notifications use.
public class AnimatorHolder {
    private final String channelId;
    private final String channelName;
    private final int smallIcon;

    public AnimatorHolder(String channelId, String channelName, int smallIcon) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.smallIcon = smallIcon;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getSmallIcon() {
        return this.smallIcon;
    }
}
