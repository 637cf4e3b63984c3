/*
 * Chat request wrapping a channel query message. The constructor copies the message's code into
 * the base model, and JSON output serializes only the wrapped message.
 */
package unnamed;

import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessage;

public class QueryChannelRtmRequest extends BaseChatModel {

    public QueryChannelRtmRequest() {
        queryMessage = new QueryChannelRtmMessage();
        setMsgCode(queryMessage.getMsgCode());
    }

    public QueryChannelRtmMessage queryMessage;

    @Override
    public long getChannelId() {
        if (queryMessage != null) {
            return queryMessage.channelId;
        }
        return 0;
    }

    /**
     * Replacing the message leaves the stored message code from the constructor's message
     * unchanged.
     */
    public void setQueryMessage(QueryChannelRtmMessage queryMessage) {
        this.queryMessage = queryMessage;
    }

    @Override
    public String toJsonString() {
        return (new JsonConverter()).toJson(queryMessage);
    }
}
