/*
 * Stores up to ten int values in slots 0 to 9, with bit i of flags marking slot i as set. setSlot
 * fills a slot and raises its bit, hasSlot and countSlots read the bits, and the typed getters
 * return a stored value only when its bit is set, otherwise a fixed fallback. mergeFrom copies
 * another instance's set slots over this one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 编码在位掩码中已定义的索引槽.
 */
public final class IndexedIntFlags {
    public static final Companion companion = new Companion(null);

    public int flags;

    public final int[] slots = new int[10];

    /**
     * @param other 另一个对象
     */
    public final void mergeFrom(IndexedIntFlags other) {
        Intrinsics.checkNotNull(other, "other");
        for (int i = 0; i < 10; i++) {
            // Slots unset in other leave this instance's values untouched.
            if (other.hasSlot(i)) {
                setSlot(i, other.getSlot(i));
            }
        }
    }

    /**
     * @param slot 槽
     * @param value 值
     * @return IndexedIntFlags
     */
    public final IndexedIntFlags setSlot(int slot, int value) {
        // Out-of-range slots are ignored silently: setSlot(3, 42) ORs 8 into flags and stores 42,
        // while setSlot(10, 42) changes nothing.
        if (slot >= 0) {
            int[] values = this.slots;
            if (slot < values.length) {
                this.flags = (1 << slot) | this.flags;
                values[slot] = value;
            }
        }
        return this;
    }

    /**
     * @param slot 槽
     * @return slot
     */
    public final int getSlot(int slot) {
        // Reads without checking the bit, so an unset slot gives 0.
        return this.slots[slot];
    }

    /**
     * @return int
     */
    public final int getSlot1() {
        return (this.flags & 2) != 0 ? this.slots[1] : -1;
    }

    /**
     * @return int
     */
    public final int getSlot7() {
        return (this.flags & 128) != 0 ? this.slots[7] : 65535;
    }

    /**
     * @return int
     */
    public final int getSlot4() {
        return (this.flags & 16) != 0 ? this.slots[4] : Integer.MAX_VALUE;
    }

    /**
     * @param defaultValue 默认值
     * @return interger
     */
    public final int getSlot5OrDefault(int defaultValue) {
        return (this.flags & 32) != 0 ? this.slots[5] : defaultValue;
    }

    /**
     * @param slot 槽
     * @return flag
     */
    public final boolean hasSlot(int slot) {
        return (this.flags & (1 << slot)) != 0;
    }

    /**
     * @return 槽的数量
     */
    public final int countSlots() {
        // Example: slots 1 and 4 set give flags 0b10010 and a count of 2.
        return Integer.bitCount(this.flags);
    }

    /**
     * Companion
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
