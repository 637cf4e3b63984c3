/*
 * Chainable holder of a call target. The setters for name, number and the video flag return this.
 * The two account ids have only getters, so they stay null unless their public fields are assigned
 * directly.
 */
package unnamed;

/**
 * Who to call (name, number, account ids) and whether the call is a video call.
 */
public class StartCallParam {
    public String name;

    public String number;

    public String accountId;

    public String thirdAccountId;

    /**
     * Defaults to false, so the call is audio unless setVideoCall(true) is called.
     */
    public boolean videoCall;

    public String getName() {
        return name;
    }

    public StartCallParam setName(String name) {
        this.name = name;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public StartCallParam setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public StartCallParam setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
        return this;
    }
}
