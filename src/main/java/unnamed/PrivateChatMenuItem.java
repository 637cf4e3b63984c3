/*
 * Attendee menu item for private chat, with a fixed id and icon and the same text for every state.
 */
package unnamed;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class PrivateChatMenuItem implements AttendeeMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_chat_with;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_chat_private_menu;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_private_chat;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_private_chat;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_private_chat;
    }

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        // True only when ImChatManager reports chat enabled and
        // MenuVisibleUtil.isPrivateChatMenuVisible accepts the attendee. The chat check runs first
        // and short-circuits.
        return ImChatManager.getInstance().isChatEnabled() && MenuVisibleUtil.isPrivateChatMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Negates PrivateChatManager's permission check, so this is true when the attendee fails
        // that check.
        return !PrivateChatManager.INSTANCE.isValidityTargetInPermission(attendeeInfo);
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        // Returns the same constant string for every attendee.
        return "CONF_CONTROL_PRIVATE_CHAT";
    }
}
