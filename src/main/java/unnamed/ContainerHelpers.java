/*
 * Static helpers for array-backed containers: shared empty arrays, capacity rounding,
 * null-tolerant equality, and binary searches over the first count slots of an ascending array.
 */
package unnamed;

public class ContainerHelpers {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private ContainerHelpers() {
    }

    public static int idealByteArraySize(int size) {
        for (int arraySize = 4; arraySize < 32; arraySize++) {
            // Candidates are 2^n − 12 for n = 4 to 31. For example, size 10 skips 4 and returns 20
            // (32 − 12). Sizes above the largest candidate come back unchanged.
            int candidateSize = (1 << arraySize) - 12;
            if (size <= candidateSize) {
                return candidateSize;
            }
        }
        return size;
    }

    public static int idealIntArraySize(int size) {
        // Converts to bytes, rounds, and converts back. For example, 6 ints become 24 bytes, which
        // rounds to 52 bytes, giving 13 ints.
        return idealByteArraySize(size * 4) / 4;
    }

    public static int idealLongArraySize(int size) {
        return idealByteArraySize(size * 8) / 8;
    }

    public static boolean equalObjects(Object obj, Object other) {
        return obj == other || (obj != null && obj.equals(other));
    }

    public static int binarySearchInts(int[] values, int count, int val) {
        int lo = 0;
        int hi = count - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = values[mid];
            if (midVal < val) {
                lo = mid + 1;
            } else if (midVal > val) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // When val is not found, this returns the complement of the insertion point, which is
        // always negative. For example, searching 5 in {1, 3, 7} ends with lo = 2 and returns −3,
        // and ~(−3) gives back 2.
        return ~lo;
    }

    public static int binarySearchLongs(long[] values, int count, long val) {
        int lo = 0;
        int hi = count - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = values[mid];
            if (midVal < val) {
                lo = mid + 1;
            } else if (midVal > val) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
