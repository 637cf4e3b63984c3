/*
 * Serves both updateConference and updateOngoingConference: success returns the updated
 * ConferenceInformation, and failure returns an ApiException.
 */
package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import com.huawei.cloudservice.mediasdk.common.entry.ApiException;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;

/**
 * 更新会议的结果回调
 */
public interface ConfUpdateCallback {
    void onUpdateSuccess(ConferenceInformation conferenceInformation);

    void onUpdateFailed(ApiException exception);
}
