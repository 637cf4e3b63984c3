package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Message cache
 *
 */
public class MessageListCache {
    // all the Message list
    public static List<MessageListBean> messages = new ArrayList<>();

    /**
     * delete message by account
     * @param account account
     * @return MessageListBean
     */
    public static MessageListBean removeByAccount(String account) {
        // Only the first entry with a matching account is removed; later duplicates stay in the
        // list.
        int index = indexOfAccount(account);
        // Returns null when no entry matches, so callers cannot tell "not found" apart from a
        // stored null element.
        return index > -1 ? messages.remove(index) : null;
    }

    /**
     * add message
     * @param messageListBean message
     */
    public static void addMessage(MessageListBean messageListBean) {
        messages.add(messageListBean);
    }

    /**
     * index of the first message with the given account
     * @param account account
     * @return index, or -1 if there is none
     */
    public static int indexOfAccount(String account) {
        int position = -1;
        int accountSize = messages.size();
        for (int i = 0; i < accountSize; i++) {
            // Matching uses equals, so it is case-sensitive, and a null account argument never
            // matches.
            if (messages.get(i).getAccount().equals(account)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * clear messages
     */
    public static void clearMessages() {
        messages.clear();
    }
}
