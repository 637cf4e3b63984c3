/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.ptapp;

/** The user as the SDK knows them: the name shown in meetings. */
public class UserProfile {
    private final String userName;

    public UserProfile(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
