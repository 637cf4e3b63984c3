package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CallLogInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CalleeInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.InviteReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyOptions;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushAccount;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushNotifyRes;
import com.huawei.cloudservice.mediaserviceui.conference.bean.W3ContactV3;

import java.util.Collections;
import java.util.List;

public class ImCallManager {
    /**
     * Log tag for most messages here; insertCallLog logs its error under a different tag.
     */
    public static final String TAG = "ze3";

    /**
     * Runs on the task executor via pushInviteAsync; conferenceInfo must be non-null, and list is
     * the recipient set, passed through unchanged.
     */
    private void buildAndSendInvite(ConferenceInfo conferenceInfo, String operationType, boolean isCall, List<PushAccount> list) {
        NotifyData notifyData = new NotifyData(conferenceInfo.getTopic(), ServiceRegistry.getInstance().getItemInfo().getTag(), "");
        notifyData.setOperationType(operationType);
        notifyData.setPushFromEN(ServiceRegistry.getInstance().getItemInfo().getTitle());
        notifyData.setConfId(conferenceInfo.getConferenceId());
        notifyData.setPwd(conferenceInfo.getAttendeeCode());
        notifyData.setIsCall(isCall);
        notifyData.setCaller(ServiceRegistry.getInstance().getItemInfo().getIconUrl());
        notifyData.setCallerNum(ConferenceJoiner.getInstance().getMyselfInfo().sipNum);
        notifyData.setChairMan(conferenceInfo.getChairmanUserId());
        notifyData.setMediaType(conferenceInfo.getMediaType());
        // The join URI already holds URL-encoded NotifyData JSON and is encoded again here, so
        // that JSON ends up encoded twice inside activeUri.
        String activeUri = "hwwelink://com.huawei.welink?uri=" + UrlUtils.encode(buildJoinUri(conferenceInfo, notifyData));
        // Chooses the Chinese or English sender label by locale; that label prefixes the push
        // detail text.
        String pushFromZH = ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale() ? notifyData.getPushFromZH() : notifyData.getPushFromEN();
        Context context = ConferenceJoiner.getInstance().getContext();
        // Media type 0 selects the video wording; any other value selects audio.
        boolean isVideo = conferenceInfo.getMediaType().intValue() == 0;
        // Four cases: an ad hoc conference gets call wording and any other conference gets
        // conference wording, each in a video or audio variant. Example: ad hoc with media type 0
        // gives the label followed by the incoming video call text.
        String pushDetail = ConferenceDataManager.getInstance().isAdHocConference() ? pushFromZH + (isVideo ? context.getString(StringResourceIds.hwmconf_incoming_video_call_desc) : context.getString(StringResourceIds.hwmconf_incoming_audio_call_desc)) : pushFromZH + (isVideo ? context.getString(StringResourceIds.hwmconf_incoming_video_conf_desc) : context.getString(StringResourceIds.hwmconf_incoming_audio_conf_desc));
        NotifyOptions notifyOptions = new NotifyOptions();
        // Invites request offline push with "1"; sendCancelNotify sends "0" instead.
        notifyOptions.setEnableOfflinePush("1");
        notifyOptions.setPushTitle(conferenceInfo.getTopic());
        notifyOptions.setActiveUri(activeUri);
        notifyOptions.setPushDetail(pushDetail);
        postNotify(list, notifyData, notifyOptions);
    }

    public static ImCallManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Builds a minimal payload with only operation type, conference ID and the call flag, and sets
     * no push title, detail or active URI.
     */
    private void sendCancelNotify(String operationType, String confId, List<PushAccount> list) {
        NotifyData notifyData = new NotifyData();
        notifyData.setOperationType(operationType);
        notifyData.setConfId(confId);
        notifyData.setIsCall(true);
        NotifyOptions notifyOptions = new NotifyOptions();
        notifyOptions.setEnableOfflinePush("0");
        postNotify(list, notifyData, notifyOptions);
    }

    /**
     * Puts confId, the attendee code as pwd and the URL-encoded NotifyData JSON into the join URI;
     * the two IDs are inserted without encoding.
     */
    public final String buildJoinUri(ConferenceInfo conferenceInfo, NotifyData notifyData) {
        return String.format("ui://welink.wiseconference/joinWiseConf?confId=%s&pwd=%s&notifyData=%s", conferenceInfo.getConferenceId(), conferenceInfo.getAttendeeCode(), UrlUtils.encode(JsonUtils.toJson(notifyData)));
    }

