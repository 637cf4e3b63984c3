package unnamed;

import android.view.View;

/**
 * A popup selection listener that also gets the selected item's view.
 */
public interface ViewActionListener extends OnSelectionListener {
    void onViewSelected(View view, int position);
}
