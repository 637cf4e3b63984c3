/*
 * Drives the in-meeting settings page. It listens to conference-state, private conference-state
 * and data-conference notifications, mirrors that state into the ConfSettingView, and turns the
 * user's switch, text-menu and route clicks into native SDK calls. The constructor registers the
 * three notify callbacks and release removes them and clears confSettingView, so nearly every UI
 * path checks that field for null first. Switches go through onSwitchChanged and handleSwitchMenu.
 * Text rows go through onItemValueChange, which passes the click through a UiHook aspect before
 * onClickTextMenuBody picks a popup. Most SDK requests answer asynchronously: failures usually
 * flip the switch back, and reminds show a toast.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TerminalType;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;

/**
 * Serves as the ConfSetting.ConfSettingListener for the view it is built with. The static access
 * methods near the end forward to instance methods, so code holding only a presenter reference can
 * reach the same logic.
 */
public class ConfSettingPresenter extends InMeetingBasePresenter implements ConfSetting.ConfSettingListener {
    /**
     * Static description of the onItemValueChange execution. initAspectInfo builds it once, and
     * each call to onItemValueChange combines it with that call's arguments to make a fresh
     * JoinPoint.
     */
    public static JoinPoint.StaticPart aspectJoinPoint;

    /**
     * Set to the simple class name in the static block. It is shared by every log line here and
     * exposed through accessLogTag.
     */
    public static final String logTag;

    /**
     * Module key used for the addUiUserClick reports in this presenter and as the auto-mute
     * popup's log tag; the screenshot and watermark reports use their own keys.
     */
    private static final String MODULE_NAME = "ConfSetting";

    /**
     * Holds the popup opened by the latest onAutoMuteClick, so initAutoMuteView can dismiss it
     * when the auto-mute row is hidden. It is null until the first click.
     */
    public AutoMutePopupWindow autoMutePopup;

    /**
     * The confirm dialog shown when switching to one-at-a-time sharing while several shares run.
     * Both its dismiss listener and destroyMultiShareWarningDialog set it back to null, so a
     * dismissed dialog is not held.
     */
    public Dialog multiShareWarningDialog;

    /**
     * Last allow-join type applied through updateAllowJoinText. allowJoinTypeFromId returns it for
     * an item id it does not recognise.
     */
    public ConfAllowJoinUserType allowJoinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;

    /**
     * Cached remote display mode, refreshed by setPictureRatio from VideoRenderManager after each
     * ratio change. videoWndModeFromId returns it for an unknown item id.
     */
    public VideoWndDisplayMode videoWndDisplayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

    /**
     * Built during field initialization, before the constructor body runs, and handed to every
     * AutoMutePopupWindow created in onAutoMuteClick.
     */
    public AutoMutePopupWindow.AutoMuteListener autoMuteListener = createAutoMuteListener();

