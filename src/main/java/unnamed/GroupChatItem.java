/*
 * Wraps a GroupChat as a chat list model, copying its message code at construction and serializing
 * only the wrapped chat to JSON.
 */
package unnamed;

import com.huawei.imsdk.msg.chat.GroupChat;

public class GroupChatItem extends BaseChatModel {

    public GroupChat groupChat;

    public GroupChatItem() {
        this.groupChat =  new GroupChat();
        this.setMsgCode(groupChat.getMsgCode());
    }

    public GroupChatItem(GroupChat chat, String fingerPrint) {
        this.groupChat = chat;
        this.setChatId(fingerPrint);
        this.setMsgCode(groupChat.getMsgCode());
    }

    @Override
    public long getGroupId() {
        // Gives 0 when the chat or its chat info is missing.
        return groupChat != null && groupChat.chatInfo != null ? groupChat.chatInfo.groupId : 0;
    }

    @Override
    public String toJsonString() {
        return new JsonBuilder().configure().create().serialize(this.groupChat);
    }

    public GroupChat getGroupChat() {
        return groupChat;
    }

    /**
     * Replacing the chat leaves the message code copied in the constructor as it was.
     */
    public void setGroupChat(GroupChat groupChat) {
        this.groupChat = groupChat;
    }
}
