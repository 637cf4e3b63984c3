/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;

    private final String channelId;

    RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }
}
