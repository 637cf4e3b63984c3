/*
 * Contract for a popup list that can be shown, dismissed and queried, and that exposes its
 * ListView.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopupView {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
