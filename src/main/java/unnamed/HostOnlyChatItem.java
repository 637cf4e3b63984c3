/*
 * Menu item for the chat permission that limits private chat to the host. The checked, unchecked
 * and label text all use the same string, so the item's text does not change with its state.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

public class HostOnlyChatItem extends ChatPermissionMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_host_only_chat;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_private_chat_host;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_private_chat_host;
    }

    @Override
    public int getImage() {
        // A zero resource id means no drawable is supplied.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_private_chat_host;
    }

    @Override
    public ChatPermission getChatPermission() {
        return ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY;
    }
}
