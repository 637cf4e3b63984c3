package unnamed;

/**
 * A data-conference notice whose fields no handler reads yet: it keeps what the event brought, the XML text and a
 * copy of the binary payload.
 */
public class RawConfMessage extends DataConfExtendMsg {
    public String xml;

    public byte[] payload;

    @Override
    public void parse(String xml, byte[] data) {
        this.xml = xml;
        // A copy, so later writes to the native buffer do not show here.
        this.payload = data == null ? null : data.clone();
    }
}
