package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

public class ConfUserDiffCallback2 extends DiffUtil.ItemCallback<ConfUserInfo> {
    @Override
    public boolean areItemsTheSame(ConfUserInfo oldItem, ConfUserInfo newItem) {
        return TextUtils.equals(oldItem.getCombinedId(), newItem.getCombinedId());
    }

    @Override
    public boolean areContentsTheSame(ConfUserInfo oldItem, ConfUserInfo newItem) {
        return isSameContent(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(ConfUserInfo oldItem, ConfUserInfo newItem) {
        // Returns newItem as the payload, so the bound row can update in place instead of being
        // fully rebound.
        if (TextUtils.equals(oldItem.getCombinedId(), newItem.getCombinedId())) {
            return newItem;
        }
        return super.getChangePayload(oldItem, newItem);
    }

    /**
     * Only nickname, mic, camera, role, share state, volume, local recording, raised hand, media
     * role and lock are compared. A change in any other field is not detected, so a newly
     * displayed field must be added here. Null nicknames compare equal.
     */
    public final boolean isSameContent(ConfUserInfo user1, ConfUserInfo user2) {
        if (!TextUtils.equals(user1.getNickName(), user2.getNickName()) || user1.getMicState() != user2.getMicState() || user1.getCameraState() != user2.getCameraState() || user1.getRole() != user2.getRole() || user1.getShareState() != user2.getShareState() || user1.getCurVolume() != user2.getCurVolume() || user1.getLocalRecordState() != user2.getLocalRecordState() || user1.isRaiseHanded() != user2.isRaiseHanded() || user1.getMediaRole() != user2.getMediaRole() || user1.isLocked() != user2.isLocked()) {
            return false;
        }
        return true;
    }
}
