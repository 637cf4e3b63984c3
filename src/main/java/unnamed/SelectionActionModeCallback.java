package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The text-selection menu of an input field: only cut, copy, paste and select-all stay; every other
 * item (share, web search, translate, items other apps add) is removed, so the text does not leave
 * the app from there.
 */
public class SelectionActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        for (int i = menu.size() - 1; i >= 0; i--) {
            int itemId = menu.getItem(i).getItemId();
            if (itemId != android.R.id.cut && itemId != android.R.id.copy && itemId != android.R.id.paste
                    && itemId != android.R.id.selectAll) {
                menu.removeItem(itemId);
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
