package unnamed;

/**
 * Track-log notice (event 3001): a track id from the XML and the log text as the binary payload,
 * which ConfInstance sets before parsing.
 */
public class ConfMessage3001 extends DataConfExtendMsg {
    public long trackId = 0;
    public byte[] payload = null;

    @Override
    public void parse(String xml, byte[] data) {
        XmlMessageParser parser = new XmlMessageParser();
        if (parser.parse(xml)) {
            trackId = parser.getLong("trackid");
        }
    }

    public void setData(byte[] data) {
        // A null argument keeps the earlier payload; otherwise a copy is stored.
        if (data != null) {
            payload = new byte[data.length];
            System.arraycopy(data, 0, payload, 0, data.length);
        }
    }

    public long getTrackId() {
        return trackId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
