package unnamed;

/**
 * A snapshot of one chat channel for ConfChatApi.getMessageList: the channel id and what the IM
 * side knows of it (latest message, unread count, broadcast or not, or, for the RTM client, its
 * retry count, page size and whether a query is pending).
 */
public class ChatChannelInfo {
    public final String channelId;

    public String latestMsgId;

    public long unreadCount;

    public boolean broadcast;

    public int retryCount;

    public int pageSize;

    public boolean pending;

    public ChatChannelInfo(String channelId) {
        this.channelId = channelId;
    }

    public void setLatestMsgId(String latestMsgId) {
        this.latestMsgId = latestMsgId;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
