package unnamed;

/**
 * Sharing-state notice (events 2121 and 2126). DataConfHandler reads the action, which tells
 * whether annotation is allowed on the share.
 */
public class AsMessage2121 extends DataConfExtendMsg {
    public long action = 0;

    @Override
    public void parse(String xml, byte[] data) {
        XmlMessageParser parser = new XmlMessageParser();
        // action stays 0 when the XML fails to parse; the byte payload is not used.
        if (parser.parse(xml)) {
            action = parser.getLong("action");
        }
    }

    public long getAction() {
        return action;
    }
}