    /**
     * state, message and code go straight into CallLogInfo; nothing is recorded, only an error
     * logged, if CallManager has no callee or the user's contact info is missing.
     */
    public void insertCallLog(int state, String message, int code) {
        W3ContactV3 myselfInfo = ConferenceJoiner.getInstance().getMyselfInfo();
        CalleeInfo callee = CallManager.getInstance().getCallee();
        boolean isVideoCall = CallManager.getInstance().isVideoCall();
        if (callee == null || myselfInfo == null) {
            Logger.e("ImCallManager", "insertCallLog calleeInfo == null:%s", callee);
            return;
        }
        String zero = "0";
        // The first field is "1" while CallManager reports an active call, else "0"; the fourth is
        // "1" for a video call, else "0".
        CallLogInfo callLogInfo = new CallLogInfo(CallManager.getInstance().isInCall() ? "1" : zero, state, message, isVideoCall ? "1" : zero, code);
        // During a call the current user is recorded as caller; otherwise as callee.
        if (CallManager.getInstance().isInCall()) {
            fillCallLogOutgoing(callLogInfo, callee, myselfInfo);
        } else {
            fillCallLogIncoming(callLogInfo, callee, myselfInfo);
        }
        // The same encoded JSON feeds both the IM call log and the conference call record.
        String urlEncode = UrlUtils.encode(JsonUtils.toJson(callLogInfo));
        ConferenceJoiner.getInstance().openResource("method://welink.im/insertCallLog?json=" + urlEncode);
        ConferenceJoiner.getInstance().openResource("method://welink.conference/addCallRecord?param=" + urlEncode);
    }

    /**
     * Sends the request on the calling thread; the public entry points reach it through the task
     * executor. A null response counts as failure, and the outcome is only logged, never returned
     * or retried.
     */
    public final void postNotify(List<PushAccount> list, NotifyData notifyData, NotifyOptions notifyOptions) {
        InviteReq inviteReq = new InviteReq();
        inviteReq.setNotifyData(JsonUtils.toJson(notifyData));
        inviteReq.setNotifyOptions(notifyOptions);
        inviteReq.setPushAccounts(list);
        BaseResponse<PushNotifyRes> baseResponse = (BaseResponse) ServiceRegistry.getInstance().getConferenceService().inviteParticipants(ServiceRegistry.getInstance().getItemInfo().getIconUrl(), inviteReq).build().getBody();
        boolean success = false;
        if (baseResponse != null) {
            success = baseResponse.isSuccess();
        }
        Logger.i(TAG, "createConfNotify:" + success + " " + notifyData.getOperationType());
    }

    /**
     * The conference info is read before scheduling, so the task uses the conference current at
     * call time; if there is none, it only logs.
     */
    public void pushInviteAsync(List<PushAccount> list, String operationType, boolean isCall) {
        ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
        if (conferenceInfo == null) {
            Logger.e(TAG, "pushP2pInviteMsg conferenceInfo == null");
        } else {
            ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> buildAndSendInvite(conferenceInfo, operationType, isCall, list));
        }
    }

    /**
     * The conference name is passed on as the notification's conference ID, and the only recipient
     * is the callee's contacts ID.
     */
    public void pushP2pMessage(String operationType) {
        String conferenceName = CallManager.getInstance().getConferenceName();
        CalleeInfo callee = CallManager.getInstance().getCallee();
        if (callee != null && conferenceName != null) {
            pushP2pNotify(conferenceName, Collections.singletonList(new PushAccount(callee.getContactsId())), operationType);
            return;
        }
        Logger.e(TAG, "pushP2pMsg calleeInfo == null:%s operationType:%s", callee, operationType);
    }

    // The other party called the current user.
    public final void fillCallLogIncoming(CallLogInfo callLogInfo, CalleeInfo calleeInfo, W3ContactV3 w3ContactV3) {
        callLogInfo.setDisplayName(calleeInfo.getName());
        callLogInfo.setCaller(calleeInfo.getContactsId());
        callLogInfo.setCallerNumber(calleeInfo.getCalleeNumber());
        callLogInfo.setCallee(w3ContactV3.userId);
        callLogInfo.setCalleeNumber(w3ContactV3.sipNum);
        callLogInfo.setStartTime(CallManager.getInstance().getStartTime());
        // Both directions take the start time and the elapsed-time value from CallManager as start
        // and end time.
        callLogInfo.setEndTime(CallManager.getInstance().getElapsedTime());
    }

    // The current user called the other party.
    public final void fillCallLogOutgoing(CallLogInfo callLogInfo, CalleeInfo calleeInfo, W3ContactV3 w3ContactV3) {
        callLogInfo.setDisplayName(calleeInfo.getName());
        callLogInfo.setCallee(calleeInfo.getContactsId());
        callLogInfo.setCalleeNumber(calleeInfo.getCalleeNumber());
        callLogInfo.setCaller(w3ContactV3.userId);
        callLogInfo.setCallerNumber(w3ContactV3.sipNum);
        callLogInfo.setStartTime(CallManager.getInstance().getStartTime());
        callLogInfo.setEndTime(CallManager.getInstance().getElapsedTime());
    }

    /**
     * Dispatches sendCancelNotify on the second task executor and returns at once.
     */
    public void pushP2pNotify(String confId, List<PushAccount> list, String operationType) {
        ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> sendCancelNotify(operationType, confId, list));
    }

    /**
     * Holder idiom: instance is created when this class is first initialized on first use, and JVM
     * class initialization ensures that happens once even across threads.
     */
    public static class SingletonHolder {
        public static final ImCallManager instance = new ImCallManager();

        private SingletonHolder() {
        }

        public static ImCallManager getInstance() {
            return instance;
        }
    }
}
