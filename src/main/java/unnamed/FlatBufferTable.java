package unnamed;

import java.nio.ByteBuffer;

public final class FlatBufferTable extends FlatTable {
    public FlatBufferTable initWithBuffer(int i, ByteBuffer byteBuffer) {
        init(i, byteBuffer);
        return this;
    }

    /**
     * initWithBuffer runs the same step and returns this, so calls can be chained.
     */
    public void init(int i, ByteBuffer byteBuffer) {
        reset(i, byteBuffer);
    }

    /**
     * Reads the index-th int of the vector field without a bounds check; index must be below
     * getArrayLength().
     */
    public int getIntVectorItem(int index) {
        int o = offset(16);
        // An offset of 0 means the field is absent, so every getter returns 0 or false instead of
        // reading.
        if (o != 0) {
            // Elements are 4 bytes each; index 3 starts 12 bytes past the vector start.
            return this.bb.getInt(vector(o) + (index * 4));
        }
        return 0;
    }

    public int getArrayLength() {
        int o = offset(16);
        if (o != 0) {
            return vectorLength(o);
        }
        return 0;
    }

    public boolean getFlag() {
        int o = offset(6);
        // Flag is one byte: any nonzero value reads as true, and a missing field reads as false.
        if (o == 0 || this.bb.get(o + this.bbPos) == 0) {
            return false;
        }
        return true;
    }

    public short getPriority() {
        int o = offset(14);
        if (o != 0) {
            return this.bb.getShort(o + this.bbPos);
        }
        return 0;
    }

    public int getTimestamp() {
        int o = offset(4);
        if (o != 0) {
            return this.bb.getInt(o + this.bbPos);
        }
        return 0;
    }

    public short getKind() {
        int o = offset(8);
        if (o != 0) {
            return this.bb.getShort(o + this.bbPos);
        }
        return 0;
    }

    public short getLevel() {
        int o = offset(12);
        if (o != 0) {
            return this.bb.getShort(o + this.bbPos);
        }
        return 0;
    }
}
