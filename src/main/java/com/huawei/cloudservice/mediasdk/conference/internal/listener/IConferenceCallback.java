/*
 * Hands back a Conference instance from newConferenceInstance, or an int error code with a
 * message.
 */
package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import com.huawei.cloudservice.mediasdk.conference.api.Conference;

/**
 * 获取会议实例的结果回调
 */
public interface IConferenceCallback {
    void onConferenceLoad(Conference conference);

    void onFailed(int errorCode, String message);
}
