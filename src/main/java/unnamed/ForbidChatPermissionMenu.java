package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

/**
 * Menu entry that forbids all chat; the checked and unchecked states share one label.
 */
public class ForbidChatPermissionMenu extends ChatPermissionMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_forbid_chat;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_not_allow_chat;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_not_allow_chat;
    }

    @Override
    public int getImage() {
        // No icon, as for the host-only entry.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_not_allow_chat;
    }

    @Override
    public ChatPermission getChatPermission() {
        return ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL;
    }
}
