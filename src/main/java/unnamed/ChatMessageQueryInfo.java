package unnamed;

import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;

/**
 * A chat history query: the channel to read and the message id to start from. Setters store
 * their argument and return this, so calls chain. The class cannot be subclassed.
 */
public final class ChatMessageQueryInfo extends QueryChatMessageInfo {
    private String channelId;

    private long startMsgId;

    public String getChannelId() {
        return channelId;
    }

    public ChatMessageQueryInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public long getStartMsgId() {
        return startMsgId;
    }

    public ChatMessageQueryInfo setStartMsgId(long startMsgId) {
        this.startMsgId = startMsgId;
        return this;
    }
}
