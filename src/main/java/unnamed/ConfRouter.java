/*
 * Builds launch intents for InMeetingActivity for join, start, incoming-call and return-to-meeting
 * flows. Before each launch it records the intent action in the static pendingAction (plus
 * pendingExtra), which other code can read back through the getters. Most launch paths first write
 * the conference type and role into ConfUiConfig through applyConfUiConfig. All launches go
 * through RouterUtil.canHandleIntent, and the P2P paths mark ConfUiConfig as waiting for a P2P
 * conference only when it returns true. The add-attendee flow resolves the user's own details
 * asynchronously and then opens the contact picker.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议路由
 *
 */
public class ConfRouter {
    /**
     * The action strings below start with this simple class name, so actionJoinById is
     * "ConfRouter.action.JOIN_BY_ID".
     */
    public static final String TAG = ConfRouter.class.getSimpleName();


    public static final String actionJoinById = TAG + ".action.JOIN_BY_ID";

    public static final String actionJoinByVmr = TAG + ".action.ACTION_JOIN_BY_VMR";

    public static final String actionJoinByUrl = TAG + ".action.JOIN_BY_URL";

    public static final String actionStartConf = TAG + ".action.ACTION_START_CONF";

    public static final String actionStartCtd = TAG + ".action.ACTION_START_CTD";

    public static final String actionStartCall = TAG + ".action.ACTION_START_CALL";

    public static final String actionStartP2pConf = TAG + ".action.ACTION_START_P2P_CONF";

    public static final String actionReturnToConf = TAG + ".action.RETURN_TO_CONF";

    public static final String actionNewIncomingCall = TAG + ".action.ACTION_NEW_INCOMING_CALL";

    public static final String actionNewIncomingConf = TAG + ".action.ACTION_NEW_INCOMING_CONF";

    public static final String actionJoinConfOneKey = TAG + ".action.ACTION_JOIN_CONF_ONE_KEY";

    public static final String actionAnonymousJoinConf = TAG + ".action.ACTION_ANONYMOUS_JOIN_CONF";

    public static final String actionNonceJoinConf = TAG + ".action.ACTION_NONCE_JOIN_CONF";

    public static final String actionCreateConf = TAG + ".action.ACTION_CREATE_CONF";


    //参数相关
    public static String pendingAction = "";

    /**
     * setPendingAction resets this to empty, and only setPendingActions writes a non-empty value,
     * as joinNonce does.
     */
    public static String pendingExtra = "";

    /**
     * 跳转至匿名入会界面
     * @param joinConfResultInfo 入会信息
     */
    public static void joinAnonymously(JoinConfResultInfo joinConfResultInfo) {
        setPendingAction(actionAnonymousJoinConf);
        // The pending action is stored first and then passed on, so the intent action and
        // getPendingAction agree.
        startInMeetingActivity(pendingAction, joinConfResultInfo);
    }

    /**
     * 加入入会界面
     * @param action action
     * @param joinConfResultInfo 入会信息
     */
    public static void startInMeetingActivity(String action, JoinConfResultInfo joinConfResultInfo) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // Returns without touching ConfUiConfig or launching anything if there is no top activity
        // or no join info.
        if (activity == null || joinConfResultInfo == null) {
            HCLog.error(TAG, "actionJoinConf activity or joinConfResultInfo is null ");
            return;
        }

        // Runs before the intent is built, so InMeetingActivity starts with the webinar-or-normal
        // type and the role taken from this join result.
        applyConfUiConfig(joinConfResultInfo);

