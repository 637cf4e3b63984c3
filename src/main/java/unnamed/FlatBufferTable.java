/*
 * Reads fields of a FlatBuffers table after init or initWithBuffer has positioned it on a buffer.
 * Each getter looks up a vtable offset: 4, 6, 8, 12, 14 or 16, which are field slots 0, 1, 2, 4, 5
 * and 6 under offset = 4 + 2 × slot. An absent field yields 0 or false.
 */
package unnamed;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class FlatBufferTable extends Table {
    public FlatBufferTable initWithBuffer(int i, ByteBuffer byteBuffer) {
        init(i, byteBuffer);
        return this;
    }

    public void init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    /**
     * Entries are 4-byte ints, so item n sits at vector start + n × 4. No check is made against
     * getArrayLength, so callers must keep index below it.
     */
    public int getIntVectorItem(int index) {
        int o = __offset(16);
        if (o != 0) {
            return this.bb.getInt(__vector(o) + (index * 4));
        }
        return 0;
    }

    public int getArrayLength() {
        int o = __offset(16);
        if (o != 0) {
            return __vector_len(o);
        }
        return 0;
    }

    public boolean getFlag() {
        int o = __offset(6);
        // Any nonzero byte counts as true.
        if (o == 0 || this.bb.get(o + this.bb_pos) == 0) {
            return false;
        }
        return true;
    }

    public short getPriority() {
        int o = __offset(14);
        if (o != 0) {
            return this.bb.getShort(o + this.bb_pos);
        }
        return 0;
    }

    public int getTimestamp() {
        int o = __offset(4);
        if (o != 0) {
            return this.bb.getInt(o + this.bb_pos);
        }
        return 0;
    }

    public short getKind() {
        int o = __offset(8);
        if (o != 0) {
            return this.bb.getShort(o + this.bb_pos);
        }
        return 0;
    }

    public short getLevel() {
        int o = __offset(12);
        if (o != 0) {
            return this.bb.getShort(o + this.bb_pos);
        }
        return 0;
    }
}
