package unnamed;

/**
 * Screen-sharing notice (event 2153) of the data conference. No handler reads its fields yet, so it
 * keeps what the event brought: the XML text and a copy of the binary payload.
 */
public class AsMessage2153 extends BaseResponse2 {
    public String xml;

    public byte[] payload;

    @Override
    public void parse(String xml, byte[] data) {
        this.xml = xml;
        // A copy, so later writes to the native buffer do not show here.
        this.payload = data == null ? null : data.clone();
    }
}
