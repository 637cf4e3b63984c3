package unnamed;

/**
 * Join request for a meeting reached through its random code (a shared link), rather than by
 * ID alone; it also carries the app's auth info for the anonymous join.
 */
public class RandomJoinInfo extends PasswordRequest {
    public String confRandom;

    public String appAuthInfo;

    public String getConfRandom() {
        return confRandom;
    }

    public RandomJoinInfo setConfRandom(String confRandom) {
        this.confRandom = confRandom;
        return this;
    }

    public String getAppAuthInfo() {
        return appAuthInfo;
    }

    public RandomJoinInfo setAppAuthInfo(String appAuthInfo) {
        this.appAuthInfo = appAuthInfo;
        return this;
    }
}
