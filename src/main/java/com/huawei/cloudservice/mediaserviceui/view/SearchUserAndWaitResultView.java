/*
 * Shows two collapsible sections, a waiting-room list and an attendee list, each under a header
 * text that expands or collapses it when tapped. initView inflates the layout, feeds the attendee
 * RecyclerView from the participant list held by ConferenceDataManager, and sets which sections
 * are visible from the conference state at that moment. Header taps go through onClick to the
 * matching toggle method. Attendee item taps go to the static onAttendeeItemClick, which may hand
 * the user to ConfActionDispatcher, and configuration changes rebind the adapter.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import unnamed.ClickDebounce;
import unnamed.ConfActionDispatcher;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceUserListAdapter;
import unnamed.InMeetingMediator;
import unnamed.LayoutRes;
import unnamed.ViewIds;

/**
 * 与会人和等待室数目的View
 */
public class SearchUserAndWaitResultView extends FrameLayout implements OnClickListener {
    public TextView waitingUserNumText;

    public TextView inMeetingUserNumText;

    public View waitingRoomSplit;

    public RecyclerView holdList;

    public RecyclerView attendeeList;

    public ConferenceUserListAdapter adapter;

    public InMeetingMediator meetingManager;

    public SearchUserAndWaitResultView(Context context) {
        super(context);
        initView();
    }

    public SearchUserAndWaitResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchUserAndWaitResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Static, so it reads no view state. When the local user is neither presenting nor co-host,
     * taps on a participant whose terminal type is 5 are ignored. Otherwise action 55 is
     * dispatched with that participant only when ClickDebounce.isFastClick() returns false.
     */
    public static void onAttendeeItemClick(View view, int pos, ConfUserInfo data) {
        if (!ConferenceDataManager.getInstance().isPresentingOrCoHost()
                    && data.getTerminalType() == 5) {
            return;
        }

        if (!ClickDebounce.isFastClick()) {
            ConfActionDispatcher.dispatch(55, data);
        }
    }

    public final void initView() {
        // 初始化自定义布局
        View rootView = View.inflate(getContext(), LayoutRes.uconf_search_user_and_wait_result, this);
        waitingUserNumText = rootView.findViewById(ViewIds.tv_waiting_user_num);
        inMeetingUserNumText = rootView.findViewById(ViewIds.tv_inmeeting_user_num);
        waitingRoomSplit = rootView.findViewById(ViewIds.v_waiting_room_split);
        holdList = rootView.findViewById(ViewIds.rv_hold_list);
        attendeeList = rootView.findViewById(ViewIds.rv_attendee_list);
        attendeeList.setLayoutManager(new FixLinearLayoutManger(getContext()));
        meetingManager = InMeetingMediator.getInstance();
        // The adapter is built once from the participant list returned at init time; later
        // refreshes rely on notifyDataSetChanged on this same adapter.
        adapter = new ConferenceUserListAdapter(ConferenceDataManager.getInstance().getParticipantList());

        adapter.setItemClickListener((view, pos, data) -> onAttendeeItemClick(view, pos, data));
        attendeeList.setAdapter(adapter);

        // With no item animator, changes to the list are applied without add, remove or change
        // animations.
        attendeeList.setItemAnimator(null);
        // Visibility is decided only here, at construction, so later changes to the waiting-room
        // state or the user's role are not reflected until a new view is built.
        if (shouldShowHoldList()) {
            waitingUserNumText.setVisibility(View.VISIBLE);
            holdList.setVisibility(View.VISIBLE);
            waitingRoomSplit.setVisibility(View.VISIBLE);
        } else {
            waitingUserNumText.setVisibility(View.GONE);
            holdList.setVisibility(View.GONE);
            waitingRoomSplit.setVisibility(View.GONE);
        }

        if (shouldShowAttendeeList()) {
            inMeetingUserNumText.setVisibility(View.VISIBLE);
            attendeeList.setVisibility(View.VISIBLE);
        } else {
            inMeetingUserNumText.setVisibility(View.GONE);
        }

        waitingUserNumText.setOnClickListener(this);
        inMeetingUserNumText.setOnClickListener(this);
    }

    public void toggleAttendeeList(View view) {
        // The fields are public and set in initView; the guard returns quietly if any has been
        // cleared.
        if (attendeeList == null || inMeetingUserNumText == null) {
            return;
        }
        // isShow is the state before the toggle. A visible list becomes GONE and its header is
        // marked selected, and the reverse: a collapsed list shows again with the header
        // unselected.
        boolean isShow = attendeeList.getVisibility() == VISIBLE;
        attendeeList.setVisibility(isShow ? GONE : VISIBLE);
        inMeetingUserNumText.setSelected(isShow);
    }

    public void toggleHoldList(View view) {
        if (holdList == null || waitingUserNumText == null) {
            return;
        }
        boolean isShow = holdList.getVisibility() == VISIBLE;
        holdList.setVisibility(isShow ? GONE : VISIBLE);
        waitingUserNumText.setSelected(isShow);
    }

    public final boolean shouldShowAttendeeList() {
        return !ConferenceDataManager.getInstance().isWebinarConference();
    }

    public final boolean shouldShowHoldList() {
        Integer state = ConferenceDataManager.getInstance().getWaitingRoomState();
        boolean isPresentOrCoHost = ConferenceDataManager.getInstance().isPresentingOrCoHost();
        // All three conditions must hold: presenting or co-host, not a webinar, and a waiting-room
        // state equal to 1. A null state is treated as hidden, and the null check also keeps the
        // Integer from being unboxed while null.
        return (isPresentOrCoHost && shouldShowAttendeeList() && (state != null && state == 1));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views with any other id are ignored, even if this listener is attached to them.
        if (id == ViewIds.tv_waiting_user_num) {
            toggleHoldList(view);
        } else if (id == ViewIds.tv_inmeeting_user_num) {
            toggleAttendeeList(view);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 刷新列表
        if (adapter != null) {
            // Forces every row to rebind so items pick up resources for the new configuration.
            adapter.notifyDataSetChanged();
        }
    }
}
