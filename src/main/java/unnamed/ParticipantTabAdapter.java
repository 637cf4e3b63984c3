package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hwmconf.presentation.view.attendeeslist.BaseAttendeeFragment;

/**
 * The participant list's pages: each attendee page sets up its own tab through its presenter.
 */
public class ParticipantTabAdapter extends TabPagerAdapter {
    public ParticipantTabAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void configureTab(TabLayout.Tab tab, int position) {
        Fragment fragment = getFragment(position);
        if (fragment instanceof BaseAttendeeFragment) {
            ((BaseAttendeeFragment) fragment).onTabSelected(tab);
        }
    }
}
