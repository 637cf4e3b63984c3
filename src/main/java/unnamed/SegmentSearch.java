/*
 * Finds which segment of an okio SegmentedByteString holds a byte position, by binary search over
 * its sorted int directory.
 */
package unnamed;

import okio.SegmentedByteString;

public final class SegmentSearch {
    /**
     * Binary search over the sorted range [fromIndex, toIndex); returns -(insertion point) - 1 when absent.
     */
    public static final int binarySearchInts(int[] $this$binarySearchInts, int element, int fromIndex, int toIndex) {
        int j;

        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midVal = $this$binarySearchInts[mid];
            if (midVal < element) {
                low = mid + 1;
            } else if (midVal <= element) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // Equals ~low: searching 5 in [1, 3, 7] ends with low 2 and returns -3.
        j = (low + 1) * -1;
        return j;
    }

    public static final int segmentIndexAt(SegmentedByteString $this$segmentIndexAt, int pos) {
        int i = binarySearchInts($this$segmentIndexAt.getDirectory$okio(), pos + 1, 0, $this$segmentIndexAt.getSegments$okio().length);
        // A miss maps back to the insertion point: with leading entries 3 and 7, pos 3 searches 4,
        // gets -2 and yields segment 1, while pos 2 hits 3 at index 0.
        return i < 0 ? ~i : i;
    }
}