        final Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);

        // The VMR conference id wins when it is non-empty; for example a VMR id "123" and conf id
        // "999" put "123" into confId.
        String confId = TextUtils.isEmpty(joinConfResultInfo.getVmrConfId())
                ? joinConfResultInfo.getConfId() : joinConfResultInfo.getVmrConfId();

        // If both ids are empty, the confId extra is left out entirely.
        if (!TextUtils.isEmpty(confId)) {
            intent.putExtra("confId", confId);
        }

        if (!TextUtils.isEmpty(joinConfResultInfo.getConfSubject())) {
            intent.putExtra("subject", joinConfResultInfo.getConfSubject());
        }
        intent.putExtra("isOpenCamera", joinConfResultInfo.getIsCamOn());
        // The mic opens only when the user is not an audience member and the join result reports
        // the mic as on.
        intent.putExtra("isOpenMic", joinConfResultInfo.getSelfConfRole() != ConfRole.ROLE_AUDIENCE
                && joinConfResultInfo.getIsMicOn());
        intent.putExtra("isVideo", joinConfResultInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        // The result of the launch check is ignored on this path.
        RouterUtil.canHandleIntent(activity, intent);
    }

    /**
     * 跳转至ID入会界面
     * @param joinConfResultInfo 入会信息
     */
    public static void joinById(JoinConfResultInfo joinConfResultInfo) {
        setPendingAction(actionJoinById);
        // Same launch path as joinAnonymously, differing only in the recorded action.
        startInMeetingActivity(pendingAction, joinConfResultInfo);
    }

    /**
     * 一键入会
     * @param joinConfResultInfo 入会信息
     */
    public static void joinOneKey(JoinConfResultInfo joinConfResultInfo) {
        setPendingAction(actionJoinConfOneKey);
        // Same launch path as joinById, with the one-key action.
        startInMeetingActivity(pendingAction, joinConfResultInfo);
    }

    /**
     * 跳转至新来电界面
     * @param subject String 主题
     * @param isVideo boolean 是否视频
     * @param isAutoAnswer boolean 是否自动接听
     */
    public static void notifyNewIncomingCall(String subject, boolean isVideo, boolean isAutoAnswer) {
        HCLog.info(TAG, " actionNewIncomingCall ");
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        setPendingAction(actionNewIncomingCall);
        // Passing null resets the UI config to a normal conference with the attendee role.
        applyConfUiConfig(null);
        // Unlike startInMeetingActivity, a missing top activity does not abort; the application
        // context is used instead.
        Context context = activity != null
                ? activity
                : AppContextHolder.getApp().getApplicationContext();
        final Intent intent = new Intent(context, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(actionNewIncomingCall);
        intent.putExtra("subject", subject);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("is_auto_answer", isAutoAnswer);

        if (activity == null) {
            HCLog.error(TAG, " actionNewIncomingCall activity is null ");
            // isPush tells the activity it was started without a foreground activity.
            intent.putExtra("isPush", true);
        }
        RouterUtil.canHandleIntent(context, intent);
    }

    /**
     * 处理新来电
     * @param info 来电 {@link ConfIncomingInfo}
     * @param isAutoAnswer boolean
     * @return boolean
     */
    public static boolean handleNewIncomingConf(ConfIncomingInfo info, boolean isAutoAnswer) {
        // Auto-answer is turned off while the screen is off, whatever the caller asked for.
        if (!MediaUiScreenUtils.isScreenOn(AppContextHolder.getApp())) {
            HCLog.info(TAG, "IncomingConf set isAutoAnswer false since screen off");
            isAutoAnswer = false;
        }

        // If the SDK reports no active conference, share state is cleared, ringing and vibration
        // stop, and false is returned without launching. Every other path returns true.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.info(TAG, "actionNewIncomingConf, conf has ended");
            ConfUiConfig.getInstance().setShareFlag(false);
            IncomingRingPlayer.getInstance().stopVibrateAndRelease();
            return false;
        }

        //收到来电，启动或者重启前台服务
        ConfUiConfig.getInstance().setConfIncomingInfo(info);

        // The foreground service is restarted only when multi-screen is disabled.
        if (!ConfUI.isMultiScreenEnabled()) {
            ForegroundServiceHelper.restartForegroundService(AppContextHolder.getApp());
        } else {
            HCLog.info(TAG, "won't show foreground service since it is disabled in config");
        }

        // In audio-only mode the incoming screen is always launched; otherwise it is launched only
        // when the screen is off or ForegroundServiceHelper.isAllowed is false.
        if (ConfUiConfig.getInstance().isAudioOnly()) {
            showIncomingConf(info, isAutoAnswer);
            HCLog.info(TAG, "actionNewIncomingConf, isForeground");
        } else {
            // The screen state is read again here, separately from the auto-answer check above.
            boolean isScreenOff = !MediaUiScreenUtils.isScreenOn(AppContextHolder.getApp());
            boolean isHaveCallPer = ForegroundServiceHelper.isAllowed();
            HCLog.info(TAG, "actionNewIncomingConf, isHaveCallPer: " + isHaveCallPer
                    + ", screenOff: " + isScreenOff);
            if (isScreenOff || !isHaveCallPer) {
                boolean isBackPopPer = BackgroundPopUpPermission.isApplicable(AppContextHolder.getApp());
                // On MIUI, when the background pop-up permission applies but is not granted, the
                // user is prompted; the incoming screen is still launched right after.
                if (RomUtils.isMiui() && isBackPopPer
                        && !BackgroundPopUpPermission.isGranted(AppContextHolder.getApp())) {
                    HCLog.info(TAG, "actionNewIncomingConf, checkIsMiuiRom "
                            + "BackgroundPopUp permission not granted");
                    DeviceInfoUtil.promptBackgroundPopUpPermission(AppContextHolder.getApp());
                }
                showIncomingConf(info, isAutoAnswer);
            }
        }
        return true;
    }

    /**
     * nonce入会
     * @param joinConfResultInfo 入会信息
     */
    public static void joinNonce(JoinConfResultInfo joinConfResultInfo) {
        // The intent is sent with the anonymous-join action; the nonce action is available to
        // readers only through getPendingExtra.
        setPendingActions(actionAnonymousJoinConf, actionNonceJoinConf);
        startInMeetingActivity(pendingAction, joinConfResultInfo);
    }

    /**
     * 跳转至多方会议界面
     * @param subject String 主题
     * @param isVideo boolean 是否视频
     * @param isOpenCamera boolean 是否开启摄像头
     * @param isOpenMic boolean 是否开启麦克风
     */
    public static void startConf(String subject, boolean isVideo, boolean isOpenCamera, boolean isOpenMic) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // With no top activity it returns before changing the pending action or the UI config.
        if (activity == null) {
            HCLog.error(TAG, "actionStartConf activity is null ");
            return;
        }
        HCLog.info(TAG, " actionStartConf isVideo: " + isVideo
                + " isOpenCamera: " + isOpenCamera + " isOpenMic: " + isOpenMic);
        setPendingAction(actionStartConf);
        applyConfUiConfig(null);
        final Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(actionStartConf);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("isOpenCamera", isOpenCamera);
        intent.putExtra("isOpenMic", isOpenMic);
        intent.putExtra("subject", subject);
        RouterUtil.canHandleIntent(activity, intent);
    }

    /**
     * 启动1对1会议
     * @param isVideo boolean 是否视频
     * @param subject String 主题
     * @param calleeName String 名称
     * @param calleeNumber String 号码
     * @param calleeAccountId String id
     * @param calleeExtendedField String extraField
     */
    public static void startP2PConf(boolean isVideo, String subject, String calleeName, String calleeNumber,
                                     String calleeAccountId, String calleeExtendedField) {
        HCLog.info(TAG, " enter actionStartP2PConf ");
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null) {
            HCLog.error(TAG, "actionStartP2PConf activity is null ");
            return;
        }
        // Removes any sticky SdkResult event still held by EventBus, so subscribers registering
        // for the new call do not receive the earlier one.
        EventBus.getDefault().removeStickyEvent(SdkResult.class);
        setPendingAction(actionStartP2pConf);
        applyConfUiConfig(null);
        final Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(actionStartP2pConf);
        intent.putExtra("isVideo", isVideo);
        // The camera follows isVideo and the mic is always requested on for a P2P call.
        intent.putExtra("isOpenCamera", isVideo);
        intent.putExtra("isOpenMic", true);
        intent.putExtra("subject", subject);
        intent.putExtra("callee_name", calleeName);
        intent.putExtra("callee_number", calleeNumber);
        intent.putExtra("callee_account_id", calleeAccountId);
        intent.putExtra("callee_extended_field", calleeExtendedField);
        // The waiting-for-P2P flag is set only when the launch check succeeds.
        if (RouterUtil.canHandleIntent(activity, intent)) {
            ConfUiConfig.getInstance().setWaitingP2pConf(true);
        }
    }

    /**
     * 添加参会人
     * @param activity activity
     * @param callback FailureCallback<List<AttendeeModel>>
     */
    public static void routeToAddAttendees(Activity activity, FailureCallback<List<AttendeeModel>> callback) {
        // Without a callback nothing is queried and the picker is never opened.
        if (callback == null) {
            HCLog.info(TAG, "callback is null");
            return;
        }
        // Starts from the cached self info when present; otherwise this model keeps whatever
        // defaults AttendeeModel has.
        AttendeeModel myself = new AttendeeModel();
        if (ConfUiConfig.getInstance().getSelfInfo() != null) {
            myself.setNumber(ConfUiConfig.getInstance().getSelfInfo().getNumber());
            myself.setName(ConfUiConfig.getInstance().getSelfInfo().getName());
            myself.setAccountId(ConfUiConfig.getInstance().getSelfInfo().getAccountId());
        }
        List<AttendeeModel> attendees = new ArrayList<>();
        //if thirdAccountId is not empty, we need to query the user detail by it
        if (null != ConfUiConfig.getInstance().getSelfInfo() && !TextUtils.isEmpty(ConfUiConfig.getInstance()
                .getSelfInfo().getThirdAccountId())) {
            CorporateContactInfoImpl.create(BizApiRegistry.getApplication())
                    .queryUserDetailByThirdAccount(ConfUiConfig.getInstance().getSelfInfo().getThirdAccountId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(model -> {
                        if (StringUtil.isNotNullOrEmpty(model.getAccount())) {
                            myself.setAccountId(model.getAccount());
                        }
                        attendees.add(myself);
                        return MyInfoCache.getInstance(AppContextHolder.getApp()).loadMyInfo();
                    })
                    .subscribe(myInfoModel -> routeAddAttendeesWithModel(activity, attendees, myInfoModel, callback),
                            throwable -> {
                                HCLog.error(TAG, " goRouteAddAttendeesPageInCall with thirdAccountId error : " +
                                        throwable.toString());
                                callback.onFailed(-1, throwable.getMessage());
                            });
        } else {
            // The lookup key maps account id to name, number to value and third account to label.
            NameLabelValue nameLabelValue = new NameLabelValue();
            nameLabelValue.setName(myself.getAccountId());
            nameLabelValue.setValue(myself.getNumber());
            nameLabelValue.setLabel(myself.getThirdAccount());
            ConfUI.getInstance().getUserDetailProvider()
                    .queryUserDetail(nameLabelValue)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(model -> {
                        if (StringUtil.isNotNullOrEmpty(model.getAccount())) {
                            myself.setAccountId(model.getAccount());
                        }
                        attendees.add(myself);
                        return MyInfoCache.getInstance(AppContextHolder.getApp()).loadMyInfo();
                    })
                    .subscribe(myInfoModel -> routeAddAttendeesWithModel(activity, attendees, myInfoModel, callback),
                            throwable -> {
                                HCLog.error(TAG, " goRouteAddAttendeesPageInCall with number error : " +
                                        throwable.toString());
                                callback.onFailed(-1, throwable.getMessage());
                            });
        }
    }

    /**
     * 添加参会人详情
     * @param activity Activit 
     * @param attendees List 列表
     * @param model Model
     * @param callback FailureCallback<List<AttendeeModel>>
     */
    public static void routeAddAttendeesWithModel(Activity activity, List<AttendeeModel> attendees,
                                                   MyInfoModel model,
                                                   FailureCallback<List<AttendeeModel>> callback) {
        // Appends one more entry built from the loaded info to the caller's list, so the list
        // passed in is modified.
        AttendeeModel myself = new AttendeeModel();
        myself.setAccountId(model.getAccount());
        myself.setNumber(model.getBindNum());
        attendees.add(myself);
        List<AttendeeModel> createParam = new ArrayList<>();
        // Only the account id and number of each entry are copied into the list sent to the
        // picker.
        for (int i = 0; i < attendees.size(); i++) {
            AttendeeModel attendeeTmp = new AttendeeModel();
            attendeeTmp.setAccountId(attendees.get(i).getAccountId());
            attendeeTmp.setNumber(attendees.get(i).getNumber());
            createParam.add(attendeeTmp);
        }
        // Makes sure the picker gets at least two entries: called with an empty list, the single
        // entry from the info is added a second time. From routeToAddAttendees the list already
        // holds two, so nothing is added.
        if (createParam.size() == 1) {
            AttendeeModel tmp = new AttendeeModel();
            tmp.setAccountId(model.getAccount());
            tmp.setNumber(model.getBindNum());
            createParam.add(tmp);
        }
        ConfUI.getInstance().getContactPicker()
                .launch(activity, createParam, "",
                        false, callback);
    }


    /**
     * 报告新来电
     * @param info {@link ConfIncomingInfo}
     * @param isAutoAnswer boolean
     */
    public static void showIncomingConf(ConfIncomingInfo info, boolean isAutoAnswer) {
        // Like notifyNewIncomingCall it falls back to the application context and sets isPush, but
        // it leaves ConfUiConfig's type and role unchanged.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        setPendingAction(actionNewIncomingConf);
        Context context = activity != null
                ? activity
                : AppContextHolder.getApp().getApplicationContext();
        final Intent intent = new Intent(context, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(actionNewIncomingConf);
        intent.putExtra("subject", info.getSubject());
        intent.putExtra("confHandle", info.getConfHandle());
        intent.putExtra("is_auto_answer", isAutoAnswer);
        final boolean isP2PConf = info.getIsP2PConf();
        intent.putExtra("is_p2p", isP2PConf);
        if (isP2PConf) {
            //p2p呼叫，通过cameraState判断来电是否视频
            intent.putExtra("isVideo",
                    info.getCameraState() == 1);
        } else {
            // equals is called on the constant, so a null media type counts as not video.
            intent.putExtra("isVideo", ConfMediaType.CONF_MEDIA_VIDEO
                .equals(info.getConfMediaType()));
        }

        if (activity == null) {
            HCLog.error(TAG, " actionNewIncomingConf activity is null ");
            intent.putExtra("isPush", true);
        }
        HCLog.info(TAG, " actionNewIncomingConf context is " + context + " , is p2p " + isP2PConf);
        final boolean success = RouterUtil.canHandleIntent(context, intent);

        // After a successful P2P launch, the P2P type is worked out from the camera state and the
        // conference is marked as awaited.
        if (isP2PConf && success) {
            ConfUiConfig.getInstance().setP2pConfType(
                    Constants.P2PConfType.getP2PConfType(true, info.getCameraState() == 1));
            ConfUiConfig.getInstance().setWaitingP2pConf(true);
        }
    }

    /**
     * 通知返回会议notification
     */
    public static void showReturnToConfNotification(){
        // Produces a random request code from 0 to 99. A strong instance is used on API 26 and
        // above and SHA1PRNG below; if the algorithm is missing, the default instance created here
        // is kept.
        SecureRandom secureRandomNumber = new SecureRandom();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                secureRandomNumber = SecureRandom.getInstanceStrong();
            } else {
                secureRandomNumber = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException e) {
            HCLog.error(TAG, " NoSuchAlgorithmException use default");
        }
        Intent notificationIntent = new Intent(AppContextHolder.getApp(), InMeetingActivity.class);
        notificationIntent.setAction(actionReturnToConf);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent piIntent;
        // FLAG_IMMUTABLE is combined with FLAG_ONE_SHOT only when the app targets API 23 or
        // higher.
        if (AppContextHolder.getApp()
                .getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            piIntent = PendingIntent.getActivity(AppContextHolder.getApp(),
                    secureRandomNumber.nextInt(100),
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            piIntent = PendingIntent.getActivity(AppContextHolder.getApp(),
                    secureRandomNumber.nextInt(100),
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT);
        }
        try {
            // The pending intent is sent right away, which brings up the meeting activity with the
            // return-to-conference action; cancellation is only logged.
            piIntent.send();
        } catch (PendingIntent.CanceledException e) {
            HCLog.error(TAG, e.toString());
        }
    }

    /**
     * 配置会议界面UI
     * @param joinConfResultInfo JoinConfResultInfo 入会信息
     */
    public static void applyConfUiConfig(JoinConfResultInfo joinConfResultInfo) {
        // Null resets the type to normal and the role to attendee; otherwise the webinar flag
        // chooses the type and the role is copied from the join info.
        if (joinConfResultInfo == null) {
            ConfUiConfig.getInstance().setConfType(ConfType.NORMAL);
            ConfUiConfig.getInstance().setRole(ConfRole.ROLE_ATTENDEE);
            return;
        }
        HCLog.info(TAG, " setConfUIConfig confType: " + joinConfResultInfo.getIsWebinar()
                + " confRole: " + joinConfResultInfo.getSelfConfRole());
        ConfUiConfig.getInstance().setConfType(joinConfResultInfo.getIsWebinar()
                ? ConfType.WEBINAR
                : ConfType.NORMAL);
        ConfUiConfig.getInstance().setRole(joinConfResultInfo.getSelfConfRole());
    }

    /**
     * Clears any extra left over from an earlier setPendingActions call.
     */
    public static void setPendingAction(String action) {
        pendingAction = action;
        pendingExtra = "";
    }

    public static void setPendingActions(String action, String extra) {
        pendingAction = action;
        pendingExtra = extra;
    }

    public static String getPendingAction() {
        return pendingAction;
    }

    public static String getPendingExtra() {
        return pendingExtra;
    }

    /**
     * 添加与会者
     * @param attendeeInfo AttendeeInfo
     */
    public static void addAttendee(AttendeeInfo attendeeInfo) {
        // Forwards the attendee update to the contact-detail router from ConfUI.
        ConfUI.getContactDetailRouter().onAttendeeUpdated(attendeeInfo);
    }
}
