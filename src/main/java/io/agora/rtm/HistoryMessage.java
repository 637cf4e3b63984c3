package io.agora.rtm;

public class HistoryMessage {
    /**
     * A struct to save history message info.
     */
    public HistoryMessage(){
        this.userId = "";
        this.message = null;
        this.timeToken = 0;
    }

    public HistoryMessage(final String userId, final RtmMessage message, long timeToken){
        this.userId = userId;
        this.message = message;
        this.timeToken = timeToken;
    }
    @Override
    public String toString() {
        // The message body is left out, so toString works even when message is null, as the
        // no-argument constructor leaves it.
        StringBuilder msg = new StringBuilder().append("HistoryMessage{");
        msg.append("userId: ")
                .append(userId)
                .append(", timeToken: ")
                .append(timeToken)
                .append("}");
        return msg.toString();
    }
    /**
     * UserId of the sender of this message.
     */
    public String userId;

    /**
     * Message body.
     */
    public RtmMessage message;
    /**
     * Time token of this message.
     */
    public long timeToken;
}
