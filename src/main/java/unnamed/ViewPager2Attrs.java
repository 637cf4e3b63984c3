/*
 * A styleable array for ViewPager2 holding android's orientation attribute at index 0.
 */
package unnamed;

public final class ViewPager2Attrs {
    public static final int ViewPager2_android_orientation = 0;
    public static final int[] ViewPager2 = new int[]{android.R.attr.orientation};

    private ViewPager2Attrs() {
    }
}
