/*
 * A chat permission menu entry that maps to CHAT_PERMISSION_FREE_TALK. Its image id is 0, and its
 * label, checked text and unchecked text are all the same free-chat string.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

/**
 * 自由聊天选项
 *
 */
public class FreeChatOption extends ChatPermissionMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_free_chat;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_private_chat_free;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_private_chat_free;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_private_chat_free;
    }

    @Override
    public ChatPermission getChatPermission() {
        return ChatPermission.CHAT_PERMISSION_FREE_TALK;
    }
}
