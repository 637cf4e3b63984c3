/*
 * Declares conference management for one service: create, query, update and delete conferences,
 * fetch the profile, report or look up local user info, and obtain Conference instances. Most
 * operations report through callbacks. getConference, getProfile and updateServiceId return their
 * results directly, and stopPreview and delConference return nothing. ConferenceServiceNative has
 * matching native calls that take parameters as JSON strings and report through JSON-string
 * callbacks.
 */
package com.huawei.cloudservice.mediasdk.service;

import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.CreateConfParam;
import com.huawei.cloudservice.mediasdk.conference.bean.OngoingConfInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.global.QueryUserInfoRequest;
import com.huawei.cloudservice.mediasdk.conference.bean.global.ReportSelfInfoRequest;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConfProfileInfo;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfCheckCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfConfigCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfCreateCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfDeleteCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfDetailQueryCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfQueryByPageCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfQueryCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfUpdateCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.IConferenceCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ICreateConferenceCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.QueryLocalUserInfoCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ReportLocalUserCallback;

import java.util.List;

/**
 * 会议管理服务：创建、查询、更新、删除会议及获取会议实例
 */
public interface ConferenceService {
    void createConference(CreateConfParam param, ConfCreateCallback callback);

    void stopPreview();

    void checkConferences(List<String> confCodeList, ConfCheckCallback callback);

    void deleteConference(String id, ConfDeleteCallback callback);

    Conference getConference(String confId);

    /**
     * There are two ways to get an instance: by conference id and code, or by appId with a
     * ConferenceInfo, and both deliver through IConferenceCallback.
     */
    void newConferenceInstance(String confId, String confCode, IConferenceCallback callback);

    void newConferenceInstance(String appId, ConferenceInfo conferenceInfo, IConferenceCallback callback);

    void newConferenceInstanceByCreate(CreateConfParam param, ICreateConferenceCallback callback);

    void delConference(String appId);

    /**
     * Both detail queries take the same confId, int maxUserCount and ConfDetailQueryCallback, and
     * the attendee list may arrive in several updates.
     */
    void queryAllConferenceDetailById(String confId, int maxUserCount, ConfDetailQueryCallback callback);

    void queryConferenceByCode(String confId, String confCode, ConfQueryCallback callback);

    /**
     * The overloads without isQueryAll leave that flag to the implementation, while the native
     * queries always take it explicitly.
     */
    void queryConferenceByCode(String confId, String confCode, boolean isQueryAll, ConfQueryCallback callback);

    void queryConferenceById(String confId, ConfQueryCallback callback);

    void queryConferenceById(String confId, boolean isQueryAll, ConfQueryCallback callback);

    void queryConferenceDetailById(String confId, int maxUserCount, ConfDetailQueryCallback callback);

    void queryConferences(ConfQueryCallback callback);

    /**
     * The callback comes first here, followed by an offset, a time zone string and an int type.
     */
    void queryHistoryConferencesByPage(ConfQueryByPageCallback callback, long offset, String timeZone, int type);

    /**
     * queryProfile needs an appId and an appToken and answers through ConfConfigCallback, while
     * getProfile returns a ConfProfileInfo directly and takes no arguments.
     */
    void queryProfile(String appId, String appToken, ConfConfigCallback callback);

    ConfProfileInfo getProfile();

    int updateServiceId(String accessToken);

    void updateConference(String appId, CreateConfParam param, ConfUpdateCallback confUpdateCallback);

    /**
     * Targets a conference by confId, while updateConference is keyed by appId and a
     * CreateConfParam, and both answer through ConfUpdateCallback.
     */
    void updateOngoingConference(String confId, OngoingConfInfo ongoingConfInfo, ConfUpdateCallback callback);

    void reportLocalUserInfo(String accessToken, ReportSelfInfoRequest request, ReportLocalUserCallback callback);

    void queryUserInfo(String accessToken, String loginName, QueryUserInfoRequest request,
        QueryLocalUserInfoCallback callback);
}
