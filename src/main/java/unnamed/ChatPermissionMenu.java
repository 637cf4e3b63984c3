package unnamed;

import com.huawei.hwmsdk.enums.ChatPermission;

/**
 * One entry of the chat-permission menu that ConfMsgPresenter shows to the host: the chat
 * permission it sets, its item id, icon and the texts of the item in its checked and unchecked
 * state. Each permission has its own subclass.
 */
public abstract class ChatPermissionMenu {
    public final int id;
    public final int image;
    public final int textRes;
    public final int checkedText;
    public final int unCheckedText;
    public final ChatPermission chatPermission;

    protected ChatPermissionMenu(int id, int image, int textRes, int checkedText, int unCheckedText,
            ChatPermission chatPermission) {
        this.id = id;
        this.image = image;
        this.textRes = textRes;
        this.checkedText = checkedText;
        this.unCheckedText = unCheckedText;
        this.chatPermission = chatPermission;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getCheckedText() {
        return checkedText;
    }

    public int getUnCheckedText() {
        return unCheckedText;
    }

    public ChatPermission getChatPermission() {
        return chatPermission;
    }
}
