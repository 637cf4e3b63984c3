/*
 * Base fragment for a tabbed conference participant list. Subclasses supply a tab presenter, a
 * list controller, a list adapter and the toolbar items. Creation and destruction forward to the
 * controller and show or hide the tabs in pairs. onCreateView inflates the layout, sets up a
 * sticky-header list without add, move or change animations, builds the bottom toolbar, then
 * attaches the adapter. Toolbar buttons use this fragment as their click listener.
 * adjustBottomAreaMargins works on the buttons that populateBottomMenu adds.
 */
package com.huawei.hwmconf.presentation.view.attendeeslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hwmconf.presentation.view.component.StickyHeadersLinearLayoutManager;
import com.huawei.hwmconf.presentation.view.fragment.ParticipantBaseFragment;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ConfViewBase;
import unnamed.ConfMenuItem;
import unnamed.MuteAllToolbarItem;
import unnamed.ParticipantListPresenter;
import unnamed.TabPagerView;

public abstract class BaseAttendeeFragment extends ParticipantBaseFragment implements View.OnClickListener {

    public RecyclerView attendeeList;

    public View operArea;

    public LinearLayout bottomArea;

    /**
     * Its onCreate, onCreateView and onDestroy are called from the matching fragment callbacks
     * below.
     */
    public abstract ParticipantListPresenter<? extends ConfViewBase> getDataController();

    public abstract TabPagerView getPresenter();

    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> getAttendeeAdapter();

    public abstract List<ConfMenuItem> getToolbarItems();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tabs are shown here and hidden in onDestroy, so the two calls stay paired over the
        // fragment's lifetime.
        getPresenter().showTabs();
        getDataController().onCreate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().hideTabs();
        getDataController().onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = inflater;
        View myFragmentView = mInflater.inflate(R.layout.hwmconf_fragment_participant_list_tabs, container, false);
        attendeeList = myFragmentView.findViewById(R.id.conf_participant_list);
        attendeeList.setOnClickListener(BaseAttendeeFragment.this);
        // The sticky-headers manager keeps header rows pinned while the list scrolls.
        StickyHeadersLinearLayoutManager<?> manager = new StickyHeadersLinearLayoutManager<>(getContext());
        attendeeList.setLayoutManager(manager);

        attendeeList.setHasFixedSize(true);
        // The animator may be null, hence the checks. Zero add and move durations make list
        // updates apply instantly.
        if(null != attendeeList.getItemAnimator()) {
            attendeeList.getItemAnimator().setAddDuration(0);
            attendeeList.getItemAnimator().setMoveDuration(0);
        }
        if(null != attendeeList.getItemAnimator()) {
            ((SimpleItemAnimator) attendeeList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        bottomArea = (LinearLayout)myFragmentView.findViewById(R.id.conf_participant_bottom_area);
        operArea = myFragmentView.findViewById(R.id.conf_participant_oper_area);
        populateBottomMenu();
        // The adapter is attached only after the list and bottom area are configured. The
        // controller's onCreateView runs last, so all view fields are already assigned.
        attendeeList.setAdapter(getAttendeeAdapter());
        getDataController().onCreateView();
        return myFragmentView;
    }

    public void populateBottomMenu() {
        // Padding and old buttons are cleared first, so calling this again rebuilds the toolbar
        // instead of appending duplicates.
        bottomArea.setPadding(0, 0, 0, 0);
        bottomArea.removeAllViews();
        List<ConfMenuItem> menuItems = getToolbarItems();
        // A null or empty item list hides the whole bottom area and adds no buttons.
        if (menuItems == null || menuItems.isEmpty()) {
            bottomArea.setVisibility(View.GONE);
            return;
        }
        bottomArea.setVisibility(View.VISIBLE);
        for (ConfMenuItem menuItem : menuItems) {
            // Inflating with a null root drops any layout params from the XML. The fixed 84 by 28
            // dp size is applied at addView instead.
            TextView menuItemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.hwmconf_participant_toolbar_menu, null);
            menuItemView.setText(menuItem.getTextRes());
            menuItemView.setId(menuItem.getId());
            menuItemView.setOnClickListener(this);
            // The tag carries the menu item, so a click handler can recover which item was pressed
            // from the view.
            menuItemView.setTag(menuItem);
            menuItemView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) LayoutUtil.dpToPxFloat(
                AppContextHolder.getAppContext(), 84), (int) LayoutUtil.dpToPxFloat(AppContextHolder.getAppContext(), 28));
            bottomArea.addView(menuItemView, layoutParams);
            // The mute-all button's activated state reflects the conference's all-muted flag when
            // the toolbar is built.
            if (menuItem instanceof MuteAllToolbarItem) {
                menuItemView.setActivated(NativeSDK.getConfStateApi().getConfIsAllMuted());
            }
        }
    }

    public void adjustBottomAreaMargins() {
        // A hidden bottom area, such as one with no items, has nothing to space.
        if (bottomArea.getVisibility() != View.VISIBLE) {
            return;
        }

        // the first visible button gets no left margin, the following ones are spaced apart
        boolean first = true;
        for (int index = 0; index < bottomArea.getChildCount(); ++index) {
            View childView = bottomArea.getChildAt(index);
            // Hidden views and views that are not TextViews are skipped and do not take the first
            // slot.
            if (!(childView instanceof TextView) || childView.getVisibility() != View.VISIBLE) {
                continue;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView
                .getLayoutParams();
            // With three visible buttons, the left margins come out as 0, 32 dp and 32 dp. Each
            // one also gets 11 dp top and bottom margins.
            int leftMargin = first ? 0
                : (int) LayoutUtil.dpToPxFloat(AppContextHolder.getAppContext(), 32);
            if (first) {
                first = false;
            }
            // 设置四周间距
            layoutParams.setMargins(leftMargin, (int) LayoutUtil.dpToPxFloat(AppContextHolder.getAppContext(), 11), 0,
                                    (int) LayoutUtil.dpToPxFloat(AppContextHolder.getAppContext(), 11));
        }
    }

    public void onTabSelected(TabLayout.Tab tab) {
        // The selected tab is handed to the presenter's addTab.
        getPresenter().addTab(tab);
    }
}
