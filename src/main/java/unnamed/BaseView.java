package unnamed;

import android.view.View;

/**
 * A screen of the app as its presenter sees it. Screens built from a content view set up their
 * views and listeners in initViewAndEventListeners; screens that reload their data when they come
 * back to the front do it in resumeData. Screens that need neither keep these empty defaults.
 */
public interface BaseView {
    default void initViewAndEventListeners(View contentView) {
    }

    default void resumeData() {
    }
}
