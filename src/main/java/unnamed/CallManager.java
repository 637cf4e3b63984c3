/*
 * Keeps the state of one outgoing call in a single process-wide instance and starts creating the
 * conference for it. createConf first needs the local user's info from ConferenceJoiner, then
 * marks the call as in progress with state 1 and a start time, builds a request with two attendees
 * and posts it through the conference service. The outcome reaches the caller's callback through
 * onCreateSuccess or the error path. Setting state 5 through setCallState clears the call fields,
 * so the stored state then reads as no call.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.Attendee;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CalleeInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.ConfConfigInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CreateConfReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CreateConfResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.W3ContactV3;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.Arrays;
import java.util.UUID;

public class CallManager {
    public static final String TAG = "go4";

    /**
     * INSTANCE is built once, when this holder class is first initialised, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static final CallManager INSTANCE = new CallManager();

        private SingletonHolder() {
        }

        public static CallManager get() {
            return INSTANCE;
        }
    }

    public static CallManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Returns every call field to its initial value except conferenceName, which is kept;
     * callState goes back to -1, which isActive reads as no call.
     */
    public void reset() {
        inCall = false;
        videoCall = false;
        startTime = 0;
        elapsedTime = 0;
        callState = -1;
        callee = null;
        callerId = null;
    }

    /**
     * 设置开始时间
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置视频呼叫
     */
    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }

    /**
     * 获取当前通话状态
     */
    public int getCallState() {
        return callState;
    }

    /**
     * 获取被叫用户信息
     */
    public CalleeInfo getCallee() {
        return callee;
    }

    public String getCallerId() {
        return callerId;
    }

    /**
     * 获取会议名称
     */
    public String getConferenceName() {
        return conferenceName;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * 获取创会开始的时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 是否有活跃的呼叫
     */
    public boolean isActive() {
        // Example: state 1 or 2 gives true, while -1 or 5 gives false.
        return callState != -1 && !isEnded();
    }

    public boolean isInCall() {
        return inCall;
    }

    /**
     * 是否处于创会中
     */
    public boolean isCreating() {
        return callState == 1;
    }

    /**
     * 是否处于结束通话中
     */
    public boolean isEnded() {
        return callState == 5;
    }

    public boolean isConnecting() {
        return callState == 2;
    }

    /**
     * 是否视频呼叫
     */
    public boolean isVideoCall() {
        return videoCall;
    }

    public void setCallee(CalleeInfo callee) {
        this.callee = callee;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public void setConferenceName(String conferenceName) {
        this.conferenceName = conferenceName;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setCallState(int callState) {
        this.callState = callState;
        // Reaching state 5 immediately resets, so the stored state drops to -1 instead of staying
        // at 5.
        if (isEnded()) {
            reset();
        }
    }

    public void createConf(boolean videoCall, CalleeInfo calleeInfo, CallCreateResultCallback callback) {
        W3ContactV3 myselfInfo = ConferenceJoiner.getInstance().getMyselfInfo();
        // Without the local user's info no request is built and no call state changes; the
        // callback, if given, gets failure with null data.
        if (myselfInfo == null) {
            LogUI.logDebug(TAG, "createConf myselfInfo == null");
            if (callback != null) {
                callback.onCreateResult(false, null);
            }
            return;
        }

        // The call is marked as started before the request is sent, so isCreating is true while it
        // is in flight; nothing here rolls these fields back if the request later fails.
        setInCall(true);
        setVideoCall(videoCall);
        setCallee(calleeInfo);
        setCallState(1);
        setStartTime(System.currentTimeMillis());

        // calleeInfo must be non-null here; the callee gets 0 and 1 in the two int slots, and the
        // local user gets 1 and 0 plus an empty string where the callee's phones go.
        Attendee w3ContactAtt = new Attendee(calleeInfo.getContactsId(), calleeInfo.getName(),
                calleeInfo.getEmail(), calleeInfo.getMobilePhones(), 0, calleeInfo.getCalleeNumber(),
                1);
        Attendee myselfAtt = new Attendee(myselfInfo.userId, myselfInfo.userNameCn, myselfInfo.userEmail,
                "", 1, myselfInfo.sipNum, 0);

        ConfConfigInfo configInfo = new ConfConfigInfo(videoCall);
        // The config is sent as a JSON string, and the timezone argument is TimeZoneOffsets' index
        // plus one.
        CreateConfReq.WeLinkVOBean welinkVO = new CreateConfReq.WeLinkVOBean(JsonUtils.toJson(configInfo), videoCall,
                myselfInfo.userNameCn, TimeZoneOffsets.getTimezoneOffsetIndex() + 1);
        welinkVO.setAttendees(Arrays.asList(w3ContactAtt, myselfAtt));

        CreateConfReq createConfReq = new CreateConfReq(welinkVO);
        // The same requestId is reused if the request is resent after a 501.
        String requestId = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
        // retryCount 1 allows exactly one resend.
        postCreateConf(requestId, createConfReq, 1, callback);
    }

    public final void onCreateSuccess(BaseResponse<CreateConfResponse> response, CallCreateResultCallback callback) {
        String tag = TAG;
        LogUI.logWarning(tag, "createSuccess");
        // A missing outer response or missing data is reported as failure, the same as a request
        // error.
        if (response == null || response.getData() == null) {
            if (callback != null) {
                callback.onCreateResult(false, null);
            }
            return;
        }
        CreateConfResponse baseResp = response.getData();
        if (callback != null) {
            callback.onCreateResult(true, baseResp);
        }
        // The subject is logged only after the callback has run.
        LogUI.logError(tag, baseResp.getSubject());

    }

    public final void postCreateConf(final String requestId, final CreateConfReq createConfReq,
                                final int retryCount, final CallCreateResultCallback callback) {
        ServiceRegistry.getInstance().getConferenceService()
                .createConference(requestId, createConfReq)
                .setListener(new BaseResponseCallback<BaseResponse<BaseResponse<CreateConfResponse>>>() {

            @Override
            public void onSuccess(BaseResponse<BaseResponse<CreateConfResponse>> response) {
                // Unwraps one level of the nested response before checking it; response itself is
                // assumed non-null.
                onCreateSuccess(response.getResponse(), callback);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // 501: retry once more without further retries
                if (code == 501 && retryCount > 0) {
                    // Example: the first attempt carries retryCount 1, and a 501 resends with 0; a
                    // second 501 then takes the failure branch, so at most two requests go out.
                    postCreateConf(requestId, createConfReq, 0, callback);
                } else {
                    LogUI.logFormattedDebug(TAG, "onFail:%d %s", code, errorMsg);
                    if (callback != null) {
                        callback.onCreateResult(false, null);
                    }
                }
            }
        }).start();
    }

    /**
     * Accessors read and write these public fields; per the is- methods, callState -1 means no
     * call, 1 creating, 2 connecting and 5 ended.
     */
    public boolean inCall = false;
    public long startTime = 0; //创会开始的时间
    public long elapsedTime = 0;
    public boolean videoCall = false; //是否视频呼叫
    public int callState = -1;
    public String conferenceName; //会议名称
    public String callerId;
    public CalleeInfo callee = null;
}
