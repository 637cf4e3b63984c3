/*
 * DiffUtil callback for conference user lists. Users are matched by combined id and redrawn when
 * raised hand, media role, mic or display name differ, and the new user object is returned as the
 * change payload.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

public class ConfUserDiffCallback extends DiffUtil.ItemCallback<ConfUserInfo> {
    @Override
    public boolean areItemsTheSame(ConfUserInfo confUserInfo, ConfUserInfo t1) {
        // TextUtils.equals treats two null ids as equal, so users without ids all count as the
        // same item.
        return TextUtils.equals(confUserInfo.getCombinedId(), t1.getCombinedId());
    }

    @Override
    public boolean areContentsTheSame(ConfUserInfo confUserInfo, ConfUserInfo t1) {
        return TextUtils.equals(confUserInfo.getCombinedId(), t1.getCombinedId())
                && confUserInfo.isRaiseHanded() == t1.isRaiseHanded()
                && confUserInfo.getMediaRole() == t1.getMediaRole()
                && confUserInfo.isEnableMic() == t1.isEnableMic()
                && TextUtils.equals(confUserInfo.getDisplayName(), t1.getDisplayName());
    }

    @Override
    public Object getChangePayload(ConfUserInfo confUserInfo, ConfUserInfo t1) {
        if (TextUtils.equals(confUserInfo.getCombinedId(), t1.getCombinedId())) {
            // Returning the new object lets a partial rebind read the updated fields; when ids
            // differ, the superclass default is used.
            return t1;
        }
        return super.getChangePayload(confUserInfo, t1);
    }
}
