/*
 * Keeps a tab's title and count and binds them to a TabLayout tab; subclasses supply the tab mode.
 */
package unnamed;

import android.os.Build;

import com.google.android.material.tabs.TabLayout;

public abstract class TabItemHolder implements TabPagerView {
    public TabLayout.Tab tab;
    public int count;
    public CharSequence title;

    @Override
    public void hideTabs() {
        // Clears the count and title but keeps the bound tab.
        count = 0;
        title = null;
    }

    @Override
    public void addTab(TabLayout.Tab tabs) {
        tab = tabs;
        // The tag points back to this holder. A mode of 0 leaves the tab's id unchanged.
        tabs.setTag(this);
        tab.setText(title);
        if (getTabMode() != 0) {
            tab.setId(getTabMode());
        }
    }

    public abstract int getTabMode();

    public void setTitle(CharSequence title) {
        // The title is stored even when no tab or tab view is bound, and addTab applies it later.
        this.title = title;
        if (tab != null && tab.view != null) {
            tab.setText(title);
            // Suppress the long-press tooltip of the tab view
            tab.view.setOnLongClickListener(v -> true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText("");
            }
        }
    }

    @Override
    public void selectTab(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
