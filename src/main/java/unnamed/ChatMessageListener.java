/*
 * Callback set for a messaging client: login success and error, relogin with a device id, device
 * changes, app notifications, incoming text and RTM messages, RTM query failures and general
 * failures with an error code and message.
 */
package unnamed;

import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

public interface ChatMessageListener {
    void onAppNotify(AppNotify notify);

    void onDeviceChanged(DeviceInfo deviceInfo, long deviceId, int platform);

    void onFailure(int errCode, String errMsg);

    void onLoginError(int errCode, String errMsg);

    void onLoginSuccess();

    void onQueryRtmMessageFailed(int errCode, String errMsg);

    void onReLoginSuccess(long deviceId);

    void onReceiveRtmMessage(QueryChannelRtmMessageAck ack);

    void onReceiveTextMessage(ChatInfo chatInfo);
}
