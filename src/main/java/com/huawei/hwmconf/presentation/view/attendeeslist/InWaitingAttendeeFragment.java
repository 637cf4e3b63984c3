/*
 * Shows the waiting-room attendees and manages the admit-all and remove-all buttons in the bottom
 * area. When a new list arrives through showAttendeeList, it goes to the adapter and both buttons
 * are refreshed from the presenter count. Button changes are posted through ConfMessageDispatcher,
 * and the posted setter later looks up the button in bottomArea and readjusts the margins.
 * updateAttendeeList and showSpeakers do nothing here, so the waiting list changes only through
 * showAttendeeList.
 */
package com.huawei.hwmconf.presentation.view.attendeeslist;

import android.view.View;
import android.widget.TextView;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

import unnamed.ConfMessageDispatcher;
import unnamed.ConfUI;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import unnamed.ConfMenuItem;
import unnamed.TabPagerView;
import unnamed.WaitingRoomTab;

public class InWaitingAttendeeFragment extends GuestFragment {
    public static final String TAG = InWaitingAttendeeFragment.class.getSimpleName();

    public final TabPagerView attendeeAdapter = new WaitingRoomTab();

    @Override
    public List<ConfMenuItem> getToolbarItems() {
        return ConfUiStrategyFactory.getStrategy().restoreParticipants(ConfUI.getUserInfoProvider().getWaitingList());
    }

    @Override
    public TabPagerView getPresenter() {
        return attendeeAdapter;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void showAttendeeList(List<AttendeeInfo> attendeeInfoList) {
        // A null list is ignored without logging, so the buttons keep their current visibility.
        if (attendeeInfoList != null) {
            getPresenter().selectTab(attendeeInfoList.size());
            getAttendeeAdapter().setInConfAttendees(attendeeInfoList);
            // This runs after setInConfAttendees, so the count is read after the new list has been
            // handed to the adapter.
            refreshButtons();
        }
    }

    @Override
    public void updateAttendeeList(List<AttendeeInfo> attendeeInfoList) {
    }

    @Override
    public void showSpeakers(List<ConfSpeaker> speakers) {
    }

    public final void refreshButtons() {
        // Both buttons share one rule: a count above 0 shows them and a count of 0 hides them
        // both.
        postAdmitAllVisibility(getPresenter().getCount() > 0 ? View.VISIBLE : View.GONE);
        postRemoveAllVisibility(getPresenter().getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Each button opens its own confirmation dialog. Any other view id only gets the
        // superclass handling.
        if (id == R.id.hwmconf_participant_admit_all) {
            showAdmitAllDialog();
        } else if (id == R.id.hwmconf_participant_remove_all) {
            showRemoveAllDialog();
        }
    }

    @Override
    public void populateBottomMenu() {
        super.populateBottomMenu();
        // The buttons are refreshed when the menu is built, so they match the current count before
        // the first list update arrives.
        refreshButtons();
        adjustBottomAreaMargins();
    }

    public void postAdmitAllVisibility(final int visibility) {
        // The visibility value is captured now, but bottomArea is checked only when the posted
        // task runs.
        ConfMessageDispatcher.getInstance().post(() -> setAdmitAllVisibility(visibility));
    }

    private void setAdmitAllVisibility(final int visibility) {
        // If the bottom area is not built yet or has been released, the change is dropped and
        // nothing replays it.
        if (bottomArea == null) {
            return;
        }

        final TextView button = bottomArea.findViewById(R.id.hwmconf_participant_admit_all);
        if (button != null) {
            button.setVisibility(visibility);
            // Margins are readjusted only when a button's visibility actually changes.
            adjustBottomAreaMargins();
        }
    }

    public void postRemoveAllVisibility(final int visibility) {
        ConfMessageDispatcher.getInstance().post(() -> setRemoveAllVisibility(visibility));
    }

    private void setRemoveAllVisibility(final int visibility) {
        if (bottomArea == null) {
            return;
        }

        final TextView button = bottomArea.findViewById(R.id.hwmconf_participant_remove_all);
        if (button != null) {
            button.setVisibility(visibility);
            adjustBottomAreaMargins();
        }
    }
}
