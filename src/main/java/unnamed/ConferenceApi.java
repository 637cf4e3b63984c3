/*
 * Declares the conference server requests: AGC and RTM tokens, RTM user ids, conference creation,
 * webinar lookup by code, invite code or password, invitations, state, details, watermark
 * settings, and leaving or ending a conference. Every method returns a TaskBuilder typed to its
 * response body, and most bodies are wrapped in BaseResponse. Methods come in pairs or groups that
 * differ only in whether a conference id or tenant id is passed with the request bean.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.AgcTokenReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.ConfDetailResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CreateConfReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CreateConfResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.InviteReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushNotifyRes;
import com.huawei.cloudservice.mediaserviceui.conference.bean.QueryByCodeRes;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmToken;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmTokenReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmUserId;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmUserIdReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.WatermarkConfig;
import com.huawei.cloudservice.mediaserviceui.conference.bean.WebinarQueryConferenceReq;

public interface ConferenceApi {
    /**
     * The token comes back as the String data of a BaseResponse, and it is requested per
     * conference with an AgcTokenReq bean.
     */
    TaskBuilder<BaseResponse<String>> fetchAgcToken(String conferenceId, AgcTokenReq request);

    /**
     * The response nests BaseResponse twice, so callers must unwrap two levels to reach
     * CreateConfResponse.
     */
    TaskBuilder<BaseResponse<BaseResponse<CreateConfResponse>>> createConference(String tenantId, CreateConfReq request);

    /**
     * Needs a conference id, unlike fetchRtmTokenGlobal and fetchRtmToken, which take only the
     * request bean.
     */
    TaskBuilder<BaseResponse<RtmToken>> refreshRtmToken(String conferenceId, RtmTokenReq request);

    /**
     * Takes the same request type as refreshRtmToken but no conference id.
     */
    TaskBuilder<BaseResponse<RtmToken>> fetchRtmTokenGlobal(RtmTokenReq request);

    TaskBuilder<BaseResponse<RtmToken>> fetchRtmToken(RtmTokenReq request);

    /**
     * Of the four RtmUserId requests, this one and fetchRtmUserIdForConf take a conference id,
     * while the Global and Cached variants take only the request bean.
     */
    TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserId(String conferenceId, RtmUserIdReq request);

    TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserIdGlobal(RtmUserIdReq request);

    TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserIdCached(RtmUserIdReq request);

    TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserIdForConf(String conferenceId, RtmUserIdReq request);

    TaskBuilder<BaseResponse<RtmToken>> fetchRtmTokenForConf(String conferenceId, RtmTokenReq request);

    /**
     * The three webinar queries share the tenant id, user agent and request parameters, and their
     * QueryByCodeRes result is not wrapped in BaseResponse.
     */
    TaskBuilder<QueryByCodeRes> queryWebinarByCode(String tenantId, String userAgent, WebinarQueryConferenceReq request);

    TaskBuilder<QueryByCodeRes> queryWebinarByInviteCode(String tenantId, String userAgent, WebinarQueryConferenceReq request);

    TaskBuilder<QueryByCodeRes> queryWebinarByPassword(String tenantId, String userAgent, WebinarQueryConferenceReq request);

    TaskBuilder<BaseResponse<String>> queryConfState(String conferenceId);

    /**
     * Sends an InviteReq for the given conference and returns a PushNotifyRes, while cancelInvite
     * needs only the conference id.
     */
    TaskBuilder<BaseResponse<PushNotifyRes>> inviteParticipants(String conferenceId, InviteReq request);

    TaskBuilder<BaseResponse<String>> cancelInvite(String conferenceId);

    /**
     * confType is an untyped Object and byNumber a plain int, so this declaration does not limit
     * which values callers pass.
     */
    TaskBuilder<BaseResponse<ConfDetailResponse>> getConfDetail(String conferenceId, Object confType, String confPassword, int byNumber);

    /**
     * Takes the body as a raw String rather than a request bean.
     */
    TaskBuilder<BaseResponse<WatermarkConfig>> getWatermarkConfig(String conferenceId, String body);

    /**
     * leaveConference and endConference take only the conference id and return String data.
     */
    TaskBuilder<BaseResponse<String>> leaveConference(String conferenceId);

    TaskBuilder<BaseResponse<String>> endConference(String conferenceId);

    /**
     * The AGC token requests ConferenceJoiner makes by account: the intranet and anonymous ones,
     * each with a spare-host variant tried when the first answer carries no data.
     */
    TaskBuilder<BaseResponse<String>> requestIntranetAgcToken(String accountId);

    TaskBuilder<BaseResponse<String>> intranetAgcTokenSpareHost(String accountId);

    TaskBuilder<BaseResponse<String>> anonymousAgcToken(String accountId);

    TaskBuilder<BaseResponse<String>> anonymousAgcTokenSpareHost(String accountId);
}
