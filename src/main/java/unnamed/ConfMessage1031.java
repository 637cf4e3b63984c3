package unnamed;

/**
 * Component-load notice (event 1031). DataConfHandler reads the type to spot the extended screen
 * share.
 */
public class ConfMessage1031 extends DataConfExtendMsg {
    public int type = 0;

    @Override
    public void parse(String xml, byte[] data) {
        XmlMessageParser parser = new XmlMessageParser();
        // type stays 0 when the XML fails to parse; the byte payload is not used.
        if (parser.parse(xml)) {
            type = (int) parser.getLong("type");
        }
    }

    public int getType() {
        return type;
    }
}
