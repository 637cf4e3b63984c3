/*
 * Concrete chat-select list that uses a PrivateChatListPresenter and a PrivateChatSelectAdapter.
 * The adapter is created on first use and cached, so the base class's repeated createAdapter calls
 * share one instance. The adapter's empty-state and selection callbacks are routed to the base
 * class helpers.
 */
package com.huawei.hwmchat.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import unnamed.AttendeePresenter;
import unnamed.PrivateChatListPresenter;
import unnamed.PrivateChatSelectAdapter;

public class MeetingChatSelectFragment extends BaseListFragment implements PrivateChatSelectAdapter.AdapterListener {

    public PrivateChatSelectAdapter adapter;

    @Override
    public AttendeePresenter createPresenter() {
        return new PrivateChatListPresenter();
    }

    @Override
    public PrivateChatSelectAdapter createAdapter() {
        // Lazy creation keeps one adapter shared by the RecyclerView, the search filter and
        // attendee updates.
        if (adapter == null) {
            adapter = new PrivateChatSelectAdapter(this);
        }
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This adds nothing to the base layout setup.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        setEmptyState(isEmpty);
    }

    @Override
    public void onTargetSelected(AttendeeInfo item) {
        onItemSelected(item);
    }
}
