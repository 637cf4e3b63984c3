package unnamed;

import android.os.Build.VERSION_CODES;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Helper for accessing features in {@link PopupWindow}.
 */
public final class PopupWindowCompat {

    /**
     * Only static helpers, never instantiated.
     */
    private PopupWindowCompat() {
    }

    /**
     * Change the mode of this popup. If set to true it allows the popup window to
     * overlap the anchor view it is mounted to.
     */
    public static void setOverlapAnchor(@NonNull PopupWindow popupWindow, boolean overlapAnchor) {
        // Calls the API 23 method with no version check, so callers must run on API 23 or later.
        Api23Impl.setOverlapAnchor(popupWindow, overlapAnchor);
    }

    /**
     * Set the layout type of this window. This should correspond to one of the
     * WindowManager.LayoutParams TYPE values.
     */
    public static void setWindowLayoutType(
            @NonNull PopupWindow popupWindow,
            int layoutType) {
        // Calls the API 23 method with no version check, so callers must run on API 23 or later.
        Api23Impl.setWindowLayoutType(popupWindow, layoutType);
    }

    /**
     * Displays the popup window as a dropdown list anchored to a view.
     *
     * @param anchor  The view that the window should use as an anchor
     * @param xoff    Horizontal offset from the anchor view, in pixels.
     * @param yoff    Vertical offset from the bottom edge of the anchor view, in pixels.
     * @param gravity Alignment of the popup relative to the anchor.
     */
    public static void showAsDropDown(
            @NonNull PopupWindow popupWindow,
            @NonNull View anchor,
            int xoff,
            int yoff,
            int gravity
    ) {
        // Calls the API 19 overload with gravity directly, so callers must run on API 19 or later.
        Api19Impl.showAsDropDown(popupWindow, anchor, xoff, yoff, gravity);
    }

    @RequiresApi(VERSION_CODES.KITKAT)
    public static class Api19Impl {

        private Api19Impl() {
        }

        public static void showAsDropDown(
                PopupWindow popupWindow,
                View anchor, int xoff, int yoff, int gravity) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    @RequiresApi(23)
    public static class Api23Impl {
        private Api23Impl() {
        }

        public static boolean getOverlapAnchor(PopupWindow popupWindow) {
            return popupWindow.getOverlapAnchor();
        }

        public static int getWindowLayoutType(PopupWindow popupWindow) {
            return popupWindow.getWindowLayoutType();
        }

        public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
            popupWindow.setOverlapAnchor(overlapAnchor);
        }

        public static void setWindowLayoutType(PopupWindow popupWindow, int windowLayoutType) {
            popupWindow.setWindowLayoutType(windowLayoutType);
        }
    }
}
