package unnamed;

/**
 * A message the IM client sends: its command code, the client's own message id, the id of the
 * chat it belongs to, and its JSON body. Group and channel messages tell their group or channel;
 * other messages belong to neither (0).
 */
public abstract class BaseChatModel {
    public int msgCode;
    public String clientMsgId;
    public String chatId;
    /**
     * The sequence number the IM connection gave the message when it went out; its ack comes back
     * under the same number.
     */
    public String sno;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getGroupId() {
        return 0;
    }

    public long getChannelId() {
        return 0;
    }

    /**
     * The body as it goes out.
     */
    public abstract String toJsonString();

    public String getJson() {
        return toJsonString();
    }
}
