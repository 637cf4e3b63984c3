/*
 * Callbacks for instant-messaging events: connection, incoming text and RTM messages, app
 * notifications, device status per conference, and errors reported as a numeric code with a
 * description.
 */
package unnamed;

import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

public interface ImEventListener {
    void onConnected();

    void onReceiveTextMessage(ChatInfo chatInfo);

    void onError(int code, String errorDescription);

    void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMessageAck);

    void onAppNotify(AppNotify appNotify);

    /**
     * @param deviceInfo device information
     * @param confId conference id
     * @param statusType status type
     */
    void onDeviceStatus(DeviceInfo deviceInfo, long confId, int statusType);
}
