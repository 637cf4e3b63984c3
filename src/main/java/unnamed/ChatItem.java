package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The chat entry of the in-meeting more menu; it opens the meeting chat.
 */
public class ChatItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_chat_btn;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_chat_str;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_chat;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_chat_str;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_chat_str;
    }
}
