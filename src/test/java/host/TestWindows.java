package host;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The app's float windows, as the window manager holds them, and a tap as their touch listeners take it. */
public final class TestWindows {
    private TestWindows() {
    }

    /** The last window of this kind that the app added and has not removed, or null. */
    public static View find(Class<?> kind) {
        View found = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(
            RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            found = kind.isInstance(view) ? view : found;
        }
        return found;
    }

    /** A finger down and up on the view. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
