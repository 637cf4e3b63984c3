/*
 * Fills five integer fields from an XML string through XmlMessageParser, reading each by its
 * element name; the payload bytes are not read.
 */
package unnamed;

public class MessageResponse extends DataConfExtendMsg {
    public int msgType = 0;
    public int tokenType = 0;
    public int userId = 0;
    public int userType = 0;
    public int result = 0;

    @Override
    public void parse(String data, byte[] payload) {
        XmlMessageParser parser = new XmlMessageParser();
        // When parsing fails nothing is assigned, so the fields keep their earlier values, zero
        // for a fresh object.
        if (parser.parse(data)) {
            msgType = parser.getInt("ucMsgType");
            tokenType = parser.getInt("ucTokenType");
            userId = parser.getInt("ulUserID");
            userType = parser.getInt("userType");
            result = parser.getInt("ucResult");
        }
    }

    public int getMsgType() {
        return this.msgType;
    }

    public int getTokenType() {
        return this.tokenType;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getUserType() {
        return this.userType;
    }

    public int getResult() {
        return this.result;
    }
}
