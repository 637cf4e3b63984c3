/*
 * Holds one conference parameter notification: parse reads the parameter name from the XML text
 * and, only when that parse succeeds, keeps its own copy of the binary payload.
 */
package unnamed;

public class ConfParamHolder extends DataConfExtendMsg {
    public String confParamName = null;

    public byte[] data = null;

    @Override
    public void parse(String notification, byte[] payload) {
        final XmlMessageParser xm = new XmlMessageParser();
        if (xm.parse(notification)){
            confParamName = xm.getString("confparamname");
            copyData(payload);
        }
    }

    /**
     * Null or empty input leaves any earlier data in place instead of clearing it.
     */
    public void copyData(byte[] rawBuf) {
        if (null == rawBuf || rawBuf.length == 0) {
            return;
        }
        byte[] tempData = new byte[rawBuf.length];
        System.arraycopy(rawBuf, 0, tempData, 0, rawBuf.length);
        data = tempData;
    }

    public byte[] getData() {
        return data;
    }

    public String getConfParamName() {
        return confParamName;
    }
}
