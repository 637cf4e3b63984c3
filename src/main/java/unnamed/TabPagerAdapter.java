package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;

/**
 * base TabPager provider
 *
 */
public abstract class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * TabPagerAdapter
     * @param fragment Fragment
     */
    public TabPagerAdapter(Fragment fragment) {
        // Pages are hosted by the given fragment's child FragmentManager and lifecycle. Subclasses
        // set up each tab by position in configureTab.
        super(fragment);
    }

    /**
     *  Configurable tab info
     * @param tab tab
     * @param position position
     */
    public abstract void configureTab(TabLayout.Tab tab, int position);

}
