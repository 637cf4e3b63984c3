package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

/**
 * Menu entry for the public-only chat permission (no private chat); the checked and unchecked states share one label.
 */
public class PublicOnlyChatPermissionMenu extends ChatPermissionMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_public_only_chat;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_no_private_chat;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_no_private_chat;
    }

    @Override
    public int getImage() {
        // No icon, as for the host-only entry.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_no_private_chat;
    }

    @Override
    public ChatPermission getChatPermission() {
        return ChatPermission.CHAT_PERMISSION_PUBLIC_ONLY;
    }
}
