/*
 * Used by newConferenceInstanceByCreate, where success yields ConferenceInfo rather than a
 * Conference object and failure yields a code and a message.
 */
package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

/**
 * 创建会议并获取会议信息的结果回调
 */
public interface ICreateConferenceCallback {
    void onConferenceLoad(ConferenceInfo conferenceInfo);

    void onFailed(int errorCode, String message);
}
