/*
 * Holds the mutable per-channel state: where the channel is in its join/leave lifecycle, its sync
 * time, the message id to query from, paging and retry counters, and pending, refreshing and
 * auto-join flags. The two constructors pick different starting states. One starts a channel that
 * is not joined. The other starts from a requested action, so the channel begins as JOINING or
 * LEAVING. After construction, callers move the state on through the setters.
 */
package com.huawei.imsdk;

public class ChannelInfo {
    public long channelId;
    public ChannelInfo.ChannelStatus status;
    public long syncTime;
    public long queryMsgId;
    public int pageSize;
    public int queryLimit;
    public int retryCount;
    public boolean pending;
    public boolean refreshing;
    public boolean autoJoin;

    /**
     * Leaves syncTime, queryMsgId, pageSize, queryLimit and retryCount at zero, and starts the
     * channel as LEAVED with the auto-join flag the caller gives.
     */
    public ChannelInfo(long channelId, boolean autoJoin) {
        this.channelId = channelId;
        this.autoJoin = autoJoin;
        this.status = ChannelInfo.ChannelStatus.LEAVED;
    }

    public ChannelInfo(long channelId, ChannelAction channelAction) {
        this.channelId = channelId;
        // Any action other than JOIN_CHANNEL, including null, starts the channel as LEAVING.
        if (channelAction == ChannelAction.JOIN_CHANNEL) {
            this.status = ChannelInfo.ChannelStatus.JOINING;
        } else {
            this.status = ChannelInfo.ChannelStatus.LEAVING;
        }

        this.syncTime = 0L;
        // Only this constructor sets a default query limit of 10; the other one leaves it at 0.
        this.queryLimit = 10;
        this.autoJoin = true;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public ChannelInfo.ChannelStatus getStatus() {
        return this.status;
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public long getQueryMsgId() {
        return this.queryMsgId;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getQueryLimit() {
        return this.queryLimit;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public boolean isPending() {
        return this.pending;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public boolean isAutoJoin() {
        return this.autoJoin;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setStatus(ChannelInfo.ChannelStatus status) {
        this.status = status;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setQueryMsgId(long queryMsgId) {
        this.queryMsgId = queryMsgId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryLimit(int queryLimit) {
        this.queryLimit = queryLimit;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Lifecycle states: JOINING and LEAVING while an action is in progress, JOINED and LEAVED once
     * it has settled.
     */
    public static enum ChannelStatus {
        JOINING,
        JOINED,
        LEAVING,
        LEAVED;

        private ChannelStatus() {
        }
    }
}
