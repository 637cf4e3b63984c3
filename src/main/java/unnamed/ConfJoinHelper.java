/*
 * Joins conferences either by a meeting link or by id and password, and sets up the meeting SDK on
 * first use. joinConfByInfo parses a link and hands it to joinConfWithRandom, which joins by link
 * with a random token unless the link carries both conferenceID and pwd, in which case it goes
 * through joinConfWithId, joinConfByParam and JoinConfCallback. Failures on the id path go to
 * handleJoinResult, whose password dialog calls joinConfWithId again on confirm. The static
 * isSdkInit flag lets initMeetingEnv run initWeMeetingSdk only once, and tracking calls mark a
 * start time before each join so that the success or failure events carry the elapsed time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.cloudlink.openapi.model.HWMEnableFeatureType;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.bean.ConfExtendInfo;
import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;

import java.util.Collections;
import java.util.List;

public class ConfJoinHelper {
    public static final String TAG = "je0";
    public static boolean isSdkInit;
    public static boolean joinSuccess;

    /**
     * Runs before every join. The SDK is initialized only while isSdkInit is false, and the
     * current activity is then reported to ActivityTracker as just created. The headset helper is
     * initialized on every call.
     */
    public static void initMeetingEnv(Activity activity) {
        WeMeetingTrackingManager.getInstance().setSdkVersion(getLoginAccount());
        if (!isSdkInit) {
            initWeMeetingSdk(WeApp.getApplication());
            ActivityTracker.getInstance().onActivityCreated(activity);
        }
        BleHeadsetUtilExt.getInstance().initialize(WeApp.getContext());
    }


    /**
     * Returns the host config title, or "unknown" when no host config is registered. The result is
     * stored through setSdkVersion.
     */
    public static String getLoginAccount() {
        ClientOptions options = BizApiRegistry.getHostConfig();
        return options != null ? options.getTitle() : "unknown";
    }

    /**
     * Picks a name in this order: the saved conference name, then the Bluetooth adapter name (only
     * when an adapter exists and BLUETOOTH_CONNECT is granted), then Build.MODEL. The result is
     * saved back, so later calls return it from preferences first. For example, with nothing saved
     * and no permission, the model string is stored and returned.
     */
    @SuppressLint({"MissingPermission"})
    public static String getDeviceName(Context context) {
        String conferenceName = ConfPreferences.getConferenceName(context, "");
        if (TextUtils.isEmpty(conferenceName)) {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null && PermissionHelper.hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
                conferenceName = defaultAdapter.getName();
            }
        }
        if (TextUtils.isEmpty(conferenceName)) {
            conferenceName = Build.MODEL;
        }
        ConfPreferences.putConferenceName(context, conferenceName);
        return conferenceName;
    }

    public static boolean handleJoinResult(Activity activity, String str, String str2, SDKERR sdkerr) {
        return handleAnonymousJoinResult(activity, str, str2, sdkerr);
    }

    /**
     * str is the conference id and str2 the password that was tried. The method returns true when
     * a message alone handles the failure, and false only when the password dialog is shown and
     * the join continues from that dialog.
     */
    public static boolean handleAnonymousJoinResult(Activity activity, String str, String str2, SDKERR sdkerr) {
        LogFileManager.logError(TAG, " handleAnonymityJoinConfNeedPwdNotify " + sdkerr);
        if (sdkerr == SDKERR.SDK_CONF_EXIST) {
            // A null meeting info or a different conference id means the user is in some other
            // meeting, so a toast is shown. A matching id offers the return-to-meeting
            // notification instead.
            ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo == null || !TextUtils.equals(str, meetingInfo.getConfId())) {
                Toast.makeText(activity, R.string.you_are_in_meeting, Toast.LENGTH_LONG).show();
            } else {
                ConfRouter.showReturnToConfNotification();
            }
            return true;
        } else if (sdkerr == SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS) {
            Toast.makeText(activity, R.string.join_secure_conf_fail, Toast.LENGTH_LONG).show();
            return true;
        } else {
            boolean z = true;
            // Every error other than the two password-related ones shows the mapped error text, or
            // the generic join-failure string when the mapping is empty.
            if (!(sdkerr == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED || sdkerr == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD)) {
                String messageForError = ErrorMessageFactory.getMessageForError(sdkerr);
                if (!TextUtils.isEmpty(messageForError)) {
                    z = false;
                }
                if (z) {
                    messageForError = AppContextHolder.getContext().getString(R.string.hwmconf_join_fail_tip);
                }
                ToastUtils.showShortText(messageForError);
                return true;
            } else if (sdkerr != SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED || !TextUtils.isEmpty(str2)) {
                showJoinPwdDialog(activity, AppContextHolder.getContext().getString(R.string.hwmconf_join_input_pwd_title), AppContextHolder.getContext().getString(R.string.hwmconf_join_input_pwd_hint), TextUtils.isEmpty(str2) ? "" : AppContextHolder.getContext().getString(R.string.hwmconf_id_psd_not_exist), (dialog, button, i) -> onPasswordCancelled(dialog, button, i), (dialog2, button2, i2) -> onPasswordConfirmed(activity, str, dialog2, button2, i2));
                return false;
            } else {
                ToastUtils.showShortResource(R.string.hwmconf_id_psd_not_exist);
                return true;
            }
        }
    }

    /**
     * The dialog must be the EditDialog built by showJoinPwdDialog for the cast to hold. The retry
     * goes through joinConfWithId, so it gets a new loading dialog and tracking start, and a
     * further failure comes back to handleJoinResult.
     */
    public static void onPasswordConfirmed(Activity activity, String str, Dialog dialog, Button button, int i) {
        dialog.dismiss();
        joinConfWithId(activity, str, ((EditDialog) dialog).getInputText());
    }

    public static void onPasswordCancelled(Dialog dialog, Button button, int i) {
        dialog.dismiss();
    }

    /**
     * Called from initWeMeetingSdk after MeetingSdkInitializer.init, so NativeSDK is already set
     * up when the notify callback is added.
     */
    public static void registerConfCallbacks() {
        ConfUI.setScreenShotPolicy(new MeetingEventListener3());
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new ConfMgrNotifyHandler());
    }

    /**
     * Returns the result of joinConfWithRandom. It is false when the link lacks both the
     * id-and-pwd pair and a random token, or when a forced update blocks the join.
     */
    public static boolean joinConfByInfo(Activity activity, String confInfo) {
        String parsed = JoinLinkParser.parse(confInfo);
        // the raw link carries the password, so only its length is logged
        LogFileManager.logDebug(TAG, "confInfo length:" + (confInfo == null ? 0 : confInfo.length()));
        return joinConfWithRandom(activity, parsed);
    }

    /**
     * Order matters: the environment is initialized before anything touches the SDK, and the start
     * time is marked before the loading dialog, so the elapsed time covers the whole join. The
     * dialog is handed to the callback, which dismisses it on every outcome.
     */
    public static void joinConfWithId(Activity activity, String str, String str2) {
        initMeetingEnv(activity);
        String deviceName = getDeviceName(activity);
        WeMeetingTrackingManager.getInstance().setUserInfo(str, deviceName);
        WeMeetingTrackingManager.getInstance().markStartTime();
        DismissibleDialog show = new GlobalLoadingBuilder(activity).show();
        joinConfByParam(activity, show, str, str2, deviceName);
    }

    /**
     * str is the conference id, str2 the password and str3 the device name, which is used as both
     * nickname and alias. A null or empty password is sent as "". The join starts with the camera
     * and mic off and the speaker on.
     */
    public static void joinConfByParam(Activity activity, DismissibleDialog dismissibleDialog, String str, String str2, String str3) {
        LogFileManager.logInfo(TAG, "joinConfWithOpenApi:" + str + " " + str3);
        PasswordRequest passwordRequest = new PasswordRequest();
        if (TextUtils.isEmpty(str2)) {
            passwordRequest.withPassword("");
        } else {
            passwordRequest.withPassword(str2);
        }
        passwordRequest.setConfId(str);
        passwordRequest.setNickname(str3);
        passwordRequest.setAlias(str3);
        passwordRequest.setAlias(str3);
        passwordRequest.setExtendedField(new ConfExtendInfo().toString());
        passwordRequest.setCameraOn(false);
        passwordRequest.setSpeakerOn(true);
        passwordRequest.setMicOn(false);
        MeetingSdkInitializer.createCloudLinkApi(WeApp.getApplication()).joinConf(passwordRequest, new JoinConfCallback(activity, passwordRequest, dismissibleDialog));
    }

    /**
     * Carries the join request and its UI into the async result. It needs the activity for toasts
     * and dialogs, the request for the conference id and the password, and the loading dialog to
     * dismiss.
     */
    public static class JoinConfCallback implements CancelableCallback<Void> {
        public Activity hostActivity;
        public JoinParam joinParam;
        public DismissibleDialog loadingDialog;

        public JoinConfCallback(Activity hostActivity, JoinParam joinParam, DismissibleDialog loadingDialog) {
            this.joinParam = joinParam;
            this.loadingDialog = loadingDialog;
            this.hostActivity = hostActivity;
        }

        @Override
        public void onCancel() {
            LogFileManager.logInfo(ConfJoinHelper.TAG, "joinConfById onCancel");
            this.loadingDialog.dismiss();
        }

        /**
         * Two raw codes are mapped to named SDKERR values: 11070009 becomes
         * CMS_CONF_AUTHEN_NEED_PASSWORD and 11071073 becomes CMS_CONF_NOT_ALLOW_ANONYMOUS. Any
         * other code goes through SDKERR.enumOf. For example, code 11070009 ends in
         * handleJoinResult showing the password dialog.
         */
        @Override
        public void onFailed(int code, String str) {
            LogFileManager.logError(ConfJoinHelper.TAG, "joinConfById errCode:" + code + " errMsg:" + str);
            SDKERR sdkerr = null;
            if (code == 11070009) {
                sdkerr = SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD;
                LogFileManager.logInfo(ConfJoinHelper.TAG, "joinConfById  change errCode :" + code);
            } else if (code == 11071073) {
                sdkerr = SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS;
                LogFileManager.logInfo(ConfJoinHelper.TAG, "joinConfById  change errCode :" + code);
            }
            this.loadingDialog.dismiss();
            JoinParam joinParam = this.joinParam;
            // The password is passed on so handleJoinResult can tell a wrong password from a
            // missing one. It is "" when the request is not a PasswordRequest.
            final String password = joinParam instanceof PasswordRequest ? ((PasswordRequest) joinParam).getPassword() : "";
            if (sdkerr == null) {
                sdkerr = SDKERR.enumOf(code);
            }
            ConfJoinHelper.handleJoinResult(hostActivity, this.joinParam.getConfId(), password, sdkerr);
            // The meeting id is recorded only when non-empty. The failure event then sends the raw
            // code and message, not the mapped SDKERR.
            if (!TextUtils.isEmpty(this.joinParam.getConfId())) {
                WeMeetingTrackingManager.getInstance().setMeetingId(this.joinParam.getConfId());
            }
            WeMeetingTrackingManager.getInstance().sendJoinFailed(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime(), code, str);
        }

        @Override
        public void onSuccess(Void result) {
            this.loadingDialog.dismiss();
            LogFileManager.logInfo(ConfJoinHelper.TAG, "joinConfById onSuccess");
            if (!TextUtils.isEmpty(this.joinParam.getConfId())) {
                WeMeetingTrackingManager.getInstance().setMeetingId(this.joinParam.getConfId());
            }
            WeMeetingTrackingManager.getInstance().sendJoinSucceeded(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime());
        }
    }

    /**
     * Returns false without joining when no random token is present or when a forced update with a
     * newer version exists. It returns true once a join by link or by id has been started.
     */
    public static boolean joinConfWithRandom(Activity activity, String str) {
        initMeetingEnv(activity);
        String random = MeetingIdFormatter.getParam(str, "random");
        String idPrefix = MeetingIdFormatter.getParam(str, "idPrefix");
        String confId = MeetingIdFormatter.getParam(str, "conferenceID");
        String pwd = MeetingIdFormatter.getParam(str, "pwd");
        String joinType = MeetingIdFormatter.getParam(str, "joinType");
        String confServerUrl = MeetingIdFormatter.getConfServerUrl(str);
        // Only this link branch marks the start time here. The id branch below marks it inside
        // joinConfWithId.
        if (TextUtils.isEmpty(confId) || TextUtils.isEmpty(pwd)) {
            WeMeetingTrackingManager.getInstance().markStartTime();
            if (TextUtils.isEmpty(random)) {
                LogFileManager.logError(TAG, "random isEmpty");
                return false;
            } else if (UpdateChecker.getInstance().isForceUpdate() && UpdateChecker.getInstance().hasNewVersion()) {
                LogFileManager.logError(TAG, "joinWithRandom The version is invalid");
                AlertDialogUtil.showVersionUnavailableDialog(activity);
                return false;
            } else {
                String deviceName = getDeviceName(activity);
                WeMeetingTrackingManager.getInstance().initDetailedData(random, deviceName);
                NetworkInfo activeNetworkInfo2 = NetworkUtils.getActiveNetworkInfo(WeApp.getContext());
                LogFileManager.logInfo(TAG, "activeNetworkInfo:" + activeNetworkInfo2);
                DismissibleDialog show = new GlobalLoadingBuilder(activity).show();
                ConfJoinByLinkParam confJoinByLinkParam = new ConfJoinByLinkParam();
                // The port is fixed at 443. Offline join is on only when joinType equals
                // "offline", and SMS verification is off. The device name fills the nickname and
                // both aliases.
                confJoinByLinkParam.setServerPort(443).setServerUrl("meeting.huaweicloud.com").setConfServerUrl(confServerUrl).setConfIdPrefix(idPrefix).setRandom(random).setIsOfflineJoin("offline".equals(joinType)).setIsNeedSmsVerify(false).setNickname(deviceName).setAliasCN(deviceName).setAliasEN(deviceName).setExtendedField(new ConfExtendInfo().toString()).setConfId(confId).setIsSpkOn(true);
                PrivateSdkApi.getConfMgrApi().joinConfByLink(confJoinByLinkParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                        // joinSuccess is set to true only here, and nothing in this class clears
                        // it.
                        joinSuccess = true;
                        show.dismiss();
                        LogFileManager.logInfo(ConfJoinHelper.TAG, "joinWithRandom onSuccess");
                        ConfRouter.joinAnonymously(joinConfResultInfo);
                        if (!TextUtils.isEmpty(joinConfResultInfo.getConfId())) {
                            WeMeetingTrackingManager.getInstance().setMeetingId(joinConfResultInfo.getConfId());
                        }
                        WeMeetingTrackingManager.getInstance().sendJoinSucceeded(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime());
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                        LogFileManager.logError(ConfJoinHelper.TAG, "joinWithRandom onFailed:" + sdkerr + " " + joinConfFailedInfo);
                        show.dismiss();
                        // SDK_CONF_EXIST always shows a toast on this path, without the
                        // same-meeting check that handleAnonymousJoinResult makes.
                        if (sdkerr == SDKERR.SDK_CONF_EXIST) {
                            Toast.makeText(activity, R.string.you_are_in_meeting, Toast.LENGTH_LONG).show();
                        } else {
                            String messageForError = ErrorMessageFactory.getMessageForError(sdkerr);
                            if (TextUtils.isEmpty(messageForError)) {
                                messageForError = AppContextHolder.getContext().getString(R.string.hwmconf_join_fail_tip);
                            }
                            ToastUtils.showShortText(messageForError);
                        }
                        // Unlike JoinConfCallback, the failure event here carries the SDKERR value
                        // and description rather than a raw code and message.
                        WeMeetingTrackingManager.getInstance().sendJoinFailed(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime(), sdkerr.getValue(), sdkerr.getDescription());
                    }
                });
                return true;
            }
        } else {
            joinConfWithId(activity, confId, pwd);
            return true;
        }
    }
    /**
     * Mutates and returns the given list, so the list must be modifiable. Walking backward keeps
     * the indexes that are still to be visited valid after each removal. The vote, connect-audio
     * and disconnect-audio items are dropped, then the two custom audio items are appended. For
     * example, [A, vote, B] becomes [A, B, audio, disconnect].
     */
    public static List<ConfMenuItem> filterMeetingMenus(List<ConfMenuItem> menus) {
        // 过滤投票和连麦按钮
        for (int i = menus.size() - 1; i >= 0; i--) {
            ConfMenuItem item = menus.get(i);
            int id = item.getId();
            if (id == R.id.hwmconf_inmeeting_vote) {
                menus.remove(i);
            } else if (id == R.id.hwmconf_inmeeting_connect_audio) {
                menus.remove(i);
            } else if (id == R.id.hwmconf_inmeeting_disconnect_audio) {
                menus.remove(i);
            }
        }

        menus.add(new AudioToolbarButton());
        menus.add(new DisconnectAudioToolbarItem());

        return menus;
    }

    /**
     * 初始化Sdk
     */
    public static void initWeMeetingSdk(Application application) {
        // The start time marked here is the one measured by the SDK-init tracking event sent near
        // the end of this method.
        WeMeetingTrackingManager.getInstance().setSdkVersion(getLoginAccount());
        WeMeetingTrackingManager.getInstance().markStartTime();

        MeetingConfig config = new MeetingConfig(application);
        // Automatic init on app start is off, so the SDK starts only through the explicit
        // MeetingSdkInitializer.init call below.
        config.setInitOnAppStart(false);
        // 会议聊天相关
        config.setNeedConfChat(true);

        config.setAppId("WeMeeting");
        config.setLoggerHandle(new DefaultLogPathProvider(application));
        config.setNotifyHandler(new ConfNotifyHandler());

        config.setFeatureEnabled(HWMEnableFeatureType.HWM_FEATURE_TYPE_CONFIRM_RECORD, true);
        // The camera-close strategy always answers false.
        config.setCloseCameraStrategy(() -> {
            return false;
        });
        // The server CA handle reports the app's certificate path as its label and is not enabled.
        SelectableItem serverCaProvider = new SelectableItem() {
            @Override
            public String getLabel() {
                return FileUtil.getCertPath(application);
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        };
        config.setServerCaHandle(serverCaProvider);

        boolean isNeedScreenShare = true;
        config.setNeedScreenShare(isNeedScreenShare);
        config.setPushApi(null);

        config.setSharingEnabled(true);

        config.setServerAddress("meeting.huaweicloud.com");
        // For anonymous joins, this handle gives no register mode and turns auto-registration off.
        config.setAnonymousJoinConfDifferenceHandle(new AutoRegisterProvider() {
            @Override
            public AutoRegisterMode getRegisterMode() {
                return null;
            }

            @Override
            public boolean isAutoRegisterEnabled() {
                return false;
            }
        });

        // Both the webinar provider and the host provider filter their secondary menus through
        // filterMenuItems. Only the webinar provider also removes the beauty entry from its
        // tertiary menu.
        MenuProviderSelector providerSelector = new MenuProviderSelector();
        providerSelector.setWebinarProvider(new ConfMenuProvider() {
            @Override
            public List<ConfMenuItem> getSecondaryList() {
                List<ConfMenuItem> menuItemList = super.getSecondaryList();
                List<ConfMenuItem> menuItemList1 = filterMenuItems(menuItemList);
                return menuItemList1;
            }

            @Override
            public List<ConfMenuItem> getTertiaryList() {
                List<ConfMenuItem> menuItemList = super.getTertiaryList();
                removeBeautyMenu(menuItemList);
                return menuItemList;
            }
        });
        providerSelector.setHostProvider(new ConfSettingMenuProvider() {
            @Override
            public List<ConfMenuItem> getSecondaryList() {
                List<ConfMenuItem> menuItemList = super.getSecondaryList();
                List<ConfMenuItem> menuItemList1 = filterMenuItems(menuItemList);
                return menuItemList1;
            }
        });
        config.setFeatureEnabled(HWMEnableFeatureType.HWM_ENABLE_FEATURE_SUPPORT_DISCONNECT_AUDIO, true);
        config.setToolBarMenuProxy(providerSelector);
        config.setParticipantMenuStrategy(new ParticipantMenuProvider() {
            @Override
            public List<ConfMenuItem> getJoinedList() {
                return Collections.emptyList();
            }
        });
        config.setParticipantMenuStrategy(new ParticipantMenuProvider());
        config.setFeatureEnabled(HWMEnableFeatureType.HWM_FEATURE_TYPE_CONFIRM_RECORD, false);
        config.setInMeetingDifferenceHandle(new CallbackConfig());
        config.setHideExternalLabelHandle(() -> true);
        config.setNotificationStrategy(new AppIconProvider());
        config.setWatermarkHandle(new WaterMarkBitmapProvider());
        ConfUI.setEnterpriseMode(true);
        // SDK init runs after all configuration is set. Then the login API is reset if one is
        // registered, and conference callbacks are registered against the initialized SDK.
        MeetingSdkInitializer.init(application, config);
        if (BizApiRegistry.getLoginApi() != null) {
            BizApiRegistry.getLoginApi().reset();
        }
        ConfJoinHelper.registerConfCallbacks();

        WeMeetingTrackingManager.getInstance().sendSdkInit(application.getApplicationContext(), WeMeetingTrackingManager.getInstance().getElapsedTime(), false);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        // The flag is set last, so if any step above throws, it stays false and the next
        // initMeetingEnv tries the init again.
        isSdkInit = true;
    }

    /**
     * 过滤会议中菜单项
     */
    public static List<ConfMenuItem> filterMenuItems(List<ConfMenuItem> menus) {
        return filterMeetingMenus(menus);
    }

    public static void removeBeautyMenu(List<ConfMenuItem> menus) {
        removeBeautyButton(menus);
    }

    /**
     * Finds the group whose id is the audio/video menu and casts it to MenuGroup. It removes the
     * first beauty item found, scanning from the end, then returns at once, so no more than one
     * item is removed in total.
     */
    public static void removeBeautyButton(List<ConfMenuItem> menus) {
        for (ConfMenuItem menu : menus) {
            if (menu.getId() == R.id.hwmconf_setting_menu_audio_video) {
                List<ConfMenuItem> audioVideoItems = ((MenuGroup) menu).getItems();
                for (int i = audioVideoItems.size() - 1; i >= 0; --i) {
                    if (audioVideoItems.get(i).getId() == R.id.hwmconf_confsetting_beauty) {
                        audioVideoItems.remove(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * str is the title, str2 the hint and str3 the tip. The first listener belongs to the cancel
     * button and the second to the confirm button. Input is in password mode and limited to 16
     * characters. The tip's size and visibility are set only when the tip is non-empty.
     */
    public static void showJoinPwdDialog(Activity activity, String str, String str2, String str3, DialogButtonConfig.ButtonClickListener buttonClickListener, DialogButtonConfig.ButtonClickListener buttonClickListener2) {
        EditDialogBuilder dialogBuilder2 = new EditDialogBuilder(activity).setTitle(str).setTitleColor(R.color.hwmconf_dialog_title_gray).setTitleSize(R.dimen.hwmconf_sp_20).setTitleStyle(1).setTitlePadding(0, 0, 0, 0).setInputMaxLength(16).setInputType(4).setHint(str2).setTip(str3).setPasswordMode().setInputTextSize(18).addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt, -1, buttonClickListener).addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1, -1, buttonClickListener2).setCancelable(true);
        if (!TextUtils.isEmpty(str3)) {
            dialogBuilder2.setTipTextSize(R.dimen.hwmconf_sp_12).setTip(str3).setTipVisibility(0);
        }
        dialogBuilder2.show();
    }

}
