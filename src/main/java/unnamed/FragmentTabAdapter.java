/*
 * Feeds a view pager from two lists, fragments and titles, matched by position. setData replaces
 * both lists, setTitle renames one tab and asks the pager to refresh, and the page count comes
 * from the fragment list alone.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * set data
     *
     * @param fragments fragment list
     * @param titles fragment title list
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        // The caller's lists are copied into the adapter's own lists, so later changes to them do
        // not reach the adapter. setData does not call notifyDataSetChanged itself.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
    }

    /**
     * set title on position
     *
     * @param position set content position
     * @param title set content
     */
    public void setTitle(int position, String title) {
        // The bound check uses the fragment count, so a titles list shorter than fragments makes
        // set throw for the missing positions.
        if (position >= 0 && position < fragments.size()) {
            titles.set(position, title);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException when titles has fewer entries than fragments at this
        // position.
        return titles.get(position);
    }
}
