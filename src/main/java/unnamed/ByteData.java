/*
 * A source type whose only addition is a raw byte array, null until assigned.
 */
package unnamed;

public class ByteData extends BaseSource {
    public byte[] data = null;

    public byte[] getData() {
        return data;
    }
}
