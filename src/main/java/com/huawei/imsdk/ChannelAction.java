package com.huawei.imsdk;

/** What a channel report tells the IM server: the client joined or left the channel. */
public enum ChannelAction {
    JOIN_CHANNEL(1),
    LEAVE_CHANNEL(2);

    private final int id;

    ChannelAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
