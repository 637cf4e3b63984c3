package unnamed;

/**
 * A message the IM client sends, kept with what it needs to be sent again after a relogin:
 * its command code, the sequence number the proxy gave it (sno) and the client's own id for it.
 */
public abstract class BaseChatModel {
    public int msgCode;

    public String sno = "-1";

    public String clientMsgId;

    public String chatId;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * The group the message goes to; 0 when it has none.
     */
    public long getGroupId() {
        return 0;
    }

    /**
     * The channel the message goes to; a group message goes to its group.
     */
    public long getChannelId() {
        return getGroupId();
    }

    /**
     * The JSON body that is sent under getMsgCode().
     */
    public abstract String toJsonString();

    public String getJson() {
        return toJsonString();
    }
}
