package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

/**
 * The chat-permission menu entry that lets everyone chat freely, in public and in private.
 */
public class AllowAllChatPermissionMenu extends ChatPermissionMenu {
    public AllowAllChatPermissionMenu() {
        super(R.id.hwmconf_chat_permission_allow_all, R.drawable.hwmconf_chat_permission_allow_all,
                R.string.hwmconf_chat_permission_allow_all, R.string.hwmconf_chat_permission_allow_all,
                R.string.hwmconf_chat_permission_allow_all, ChatPermission.CHAT_PERMISSION_FREE_TALK);
    }
}
