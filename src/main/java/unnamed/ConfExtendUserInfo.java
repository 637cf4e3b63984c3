/*
 * Fills a conference user's fields from an XML payload and keeps its own copy of an attached byte
 * array.
 */
package unnamed;

public class ConfExtendUserInfo extends DataConfExtendMsg {

    public long userId = 0;
    public int deviceType = 0;
    public int osType = 0;
    public int presenceFlag = 0;
    public long capability = 0;
    public int status = 0;
    public String userName = "";
    public String altUri = "";
    public byte[] data = null;

    public int joinFlag = 0;

    /**
     * parse never sets this field; it changes only through setSessionFlag.
     */
    public int sessionFlag = 0;

    @Override
    public void parse(String xmlPayload, byte[] data) {
        XmlMessageParser parser = new XmlMessageParser();
        if (parser.parse(xmlPayload)) {
            this.userId = parser.getLong("userid");
            this.deviceType = parser.getInt("devicetype");
            this.osType = parser.getInt("ostype");
            this.presenceFlag = parser.getInt("user_presence_flag");
            this.capability = parser.getLong("user_capability");
            this.status = parser.getInt("user_status");
            this.userName = parser.getString("user_name");
            this.altUri = parser.getString("user_alt_uri");
            this.joinFlag = parser.getInt("user_join_flag");
        }
        setData(data);
    }

    /**
     * Copies the array, so later changes to the caller's array do not reach this object. A null
     * argument leaves the previous data in place.
     */
    public void setData(byte[] data) {
        if (data != null) {
            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, data.length);
        }
    }

    public long getUserId() {
        return this.userId;
    }

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }

    public void setSessionFlag(int sessionFlag) {
        this.sessionFlag = sessionFlag;
    }
}
