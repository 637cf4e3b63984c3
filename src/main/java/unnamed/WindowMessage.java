/*
 * Fills three numeric fields from XML carried in the channel string. The data bytes are ignored,
 * and after a failed parse the fields keep their earlier values, 0 on a new object.
 */
package unnamed;

public class WindowMessage extends DataConfExtendMsg {
    public long lParam = 0;
    public long msgType = 0;
    public long wParam = 0;

    @Override
    public void parse(String channel, byte[] data) {
        XmlMessageParser parser = new XmlMessageParser();
        if (parser.parse(channel)) {
            this.msgType = parser.getLong("msgtype");
            this.wParam = parser.getLong("wparam");
            this.lParam = parser.getLong("lparam");
        }
    }
}
