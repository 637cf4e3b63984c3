/*
 * Handles the result of a roaming-message query for one channel. On success, each returned message
 * adds one to its own channel's count in the manager's cache before the ack is passed on. On
 * failure, the queried channel is marked muted directly in the cache and the error is passed on.
 */
package unnamed;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class QueryRoamingCallback implements AckCallback<QueryRoamingMsgAck> {
    private final EventListener callback;
    private final ConfChatManager manager;
    private final long groupId;

    public QueryRoamingCallback(EventListener EventListener, ConfChatManager playbackControlManager, long l) {
        callback = EventListener;
        manager = playbackControlManager;
        groupId = l;
    }

    @Override
    public void onFailure(String clientMsgId, int errCode, String errDes) {
        Intrinsics.checkNotNullParameter(clientMsgId, "clientMsgId");
        Intrinsics.checkNotNullParameter(errDes, "errDes");
        // Mutes the channel id captured when the query was made, which is 0 when queryChatMessage
        // could not parse the id.
        this.manager.chatStrategy.setChannelMutedDirect(groupId, true);
        callback.onEvent(clientMsgId, errCode, errDes);
    }

    @Override
    public void onSuccess(String clientMsgId, QueryRoamingMsgAck ack) {
        Intrinsics.checkNotNullParameter(clientMsgId, "clientMsgId");
        Collection<ChatInfo> messageList = ack != null ? ack.chatInfoList : null;
        if (messageList != null) {
            for (Iterator it = messageList.iterator(); it.hasNext(); ) {
                ChatInfo chatInfo = (ChatInfo) it.next();
                // A null entry is counted against channel 0.
                this.manager.chatStrategy.addMemberCount(chatInfo != null ? chatInfo.groupId : 0, 1);
            }
        }
        callback.onEventData(clientMsgId, ack);
    }
}
