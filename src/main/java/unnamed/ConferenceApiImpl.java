/*
 * Adapts each conference operation of the interface to a call on the conference service held by
 * the ConfServiceLocator singleton, then wraps the returned ApiCall in a WrappedRequest so callers
 * receive a TaskBuilder instead of the raw call. Every method follows the same two steps and
 * passes its arguments through unchanged, with no validation, defaulting or null checks, so
 * behaviour on null or bad input is whatever the service method does. No state is kept here; the
 * locator is queried afresh on every call, so a service replaced in the locator between calls is
 * picked up by the next request.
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

/**
 * Holds no fields; adding an operation means adding the matching service method and repeating the
 * look-up-then-wrap pattern used below.
 */
public class ConferenceApiImpl implements ConferenceApi {

    @Override
    public TaskBuilder<BaseResponse<RtmToken>> fetchRtmToken(RtmTokenReq body) {
        // The service is fetched through the locator inside each method rather than cached in a
        // field, which is why every method repeats this chain.
        ApiCall<BaseResponse<RtmToken>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchRtmToken(body);
        // The WrappedRequest type argument must match the ApiCall's, since the TaskBuilder result
        // type is carried through from the call unchanged.
        return new WrappedRequest<BaseResponse<RtmToken>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<String>> queryConfState(String confId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().queryConfState(confId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    /**
     * Unlike the other methods, the result nests one BaseResponse inside another, so callers must
     * unwrap two envelopes to reach the CreateConfResponse; scheduleCors is forwarded as the first
     * service argument, ahead of the body.
     */
    @Override
    public TaskBuilder<BaseResponse<BaseResponse<CreateConfResponse>>> createConference(String scheduleCors, CreateConfReq body) {
        ApiCall<BaseResponse<BaseResponse<CreateConfResponse>>> c =
                ConfServiceLocator.getInstance().getConferenceService().createConference(scheduleCors, body);
        return new WrappedRequest<BaseResponse<BaseResponse<CreateConfResponse>>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<WatermarkConfig>> getWatermarkConfig(String accountId, String countryCode) {
        ApiCall<BaseResponse<WatermarkConfig>> c =
                ConfServiceLocator.getInstance().getConferenceService().getWatermarkConfig(accountId, countryCode);
        return new WrappedRequest<BaseResponse<WatermarkConfig>>(c);
    }

    /**
     * scope is typed Object and forwarded as-is, so any type checking of it happens in the
     * service; ver is passed as a plain int with no range check.
     */
    @Override
    public TaskBuilder<BaseResponse<ConfDetailResponse>> getConfDetail(String confId, Object scope, String userId, int ver) {
        ApiCall<BaseResponse<ConfDetailResponse>> c =
                ConfServiceLocator.getInstance().getConferenceService().getConfDetail(confId, scope, userId, ver);
        return new WrappedRequest<BaseResponse<ConfDetailResponse>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserId(String userId, RtmUserIdReq body) {
        ApiCall<BaseResponse<RtmUserId>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchRtmUserId(userId, body);
        return new WrappedRequest<BaseResponse<RtmUserId>>(c);
    }

    /**
     * Returns QueryByCodeRes directly rather than inside a BaseResponse, as do queryWebinarByCode
     * and queryWebinarByPassword; the three take the same argument shapes and differ only in which
     * service method receives the first string.
     */
    @Override
    public TaskBuilder<QueryByCodeRes> queryWebinarByInviteCode(String code, String accountId, WebinarQueryConferenceReq body) {
        ApiCall<QueryByCodeRes> c =
                ConfServiceLocator.getInstance().getConferenceService().queryWebinarByInviteCode(code, accountId, body);
        return new WrappedRequest<QueryByCodeRes>(c);
    }

    /**
     * endConference and leaveConference have identical signatures and bodies apart from the
     * service method called, so swapping one for the other still compiles.
     */
    @Override
    public TaskBuilder<BaseResponse<String>> endConference(String confId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().endConference(confId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<String>> leaveConference(String confId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().leaveConference(confId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    /**
     * Unlike fetchRtmToken, this variant and fetchRtmTokenForConf also forward a conference id
     * ahead of the request body.
     */
    @Override
    public TaskBuilder<BaseResponse<RtmToken>> refreshRtmToken(String confId, RtmTokenReq body) {
        ApiCall<BaseResponse<RtmToken>> c =
                ConfServiceLocator.getInstance().getConferenceService().refreshRtmToken(confId, body);
        return new WrappedRequest<BaseResponse<RtmToken>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<RtmToken>> fetchRtmTokenForConf(String confId, RtmTokenReq body) {
        ApiCall<BaseResponse<RtmToken>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchRtmTokenForConf(confId, body);
        return new WrappedRequest<BaseResponse<RtmToken>>(c);
    }

    @Override
    public TaskBuilder<QueryByCodeRes> queryWebinarByCode(String code, String accountId, WebinarQueryConferenceReq body) {
        ApiCall<QueryByCodeRes> c =
                ConfServiceLocator.getInstance().getConferenceService().queryWebinarByCode(code, accountId, body);
        return new WrappedRequest<QueryByCodeRes>(c);
    }

    /**
     * The first argument, named codeType here, reaches the service in the same position where
     * fetchRtmUserId passes a user id.
     */
    @Override
    public TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserIdForConf(String codeType, RtmUserIdReq body) {
        ApiCall<BaseResponse<RtmUserId>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchRtmUserIdForConf(codeType, body);
        return new WrappedRequest<BaseResponse<RtmUserId>>(c);
    }

    /**
     * Unlike cancelInvite, which takes only the conference id, inviting forwards an InviteReq body
     * and yields a PushNotifyRes payload.
     */
    @Override
    public TaskBuilder<BaseResponse<PushNotifyRes>> inviteParticipants(String confId, InviteReq body) {
        ApiCall<BaseResponse<PushNotifyRes>> c =
                ConfServiceLocator.getInstance().getConferenceService().inviteParticipants(confId, body);
        return new WrappedRequest<BaseResponse<PushNotifyRes>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<String>> cancelInvite(String confId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().cancelInvite(confId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    @Override
    public TaskBuilder<QueryByCodeRes> queryWebinarByPassword(String password, String accountId, WebinarQueryConferenceReq body) {
        ApiCall<QueryByCodeRes> c =
                ConfServiceLocator.getInstance().getConferenceService().queryWebinarByPassword(password, accountId, body);
        return new WrappedRequest<QueryByCodeRes>(c);
    }

    /**
     * fetchRtmUserIdGlobal, fetchRtmTokenGlobal and fetchRtmUserIdCached take only a body, so
     * nothing besides the body reaches the service.
     */
    @Override
    public TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserIdGlobal(RtmUserIdReq body) {
        ApiCall<BaseResponse<RtmUserId>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchRtmUserIdGlobal(body);
        return new WrappedRequest<BaseResponse<RtmUserId>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<RtmToken>> fetchRtmTokenGlobal(RtmTokenReq body) {
        ApiCall<BaseResponse<RtmToken>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchRtmTokenGlobal(body);
        return new WrappedRequest<BaseResponse<RtmToken>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<RtmUserId>> fetchRtmUserIdCached(RtmUserIdReq body) {
        ApiCall<BaseResponse<RtmUserId>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchRtmUserIdCached(body);
        return new WrappedRequest<BaseResponse<RtmUserId>>(c);
    }

    /**
     * The only AgcToken operation here that takes both a conference id and a request body; the
     * four below take just an account id.
     */
    @Override
    public TaskBuilder<BaseResponse<String>> fetchAgcToken(String confId, AgcTokenReq body) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().fetchAgcToken(confId, body);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    /**
     * These four methods share one signature and differ only in the service method they reach, so
     * the method chosen alone decides which call is made.
     */
    @Override
    public TaskBuilder<BaseResponse<String>> requestIntranetAgcToken(String accountId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().requestIntranetAgcToken(accountId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<String>> intranetAgcTokenSpareHost(String accountId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().intranetAgcTokenSpareHost(accountId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<String>> anonymousAgcToken(String accountId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().anonymousAgcToken(accountId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }

    @Override
    public TaskBuilder<BaseResponse<String>> anonymousAgcTokenSpareHost(String accountId) {
        ApiCall<BaseResponse<String>> c =
                ConfServiceLocator.getInstance().getConferenceService().anonymousAgcTokenSpareHost(accountId);
        return new WrappedRequest<BaseResponse<String>>(c);
    }
}
