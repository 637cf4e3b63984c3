/*
 * Parses an XML message and keeps its userid value; if parsing fails, the previous value, zero at
 * first, stays, and the byte array is never read.
 */
package unnamed;

/**
 * UserIdResponseHandler
 */
public class UserIdResponseHandler extends DataConfExtendMsg {
    public long userId = 0;

    @Override
    public void parse(String s, byte[] bytes) {
        XmlMessageParser parser = new XmlMessageParser();
        if (parser.parse(s)) {
            userId = parser.getLong("userid");
        }
    }

    /**
     * getUserId
     *
     * @return userId
     */
    public long getUserId() {
        return userId;
    }
}
