/*
 * Finds a metadata block inside a big-endian byte buffer and returns it as a MetadataList.
 * readMetadataBox works through a DataReader. It first scans a list of tagged records for one
 * table's offset, then scans that table's own entries for a matching tag. The matching entry's
 * offset is relative to the table. parseMetadata searches a duplicate of the buffer, moves it to
 * the absolute offset found and parses there. A record count above 100, or a search that finds
 * nothing, throws IOException.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.MetadataList;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Mp4MetadataParser {
    private static final int MAX_META_ITEMS = 100;
    private static final int BOX_SIZE_HEADER = 6;
    private static final int BOX_SIZE_META_HEADER = 4;

    public static class BoxLocation {
        public final long offset;

        public long getOffset() {
            return this.offset;
        }

        public final long size;

        public BoxLocation(long offset, long size) {
            this.offset = offset;
            this.size = size;
        }
    }

    public interface DataReader {
        int readInt() throws IOException;

        void skipBytes(int count) throws IOException;

        long readUnsignedInt() throws IOException;

        long getPosition();

        int readUnsignedShort() throws IOException;
    }

    public static class ByteBufferDataReader implements DataReader {
        public final ByteBuffer buffer;

        public ByteBufferDataReader(ByteBuffer buffer) {
            this.buffer = buffer;
            // The byte order is set on the given buffer itself, so every multi-byte read is
            // big-endian.
            this.buffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public int readInt() throws IOException {
            return this.buffer.getInt();
        }

        @Override
        public void skipBytes(int count) throws IOException {
            ((Buffer) this.buffer).position(this.buffer.position() + count);
        }

        @Override
        public long readUnsignedInt() throws IOException {
            return toUnsignedInt(this.buffer.getInt());
        }

        @Override
        public long getPosition() {
            return (long) this.buffer.position();
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return toUnsignedShort(this.buffer.getShort());
        }
    }

    public static long toUnsignedInt(int value) {
        // Masks off the sign extension: -1 becomes 4294967295.
        return (long) value & 4294967295L;
    }

    public static int toUnsignedShort(short value) {
        // Masks to 16 bits: (short) -2 becomes 65534.
        return value & '\uffff';
    }

    private Mp4MetadataParser() {
    }

    // 1835365473 is the 'meta' tag; 1164798569 and 1701669481 are 'Emji' and 'emji'.
    public static BoxLocation readMetadataBox(DataReader in) throws IOException {
        // Skips 4 bytes before the unsigned 16-bit record count.
        in.skipBytes(BOX_SIZE_META_HEADER);

        int childCount = in.readUnsignedShort();
        if (childCount > MAX_META_ITEMS) {

            throw new IOException("Cannot read metadata.");
        } else {
            // Skips 6 more bytes, so the first record starts 12 bytes from where reading began.
            in.skipBytes(BOX_SIZE_HEADER);
            long itemListOffset = -1L;

            int type;
            // Each record is 16 bytes: a tag, 4 skipped bytes, an unsigned offset and 4 more
            // skipped bytes. The scan stops at the first match.
            for (int i = 0; i < childCount; ++i) {
                type = in.readInt();
                in.skipBytes(4);
                long offset = in.readUnsignedInt();
                in.skipBytes(4);
                if (1835365473 == type) {
                    itemListOffset = offset;
                    break;
                }
            }

            if (itemListOffset != -1L) {
                // Jumps forward from the current position to the table's offset.
                in.skipBytes((int) (itemListOffset - in.getPosition()));
                // Skips 12 header bytes, then reads the table's entry count.
                in.skipBytes(12);
                long endOffset = in.readUnsignedInt();

                // Each entry is 12 bytes: tag, offset and size. For example, a table at 1000 with
                // an entry offset of 200 gives an absolute offset of 1200.
                for (type = 0; (long) type < endOffset; ++type) {
                    int boxType = in.readInt();
                    long offset = in.readUnsignedInt();
                    long size = in.readUnsignedInt();
                    if (1164798569 == boxType || 1701669481 == boxType) {
                        return new BoxLocation(offset + itemListOffset, size);
                    }
                }
            }

            throw new IOException("Cannot read metadata.");
        }
    }

    public static MetadataList parseMetadata(ByteBuffer mpegContent) throws IOException {
        // The duplicate shares the bytes but has its own position, so the caller's buffer position
        // is left alone.
        ByteBuffer buffer = mpegContent.duplicate();
        BoxLocation metadataLocation = readMetadataBox(new Mp4MetadataParser.ByteBufferDataReader(buffer));
        ((Buffer) buffer).position((int) metadataLocation.getOffset());
        return MetadataList.getRootAsMetadataList(buffer);
    }
}
