/*
 * DiffUtil callback for conference user lists. Items are matched by combined id, and a matched
 * pair counts as unchanged only when ten displayed attributes are equal; for a matched pair whose
 * contents differ, the new user itself is the change payload.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

public class ConfUserStateDiffCallback extends DiffUtil.ItemCallback<ConfUserInfo> {
    @Override
    public boolean areItemsTheSame(ConfUserInfo oldItem, ConfUserInfo newItem) {
        // TextUtils.equals treats two null ids as equal, so users without a combined id all match
        // each other.
        return TextUtils.equals(oldItem.getCombinedId(), newItem.getCombinedId());
    }

    @Override
    public boolean areContentsTheSame(ConfUserInfo oldItem, ConfUserInfo newItem) {
        return isSameContent(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(ConfUserInfo oldItem, ConfUserInfo newItem) {
        if (TextUtils.equals(oldItem.getCombinedId(), newItem.getCombinedId())) {
            return newItem;
        }
        return super.getChangePayload(oldItem, newItem);
    }

    public final boolean isSameContent(ConfUserInfo oldUser, ConfUserInfo newUser) {
        // Nickname is compared null-safely with TextUtils.equals and the other nine values with
        // !=, so a volume change alone marks the row changed.
        if (!TextUtils.equals(oldUser.getNickName(), newUser.getNickName()) || oldUser.getMicState() != newUser.getMicState() || oldUser.getCameraState() != newUser.getCameraState() || oldUser.getRole() != newUser.getRole() || oldUser.getShareState() != newUser.getShareState() || oldUser.getCurVolume() != newUser.getCurVolume() || oldUser.getLocalRecordState() != newUser.getLocalRecordState() || oldUser.isRaiseHanded() != newUser.isRaiseHanded() || oldUser.getMediaRole() != newUser.getMediaRole() || oldUser.isLocked() != newUser.isLocked()) {
            return false;
        }
        return true;
    }
}
