package unnamed;

import android.content.Context;

/**
 * One target in the share sheet: its icon, title and view id, and what sharing to it does.
 */
public interface ShareItem {
    void share(Context context);

    int getIconRes();

    int getViewId();

    int getTitleRes();
}
