/*
 * Delivers a detail query in parts: onQuerySuccess with the conference, and possibly several
 * onAttendeeInfoUpdate calls with raw-typed user lists. A failure carries an int code and a
 * reason.
 */
package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;

import java.util.List;

/**
 * 查询会议详情的结果回调；与会者列表可能分多次更新
 */
public interface ConfDetailQueryCallback {
    void onQuerySuccess(ConferenceInformation conferenceInformation);

    void onAttendeeInfoUpdate(List userList);

    void onQueryFailed(int errorCode, String reason);
}
