/*
 * Callback taking one MessageBean per call.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;

public interface IncomingMessageListener {
    void onMessage(MessageBean messageBean);
}
