/*
 * Keeps its own copy of the byte payload handed to parse; the json argument is not read.
 */
package unnamed;

public class ByteArrayCallback extends DataConfExtendMsg {
    public byte[] data;

    public ByteArrayCallback() {
        this.data = null;
    }

    @Override
    public void parse(String json, byte[] data) {
        XmlMessageParser xmlParse = new XmlMessageParser();
        setData(data);
    }

    public void setData(byte[] data) {
        // A null argument leaves the previous array in place, while a non-null one is copied so
        // the caller's later writes do not reach this object.
        if (data != null) {
            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, data.length);
        }
    }

    public byte[] getData() {
        return this.data;
    }
}
