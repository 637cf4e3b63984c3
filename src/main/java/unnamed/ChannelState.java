package unnamed;

import com.huawei.hwmconf.sdk.model.im.cim.CIMChannelType;

import kotlin.text.StringsKt;

/**
 * What ChannelInfoRegistry keeps for one chat channel: its id and type, the latest message id and
 * the unread and mention counts.
 */
public class ChannelState {
    public final String channelId;

    public final CIMChannelType channelType;

    public String latestMsgId;

    public long unreadCount;

    public int mentionCount;

    public ChannelState(String channelId, CIMChannelType channelType) {
        this.channelId = channelId;
        this.channelType = channelType;
    }

    public String getChannelId() {
        return channelId;
    }

    public CIMChannelType getChannelType() {
        return channelType;
    }

    public String getLatestMsgId() {
        return latestMsgId;
    }

    public void setLatestMsgId(String latestMsgId) {
        this.latestMsgId = latestMsgId;
    }

    /**
     * The latest message id as a number; 0 while none is known or it is not numeric.
     */
    public long getValue() {
        Long value = latestMsgId == null ? null : StringsKt.toLongOrNull(latestMsgId);
        return value != null ? value : 0;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMentionCount() {
        return mentionCount;
    }

    public void setMentionCount(int mentionCount) {
        this.mentionCount = mentionCount;
    }
}
