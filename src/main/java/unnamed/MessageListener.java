package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;

/**
 * The interface Message listener.
 */
public interface MessageListener {

    /**
     * On message.
     *
     * @param messageBeans the message beans
     */
    void onMessage(MessageBean messageBeans);

    /**
     * Called with the new state whenever the enabled flag changes.
     */
    void onEnabledChanged(boolean enabled);

}
