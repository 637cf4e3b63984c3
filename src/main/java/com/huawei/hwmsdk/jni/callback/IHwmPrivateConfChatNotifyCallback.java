package com.huawei.hwmsdk.jni.callback;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

/**
 * In-meeting chat notifications: IM login state, received text messages and RTM message queries.
 */
public interface IHwmPrivateConfChatNotifyCallback {
    void onLoginSuccess();

    void onLoginError(int errCode, String errMsg);

    void onReLoginSuccess(long channelId);

    void onQueryRtmMessageFailed(int state, String message);

    void onReceiveRtmMessage(QueryChannelRtmMessageAck ack);

    void onReceiveTextMessage(ChatInfo chatInfo);
}
