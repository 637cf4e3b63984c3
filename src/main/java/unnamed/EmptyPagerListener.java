/*
 * No-op TabPagerView: every method does nothing and getCount reports zero, so callers can hold it
 * in place of a real pager.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public class EmptyPagerListener implements TabPagerView {
    @Override
    public void showTabs() {
    }

    @Override
    public void hideTabs() {
    }

    @Override
    public void addTab(TabLayout.Tab tab) {
    }

    @Override
    public void selectTab(int index) {
    }

    @Override
    public int getCount() {
        return 0;
    }
}
