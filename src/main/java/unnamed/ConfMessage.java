/*
 * Conference message parsed from an XML header plus a binary buffer: the sender id and message
 * type come from the XML, and the buffer is kept as the payload.
 */
package unnamed;

public class ConfMessage extends DataConfExtendMsg {

    public long fromUserId = 0;
    public long msgType = 0;
    public byte[] payload = null;

    @Override
    public void parse ( String xmlString, byte[] buffer) {
        XmlMessageParser messageParser = new XmlMessageParser();
        // The fields and payload change only when the XML parses; on failure the previous values
        // stay.
        if (messageParser.parse(xmlString)) {
            this.fromUserId = messageParser.getLong("fromuserid");
            this.msgType = messageParser.getLong("msgtype");
            copyPayload(buffer);
        }
    }

    /**
     * A null buffer leaves the current payload as it is. Otherwise the bytes go into a new array,
     * so later changes to the caller's buffer do not reach it.
     */
    public void copyPayload(byte[] payload2) {
        if (null != payload2) {
            payload = new byte[payload2.length];
            System.arraycopy(payload2, 0, payload, 0,payload.length);
        }
    }

}
