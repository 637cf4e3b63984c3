/*
 * Base fragment for picking a chat target from a searchable attendee list. onCreate builds the
 * presenter. onCreateView inflates the layout, links the search text to the adapter's filter, sets
 * up the RecyclerView, attaches the presenter and schedules a height fix. onDestroy clears the
 * presenter. Subclasses supply the presenter and adapter, and createAdapter is called many times,
 * so it must return the same instance each time. Attendee updates are posted through
 * ConfMessageDispatcher before reaching the adapter, and selection or clearing is reported to the
 * activity if it implements PrivateChatSelectFragment.Listener.
 */
package com.huawei.hwmchat.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

import unnamed.AttendeeListView;
import unnamed.AttendeePresenter;
import unnamed.ConfMessageDispatcher;
import unnamed.DeviceInfoUtil;
import unnamed.PrivateChatSelectAdapter;

/**
 * 聊天选择界面列表显示
 */
public abstract class BaseListFragment extends Fragment implements AttendeeListView {
    public static final String TAG = BaseListFragment.class.getSimpleName();
    public TextView emptyView;

    public ImageView emptyPictureView;

    public RecyclerView recyclerView;

    public AttendeePresenter presenter;

    public abstract AttendeePresenter createPresenter();

    public abstract PrivateChatSelectAdapter createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView attaches the view to it.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwmconf_fragment_private_chat_select_list, container, false);

        recyclerView = view.findViewById(R.id.chat_select_list);
        emptyView = view.findViewById(R.id.chat_select_result_empty);
        emptyPictureView = view.findViewById(R.id.chat_select_result_empty_picture);

        SearchLayout searchLayout = view.findViewById(R.id.chat_select_search_layout);
        searchLayout.setEmptyView(view.findViewById(R.id.conf_empty_view));
        searchLayout.addSearchTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change filters with the whole current text, and null text is ignored.
                if (createAdapter() != null && s != null) {
                    createAdapter().getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        CustomLayoutManager customLayoutManager = new CustomLayoutManager(getContext());
        customLayoutManager.setScrollFactor(0.5);
        recyclerView.setLayoutManager(customLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Setting the durations to zero and turning off change animations makes list updates
        // appear immediately.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The adapter is set before the presenter is attached, so the first results have an
        // adapter to go to.
        recyclerView.setAdapter(createAdapter());
        presenter.onAttachView(this);
        postResize();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }

    @Override
    public void clearAttendees() {
        // Notifies only when the object from getActivity() implements the listener.
        if (getActivity() instanceof PrivateChatSelectFragment.Listener) {
            ((PrivateChatSelectFragment.Listener) getActivity()).backToChat();
        }
    }

    @Override
    public void showSpeakerName(String speakerName) {
        if (emptyView != null) {
            // Speaker text is shown in the empty view, and the picture is hidden.
            emptyPictureView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(speakerName);
        }
    }

    @Override
    public void showAttendees(List<AttendeeInfo> attendeeList) {
        BaseListFragment fragment = this;
        // The list update is posted through the dispatcher instead of being applied in this
        // callback.
        ConfMessageDispatcher.getInstance().post(() -> fragment.updateListData(attendeeList));
    }

    public void onItemSelected(AttendeeInfo attendee) {
        if (getActivity() instanceof PrivateChatSelectFragment.Listener) {
            ((PrivateChatSelectFragment.Listener) getActivity()).onSelectItemClicked();
        }
    }

    public void setEmptyState(boolean isEmpty) {
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            emptyPictureView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public final void postResize() {
        if (recyclerView != null) {
            BaseListFragment fragment = this;
            // The resize is posted so that it runs after layout, when the screen position is
            // known.
            recyclerView.post(() -> fragment.resizeRecyclerView());
        }
    }

    private void resizeRecyclerView() {
        int[] windowPosition = new int[2];
        recyclerView.getLocationOnScreen(windowPosition);
        // The list is sized to reach the bottom of the screen. For example, a screen height of
        // 2000 with the list top at 600 gives a height of 1400.
        int measuredRecyclerViewHeight = DeviceInfoUtil.getScreenHeight() - windowPosition[1];
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = measuredRecyclerViewHeight;
        recyclerView.setLayoutParams(layoutParams);
        HCLog.info(TAG, "screenHeight:" + DeviceInfoUtil.getScreenHeight() + " measured RecyclerView Height:" + measuredRecyclerViewHeight);
    }

    private void updateListData(List<AttendeeInfo> attendeeList) {
        // This relies on createAdapter returning the same instance the RecyclerView holds.
        if (createAdapter() != null) {
            createAdapter().setAttendees(attendeeList);
        }
    }
}
