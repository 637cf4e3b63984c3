package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * base TabPager provider
 *
 */
public abstract class TabPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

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

    /**
     * Replaces all pages with the given ones, in order.
     */
    public void setFragments(List<? extends Fragment> list) {
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the page unless it is already shown.
     */
    public void addFragment(Fragment fragment) {
        if (fragments.contains(fragment)) {
            return;
        }
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    /**
     * Inserts the page at index unless it is already shown.
     */
    public void insertFragment(int index, Fragment fragment) {
        if (fragments.contains(fragment)) {
            return;
        }
        fragments.add(index, fragment);
        notifyDataSetChanged();
    }

    public void removeFragment(Fragment fragment) {
        if (fragments.remove(fragment)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for a position outside the pages.
     */
    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    /**
     * Returns -1 when the fragment is not among the pages.
     */
    public int getFragmentIndex(Fragment fragment) {
        return fragments.indexOf(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    /**
     * Pages are identified by the fragment's hashCode.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
