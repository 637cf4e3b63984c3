/*
 * Shows conference users in a RecyclerView list for choosing a private chat target, marking the
 * chosen user and each user's role. ListAdapter diffs submitted lists with
 * ConfUserStateDiffCallback. The data manager singleton supplies avatars and role checks, and its
 * message view supplies the current private target. Each row's click listener is set once when the
 * holder is created. It looks up the item at click time from the holder's layout position and
 * passes it to the listener given to setOnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;
import java.util.Locale;

public class PrivateSelectAdapter extends ListAdapter<ConfUserInfo, PrivateSelectAdapter.ItemViewHolder> {
    /**
     * The tag takes ConferenceUserListAdapter's simple name, so this adapter logs under that class
     * name.
     */
    public static final String TAG = ConferenceUserListAdapter.class.getSimpleName();
    public ConfUserClickListener itemClickListener = null;
    public final ConferenceDataManager confService;
    /**
     * Read on every bind. Its getPrivateInfo may return null, in which case no row is marked as
     * selected.
     */
    public final PrivateChatView privateInfoSource;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public ImageView selectView;
        public TextView roleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(ViewIds.iv_avatars_icon);
            nameView = itemView.findViewById(ViewIds.tv_name);
            selectView = itemView.findViewById(ViewIds.iv_select);
            roleView = itemView.findViewById(ViewIds.tv_role);
        }
    }

    private void onItemClicked(ItemViewHolder holder, View v) {
        int position = holder.getLayoutPosition();
        // getLayoutPosition gives -1 for a holder that is not laid out, and the position can pass
        // the count after the list changes. Such clicks are logged and dropped.
        if (position < 0 || position >= getItemCount()) {
            Logger.w(TAG, "item click" + position);
            return;
        }
        if (itemClickListener != null) {
            ConfUserInfo item = getItem(position);
            itemClickListener.onItemClick(v, position, item);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Logger.d(TAG, "onBindViewHolder position is %d", position);
        bindItem(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.private_select_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // The listener captures the holder rather than a position, so it stays correct when rows
        // move; the position is read on each click.
        holder.itemView.setOnClickListener(v -> PrivateSelectAdapter.this.onItemClicked(holder, v));
        return holder;
    }

    public final void bindItem(ItemViewHolder holder, int position) {
        ConfUserInfo userInfo = getItem(position);
        // A null item is logged and the row keeps whatever it showed before.
        if (userInfo == null) {
            Logger.e(TAG, "userInfo is null");
            return;
        }

        String displayName = userInfo.getDisplayName();
        Context context = holder.itemView.getContext();
        // An empty name falls back to a joiner title string numbered from one, e.g. position 3
        // passes 4.
        if (TextUtils.isEmpty(displayName) && context != null) {
            displayName = context.getResources().getString(StringResourceIds.conf_joiner_title_and_num, position + 1);
        }

        // Compares before setting, so requestLayout runs only when the shown name actually
        // changes.
        boolean nameChanged = !TextUtils.equals(holder.nameView.getText(), displayName);
        holder.nameView.setText(displayName);
        if (nameChanged) {
            holder.nameView.requestLayout();
        }
        // Only the row whose combined id equals the private target's shows the select icon; all
        // others hide it.
        if (privateInfoSource.getPrivateInfo() == null || !TextUtils.equals(userInfo.getCombinedId(), privateInfoSource.getPrivateInfo().getCombinedId())) {
            holder.selectView.setVisibility(View.GONE);
        } else {
            holder.selectView.setVisibility(View.VISIBLE);
        }
        // The avatar letter is the first character in lower case under the English locale; for
        // example, "Alice" gives "a".
        String letter = displayName.substring(0, 1).toLowerCase(Locale.ENGLISH);
        String combinedId = userInfo.getCombinedId();
        confService.setAvatarByLetter(holder.avatarView, letter);
        confService.setAvatarColor(holder.avatarView, combinedId);
        // Co-host is checked before presenter, so a user who is both is labelled with
        // conf_is_co_chairman.
        if (confService.isCoHostUser(combinedId)) {
            holder.roleView.setText(StringResourceIds.conf_is_co_chairman);
            holder.roleView.setVisibility(View.VISIBLE);
        } else if (confService.isPresenter(combinedId)) {
            holder.roleView.setText(StringResourceIds.conf_is_chairman);
            holder.roleView.setVisibility(View.VISIBLE);
        } else {
            holder.roleView.setVisibility(View.GONE);
        }
    }

    public PrivateSelectAdapter(List<ConfUserInfo> userInfoList) {
        this(userInfoList, false);
    }

    public PrivateSelectAdapter(List<ConfUserInfo> userInfoList, boolean isSelfPresenter) {
        // ConfUserStateDiffCallback decides how later submitted lists are diffed against the current
        // one.
        super(new ConfUserStateDiffCallback());
        // The initial list is submitted before confService and privateInfoSource are assigned.
        submitList(userInfoList);
        confService = ConferenceDataManager.getInstance();
        privateInfoSource = confService.getMessageView();
    }

    public void setOnItemClickListener(ConfUserClickListener listener) {
        itemClickListener = listener;
    }
}
