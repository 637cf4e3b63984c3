/*
 * Covers the channel lifecycle and messaging: join calls take the SDK's meeting, waiting-room or
 * breakout info, and the leave and remove calls end membership. Queries and sends report through
 * an EventListener, while incoming traffic reaches the NotifyListener set by setConfChatListener.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.List;

/**
 * In-meeting chat over one IM type. ConfChatContext keeps one implementation per type
 * (ConfChatManager, CimConfChatManager) and forwards to the one the meeting uses.
 */
public interface ConfChatApi {
    void joinChatChannel(MeetingInfo meetingInfo);

    void joinWaitingRoomChannel(WaitingRoomInfo waitingRoomInfo);

    void joinWaitingRoomDynamicChannel(WaitingRoomDynamicInfo waitingRoomDynamicInfo);

    void joinBroadcastChannel(ConfInfoInBreakoutConf confInfoInBreakoutConf);

    void leaveBroadcastChannel();

    void leaveChatChannel();

    /**
     * Removes by channel name, whereas getChannelLastMsgId looks a channel up by its id.
     */
    void removeChannel(String name);

    long getChannelLastMsgId(String channelId);

    List<ChatChannelInfo> getMessageList();

    void queryChatMessage(ChatMessageQueryInfo queryInfo, EventListener callback);

    ChatMessageExtInfo sendChatMessage(ChatMessageExtInfo chatMessageExtInfo, EventListener callback);

    ChatMessageExtInfo resendChatMessage(ChatMessageExtInfo chatMessageExtInfo, EventListener callback);

    void setConfChatListener(NotifyListener listener);
}
