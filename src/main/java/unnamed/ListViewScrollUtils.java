package unnamed;

import android.widget.ListView;

/**
 * Static utility methods for scrolling a {@link ListView}.
 */
public final class ListViewScrollUtils {

    /**
     * Holds static methods only.
     */
    private ListViewScrollUtils() {
        // No Instances
    }

    /**
     * Calling this method will give ability to check if the given view can scroll up or down
     * in the given direction.
     *
     * @param listView  The instance of the ListView to check.
     * @param direction Negative to check scrolling up, positive to check scrolling down.
     * @return true if the {@code listView} can be scrolled in the specified direction,
     * false otherwise.
     */
    public static boolean canScrollList(ListView listView, int direction) {
        return ListViewScrollHelper.canScrollList(listView, direction);
    }

    /**
     * Scrolls the {@code listView} by the given number of pixels.
     *
     * @param listView The instance of the ListView to scroll.
     * @param pixels   Positive to scroll down, negative to scroll up.
     */
    public static void scrollListBy(ListView listView, int pixels) {
        ListViewScrollHelper.scrollListBy(listView, pixels);
    }

    /**
     * Forwards straight to the ListView methods, which exist from API level 19.
     */
    public static class ListViewScrollHelper {

        private ListViewScrollHelper() {
            // no instance
        }

        /**
         * A negative direction checks upward and a positive one checks downward.
         */
        public static boolean canScrollList(ListView listView, int direction) {
            return listView.canScrollList(direction);
        }

        public static void scrollListBy(ListView listView, int pixels) {
            // Pixels are a relative offset: positive scrolls down, negative scrolls up.
            listView.scrollListBy(pixels);
        }
    }
}
