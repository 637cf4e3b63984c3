/*
 * Joins a conference in stages. A Bluetooth permission check runs first. Next comes a token check,
 * which may initialize the media SDK and fetch a new access token on a background executor. Then a
 * guard against an existing meeting runs, and finally a query by code either turns the server's
 * answer into shared conference state or falls back to the SDK's own lookup by id and code. The
 * outcome reaches the IConferenceCallback built in joinConference, which stores the conference and
 * hands off to ConferenceLauncher when autoJoin is set. One shared instance keeps the cached app
 * id, the own contact, the user name and config-derived flags across these steps, and the notify
 * methods report results by opening method URIs through the service locator.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.common.entry.ServiceInfo;
import com.huawei.cloudservice.mediasdk.common.util.ApkUtil;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.AudioConfig;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceSettings;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.WeServerInfo;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfQueryCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.IConferenceCallback;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AgcTokenReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.Avatar;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BackGroundImg;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MeetingNotice;
import com.huawei.cloudservice.mediaserviceui.conference.bean.QueryByCodeRes;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RecordProperty;
import com.huawei.cloudservice.mediaserviceui.conference.bean.SfuTag;
import com.huawei.cloudservice.mediaserviceui.conference.bean.SfuTags;
import com.huawei.cloudservice.mediaserviceui.conference.bean.W3ContactV3;
import com.huawei.cloudservice.mediaserviceui.conference.bean.WebinarConferenceInformation;
import com.huawei.cloudservice.mediaserviceui.conference.bean.WebinarQueryConferenceReq;
import com.huawei.cloudservice.mediaserviceui.handle.ErrorCodeFactory;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;
import com.huawei.cloudservice.opensdk.provider.net.BaseException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceJoiner {
    public static final String LOG_TAG = "hs6";
    /**
     * Evaluated when this class is first initialized, e.g. on the first getInstance(), so
     * ThreadManager's app id must be set by then.
     */
    public static final String DEFAULT_APP_ID = ThreadManager.getAppId();

    /**
     * Cached service id, filled lazily by getAppId and cleared by releaseConfService, so the next
     * getAppId reads the converter again.
     */
    public String appId;
    public String joinParam;
    public String userName;
    public String intranetAccount;

    /**
     * This and hasChairman are rewritten by each applyConfConfig run, true only when the config
     * value is exactly "1"; a missing key makes them false, and they keep the last parsed
     * conference's values until the next parse.
     */
    public boolean audienceOverLimit = false;
    public boolean hasChairman = false;
    public boolean enabled;
    /**
     * Set after the one-time media SDK setup in initSdkAndAuthorize, so later re-authorizations
     * skip that setup; nothing shown resets it.
     */
    public boolean sdkInitialized;
    /**
     * Own contact, cached by getMyselfInfo or buildMyselfContact and cleared by
     * releaseConfService.
     */
    public W3ContactV3 myself;

    /**
     * 是否使用备用域名
     */
    public boolean isSpareHostUsed = false;


    /**
     * 加入会议
     *
     * @param context  context
     * @param confId   会议id
     * @param confCode 会议加入码
     * @param listener 加入回调
     */
    public void joinConference(final Context context, final String confId, final String confCode, final boolean aip,
                               final boolean avc, final boolean avo, final boolean autoJoin, final String myName, final JoinCallback listener) {
        // A null or empty confId ends the call without invoking listener, so the caller gets no
        // result at all.
        if (TextUtils.isEmpty(confId)) {
            LogUI.logDebug(LOG_TAG, "joinConf confId isEmpty");
            return;
        }

        // The SDK reports through this object once the query path has finished; every failure
        // route goes through handleJoinError, which reports a code to listener when it is
        // non-null.
        final IConferenceCallback callback = new IConferenceCallback() {
            @Override
            public void onFailed(final int errorCode, final String errMsg) {
                LogUI.logDebug(LOG_TAG, "onFailed:" + errorCode + " " + errMsg);
                handleJoinError(errorCode, errMsg, context, confId, listener);
            }

            @Override
            public void onConferenceLoad(Conference conference) {
                // A loaded conference without ConferenceInfo is treated as a failure with code -1.
                if (conference == null || conference.getConferenceInfo() == null) {
                    LogUI.logDebug(LOG_TAG, "joinConf onConferenceLoad conference == null:" + conference);
                    handleJoinError(-1, "conference is null", context, confId, listener);
                    return;
                }

                final ConferenceInfo info = conference.getConferenceInfo();
                // When autoJoin is false, the conference is only reported to listener, without
                // storing it or launching the join.
                if (autoJoin) {
                    // With no join code and conference type 3, the join is refused with ERR_2043
                    // before any conference state is stored.
                    if (isAnonymousWebinar(confCode, info)) {
                        handleJoinError(ErrorCodeFactory.ERR_2043.getCode(), "", context, confId, listener);
                        return;
                    }

                    // setup data
                    ConferenceDataManager.getInstance().setConference(conference);

                    String curUserName;
                    // The current name is the intranet account while ServiceRegistry is
                    // initialized; otherwise it is the own contact's Chinese or English name,
                    // chosen by locale.
                    if (ServiceRegistry.getInstance().isInitialized()) {
                        curUserName = getIntranetAccount();
                    } else {
                        final W3ContactV3 me = getMyselfInfo();
                        curUserName = me == null ? null : ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale() ? me.userNameCn : me.userNameEn;
                    }
                    // Overrides userName only when myName is non-empty and differs; for example
                    // curUserName "Li" with myName "Lee" stores "Lee", while an empty myName
                    // leaves the name alone.
                    if (!TextUtils.equals(curUserName, myName) && !TextUtils.isEmpty(myName)) {
                        setUserName(myName);
                    }

                    SessionManager.getInstance().setScreenSharing(true);
                    // join
                    ConferenceLauncher.getInstance().joinConference(context, confId, confCode, aip, avc, avo, info.getMediaType());
                }

                // Reached whether or not autoJoin was set, reporting code 0 with the loaded info.
                if (listener != null) {
                    listener.onResult(0, info);
                }
            }
        };

        // The join continues after the permission check whatever its outcome, including a
        // non-Activity context or a denied permission.
        checkBluetoothPermission(context, result -> ensureTokenThenJoin(context, confId, listener, confCode, callback, result));
    }

    public final boolean isAnonymousWebinar(String confCode, ConferenceInfo info) {
        // A null info yields false, so a missing conference is never treated as an anonymous
        // webinar.
        return TextUtils.isEmpty(confCode) && info != null && info.getType() == 3;
    }

    /**
     * 端侧SDK 尝试刷新accessToken
     */
    private void ensureTokenThenJoin(Context context, String confId, JoinCallback listener, String confCode,
                                     IConferenceCallback callback, boolean result) {
        // Aligns the provider's user id with the current login first, because checkTokenValid
        // validates the token against provider.getUserId().
        syncProviderUserId();
        // A valid token calls back on the current thread, but re-authorization calls back from the
        // TaskExecutor2 task, so joinAfterTokenCheck may run on either; the token result is only
        // logged and does not stop the join.
        checkTokenValid(tokenResult ->
                joinAfterTokenCheck(context, confId, listener, confCode, callback, tokenResult), confId);
    }

    private void joinAfterTokenCheck(Context context, String confId, JoinCallback listener, String confCode,
                                     IConferenceCallback callback, boolean result) {
        LogUI.logError(LOG_TAG, "checkToken end begin query tokenValid:" + result);

        // Any non-null in-meeting id stops this join; handleAlreadyInMeeting decides between
        // clearing the state and warning the user.
        final String inMeetingId = InMeetingState.getConfId();
        if (inMeetingId != null) {
            handleAlreadyInMeeting(context, confId, listener, inMeetingId);
            return;
        }

        // Anonymous logins always switch the service to DEFAULT_APP_ID. getConfService still
        // looks the service up by getAppId().
        final String appId = ServiceRegistry.getInstance().getItemInfo().isEnabled() ? DEFAULT_APP_ID: getAppId();
        // An empty id leaves the service id unchanged.
        updateConfServiceId(appId);
        LogUI.logFormattedWarning(LOG_TAG, "newConferenceInstance:%s code isEmpty:%b", confId, TextUtils.isEmpty(confCode));
        dispatchQueryByCode(confId, confCode, callback);

        // The token timer starts right after the query is dispatched, without waiting for its
        // callback.
        TokenTaskScheduler.getInstance().startTokenTimer();

    }

    /**
     * Ad hoc conferences skip all toasts, tracking and notifications and only report the code with
     * null info.
     */
    public final void handleJoinError(int errorCode, String errorMessage, Context context, String confId, JoinCallback listener) {
        if (ConferenceDataManager.getInstance().isAdHocConference()) {
            if (listener != null) {
                listener.onResult(errorCode, null);
            }
            return;
        }
        // Code 7 reports the ConferenceInfo already stored instead of null and skips toasts,
        // tracking and the failure notification.
        if (errorCode == 7) {
            if (listener != null) {
                listener.onResult(7, ConferenceDataManager.getInstance().getConferenceInfo());
            }
            return;
        }
        // ERR_2043 shows no toast; when ServiceRegistry is not initialized it sends a
        // conference-info notification with this code and an empty name.
        if (errorCode == ErrorCodeFactory.ERR_2043.getCode()) {
            if (!ServiceRegistry.getInstance().isInitialized()) {
                notifyConfInfo(errorCode, confId, "");
            }
        } else if (errorCode == ErrorCodeFactory.ERR_400.getCode()) {
            // ERR_400 enables feedback and lets the dialog manager decide whether to show it,
            // instead of a toast.
            SessionManager.getInstance().setFeedbackEnabled(true);
            ConferenceDialogManager.getInstance().showFeedbackIfNeeded();
        } else if (errorCode == ErrorCodeFactory.ERR_N_100.getCode()) {
            // ERR_N_100 carries server text, such as a meeting notice from the query callbacks,
            // and shows it unchanged.
            ToastUtil.showToastWithGravity(context, errorMessage, Gravity.CENTER);
        } else if (errorCode == ErrorCodeFactory.ERR_2078.getCode()) {
            // 该错误码不提示
        } else {
            // With no mapped text, for example code 1234, the toast reads "1234 " followed by the
            // generic join-failure string.
            String tipsMsg = ErrorCodeFactory.getMsg(errorCode);
            if (TextUtils.isEmpty(tipsMsg)) {
                tipsMsg = errorCode + " " + context.getString(StringResourceIds.conf_join_fail_tip);
            }
            ToastUtil.showToastWithGravity(context, tipsMsg, Gravity.CENTER);
        }
        // Every code that passes the two early exits reaches the listener, then tracking (only
        // while initialized), then notifyJoinFailed.
        if (listener != null) {
            listener.onResult(errorCode, null);
        }
        if (ServiceRegistry.getInstance().isInitialized()) {
            TrackingManager.getInstance().reportJoinFailed(confId, errorCode);
        }
        notifyJoinFailed();
    }

    public final void handleAlreadyInMeeting(Context context, String confId, JoinCallback listener, String inMeetingId) {
        // confId is non-null here because joinConference returns early on empty ids; the same id
        // clears the stale in-meeting state, while a different id only shows a toast.
        if (confId.equals(inMeetingId)) {
            InMeetingState.clear();
        } else {
            ToastUtil.showToastResGravity(context, StringResourceIds.wise_has_in_meeting, Gravity.CENTER);
        }
        if (listener != null) {
            // Both branches report code 100 with null info, so the caller learns that this request
            // did not continue.
            listener.onResult(100, null);
        }
    }

    /**
     * 快速入会
     *
     * @param confId   confId
     * @param confCode confCode
     * @param listener JoinCallback
     */
    public void joinConferenceSimple(final Context context, final String confId, final String confCode,
                                     final boolean aip, final boolean avc, final boolean autoJoin, final String myName, final JoinCallback listener) {
        // Same as joinConference with avo fixed to false.
        joinConference(context, confId, confCode, aip, avc, false, autoJoin, myName, listener);
    }


    public <T> T openResource(String uri) {
        // Returns null for an empty uri; the return type is unchecked, so the caller's assignment
        // decides the cast.
        if (TextUtils.isEmpty(uri)) {
            LogUI.logDebug(LOG_TAG, "openResource uri isEmpty");
            return null;
        }
        // While ServiceRegistry is initialized, conference method URIs are dropped, so the notify
        // methods have no effect in that mode.
        if (ServiceRegistry.getInstance().isInitialized() && uri != null && uri.startsWith("method://welink.conference")) {
            return null;
        }
        return resolveResource(getContext(), uri);
    }


    /**
     * Builds a minimal own contact: the given id, with the user name in both language fields, or
     * "Anonymous" when no name was set.
     */
    public final void buildMyselfContact(String accountId) {
        W3ContactV3 w3ContactV3 = new W3ContactV3();
        w3ContactV3.userId = accountId;
        String userName = TextUtils.isEmpty(getUserName()) ? "Anonymous" : getUserName();
        w3ContactV3.userNameEn = userName;
        w3ContactV3.userNameCn = userName;
        myself = w3ContactV3;
    }

    /**
     * Called by getConfService only when the factory has no service for getAppId; the device id
     * comes from the item info description and BI reporting is allowed.
     */
    public ConferenceService createConfService() {
        LogUI.logFormattedWarning(LOG_TAG, "initConfService:%s", ApkUtil.getSdkVersionName());
        final ServiceInfo sdkServiceInfo = new ServiceInfo.Builder().encryptProvider(new DefaultEncryptProvider())
                .serviceId(getAppId()).deviceId(
                        ServiceRegistry.getInstance().getItemInfo().getDescription())
                .allowBiReport(true)
                .build();
        return MediaServiceFactory.getInstance().newConfService(sdkServiceInfo);
    }

    public final void applyConfConfig(Map<String, String> confConfig) {
        // A null or empty map changes nothing, so flags from an earlier conference remain.
        if (confConfig == null || confConfig.isEmpty()) {
            Logger.i(LOG_TAG, "parseConfConfig is empty");
            return;
        }
        Logger.i(LOG_TAG, "parseConfConfig:%s", confConfig);
        final String topnOption = confConfig.get("topnOption");
        final String screenZeroOption = confConfig.get("screenZeroOption");
        // This only ever sets capture on; dispatchQueryByCode resets it to false before each
        // query, so a missing key leaves it off.
        if (TextUtils.equals(topnOption, "1")) {
            ConferenceDataManager.getInstance().setCaptureOn(true);
        }

        if (TextUtils.equals(screenZeroOption, "1")) {
            ConferenceDataManager.getInstance().setCanCancelJoin(true);
        }

        final String isAudienceOverLimit = confConfig.get("isAudienceOverLimit");
        final String isParticipantOverLimit = confConfig.get("isParticipantOverLimit");
        final String webinarChairman = confConfig.get("hasChairman");
        final String privateChat = confConfig.get("privateChat");
        final String cloudRecording = confConfig.get("cloudRecord");
        // Inverted rule: only an explicit "0" disables this right, so a missing privateChat value
        // enables it.
        ConferenceDataManager.getInstance().setScreenSharingRight(!TextUtils.equals(privateChat, "0"));

        // Example: {"isAudienceOverLimit":"1"} sets audienceOverLimit true and, since the other
        // keys are missing, hasChairman, subscribed and mute-on-join false.
        audienceOverLimit = TextUtils.equals(isAudienceOverLimit, "1");
        hasChairman = TextUtils.equals(webinarChairman, "1");
        ConferenceDataManager.getInstance().setHasSubscribed(TextUtils.equals(isParticipantOverLimit, "1"));
        ConferenceDataManager.getInstance().setMuteOnJoin(TextUtils.equals(cloudRecording, "1"));

        String recordProperties = confConfig.get("recordProperties");
        // recordProperties is a JSON list; every entry keyed "record" sets the folder, so the last
        // one wins, and joinWithQueryResult then overwrites the folder with innerLiveUrl.
        List<RecordProperty> recordInfo = JsonUtils.fromJsonType(recordProperties, new TypeToken<List<RecordProperty>>() {
        }.getType());
        if (!CollectionUtil.isEmpty(recordInfo)) {
            for (int i = 0; i < recordInfo.size(); i++) {
                RecordProperty record = recordInfo.get(i);
                if (TextUtils.equals("record", record.getKey())) {
                    ConferenceDataManager.getInstance().setCloudRecordingFolder(record.getValue());
                }
            }
        }

        String sfuTags = confConfig.get("sfuTags");
        SfuTags sfuTagsApi = JsonUtils.fromJson(sfuTags, SfuTags.class);
        ArrayList<String> tagList = new ArrayList<>();
        if (sfuTagsApi != null && sfuTagsApi.getMobile() != null) {
            SfuTag tag = sfuTagsApi.getMobile();
            // The red tag is used while ServiceRegistry is initialized and the blue tag otherwise;
            // empty tags are skipped.
            String sfuResourceType = ServiceRegistry.getInstance().isInitialized() ? tag.getRed() : tag.getBlue();
            if (!TextUtils.isEmpty(sfuResourceType)) {
                tagList.add(sfuResourceType);
            }
        }

        final String backgroundImg = confConfig.get("backgroundImg");
        final BackGroundImg backGroundImg = JsonUtils.fromJson(backgroundImg, BackGroundImg.class);
        if (backGroundImg != null) {
            ConferenceDataManager.getInstance().setTrackingKey(backGroundImg.getUrl());
            ConferenceDataManager.getInstance().setMaxVideoLayer(backGroundImg.getDisplay());
            ConferenceDataManager.getInstance().setBitrateLevel(backGroundImg.getShowTitle());
        }
        // Runs even when no tag was found, passing an empty list.
        MediaServiceFactory.getInstance().setSfuResourceType(tagList, 0);
    }

    public final void applyExtendMap(Map<String, String> extendMap) {
        // A null or empty map resets presence to false rather than keeping the earlier value.
        if (extendMap == null || extendMap.isEmpty()) {
            Logger.i(LOG_TAG, "parseConfConfig is empty");
            ConferenceDataManager.getInstance().setPresent(false);
            return;
        }
        Logger.i(LOG_TAG, "parseExtendMap:%s", extendMap);
        final String uexternal = extendMap.get("uExternal");
        // Presence is true only for uExternal exactly "1".
        ConferenceDataManager.getInstance().setPresent(TextUtils.equals(uexternal, "1"));
    }

    public final void applyWeServerInfo(String confId) {
        final WeServerInfo weServerInfo = new WeServerInfo();
        // confId must be non-null; for example "1234567890" gives true, while "2234567890" or
        // "123" gives false.
        boolean usingWeServer = confId.length() == 10 && confId.startsWith("1");
        weServerInfo.setUsingWeServer(usingWeServer);
        MediaServiceFactory.getInstance().setWeServerInfo(weServerInfo);
    }

    public final void queryConferenceByCode(final String confId, final String confCode, final IConferenceCallback callback) {
        // The user agent is "Android&" followed by the app version name.
        String userAgent = "Android" + '&' + MediaUiDeviceUtils.getAppVersionName(getContext());
        ServiceRegistry.getInstance().getConferenceService().queryWebinarByCode(ConferenceJoiner.getInstance().getMyUserId(), userAgent,
                        new WebinarQueryConferenceReq(confId, confCode))
                .setListener(new RequestCallback<QueryByCodeRes>() {
                    @Override
                    public void onSuccess(ApiResponse<QueryByCodeRes> retrofitResponse) {
                        // A missing response falls back to the SDK's own lookup by id and code
                        // instead of failing.
                        if (retrofitResponse == null || retrofitResponse.getBody() == null) {
                            Logger.e(LOG_TAG, "retrofitResponse is null");
                            applyWeServerInfo(confId);
                            getConfService().newConferenceInstance(confId, confCode, callback);
                            return;
                        }
                        QueryByCodeRes res = retrofitResponse.getBody();
                        if (res == null) {
                            Logger.e(LOG_TAG, "retrofitResponse body is null");
                            applyWeServerInfo(confId);
                            getConfService().newConferenceInstance(confId, confCode, callback);
                            return;
                        }
                        // A non-zero server code or missing info fails the callback with the
                        // server's code and message, with no fallback.
                        if (res.getCode() != 0 || res.getConferenceInfo() == null) {
                            if (callback != null) callback.onFailed(res.getCode(), res.getMessage());
                            return;
                        }
                        if (res.getConfig() != null && !res.getConfig().isEmpty()) {
                            // notice 信息
                            final String notice = res.getConfig().get("MeetingNotice");
                            final MeetingNotice meetingNotice = JsonUtils.fromJson(notice, MeetingNotice.class);
                            if (meetingNotice != null && meetingNotice.getMsg() != null) {
                                if (callback != null) callback.onFailed(ErrorCodeFactory.ERR_N_100.getCode(), meetingNotice.getMsg());
                                return;
                            }
                        } else {
                            Logger.i(LOG_TAG, "parseConfConfig is empty");
                        }
                        // applyWeServerInfo runs before every newConferenceInstance path in this
                        // method.
                        applyWeServerInfo(confId);
                        joinWithQueryResult(res, callback);
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        Logger.e(LOG_TAG, "queryByCode exception");
                        applyWeServerInfo(confId);
                        // Network failure falls back to the SDK lookup, just like an empty
                        // response.
                        getConfService().newConferenceInstance(confId, confCode, callback);
                    }
                }).start();
    }

    public final void queryConferenceByCodeAnonymous(final String confId, final String confCode, final IConferenceCallback listener) {

        // The request carries the user id and "INNER_ANDROID" while ServiceRegistry is
        // initialized, and the session id otherwise.
        WebinarQueryConferenceReq anonymousWebinarReq = ServiceRegistry.getInstance().isInitialized() ?
                new WebinarQueryConferenceReq(confId, confCode, ConferenceJoiner.getInstance().getMyUserId(), "INNER_ANDROID") :
                new WebinarQueryConferenceReq(confId, confCode, ConferenceDataManager.getInstance().getSessionId());

        // Armed before the first request so that onFailure retries exactly once; the flag lives on
        // the shared instance.
        this.isSpareHostUsed = true;

        String userAgent = "Android" + '&' + MediaUiDeviceUtils.getAppVersionName(getContext());
        //使用queryByCodeAnonymous做会议json接口交互
        ServiceRegistry.getInstance().getConferenceService().queryWebinarByInviteCode(ConferenceJoiner.getInstance().getMyUserId(), userAgent,
                        anonymousWebinarReq)
                .setListener(new RequestCallback<QueryByCodeRes>() {
                    @Override
                    public void onSuccess(ApiResponse<QueryByCodeRes> retrofitResponse) {
                        if (retrofitResponse == null || retrofitResponse.getBody() == null) {
                            Logger.e(LOG_TAG, "retrofitResponse is null");
                            applyWeServerInfo(confId);
                            getConfService().newConferenceInstance(confId, confCode, listener);
                            return;
                        }
                        QueryByCodeRes res = retrofitResponse.getBody();
                        if (res == null) {
                            Logger.e(LOG_TAG, "retrofitResponse body is null");
                            applyWeServerInfo(confId);
                            getConfService().newConferenceInstance(confId, confCode, listener);
                            return;
                        }
                        if (res.getCode() != 0 || res.getConferenceInfo() == null) {
                            if (listener != null) listener.onFailed(res.getCode(), res.getMessage());
                            return;
                        }
                        if (res.getConfig() != null && !res.getConfig().isEmpty()) {
                            // notice 信息
                            final String notice = res.getConfig().get("MeetingNotice");
                            final MeetingNotice meetingNotice = JsonUtils.fromJson(notice, MeetingNotice.class);
                            if (meetingNotice != null && meetingNotice.getMsg() != null) {
                                if (listener != null) listener.onFailed(ErrorCodeFactory.ERR_N_100.getCode(), meetingNotice.getMsg());
                                return;
                            }
                        } else {
                            Logger.i(LOG_TAG, "parseConfConfig is empty");
                        }
                        applyWeServerInfo(confId);
                        joinWithQueryResult(res, listener);
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        Logger.e(LOG_TAG, "queryByCodeAnonymous exception");
                        // The first failure clears the flag and resends through
                        // queryWebinarByPassword with this same callback object, so a second
                        // failure finds the flag false and falls back to the SDK lookup.
                        if (isSpareHostUsed()) {
                            Logger.i(LOG_TAG, "queryByCodeAnonymous By SpareHost");
                            setSpareHostUsed(false);
                            ServiceRegistry.getInstance().getConferenceService().queryWebinarByPassword(ConferenceJoiner.getInstance().getMyUserId(), userAgent, anonymousWebinarReq).setListener(this).start();
                        } else {
                            applyWeServerInfo(confId);
                            getConfService().newConferenceInstance(confId, confCode, listener);
                        }
                    }
                }).start();
    }

    /**
     * 根据查询结果创建会议实例
     */
    public final void joinWithQueryResult(QueryByCodeRes res,
                                          IConferenceCallback listener) {
        // Callers pass it only a response with code 0 and non-null conference info; the info is
        // converted using the own user id and name.
        WebinarConferenceInformation webinarConferenceInformation = res.getConferenceInfo();
        final ConferenceInfo newConferenceInformation =
                webinarConferenceInformation.convertToConferenceInfo(ConferenceJoiner.getInstance().getMyUserId(), ConferenceJoiner.getInstance().getUserName());
        // Config is applied before the setters below, so the recording folder set from
        // recordProperties is replaced by innerLiveUrl.
        applyConfConfig(res.getConfig());
        applyExtendMap(res.getExtendMap());
        ConferenceDataManager.getInstance().setSubjectName(webinarConferenceInformation.getLiveUrl());
        ConferenceDataManager.getInstance().setCloudRecordingFolder(webinarConferenceInformation.getInnerLiveUrl());
        ConferenceDataManager.getInstance().setWebinarDuration(webinarConferenceInformation.getFreeGuestPwd());
        // The instance is created under the webinar's own appId from the response rather than
        // under confId.
        getConfService().newConferenceInstance(webinarConferenceInformation.getAppId(), newConferenceInformation, listener);
    }

    public void dispatchQueryByCode(final String confId, final String confCode, final IConferenceCallback callback) {
        // Resets capture so that only the config of this query can turn it on again.
        ConferenceDataManager.getInstance().setCaptureOn(false);

        //根据自定义参数,选择是使用新接口还是老接口
        final String queryByCodeType = ServiceRegistry.getInstance().getConverter().convert("queryByCodeType");
        if (TextUtils.equals(queryByCodeType, "1")) {
            //使用老接口
            LogUI.logWarning(LOG_TAG, "Use old query interface");
            applyWeServerInfo(confId);
            getConfService().newConferenceInstance(confId, confCode, callback);
            return;
        }

        if (confId.length() == 10) {
            LogUI.logWarning(LOG_TAG, "Use new queryByCodeSelf interface");
            queryConferenceByCode(confId, confCode, callback);
            return;
        }

        if (ServiceRegistry.getInstance().getItemInfo().isEnabled() || ServiceRegistry.getInstance().isInitialized()) {
            LogUI.logWarning(LOG_TAG, "Use new queryByCodeAnonymous interface");
            queryConferenceByCodeAnonymous(confId, confCode, callback);
            return;
        }

        LogUI.logWarning(LOG_TAG, "Use new queryByCode interface");
        queryConferenceByCode(confId, confCode, callback);
    }

    public final void syncProviderUserId() {
        String userId;
        // Anonymous logins use the session id; others use the item info's icon url as the user id.
        if (ServiceRegistry.getInstance().getItemInfo().isEnabled()) {
            userId = ConferenceDataManager.getInstance().getSessionId();
        } else {
            userId = ServiceRegistry.getInstance().getItemInfo().getIconUrl();
        }
        final LocalUserInfoProvider userInfoProvider = ConferenceDataManager.getInstance().getLocalUserInfoProvider();
        // The provider must be a ConferenceUserInfoProvider for the cast, and is updated only when
        // the id differs.
        if (userInfoProvider != null && !userInfoProvider.getUserId().equals(userId)) {
            ((ConferenceUserInfoProvider) userInfoProvider).setUserId(userId);
        }
    }

    public void shareConfViaReflection(String cameraConfId, View view, boolean isHorizontal, boolean isLand) {
        try {
            // The view's tag caches one module instance, so repeated calls with the same view
            // reuse it; any reflection or invocation failure is only logged.
            final Object tag = view.getTag();
            LogUI.logError(LOG_TAG, "tag:" + tag);
            final Class<?> aClass = getClass().getClassLoader().loadClass("com.huawei.preconfui.PreConfModule");
            final Method method = aClass.getDeclaredMethod("confShare", String.class, View.class, boolean.class, boolean.class);
            Object module;
            if (tag == null) {
                module = aClass.getDeclaredConstructor().newInstance();
                view.setTag(module);
            } else {
                module = tag;
            }
            method.invoke(module, cameraConfId, view, isHorizontal, isLand);
        } catch (Exception e) {
            LogUI.logDebug(LOG_TAG, "shareConf e:" + e);
        }
    }

    public String getCurrentConferenceId() {
        ConferenceInfo conf = ConferenceDataManager.getInstance().getConferenceInfo();
        return conf != null ? conf.getConferenceId() : null;
    }

    /**
     * 获取sdk的Context
     */
    public Context getContext() {
        // Returns the application context of the provider's context rather than the stored context
        // itself.
        return AppContextProvider.getInstance().getAppContext().getApplicationContext();
    }


    public void reportMeetingJoinDone(String meetingId, int mediaType) {
        final Map<String, String> map = new HashMap<>(2);
        map.put("meeting_id", meetingId);
        String type;
        // mediaType 0 is reported as a video meeting, 1 as a voice meeting, and any other value as
        // a webinar.
        if (mediaType == 0) {
            type = "视频会议";
        } else if (mediaType == 1) {
            type = "语音会议";
        } else {
            type = "网络研讨会";
        }
        map.put("type", type);
        ServiceRegistry.getInstance().getUtReporter().report(getContext(), "meeting_join_done", map);
    }

    public void releaseConfService() {
        // The service is deleted under the current id before appId is cleared; clearing first
        // would make getAppId reload an id from the converter and delete under that one.
        MediaServiceFactory.getInstance().delConfService(getAppId());
        appId = null;
        myself = null;
    }

    /**
     * 获取AppId（会议服务编号）
     */
    public String getAppId() {
        // Resolution order: cached value, then the converter's "meeting_appid", then
        // DEFAULT_APP_ID when that is empty.
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        appId = ServiceRegistry.getInstance().getConverter().convert("meeting_appid");
        LogUI.logWarning(LOG_TAG, "appId from foundation:***" + appId);
        if (TextUtils.isEmpty(appId)) {
            appId = DEFAULT_APP_ID;
            LogUI.logWarning(LOG_TAG, "load default appId:******" + appId);
        }
        return appId;
    }

    /**
     * 更新当前会议的appId
     * @param appId
     */
    public final void updateConfServiceId(String appId) {
        if (TextUtils.isEmpty(appId)) return;
        final ConferenceService confService = ConferenceJoiner.getInstance().getConfService();
        if (confService != null) {
            confService.updateServiceId(appId);
        }
    }


    public void initSdkAndAuthorize(BoolResultListener tokenResultCallback, String confId) {
        String accountId;
        // Anonymous logins build the own contact from the session id; logged-in users refresh it
        // through getMyselfInfo.
        if (ServiceRegistry.getInstance().getItemInfo().isEnabled()) {
            // 匿名登录
            accountId = ConferenceDataManager.getInstance().getSessionId();
            buildMyselfContact(accountId);
        } else {
            accountId = ServiceRegistry.getInstance().getItemInfo().getIconUrl();
            // 已登录状态获取myself
            getMyselfInfo();
        }

        // The SDK is set up with speaker model 1, and the setup time is tracked only while
        // ServiceRegistry is initialized.
        if (!sdkInitialized) {
            final long startTime = System.currentTimeMillis();
            LogUI.logWarning(LOG_TAG, "mediaSdk init start");
            MediaServiceHelper.initMediaService(getContext());
            AudioConfig audioConfig = new AudioConfig();
            audioConfig.setSpeakerModel(1);
            MediaServiceFactory.getInstance().setAudioConfig(audioConfig);
            if (ServiceRegistry.getInstance().isInitialized()) {
                String acc = getIntranetAccount();
                String sdkInitDuration = TrackingManager.getInstance().buildDurationEvent(confId, acc, System.currentTimeMillis() - startTime);
                TrackingManager.getInstance().sendTrackingData("sdk_init", "PD11BAC0932F82F", sdkInitDuration);
            }
            LogUI.logWarning(LOG_TAG, "mediaSdk init end:" + (System.currentTimeMillis() - startTime));
            this.sdkInitialized = true;
        }
        BaseResponse<String> tokenRes = null;
        // The anonymous flag is false only when neither anonymous login nor initialization
        // applies; inside requestAgcToken the initialized branch takes precedence.
        if (!ServiceRegistry.getInstance().getItemInfo().isEnabled() && !ServiceRegistry.getInstance().isInitialized()) {
            LogUI.logWarning(LOG_TAG, "auth agcToken account empty:" + TextUtils.isEmpty(accountId));
            tokenRes = requestAgcToken(accountId, false);
        } else {
            tokenRes = requestAgcToken(accountId, true);
        }

        // A null response or null data reports false and leaves the provider untouched.
        if (tokenRes == null || tokenRes.getData() == null) {
            LogUI.logWarning(LOG_TAG, "gen token res empty");
            if (tokenResultCallback != null) tokenResultCallback.onResult(false);
            return;
        }

        final String token = tokenRes.getData();
        LocalUserInfoProvider provider =
                ConferenceDataManager.getInstance().getLocalUserInfoProvider();
        LogUI.logWarning(LOG_TAG, "auth success provider:" + provider + " token empty:" + TextUtils.isEmpty(token));
        // The token is stored even if validation fails; only handleTokenUpdate is gated on it, and
        // the callback still receives true.
        if (provider != null) {
            ((ConferenceUserInfoProvider) provider).setAccessToken(token);
            boolean tokenValid = AgcTokenValidator.isTokenValid(accountId, token);
            if (tokenValid) provider.handleTokenUpdate();
        }
        if (tokenResultCallback != null) tokenResultCallback.onResult(true);
    }

    public final void checkBluetoothPermission(Context context, BoolResultListener listener) {
        // A non-Activity context reports false at once, since the permission request needs an
        // Activity; listener must be non-null on these direct paths.
        if (!(context instanceof Activity)) {
            LogUI.logWarning(LOG_TAG, "checkBluetoothPermission context not Activity");
            listener.onResult(false);
            return;
        }
        // When Bluetooth is enabled but the connect permission is missing, the result arrives
        // later from the permission callback; in every other case it arrives synchronously as
        // true.
        if (PermissionUtils.isBluetoothEnabled()) {
            if (!PermissionUtils.isBluetoothConnectGranted()) {
                PermissionUtils.requestBluetoothConnectPermission((Activity) context, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> permissions) {
                        if (listener != null) listener.onResult(true);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> permissions) {
                        if (listener != null) listener.onResult(false);
                    }
                });
                return;
            }
        }

        listener.onResult(true);
    }


    public void checkTokenValid(BoolResultListener tokenResultCallback, String confId) {
        LocalUserInfoProvider provider =
                ConferenceDataManager.getInstance().getLocalUserInfoProvider();
        // A valid token reports true on the current thread; otherwise initSdkAndAuthorize runs on
        // TaskExecutor2 and reports its own result.
        if (provider != null) {
            final String accessToken = provider.getUserAccessToken();
            boolean tokenValid = AgcTokenValidator.isTokenValid(provider.getUserId(), accessToken);
            if (tokenValid && tokenResultCallback != null) {
                tokenResultCallback.onResult(true);
            } else {
                LogUI.logWarning(LOG_TAG, "checkTokenValid invalid reAuth:" + TextUtils.isEmpty(accessToken));
                ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> retryInitAndAuthorize(tokenResultCallback, confId));
            }
        } else {
            // With no provider, no re-authorization is attempted and false is reported.
            LogUI.logWarning(LOG_TAG, "checkTokenValid userInfoProvider==null");
            if (tokenResultCallback != null) tokenResultCallback.onResult(false);
        }
    }

    private void retryInitAndAuthorize(BoolResultListener tokenResultCallback, String confId) {
        initSdkAndAuthorize(tokenResultCallback, confId);
    }

    public ConferenceService getConfService() {
        // Looks the service up by getAppId and creates one through createConfService when the
        // factory has none.
        ConferenceService confService = MediaServiceFactory.getInstance().getConfService(getAppId());
        if (confService == null) {
            confService = createConfService();
        }
        return confService;
    }

    /**
     * 获取当前用户信息
     */
    public W3ContactV3 getMyselfInfo() {
        W3ContactV3 contactMine = myself;
        // The cache is refreshed when it is missing, lacks a userId, or its id differs from the
        // item info's icon url.
        if (contactMine == null || TextUtils.isEmpty(contactMine.userId) || !myself.userId.equals(
                ServiceRegistry.getInstance().getItemInfo().getIconUrl())) {
            if (ServiceRegistry.getInstance().getItemInfo().isEnabled()) {
                String userId = ConferenceDataManager.getInstance().getSessionId();
                buildMyselfContact(userId);
            } else {
                // Looks up the single current id with 2 as the second argument and keeps the first
                // result.
                final List<W3ContactV3> modelList = ContactUtils.queryUserDetailByIds(
                        Collections.singletonList(ServiceRegistry.getInstance().getItemInfo().getIconUrl()),
                        2);
                if (!ListUtils.isEmpty(modelList)) {
                    myself = modelList.get(0);
                    // The avatar field holds JSON; when it parses, it is replaced by its custom
                    // cloud value.
                    final Avatar avatar = JsonUtils.fromJson(myself.avatar, Avatar.class);
                    if (avatar != null) {
                        myself.avatar = avatar.getCustomCloud();
                    }
                } else {
                    LogUI.logWarning(LOG_TAG, "getMyselfInfo modelList isEmpty:" + myself);
                    // If the lookup is empty and ServiceRegistry is not initialized, myself keeps
                    // its earlier value, which may be null.
                    if (ServiceRegistry.getInstance().isInitialized()) buildMyselfContact(ConferenceDataManager.getInstance().getSessionId());
                }
            }

        }
        return myself;
    }

    public String getMyUserId() {
        final W3ContactV3 myselfInfo = getMyselfInfo();
        // Falls back to the item info's icon url when there is no own contact.
        if (myselfInfo != null) return myselfInfo.userId;
        return ServiceRegistry.getInstance().getItemInfo().getIconUrl();
    }

    public static ConferenceJoiner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setJoinParam(String joinParam) {
        this.joinParam = joinParam;
    }

    public String getJoinParam() {
        return joinParam;
    }

    public void notifyConfEnd() {
        // For example, the result becomes {"code":"0","confId":"…","end":true} URL-encoded after
        // result=, with an empty confId when no conference is stored.
        JSONObject jsonObject = new JSONObject();
        try {
            final ConferenceInfo conference = ConferenceDataManager.getInstance().getConferenceInfo();
            jsonObject.put("code", "0");
            jsonObject.put("confId", conference != null ? conference.getConferenceId() : "");
            jsonObject.put("end", true);
        } catch (JSONException e) {
            LogUI.logDebug(LOG_TAG, e.toString());
        }

        String methodNameUri = "method://welink.conference/commonObjectMethod?methodName=confEnd&result=";
        String conferenceEndState = jsonObject.toString();
        methodNameUri += MediaUiStringUtils.urlEncode(conferenceEndState);

        openResource(methodNameUri);
    }

    public void notifyJoinFailed() {
        String conferenceEndState = "false";
        // Reports the join result as the literal false.
        String methodNameUri = "method://welink.conference/commonBoolMethod?methodName=joinConf&result=" + conferenceEndState;
        openResource(methodNameUri);
    }

    public void notifyConfInfo(int code, String confId, String confName) {
        String confInfo = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("confId", confId);
            jsonObject.put("confName", confName);
            jsonObject.put("code", code);
            confInfo = MediaUiStringUtils.urlEncode(jsonObject.toString());
        } catch (JSONException e) {
            LogUI.logDebug(LOG_TAG, e.toString());
        }
        // Skips the notification when JSON building failed or encoding produced an empty string.
        if (TextUtils.isEmpty(confInfo)) {
            return;
        }
        // notice UI
        String methodNameUri = "method://welink.conference/commonObjectMethod?methodName=confInfoNotify&result=";
        methodNameUri += confInfo;
        openResource(methodNameUri);
    }

    public void notifyConfInfoSuccess(String confId, String confName) {
        notifyConfInfo(0, confId, confName);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIntranetAccount() {
        return intranetAccount;
    }

    public void setIntranetAccount(String intranetAccount) {
        this.intranetAccount = intranetAccount;
    }


    public final BaseResponse<String> requestAgcToken(String accountId, boolean isAnonymous) {
        try {
            // While ServiceRegistry is initialized, the intranet token is requested first; a null
            // response or null data retries on the spare host, and that result is returned
            // unchecked.
            if (ServiceRegistry.getInstance().isInitialized()) {
                BaseResponse<String> resp = ServiceRegistry.getInstance().getConferenceService().requestIntranetAgcToken(accountId).build().getBody();
                if (resp != null && resp.getData() != null) {
                    return resp;
                } else {
                    Logger.i(LOG_TAG, "anonymousIntranetAgcToken By SpareHost");
                    return ServiceRegistry.getInstance().getConferenceService().intranetAgcTokenSpareHost(accountId).build().getBody();
                }
            }
            // The anonymous path follows the same pattern: the primary request, then the spare
            // host on null response or data.
            if (isAnonymous) {
                BaseResponse<String> resp =  ServiceRegistry.getInstance().getConferenceService().anonymousAgcToken(accountId).build().getBody();
                if (resp != null && resp.getData() != null) {
                    return resp;
                } else {
                    Logger.i(LOG_TAG, "anonymousAgcToken By SpareHost");
                    return ServiceRegistry.getInstance().getConferenceService().anonymousAgcTokenSpareHost(accountId).build().getBody();
                }
            }

            // Logged-in users fetch the token with the item info subtitle and an AgcTokenReq for
            // the account.
            return ServiceRegistry.getInstance().getConferenceService()
                    .fetchAgcToken(ServiceRegistry.getInstance().getItemInfo().getSubtitle(), new AgcTokenReq(accountId))
                    .build().getBody();
        } catch (Exception e) {
            // Any exception from these requests yields null, which initSdkAndAuthorize reports as
            // a failed authorization.
            LogUI.logDebug(LOG_TAG, "auth err:" + e);
        }
        return null;
    }

    public boolean isSpareHostUsed() {
        return isSpareHostUsed;
    }

    public void setSpareHostUsed(boolean spareHostUsed) {
        isSpareHostUsed = spareHostUsed;
    }

    public <T> T resolveResource(Context context, String uri) {
        // Unchecked generic: the locator's result is cast to whatever type the caller expects.
        return ServiceRegistry.getInstance().getServiceLocator().locate(context, uri);
    }

    public void updateConferenceInfo() {
        // Queries by the stored conference id; action 93 is dispatched on both success and
        // failure, so listeners are notified either way.
        getConfService().queryConferenceById(getCurrentConferenceId(), new ConfQueryCallback() {
            @Override
            public void onQuerySuccess(List<ConferenceInformation> conferenceInformationList) {
                // An empty list or a null first entry skips the copy of participant and chairman
                // codes, but dispatch still runs.
                if (!conferenceInformationList.isEmpty() && conferenceInformationList.get(0) != null) {
                    ConferenceSettings settings = conferenceInformationList.get(0).getConferenceSettings();
                    String confCode = settings.getParticipantCode();
                    ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
                    if (conferenceInfo != null) {
                        conferenceInfo.setAttendeeCode(confCode);
                        conferenceInfo.setChairmanCode(settings.getChairmanCode());
                    }
                }

                ConfActionDispatcher.dispatch(93);
            }

            @Override
            public void onQueryFailed(int errorCode, String failedMsg) {
                LogUI.logDebug(LOG_TAG, "updateConfInfo onQueryFailed:" + errorCode + " " + failedMsg);
                ConfActionDispatcher.dispatch(93);
            }
        });
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, which the class
     * loader does once and thread-safely.
     */
    public static class SingletonHolder {
        public static final ConferenceJoiner INSTANCE = new ConferenceJoiner();
    }
}
