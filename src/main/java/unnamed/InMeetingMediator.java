/*
 * Coordinates one meeting at a time between the conference screen, the conference SDK objects and
 * the stored session flags. A screen first calls registerConfUiView, which takes the presenter and
 * error-handler callbacks from the view and creates the event listeners. initConference then reads
 * the launch intent and either joins or resumes. queryConferenceByCode loads a conference,
 * bindConference wires its controller, audio, video and share operators and receivers, and
 * joinWithQueryTime fills the shared JoinOption and joins. Most host and attendee actions forward
 * to the controller or an operator, log the code and show a failure toast when it is non-zero.
 * exitConf tears everything down once, guarded by the leaving flag, and clears the fields so the
 * singleton can serve the next conference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.capability.api.MediaAudioOperator;
import com.huawei.cloudservice.mediasdk.capability.api.MediaShareOperator;
import com.huawei.cloudservice.mediasdk.capability.api.MediaVideoOperator;
import com.huawei.cloudservice.mediasdk.capability.entry.HwBeautyOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwBgBlurOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoEncoderConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.LiveCdnViewParam;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.entry.JoinOption;
import com.huawei.cloudservice.mediasdk.common.internal.AbstractWsChannel;
import com.huawei.cloudservice.mediasdk.common.util.MediaUtil;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.api.ConfController;
import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConfProfileInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.IConferenceCallback;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;
import com.huawei.cloudservice.mediasdk.service.PreviewService;
import com.huawei.cloudservice.mediaserviceui.conference.activity.BaseActivity;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.VideoQuality;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.conference.service.WhiteboardService;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetReceiver;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetStateLogger;
import com.huawei.cloudservice.mediaserviceui.receiver.MeetingReceiver;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * replyWaitingUsers is the WaitingUserReplier method. Waiting-room screens can hold this mediator
 * through that interface alone and still reach the bound controller.
 */
public class InMeetingMediator implements WaitingUserReplier {

    /**
     * Created eagerly and never replaced, so every field below outlives a single conference.
     * clearState is what returns most of them to empty between meetings.
     */
    public static final InMeetingMediator INSTANCE = new InMeetingMediator();

    public static final String TAG = "em3";
    /**
     * A single JoinOption is reused for every join path. Each path sets the flags it needs before
     * calling join, so a value left by an earlier join stays in effect unless that path overwrites
     * it. The encode map entries removed in joinWithQueryTime stay removed on this object
     * afterwards.
     */
    private final JoinOption joinOption = new JoinOption();
    private AudioQuality audioQuality;
    private VideoQuality videoQuality;
    /**
     * Both maps are recreated as ConcurrentHashMap in bindConference and only cleared, not
     * dropped, by clearState. They are null until the first bind.
     */
    private Map<String, AudioQuality> audioQualityMap;
    private Map<String, VideoQuality> videoQualityMap;
    /**
     * Built by AttendeeOptionHandlerMap in bindConference. executeOption dereferences it without a
     * check, so options can only run after a conference has been bound.
     */
    private Map<AttendeeOptions, OptionAction> optionActions;
    private ConferenceDataManager conferenceDataManager;

    /**
     * Lazily filled by getCachedLocalCanvas and set back to null by resetLocalCanvas during
     * exitConf, so each meeting gets its own local renderer.
     */
    private HwVideoCanvas localCanvas;

    private String conferenceId;

    private String conferenceCode;

    private String serviceId;

    /**
     * Starts true and is rewritten by initConference from the intent or the stored session flag.
     * Both query and join paths force it to false when the conference media type is 1. clearState
     * does not reset it.
     */
    private boolean cameraEnabled = true;

    private boolean micEnabled = true;

    /**
     * Set at the start of a real exit so a second exitConf returns at once. initConference clears
     * it when the next meeting starts.
     */
    private boolean leaving = false;

    // Set by the leave dialogs: a leave was chosen, and whether the host role is handed over first.
    private boolean leavingConf = false;

    private boolean hostTransfer = false;

    /**
     * Mirrored into joinOption on each join and updated by setFrontCamera, including after a
     * successful camera switch.
     */
    private boolean frontCamera;

    private Conference conference;

    /**
     * Resolved in initConference. enableBgBlur falls back to ConferenceJoiner's service when this
     * is still null.
     */
    private ConferenceService conferenceService;

    private ConferenceEventHandler conferenceEventHandler = null;

    private ConfMediaListener confMediaListener = null;

    private MeetingReceiver meetingReceiver = null;

    private HeadsetReceiver headsetReceiver;

    private MediaVideoOperator videoOperator;

    private MediaAudioOperator audioOperator;

    private MediaShareOperator shareOperator;

    private ConfController confController;

    /**
     * Time of the last enter-sound attempt, used by playEnterEffect to drop attempts closer than
     * one second apart. Resetting it to 0 in clearState lets the first sound of the next meeting
     * play.
     */
    private long lastEffectTime = 0;

    private MeetingReceiverCallback meetingReceiverCallback = null;

    private ConfUiView confUiView;

    private ConfUiCallback confUiCallback;

    private ConfControllerView controllerView;

    private ActionCallback actionCallback;
    /**
     * -1 is the value releaseEffect treats as no effect loaded; playEnterEffect passes the current
     * value as the effect id.
     */
    private int effectId = -1;

    public static InMeetingMediator getInstance() {
        return INSTANCE;
    }

    /**
     * Every context lookup goes through ConferenceJoiner, so callers such as getApplicationContext
     * must allow for a null result.
     */
    public Context getContext() {
        return ConferenceJoiner.getInstance().getContext();
    }

    /**
     * The instanceof test also yields false when no view is registered. A view that is not a
     * BaseActivity is never asked.
     */
    public boolean isUserExist(long id) {
        if (confUiView instanceof BaseActivity) {
            return confUiView.isUserExist(id);
        }
        return false;
    }

    public ConferenceInfo getConferenceInfo() {
        return conferenceDataManager.getConferenceInfo();
    }

    /**
     * The flag is stored per user, keyed by the current user id, and defaults to shown. Example:
     * nothing stored reads true, so false is written, the barrage report gets 0 and the method
     * returns false. The UI is refreshed before reporting, so the view must be registered.
     */
    public boolean toggleBulletShow() {
        boolean show = KeyValueStore.getBoolean("bullet_show_" + ConferenceJoiner.getInstance().getMyUserId(), true);
        KeyValueStore.putBoolean("bullet_show_" + ConferenceJoiner.getInstance().getMyUserId(), !show);
        confUiView.dismissDialog();
        confUiView.refreshBulletScreen();
        TrackingManager.getInstance().reportBarrage(show ? 0 : 1);
        return !show;
    }

    public ConfUiView getConfUiView() {
        return confUiView;
    }

    /**
     * Unlike getDisplayContext, this does not fall back to the joiner's context, so it returns
     * null between meetings.
     */
    public Context getUiContext() {
        return confUiView != null ? confUiView.getContext() : null;
    }

    /**
     * The toast reflects the new white-list state. The extensions are then pushed to the
     * controller, which shows its own failure toast if that call fails.
     */
    public void onChatConfigChanged(boolean isInWhiteList, Map<String, String> extensions) {
        ToastUtil.showToastRes(getContext(),
            isInWhiteList ? StringResourceIds.has_enable_chat : StringResourceIds.has_disable_chat);
        setConfExtensions(extensions);

    }

    /**
     * Needs a registered view. Unlike setShareEnabled and setBeautyEnabled there is no null check
     * here or in setChatEnabled.
     */
    public void setMuted(boolean mute) {
        confUiView.setMuted(mute);
    }

    public void setChatEnabled(boolean enable) {
        confUiView.setChatEnabled(enable);
    }

    public void setShareEnabled(boolean enable) {
        if (confUiView != null) {
            confUiView.setShareEnabled(enable);
        }
    }

    public void setBeautyEnabled(boolean enable) {
        if (confUiView != null) {
            confUiView.setBeautyEnabled(enable);
        }
    }

    /**
     * A paused webinar that is not waiting on a recording forces state true, whatever the caller
     * passed. In every other case the caller's value is used.
     */
    public void updateViewState(boolean state) {
        if (conferenceDataManager.isWebinarPaused() && !conferenceDataManager.isPendingRecord()) {
            confUiView.setViewState(true);
        } else {
            confUiView.setViewState(state);
        }
    }

    /**
     * 2 is returned as the view mode when no screen is registered.
     */
    public int getViewMode() {
        if (confUiView != null) {
            return confUiView.getViewMode();
        }
        return 2;
    }

    public void requestPermissions(String[] permissions, PermissionRequestCallback callback) {
        if (getConfUiView() != null) {
            getConfUiView().requestPermissions(permissions, callback);
        }
    }

    /**
     * Re-registering the same view returns early, so callbacks and listeners are not rebuilt. A
     * new view replaces the presenter and error handler, and the data manager singleton is fetched
     * here before any join code reads it.
     */
    public void registerConfUiView(ConfUiView uiView) {
        Logger.i(TAG, "registerInMeetingView now:%s before:%s", uiView, this.confUiView);
        if (this.confUiView == uiView) {
            return;
        }
        this.confUiView = uiView;
        setConfUiCallback(uiView.getPresenter());
        this.conferenceDataManager = ConferenceDataManager.getInstance();
        setActionCallback(uiView.getErrorHandler());
        ensureListeners();
    }

    /**
     * The event handler, media listener and receiver callback are each created once per meeting
     * and survive later rebinds. A second registration only refreshes the handler's error
     * notifier. bindConference also calls this, so the listeners exist before they are registered
     * on a conference.
     */
    private void ensureListeners() {
        if (conferenceEventHandler == null) {
            conferenceEventHandler = new ConferenceEventHandler();
        } else {
            conferenceEventHandler.refreshErrorNotifier();
        }
        if (confMediaListener == null) {
            confMediaListener = new ConfMediaListener();
        }
        if (this.meetingReceiverCallback == null) {
            this.meetingReceiverCallback = new MeetingReceiverCallback();
        }
    }

