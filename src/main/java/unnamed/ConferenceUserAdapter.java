/*
 * Shows conference users in a RecyclerView list, each row with a name, an avatar and three action
 * buttons. The ListAdapter diffs submitted lists with ConfUserDiffCallback, and the constructor
 * submits the first list, using an empty one in place of null. A button click looks up the
 * holder's current layout position. If that position is in range and a listener is set, it reports
 * the clicked view's ID, the position and the user; otherwise it only logs. Binding gives users
 * with no display name a placeholder name and avatar, and all others a letter avatar colored by
 * their combined ID.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConferenceUserAdapter extends ListAdapter<ConfUserInfo, ConferenceUserAdapter.UserViewHolder> {
    public static final String TAG = "vj2";
    /**
     * Set through setItemClickListener; while it is null, clicks are only logged.
     */
    public ItemViewClickListener<ConfUserInfo> itemClickListener;

    public ConferenceUserAdapter(List<ConfUserInfo> userList) {
        super(new ConfUserDiffCallback());

        if (userList == null) {
            userList = new ArrayList<>();
        }
        submitList(userList);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final WiseItemHoldListBinding binding = (WiseItemHoldListBinding) BindingInflater.inflate(
                LayoutInflater.from(parent.getContext()), LayoutRes.wise_item_hold_list, parent, false);
        final UserViewHolder viewHolder = new UserViewHolder(binding);

        // Listeners are attached once per created holder and read the position when clicked, so a
        // recycled holder reports the row it shows now, not the row it was created for.
        binding.firstActionButton.setOnClickListener(view -> onFirstActionClick(viewHolder, view));
        binding.secondActionButton.setOnClickListener(view -> onSecondActionClick(viewHolder, view));
        binding.thirdActionButton.setOnClickListener(view -> onThirdActionClick(viewHolder, view));
        return viewHolder;
    }

    private void onFirstActionClick(UserViewHolder viewHolder, View view) {
        // The layout position can be -1 while the holder has no valid position, and the range
        // check rejects that.
        int position = viewHolder.getLayoutPosition();
        if (position >= 0 && position < getItemCount() && null != itemClickListener) {
            itemClickListener.onResult(view.getId(), position, getItem(position));
        } else {
            Logger.w(TAG, "item click" + position);
        }
    }

    private void onSecondActionClick(UserViewHolder viewHolder, View view) {
        int position = viewHolder.getLayoutPosition();
        if (position >= 0 && position < getItemCount() && null != itemClickListener) {
            itemClickListener.onResult(view.getId(), position, getItem(position));
        } else {
            Logger.w(TAG, "item click" + position);
        }
    }

    private void onThirdActionClick(UserViewHolder viewHolder, View view) {
        int position = viewHolder.getLayoutPosition();
        if (position >= 0 && position < getItemCount() && null != itemClickListener) {
            itemClickListener.onResult(view.getId(), position, getItem(position));
        } else {
            Logger.w(TAG, "item click" + position);
        }
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // Rejects a position outside the current list before getItem is called with it.
        if ((position >= getItemCount()) || (position < 0)) {
            return;
        }
        Context context = holder.itemView.getContext();
        String userName = getItem(position).getDisplayName();

        // An empty name gets a numbered placeholder built from the one-based position, so the
        // first row shows 1. The default avatar's color filter is cleared because a recycled
        // holder may carry a previous tint.
        if (TextUtils.isEmpty(userName)) {
            userName = context.getResources().getString(StringResourceIds.conf_joiner_title_and_num, position + 1);
            holder.getBinding().avatarImage.setImageResource(MediaUiDrawableRes.sns_ic_del_avatar_green);
            holder.getBinding().avatarImage.setColorFilter(null);
        } else {
            // The first character, lowercased with the English locale so the result does not
            // change with the device locale, picks the letter avatar; for example "Alice" gives
            // "a". The combined ID then picks the avatar color.
            String firstLetter = userName.substring(0, 1).toLowerCase(Locale.ENGLISH);
            String combinedId = getItem(position).getCombinedId();
            ConferenceDataManager.getInstance().setAvatarByLetter(holder.getBinding().avatarImage, firstLetter);
            ConferenceDataManager.getInstance().setAvatarColor(holder.getBinding().avatarImage, combinedId);
        }

        holder.getBinding().nameText.setText(userName);
    }

    public void setItemClickListener(ItemViewClickListener<ConfUserInfo> listener) {
        itemClickListener = listener;
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the inflated binding so binding reaches the row's views without lookups.
         */
        public final WiseItemHoldListBinding binding;

        public UserViewHolder(WiseItemHoldListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public WiseItemHoldListBinding getBinding() {
            return binding;
        }
    }
}
