package unnamed;

import com.google.gson.GsonBuilder;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.rtm.ChannelControlRTM;
import com.huawei.imsdk.msg.rtm.ChannelRTM;

/**
 * A channel message being sent (ImClient.sendRtmMessage). A request that was refused keeps
 * sno "-1"; setMsgCode(-1) marks one that was never sent.
 */
public class RtmSendRequest extends BaseChatModel {
    public RtmMessage rtmMessage;

    public byte deliverMode;

    public RtmSendRequest() {
    }

    public RtmSendRequest(RtmMessage rtmMessage, String sno) {
        this.rtmMessage = rtmMessage;
        setChatId(sno);
    }

    /**
     * The sequence number the request was sent under ("-1" until it goes out).
     */
    public String getChatId() {
        return chatId;
    }

    public RtmMessage getRtmMessage() {
        return rtmMessage;
    }

    public void setDeliverMode(byte deliverMode) {
        this.deliverMode = deliverMode;
    }

    @Override
    public long getChannelId() {
        return rtmMessage != null ? rtmMessage.channelId : 0;
    }

    /**
     * The same body as the first attempt: a control message with Base64 byte arrays for content
     * type 20, else a channel message with history on.
     */
    @Override
    public String toJsonString() {
        if (new ChannelControlRTM().getMsgCode() == getMsgCode()) {
            ChannelControlRTM rtmMsg = new ChannelControlRTM();
            rtmMsg.clientMsgId = getClientMsgId();
            rtmMsg.rtmControlMessage = rtmMessage;
            return new GsonBuilder().disableHtmlEscaping()
                .registerTypeAdapter(byte[].class, new Base64ByteArrayAdapter()).create().toJson(rtmMsg);
        }
        ChannelRTM rtmMsg = new ChannelRTM();
        rtmMsg.clientMsgId = getClientMsgId();
        rtmMsg.rtmMessage = rtmMessage;
        rtmMsg.enableHistoricalMessage = 1;
        rtmMsg.deliverMode = deliverMode;
        return new GsonBuilder().disableHtmlEscaping().create().toJson(rtmMsg);
    }
}
