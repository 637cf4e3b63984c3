/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp;

/** The meeting's fixed facts. The stand-in meeting is an ordinary meeting with private chat allowed. */
public class CmmConfContext {
    private final boolean webinar;
    private final boolean privateChatOff;

    CmmConfContext(boolean webinar, boolean privateChatOff) {
        this.webinar = webinar;
        this.privateChatOff = privateChatOff;
    }

    public boolean isWebinar() {
        return webinar;
    }

    public boolean isPrivateChatOFF() {
        return privateChatOff;
    }
}