    /**
     * Reacts to multi-sharing being turned on or off. The share menus are enabled or greyed, the
     * multi-share row text is rewritten and, only when multi-sharing turns off, any open warning
     * dialog is dismissed and released.
     */
    public final PrivateDataConfNotifyCallback privateDataConfCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onEnableMultiSharingStatusChanged(boolean isEnable) {
            refreshShareMenus();
            updateMultiShareText();
            if (!isEnable) {
                destroyMultiShareWarningDialog();
            }
        }
    };

    /**
     * Most handlers update a row only when the local user is host or co-host and the view still
     * exists. Each check reads the role from the SDK again at the time of the notification.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            // The permission may be null here. It is only logged when present, and the text
            // refresh below reads the current permission itself instead of using this argument.
            if (chatPermission != null) {
                HCLog.info(logTag, "onChatPermissionChanged, chatPermission = " + chatPermission.getDescription());
            }
            if (isHostOrCoHost2() && confSettingView != null) {
                refreshChatPermissionText();
            }
        }

        @Override
        public void onConfAllowJoinTypeChanged(ConfAllowJoinUserType allowJoinType) {
            HCLog.info(logTag, "onConfAllowJoinTypeChanged, allowJoinType = " + allowJoinType.name());
            // updateAllowJoinText stores the new type before it checks the view, so the cached
            // type follows the conference even while the page is gone.
            updateAllowJoinText(allowJoinType);
        }

        @Override
        public void onConfIsAllowRenameChanged(boolean isAllow) {
            HCLog.info(logTag, "onConfIsAllowRenameChanged, isAllow = " + isAllow);
            if (isHostOrCoHost2() && confSettingView != null) {
                confSettingView.setAllowRenameChecked(isAllow);
            }
        }

        @Override
        public void onConfIsAllowUnmuteChanged(boolean allowUnmute) {
            HCLog.info(logTag, "onConfIsAllowUnmuteChanged, allowUnmute = " + allowUnmute);
            if (isHostOrCoHost2() && confSettingView != null) {
                confSettingView.setAllowUnmuteChecked(allowUnmute);
            }
        }

        @Override
        public void onConfIsLockedChanged(boolean isLocked) {
            if (confSettingView != null) {
                // The lock flag in ConfUiConfig is written only while the view exists. The
                // lockConf success path in handleLockMeeting writes the same flag.
                ConfUiConfig.getInstance().setShareLocked(isLocked);
                confSettingView.setLockMeetingChecked(isLocked);
            }
        }

        @Override
        public void onConfIsOpenWaitingRoomChanged(boolean waitingRoomState) {
            HCLog.info(logTag, "onConfIsOpenWaitingRoomChanged, waitingRoomState = " + waitingRoomState);
            confSettingView.setWaitingRoomChecked(waitingRoomState);
        }

        @Override
        public void onConfIsShareLockedChanged(boolean isShareLocked) {
            HCLog.info(logTag, "onConfIsShareLockedChanged, isShareLocked = " + isShareLocked);
            if (isHostOrCoHost2() && confSettingView != null) {
                // A locked share picks the host-only text and an unlocked share picks the everyone
                // text for the allow-sharing row.
                String shareText = AppContextHolder.getApplication()
                    .getString(isShareLocked ? R.string.hwmconf_only_host_can_share : R.string.hwmconf_all_can_share);
                confSettingView.setItemRightText(R.id.hwmconf_confsetting_allow_sharing, shareText);
                // refreshShareMenus reads the share lock from the SDK again to decide whether the
                // preempt-share row stays enabled.
                refreshShareMenus();
            }
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            // A null info is logged and ignored, so the local record row keeps whatever it last
            // showed.
            if (localRecordInfo == null) {
                HCLog.error(logTag, "onConfLocalRecordChanged, localRecordInfo is null.");
                return;
            }
            HCLog.info(logTag, "onConfLocalRecordChanged, clientRecMode = " + localRecordInfo.getClientRecMode());
            if (isHostOrCoHost2() && confSettingView != null) {
                // Only the mode is logged from localRecordInfo; the view refreshes the record row
                // by itself.
                confSettingView.refreshLocalRecordView();
            }
        }

        @Override
        public void onConfSupportWaitingRoomChanged(boolean supportWaitingRoom) {
            HCLog.info(logTag, "onConfSupportWaitingRoomChanged, supportWaitingRoom = " + supportWaitingRoom);
            // The waiting-room row needs both conference support and host or co-host rights, as
            // isWaitingRoomShown does. Example: support true for a plain attendee gives GONE.
            boolean isShow = supportWaitingRoom && isHostOrCoHost2();
            confSettingView.setWaitingRoomVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onIsAllowOpenCameraChanged(boolean isAllow) {
            HCLog.info(logTag, "onIsAllowOpenCameraChanged, isAllow = " + isAllow);
            if (isHostOrCoHost2() && confSettingView != null) {
                confSettingView.setAllowOpenCameraChecked(isAllow);
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            // handleSelfRoleChanged2 reloads the view, reruns initConfSettingData and drops the
            // multi-share dialog for non-hosts. The host block visibility and allow-join text are
            // then set again from the new role and the SDK's current join type.
            handleSelfRoleChanged2(confRole);
            boolean isHost = confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST;
            confSettingView.setHostSettingVisibility(isHost ? View.VISIBLE : View.GONE);
            ConfAllowJoinUserType confAllowJoinUserType = NativeSDK.getConfStateApi().getConfAllowJoinUserType();
            updateAllowJoinText(confAllowJoinUserType);
        }

        @Override
        public void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType enableType) {
            // A forced-on screenshot type disables the switch, and any other type enables it.
            updateForbidScreenShotsMenu(enableType);
        }

        @Override
        public void onConfWaterMarkEnableChanged(WaterMarkEnableType enableType) {
            updateWaterMarkMenu(enableType);
        }

        @Override
        public void onInterruptSharePermissionChanged(InterruptSharePermission interruptSharePermission) {
            updatePreemptShareTypeText(interruptSharePermission);
        }
    };

    /**
     * Handles only annotation permission changes, which set the allow-annotation switch through
     * updateAnnotationMenu.
     */
    public PrivateConfStateNotifyCallback privateConfStateCallback = new PrivateConfStateNotifyCallback() {
        @Override
        public void onAnnotationPermissionChanged(AnnotationPermission annotationPermission) {
            updateAnnotationMenu(annotationPermission);
        }
    };

    /**
     * The view being driven. The constructor sets it and release nulls it, so SDK callbacks that
     * finish after release see null and skip their UI work.
     */
    public ConfSettingView confSettingView;

    static {
        // initAspectInfo must run before the first onItemValueChange call, because aspectJoinPoint
        // is read there. Placing it in the static block guarantees that.
        initAspectInfo();
        logTag = ConfSettingPresenter.class.getSimpleName();
    }

    /**
     * Registers the three notify callbacks as soon as the presenter exists. release removes each
     * one; until then the SDKs keep calling into this presenter.
     */
    public ConfSettingPresenter(ConfSettingView view) {
        super(view);
        confSettingView = view;
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(privateDataConfCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        PrivateSdkApi.getConfStateApi().addPrivateConfStateNotifyCallback(privateConfStateCallback);
    }

    @Override
    public void release() {
        // The base release runs first, then the three callbacks are removed before the view
        // reference is dropped.
        super.release();
        DataConfSDK.getPrivateDataConfApi().removePrivateDataConfNotifyCallback(privateDataConfCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        PrivateSdkApi.getConfStateApi().removePrivateConfStateNotifyCallback(privateConfStateCallback);
        // Requests still in flight hold this presenter through their callbacks, and clearing the
        // view makes their null checks skip the UI updates.
        confSettingView = null;
        EventBus.getDefault().unregister(this);
    }

    public void handleIntent(Intent intent) {
        // The intent is not read. Opening the page only loads the current conference state into
        // the view.
        initConfSettingData();
    }

    @Override
    public void onPause() {
    }

    public void onStop() {
    }

    @Override
    public void onResume() {
        HCLog.info(logTag, "start onResume");
        // When neither a call nor a conference is active the page has nothing to configure, so it
        // is closed before the base resume runs.
        if (!PrivateSdkApi.getCallApi().isInCall() && !NativeSDK.getConfMgrApi().isInConf()) {
            confSettingView.closePage();
        }
        super.onResume();
    }

    @Override
    public void onSwitchChanged(ConfSettingSwitch item, boolean isChecked) {
        // Only user presses go on. A switch set from code, for example one flipped back after a
        // failed request, is not pressed and is ignored here, so it does not send a second
        // request.
        if (!item.isPressed()) {
            return;
        }

        // Device and local-media switches, plus lock, unmute and camera, are handled directly. The
        // remaining host switches fall through to handleSwitchMenu.
        int id = item.getId();
        if (id == R.id.hwmconf_confsetting_whistle_detection) {
            handleWhistleDetection(item, isChecked); // 啸叫检测
        } else if (id == R.id.hwmconf_confsetting_enable_brighten) {
            handleEnableBrighten(isChecked); // 美颜焕亮
        } else if (id == R.id.hwmconf_confsetting_beauty) {
            handleBeauty(item, isChecked); // 美颜
        } else if (id == R.id.hwmconf_confsetting_video_mirror) {
            handleVideoMirror(item, isChecked); // 本地视频镜像
        } else if (id == R.id.hwmconf_confsetting_high_resolution) {
            handleHighResolution(item, isChecked); // 高清设置
        } else if (id == R.id.hwmconf_confsetting_noise_reduction) {
            handleNoiseReduction(item, isChecked); // 噪声抑制
        } else if (id == R.id.hwmconf_confsetting_hide_self) {
            handleHideSelf(isChecked); // 隐藏自己
        } else if (id == R.id.hwmconf_confsetting_lock_meeting) {
            handleLockMeeting(item, isChecked);// 锁定会议
        } else if (id == R.id.hwmconf_confsetting_allow_unmute) {
            handleAllowUnmute(item, isChecked); //允许不静音
        } else if (id == R.id.hwmconf_confsetting_allow_open_camera) {
            handleAllowOpenCamera(item, isChecked); // 允许与会者打开摄像头
        } else {
            handleSwitchMenu(item, isChecked);
        }
    }

    // The menu handling runs in onClickTextMenuBody, wrapped by the execution aspect.
    @Override
    public void onItemValueChange(int id, String rightText) {
        // A JoinPoint is built from the static part plus this call's arguments. The closure
        // carries the same arguments, so UiHook can run or filter the click before
        // onClickTextMenuBody executes.
        try {
            JoinPoint joinPoint =
                Factory.makeJP(aspectJoinPoint, this, this, Conversions.intObject(id), rightText);
            UiHook aspect = UiHook.getInstance();
            Object[] closureArgs = {this, Conversions.intObject(id), rightText, joinPoint};
            aspect.filterHook(new ClickTextMenuClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static, so the closure can call it with the presenter as an argument. It picks the popup for
     * the tapped row by id, ignores ids without a popup and does not read joinPoint.
     */
    public static final void onClickTextMenuBody(ConfSettingPresenter presenter, int id, String rightText,
        JoinPoint joinPoint) {
        if (id == R.id.hwmconf_confsetting_allow_join_conf) {
            presenter.showAllowJoinMenu();
        } else if (id == R.id.hwmconf_confsetting_subtitles_language) {
            presenter.showSubtitleLanguageMenu();
        } else if (id == R.id.hwmconf_confsetting_chat_message_remind) {
            presenter.showChatMessageRemindMenu();
        } else if (id == R.id.hwmconf_confsetting_chat_permission) {
            presenter.showChatPermissionMenu();
        } else if (id == R.id.hwmconf_confsetting_picture_ratio) {
            presenter.showPictureRatioMenu();
        } else if (id == R.id.hwmconf_confsetting_preempt_share_type) {
            presenter.showPreemptSharePermissionMenu();
        } else if (id == R.id.hwmconf_confsetting_allow_sharing) {
            presenter.showShareSettingMenu();
        } else if (id == R.id.hwmconf_confsetting_multi_sharing) {
            presenter.showShareAtSameTimeMenu();
        }
    }

    @Override
    public void onQuestionMarkClick() {
        if (confSettingView != null) {
            // Webinars get their own waiting-room help text. The dialog's single button dismisses
            // it and reports a separate confirm click.
            String warmHint = NativeSDK.getConfStateApi().getMeetingInfo().getIsWebinar() ?
                AppContextHolder.getApplication().getString(R.string.hwmconf_enable_waiting_room_help_in_web) :
                AppContextHolder.getApplication().getString(R.string.hwmconf_enable_waiting_room_help);
            confSettingView.showHelpDialog(warmHint,
                AppContextHolder.getApplication().getString(R.string.hwmconf_conflict_i_know),
                Gravity.START, (dialog, which, data) -> {
                    dialog.dismiss();
                    ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "waiting_room_help_confirm", null);
                });
        }
        // The help click is reported even when the view is gone and no dialog is shown.
        ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "waiting_room_help", null);
    }

    @Override
    public void onRouteClick(int id, String rightText) {
        // Each route hands the row's right text on as a tag. Unknown ids are only logged.
        if (id == R.id.hwmconf_confsetting_feedback_btn) {
            routeFeedback(rightText);
        } else if (id == R.id.hwmconf_confsetting_network_detect) {
            routeNetworkDetect(rightText);
        } else if (id == R.id.hwmconf_confsetting_camera_direction) {
            routeCameraDirection(rightText);
        } else if (id == R.id.hwmconf_subtitle_setting) {
            routeSubtitleSetting(rightText);
        } else {
            HCLog.info(logTag, "route menu id: " + id);
        }
    }

    @Override
    public void onAutoMuteClick() {
        // Without the view there is no Activity to host the popup, so the click is dropped.
        if (confSettingView == null) {
            HCLog.error(logTag, "onAutoMuteClicked failed, mConfSettingView is null");
            return;
        }
        // A new popup is built on each click and replaces the stored one, so initAutoMuteView can
        // reach only the latest popup.
        autoMutePopup = new AutoMutePopupWindow(confSettingView.getActivity(), true, autoMuteListener);
        autoMutePopup.setLogTag(MODULE_NAME);
        autoMutePopup.show();
    }

    @Override
    public void onCameraRestrictionClick(TextView rightText, int textColor, Context context) {
        // The click is reported before the list is built, so it counts even when no menu appears.
        ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "camera_permission", null);

        List<PopWindowItem> itemList = createCameraPermissionItems();
        if (itemList.size() == 0) {
            return;
        }

        if (confSettingView != null) {
            // The row's TextView, colour and context travel with the listener.
            // handleCameraPermissionItemClicked takes the same three values and rewrites the text
            // only after the SDK accepts the change.
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_camera_restriction),
                new ConfSettingPopupTextListener(this, rightText, textColor, context), null);
        }
    }

    @Override
    public void onRecordPermissionClick(TextView rightText, int textColor, Context context) {
        // 本地录制权限列表
        List<PopWindowItem> itemList = createLocalRecordItems();
        if (itemList.size() == 0) {
            return;
        }
        // Same pattern as the camera menu, except that this click is not reported. The listener
        // carries the row text parameters on to handleLocalRecordItemClicked.
        if (confSettingView != null) {
            confSettingView.showPopupMenu(itemList,        // 菜单项目
                AppContextHolder.getApplication().getString(R.string.hwmconf_allow_record),   // 弹窗标题
                new ConfSettingPopupItemListener(this, rightText, textColor, context),
                null);
        }
    }

    /**
     * Rebuilds the page for the new role: reloadSettingView resets the rows and
     * initConfSettingData fills them from SDK state. A role other than host or co-host also
     * dismisses the multi-share warning, whose confirm button would change the share type.
     */
    public final void handleSelfRoleChanged2(ConfRole confRole) {
        if (confSettingView != null) {
            HCLog.info(logTag, " handleSelfRoleChanged confRole: " + confRole);
            confSettingView.reloadSettingView();
            initConfSettingData();
        }

        if (confRole != ConfRole.ROLE_HOST && confRole != ConfRole.ROLE_COHOST) {
            destroyMultiShareWarningDialog();
        }
    }


    /**
     * Returns false when meeting info is missing, so an unknown conference counts as a main
     * conference for the watermark and screenshot rows.
     */
    public static boolean isBreakoutSubConf() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null && meetingInfo.getIsBreakoutSubConf();
    }

    /**
     * Matches the item by the enum name that createCameraPermissionItem stored as its type. Forbid
     * applies at once, force-open first asks for confirmation, and anything else, including an
     * unmatched type, is treated as allowed with the no-restriction text.
     */
    public final void handleCameraPermissionItemClicked(PopWindowItem item, TextView rightText, int textColor,
        Context context) {
        HCLog.info(logTag, " onItemClicked type: " + item.getPopWindowItemType());
        String popWindowItemType = item.getPopWindowItemType();
        OnlyOpenCameraPermission forbiddenPermission = OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF;
        if (popWindowItemType.equals(forbiddenPermission.name())) {
            ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "camera_permission_disable_all", null);
            setCameraPermissionRequest(R.string.hwmconf_banish_opening_camera, forbiddenPermission, rightText,
                textColor, context);
        } else if (item.getPopWindowItemType()
            .equals(OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL.name())) {
            showForceOpenCameraDialog(R.string.hwmconf_banish_closing_camera, rightText, textColor, context);
        } else {
            ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "camera_permission_allow_all", null);
            setCameraPermissionRequest(R.string.hwmconf_no_restriction_for_camera,
                OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF, rightText, textColor, context);
        }
    }

    /**
     * Shows only when ConfSettingActivity is the top Activity, and returns while one of its
     * dialogs is already showing, so repeated taps do not stack dialogs.
     */
    public final void showForceOpenCameraDialog(int messageId, TextView rightText, int textColor, Context context) {
        HCLog.info(logTag, "processForceOpenCameraItemClicked ");
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (!(topActivity instanceof ConfSettingActivity)) {
            HCLog.info(logTag, "skip processForceOpenCameraItemClicked not in ConfSettingActivity");
            return;
        }
        final ConfSettingActivity activity = (ConfSettingActivity) topActivity;
        if (activity.isConfDialogShowing()) {
            HCLog.info(logTag, "remain showing processForceOpenCameraItemClicked Dialog");
            return;
        }
        activity.dismissConfDialog();
        activity.showConfDialog(
            AppContextHolder.getApplication().getString(R.string.hwmconf_force_open_camera_confirm_title),
            AppContextHolder.getApplication().getString(R.string.hwmconf_force_open_camera_confirm_content),
            AppContextHolder.getApplication().getString(R.string.hwmconf_app_cancel), (dialog, which, data) -> {
                HCLog.info(logTag, "cancel force open camera");
                ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "camera_permission_cancel", null);
                activity.dismissConfDialog();
            }, AppContextHolder.getApplication().getString(R.string.hwmconf_app_sure), (dialog, which, data) -> {
                HCLog.info(logTag, "confirm force open camera");
                ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "camera_permission_force_all_open", null);
                activity.dismissConfDialog();
                setCameraPermissionRequest(messageId, OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL,
                    rightText, textColor, context);
            });
    }

    /**
     * messageId is the row text applied after success. Failure only logs, so the row keeps its old
     * text. A remind is turned into a toast, which falls back to the time-out template filled with
     * the camera-restriction label when the code is a timeout or maps to no message.
     */
    public final void setCameraPermissionRequest(int messageId, OnlyOpenCameraPermission request,
        TextView rightText, int textColor, Context context) {
        NativeSDK.getConfCtrlApi().setCameraPermission(request,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<OnlyOpenCameraPermission>() {
                @Override
                public void onSuccess(OnlyOpenCameraPermission oOnlyOpenCameraPermission) {
                    HCLog.info(logTag, "camera restriction mode success");
                    TextHighlighter.setRightText(rightText, AppContextHolder.getApplication().getString(messageId),
                        textColor, context);
                }

                @Override
                public void onFailed(SDKERR sDKERR) {
                    HCLog.info(logTag, "camera restriction mode change failed retCode: " + sDKERR);
                }

                @Override
                public void onRemind(SDKERR resultCode) {
                    String toastText = ErrorMessageFactory.getMessageForError(resultCode);
                    if ((resultCode == SDKERR.SDK_CONFCTRL_TIMEOUT) || TextUtils.isEmpty(toastText)) {
                        toastText =
                            AppContextHolder.getApplication().getString(R.string.hwmconf_operation_time_out_try_again,
                                AppContextHolder.getApplication().getString(R.string.hwmconf_camera_restriction));
                    }

                    if (confSettingView != null) {
                        confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                    }
                }
            }));
    }

    public final void handleWhistleDetection(ConfSettingSwitch item, boolean isChecked) {
        HCLog.info(logTag, "isHowlAutoMute: " + isChecked);
        // The setting is stored only after the SDK accepts the change. If the SDK refuses, the
        // switch is put back to its previous state.
        if (NativeSDK.getDeviceMgrApi().enableHowlingDetection(isChecked) == SDKERR.SDKERR_SUCCESS) {
            BizApiRegistry.getPrivateConfigApi().setHowlAutoMute(isChecked)
                .subscribe(result -> {
                    HCLog.info(logTag, "handleHowlDitect result: " + result);
                    ConfUiConfig.getInstance().setAudioEnabled(true);
                }, error -> HCLog.error(logTag, error.toString()));
        } else {
            item.setChecked(!isChecked);
        }
    }

    // 美颜焕亮
    public final void handleEnableBrighten(boolean isEnableBright) {
        HCLog.info(logTag, "isEnableBrighten: " + isEnableBright);
        if (NativeSDK.getDeviceMgrApi().enableBrighten(isEnableBright) == SDKERR.SDKERR_SUCCESS) {
            // Anonymous users keep the choice in the local mjet_preferences file, and signed-in
            // users save it through the private config API. initEnableBrightenSwitchUi reads it
            // back from the same place.
            if (NativeSDK.getConfStateApi().getSelfIsAnonymous()) {
                PreferenceUtil.saveBoolean("mjet_preferences", "enable_brighten",
                    isEnableBright, AppContextHolder.getAppContext());
            } else {
                BizApiRegistry.getPrivateConfigApi().setEnableBrighten(isEnableBright)
                    .subscribe(result -> HCLog.info(logTag, "setEnableBrighten to db: " + result),
                        error -> HCLog.error(logTag, error.toString()));
            }
        } else {
            HCLog.error(logTag, "open EnableBrighten failed in sdk");
        }
        try {
            // The report is sent whether or not the SDK call succeeded. The status field is 1 for
            // on and 0 for off.
            ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "enable_brighten",
                new JSONObject().put("status", isEnableBright ? 1 : 0));
        } catch (JSONException e) {
            HCLog.error(logTag, "addUTUiUserClick JSONException");
        }
    }

    public final void handleBeauty(ConfSettingSwitch item, boolean isChecked) {
        HCLog.info(logTag, "isOpenBeauty: " + isChecked);
        // Same flow as whistle detection: the SDK call goes first, it is persisted only on
        // success, and the switch flips back on refusal.
        if (NativeSDK.getDeviceMgrApi().enableBeauty(isChecked) == SDKERR.SDKERR_SUCCESS) {
            BizApiRegistry.getPrivateConfigApi().setOpenBeauty(isChecked)
                .subscribe(result -> HCLog.info(logTag, "setOpenBeauty result: " + result),
                    error -> HCLog.error(logTag, error.toString()));
        } else {
            item.setChecked(!isChecked);
        }
    }

    // 高清设置
    public final void handleHighResolution(ConfSettingSwitch item, boolean isOpenHighRes) {
        HCLog.info(logTag, "isOpenHighRes: " + isOpenHighRes);
        // The value is saved, then applied: on maps to the 720 resolution mode and off to 360. The
        // switch is set to the requested value whatever either call returns.
        BizApiRegistry.getPrivateConfigApi().setHighResolution(isOpenHighRes)
            .subscribe(result -> HCLog.info(logTag, "setHighResolution open: " + isOpenHighRes),
                error -> HCLog.error(logTag, error.toString()));
        PrivateSdkApi.getDeviceMgrApi().setVideoResolutionMode(
            isOpenHighRes ? VideoResolutionMode.VIDEO_RESOLUTION_MODE_720 : VideoResolutionMode.VIDEO_RESOLUTION_MODE_360);
        item.setChecked(isOpenHighRes);
    }

    // 噪声抑制
    public final void handleNoiseReduction(ConfSettingSwitch item, boolean isOpenNoiseReduction) {
        HCLog.info(logTag, "handleOpenOrCloseNoiseReduction: " + isOpenNoiseReduction);
        // The value is saved and pushed to the audio noise filter. As with high resolution, the
        // switch takes the requested value without waiting for a result.
        BizApiRegistry.getPrivateConfigApi().setOpenNoiseReduction(isOpenNoiseReduction).subscribe(
            result -> HCLog.info(logTag, "setOpenNoiseReduction open: " + isOpenNoiseReduction),
            error -> HCLog.error(logTag, "setOpenNoiseReduction error: " + error.toString()));
        PrivateSdkApi.getDeviceMgrApi().setUpAudioTnr(isOpenNoiseReduction);
        item.setChecked(isOpenNoiseReduction);
    }

    public final void initHighResolutionView() {
        if (confSettingView == null) {
            return;
        }

        // Only high-CPU-level devices see the HD row. The stored value is read asynchronously and
        // applied on the main thread.
        if (CpuLevelChecker.getCpuLevel() == CpuLevel.CALL_CPU_LEVEL_HIGH) {
            confSettingView.setHighResolutionVisibility(View.VISIBLE);
            BizApiRegistry.getPrivateConfigApi().isHighResolution().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyHighResolutionSetting,
                    error -> HCLog.error(logTag, "get isHighResolution error: " + error.toString()));
        } else {
            confSettingView.setHighResolutionVisibility(View.GONE);
            HCLog.info(logTag, "Device not support HD resolution");
        }
    }

    // -1 means the value is taken from the server switch config
    private void applyHighResolutionSetting(Integer param) {
        // Only 1, stored or from the server, checks the switch. Example: a stored -1 with a server
        // value of 1 gives checked, while a stored 0 gives unchecked without reading the server
        // config.
        if (param == -1) {
            param = UsgConfigCache.getInstance(AppContextHolder.getAppContext()).getSwitchConfig()
                .getEnableHighResolution();
        }
        boolean isOpenHighRes = (param == 1);
        if (confSettingView != null) {
            confSettingView.setHighResolutionChecked(isOpenHighRes);
        }
    }

    public final void initEnableBrightenSwitchUi() {
        if (confSettingView == null) {
            HCLog.error(logTag, "initEnableBrightenSwitchUi mConfSettingView is null");
            return;
        }

        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            // The brighten row exists only in MMR conferences, and missing meeting info also hides
            // it.
            if (meetingInfo.getConfServerType() == ConfServerType.MMR) {
                confSettingView.setEnableBrightenVisibility(View.VISIBLE);

                boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                HCLog.info(logTag, "isSelfAnonymous:" + isAnonymous);
                if (isAnonymous) {
                    // Defaults to false when the preference was never written.
                    boolean isEnableBright = PreferenceUtil.readBoolean("mjet_preferences",
                        "enable_brighten", false, AppContextHolder.getAppContext());
                    confSettingView.setEnableBrightenChecked(isEnableBright);
                } else {
                    BizApiRegistry.getPrivateConfigApi()
                        .isEnableBrighten()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyEnableBrightenResult,
                            error -> HCLog.error(logTag, "get isHighResolution error: " + error.toString()));
                }
            } else {
                confSettingView.setEnableBrightenVisibility(View.GONE);
            }
        } else {
            HCLog.error(logTag, "Meeting info is null when initEnableBrightenSwitchUi");
            confSettingView.setEnableBrightenVisibility(View.GONE);
        }
    }

    /**
     * Receives the brighten flag read from config and applies it only if the view still exists
     * when the async result arrives.
     */
    private void applyEnableBrightenResult(Boolean isHighResolution) {
        if (confSettingView != null) {
            confSettingView.setEnableBrightenChecked(isHighResolution);
        }
    }

    public final void handleVideoMirror(ConfSettingSwitch item, boolean isEnableMirror) {
        HCLog.info(logTag, "isEnableMirror: " + isEnableMirror);
        // The mirror state lives in preferences under ENABLE_OR_DISABLE_MIRROR and is written only
        // on success. A failure flips the switch back.
        if (CameraMirrorUtil.controlCameraMirror(isEnableMirror) == SDKERR.SDKERR_SUCCESS) {
            PreferenceUtil.writeBoolean("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR",
                isEnableMirror, AppContextHolder.getAppContext());
        } else {
            item.setChecked(!isEnableMirror);
        }
    }

    public final void initNoiseReductionView() {
        if (confSettingView == null) {
            return;
        }

        // Three gates run in order: low-CPU devices, then non-MMR or unknown conferences, hide the
        // row. Only after both pass is the AI noise model updated.
        if (CpuLevelChecker.getCpuLevel() == CpuLevel.CALL_CPU_LEVEL_LOW) {
            HCLog.info(logTag, "Low level device not support NR, hide noise reduction switch");
            confSettingView.setNoiseReductionVisibility(View.GONE);
            return;
        }

        if (NativeSDK.getConfStateApi().getMeetingInfo() == null ||
            NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() != ConfServerType.MMR) {
            HCLog.info(logTag, "Not MMR conf, hide noise reduction switch");
            confSettingView.setNoiseReductionVisibility(View.GONE);
            return;
        }

        // A failed model update is handed to the view, and the stored setting is not read at all.
        if (DynamicModelManager.updateAiNoiseReductionModel() != SDKERR.SDKERR_SUCCESS) {
            HCLog.info(logTag, "setAiModelParam failed");
            confSettingView.onNoiseReductionModelFailed();
        } else {
            BizApiRegistry.getPrivateConfigApi().isOpenNoiseReduction()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyNoiseReductionSetting,
                    error -> {
                        // On a read error setNoiseReductionEnabled still runs and only its result
                        // is logged. The switch keeps its current state.
                        HCLog.error(logTag, "get isOpenNoiseReduction failed, error: " + error.toString());
                        HCLog.info(logTag, "loadAiNoiseReductionModelResult: " + DynamicModelManager.setNoiseReductionEnabled());
                    });
        }
    }

    // -1 means the value is taken from the server switch config
    private void applyNoiseReductionSetting(Integer param) {
        boolean isNr;
        // For -1 the model is enabled from config and the server close-switch is inverted, so 0
        // means on. Example: -1 with server 0 gives checked, a stored 1 gives checked, and any
        // other stored value gives unchecked.
        if (param == -1) {
            HCLog.info(logTag, "loadAiNoiseReductionModelByConfig");
            HCLog.info(logTag, "loadAiNoiseReductionModelResult: " + DynamicModelManager.setNoiseReductionEnabled());
            isNr = UsgConfigCache.getInstance(AppContextHolder.getAppContext()).getSwitchConfig()
                .getCloseNoiseReductionSwitch() == 0;
        } else {
            isNr = (param == 1);
        }
        if (confSettingView != null) {
            confSettingView.setNoiseReductionChecked(isNr);
        }
    }

    /**
     * Loads the stored ratio and applies it on the main thread. Applying also changes the render
     * mode, not just the row text.
     */
    public final void initPictureRatioView() {
        BizApiRegistry.getPrivateConfigApi().getPictureRatio().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applyPictureRatio, error -> HCLog.error(logTag, "getPictureRatio error: " + error.toString()));
    }

    // -1 means the value is taken from the server switch config
    private void applyPictureRatio(Integer param) {
        int pictureRatio = param;
        // -1 falls back to the server ratio. Any other value goes to setPictureRatio unchanged.
        if (param == -1) {
            pictureRatio = UsgConfigCache.getInstance(AppContextHolder.getAppContext()).getSwitchConfig()
                .getPictureRatio();
        }
        setPictureRatio(pictureRatio);
    }

    public final void setPictureRatio(int pictureRatio) {
        // The ratio goes to the renderer first, and the row text comes from the mode the renderer
        // reports back, so the text matches the mode in use. AUTO_ADAPT shows the adaptive text
        // and any other mode shows original size.
        VideoRenderManager.getInstance().setBlackBorderMode(pictureRatio);
        videoWndDisplayMode = VideoRenderManager.getInstance().getRemoteDisplayMode();
        if (confSettingView != null) {
            confSettingView.setItemRightText(R.id.hwmconf_confsetting_picture_ratio,
                videoWndDisplayMode == VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT ?
                    AppContextHolder.getApplication().getString(R.string.hwmconf_picture_ratio_adaptive_display) :
                    AppContextHolder.getApplication().getString(R.string.hwmconf_picture_ratio_original_size));
        }
    }

    public void notifyViewRefresh() {
        if (confSettingView != null) {
            confSettingView.refreshView();
        }
    }

    public final void handleHideSelf(boolean isOpenPip) {
        HCLog.info(logTag, "isOpenPip: " + isOpenPip);
        // Hide-self is only stored as a UI config flag; no SDK call is made here.
        ConfUiConfig.getInstance().setConfigValid(isOpenPip);
    }

    public final void handleSwitchMenu(ConfSettingSwitch item, boolean isChecked) {
        int id = item.getId();
        if (id == R.id.hwmconf_confsetting_enable_waiting_room) {
            handleWaitingRoom(item, isChecked);
        } else if (id == R.id.hwmconf_confsetting_allow_rename) {
            handleAllowRename(item, isChecked);
        } else if (id == R.id.hwmconf_confsetting_allow_annotation) {
            handleAllowAnnotation(item, isChecked);
        } else if (id == R.id.hwmconf_confsetting_forbiddenscreenshots) {
            handleForbidScreenShotsSwitch(item, isChecked);
        } else if (id == R.id.hwmconf_confsetting_watermark) {
            handleWatermark(item, isChecked);
        } else {
            // Switch ids not listed above are logged, and the current meeting info is handed to
            // BookResult.
            HCLog.info(logTag, "switch menu id: " + id);
            BookResult.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            ConfUI.getConfMenuHandler();
        }
    }

    public final void handleAllowUnmute(ConfSettingSwitch item, boolean isChecked) {
        // Uses a plain SdkCallback. Failure flips the switch back, and an HTTP 429 error also
        // shows the async join-error toast.
        NativeSDK.getConfCtrlApi().allowAttendeeUnMute(isChecked, new SdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                item.setChecked(!isChecked);
                if (ServerException.isHttpError429(sdkerr)) {
                    ToastBuilder.getInstance().showJoinErrorAsync();
                }
            }
        });
    }

    public final void handleAllowOpenCamera(ConfSettingSwitch item, boolean isChecked) {
        NativeSDK.getConfCtrlApi()
            .allowAttendeeOpenCamera(isChecked, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.error(logTag, "allowAttendeeOpenCamera onFailed " + sdkerr);
                    if (item != null) {
                        item.setChecked(!isChecked);
                    }
                }

                @Override
                public void onRemind(SDKERR sdkerr) {
                    if (ServerException.isHttpError429(sdkerr)) {
                        ToastBuilder.getInstance().showJoinErrorAsync();
                    }
                }

                @Override
                public void onSuccess(Void result) {
                    HCLog.info(logTag, "allowAttendeeOpenCamera onSuccess ");
                }
            }));
        // The report is sent right after the request is issued, not when it completes, so it
        // records the requested state.
        try {
            ThreadManager.getInstance()
                .addUiUserClick(MODULE_NAME, "allow_open_camera", new JSONObject().put("status", isChecked ? 1 : 0));
        } catch (JSONException e) {
            HCLog.error(logTag, "[handleAllowOpenCamera] ");
        }
    }

    public final void handleForbidScreenShotsSwitch(ConfSettingSwitch item, boolean isChecked) {
        // Both directions go through a confirm dialog, and the switch state is settled by
        // whichever dialog listener runs.
        if (isChecked) {
            showOpenForbidScreenShotsDialog(item);
        } else {
            showCloseForbidScreenShotsDialog(item);
        }
    }

    public final void handleWatermark(ConfSettingSwitch item, boolean isChecked) {
        if (isChecked) {
            showOpenWaterMarkDialog(item);
        } else {
            showCloseWaterMarkDialog(item);
        }
    }

    public final void showCloseWaterMarkDialog(ConfSettingSwitch item) {
        if (confSettingView == null) {
            HCLog.error(logTag, "showCloseWaterMarkDialog failed, mConfSettingView is null");
            return;
        }

        // Turning the watermark off asks first. Cancelling by back or an outside touch puts the
        // switch back on and reports Close. The buttons and the close listener are separate
        // classes built with this presenter and the item.
        confSettingView.showConfirmDialog(
            AppContextHolder.getApplication().getString(R.string.hwmconf_watermark_close_confirmation),
            AppContextHolder.getApplication().getString(R.string.hwmconf_cancel_text),
            new WaterMarkCancelListener(this, item),
            AppContextHolder.getApplication().getString(R.string.hwmconf_confirm),
            new WaterMarkOffOkListener(this, item),
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (item != null) {
                        item.setChecked(true);
                    }
                    reportCloseWaterMark("Close");
                }
            }, new ConfSettingSwitchDialogListener(this, item));
    }

    public final void showOpenWaterMarkDialog(ConfSettingSwitch item) {
        if (confSettingView == null) {
            HCLog.error(logTag, "showOpenWaterMarkDialog failed, mConfSettingView is null");
            return;
        }
        // Turning the watermark on offers force-leave or stay. Cancelling the dialog puts the
        // switch back off and reports Stay.
        confSettingView.showConfirmDialog(
            AppContextHolder.getApplication().getString(R.string.hwmconf_watermark_open_tip),
            AppContextHolder.getApplication().getString(R.string.hwmconf_force_leave_conf),
            new WaterMarkForceOnOkListener(this, item),
            AppContextHolder.getApplication().getString(R.string.hwmconf_stay_in_meeting),
            new WaterMarkOnStayListener(this, item), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (item != null) {
                        item.setChecked(false);
                    }

                    reportOpenWaterMark("Stay");
                }
            }, new WaterMarkDialogCloseListener(this, item));
    }

    public final void showCloseForbidScreenShotsDialog(ConfSettingSwitch item) {
        if (confSettingView == null) {
            HCLog.error(logTag, "showCloseForbidScreenShotsDialog failed, mConfSettingView is null");
            return;
        }

        // Turning screenshot blocking off asks first. Cancelling puts the switch back on and
        // reports Close under the close-screenshots key.
        confSettingView.showConfirmDialog(
            AppContextHolder.getApplication().getString(R.string.hwmconf_screenshot_close_confirmation),
            AppContextHolder.getApplication().getString(R.string.hwmconf_cancel_text),
            new ConfSwitchCancelListener(this, item),
            AppContextHolder.getApplication().getString(R.string.hwmconf_confirm),
            new ScreenShotForbidOkListener(this, item),
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (item != null) {
                        item.setChecked(true);
                    }

                    reportCloseForbiddenScreenshots("Close");
                }
            }, new ScreenShotForbidCloseListener(this, item));
    }

    public final void showOpenForbidScreenShotsDialog(ConfSettingSwitch item) {
        if (confSettingView == null) {
            HCLog.error(logTag, "showOpenForbidScreenShotsDialog failed, mConfSettingView is null");
            return;
        }

        // Turning screenshot blocking on offers force-leave or stay. Cancelling puts the switch
        // back off and reports Close under the open-screenshots key.
        confSettingView.showConfirmDialog(
            AppContextHolder.getApplication().getString(R.string.hwmconf_screenshot_open_tip),
            AppContextHolder.getApplication().getString(R.string.hwmconf_force_leave_conf),
            new ForcedScreenShotsDialogListener(this, item),
            AppContextHolder.getApplication().getString(R.string.hwmconf_stay_in_meeting),
            new ScreenShotsEnableDialogListener(this, item), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (item != null) {
                        item.setChecked(false);
                    }

                    reportOpenForbiddenScreenshots("Close");
                }
            }, new DialogCloseListener(this, item));
    }

    public final void handleWaitingRoom(ConfSettingSwitch item, boolean isOpen) {
        HCLog.info(logTag, "handleOpenWaitingRoom isOpen = " + isOpen);
        // Success sets the switch to the requested value and, for an open, shows a confirmation
        // toast. Failure sets the opposite value.
        NativeSDK.getConfCtrlApi()
            .openWaitingRoom(isOpen, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    HCLog.info(logTag, "handleOpenWaitingRoom Success.");
                    item.setChecked(isOpen);
                    if (isOpen && confSettingView != null) {
                        confSettingView.showToast(
                            (String) AppContextHolder.getApplication().getText(R.string.hwmconf_enable_waiting_room_toast),
                            2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.info(logTag, "handleOpenWaitingRoom Failed, retCode = " + sdkerr);
                    item.setChecked(!isOpen);
                }

                @Override
                public void onRemind(SDKERR resultCode) {
                    String toastText = ErrorMessageFactory.getMessageForError(resultCode);
                    // A timeout, or a code with no mapped message, falls back to the enable or
                    // disable failure text, chosen by the requested direction.
                    if ((resultCode == SDKERR.SDK_CONFCTRL_TIMEOUT) || TextUtils.isEmpty(toastText)) {
                        toastText = isOpen ?
                            AppContextHolder.getApplication()
                                .getString(R.string.hwmconf_waiting_room_fail_to_enable_waiting_room) :
                            AppContextHolder.getApplication()
                                .getString(R.string.hwmconf_waiting_room_fail_to_disable_waiting_room);
                    }

                    if (confSettingView != null) {
                        confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                    }
                }
            }));

        try {
            // Reported as soon as the request is sent, with 1 for open and 0 for closed.
            ThreadManager.getInstance()
                .addUiUserClick(MODULE_NAME, "waiting_room",
                    new JSONObject().put("waiting_room_status", isOpen ? 1 : 0));
        } catch (JSONException e) {
            HCLog.error(logTag, "addUTUiUserClick JSONException");
        }
    }

    public final void handleAllowRename(ConfSettingSwitch item, boolean isChecked) {
        HCLog.info(logTag, "handleAllowRename isChecked = " + isChecked);
        // Failure puts the switch back. A remind separates a timeout from other errors only by the
        // toast text.
        NativeSDK.getConfCtrlApi()
            .allowAttendeeRename(isChecked, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    HCLog.info(logTag, "allowAttendeeRename Success");
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.error(logTag, "allowAttendeeRename Failed, retCode = " + sdkerr);
                    item.setChecked(!isChecked);
                }

                @Override
                public void onRemind(SDKERR retCode) {
                    String toastText;
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        toastText = AppContextHolder.getApplication().getString(R.string.hwmconf_set_allow_rename_time_out);
                    } else {
                        toastText = AppContextHolder.getApplication().getString(R.string.hwmconf_set_allow_rename_fail);
                    }
                    if (confSettingView != null) {
                        confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                    }
                }
            }));
    }

    public final void handleAllowAnnotation(ConfSettingSwitch item, boolean isChecked) {
        HCLog.info(logTag, "handleAllowAnnotation isChecked = " + isChecked);
        // Checked allows annotation for everyone, and unchecked limits it to the sharer and host.
        // Failure only logs; updateAnnotationMenu is what sets this switch from
        // annotation-permission notifications.
        final AnnotationPermission permission = isChecked ?
            AnnotationPermission.ANNOTATION_PERMISSION_ALL :
            AnnotationPermission.ANNOTATION_PERMISSION_SHARER_AND_HOST;

        PrivateSdkApi.getConfCtrlApi()
            .setAnnotationPermission(permission, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.info(logTag, "setAnnotationPermission success, new Permission is " + permission);
                }

                @Override
                public void onFailed(SDKERR retCode) {
                    HCLog.error(logTag, "setAnnotationPermission failed: " + retCode);
                }

                @Override
                public void onRemind(SDKERR sDKERR) {
                    if (confSettingView != null) {
                        String failTips =
                            AppContextHolder.getApplication().getString(R.string.hwmconf_projection_control_fail);
                        // A timeout shows the general error text, and any other remind code shows
                        // the projection-control failure text.
                        if (sDKERR == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            failTips = AppContextHolder.getApplication().getString(R.string.hwmconf_general_errors_tips);
                        }
                        confSettingView.showToast(failTips, 2000, Gravity.CENTER);
                    }
                }
            }));
    }

    public final void showAllowJoinMenu() {
        List<PopWindowItem> itemList = createAllowJoinItems();
        // The menu opens only if items exist and the view is alive, but the click is reported
        // either way.
        if (itemList != null && itemList.size() != 0 && confSettingView != null) {
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_allow_incoming_call),
                new AllowJoinTypeListener(this), null);
        }
        ThreadManager.getInstance().addUiUserClick(MODULE_NAME, "participants_allowed", null);
    }

    public final void handleLockMeeting(ConfSettingSwitch item, boolean isOpen) {
        // Success stores the lock in ConfUiConfig and toasts. The unlock text depends on whether
        // the user is host or co-host. Failure flips the switch back.
        NativeSDK.getConfCtrlApi().lockConf(isOpen, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(logTag, "lockConf success");
                ConfUiConfig.getInstance().setShareLocked(isOpen);
                if (confSettingView != null) {
                    // Unlock success uses a different text for a host or co-host.
                    String unlockText = ConfRoleUtil.isSelfHostOrCohost() ?
                        AppContextHolder.getApplication().getString(R.string.hwmconf_been_unlock_success) :
                        AppContextHolder.getApplication().getString(R.string.hwmconf_unlock_success);
                    String toastText = isOpen ?
                        AppContextHolder.getApplication().getString(R.string.hwmconf_lock_success) : unlockText;
                    confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.info(logTag, "lockConf failed");
                item.setChecked(!isOpen);
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (confSettingView == null) {
                    return;
                }
                String toastText;
                // A timeout fills the time-out template with the lock or unlock label through
                // String.format. CMS_CONF_EXCEPTION shows the frequent-operations text, and every
                // other code shows the lock or unlock failure text.
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    toastText = String.format(
                        AppContextHolder.getApplication().getString(R.string.hwmconf_operation_time_out_try_again),
                        isOpen ? AppContextHolder.getApplication().getString(R.string.hwmconf_lock) :
                            AppContextHolder.getApplication().getString(R.string.hwmconf_unlock));
                    confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                } else if (retCode == SDKERR.CMS_CONF_EXCEPTION) {
                    toastText = AppContextHolder.getApplication().getString(R.string.hwmconf_conf_frequent_operations);
                    confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                } else {
                    toastText = isOpen ? AppContextHolder.getApplication().getString(R.string.hwmconf_lock_failed) :
                        AppContextHolder.getApplication().getString(R.string.hwmconf_unlock_failed);
                    confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                }
            }
        }));
    }

    public final void handleSelectAllowJoinUserType(ConfAllowJoinUserType newAllowJoinUserType) {
        // The row text follows the requested type, not the value the callback returns, and failure
        // leaves the row alone. A remind falls back to the modify-scope text on timeout or when
        // the code maps to no message.
        NativeSDK.getConfCtrlApi()
            .updateAllowJoinUserType(newAllowJoinUserType,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<ConfAllowJoinUserType>() {
                    @Override
                    public void onSuccess(ConfAllowJoinUserType allowJoinUserType) {
                        HCLog.info(logTag, "setAllowJoinUserType Success.");
                        updateAllowJoinText(newAllowJoinUserType);
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.info(logTag, "setAllowJoinUserType Failed, retCode = " + sdkerr);
                    }

                    @Override
                    public void onRemind(SDKERR sDKERR) {
                        String toastText = ErrorMessageFactory.getMessageForError(sDKERR);
                        if ((sDKERR == SDKERR.SDK_CONFCTRL_TIMEOUT) || TextUtils.isEmpty(toastText)) {
                            toastText = AppContextHolder.getApplication()
                                .getString(R.string.hwmconf_waiting_room_fail_to_modify_scope_of_user);
                        }
                        if (confSettingView != null) {
                            confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                        }
                    }
                }));
    }

    public final void updateAllowJoinText(ConfAllowJoinUserType newAllowJoinUserType) {
        HCLog.info(logTag, " handleSelectAllowJoinUserType userType: " + newAllowJoinUserType);
        // The type is cached before the view check, so allowJoinTypeFromId has it even without a
        // view. The map is rebuilt on each call, and a type missing from it, including null, shows
        // the everyone text. Example: CONF_ALLOW_JOIN_INVITED_USER maps to the invited-user
        // string.
        allowJoinUserType = newAllowJoinUserType;
        if (confSettingView != null) {
            Map<ConfAllowJoinUserType, Integer> allowJoinMap = new HashMap<>();
            allowJoinMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, R.string.hwmconf_everyone);
            allowJoinMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER,
                R.string.hwmconf_enterprise_user);
            allowJoinMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER, R.string.hwmconf_invited_user);
            if (allowJoinMap.get(allowJoinUserType) != null) {
                confSettingView.setItemRightText(R.id.hwmconf_confsetting_allow_join_conf,
                    AppContextHolder.getApplication().getString(allowJoinMap.get(allowJoinUserType)));
            } else {
                confSettingView.setItemRightText(R.id.hwmconf_confsetting_allow_join_conf,
                    AppContextHolder.getApplication().getString(R.string.hwmconf_everyone));
            }
        }
    }

    public final void showChatMessageRemindMenu() {
        List<PopWindowItem> itemList = createChatMessageRemindItems();
        // A null or empty item list means no popup, and ChatMessageRemindListener handles the
        // chosen mode.
        if (itemList == null || itemList.size() == 0) {
            return;
        }

        if (confSettingView != null) {
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_message_notify_mode),
                new ChatMessageRemindListener(this), null);
        }
    }

    public final void showSubtitleLanguageMenu() {
        List<PopWindowItem> itemList = SubtitlesManager.getInstance().getLanguagePopItems(false);
        // Languages come from SubtitlesManager, and a null or empty list shows no popup.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }

        if (confSettingView != null) {
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_translation_language),
                new SubtitlesLanguageListener(this), null);
        }
    }

    public final void updateChatMessageRemindText(ChatMessageRemindType chatMessageRemindType) {
        if (confSettingView != null) {
            // NOT_REMIND and any unlisted type, including null, fall through to the silence text.
            if (chatMessageRemindType == ChatMessageRemindType.BULLET_SCREEN) {
                confSettingView.setItemRightText(R.id.hwmconf_confsetting_chat_message_remind,
                    AppContextHolder.getApplication().getString(R.string.hwmconf_bubble_message_mode));
            } else if (chatMessageRemindType == ChatMessageRemindType.CHAT_BUBBLE) {
                confSettingView.setItemRightText(R.id.hwmconf_confsetting_chat_message_remind,
                    AppContextHolder.getApplication().getString(R.string.hwmconf_bullet_message_mode));
            } else {
                confSettingView.setItemRightText(R.id.hwmconf_confsetting_chat_message_remind,
                    AppContextHolder.getApplication().getString(R.string.hwmconf_silence_message_mode));
            }
        }
    }

    public final void routeSubtitleSetting(String tag) {
        // Each route method is a null-guarded forward of the row tag to the view's navigation
        // call.
        if (confSettingView != null) {
            confSettingView.goSubtitleSetting(tag);
        }
    }

    public final void routeFeedback(String tag) {
        if (confSettingView != null) {
            confSettingView.goFeedback(tag);
        }
    }

    public final void routeNetworkDetect(String tag) {
        if (confSettingView != null) {
            confSettingView.goNetworkDetect(tag);
        }
    }

    public final void routeCameraDirection(String tag) {
        if (confSettingView != null) {
            confSettingView.goCameraDirection(tag);
        }
    }

    public final boolean isHostOrCoHost2() {
        // Reads the role from the SDK on every call and logs the result, so it always follows the
        // current role without caching.
        boolean isHostOrCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
            || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        HCLog.info(logTag, " isHostOrCoHost : " + isHostOrCoHost);
        return isHostOrCoHost;
    }

    public final boolean isWaitingRoomShown() {
        // Both conditions are read from live SDK state. Example: a co-host in a conference without
        // waiting-room support gets false.
        boolean isHostOrCoHost = isHostOrCoHost2();
        boolean supportWaitingRoom = NativeSDK.getConfStateApi().getConfSupportWaitingRoom();
        HCLog.info(logTag, " isShowWaitingRoom : " + (isHostOrCoHost && supportWaitingRoom));
        return isHostOrCoHost && supportWaitingRoom;
    }

    public final void destroyMultiShareWarningDialog() {
        if (multiShareWarningDialog != null) {
            // An exception from dismiss is logged as a warning and the reference is still cleared,
            // so a later call does not try the same dialog again.
            try {
                multiShareWarningDialog.dismiss();
            } catch (Exception e) {
                HCLog.warning(logTag, " destroyChangeChangeMultiShareWarningDialog error : " + e);
            }
            multiShareWarningDialog = null;
        }

    }

    public final void showChatPermissionMenu() {
        List<PopWindowItem> itemList = createChatPermissionItems();
        if (itemList.isEmpty()) {
            return;
        }

        if (confSettingView != null) {
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_chat_settings),
                new ChatPermissionListener(this), null);
        }
    }

    public final void showPreemptSharePermissionMenu() {
        // The click is reported before the list is built. Cancelling the popup reports
        // preempt_share_cancel through onPreemptShareCancelled.
        reportClickEvent("preempt_share_permission");

        List<PopWindowItem> itemList = createPreemptSharePermissionItems();
        if (itemList.size() == 0) {
            return;
        }
        if (confSettingView != null) {
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_preempt_share_permission),
                new PreemptShareTypeListener(this), () -> onPreemptShareCancelled());
        }
    }

    private void onPreemptShareCancelled() {
        reportClickEvent("preempt_share_cancel");
    }

    public final void updatePreemptShareTypeText(InterruptSharePermission interruptSharePermission) {
        if (confSettingView != null) {
            // Only HOST_ONLY shows the host text. Anything else, including null, shows the
            // all-attendee text.
            confSettingView.setItemRightText(R.id.hwmconf_confsetting_preempt_share_type,
                interruptSharePermission == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY ?
                    AppContextHolder.getApplication().getString(R.string.hwmconf_preempt_share_only_host) :
                    AppContextHolder.getApplication().getString(R.string.hwmconf_preempt_share_all_attendee));
        }
    }

    public final void lockShare(boolean isChecked) {
        // isChecked true asks to stop others from sharing, so the unallow texts go with it.
        // Success stores the flag in ConfUiConfig and refreshes the share menus.
        NativeSDK.getConfCtrlApi().lockShare(isChecked, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                HCLog.info(logTag, "lockShare success");
                ConfUiConfig.getInstance().setLegacyFlag(isChecked);
                if (confSettingView == null) {
                    HCLog.warning(logTag, "mConfSettingView is null");
                    return;
                }
                refreshShareMenus();
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.info(logTag, "lockShare failed");
            }

            @Override
            public void onRemind(SDKERR sdkerr) {
                if (confSettingView == null) {
                    HCLog.warning(logTag, "mConfSettingView is null");
                    return;
                }

                String toastContent;
                // A timeout picks the timeout tip and any other code picks the failure tip, each
                // matched to the requested direction.
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    toastContent = isChecked ?
                        AppContextHolder.getApplication().getString(R.string.hwmconf_unallow_share_timeout_tips) :
                        AppContextHolder.getApplication().getString(R.string.hwmconf_allow_share_timeout_tips);
                    confSettingView.showToast(toastContent, 1, Gravity.CENTER);
                } else {
                    toastContent = isChecked ?
                        AppContextHolder.getApplication().getString(R.string.hwmconf_unallow_share_fail_tips) :
                        AppContextHolder.getApplication().getString(R.string.hwmconf_allow_share_fail_tips);
                    confSettingView.showToast(toastContent, 1, Gravity.CENTER);
                }
            }
        }));
    }

    public final void updateAnnotationMenu(AnnotationPermission annotationPermission) {
        HCLog.info(logTag, "OnAnnotationPermissionChanged " + annotationPermission);
        // Skipped unless the view exists and annotation permission is supported. Only
        // ANNOTATION_PERMISSION_ALL checks the switch.
        if (confSettingView != null && AnnotationSupport.isAnnotationPermissionSupported()) {
            confSettingView.setAllowAnnotationChecked(
                annotationPermission == AnnotationPermission.ANNOTATION_PERMISSION_ALL);
        }
    }

    public final void showShareSettingMenu() {
        List<PopWindowItem> itemList = createShareSettingItems();
        if (itemList.isEmpty()) {
            return;
        }

        if (confSettingView != null) {
            // Cancelling this popup also reports preempt_share_cancel, the same event as the
            // preempt-share menu.
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_share_setting),
                new ShareOnlyHostItemClickListener(this), () -> onPreemptShareCancelled());
        }
    }

    public final void refreshShareMenus() {
        if (confSettingView != null) {
            // Multi-sharing greys both rows. Without it, allow-sharing is enabled and
            // preempt-share is enabled only when sharing is unlocked. Example: multi-sharing off
            // with sharing locked gives allow-sharing on and preempt-share off.
            if (DataConfSDK.getPrivateDataConfApi().isMultiSharingEnabled()) {
                confSettingView.setMenuEnabled(R.id.hwmconf_confsetting_allow_sharing, false);
                confSettingView.setMenuEnabled(R.id.hwmconf_confsetting_preempt_share_type, false);
            } else {
                confSettingView.setMenuEnabled(R.id.hwmconf_confsetting_allow_sharing, true);
                boolean shareLocked = NativeSDK.getConfStateApi().getConfIsShareLocked();
                confSettingView.setMenuEnabled(R.id.hwmconf_confsetting_preempt_share_type, !shareLocked);
            }
        }
    }

    public final void updateMultiShareText() {
        if (confSettingView != null) {
            // The text follows the SDK's current multi-sharing flag, not the value from a
            // notification.
            String multiShareText = AppContextHolder.getApplication()
                .getString(DataConfSDK.getPrivateDataConfApi().isMultiSharingEnabled() ?
                    R.string.hwmconf_multiple_can_share_at_same_time :
                    R.string.hwmconf_only_one_can_share_at_a_time);
            confSettingView.setItemRightText(R.id.hwmconf_confsetting_multi_sharing, multiShareText);
        }
    }

    public final void refreshChatPermissionText() {
        if (confSettingView != null) {
            // The no-argument lookup describes the conference's current chat permission.
            confSettingView.setItemRightText(R.id.hwmconf_confsetting_chat_permission,
                AppContextHolder.getApplication().getString(PrivateChatManager.getChatPermissionDesc()));
        }
    }

    public final void setChatPermission(ChatPermission newChatPermission) {
        PrivateSdkApi.getConfCtrlApi()
            .setChatPermission(newChatPermission,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<ChatPermission>() {
                @Override
                public void onSuccess(ChatPermission o) {
                    // Success writes the text for the requested permission. A remind toasts only
                    // on timeout; other codes leave the text empty, and the isEmpty check skips
                    // the toast.
                    HCLog.info(logTag, " set new ChatPermission success" + newChatPermission.getDescription());
                    if (confSettingView != null) {
                        String chatPermissionText = AppContextHolder.getApplication()
                            .getString(PrivateChatManager.getChatPermissionDesc(newChatPermission));
                        confSettingView.setItemRightText(R.id.hwmconf_confsetting_chat_permission, chatPermissionText);
                    }
                }

                @Override
                public void onFailed(SDKERR retCode) {
                    HCLog.info(logTag, " set new ChatPermission onFailed retCode: " + retCode);
                }

                @Override
                public void onRemind(SDKERR sDKERR) {
                    String toastText = "";
                    if (sDKERR == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        toastText = AppContextHolder.getApplication().getString(R.string.hwmconf_general_errors_tips);
                    }
                    if (confSettingView != null && !TextUtils.isEmpty(toastText)) {
                        confSettingView.showToast(toastText, 2000, Gravity.CENTER);
                    }
                }
            }));
    }

    public final void initWaterMarkView() {
        if (confSettingView == null) {
            HCLog.error(logTag, "initWaterMarkView mConfSettingView is null");
            return;
        }
        // Shown only to a host or co-host in a main conference whose company supports watermarks.
        if (isHostOrCoHost2() && !isBreakoutSubConf()
            && NativeSDK.getConfStateApi().getConfCorpSupportWaterMark()) {
            confSettingView.setWaterMarkVisibility(View.VISIBLE);
        } else {
            confSettingView.setWaterMarkVisibility(View.GONE);
        }
    }

    public final void updateWaterMarkMenu(WaterMarkEnableType waterMarkEnableType) {
        if (confSettingView == null) {
            HCLog.error(logTag, "updateWaterMarkMenu failed, mConfSettingView is null");
            return;
        }

        // FORCED_ON disables the watermark switch, and any other type, including null, enables it.
        if (waterMarkEnableType == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_FORCED_ON) {
            confSettingView.setSwitchEnabled(R.id.hwmconf_confsetting_watermark, false);
        } else {
            confSettingView.setSwitchEnabled(R.id.hwmconf_confsetting_watermark, true);
        }
    }

    public final void initForbidScreenShotsView() {
        if (confSettingView == null) {
            HCLog.error(logTag, "initForbidScreenShotsView mConfSettingView is null");
            return;
        }

        // Same rule as the watermark row, but gated on company support for blocking screenshots.
        if (isHostOrCoHost2() && !isBreakoutSubConf()
            && NativeSDK.getConfStateApi().getConfCorpSupportForbiddenScreenShots()) {
            confSettingView.setForbidScreenShotsVisibility(View.VISIBLE);
        } else {
            confSettingView.setForbidScreenShotsVisibility(View.GONE);
        }
    }

    public final void updateForbidScreenShotsMenu(ForbiddenScreenShotsEnableType forbiddenScreenShotsEnableType) {
        if (confSettingView == null) {
            HCLog.error(logTag, "updateForbidScreenShotsMenu failed, mConfSettingView is null");
            return;
        }

        // FORCED_ON disables the screenshot switch, and any other type enables it.
        if (forbiddenScreenShotsEnableType == ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON) {
            confSettingView.setSwitchEnabled(R.id.hwmconf_confsetting_forbiddenscreenshots, false);
        } else {
            confSettingView.setSwitchEnabled(R.id.hwmconf_confsetting_forbiddenscreenshots, true);
        }
    }

    public final void reportCloseForbiddenScreenshots(String stay) {
        // Each dialog report uses its own module key, with the button label as the event.
        ThreadManager.getInstance().addUiUserClick("CloseForbiddenScreenshots", stay, null);
    }

    public final void reportOpenForbiddenScreenshots(String stay) {
        ThreadManager.getInstance().addUiUserClick("OpenForbiddenScreenshots", stay, null);
    }

    public final void reportClickEvent(String eventId) {
        // Null or empty ids are not reported.
        if (!TextUtils.isEmpty(eventId)) {
            ThreadManager.getInstance().addUiUserClick(MODULE_NAME, eventId, null);
        }
    }

    public final void reportOpenWaterMark(String stay) {
        ThreadManager.getInstance().addUiUserClick("OpenWaterMark", stay, null);
    }

    public final void reportCloseWaterMark(String stay) {
        ThreadManager.getInstance().addUiUserClick("CloseWaterMark", stay, null);
    }

    public final void handleLocalRecordItemClicked(PopWindowItem item, TextView rightText, int textColor,
        Context context) {
        String tag;
        ClientRecordMode clientRecordMode;

        HCLog.info(logTag, " onItemClicked type: " + item.getPopWindowItemType());
        // 只允许主持人录制
        if (item.getPopWindowItemType().equals(ClientRecordMode.ALLOW_ONLY_CHAIR.name())) {
            clientRecordMode = ClientRecordMode.ALLOW_ONLY_CHAIR;
            tag = AppContextHolder.getApplication().getString(R.string.hwmconf_record_onlyone);
            // 所有人可以录制
        } else if (item.getPopWindowItemType().equals(ClientRecordMode.ALLOW_ALL_ATTENDEE.name())) {
            clientRecordMode = ClientRecordMode.ALLOW_ALL_ATTENDEE;
            tag = AppContextHolder.getApplication().getString(R.string.hwmconf_record_everyone);
            // 指定与会者可以录制
        } else if (item.getPopWindowItemType().equals(ClientRecordMode.ALLOW_PART_ATTENDEE.name())) {
            clientRecordMode = ClientRecordMode.ALLOW_PART_ATTENDEE;
            tag = AppContextHolder.getApplication().getString(R.string.hwmconf_record_partuser);
        } else {
            clientRecordMode = ClientRecordMode.ALLOW_ONLY_CHAIR;
            tag = AppContextHolder.getApplication().getString(R.string.hwmconf_record_onlyone);
        }

        // The row text changes only on success. Failure just logs, and a remind shows a toast only
        // for HTTP 429.
        NativeSDK.getConfCtrlApi()
            .setLocalRecordMode(clientRecordMode,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<ClientRecordMode>() {
                    @Override
                    public void onSuccess(ClientRecordMode aRecordMode) {
                        HCLog.info(logTag, "local record mode success");
                        TextHighlighter.setRightText(rightText, tag, textColor, context);
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.info(logTag, "local record mode failed retCode: " + sdkerr);
                    }

                    @Override
                    public void onRemind(SDKERR sdkerr) {
                        if (ServerException.isHttpError429(sdkerr)) {
                            ToastBuilder.getInstance().showJoinErrorAsync();
                        }
                    }
                }));
    }

    public final void initConfSettingData() {
        // Runs from handleIntent and after each role change. Every step sets visibility, check
        // state or text from current SDK state, so running it again just overwrites the rows.
        if (confSettingView == null) {
            HCLog.error(logTag, "mConfSettingView == null");
            return;
        }

        boolean isShowWaitingRoom = isWaitingRoomShown();
        // The value logged as isHost is the waiting-room visibility result, not the role alone.
        HCLog.info(logTag,
            "initDataWithIntent, isHost = " + isShowWaitingRoom + ", IsOpenWaitingRoom = " + NativeSDK.getConfStateApi()
                .getConfIsOpenWaitingRoom());
        boolean isHostOrCoHost = isHostOrCoHost2();
        confSettingView.setHostSettingVisibility(isHostOrCoHost ? View.VISIBLE : View.GONE);
        confSettingView.setWaitingRoomVisibility(isShowWaitingRoom ? View.VISIBLE : View.GONE);
        confSettingView.setWaitingRoomChecked(NativeSDK.getConfStateApi().getConfIsOpenWaitingRoom());

        ConfAllowJoinUserType confAllowJoinUserType = NativeSDK.getConfStateApi().getConfAllowJoinUserType();
        HCLog.info(logTag, "initDataWithIntent, ConfAllowJoinUserType = "
            + (confAllowJoinUserType != null ? confAllowJoinUserType.name() : ""));
        updateAllowJoinText(confAllowJoinUserType);

        // The chat permission row needs host or co-host rights and chat to be enabled.
        boolean isShowChatPermission = isHostOrCoHost2() && ImChatManager.getInstance().isChatEnabled();
        HCLog.info(logTag, "initDataWithIntent, isShowChatPermission = " + isShowChatPermission);
        confSettingView.setChatPermissionVisibility(isShowChatPermission ? View.VISIBLE : View.GONE);
        refreshChatPermissionText();

        initHighResolutionView();
        initEnableBrightenSwitchUi();
        initPictureRatioView();
        initNoiseReductionView();
        initAutoMuteView();
        refreshShareMenus();
        initForbidScreenShotsView();
        initWaterMarkView();

    }

    public final void initAutoMuteView() {
        if (confSettingView == null) {
            HCLog.error(logTag, "initAutoMuteView mConfSettingView is null");
            return;
        }

        // Hiding the row also dismisses an open auto-mute popup, so it cannot keep changing
        // auto-mute after host rights are lost.
        if (isHostOrCoHost2() && AutoMuteHelper.isAutoMuteEnabled()) {
            confSettingView.setAutoMuteVisibility(View.VISIBLE);
        } else {
            confSettingView.setAutoMuteVisibility(View.GONE);
            if (autoMutePopup != null && autoMutePopup.isShowing()) {
                autoMutePopup.dismiss();
            }
        }
    }

    public final AutoMutePopupWindow.AutoMuteListener createAutoMuteListener() {
        // Soft and hard terminals each have their own switch, and both send setAutoMute with their
        // TerminalType. Failure and remind both flip that switch back, and a remind also toasts an
        // operation timeout.
        AutoMutePopupWindow.AutoMuteListener autoMuteListener = new AutoMutePopupWindow.AutoMuteListener() {
            @Override
            public void onPersonalSwitchChanged(Switch clientSwitch, boolean clientChecked) {
                NativeSDK.getConfCtrlApi()
                    .setAutoMute(TerminalType.TERMINAL_TYPE_SOFT, clientChecked,
                        new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                            @Override
                            public void onSuccess(Void o) {
                                HCLog.info(logTag, "onPersonalClientSwitch setAutoMute success ");
                            }

                            @Override
                            public void onFailed(SDKERR sdkerr) {
                                HCLog.error(logTag, "onPersonalClientSwitch setAutoMute failed: " + sdkerr);
                                if (clientSwitch != null) {
                                    clientSwitch.setChecked(!clientChecked);
                                }
                            }

                            @Override
                            public void onRemind(SDKERR sDKERR) {
                                if (clientSwitch != null) {
                                    clientSwitch.setChecked(!clientChecked);
                                }
                                showToast(AppContextHolder.getApplication().getString(R.string.hwmconf_operation_timeout));
                            }
                        }));
            }

            @Override
            public void onHardTerminalSwitchChanged(Switch hardSwitch, boolean hardChecked) {
                NativeSDK.getConfCtrlApi()
                    .setAutoMute(TerminalType.TERMINAL_TYPE_HARD, hardChecked,
                        new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                            @Override
                            public void onSuccess(Void o) {
                                HCLog.info(logTag, "onMeetingRoomDeviceSwitch setAutoMute success ");
                            }

                            @Override
                            public void onFailed(SDKERR sdkerr) {
                                HCLog.error(logTag, "onMeetingRoomDeviceSwitch setAutoMute failed: " + sdkerr);
                                if (hardSwitch != null) {
                                    hardSwitch.setChecked(!hardChecked);
                                }
                            }

                            @Override
                            public void onRemind(SDKERR sDKERR) {
                                if (hardSwitch != null) {
                                    hardSwitch.setChecked(!hardChecked);
                                }
                                showToast(AppContextHolder.getApplication().getString(R.string.hwmconf_operation_timeout));
                            }
                        }));
            }

        };

        return autoMuteListener;
    }

    public final void showToast(String content) {
        // Ignores a missing view and null or empty text, then uses the same 2000 and centred toast
        // as the other handlers here.
        if (confSettingView == null) {
            return;
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }

        confSettingView.showToast(content, 2000, Gravity.CENTER);
    }

    public List<PopWindowItem> createAllowJoinItems() {
        // 创建MenuItem
        PopWindowItem itemAnyOne = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_everyone));
        // These item ids are the ones allowJoinTypeFromId maps back to join types.
        itemAnyOne.setId(R.id.hwmconf_createconf_all_users);

        PopWindowItem itemCompanyUser = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_enterprise_user));
        itemCompanyUser.setId(R.id.hwmconf_createconf_enterprise_users);

        PopWindowItem inviteUsers = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_invited_user));
        inviteUsers.setId(R.id.hwmconf_createconf_invited_users);

        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(itemAnyOne);
        itemList.add(itemCompanyUser);
        itemList.add(inviteUsers);
        return itemList;
    }

    public List<PopWindowItem> createMultiShareItems() {
        PopWindowItem oneAtOneTime = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_only_one_can_share_at_a_time));
        // handleMultiShareTypeChange tests for the one-at-one-time id; any other item counts as
        // multi-share.
        oneAtOneTime.setId(R.id.hwmconf_one_at_one_time);

        PopWindowItem multipleAtOneTime = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_multiple_can_share_at_same_time));
        multipleAtOneTime.setId(R.id.hwmconf_multiple_at_one_time);

        return Arrays.asList(oneAtOneTime, multipleAtOneTime);
    }

    public List<PopWindowItem> createChatMessageRemindItems() {
        // 创建MenuItem
        PopWindowItem itemBullet = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_bubble_message_mode));
        itemBullet.setId(R.id.hwmconf_chat_bullet_screen);

        PopWindowItem itemBubble = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_bullet_message_mode));
        itemBubble.setId(R.id.hwmconf_chat_bubble);

        PopWindowItem itemSilence = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_silence_message_mode));
        itemSilence.setId(R.id.hwmconf_not_remind);

        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(itemBullet);
        itemList.add(itemBubble);
        itemList.add(itemSilence);
        return itemList;
    }

    public List<PopWindowItem> createPictureRatioItems() {
        // 创建MenuItem
        PopWindowItem itemOriginal = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_picture_ratio_original_size));
        // videoWndModeFromId maps original size to BLACK_BORDER and adaptive to AUTO_ADAPT.
        itemOriginal.setId(R.id.hwmconf_picture_ratio_original_size);

        PopWindowItem itemAdaptive = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_picture_ratio_adaptive_display));
        itemAdaptive.setId(R.id.hwmconf_picture_ratio_adaptive_display);

        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(itemOriginal);
        itemList.add(itemAdaptive);
        return itemList;
    }

    public final List<PopWindowItem> createCameraPermissionItems() {
        // The popup order is forbid, no restriction, then force open. Each item's type is its enum
        // name, which handleCameraPermissionItemClicked compares.
        return Arrays.asList(createCameraPermissionItem(R.string.hwmconf_banish_opening_camera,
            OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF), createCameraPermissionItem(
            R.string.hwmconf_no_restriction_for_camera,
            OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF), createCameraPermissionItem(
            R.string.hwmconf_banish_closing_camera,
            OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL));
    }

    public final PopWindowItem createCameraPermissionItem(int descriptionResId, OnlyOpenCameraPermission cameraPermission) {
        // The item icon comes from CameraPermissionMapper for the given permission.
        PopWindowItem popWindowItem = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(descriptionResId),
            CameraPermissionMapper.toResourceId(cameraPermission));
        popWindowItem.setPopWindowItemType(cameraPermission.name());
        return popWindowItem;
    }

    public final List<PopWindowItem> createChatPermissionItems() {
        // 创建MenuItem
        PopWindowItem privateChatNotRestrict = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_private_chat_free));
        // Chat permission items carry their ChatPermission value in the tag instead of an id.
        privateChatNotRestrict.setTag(ChatPermission.CHAT_PERMISSION_FREE_TALK);

        PopWindowItem privateChatNotAllow = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_no_private_chat));
        privateChatNotAllow.setTag(ChatPermission.CHAT_PERMISSION_PUBLIC_ONLY);

        PopWindowItem privateChatRestrict = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_private_chat_host));
        privateChatRestrict.setTag(ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY);

        PopWindowItem notAllowChat = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_not_allow_chat));
        notAllowChat.setTag(ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL);

        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(privateChatNotRestrict);
        itemList.add(privateChatNotAllow);
        itemList.add(privateChatRestrict);
        itemList.add(notAllowChat);
        return itemList;
    }

    public final List<PopWindowItem> createLocalRecordItems() {
        // The order is chair only, everyone, then chosen attendees. Each item's type is its enum
        // name, which handleLocalRecordItemClicked compares.
        return Arrays.asList(createLocalRecordItem(R.string.hwmconf_record_onlyone, ClientRecordMode.ALLOW_ONLY_CHAIR),
            createLocalRecordItem(R.string.hwmconf_record_everyone, ClientRecordMode.ALLOW_ALL_ATTENDEE),
            createLocalRecordItem(R.string.hwmconf_record_partuser, ClientRecordMode.ALLOW_PART_ATTENDEE));
    }

    public final PopWindowItem createLocalRecordItem(int descriptionResId, ClientRecordMode clientRecordMode) {
        PopWindowItem oPopWindowItem =
            new PopWindowItem(AppContextHolder.getAppContext(),
                AppContextHolder.getApplication().getString(descriptionResId),
                RecordModeMapper.toResourceId(clientRecordMode));
        oPopWindowItem.setPopWindowItemType(clientRecordMode.name());
        return oPopWindowItem;
    }

    public List<PopWindowItem> createPreemptSharePermissionItems() {
        PopWindowItem oneAtOneTime = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_preempt_share_only_host));
        oneAtOneTime.setId(R.id.hwmconf_preempt_share_only_host);

        PopWindowItem multipleAtOneTime = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_preempt_share_all_attendee));
        multipleAtOneTime.setId(R.id.hwmconf_preempt_share_all_attendee);

        return Arrays.asList(oneAtOneTime, multipleAtOneTime);
    }

    public List<PopWindowItem> createShareSettingItems() {
        PopWindowItem oneAtOneTime = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_only_host_can_share));
        // These items reuse the preempt-share ids, so interruptSharePermissionFromId maps them the
        // same way as the preempt menu.
        oneAtOneTime.setId(R.id.hwmconf_preempt_share_only_host);

        PopWindowItem multipleAtOneTime = new PopWindowItem(AppContextHolder.getAppContext(),
            AppContextHolder.getApplication().getString(R.string.hwmconf_all_can_share));
        multipleAtOneTime.setId(R.id.hwmconf_preempt_share_all_attendee);

        return Arrays.asList(oneAtOneTime, multipleAtOneTime);
    }

    public ConfAllowJoinUserType allowJoinTypeFromId(int id) {
        // An unknown id returns the cached allowJoinUserType, so a stray id keeps the current
        // setting.
        ConfAllowJoinUserType joinUserType = allowJoinUserType;
        if (id == R.id.hwmconf_createconf_all_users) {         // 所有人
            joinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
        } else if (id == R.id.hwmconf_createconf_enterprise_users) {  // 企业内用户
            joinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER;
        } else if (id == R.id.hwmconf_createconf_invited_users) {    // 被邀请用户
            joinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER;
        }
        return joinUserType;
    }

    public VideoWndDisplayMode videoWndModeFromId(int id) {
        // An unknown id returns the cached display mode.
        VideoWndDisplayMode displayMode = videoWndDisplayMode;
        if (id == R.id.hwmconf_picture_ratio_original_size) {         // 原始尺寸
            displayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER;
        } else if (id == R.id.hwmconf_picture_ratio_adaptive_display) {  // 自适应显示
            displayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;
        }
        return displayMode;
    }

    public InterruptSharePermission interruptSharePermissionFromId(int id) {
        if (id == R.id.hwmconf_preempt_share_only_host) {         // 主持人
            return InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY;
        } else if (id == R.id.hwmconf_preempt_share_all_attendee) {  // 所有人
            return InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL;
        }
        // Unlike the other id mappers, an unknown id gives null, so callers must handle that case.
        return null;
    }

    public ChatMessageRemindType chatRemindTypeFromId(int id) {
        ChatMessageRemindType remindType = ChatMessageRemindType.BULLET_SCREEN;
        if (id == remindType.getId()) {
            return remindType;
        }
        remindType = ChatMessageRemindType.CHAT_BUBBLE;
        if (id == remindType.getId()) {
            return remindType;
        }
        // Any id that matches neither type, including the silence item's id, gives NOT_REMIND.
        return ChatMessageRemindType.NOT_REMIND;
    }

    private void handleMultiShareTypeChange(PopWindowItem item, int index) {
        // Active sharers are the auxiliary sharers, plus one when a main share is running.
        // Example: two auxiliary sharers and a main share give 3.
        int meetingLength = DataConfSDK.getPrivateDataConfApi().getAuxSharerList().size();
        SharingInfo sharingInfo = NativeSDK.getConfShareApi().getSharingInfo();
        boolean isSessionShare = false;
        if ((sharingInfo != null) && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            isSessionShare = true;
        }

        if (isSessionShare) {
            meetingLength = meetingLength + 1;
        }

        // Switching to one-at-a-time with more than one sharer asks first, but only while the
        // page's Activity is alive. With no view or a dead Activity the type is set at once, and
        // with 3 sharers the warning opens.
        if ((item.getId() == R.id.hwmconf_one_at_one_time) && (meetingLength > 1) && (confSettingView != null)
            && ActivityTracker.getInstance().isActivityAlive(confSettingView.getActivity())) {
            multiShareWarningDialog = ConfUI.getDialogFactory()
                .createConfirmDialog(null,
                    AppContextHolder.getApplication().getString(R.string.hwmconf_change_multi_share_warning),
                    AppContextHolder.getApplication().getString(R.string.hwmconf_cancel_text), (dialog, which, data) -> {
                        dialog.dismiss();
                    }, AppContextHolder.getApplication().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, which, data) -> {
                        // Confirming reports single sharing before sending the switch, and cancel
                        // just closes the dialog.
                        dialog.dismiss();
                        ThreadManager.getInstance().reportMultiShare(false, MODULE_NAME);
                        PrivateSdkApi.getConfCtrlApi().setMultiShareType(MultiShareType.MULTI_SHARE_TYPE_SINGAL);
                    }, confSettingView.getActivity());

            if (multiShareWarningDialog != null) {
                // Clearing the field on dismiss stops destroyMultiShareWarningDialog from acting
                // on a dialog that is already closed.
                multiShareWarningDialog.setOnDismissListener(di -> onMultiShareDialogDismissed(di));
            }
        } else {
            MultiShareType multiShareType = item.getId() == R.id.hwmconf_one_at_one_time ?
                MultiShareType.MULTI_SHARE_TYPE_SINGAL :
                MultiShareType.MULTI_SHARE_TYPE_MULTI;
            ThreadManager.getInstance()
                .reportMultiShare(multiShareType == MultiShareType.MULTI_SHARE_TYPE_MULTI, MODULE_NAME);
            PrivateSdkApi.getConfCtrlApi().setMultiShareType(multiShareType);
        }
    }

    private void onMultiShareDialogDismissed(DialogInterface di) {
        multiShareWarningDialog = null;
    }

    public static void initAspectInfo() {
        // The static signature has to describe onItemValueChange exactly: its name, the
        // "int:java.lang.String" parameter types and the "id:rightText" parameter names. Renaming
        // that method or changing its parameters means updating these strings too.
        Factory oAspectFactory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter.class);
        aspectJoinPoint = oAspectFactory.makeSJP("method-execution", oAspectFactory.makeMethodSig("1",
            "onItemValueChange", "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter",
            "int:java.lang.String", "id:rightText", "", "void"), 692);
    }

    public final void showShareAtSameTimeMenu() {
        List<PopWindowItem> itemList = createMultiShareItems();
        if (itemList.isEmpty()) {
            return;
        }
        if (confSettingView != null) {
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_setting_share_at_same_time),
                (item, index) -> handleMultiShareTypeChange(item, index), null);
        }
    }

    public final void showPictureRatioMenu() {
        List<PopWindowItem> itemList = createPictureRatioItems();
        if (itemList.size() == 0) {
            return;
        }

        if (confSettingView != null) {
            // PictureRatioItemClickListener receives the presenter and handles the chosen ratio.
            confSettingView.showPopupMenu(itemList,
                AppContextHolder.getApplication().getString(R.string.hwmconf_picture_ratio),
                new PictureRatioItemClickListener(this), null);
        }
    }

    /**
     * Each static access method forwards unchanged to the matching instance method, with the
     * presenter as the first argument.
     */
    public static void accessSetPictureRatio(ConfSettingPresenter presenter, int pictureRatio) {
        presenter.setPictureRatio(pictureRatio);
    }

    public static void accessLockShare(ConfSettingPresenter presenter, boolean isChecked) {
        presenter.lockShare(isChecked);
    }

    public static void accessReportClickEvent(ConfSettingPresenter presenter, String eventId) {
        presenter.reportClickEvent(eventId);
    }

    public static void accessShowToast(ConfSettingPresenter presenter, String content) {
        presenter.showToast(content);
    }

    public static void accessSelectAllowJoinUserType(ConfSettingPresenter presenter,
        ConfAllowJoinUserType userType) {
        presenter.handleSelectAllowJoinUserType(userType);
    }

    public static void accessDestroyMultiShareWarningDialog(ConfSettingPresenter presenter) {
        presenter.destroyMultiShareWarningDialog();
    }

    public static void accessUpdateChatMessageRemindText(ConfSettingPresenter presenter,
        ChatMessageRemindType remindType) {
        presenter.updateChatMessageRemindText(remindType);
    }

    public static void accessSetChatPermission(ConfSettingPresenter presenter, ChatPermission chatPermission) {
        presenter.setChatPermission(chatPermission);
    }

    public static void accessReportOpenForbiddenScreenshots(ConfSettingPresenter presenter, String stay) {
        presenter.reportOpenForbiddenScreenshots(stay);
    }

    public static void accessReportCloseForbiddenScreenshots(ConfSettingPresenter presenter, String stay) {
        presenter.reportCloseForbiddenScreenshots(stay);
    }

    public static void accessReportOpenWaterMark(ConfSettingPresenter presenter, String stay) {
        presenter.reportOpenWaterMark(stay);
    }

    public static void accessReportCloseWaterMark(ConfSettingPresenter presenter, String stay) {
        presenter.reportCloseWaterMark(stay);
    }

    public static void accessHandleSelfRoleChanged(ConfSettingPresenter presenter, ConfRole confRole) {
        presenter.handleSelfRoleChanged2(confRole);
    }

    /**
     * Returns the live field, so it is null after release.
     */
    public static ConfSettingView accessConfSettingView(ConfSettingPresenter presenter) {
        return presenter.confSettingView;
    }

    public static void accessUpdateAllowJoinText(ConfSettingPresenter presenter, ConfAllowJoinUserType userType) {
        presenter.updateAllowJoinText(userType);
    }

    public static String accessLogTag() {
        return logTag;
    }

    public static boolean accessIsHostOrCoHost(ConfSettingPresenter presenter) {
        return presenter.isHostOrCoHost2();
    }

    public static void accessRefreshChatPermissionText(ConfSettingPresenter presenter) {
        presenter.refreshChatPermissionText();
    }

    public static void accessUpdatePreemptShareTypeText(ConfSettingPresenter presenter,
        InterruptSharePermission interruptSharePermission) {
        presenter.updatePreemptShareTypeText(interruptSharePermission);
    }

    public static void accessRefreshShareMenus(ConfSettingPresenter presenter) {
        presenter.refreshShareMenus();
    }

    public static void accessUpdateMultiShareText(ConfSettingPresenter presenter) {
        presenter.updateMultiShareText();
    }

    public static void accessUpdateForbidScreenShotsMenu(ConfSettingPresenter presenter,
        ForbiddenScreenShotsEnableType enableType) {
        presenter.updateForbidScreenShotsMenu(enableType);
    }

    public static void accessUpdateWaterMarkMenu(ConfSettingPresenter presenter, WaterMarkEnableType enableType) {
        presenter.updateWaterMarkMenu(enableType);
    }

    public static void accessUpdateAnnotationMenu(ConfSettingPresenter presenter,
        AnnotationPermission annotationPermission) {
        presenter.updateAnnotationMenu(annotationPermission);
    }

    public static void accessHandleLocalRecordItemClicked(ConfSettingPresenter presenter, PopWindowItem item,
        TextView rightText, int textColor, Context context) {
        presenter.handleLocalRecordItemClicked(item, rightText, textColor, context);
    }

    public static void accessHandleCameraPermissionItemClicked(ConfSettingPresenter presenter, PopWindowItem item,
        TextView rightText, int textColor, Context context) {
        presenter.handleCameraPermissionItemClicked(item, rightText, textColor, context);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable propagates as is. The RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
