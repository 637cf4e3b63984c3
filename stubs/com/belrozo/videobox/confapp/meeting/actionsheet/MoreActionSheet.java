/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.aa;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

/** The meeting's "More" sheet: a list of actions; the meeting info action (57) opens the info sheet. */
public class MoreActionSheet extends ZMDialogFragment implements BaseRecyclerViewAdapter.OnRecyclerViewListener {
    public static final String TAG = "MoreActionSheet";
    public static final int ACTION_MEETING_INFO = 57;

    /** One action of the sheet. */
    public static class ActionItem {
        private final int action;
        private final String label;

        public ActionItem(int action, String label) {
            this.action = action;
            this.label = label;
        }

        public int getAction() {
            return action;
        }
    }

    public static class MenuAdapter extends BaseRecyclerViewAdapter<ActionItem, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mData.get(position).label);
            bindClicks(holder);
        }

        void add(ActionItem item) {
            mData.add(item);
            notifyItemInserted(mData.size() - 1);
        }
    }

    public final MenuAdapter mMenuAdapter = new MenuAdapter();

    public static void show(FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            new MoreActionSheet().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenuAdapter.add(new ActionItem(ACTION_MEETING_INFO, getString(R.string.zm_stub_meeting_info)));
        mMenuAdapter.setOnRecyclerViewListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(mMenuAdapter);
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        ActionItem item = mMenuAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getAction() == ACTION_MEETING_INFO && shouldShow(getParentFragmentManager(), "InMeetingInfoBottomSheet", null)) {
            new aa().show(getParentFragmentManager(), "InMeetingInfoBottomSheet");
        }
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
