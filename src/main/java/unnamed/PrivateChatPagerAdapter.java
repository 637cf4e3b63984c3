package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of the chat-target picker: one list fragment per tab. The set of pages can be replaced
 * (meeting only, waiting room only, or both); each page is identified by its fragment, so a page
 * that stays keeps its state.
 */
public class PrivateChatPagerAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public PrivateChatPagerAdapter(@NonNull Fragment host, List<Fragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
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
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
