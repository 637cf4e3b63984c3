/*
 * Each call is a retrofit method that returns an ApiCall, and retrofit builds the request from the
 * annotations: @Path fills the {confId} or {userId} segment, @Query adds a URL parameter, @Header
 * sets a request header and @Body is serialized by the converter. Some calls share a path and
 * differ only by verb. For example, v1/conferences/{confId}/rtm/token takes PUT to refresh and
 * POST to fetch, and the invitations path takes POST to invite and DELETE to cancel.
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The conference REST endpoints as a retrofit interface; ConfServiceLocator builds it and
 * ConferenceApiImpl wraps each ApiCall for the TaskBuilder side (ConferenceApi). Paths are
 * relative to the locator's base URL. The spare-host variants are the second address the callers
 * try when the first answer carries no data.
 */
public interface ConferenceRestService {

    /**
     * No conference goes in the path here. fetchRtmTokenGlobal posts the same request type to
     * v1/rtm/token/global.
     */
    @POST("v1/rtm/token")
    ApiCall<BaseResponse<RtmToken>> fetchRtmToken(@Body RtmTokenReq body);

    /**
     * GET with the id in the path and no body. The state comes back as the String payload of the
     * BaseResponse.
     */
    @GET("v1/conferences/{confId}/state")
    ApiCall<BaseResponse<String>> queryConfState(@Path("confId") String confId);

    /**
     * The callers pass one request id per creation and reuse it on the retry, so the server can
     * tell a repeat from a new conference.
     */
    @POST("v1/conferences")
    ApiCall<BaseResponse<BaseResponse<CreateConfResponse>>> createConference(
            @Header("X-Request-Id") String requestId, @Body CreateConfReq body);

    /**
     * Both values go in the URL, as in accountId=a1&countryCode=86, because a GET carries no body.
     * Retrofit leaves out a query parameter whose value is null.
     */
    @GET("v1/watermark/config")
    ApiCall<BaseResponse<WatermarkConfig>> getWatermarkConfig(@Query("accountId") String accountId,
            @Query("countryCode") String countryCode);

    /**
     * scope is typed Object, so retrofit sends its text form. ver is a primitive int, so it is
     * always sent, as 0 when the caller has no value.
     */
    @GET("v1/conferences/{confId}/detail")
    ApiCall<BaseResponse<ConfDetailResponse>> getConfDetail(@Path("confId") String confId,
            @Query("scope") Object scope, @Query("userId") String userId, @Query("ver") int ver);

    /**
     * The user id fills the path segment, and the request bean is the serialized body.
     */
    @POST("v1/rtm/users/{userId}/id")
    ApiCall<BaseResponse<RtmUserId>> fetchRtmUserId(@Path("userId") String userId, @Body RtmUserIdReq body);

    /**
     * The callers pass their user id first and "Android&version" second, so the second goes as
     * the User-Agent header.
     */
    @POST("v1/webinars/query/invite-code")
    ApiCall<QueryByCodeRes> queryWebinarByInviteCode(@Query("userId") String userId,
            @Header("User-Agent") String userAgent, @Body WebinarQueryConferenceReq body);

    /**
     * Ending is a DELETE on the conference itself. Leaving is a POST to its leave sub-path, so the
     * two differ in both verb and path.
     */
    @DELETE("v1/conferences/{confId}")
    ApiCall<BaseResponse<String>> endConference(@Path("confId") String confId);

    @POST("v1/conferences/{confId}/leave")
    ApiCall<BaseResponse<String>> leaveConference(@Path("confId") String confId);

    /**
     * PUT on this path refreshes the token, while POST on the same path (fetchRtmTokenForConf)
     * fetches one. Swapping the verbs would call the other operation.
     */
    @PUT("v1/conferences/{confId}/rtm/token")
    ApiCall<BaseResponse<RtmToken>> refreshRtmToken(@Path("confId") String confId, @Body RtmTokenReq body);

    @POST("v1/conferences/{confId}/rtm/token")
    ApiCall<BaseResponse<RtmToken>> fetchRtmTokenForConf(@Path("confId") String confId, @Body RtmTokenReq body);

    /**
     * Has the same parameters as the invite-code and password queries; only the last path segment
     * differs. The reply is QueryByCodeRes without a BaseResponse wrapper.
     */
    @POST("v1/webinars/query/code")
    ApiCall<QueryByCodeRes> queryWebinarByCode(@Query("userId") String userId,
            @Header("User-Agent") String userAgent, @Body WebinarQueryConferenceReq body);

    /**
     * codeType goes as a query parameter beside the body; there is no conference id in the path.
     */
    @POST("v1/rtm/user-id")
    ApiCall<BaseResponse<RtmUserId>> fetchRtmUserIdForConf(@Query("codeType") String codeType,
            @Body RtmUserIdReq body);

    @POST("v1/conferences/{confId}/invitations")
    ApiCall<BaseResponse<PushNotifyRes>> inviteParticipants(@Path("confId") String confId, @Body InviteReq body);

    /**
     * DELETE on the invitations path that inviteParticipants posts to, with no body.
     */
    @DELETE("v1/conferences/{confId}/invitations")
    ApiCall<BaseResponse<String>> cancelInvite(@Path("confId") String confId);

    @POST("v1/webinars/query/password")
    ApiCall<QueryByCodeRes> queryWebinarByPassword(@Query("userId") String userId,
            @Header("User-Agent") String userAgent, @Body WebinarQueryConferenceReq body);

    /**
     * Has the same body type as fetchRtmUserId but no user id in the path.
     */
    @POST("v1/rtm/user-id/global")
    ApiCall<BaseResponse<RtmUserId>> fetchRtmUserIdGlobal(@Body RtmUserIdReq body);

    @POST("v1/rtm/token/global")
    ApiCall<BaseResponse<RtmToken>> fetchRtmTokenGlobal(@Body RtmTokenReq body);

    @POST("v1/rtm/user-id/cached")
    ApiCall<BaseResponse<RtmUserId>> fetchRtmUserIdCached(@Body RtmUserIdReq body);

    /**
     * The conference id goes in the path and the AgcTokenReq is the body.
     */
    @POST("v1/conferences/{confId}/agc/token")
    ApiCall<BaseResponse<String>> fetchAgcToken(@Path("confId") String confId, @Body AgcTokenReq body);

    /**
     * Each AGC token call sends only the account id as a query parameter. Each spare path is the
     * primary path plus /spare.
     */
    @GET("v1/agc/token/intranet")
    ApiCall<BaseResponse<String>> requestIntranetAgcToken(@Query("accountId") String accountId);

    @GET("v1/agc/token/intranet/spare")
    ApiCall<BaseResponse<String>> intranetAgcTokenSpareHost(@Query("accountId") String accountId);

    @GET("v1/agc/token/anonymous")
    ApiCall<BaseResponse<String>> anonymousAgcToken(@Query("accountId") String accountId);

    @GET("v1/agc/token/anonymous/spare")
    ApiCall<BaseResponse<String>> anonymousAgcTokenSpareHost(@Query("accountId") String accountId);
}