    public ActionCallback getActionCallback() {
        return actionCallback;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public Map<String, AudioQuality> getAudioQualityMap() {
        return audioQualityMap;
    }

    public Map<String, VideoQuality> getVideoQualityMap() {
        return videoQualityMap;
    }

    public MeetingReceiverCallback getMeetingReceiverCallback() {
        return meetingReceiverCallback;
    }

    public List<AttendeeOptions> getUserOptions(final ConfUserInfo userInfo) {
        return getUserOptions(userInfo, false);
    }

    /**
     * Returns null when no conference info is loaded, but an empty list when no branch adds
     * anything. The checks are ordered: the wait-room case applies only to presenters or co-hosts,
     * then role 2, then terminal type 5, then self, then a host or co-host target seen by a user
     * with screen-sharing right, and finally the general host branch. Example: a role 0 attendee
     * who is not self, viewed by a plain attendee, falls through to addHostOptions and gets its
     * non-presenter branch.
     */
    public List<AttendeeOptions> getUserOptions(final ConfUserInfo userInfo, boolean isWaitRoom) {
        if (getConferenceInfo() == null) {
            Logger.i(TAG, "getUserOptions: ConferenceInfo == null");
            return null;
        }
        List<AttendeeOptions> options = new ArrayList<>();
        if (isWaitRoom && conferenceDataManager.isPresentingOrCoHost()) {
            addWaitRoomOptions(userInfo, options);
        } else if (userInfo.getRole() == 2) {
            addAudienceOptions(userInfo, options);
        } else if (userInfo.getTerminalType() == 5) {
            addWaitingOptions(userInfo, options);
        } else {
            if (conferenceDataManager.isSelf(userInfo.getCombinedId())) {
                addSelfOptions(userInfo, options);
            } else if (conferenceDataManager.hasScreenSharingRight() && conferenceDataManager.isHostOrCoHost(userInfo.getCombinedId())) {
                addSpeakerOptions(userInfo, options);
            } else {
                addHostOptions(userInfo, options);
            }
        }
        return options;
    }

    /**
     * Audio permission is checked only when the mic would start on. Without RECORD_AUDIO the join
     * goes ahead muted instead of failing, and the stored conferenceCode is passed on with the id.
     */
    public void queryConferenceById(String confId) {
        Logger.i(TAG, "queryConferenceByConferenceId code empty:%b", TextUtils.isEmpty(conferenceCode));
        if (micEnabled) {
            // start with the microphone off when audio recording is not permitted
            if (!ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(getContext(),
                "android.permission.RECORD_AUDIO")) {
                micEnabled = false;
            }
        }
        queryConferenceByCode(confId, conferenceCode);
    }

    /**
     * queryTime is taken before the request is dispatched, so the value stored with the joined
     * conference covers the load time as well.
     */
    public void queryConferenceByCode(String confId, String confCode) {
        Logger.i(TAG, "queryConferenceByConferenceCode");
        final long queryTime = System.currentTimeMillis();
        IConferenceCallback conferenceCallback = new IConferenceCallback() {
            @Override
            public void onConferenceLoad(Conference conference) {
                // Both null results are reported to the error handler with code -1. No binding or
                // join happens in that case.
                if (conference == null) {
                    getActionCallback().onResult(-1, "conference  is null");
                    return;
                }
                ConferenceInfo conferenceInfo = conference.getConferenceInfo();
                if (conferenceInfo == null) {
                    getActionCallback().onResult(-1, "conference info is null");
                    return;
                }
                Integer mediaType = conferenceInfo.getMediaType();
                if (mediaType == 1) {
                    cameraEnabled = false;
                }
                // bindConference must run before join, because joinWithQueryTime uses the
                // controller and conference that it sets. The data manager is updated next so the
                // webinar check below reads the new conference.
                bindConference(conference);
                conferenceDataManager.setConference(conference);
                // A webinar joins with the code the caller supplied. Any other conference joins
                // with its chairman code, or with the attendee code when the chairman code is
                // empty.
                if (conferenceDataManager.isWebinarConference()) {
                    joinWithQueryTime(confCode, queryTime);
                } else {
                    String chairmanCode = conferenceInfo.getChairmanCode();
                    String guestCode = conferenceInfo.getAttendeeCode();
                    chairmanCode = TextUtils.isEmpty(chairmanCode) ? guestCode : chairmanCode;
                    joinWithQueryTime(chairmanCode, queryTime);
                }
                ConferenceJoiner.getInstance().notifyConfInfoSuccess(conferenceInfo.getConferenceId(),
                        conferenceInfo.getTopic());
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getActionCallback().onResult(errorCode, message);
            }
        };
        ConferenceJoiner.getInstance().dispatchQueryByCode(confId, confCode, conferenceCallback);

    }

    /**
     * Fills the shared JoinOption from the current fields, removes encode entries 6 and 2 from its
     * stream map, stores the flags in SessionManager and joins. A non-zero join result goes to the
     * error handler's onIndexChanged; zero records the query time and camera state on the
     * conference's local extensions.
     */
    private void joinWithQueryTime(String confCode, long queryTime) {
        joinOption.setMicState(micEnabled);
        joinOption.setCameraState(cameraEnabled);
        joinOption.setFrontCamera(frontCamera);
        joinOption.setNickName(ConferenceJoiner.getInstance().getUserName());
        joinOption.setStreamMode(2);
        HashMap<Integer, HwVideoEncoderConfig> streamEncodeMap = joinOption.getStreamEncodeMap();
        streamEncodeMap.remove(Integer.valueOf(6));
        streamEncodeMap.remove(Integer.valueOf(2));

        SessionManager confSettings = SessionManager.getInstance();
        // SessionManager keeps the camera flag under setMicAllowed/isMicAllowed, the mic flag under
        // setAudioOn/isAudioOn and the front camera under setScreenOn/isScreenOn. initConference
        // and checkScreenService read the flags back through these same getters, so every write
        // must keep this pairing.
        confSettings.setMicAllowed(cameraEnabled);
        confSettings.setAudioOn(micEnabled);
        confSettings.setScreenOn(frontCamera);
        // BI reporting defaults to on when nothing has been stored under reportBiFlag.
        boolean biFlag = KeyValueStore.getBoolean("reportBiFlag", true);
        joinOption.setEnableBIReport(biFlag);

        // The RTC parameter is set on the controller before join so it applies to the session
        // being opened. It is only set on boards matched by isSpecialChipset.
        if (isSpecialChipset()) {
            confController.setRtcParamters("{\"video.camera.mode\": 4}");
        }
        int result = conference.join(confCode, joinOption);
        if (result != 0) {
            getActionCallback().onIndexChanged(result);
        } else {
            // Only a successful join records these two values. A failed join leaves the extensions
            // as they were.
            Map<String, Object> extensions = conference.getConferenceInfo().getConfLocalExtension();
            extensions.put("query_conf", queryTime);
            extensions.put("join_camera_state", cameraEnabled);
        }
        Logger.i(TAG, "join conference result is " + result);
    }

    /**
     * onToggled(true) is sent before the conference check, even when the method then dismisses.
     * Unlike joinWithQueryTime this path takes the nickname from the data manager and leaves the
     * stream mode, encode map, front-camera session flag and local extensions untouched.
     */
    public void joinWithoutChairman(String confCode) {
        getActionCallback().onToggled(true);
        if (conference != null && conference.getConferenceInfo() != null) {
            joinOption.setMicState(micEnabled);
            joinOption.setCameraState(cameraEnabled);
            joinOption.setFrontCamera(frontCamera);
            joinOption.setNickName(conferenceDataManager.getSelfDisplayName());
            boolean biFlag = KeyValueStore.getBoolean("reportBiFlag", true);
            joinOption.setEnableBIReport(biFlag);
            SessionManager.getInstance().setMicAllowed(cameraEnabled);
            SessionManager.getInstance().setAudioOn(micEnabled);
            if (isSpecialChipset()) {
                confController.setRtcParamters("{\"video.camera.mode\": 4}");
            }
            int result = conference.join(confCode, joinOption);
            if (result != 0) {
                getActionCallback().onIndexChanged(result);
            }
            return;
        }
        Logger.e(TAG, "join no chairman mConference is null");
        getActionCallback().onDismiss();
    }

    public void queryUserInfosByNickName(String inputValue, int pageSize) {
        int result = confController.queryUserInfosByNickNameLike(inputValue, pageSize);
        Logger.i(TAG, "queryUserInfosByNickNameLike result=" + result);
    }

    public void moveToWaitingRoom(String user) {
        int result = confController.moveToWaitingRoom(user);
        Logger.i(TAG, "moveToWaitingRoom result=" + result);
    }

    /**
     * Example: a null or empty cmd gives
     * {"type":"inviteRaiseHand","terminalType":0,"cmd":"host_invite"}. A non-empty cmd is sent as
     * given together with the user's own combinedId. A JSONException is only logged, and whatever
     * was put so far is returned.
     */
    private String buildRaiseHandJson(String cmd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "inviteRaiseHand");
            jsonObject.put("terminalType", 0);
            if (!TextUtils.isEmpty(cmd)) {
                jsonObject.put("cmd", cmd);
                jsonObject.put("combinedId", conferenceDataManager.getSelfCombinedId());
            } else {
                jsonObject.put("cmd", "host_invite");
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Passes null as the recipient list, whereas rejectLocalRecordApply passes a one-element list.
     * Returns -1 without sending when no controller is bound.
     */
    public int sendAudienceMessage(String cmd) {
        int result = -1;
        if (confController != null) {
            String msg = buildRaiseHandJson(cmd);
            result = confController.notifyAppData(msg, null);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.i(TAG, "audience receive msg send result:" + result);
        }
        return result;
    }

    /**
     * Same message path as sendAudienceMessage but with the host_invite command. The failure toast
     * goes through the registry's toast factory rather than ToastUtil.
     */
    public int inviteAllToRaiseHand() {
        int result = -1;
        if (confController != null) {
            String msg = buildRaiseHandJson(null);
            result = confController.notifyAppData(msg, null);
            if (result != 0) {
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(getContext(), ResourceHelper.getString3(
                    StringResourceIds.uconference_operation_failure)).show();
            }
            Logger.i(TAG, "invite all msg send result:" + result);
        }
        return result;
    }

    public void modifyOtherNickname(String combinedId, String nickName) {
        if (confController != null) {
            int result = confController.modifyOtherNickname(combinedId, nickName);
            Logger.i(TAG, "modifyOtherNickname result=" + result);
        }
    }

    public void updateWaitingRoomOtherName(String combinedId, String nickName) {
        int result = confController.updateWaitingRoomOtherName(combinedId, nickName);
        Logger.i(TAG, "updateWaitingRoomOtherName result=" + result);
    }

    /**
     * Layout is switched back to automatic whatever the rename result is.
     */
    public void updateWaitingRoomSelfName(String nickName) {
        int result = confController.updateWaitingRoomSelfName(nickName);
        conferenceDataManager.setLayoutAuto(true);
        Logger.i(TAG, "updateWaitingRoomSelfName result=" + result);
    }

    /**
     * Returns the controller's code, or -1 when nothing is bound.
     */
    public int queryUsersInWaitRoom() {
        if (confController != null) {
            int result = confController.queryUsersInWaitRoom();
            Logger.e(TAG, "query user in waiting room, result " + result);
            return result;
        }
        return -1;
    }

    @Override
    public int replyWaitingUsers(List<ConfUserInfo> userInfos, int action) {
        if (confController != null) {
            int result = confController.replyWaitingUsers(userInfos, action);
            Logger.e(TAG, "waitingUsersAgree result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * A non-zero controller code shows the generic failure toast and is returned unchanged.
     */
    public int transferChairman(ConfUserInfo userInfo) {
        if (confController != null) {
            int ret = confController.transferChairman(userInfo.getCombinedId());
            Logger.i(TAG, "transferChairman result=" + ret);
            if (ret != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return ret;
        }
        return -1;
    }

    /**
     * Returns 4 when no controller is bound, unlike the -1 most other actions use. The same
     * applies to setAudienceMediaRight, inviteAudienceMediaRight and convertAudienceRole.
     */
    public int setConfExtensions(Map<String, String> extensions) {
        if (confController != null) {
            int result = confController.setConfExtensions(extensions);
            Logger.i(TAG, "setConfExtensions result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return 4;
    }

    public int setAudienceMediaRight(String userId, Integer mediaRole) {
        if (confController != null) {
            int result = confController.setAudienceMediaRight(userId, mediaRole);
            Logger.i(TAG, "setAudienceMediaRight result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return 4;
    }

    /**
     * The unmute invitation is sent whether or not the media-right change succeeded, and it can
     * show its own failure toast. The success toast here depends only on the media-right result.
     */
    public int inviteAudienceMediaRight(String userId, Integer mediaRole) {
        if (confController != null) {
            int result = confController.setAudienceMediaRight(userId, mediaRole);
            inviteUnmute(userId);
            Logger.i(TAG, "inviteAudienceMediaRight result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            } else {
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(getContext(),
                    ResourceHelper.getString3(StringResourceIds.host_invite_one_tips)).show();
            }
            return result;
        }
        return 4;
    }

    /**
     * Failure shows a toast before logging. The controller's code is returned.
     */
    public int recoverChairman() {
        if (confController != null) {
            int ret = confController.recoverChairman();
            if (ret != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.i(TAG, "recover chairman result:" + ret);
            return ret;
        }
        return -1;
    }

    public int convertAudienceRole(String combinedId, boolean isRole) {
        if (confController != null) {
            int result = confController.convertAudienceRole(combinedId, isRole);
            Logger.i(TAG, "convertAudienceRole result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return 4;
    }

    /**
     * Switches the user's own media on when type is 1 and off for any other type. Example: type 1,
     * media type 0, mic state 1 and camera state 0 give micCanOpen true and camCanOpen false, so
     * only CLOSE_CAMERA runs. The streams are then enabled if they were off.
     */
    public int setMediaState(int type) {
        ConferenceInfo info = getConferenceInfo();
        ConfUserInfo userInfo = conferenceDataManager.getSelfConfUserInfo();
        if (info == null || userInfo == null) {
            return -1;
        }
        // enableCam is true only when the conference media type is 0. Any other type skips every
        // local video call below.
        boolean enableMic = type == 1;
        boolean enableCam = info.getMediaType() == 0;
        // Integer.valueOf(1).equals avoids unboxing, so a null mic or camera state counts as
        // closed and triggers the matching option.
        boolean micCanOpen = enableMic && Integer.valueOf(1).equals(userInfo.getMicState());
        boolean camCanOpen = enableMic && enableCam && Integer.valueOf(1).equals(userInfo.getCameraState());
        if (!micCanOpen) {
            executeOptionWithSelf(AttendeeOptions.MUTE);
        }
        if (!camCanOpen) {
            executeOptionWithSelf(AttendeeOptions.CLOSE_CAMERA);
        }
        // Streams change only on a real transition, checked with isSelfMediaOn. The new type is
        // stored afterwards, so the next call compares against it.
        if (enableMic && !conferenceDataManager.isSelfMediaOn()) {
            enableLocalAudio(true);
            // After enabling, the streams are muted again if the stored SessionManager flags have
            // the mic or camera off.
            if (!SessionManager.getInstance().isAudioOn()) {
                muteLocalAudio(true);
            }
            if (enableCam) {
                enableLocalVideo(true);
                if (!SessionManager.getInstance().isMicAllowed()) {
                    muteLocalVideo(true, false);
                }
            }
        } else if (!enableMic && conferenceDataManager.isSelfMediaOn()) {
            enableLocalAudio(false);
            if (enableCam) {
                enableLocalVideo(false);
            }
        }
        conferenceDataManager.setSelfMediaState(type);
        Logger.i(TAG, "setMediaState result=" + 0);
        return 0;
    }

    /**
     * Updates only the field and JoinOption. The session's front-camera flag is written
     * separately, for example by switchLocalCamera before it calls this.
     */
    public void setFrontCamera(boolean isFront) {
        this.frontCamera = isFront;
        joinOption.setFrontCamera(isFront);
    }

    /**
     * Keeps the field, joinOption and a SessionManager flag in step. notifyConfStatus(1) is sent
     * only when sync is true.
     */
    public void setCameraState(boolean isOpen, boolean sync) {
        this.cameraEnabled = isOpen;
        joinOption.setCameraState(isOpen);
        SessionManager.getInstance().setMuteAll(isOpen);
        if (sync) {
            SessionManager.getInstance().notifyConfStatus(1);
        }
    }

    /**
     * Mirrors setCameraState for the microphone. The SessionManager flag written is
     * setShareContent, and a synced change sends notifyConfStatus(2) instead of 1.
     */
    public void setMicState(boolean isOpen, boolean sync) {
        this.micEnabled = isOpen;
        joinOption.setMicState(isOpen);
        SessionManager.getInstance().setShareContent(isOpen);
        if (sync) {
            SessionManager.getInstance().notifyConfStatus(2);
        }
    }

    /**
     * Uses the conferenceCode kept from initConference. After exitConf that field is null.
     */
    public void rejoinConference() {
        joinConference(conferenceCode);
    }

    /**
     * Rebinds from the data manager's conference before joining, so listeners and operators match
     * it. A missing conference or info dispatches action 18 with the join-failure tip and does not
     * join. The join code follows the same chairman-then-attendee rule as queryConferenceByCode.
     */
    public void joinConference(String confCode) {
        boolean webinarConference = conferenceDataManager.isWebinarConference();
        Logger.i(TAG, "joinConference webinarConference:%b", webinarConference);
        bindConference(conferenceDataManager.getConference());
        if (conference == null || conference.getConferenceInfo() == null) {
            Logger.e(TAG, "joinConference error mConference == null:%s", conference);
            ConfActionDispatcher.dispatch(18, StringResourceIds.conf_join_fail_tip);
            return;
        }
        final long queryTime = System.currentTimeMillis();
        ConferenceInfo info = this.conference.getConferenceInfo();
        Integer mediaType = info.getMediaType();
        if (mediaType == 1) {
            //for audio Conf
            cameraEnabled = false;
        }
        if (webinarConference) {
            joinWithQueryTime(confCode, queryTime);
        } else {
            String pin = info.getChairmanCode();
            String guestPin = info.getAttendeeCode();
            joinWithQueryTime(TextUtils.isEmpty(pin) ? guestPin : pin, queryTime);
        }
        ConferenceJoiner.getInstance().notifyConfInfoSuccess(info.getConferenceId(),
                info.getTopic());
    }

    /**
     * Any exception from startService is logged and swallowed. The annotate report is sent only
     * when the start call returned normally.
     */
    public void startWhiteboardService(Context context) {
        Intent service = new Intent(context, WhiteboardService.class);
        try {
            context.startService(service);
            TrackingManager.getInstance().reportAnnotate(1);
        } catch (Exception ee) {
            Logger.e(TAG, ee.getMessage());
        }
    }

    /**
     * Starts the service only when whiteboard sharing begins with share type 1. It stops only when
     * sharing ends with type 1 or 3. Example: (false, 2) starts and stops nothing.
     */
    public void switchWhiteboardService(boolean isShareWhiteboard, int shareType) {
        Context ctx = ConferenceJoiner.getInstance().getContext();
        if (ctx == null) {
            LogUI.logDebug(TAG, "switchWhiteBoardService context == null");
            return;
        }
        if (isShareWhiteboard && shareType == 1) {
            startWhiteboardService(ctx);
        } else {
            if (!isShareWhiteboard && (shareType == 1 || shareType == 3)) {
                Intent service = new Intent(ctx, WhiteboardService.class);
                ctx.stopService(service);
            }
        }

    }

    public void switchControllerUi() {
        ControllerUiSwitcher.getInstance().switchControllerUi(3);
    }

    public int applyChairman(String chairmanId) {
        if (confController != null) {
            int ret = confController.applyChairman(chairmanId);
            Logger.i(TAG, "applyChairman result=" + ret);
            if (ret != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return ret;
        }
        return -1;
    }

    /**
     * Uses confController without a null check, so it needs a bound conference.
     */
    public void releaseChairman() {
        Logger.i(TAG, "releaseChairman result=");
        Logger.i(TAG, "releaseChairman result=" + confController.releaseChairman());
    }

    public void inviteParticipant(List<ConfUserInfo> infoList) {
        if (confController != null) {
            int result = confController.inviteParticipant(infoList);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.e(TAG, "inviteParticipant result" + result);
        }
    }

    /**
     * Passes 1 as the media flag. replaceBroadcaster calls the same controller method with 0.
     */
    public int setRemoteMedia(String combinedId) {
        if (confController != null) {
            int result = confController.setRemoteMedia(combinedId, 1);
            Logger.i(TAG, "setRemoteMedia result=" + result);
            return result;
        }
        return -1;
    }

    public int inviteUnmute(String combinedId) {
        if (confController != null) {
            int result = confController.inviteUnmute(combinedId);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.e(TAG, "inviteUnMute result=" + result);
        }
        return -1;
    }

    public int inviteShare(String combinedId) {
        if (confController != null) {
            int result = confController.inviteShare(combinedId);
            Logger.e(TAG, "stopUserShare result=" + result);
        }
        return -1;
    }

    /**
     * The no-argument form passes an empty string as the parameter. executeOptionWithSelf passes
     * the user's own info, which can be null before the roster is known.
     */
    public void executeOption(AttendeeOptions option) {
        executeOption(option, "");
    }

    public void executeOptionWithSelf(AttendeeOptions option) {
        executeOption(option, conferenceDataManager.getSelfConfUserInfo());
    }

    /**
     * A null option is ignored. An option with no handler only logs a warning, so adding an
     * AttendeeOptions value needs a matching entry in AttendeeOptionHandlerMap.
     */
    public void executeOption(AttendeeOptions option, Object param) {
        if (option == null) {
            return;
        }
        OptionAction optionAction = optionActions.get(option);
        if (optionAction != null) {
            optionAction.execute(param);
        } else {
            Logger.w(TAG, "cannot find option: " + option);
        }
    }

    public ConfUiCallback getConfUiCallback() {
        return confUiCallback;
    }

    public void setConfUiCallback(ConfUiCallback confUiCallback) {
        this.confUiCallback = confUiCallback;
    }

    /**
     * Only isExit true does anything beyond logging, and only once per meeting. Example:
     * exitConf(false, true) logs and returns, while exitConf(true, false) leaves without notifying
     * the conference end.
     */
    public void exitConf(boolean isExit, boolean destroy) {
        if (leaving) {
            Logger.e(TAG, "leaveConf has leave exitConf:%b finish:%b", isExit, destroy);
            return;
        }
        Logger.i(TAG, "exitConf:%b finish:%b callBy:%s:", isExit, destroy, StatusBarUtils.getCallStackTrace());
        if (isExit) {
            leaving = true;
            if (destroy) {
                ConferenceJoiner.getInstance().notifyConfEnd();
            }
            reportCallEnd();
            TokenTaskScheduler.getInstance().cancelTask(
                ConferenceJoiner.getInstance().getCurrentConferenceId());
            // The data manager leaves before the canvas, call state, receivers and effect are
            // released. All of that runs before clearState, because releaseReceivers and
            // releaseEffect read fields that clearState sets to null.
            conferenceDataManager.leaveConference(destroy);
            resetLocalCanvas();
            CallManager.getInstance().reset();
            releaseReceivers();
            releaseEffect();
            clearState();
            ConfUiConfig.getInstance().clearConfUiResource();
            TokenTaskScheduler.getInstance().stopTokenTimer();
        }
    }

    public void closePreparationMode() {
        if (confController != null) {
            confController.closePreparationMode();
        }
    }

    /**
     * Resets the user name, views, callbacks, ids, quality state, listeners, controller and
     * operators. It does not touch conference, conferenceService, optionActions, joinOption or the
     * mic, camera and front-camera flags. Until a view registers again, getActionCallback returns
     * null.
     */
    private void clearState() {
        ConferenceJoiner.getInstance().setUserName("");
        confUiView = null;
        this.confUiCallback = null;
        controllerView = null;
        actionCallback = null;
        conferenceId = null;
        conferenceCode = null;
        serviceId = null;
        audioQuality = null;
        videoQuality = null;
        if (audioQualityMap != null) {
            audioQualityMap.clear();
        }
        if (videoQualityMap != null) {
            videoQualityMap.clear();
        }
        this.conferenceEventHandler = null;
        this.confMediaListener = null;
        this.meetingReceiver = null;
        this.confController = null;
        this.audioOperator = null;
        this.videoOperator = null;
        this.shareOperator = null;
        lastEffectTime = 0;
        this.meetingReceiverCallback = null;
    }

    /**
     * Only ad-hoc conferences update the call log. Call state 2 records the end time and inserts a
     * log entry before the state is set to 5.
     */
    private void reportCallEnd() {
        if (conferenceDataManager.isAdHocConferenceState()) {
            if (CallManager.getInstance().getCallState() == 2) {
                CallManager.getInstance().setElapsedTime(System.currentTimeMillis());
                ImCallManager.getInstance().insertCallLog(0, "0", 0);
            }
            CallManager.getInstance().setCallState(5);
        }
    }

    /**
     * Each receiver is unregistered with the same kind of context it was registered with: the
     * application context for the meeting receiver and getContext for the headset receiver. Both
     * fields are nulled so the next bind registers fresh ones.
     */
    private void releaseReceivers() {
        if (meetingReceiver != null) {
            meetingReceiver.unregister(getApplicationContext());
            this.meetingReceiver = null;
        }

        if (headsetReceiver != null) {
            headsetReceiver.unregister(getContext());
            headsetReceiver = null;
        }
    }

    public Context getApplicationContext() {
        Context ctx = getContext();
        return ctx != null ? ctx.getApplicationContext() : null;
    }

    /**
     * Does nothing before an audio operator is bound. An effect id other than -1 is unloaded once
     * and reset, so a repeated call does not unload again.
     */
    private void releaseEffect() {
        if (audioOperator == null) {
            return;
        }
        if (effectId != -1) {
            audioOperator.unloadEffect(effectId);
            effectId = -1;
        }
    }

    /**
     * checkScreenService runs first because, when launched from the screen service, it writes the
     * extras read below into the same intent. The method returns false after dismissing when the
     * id, service id or service is missing. It returns true once it has either joined or handed
     * over to resumeFromFloatView.
     */
    public boolean initConference(Intent intent) {
        leaving = false;
        boolean fromScreen = checkScreenService(intent);
        conferenceId = intent.getStringExtra("conference_id");
        serviceId = intent.getStringExtra("service_id");
        String confCode = intent.getStringExtra("conference_code");
        // An empty code is stored as null, not as an empty string, so later checks see no code at
        // all.
        if (!TextUtils.isEmpty(confCode)) {
            conferenceCode = confCode;
        } else {
            conferenceCode = null;
        }
        if (handleMissingConferenceId(fromScreen)) {
            return false;
        }

        if (TextUtils.isEmpty(serviceId)) {
            Logger.e(TAG, "serviceId is empty");
            getActionCallback().onDismiss();
            return false;
        }
        // The factory's service for the service id is preferred. The joiner's service is the
        // fallback before giving up.
        conferenceService = MediaServiceFactory.getInstance().getConfService(serviceId);
        if (conferenceService == null) {
            conferenceService = ConferenceJoiner.getInstance().getConfService();
            if (conferenceService == null) {
                Logger.e(TAG, "get ConferenceService is null");
                getActionCallback().onDismiss();
                return false;
            }
        }
        // Intent extras override the stored SessionManager flags, using the same pairing of getters
        // that joinWithQueryTime writes.
        micEnabled = intent.getBooleanExtra("init_enable_mic",
            SessionManager.getInstance().isAudioOn());
        cameraEnabled = intent.getBooleanExtra("init_enable_camera",
            SessionManager.getInstance().isMicAllowed());
        frontCamera = intent.getBooleanExtra("conference_front_camera",
            SessionManager.getInstance().isScreenOn());
        // Earphone mode defaults to false, so the loudspeaker is on unless the intent asks
        // otherwise.
        boolean isEarPhoneMode = intent.getBooleanExtra("conference_ear_phone",
            false);
        SessionManager.getInstance().setLoudSpeaker(!isEarPhoneMode);
        // When the chosen camera cannot be used, the presenter is told to switch page. Example:
        // frontCamera true gives setPage(0), false gives setPage(1).
        if (cameraEnabled) {
            boolean enable = MediaUtil.checkCurrentCameraEnable(frontCamera);
            if (!enable) {
                getConfUiCallback().setPage(!frontCamera ? 1 : 0);
            }
        }
        conferenceDataManager.setMeetingLink(serviceId);

        // The data manager's conference is read before binding. The decision between a fresh join
        // and a resume uses it together with the session flags.
        Conference conference = conferenceDataManager.getConference();
        if (isSameActiveConference(conference, conferenceId)) {
            joinConference(conferenceCode);
            return true;
        }
        resumeFromFloatView(conference);
        return true;
    }

    /**
     * Returns true when the id is missing, so initConference must stop. A screen-service launch
     * finishes the hosting activity quietly, while any other launch is reported through onDismiss.
     */
    private boolean handleMissingConferenceId(boolean fromScreen) {
        if (TextUtils.isEmpty(conferenceId)) {
            if (fromScreen) {
                Context uiContext = getUiContext();
                if (uiContext instanceof Activity) {
                    ((Activity) uiContext).finish();
                }
                Logger.i(TAG, "initConference fromScreen finish");
            } else {
                Logger.e(TAG, "conferenceId is empty");
                getActionCallback().onDismiss();
            }
            return true;
        }
        return false;
    }

    // true when a fresh join is needed instead of resuming the current conference
    private boolean isSameActiveConference(Conference conference, String conferenceId) {
        // The checks run in order. A matching id with an active session returns false first, then
        // a raised hand returns false, and otherwise the result is the inverse of isPinned.
        // Example: a different id with no hand up and no pin returns true, so initConference calls
        // joinConference.
        if (conference != null && conference.getConferenceInfo() != null
            && TextUtils.equals(conference.getConferenceInfo().getConferenceId(), conferenceId)
            && SessionManager.getInstance().isConferenceActive()) {
            return false;
        }
        if (SessionManager.getInstance().isHandUp()) {
            return false;
        }
        return !SessionManager.getInstance().isPinned();
    }

    /**
     * An active, hand-up or pinned session shows the waiting room and stops. Otherwise the
     * conference is rejoined only when a chairman is present, using the chairman or attendee code;
     * without one the presenter closes the meeting.
     */
    private void resumeFromFloatView(Conference conference) {
        if (SessionManager.getInstance().isConferenceActive() || SessionManager.getInstance().isHandUp()
            || SessionManager.getInstance().isPinned()) {
            getConfUiView().showWaitingRoom();
            return;
        }

        // The conference is assigned directly instead of through bindConference, so the controller
        // and operators used below are the ones from the last bind.
        this.conference = conference;
        if (conferenceDataManager.isChairmanPresent()) {
            Logger.e(TAG, "back from floatView but last join error");
            joinOption.setMicState(micEnabled);
            joinOption.setCameraState(cameraEnabled);
            joinOption.setNickName(conferenceDataManager.getSelfDisplayName());
            SessionManager.getInstance().setMicAllowed(cameraEnabled);
            SessionManager.getInstance().setAudioOn(micEnabled);
            ConferenceInfo conferenceInfo = this.conference.getConferenceInfo();
            String chairman = conferenceInfo.getChairmanCode();
            String guest = conferenceInfo.getAttendeeCode();
            String code = TextUtils.isEmpty(chairman) ? guest : chairman;
            boolean biFlag = KeyValueStore.getBoolean("reportBiFlag", true);
            joinOption.setEnableBIReport(biFlag);
            if (isSpecialChipset()) {
                confController.setRtcParamters("{\"video.camera.mode\": 4}");
            }
            int result = this.conference.join(code, joinOption);
            if (result != 0) {
                getActionCallback().onIndexChanged(result);
            }
        } else {
            Logger.e(TAG, "back from floatView but host not in meeting");
            getConfUiCallback().closeConf();
        }
    }

    /**
     * Only a launch from the screen service is handled. It copies the current conference id and
     * home meeting link into the intent. The mic extra takes isAudioOn and the camera extra takes
     * isMicAllowed, following the pairing described in joinWithQueryTime. Layout mode comes from
     * FROM_SERVICE_END, defaulting to 0. Without conference info nothing is written, and
     * initConference then sees an empty id.
     */
    private boolean checkScreenService(Intent intent) {
        boolean fromScreen = intent.getBooleanExtra("FROM_SERVICE", false);
        Logger.i(TAG, "checkForScreenService:%b", fromScreen);
        if (fromScreen) {
            ConferenceInfo info = getConferenceInfo();
            if (info != null) {
                boolean isMicAllowed = SessionManager.getInstance().isAudioOn();
                boolean isMicOpen = SessionManager.getInstance().isMicAllowed();
                intent.putExtra("conference_id", info.getConferenceId());
                intent.putExtra("service_id", conferenceDataManager.getHomeMeetingLink());
                intent.putExtra("init_enable_mic", isMicAllowed);
                intent.putExtra("init_enable_camera", isMicOpen);
                int layoutMode = intent.getIntExtra("FROM_SERVICE_END", 0);
                SessionManager.getInstance().setLayoutMode(layoutMode);
            } else {
                Logger.e(TAG, "conference info is null");
            }
        }
        return fromScreen;
    }

    /**
     * Prefers the screen's context and falls back to the joiner's, so a context is available even
     * between screens.
     */
    public Context getDisplayContext() {
        if (getConfUiView() != null && getConfUiView().getContext() != null) {
            return getConfUiView().getContext();
        }
        return getContext();
    }

    /**
     * Presenters and co-hosts keep their UI running. Only other users' views are paused.
     */
    public void pauseUi(String reason) {
        if (confUiView != null && !conferenceDataManager.isPresentingOrCoHost()) {
            confUiView.onPauseUi();
        }
    }

    public void resumeUi() {
        if (confUiView != null) {
            confUiView.onResumeUi();
        }
    }

    public void hideUi() {
        if (confUiView != null) {
            confUiView.hideUi();
        }
    }

    public void refreshUi() {
        if (confUiView != null) {
            confUiView.refreshView();
        }
    }

    /**
     * A missing chairman offers to apply for it. Broadcast options appear only to a presenter or
     * co-host in a video conference, switching to cancel when this user is the locked one. Release
     * chairman is offered outside webinars to the local user.
     */
    private void addSelfOptions(ConfUserInfo userInfo, List<AttendeeOptions> options) {
        if (!conferenceDataManager.isChairmanPresent()) {
            options.add(AttendeeOptions.APPLY_CHAIRMAN);
        }
        if (conferenceDataManager.isVideoConference() && conferenceDataManager.isPresentingOrCoHost()) {
            if (TextUtils.equals(conferenceDataManager.getLockedUserCombinedId(), userInfo.getCombinedId())) {
                options.add(AttendeeOptions.CANCEL_BROADCAST);
            } else {
                options.add(AttendeeOptions.BROADCAST);
            }
        }
        if (userInfo.isEnableMic()) {
            options.add(AttendeeOptions.MUTE);
        } else {
            options.add(AttendeeOptions.CANCEL_MUTE);
        }
        if (conferenceDataManager.isVideoConference()) {
            if (userInfo.isEnableCamera()) {
                options.add(AttendeeOptions.CLOSE_CAMERA);
            } else {
                options.add(AttendeeOptions.OPEN_CAMERA);
            }
        }
        if (conferenceDataManager.isPresentingOrCoHost() || conferenceDataManager.canUpdateNickname()) {
            options.add(AttendeeOptions.RENAME);
        }
        if (!conferenceDataManager.isWebinarConference() && conferenceDataManager.isLocalUser()) {
            options.add(AttendeeOptions.RELEASE_CHAIRMAN);
        }
    }

    /**
     * The option set depends on the viewer. A presenter or co-host whose own info is known gets
     * control options plus addCommonOptions. Anyone else gets only the choose-see option and,
     * where allowed, private chat.
     */
    private void addHostOptions(ConfUserInfo userInfo, List<AttendeeOptions> options) {

        String shareSessionId = conferenceDataManager.getShareSessionId();
        ConfUserInfo self = conferenceDataManager.getSelfConfUserInfo();
        // True when the target's combinedId is the current share session id, which turns
        // choose-see into its cancel form.
        boolean isSendChoosedSee = TextUtils.equals(shareSessionId, userInfo.getCombinedId());
        if (self != null && conferenceDataManager.isPresentingOrCoHost()) {
            if (userInfo.isEnableMic()) {
                options.add(AttendeeOptions.MUTE_ATTENDEE);
            } else {
                options.add(AttendeeOptions.CANCEL_MUTE_ATTENDEE);
            }
            if (userInfo.isRaiseHanded()) {
                options.add(AttendeeOptions.CANCEL_RAISE_HAND_ATTENDEE);
            }
            if (conferenceDataManager.isVideoConference()) {
                if (userInfo.isEnableCamera()) {
                    options.add(AttendeeOptions.CLOSE_CAMERA_ATTENDEE);
                } else {
                    options.add(AttendeeOptions.OPEN_CAMERA_ATTENDEE);
                }
                if (TextUtils.equals(conferenceDataManager.getLockedUserCombinedId(), userInfo.getCombinedId())) {
                    options.add(AttendeeOptions.CANCEL_BROADCAST);
                } else {
                    options.add(AttendeeOptions.BROADCAST);
                }
                // Rename appears in both video and non-video branches. Only video conferences also
                // add broadcast and choose-see.
                options.add(AttendeeOptions.RENAME);
                options.add(isSendChoosedSee ? AttendeeOptions.CANCEL_CHOOSE_SEE : AttendeeOptions.CHOOSE_SEE);
            } else {
                options.add(AttendeeOptions.RENAME);
            }
            if (conferenceDataManager.isPrivateChatAllowed(conferenceDataManager.getSelfConfUserInfo())
                && conferenceDataManager.isVideoConference()) {
                options.add(AttendeeOptions.PRIVATE_CHAT);
            }
            addCommonOptions(userInfo, options, self);
        } else {
            if (conferenceDataManager.isVideoConference()) {
                options.add(isSendChoosedSee ? AttendeeOptions.CANCEL_CHOOSE_SEE : AttendeeOptions.CHOOSE_SEE);
            }
            boolean isSpeaker = conferenceDataManager.isHostOrCoHost(userInfo.getCombinedId());
            if (conferenceDataManager.isPrivateChatAllowed(conferenceDataManager.getSelfConfUserInfo())) {
                if (conferenceDataManager.isVideoConference()) {
                    // && binds tighter than ||, so a live webinar alone is enough. Otherwise
                    // private IM must be on and the target must be a host or co-host. Example: not
                    // live, IM on, target an ordinary attendee gives no private chat.
                    if (conferenceDataManager.isLiveWebinar() || conferenceDataManager.isPrivateImOn() && isSpeaker) {
                        options.add(AttendeeOptions.PRIVATE_CHAT);
                    }
                }
            }
        }
    }

    /**
     * Offered when the viewer has screen-sharing right and the target is a host or co-host. Screen
     * share is added only when the target's share state is not 1.
     */
    private void addSpeakerOptions(ConfUserInfo userInfo, List<AttendeeOptions> options) {
        String shareSessionId = conferenceDataManager.getShareSessionId();
        boolean isSendChoosedSee = TextUtils.equals(shareSessionId, userInfo.getCombinedId());
        if (TextUtils.equals(conferenceDataManager.getLockedUserCombinedId(), userInfo.getCombinedId())) {
            options.add(AttendeeOptions.CANCEL_BROADCAST);
        } else {
            options.add(AttendeeOptions.BROADCAST);
        }
        options.add(isSendChoosedSee ? AttendeeOptions.CANCEL_CHOOSE_SEE : AttendeeOptions.CHOOSE_SEE);
        if (userInfo.getShareState() != 1) {
            options.add(AttendeeOptions.SCREEN_SHARE);
        }
        if (conferenceDataManager.isPrivateChatAllowed(conferenceDataManager.getSelfConfUserInfo()) && conferenceDataManager.isVideoConference()) {
            options.add(AttendeeOptions.PRIVATE_CHAT);
        }
    }

    /**
     * For terminal type 5 users, mic and rename options are added only in state 1. Kick out is
     * always the last and may be the only entry.
     */
    private void addWaitingOptions(ConfUserInfo userInfo, List<AttendeeOptions> options) {
        if (userInfo.getState() == 1) {
            if (userInfo.isEnableMic()) {
                options.add(AttendeeOptions.MUTE_ATTENDEE);
            } else {
                options.add(AttendeeOptions.CANCEL_MUTE_ATTENDEE);
            }
            if (ServiceRegistry.getInstance().isInitialized()
                && (conferenceDataManager.isPresentingOrCoHost() || conferenceDataManager.canUpdateNickname())) {
                options.add(AttendeeOptions.RENAME);
            }
        }
        options.add(AttendeeOptions.KICK_OUT);
    }

    /**
     * Rename is skipped for terminal type 5 and before the service registry is initialised. Kick
     * out from the waiting room is always added.
     */
    private void addWaitRoomOptions(ConfUserInfo userInfo, List<AttendeeOptions> options) {
        if (userInfo.getTerminalType() != 5
            && ServiceRegistry.getInstance().isInitialized()) {
            options.add(AttendeeOptions.WAIT_ROOM_RENAME);
        }
        options.add(AttendeeOptions.WAIT_ROOM_KICK_OUT);
    }

    /**
     * A viewer who is neither presenter nor co-host, is allowed private chat and is in a video
     * conference gets only private chat. Other viewers outside a webinar session get the media and
     * convert options. Rename is for presenters and co-hosts, and kick out always ends the list.
     */
    private void addAudienceOptions(ConfUserInfo userInfo, List<AttendeeOptions> options) {
        if (!conferenceDataManager.isPresentingOrCoHost()
            && conferenceDataManager.isPrivateChatAllowed(conferenceDataManager.getSelfConfUserInfo()) && conferenceDataManager.isVideoConference()) {
            options.add(AttendeeOptions.PRIVATE_CHAT);
            return;
        }
        if (!ConferenceDataManager.getInstance().isInWebinarSession()) {
            // Media role 2 gets the invite option and no mute toggle. Any other role gets a mute
            // toggle and the option to close media right.
            if (userInfo.getMediaRole() != 2) {
                if (userInfo.isEnableMic()) {
                    options.add(AttendeeOptions.MUTE_ATTENDEE);
                } else {
                    options.add(AttendeeOptions.CANCEL_MUTE_ATTENDEE);
                }
            }
            if (userInfo.getMediaRole() == 2) {
                options.add(AttendeeOptions.INVITE_AUDIENCE_MEDIA_RIGHT);
            } else {
                options.add(AttendeeOptions.CLOSE_AUDIENCE_MEDIA_RIGHT);
            }
            options.add(AttendeeOptions.CONVERT_AUDIENCE_TO_ATTENDEE);
            if (userInfo.isRaiseHanded()) {
                options.add(AttendeeOptions.CANCEL_RAISE_HAND_ATTENDEE);
            }
            if (conferenceDataManager.isPrivateChatAllowed(conferenceDataManager.getSelfConfUserInfo()) && conferenceDataManager.isVideoConference()) {
                options.add(AttendeeOptions.PRIVATE_CHAT);
            }
        }
        if (conferenceDataManager.isPresentingOrCoHost()) {
            options.add(AttendeeOptions.RENAME);
        }
        options.add(AttendeeOptions.KICK_OUT);
    }

    /**
     * self is non-null here because addHostOptions checks it before calling. Chairman-only entries
     * depend on the target's role: 4 offers release co-chairman, and 0 offers set co-chairman
     * unless the terminal type is 5.
     */
    private void addCommonOptions(ConfUserInfo userInfo, List<AttendeeOptions> options,
                                  ConfUserInfo self) {
        if (userInfo.getShareState() == 1) {
            options.add(AttendeeOptions.SCREEN_SHARE_CLOSE);
        } else {
            options.add(AttendeeOptions.SCREEN_SHARE);
        }
        if (self.isChairman()) {
            options.add(AttendeeOptions.SET_CHAIRMAN);
            int targetRole = userInfo.getRole();
            if (targetRole == 4) {
                options.add(AttendeeOptions.RELEASE_CO_CHAIRMAN);
            } else if (targetRole == 0 && userInfo.getTerminalType() != 5) {
                options.add(AttendeeOptions.SET_CO_CHAIRMAN);
            }
        }
        // Converting to audience needs a started webinar, no active webinar session and a target
        // with role 0.
        if (conferenceDataManager.isWebinarConference() && conferenceDataManager.isWebinarStarted()
            && !conferenceDataManager.isInWebinarSession() && userInfo.getRole() == 0) {
            options.add(AttendeeOptions.CONVERT_ATTENDEE_TO_AUDIENCE);
        }
        if (isLocalRecordAllowed(userInfo)) {
            if (userInfo.isEnableLocalRecord()) {
                options.add(AttendeeOptions.FORBID_USER_LOCAL_RECORD);
            } else {
                options.add(AttendeeOptions.ENABLE_USER_LOCAL_RECORD);
            }
        }
        if (canMoveToWaitingRoom(userInfo)) {
            options.add(AttendeeOptions.MOVE_TO_WAITING_ROOM);
        }
        options.add(AttendeeOptions.KICK_OUT);
    }

    /**
     * Local-record toggles need terminal type 1, a target that is not a co-host and a record mode
     * other than 1.
     */
    private boolean isLocalRecordAllowed(ConfUserInfo userInfo) {
        int terminalType = userInfo.getTerminalType();
        if (terminalType != 1) {
            return false;
        }
        if (conferenceDataManager.isCoHostUser(userInfo.getCombinedId())) {
            return false;
        }
        return conferenceDataManager.getLocalRecordMode() != 1;
    }

    /**
     * The waiting-room state is an Integer, so the null check runs before comparing it with 1. A
     * null state therefore means no move option rather than an exception.
     */
    private boolean canMoveToWaitingRoom(ConfUserInfo userInfo) {
        if (!ServiceRegistry.getInstance().isInitialized()) {
            return false;
        }
        Integer state = conferenceDataManager.getWaitingRoomState();
        return !conferenceDataManager.isWebinarConference() && state != null
            && state == 1
            && !conferenceDataManager.isCoHostUser(userInfo.getCombinedId());
    }


    /**
     * A null conference only logs, and every field keeps its value. Otherwise each call rebuilds
     * the quality maps and option map and takes new operators from the conference. Receivers are
     * registered only when none exist, but both listeners are registered on every call.
     */
    public void bindConference(Conference conference) {
        if (conference == null) {
            Logger.e(TAG, "conference is null");
            return;
        }
        // ensureListeners must come first: the meeting receiver below is registered with
        // meetingReceiverCallback, and the conference listeners registered at the end must not be
        // null.
        ensureListeners();
        audioQualityMap = new ConcurrentHashMap<>(16);
        videoQualityMap = new ConcurrentHashMap<>(16);
        audioQuality = new AudioQuality();
        videoQuality = new VideoQuality();
        optionActions = AttendeeOptionHandlerMap.createOptionHandlerMap();

        this.conference = conference;
        confController = conference.getConfController();
        audioOperator = this.conference.getAudioOperator();
        videoOperator = this.conference.getVideoOperator();
        shareOperator = this.conference.getShareOperator();
        if (meetingReceiver == null) {
            meetingReceiver = new MeetingReceiver();
            meetingReceiver.register(getApplicationContext(), meetingReceiverCallback);
        }
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetReceiver();
            headsetReceiver.register(getContext(), new HeadsetStateLogger());
        }
        this.conference.registerListener(conferenceEventHandler);
        this.conference.registerMediaListener(confMediaListener);
        Logger.i(TAG, "conference registerListener");
    }

    public void setScreenOn(boolean isScreenOn) {
        if (getConfUiView() != null) {
            getConfUiView().setScreenOn(isScreenOn);
        }
    }

    public void refreshShareView() {
        if (getConfUiView() != null) {
            getConfUiView().refreshShareView();
        }
    }

    /**
     * The id is written to SessionManager before validation, so it is stored even when the method
     * returns -1 without calling the controller.
     */
    public int replaceBroadcaster(String applyBroadcasterCombinedId) {
        if (confController != null) {
            SessionManager.getInstance().setConfIdValue(applyBroadcasterCombinedId);
            // The id is read back from SessionManager after being stored. The method continues
            // only when both the stored value and the argument are non-empty.
            String cpId = SessionManager.getInstance().getConfId();
            String handUpId = applyBroadcasterCombinedId;
            if (TextUtils.isEmpty(cpId) || TextUtils.isEmpty(handUpId)) {
                Logger.e(TAG, "applyBroadcasterCombinedId or be replaced combinedId null");
                return -1;
            }
            // Media flag 0 is the opposite of the 1 sent by setRemoteMedia.
            int result = confController.setRemoteMedia(handUpId, 0);
            Logger.i(TAG, "replaceBroadcaster result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    /**
     * Acts only when the data manager holds a pending-leave list. The dispatch carries the
     * argument list, while the speaker volume count, outside webinars, is the size of the data
     * manager's list. Example: three users pending in a non-webinar meeting give
     * setSpeakerVolume(3).
     */
    public void notifyPendingLeave(List<ConfUserInfo> pendingLeaveUsers) {
        List<ConfUserInfo> pendingLeaves = conferenceDataManager.getPendingLeaveUsers();
        if (pendingLeaves != null) {
            ConfActionDispatcher.dispatch(31, pendingLeaveUsers);
            if (getConfUiView() != null) {
                getConfUiView().setCameraOn(true);
                if (!conferenceDataManager.isWebinarConference()) {
                    getConfUiView().setSpeakerVolume(pendingLeaves.size());
                }
                getConfUiView().onPendingLeaversRecorded();
            }
        }
    }

    /**
     * Only a conference that is also an AbstractWsChannel can refresh its token. Any other kind is
     * left unchanged.
     */
    public void refreshToken() {
        if (conference instanceof AbstractWsChannel) {
            AbstractWsChannel wsChannel = (AbstractWsChannel) conference;
            wsChannel.handleRefreshToken(null);
        }
    }

    /**
     * The stream id is the current conference id joined directly to the cloud-record name, with no
     * separator; for example "123" and "rec" give "123rec". stopCloudRecord builds the same
     * string, so both names must be unchanged between start and stop. The canvas is fixed at 1280
     * by 720 with frame rate 25 and bitrate 2600.
     */
    public void startCloudRecord() {
        LiveCdnViewParam liveCdnViewParam = new LiveCdnViewParam();
        String streamId = ConferenceJoiner.getInstance().getCurrentConferenceId()
            + conferenceDataManager.getCloudRecordName();
        liveCdnViewParam.setStreamId(streamId);
        LiveCdnViewParam.MsVideoOption videoOption = new LiveCdnViewParam.MsVideoOption();
        videoOption.setLiveTemplate(3);
        videoOption.setSpeakerViewLocation(0);
        videoOption.setFrameRate(25);
        videoOption.setBitrate(2600);
        LiveCdnViewParam.MsCanvas msCanvas = new LiveCdnViewParam.MsCanvas();
        msCanvas.setWidth(1280);
        msCanvas.setHeight(720);
        msCanvas.setColor(0);
        videoOption.setCanvas(msCanvas);
        liveCdnViewParam.setVideoOption(videoOption);
        LiveCdnViewParam.MsAudioOption audioOption = new LiveCdnViewParam.MsAudioOption();
        audioOption.setAudioMixMode(2);
        liveCdnViewParam.setAudioOption(audioOption);
        int result = confController.startCloudRecord(liveCdnViewParam);
        Logger.i(TAG, "startCloudRecord result=" + result + ",streamId=" + streamId);
    }

    public void stopCloudRecord() {
        String streamId = ConferenceJoiner.getInstance().getCurrentConferenceId()
            + conferenceDataManager.getCloudRecordName();
        int result = confController.stopCloudRecord(streamId);
        Logger.i(TAG, "stopCloudRecord result=" + result + ",streamId=" + streamId);
    }

    /**
     * true calls allowAllOpenMic and false calls prohibitAllOpenMic. Without a controller, -1 is
     * returned with no toast.
     */
    public int allowAllOpenMic(boolean allow) {
        int result = -1;
        if (confController != null) {
            if (allow) {
                result = confController.allowAllOpenMic();
            } else {
                result = confController.prohibitAllOpenMic();
            }
            Logger.i(TAG, "allowAllOpenMic result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
        }
        return result;
    }

    public int enableLocalVideo(boolean enable) {
        int result;
        if (videoOperator != null) {
            result = videoOperator.enableLocalVideo(enable);
            Logger.i(TAG, "enableLocalVideo result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * A webinar audience member with a raised hand gets -1 without touching the stream.
     * muteLocalAudio applies the same rule.
     */
    public int muteLocalVideo(boolean mute, boolean force) {
        if (SessionManager.getInstance().isHandUp()
            && conferenceDataManager.isWebinarConference()
            && conferenceDataManager.isSelfAudience()) {
            return -1;
        }
        int result;
        if (videoOperator != null) {
            result = videoOperator.muteLocalVideoStream(mute);
            Logger.i(TAG, "muteLocalVideoStream result=" + result);
            return result;
        }
        return -1;
    }

    public int muteAllRemoteVideo(boolean isMuted) {
        if (videoOperator != null) {
            int result = videoOperator.muteAllRemoteVideoStreams(isMuted);
            Logger.i(TAG, "muteRemoteVideoStream result=" + result);
        }
        return -1;
    }

    public int muteLocalAudio(boolean mute) {
        if (SessionManager.getInstance().isHandUp()
            && conferenceDataManager.isWebinarConference()
            && conferenceDataManager.isSelfAudience()) {
            return -1;
        }
        int result;
        if (audioOperator != null) {
            result = audioOperator.muteLocalAudioStream(mute);
            Logger.i(TAG, "muteLocalAudioStream result=" + result);
            return result;
        }
        return -1;
    }

    public int muteAllRemoteAudio(boolean isMuted) {
        if (audioOperator != null) {
            int result = audioOperator.muteAllRemoteAudioStreams(isMuted);
            Logger.i(TAG, "muteAllRemoveAudioStreams result=" + result);
        }
        return -1;
    }

    public int muteRemoteVoice(String combinedId) {
        if (confController != null) {
            int result = confController.mute(combinedId);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.e(TAG, "muteRemoteVoice result=" + result);
        }
        return -1;
    }

    public void muteRemoteVoice(ConfUserInfo item) {
        muteRemoteVoice(item.getCombinedId());
    }

    /**
     * Both controller calls always run and their codes are added. Example: 0 and 3 give 3, which
     * shows the failure toast and is returned. lock true calls allowAllOpenMic and false calls
     * prohibitAllOpenMic.
     */
    public int muteAllRemoteVoice(boolean mute, boolean lock) {
        if (confController != null) {
            int result1;
            int result2;
            if (mute) {
                result1 = confController.muteAll();
            } else {
                result1 = confController.unmuteAll();
            }
            if (lock) {
                result2 = confController.allowAllOpenMic();
            } else {
                result2 = confController.prohibitAllOpenMic();
            }

            int result = result1 + result2;
            Logger.i(TAG, "muteAllRemoteVoice result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    /**
     * Opening always allows cameras first, then opens them. Closing closes all cameras, and then
     * lock picks allowAllOpenCamera when true or prohibitAllOpenCamera when false. The two codes
     * are added, so any non-zero part shows the toast.
     */
    public int openAllRemoteCamera(boolean open, boolean lock) {
        if (confController != null) {
            int result;
            if (open) {
                result = confController.allowAllOpenCamera();
                result += confController.openAllRemoteCamera();
            } else {
                result = confController.closeAllRemoteCamera();
                int lockResult;
                if (lock) {
                    lockResult = confController.allowAllOpenCamera();
                } else {
                    lockResult = confController.prohibitAllOpenCamera();
                }
                result += lockResult;
            }
            Logger.i(TAG, open + " openAllRemoteCamera result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    /**
     * Opening only sends an invitation, while closing calls closeCamera directly. Either way, a
     * non-zero code shows the toast.
     */
    public int openRemoteCamera(String combinedId, boolean open) {
        if (confController != null) {
            int result;
            if (open) {
                result = confController.inviteOpenCamera(combinedId);
            } else {
                result = confController.closeCamera(combinedId);
            }
            Logger.i(TAG, open + " openRemoteCamera result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    /**
     * Created once per meeting and reused. Unlike createLocalVideoCanvas it is not passed to
     * setupLocalVideo or added to the data manager. Requires a bound video operator.
     */
    public HwVideoCanvas getCachedLocalCanvas() {
        if (localCanvas == null) {
            SurfaceView localRendererView = videoOperator.createLocalRendererView();
            localCanvas = new HwVideoCanvas(localRendererView, 1, 0);
        }
        return localCanvas;
    }

    /**
     * Makes a new renderer every call, attaches it as the local video and stores it under the
     * user's own combinedId. getLocalVideoCanvas delegates here, so each call replaces the stored
     * view.
     */
    public HwVideoCanvas createLocalVideoCanvas() {
        SurfaceView localRendererView = videoOperator.createLocalRendererView();
        HwVideoCanvas localVideoCanvas = new HwVideoCanvas(localRendererView, 1, 0);
        videoOperator.setupLocalVideo(localVideoCanvas);
        conferenceDataManager.addAttendeeView(conferenceDataManager.getSelfCombinedId(), localVideoCanvas);
        return localVideoCanvas;
    }

    public HwVideoCanvas getLocalVideoCanvas() {
        return createLocalVideoCanvas();
    }

    public HwVideoCanvas createRemoteCanvas(String combinedId) {
        return createRendererCanvas(combinedId, 2);
    }

    public HwVideoCanvas createShareCanvas(String combinedId) {
        return createShareCanvas(combinedId, 2);
    }

    /**
     * Each call makes a new renderer and stores it in the data manager under combinedId, replacing
     * any earlier view registered for that id.
     */
    public HwVideoCanvas createRendererCanvas(String combinedId, int videoScaleType) {
        SurfaceView rendererView = videoOperator.createRendererView();
        HwVideoCanvas remoteCanvas = new HwVideoCanvas(rendererView, 2, 0);
        conferenceDataManager.addAttendeeView(combinedId, remoteCanvas);
        return remoteCanvas;
    }

    /**
     * Returns null when no share operator is bound, so callers must check the result before using
     * it.
     */
    public HwVideoCanvas createShareCanvas(String combinedId, int videoScaleType) {
        if (shareOperator != null) {
            SurfaceView shareView = shareOperator.createShareView();
            HwVideoCanvas videoCanvas = new HwVideoCanvas(shareView, videoScaleType, 0);
            conferenceDataManager.addShareView(combinedId, videoCanvas);
            return videoCanvas;
        }
        Logger.e(TAG, "share operator not exist");
        return null;
    }

    public void setVideoProfile(int profile) {
        SessionManager.getInstance().setVideoProfile(profile);
    }

    public void setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setAudioQuality(AudioQuality audioQuality) {
        this.audioQuality = audioQuality;
    }

    public boolean isSpeakerphoneEnabled() {
        if (audioOperator != null) {
            return audioOperator.isSpeakerphoneEnabled();
        }
        return false;
    }

    /**
     * Returns the operator's code, or -1 when no audio operator is bound.
     */
    public int setSpeakerphone(boolean isOn) {
        if (audioOperator != null) {
            return audioOperator.setEnableSpeakerphone(isOn);
        }
        return -1;
    }

    /**
     * Skipped in silent or vibrate ringer mode and when the previous attempt was under a second
     * ago. Needs a non-null context once an audio operator exists.
     */
    public void playEnterEffect() {
        if (audioOperator == null) {
            return;
        }
        Context ctx = getContext();
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
            || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            Logger.w(TAG, "RingerMode=" + audioManager.getRingerMode());
            return;
        }

        // The timestamp is updated even when the sound is skipped. Example: attempts at 0, 600 and
        // 1200 ms after a played sound are all skipped, because each gap is measured from the
        // attempt before it.
        long intervals = System.currentTimeMillis() - lastEffectTime;
        lastEffectTime = System.currentTimeMillis();
        if (intervals < 1000) {
            Logger.w(TAG, "intervals < 1s,skip play effect.");
            return;
        }
        int playRet = audioOperator.playEffect(effectId, "/assets/enter_conf.mp3", 0,
            1.0, 0.0, 100.0, false);
        Logger.i(TAG, "play effect result playRet=" + playRet);
    }

    /**
     * Asks for the opposite of the stored lock flag. This method does not change the flag itself.
     */
    public int toggleConferenceLock() {
        if (confController != null) {
            int result = confController.lockConf(!SessionManager.getInstance().isConfLocked());
            Logger.i(TAG, "toggleConferenceLock result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    public void setAllowRename(boolean isClose) {
        int result = confController.setAllowRename(isClose);
        Logger.i(TAG, "setAllowRename result=" + result);
    }

    public int kickOutParticipant(String combinedId) {
        if (confController != null) {
            int result = confController.kickoffParticipant(combinedId);
            Logger.i(TAG, "kickOutParticipant result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    /**
     * A non-zero code shows the failure toast. The method returns -1 in every case.
     */
    public int stopUserShare(String combinedId) {
        if (confController != null) {
            int result = confController.stopUserShare(combinedId);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.e(TAG, "stopUserShare result=" + result);
        }
        return -1;
    }

    /**
     * Checks the camera the switch would move to. isScreenOn holds the front-camera flag, so a
     * front camera now gives argument 1, otherwise 0. An unusable target returns 201. After a
     * successful switch the session flag is toggled first, and the field, JoinOption and data
     * manager then copy it.
     */
    public int switchLocalCamera() {
        boolean enable = MediaUtil.checkCurrentCameraEnable(!SessionManager.getInstance().isScreenOn() ? 1 : 0);
        if (!enable) {
            return 201;
        }
        if (videoOperator != null) {
            int result = videoOperator.switchCamera();
            Logger.i(TAG, "switchLocalCamera result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            } else {
                SessionManager.getInstance().toggleScreenOn();
                setFrontCamera(SessionManager.getInstance().isScreenOn());
                conferenceDataManager.changeLocalCameraState(!SessionManager.getInstance().isScreenOn(),
                    SessionManager.getInstance().isReconnectable());
            }
        }
        return -1;
    }

    public int unhandParticipant(String combinedId) {
        if (confController != null) {
            int result = confController.unhandsParticipant(combinedId);
            Logger.i(TAG, "unhandParticipant result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    /**
     * Success returns the requested state, not the controller code. Example: state 1 accepted
     * returns 1, while a rejected request shows the toast and returns -1.
     */
    public int switchWaitingRoomState(int state) {
        if (confController != null) {
            int result = confController.switchWaitingRoomState(state);
            Logger.i(TAG, "switchWaitingRoomState result=" + result + " state:" + state);
            if (result == 0) {
                return state;
            }
            ToastUtil.showToastRes(getContext(),
                StringResourceIds.uconference_operation_failure);
        }
        return -1;
    }

    public int setNickName(String value) {
        if (confController != null) {
            int result = confController.setNickname(value);
            Logger.i(TAG, "setNickName result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * A non-zero code shows the failure toast. On success, audience members see hand-up or
     * hand-down tips, worded by whether they hold a media role; other users see no tip.
     */
    public int raiseHand(boolean raiseHand) {
        if (confController != null) {
            int result = confController.raiseHand(raiseHand);
            if (result != 0) {
                ServiceRegistry.getInstance().getToastFactory().makeShortToast(getContext(), ResourceHelper.getString3(
                    StringResourceIds.uconference_operation_failure)).show();
            } else {
                if (conferenceDataManager.isSelfAudience()) {
                    CharSequence tipContent = conferenceDataManager.isSelfMediaRole() ? ResourceHelper.getString3(
                        raiseHand ? StringResourceIds.conf_hands_up_tips
                            : StringResourceIds.conf_hands_down_tips)
                        : ResourceHelper.getString3(
                            raiseHand ? StringResourceIds.audience_hands_up
                                : StringResourceIds.audience_hands_down);
                    ServiceRegistry.getInstance().getToastFactory().makeShortToast(getContext(),
                        tipContent).show();
                }
            }
            Logger.i(TAG, "raiseHandForAttendee result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * An empty stored user name leaves the nickname unchanged.
     */
    public void applyLocalNickName() {
        if (!TextUtils.isEmpty(ConferenceJoiner.getInstance().getUserName())) {
            setNickName(ConferenceJoiner.getInstance().getUserName());
        }
    }

    /**
     * Uses the join parameter as the nickname when it is non-empty.
     */
    public void applyJoinNickName() {
        if (!TextUtils.isEmpty(ConferenceJoiner.getInstance().getJoinParam())) {
            setNickName(ConferenceJoiner.getInstance().getJoinParam());
        }
    }

    public void setAllShare(boolean isClose) {
        if (isClose) {
            allShare(true);
        } else {
            allShare(false);
        }
    }

    public void dispatchEvent42() {
        ConfActionDispatcher.dispatch(42);
    }

    public void dispatchEvent43() {
        ConfActionDispatcher.dispatch(43);
    }

    /**
     * 全体共享
     */
    public void allShare(boolean allShare) {
        if (confController != null) {
            int result = confController.allShare(allShare);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
        }
    }

    public void showParticipantCount() {
        if (confUiView != null) {
            confUiView.showParticipantCount();
        }
    }

    public void grabShare(boolean grab) {
        int ret = confController.grabShare(grab);
        Logger.i(TAG, "grabShare result=" + ret);
    }

    /**
     * Stores the visibility through setSoundOn before updating the view, which must be registered.
     */
    public void setAttendeeVisible(boolean isShow) {
        SessionManager.getInstance().setSoundOn(isShow);
        confUiView.setAttendeeVisible(isShow);
    }

    /**
     * Stopping preview needs no bound conference; a missing preview service is only logged.
     */
    public void stopPreview() {
        PreviewService previewService = MediaServiceFactory.getInstance().getPreviewService(getContext());
        if (previewService != null) {
            previewService.stopPreview();
        } else {
            Logger.i(TAG, "PreviewService doesn't exist when stop preview");
        }
    }

    /**
     * The poor-network toast is shown even when the user is unknown. A known user's flag is set at
     * once and again inside the task submitted through UiExec, which then refreshes that user's
     * video view.
     */
    public void fallbackRemote(String userId, boolean isShareScreen) {
        ConfUserInfo confUserInfo = conferenceDataManager.getConfUserInfo(userId);
        ToastUtil.showToastRes(getContext(), StringResourceIds.conf_poor_network_tips);
        if (confUserInfo != null) {
            confUserInfo.setFallbackOrRecover(isShareScreen);
            UiExec.submit(() -> updateRecoverUser(confUserInfo, isShareScreen));
        } else {
            Logger.w(TAG, "can't find user which remote fall back in conf manager");
        }
    }

    /**
     * The user's own info is flagged only inside the submitted task. If the screen has gone by
     * then, getConfUiView returns null.
     */
    public void fallbackLocal(boolean isShareScreen) {
        ConfUserInfo userInfo = conferenceDataManager.getSelfConfUserInfo();
        ToastUtil.showToastRes(getContext(), StringResourceIds.conf_poor_network_tips);
        if (userInfo != null) {
            UiExec.submit(() -> updateFallbackUser(userInfo, isShareScreen));
        } else {
            Logger.w(TAG, "can't find user which local fall back in conf manager");
        }
    }

    private void updateRecoverUser(ConfUserInfo userInfo, boolean isScreenShare) {
        userInfo.setFallbackOrRecover(isScreenShare);
        getConfUiView().updateUserVideo(userInfo);
    }

    private void updateFallbackUser(ConfUserInfo userInfo, boolean isScreenShare) {
        userInfo.setFallbackOrRecover(isScreenShare);
        getConfUiView().updateUserVideo(userInfo);
    }

    public void setConfLocalRecordRight(int localRecordMode) {
        int result = confController.setConfLocalRecordRight(localRecordMode);
        Logger.i(TAG, "setConfLocalRecordRight result=" + result);
    }

    public void enableUserLocalRecord(String combinedId, boolean enable) {
        int result = confController.enableUserLocalRecordRight(combinedId, enable);
        Logger.i(TAG, "enableUserLocalRecordRight result=" + result);
    }

    /**
     * Addressed to the one target user. A JSONException is logged, and the partly built message is
     * still sent.
     */
    public void rejectLocalRecordApply(ConfUserInfo targetUserInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "localrecordright");
            jsonObject.put("cmd", "host_notify_rejectapplication");
            jsonObject.put("terminalType", 1);
            jsonObject.put("combinedId", targetUserInfo.getCombinedId());
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        List<ConfUserInfo> targetUserInfos = new ArrayList<>();
        targetUserInfos.add(targetUserInfo);
        int result = confController.notifyAppData(jsonObject.toString(), targetUserInfos);
        Logger.i(TAG, "rejectUserLocalRecordRightApply result=" + result);
    }


    /**
     * The blur radius comes from the profile when the profile has video settings; otherwise the
     * stored radius is used. The SessionManager flag changes only on success.
     */
    public int enableBgBlur(boolean enable) {
        if (videoOperator != null) {
            HwBgBlurOptions sBlurOptions = SessionManager.getInstance().getBgBlurOptions();
            ConferenceService service = conferenceService != null ? conferenceService
                : ConferenceJoiner.getInstance().getConfService();
            ConfProfileInfo profileInfo = service.getProfile();
            if (profileInfo != null && profileInfo.getConferenceVideo() != null) {
                sBlurOptions.setRadius(profileInfo.getConferenceVideo().getBlurRadius());
            }
            int result = videoOperator.setBgBlurOptions(enable, sBlurOptions);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            } else {
                // 更新状态
                SessionManager.getInstance().setShareLocked(enable);
            }
            Logger.i(TAG, enable + " BgBlur result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * The path is passed to the operator unchanged, and a non-zero code shows the failure toast.
     */
    public int setBackgroundReplace(boolean enable, String path) {
        int result;
        if (videoOperator != null) {
            result = videoOperator.setBackgroundReplace(enable, path);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.i(TAG, enable + " BgReplace result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * The requested value goes to KeyValueStore before the call, so it is stored even if the
     * operator rejects it. The session flag and the tracking report change only on success.
     */
    public int enableBeautyCamera(boolean isBeautyCamera) {
        if (videoOperator != null) {
            HwBeautyOptions sBeautyOptions = SessionManager.getInstance().getBeautyOptions();
            KeyValueStore.putBoolean("isBeautyCameraSwitch", isBeautyCamera);
            int result = videoOperator.setBeautyEffectOptions(isBeautyCamera, sBeautyOptions);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            } else {
                SessionManager.getInstance().setAutoMuteOnJoin(isBeautyCamera);
                TrackingManager.getInstance().reportAutoBeauty(isBeautyCamera ? 1 : 0);
            }
            Logger.i(TAG, "enableBeautyCamera result=" + result);
            return result;
        }
        return -1;
    }

    public void resetState() {
        if (confUiView != null) {
            confUiView.resetView();
        }
    }

    /**
     * Puts the local audio stream back in the mic state the session keeps (after a reset or
     * reconnect): muted unless the mic is on.
     */
    public void restoreAudio() {
        // Uses muteLocalAudio, so a webinar audience member with a raised hand is left unchanged.
        muteLocalAudio(!SessionManager.getInstance().isAudioOn());
    }

    /**
     * The same for the local video stream in a video conference, following the session's camera
     * flag (isMicAllowed, as setMediaState reads it).
     */
    public void restoreVideo() {
        if (conferenceDataManager != null && conferenceDataManager.isVideoConference()) {
            muteLocalVideo(!SessionManager.getInstance().isMicAllowed(), false);
        }
    }

    public AttendeesDelegate getAttendeesDelegate() {
        return confUiView.getAudioController();
    }

    /**
     * Clearing the reference makes getCachedLocalCanvas build a new renderer next time.
     */
    public void resetLocalCanvas() {
        if (localCanvas != null) {
            localCanvas = null;
        }
    }

    /**
     * Only the local user with loaded conference info in a live webinar updates the push. When no
     * speakers are known, the selection and speaker list are rebuilt and always pushed. Otherwise
     * a push happens only if the video user was set or addSpeaker reported a change. Example: a
     * known speaker list, empty userId and an addSpeaker that returns false give no push.
     */
    public void updateCdnPush(String userId, boolean isShareScreen, String speakerUserId, boolean includeCoHost, boolean includeFocus) {
        if (!conferenceDataManager.isLocalUser() || conferenceDataManager.getConferenceInfo() == null) {
            Logger.i(TAG, "updateCdnPush isHost:%b %s", conferenceDataManager.isLocalUser(),
                conferenceDataManager.getConferenceInfo());
            return;
        }
        if (!conferenceDataManager.isWebinarConference()) {
            return;
        }
        if (!conferenceDataManager.isWebinarLive()) {
            return;
        }
        boolean update = false;
        if (!conferenceDataManager.hasSpeakers()) {
            conferenceDataManager.refreshSpeakerSelection();
            conferenceDataManager.refreshSpeakers();
            update = true;
        } else {
            if (!TextUtils.isEmpty(userId)) {
                conferenceDataManager.updateVideoSpeaker(userId, isShareScreen);
                update = true;
            }
            if (!TextUtils.isEmpty(speakerUserId)) {
                update |= conferenceDataManager.addSpeaker(speakerUserId, includeCoHost);
            }
        }
        if (!update) {
            return;
        }
        LiveCdnViewParam liveCdnViewParam = conferenceDataManager.getLiveTranscoding();
        Logger.i("InMeetingMediatorImpl::CdnPush",
            "updateCdnPush videoUser:%s isShare:%b audioUser:%s force:%b realTime:%b", userId,
            isShareScreen, speakerUserId, includeCoHost, includeFocus);
        confController.updateCdnLiveCast(liveCdnViewParam);
    }

    /**
     * Starting rebuilds the speaker selection first so the layout sent reflects the current
     * speakers. Stopping uses the current conference id as the stream id.
     */
    public void setCdnPush(boolean enable) {
        if (confController != null) {
            if (enable) {
                conferenceDataManager.refreshSpeakerSelection();
                conferenceDataManager.refreshSpeakers();
                LiveCdnViewParam liveCdnViewParam = conferenceDataManager.getLiveTranscoding();
                Logger.i("InMeetingMediatorImpl::CdnPush", "startCdnPush");
                confController.startCdnLiveCast(liveCdnViewParam);
            } else {
                Logger.i("InMeetingMediatorImpl::CdnPush", "stopCdnPush");
                confController.stopCdnLiveCast(
                    ConferenceJoiner.getInstance().getCurrentConferenceId());
            }
        }
    }

    /**
     * At least one of userId and clearUserId must be non-empty. The push is resent only when
     * adjustTopSpeakers or removeSpeaker reports a change, and only by the local user in a live
     * webinar.
     */
    public void removeCdnPush(String userId, int mediaState, String clearUserId) {
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(clearUserId)) {
            return;
        }
        if (!conferenceDataManager.isLocalUser()) {
            return;
        }
        if (!conferenceDataManager.isWebinarConference()) {
            return;
        }
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(clearUserId)) {
            return;
        }
        if (!conferenceDataManager.isWebinarLive()) {
            return;
        }
        boolean update = false;
        if (!TextUtils.isEmpty(userId)) {
            update = conferenceDataManager.adjustTopSpeakers(userId, mediaState);
        }
        if (!TextUtils.isEmpty(clearUserId)) {
            update |= conferenceDataManager.removeSpeaker(clearUserId);
        }
        if (!update) {
            return;
        }
        LiveCdnViewParam liveCdnViewParam = conferenceDataManager.getLiveTranscoding();
        Logger.i("InMeetingMediatorImpl::CdnPush", "removeCdnPush videoUser:%s isShare:%b audioUser:%s", userId,
            mediaState, clearUserId);
        confController.updateCdnLiveCast(liveCdnViewParam);
    }

    /**
     * Returns the operator's code, or -1 when no audio operator is bound.
     */
    public int enableLocalAudio(boolean enable) {
        int result;
        if (audioOperator != null) {
            result = audioOperator.enableLocalAudio(enable);
            Logger.i(TAG, "enableLocalAudio result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * setCoChairman true sets the role and false removes it. A non-zero code shows the toast and
     * is returned.
     */
    public int setCoChairman(String combinedId, boolean setCoChairman) {
        if (confController != null) {
            int ret = confController.setCoChairman(combinedId, setCoChairman);
            if (ret != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.i(TAG, "set co chairman result:" + ret);
            return ret;
        }
        return -1;
    }

    public void setState(int state) {
        if (confController != null) {
            int result = confController.setState(state);
            Logger.i(TAG, "setState result=" + result);
        }
    }

    /**
     * Accepts any object, but only a ConfUserInfo is acted on. Anything else, including null,
     * returns -1 without a toast.
     */
    public int cancelUserBroadcast(Object item) {
        if (confController != null && item instanceof ConfUserInfo) {
            int result = confController.broadcastUserVideo(((ConfUserInfo) item).getCombinedId(), false);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            Logger.i(TAG, "cancelUserBroadcast result=" + result);
            return result;
        }
        return -1;
    }

    /**
     * Broadcasts the user's video with true, the reverse of cancelUserBroadcast.
     */
    public int lockScreen(ConfUserInfo item) {
        if (confController != null) {
            int result = confController.broadcastUserVideo(item.getCombinedId(), true);
            Logger.i(TAG, "lockScreen result=" + result);
            if (result != 0) {
                ToastUtil.showToastRes(getContext(),
                    StringResourceIds.uconference_operation_failure);
            }
            return result;
        }
        return -1;
    }

    public Conference getConference() {
        return conference;
    }

    /**
     * Called when the host joins, so the id follows the bound conference.
     */
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Opens the virtual-background setting screen through its router address.
     */
    public void openBackgroundSetting() {
        RouterUtil.route("cloudlink://hwmeeting/conf?action=virtualbg");
    }

    public void setLeavingConf(boolean leavingConf) {
        this.leavingConf = leavingConf;
    }

    public void setHostTransfer(boolean hostTransfer) {
        this.hostTransfer = hostTransfer;
    }

    /**
     * Build.SOC_MODEL is read only on API level S or later. Below that only Build.BOARD is
     * compared. Matching is case-insensitive against one SoC name and two board names, and the
     * result decides whether the join paths set the camera RTC parameter.
     */
    public boolean isSpecialChipset() {
        String cpuBoard = Build.BOARD;
        String chipSet = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            chipSet = Build.SOC_MODEL;
        }

        Logger.i(TAG, "chipSet is %s,cpuPlatform is %s", chipSet, cpuBoard);
        if ((chipSet != null && chipSet.equalsIgnoreCase("SM8650"))
            || (cpuBoard != null && cpuBoard.equalsIgnoreCase("Lanai"))
            || (cpuBoard != null && cpuBoard.equalsIgnoreCase("Pineapple"))) {
            return true;
        }
        return false;
    }
}
