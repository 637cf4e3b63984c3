/*
 * Declares showing, hiding, selecting and adding TabLayout tabs, plus a count.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public interface TabPagerView {

    void showTabs();

    void hideTabs();

    void selectTab(int index);

    void addTab(TabLayout.Tab tab);

    int getCount();
}
