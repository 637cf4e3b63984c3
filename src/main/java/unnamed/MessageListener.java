package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;

/**
 * Chat events of the message view: a message for the question panel, and the chat being shown or
 * hidden.
 */
public interface MessageListener {
    void onQuestionMessage(MessageBean message);

    void onChatStateChanged(boolean isShow);
}
