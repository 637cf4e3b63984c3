package unnamed;

/**
 * Posted (sticky) after login with the push server address the login returned.
 */
public class PushUrlEvent {
    private final String pushUrl;

    public PushUrlEvent(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
