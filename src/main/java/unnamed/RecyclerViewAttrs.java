/*
 * Attribute table for a RecyclerView styleable: the array lists attribute resource ids and each
 * int constant is an index into it.
 */
package unnamed;

public final class RecyclerViewAttrs {

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static final int RecyclerView_layoutManager = 8;

    public static final int RecyclerView_reverseLayout = 9;

    public static final int RecyclerView_spanCount = 10;

    public static final int RecyclerView_stackFromEnd = 11;

    /**
     * Order matters: each index constant names a position here, e.g. RecyclerView_layoutManager =
     * 8 reads the ninth entry, so reordering the array misaligns them.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969384, 2130969704, 2130969781, 2130969792};

    private RecyclerViewAttrs() {
    }
}
