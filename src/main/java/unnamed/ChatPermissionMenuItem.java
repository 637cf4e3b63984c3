package unnamed;

import com.huawei.hwmsdk.enums.ChatPermission;

/**
 * A chat-permission menu entry that answers each value from its own getter instead of passing
 * them to ChatPermissionMenu's constructor; subclasses give all six.
 */
public abstract class ChatPermissionMenuItem extends ChatPermissionMenu {
    protected ChatPermissionMenuItem() {
        super(0, 0, 0, 0, 0, null);
    }

    @Override
    public abstract int getId();

    @Override
    public abstract int getImage();

    @Override
    public abstract int getTextRes();

    @Override
    public abstract int getCheckedText();

    @Override
    public abstract int getUnCheckedText();

    @Override
    public abstract ChatPermission getChatPermission();
}
