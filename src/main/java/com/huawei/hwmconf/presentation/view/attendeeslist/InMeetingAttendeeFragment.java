/*
 * Shows the in-conference attendees of a meeting and routes each incoming attendee list to the
 * adapter. Lists arriving through updateAttendeeList are split by attendee state, and each group's
 * size is reported to the count listener before the adapter gets both lists. Lists arriving
 * through showAttendeeList are passed whole, with their size sent to a different listener method.
 * A search filter can only be applied once the view exists. Until then, the latest filter text is
 * held in pendingFilter and applied from onViewCreated.
 */
package com.huawei.hwmconf.presentation.view.attendeeslist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfUI;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import unnamed.IndexListener;
import unnamed.InMeetingTabItem;
import unnamed.ConfMenuItem;
import unnamed.ParticipantAdapter;
import unnamed.TabPagerView;

public class InMeetingAttendeeFragment extends GuestFragment {

    public static final String TAG = InMeetingAttendeeFragment.class.getSimpleName();

    public final TabPagerView attendeeAdapter = new InMeetingTabItem();

    /**
     * Receives list sizes from dispatchAttendeeList and updateWaitingRoom. It stays null until
     * setCountListener is called, and then those sizes are simply not reported.
     */
    public IndexListener countListener;

    /**
     * True only between onViewCreated and onDestroyView. While it is false, onSearchTextChanged
     * stores the filter instead of applying it.
     */
    public boolean viewCreated;
    /**
     * Holds the last search text that arrived before the view existed. It is reset to empty in
     * onDestroyView so a recreated view starts unfiltered.
     */
    public String pendingFilter = "";

    public VisibilityListener visibilityListener;

    /**
     * 设置人数监听器
     * @param countListener 人数监听器
     */
    public void setCountListener(IndexListener countListener) {
        this.countListener = countListener;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public TabPagerView getPresenter() {
        return attendeeAdapter;
    }

    @Override
    public List<ConfMenuItem> getToolbarItems() {
        return ConfUiStrategyFactory.getStrategy().restoreParticipants(ConfUI.getUserInfoProvider().getKickedList());
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void showAttendeeList(List<AttendeeInfo> attendeeInfoList) {
        // A null list is only logged. The adapter keeps whatever it showed before.
        if (attendeeInfoList == null) {
            HCLog.error(TAG, " updateAttendeeInWaitingRoom error, attendeeInfoList is null! ");
        } else {
            updateWaitingRoom(attendeeInfoList);
        }
    }

    @Override
    public void updateAttendeeList(List<AttendeeInfo> attendeeInfoList) {
        if (attendeeInfoList == null) {
            HCLog.error(TAG, " updateAttendee error, attendeeInfoList is null! ");
        } else {
            dispatchAttendeeList(attendeeInfoList);
        }
    }

    @Override
    public void showSpeakers(List<ConfSpeaker> speakers) {
        getAttendeeAdapter().updateSpeakers(speakers);
    }

    @Override
    public void populateBottomMenu() {
        super.populateBottomMenu();
        adjustBottomAreaMargins();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before applying the pending filter, so search text that arrives after
        // this point goes straight to applyFilter.
        viewCreated = true;
        applyFilter(this.pendingFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        pendingFilter = "";
    }

    public final void applyFilter(String filter) {
        // An empty filter passes VISIBLE and any non-empty text passes GONE. For example, "" gives
        // VISIBLE and "li" gives GONE.
        onCountChanged(TextUtils.isEmpty(filter) ? View.VISIBLE : View.GONE);
        ParticipantAdapter.AttendeeFilter attendeeFilter = getAttendeeAdapter().getFilter();
        // Both filter flags are set to true on every call, right before filtering, so each search
        // runs with the same settings.
        attendeeFilter.setKeepListed(true);
        attendeeFilter.setInConferenceOnly(true);
        attendeeFilter.filter(filter);
    }

    /**
     * 搜索文本变化
     *
     * @param filter 过滤文本
     */
    public void onSearchTextChanged(final String filter) {
        // Null text is ignored, so neither the pending filter nor the current one changes.
        if (filter == null) {
            return;
        }
        if (viewCreated) {
            applyFilter(filter);
        } else {
            // Only the latest text is kept. If "a" and then "ab" arrive before the view exists,
            // only "ab" is applied in onViewCreated.
            this.pendingFilter = filter;
        }
    }

    /**
     * 搜索框显示状态监听器
     *
     * @param isVisible 是否可见
     */
    @Override
    public void onListEmptyChanged(boolean isVisible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(isVisible);
        }
    }

    /**
     * Any state other than IN_CONF puts the attendee in the second list. getState is called on
     * every element, so the list must not contain nulls.
     */
    public final void dispatchAttendeeList(List<AttendeeInfo> attendeeInfoList) {
        final List<AttendeeInfo> attendeeList = new ArrayList<>();
        final List<AttendeeInfo> breakoutList = new ArrayList<>();

        for (final AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
                attendeeList.add(attendeeInfo);
            } else {
                breakoutList.add(attendeeInfo);
            }
        }

        // For example, with 5 attendees of whom 3 are IN_CONF, this passes 3. The listener then
        // gets 3 and 2, and the adapter receives lists of 3 and 2.
        getPresenter().selectTab(attendeeList.size());
        if (countListener != null) {
            countListener.onPositionRemoved(attendeeList.size());
            countListener.onPositionChanged(breakoutList.size());
        }

        getAttendeeAdapter().setAttendeeLists(attendeeList, breakoutList);
    }

    public final void updateWaitingRoom(List<AttendeeInfo> attendeeInfoList) {
        // The full list size is reported without looking at attendee state, and the same
        // unfiltered list goes to setInConfAttendees.
        final int waitingRoomCount = attendeeInfoList.size();
        if (countListener != null) {
            countListener.onPositionSelected(waitingRoomCount);
        }

        getAttendeeAdapter().setInConfAttendees(attendeeInfoList);
    }

    /**
     * SearchVisibilityListener
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

}
