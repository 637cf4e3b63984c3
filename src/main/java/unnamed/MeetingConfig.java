/*
 * Holds the settings and host-supplied handler objects that configure the meeting SDK: server
 * address and port, feature switches, per-feature flags and many strategy or callback objects.
 * Every field is public and most carry a ConfigField name; most setters return this so calls can
 * be chained. Nullable Boolean flags are read through is-methods that supply a default when unset.
 * The server address and port getters fall back to site or stored defaults. Many getters return
 * null here and, like the dialog helpers that rely on getDialogHandle, only do something when a
 * subclass overrides them.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.model.HWMEnableFeatureType;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

public class MeetingConfig implements Cloneable {

    public static final String TAG;
    /**
     * Plain flag with no default set here, so false unless assigned; read by isRequiresLogin.
     */
    public boolean requiresLogin;
    public boolean debugEnabled = false;
    /**
     * Set only by the Application constructor; stays null when the no-argument constructor is
     * used.
     */
    public Application application; // application实例
    @ConfigField(name = "serverCaHandle")
    public SelectableItem serverCaHandle;
    @ConfigField(name = "uiCustomTextHandler")
    public CustomTextFormatter uiCustomTextHandler;
    @ConfigField(name = "uiCustomImageHandler")
    public ShareHelper uiCustomImageHandler;

    /**
     * Created lazily by putFeatureSwitch, so getFeatureSwitches returns null until the first
     * switch is set.
     */
    public Map<HWMEnableFeatureType, Boolean> featureSwitches;

    /**
     * When null or empty, getServerAddress picks the Chinese or international default from the
     * current site instead.
     */
    public String serverAddress; //服务器地址
    /**
     * Kept as text and parsed on each call to getServerPortAsInt; a value that does not parse
     * falls back there rather than failing.
     */
    public String serverPort = "443"; //服务器端口
    @ConfigField(name = "appId")
    public String appId;

    @ConfigField(name = "pushApi")
    public PushApi pushApi;
    @ConfigField(name = "utHandle")
    public ConfLogReporter utHandle;
    @ConfigField(name = "loggerHandle")
    public LogPathProvider loggerHandle;
    @ConfigField(name = "queryContactInfoStrategy")
    @Deprecated
    public BitmapLoader queryContactInfoStrategy;
    @ConfigField(name = "notificationStrategy")
    public NotificationIconProvider notificationStrategy;
    @ConfigField(name = "shareHandle")
    public ShareItemProvider shareHandle;
    @ConfigField(name = "inComingHandle")
    public AnswerTypeProvider inComingHandle;
    @ConfigField(name = "addAttendeesHandle")
    public ActivityLauncher addAttendeesHandle;
    @ConfigField(name = "hideExternalLabelHandle")
    public FeatureSwitch hideExternalLabelHandle;
    @ConfigField(name = "anonymousJoinConfDifferenceHandle")
    public AutoRegisterProvider anonymousJoinConfDifferenceHandle;
    @ConfigField(name = "watermarkHandle")
    public WaterMarkProvider watermarkHandle;
    @ConfigField(name = "IConfLeaveConfPopwindowHandle")
    public ConfStateProvider confLeaveConfPopwindowHandle;
    @ConfigField(name = "inMeetingDifferenceHandle")
    public UserDetailProvider inMeetingDifferenceHandle;
    @ConfigField(name = "confRouteDifferenceHandle")
    public OtherActivityRouter confRouteDifferenceHandle;
    /**
     * Null means unset; isAudioFirst and isVideoFirst then report false.
     */
    public Boolean audioFirst;
    public Boolean videoFirst;
    @ConfigField(name = "IFloatingWindowHandle")
    public StartStopCallback floatingWindowHandle; //悬浮窗接口
    @ConfigField(name = "toolBarMenuProxy")
    public MenuProviderSelector toolBarMenuProxy;
    @ConfigField(name = "participantMenuStrategy")
    public BreakoutUserListProvider participantMenuStrategy;
    @ConfigField(name = "audienceMenuStrategy")
    public MenuItemProvider audienceMenuStrategy;
    @ConfigField(name = "statusBarMenuStrategy")
    public AttendeeListProvider statusBarMenuStrategy;
    @ConfigField(name = "quickFeedbackDialogStrategy")
    public QuickFeedbackStrategy quickFeedbackDialogStrategy; //快速反馈
    @ConfigField(name = "closeCameraStrategy")
    public CloseCameraStrategy closeCameraStrategy;
    /**
     * Null means unset, which isResourceDynamicDownload treats as true, unlike most other Boolean
     * flags here.
     */
    @ConfigField(name = "isResourceDynamicDownload")
    public Boolean isResourceDynamicDownload;
    public Boolean chatFirst;
    public Boolean sharingEnabled; // 是否打开应用共享，默认否
    public Boolean screenShareFirst;
    /**
     * Primitive flag, false unless assigned; has no setter in this class, so callers assign the
     * field directly.
     */
    public boolean dataCollectionEnabled;
    public boolean hideMeetingTitle;
    @ConfigField(name = "javaLoggerHandler")
    public LogPrinter javaLoggerHandler;
    @ConfigField(name = "highResolutionFirst")
    public Boolean highResolutionFirst;
    @ConfigField(name = "needFeedback")
    public Boolean needFeedback; //是否需要反馈，默认否
    @ConfigField(name = "kickOutHandle")
    public ResultListener kickOutHandle; //被踢处理
    @ConfigField(name = "initOnAppStart")
    public Boolean initOnAppStart; //是否app启动就初始化

    @ConfigField(name = "notifyHandler")
    public ConfNotifyListener notifyHandler;
    @ConfigField(name = "needConfChat")
    public Boolean needConfChat;
    @ConfigField(name = "needScreenShare")
    public Boolean needScreenShare;

    /**
     * Null means unset, which getLogKeepDays turns into 0.
     */
    @ConfigField(name = "logKeepDays")
    public Integer logKeepDays; // 日志保留天数
    @ConfigField(name = "isDisableIncomingNotification")
    public Boolean disableIncomingNotification;

    @ConfigField(name = "hideAttendeeHasLeftConf")
    public Boolean hideAttendeeHasLeftConf; // 是否隐藏已离开会议与会者

    /**
     * Starts empty rather than null, so getUserAgent never returns null unless the field is
     * reassigned.
     */
    public String userAgent = "";

    static {
        TAG = "kn4";
    }

    @Override
    public MeetingConfig clone() throws CloneNotSupportedException {
        return (MeetingConfig) super.clone();
    }

    /**
     * Leaves application null and does not call DBConfig.init.
     */
    public MeetingConfig() {

    }

    public MeetingConfig(Application application) {
        this.application = application;
        // Initialises the stored configuration with the application; getServerPortAsInt later
        // reads the stored default port through DBConfig.Default.
        DBConfig.init(application);
    }

    public String getUserAgent() {
        return userAgent;
    }

    public FileHandle getFileHandle() {
        return null;
    }

    public StartStopCallback getFloatingWindowHandle() {
        return floatingWindowHandle;
    }

    public FeatureSwitch getHideExternalLabelHandle() {
        return hideExternalLabelHandle;
    }

    public AnswerTypeProvider getInComingHandle() {
        return inComingHandle;
    }

    public InMeetingMenuHandle getInMeetingMenuHandle() {
        return null;
    }

    public AutoRegisterProvider getAnonymousJoinConfDifferenceHandle() {
        return anonymousJoinConfDifferenceHandle;
    }

    public String getAppId() {
        return appId;
    }

    public MeetingConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public UserDetailProvider getInMeetingDifferenceHandle() {
        return inMeetingDifferenceHandle;
    }

    public CloseCameraStrategy getCloseCameraStrategy() {
        return closeCameraStrategy;
    }

    public LogPrinter getJavaLoggerHandler() {
        return javaLoggerHandler;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isRequiresLogin() {
        return requiresLogin;
    }

    public ResultListener getKickOutHandle() {
        return kickOutHandle;
    }

    public String getServerAddress() {
        // An explicitly set address always wins; for example serverAddress "" with a China site
        // gives LoginSetting.getChineseServerAddress().
        if (!TextUtils.isEmpty(this.serverAddress)) {
            return this.serverAddress;
        } else {
            return BizApiRegistry.getSdkHandle().isChinaSite() ? LoginSetting.getChineseServerAddress() : LoginSetting.getInternationalServerAddress();
        }
    }

    public Map<HWMEnableFeatureType, Boolean> getFeatureSwitches() {
        return this.featureSwitches;
    }

    public int getServerPortAsInt() {
        // Three levels of fallback: the configured port, then the stored default port, then 443.
        // For example serverPort "abc" logs once, then reads the stored port; if that is also not
        // numeric it logs again and returns 443. A null serverPort also raises
        // NumberFormatException in Integer.valueOf, so it takes the same path.
        try {
            return Integer.valueOf(this.serverPort);
        } catch (NumberFormatException e) {
            HCLog.info(TAG, "NumberFormatException with serverPort : " + this.serverPort);

            int port;
            try {
                port = Integer.valueOf(DBConfig.Default.getInstance().getServerPort());
            } catch (NumberFormatException e1) {
                // Reads the stored port a second time only to put the bad value in the log.
                HCLog.info(TAG, "NumberFormatException with DBConfig.Default.getInstance().getServerPort() : " + DBConfig.Default.getInstance().getServerPort());
                port = 443;
            }

            return port;
        }
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public NotificationIconProvider getNotificationStrategy() {
        return notificationStrategy;
    }

    public LogPathProvider getLoggerHandle() {
        return loggerHandle;
    }

    public ConfLogReporter getUtHandle() {
        return utHandle;
    }

    @Deprecated
    public BitmapLoader getQueryContactInfoStrategy() {
        return queryContactInfoStrategy;
    }

    public ShareItemProvider getShareHandle() {
        return shareHandle;
    }

    public boolean isNeedFeedback() {
        // An unset flag counts as false; the same null-to-false rule applies to sharing, audio,
        // video, chat and screen-share first, incoming-notification disabling and hiding attendees
        // who have left.
        return needFeedback == null ? false : needFeedback;
    }

    public boolean isSharingEnabled() {
        return sharingEnabled == null ? false : sharingEnabled;
    }

    public ActivityLauncher getAddAttendeesHandle() {
        return addAttendeesHandle;
    }

    public QuickFeedbackStrategy getQuickFeedbackDialogStrategy() {
        return quickFeedbackDialogStrategy;
    }

    public VirtualBackgroundHandle getVirtualBackgroundHandle() {
        return null;
    }

    public UpgradeHandle getUpgradeHandle() {
        return null;
    }

    public WaterMarkProvider getWatermarkHandle() {
        return watermarkHandle;
    }

    public SelectableItem getServerCaHandle() {
        return serverCaHandle;
    }

    public MenuProviderSelector getToolBarMenuProxy() {
        return toolBarMenuProxy;
    }

    public UiCustomHandle getUiCustomHandle() {
        return null;
    }

    public void setFeatureEnabled(HWMEnableFeatureType featureType, boolean isEnable) {
        // Public entry that delegates to the final putFeatureSwitch, so the lazy map creation
        // cannot be changed by a subclass.
        this.putFeatureSwitch(featureType, isEnable);
    }

    public final void putFeatureSwitch(HWMEnableFeatureType featureType, boolean isEnable) {
        // Creates the map on first use; later calls for the same feature type overwrite the
        // earlier value.
        if (this.featureSwitches == null) {
            this.featureSwitches = new HashMap<>();
        }
        this.featureSwitches.put(featureType, isEnable);
    }

    public Boolean getHighResolutionFirst() {
        return this.highResolutionFirst;
    }

    public boolean isAudioFirst() {
        return this.audioFirst == null ? false : this.audioFirst;
    }

    @Deprecated
    public TitleHandle getTitleHandle() {
        return null;
    }

    public boolean isVideoFirst() {
        return this.videoFirst == null ? false : this.videoFirst;
    }

    public boolean isChatFirst() {
        return this.chatFirst == null ? false : this.chatFirst;
    }

    public boolean isScreenShareFirst() {
        return this.screenShareFirst == null ? false : this.screenShareFirst;
    }

    public MenuItemProvider getAudienceMenuStrategy() {
        return audienceMenuStrategy;
    }

    public AvatarHandle getAvatarHandle() {
        return null;
    }

    public BrandingHandle getBrandingHandle() {
        return null;
    }

    public ConfMenuHandle getConfMenuHandle() {
        return null;
    }

    public ConfEndHandle getConfEndHandle() {
        return null;
    }

    public ConfStateProvider getConfLeaveConfPopwindowHandle() {
        return confLeaveConfPopwindowHandle;
    }

    public OtherActivityRouter getConfRouteDifferenceHandle() {
        return confRouteDifferenceHandle;
    }

    public int getLogKeepDays() {
        // Unboxes with 0 as the value for an unset field.
        return this.logKeepDays == null ? 0 : this.logKeepDays;
    }

    public DeviceHandle getDeviceHandle() {
        return null;
    }

    public DialogHandle getDialogHandle() {
        // Returns null here, so dismissDialogs, showTokenInvalid, showAccountLocked and
        // showPasswordError do nothing unless a subclass supplies a handle.
        return null;
    }

    /**
     * Closes the host's open dialogs through the dialog handle; without a handle nothing is open here.
     */
    public void dismissDialogs() {
        DialogHandle dialogHandle = getDialogHandle();
        if (dialogHandle != null) {
            dialogHandle.dismissDialogs();
        }
    }

    /**
     * Tells the user, through the dialog handle, that the login token is no longer valid.
     */
    public void showTokenInvalid() {
        DialogHandle dialogHandle = getDialogHandle();
        if (dialogHandle != null) {
            dialogHandle.showTokenInvalid();
        }
    }

    /**
     * Tells the user, through the dialog handle, that the account is locked.
     */
    public void showAccountLocked() {
        DialogHandle dialogHandle = getDialogHandle();
        if (dialogHandle != null) {
            dialogHandle.showAccountLocked();
        }
    }

    /**
     * Tells the user, through the dialog handle, that the account or password is wrong.
     */
    public void showPasswordError() {
        DialogHandle dialogHandle = getDialogHandle();
        if (dialogHandle != null) {
            dialogHandle.showPasswordError();
        }
    }

    public ExternalLinkHandle getExternalLinkHandle() {
        return null;
    }

    @Deprecated
    public AddressBookHandle getAddressBookHandle() {
        return null;
    }

    @Deprecated
    public ActivityHandle getActivityHandle() {
        return null;
    }

    public ActionHandle getActionHandle() {
        return null;
    }

    public RecordHandle getRecordHandle() {
        return null;
    }

    public QrCodeHandle getQrCodeHandle() {
        return null;
    }

    public QueryConfHandle getQueryConfHandle() {
        return null;
    }

    public OpenApiHandle getOpenApiHandle() {
        return null;
    }

    public ParticipantHandle getParticipantHandle() {
        return null;
    }

    public SettingHandle getSettingHandle() {
        return null;
    }

    public SpeakerHandle getSpeakerHandle() {
        return null;
    }

    public boolean isDisableIncomingNotification() {
        return disableIncomingNotification == null ? false : disableIncomingNotification;
    }

    public boolean isHideMeetingTitle() {
        return hideMeetingTitle;
    }

    public boolean isHideAttendeeHasLeftConf() {
        return hideAttendeeHasLeftConf == null ? false : hideAttendeeHasLeftConf;
    }

    public boolean isInitOnAppStart() {
        // Unlike most flags, an unset value counts as true; needConfChat and needScreenShare below
        // follow the same rule.
        return initOnAppStart == null ? true : initOnAppStart;
    }

    public boolean isNeedConfChat() {
        return needConfChat == null ? true : needConfChat;
    }

    public boolean isNeedScreenShare() {
        return needScreenShare == null ? true : needScreenShare;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    public boolean isResourceDynamicDownload() {
        return this.isResourceDynamicDownload == null ? true : this.isResourceDynamicDownload;
    }

    /**
     * 设置服务器地址和端口
     *
     * @param serverAddress 服务器地址
     * @param serverPort    服务器端口
     */
    public MeetingConfig setServerInfo(String serverAddress, String serverPort) {
        // The server configuration API is updated first on every call, with the port passed
        // through StringUtil.parseIntDefaultZero and the current login state. Only after that does
        // the login check decide whether the local fields change.
        ServerConfigApi.getInstance().updateServerInfo(serverAddress, StringUtil.parseIntDefaultZero(serverPort),
                MeetingSdkInitializer.isLoggedIn());
        // While logged in, serverAddress and serverPort keep their old values, so getServerAddress
        // and getServerPortAsInt still report the previous server.
        if (MeetingSdkInitializer.isLoggedIn()) {
            HCLog.info(TAG, "setServerInfo failed, user logined");
            return this;
        }
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        return this;
    }

    @Deprecated
    public MeetingConfig setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
        return this;
    }

    public MeetingConfig setServerCaHandle(SelectableItem serverCaHandle) {
        this.serverCaHandle = serverCaHandle;
        return this;
    }

    /**
     * 设置是否打开应用共享，默认否
     *
     * @param sharingEnabled true:打开应用共享，false:关闭应用共享
     */
    public MeetingConfig setSharingEnabled(boolean sharingEnabled) {
        this.sharingEnabled = sharingEnabled;
        return this;
    }

    public MeetingConfig setWatermarkHandle(WaterMarkProvider watermarkHandle) {
        this.watermarkHandle = watermarkHandle;
        return this;
    }

    public MeetingConfig setAudioFirst(boolean shortConf) {
        // The shortConf argument is stored as audioFirst.
        this.audioFirst = shortConf;
        return this;
    }

    public MeetingConfig setVideoFirst(Boolean videoFirst) {
        // Takes a boxed Boolean, so passing null returns the flag to unset, which isVideoFirst
        // reads as false; chatFirst and screenShareFirst behave the same.
        this.videoFirst = videoFirst;
        return this;
    }

    public MeetingConfig setChatFirst(Boolean chatFirst) {
        this.chatFirst = chatFirst;
        return this;
    }

    public MeetingConfig setScreenShareFirst(Boolean screenShareFirst) {
        this.screenShareFirst = screenShareFirst;
        return this;
    }

    public MeetingConfig setKickOutHandle(ResultListener kickOutHandle) {
        this.kickOutHandle = kickOutHandle;
        return this;
    }

    public MeetingConfig setLoggerHandle(LogPathProvider loggerHandle) {
        this.loggerHandle = loggerHandle;
        return this;
    }

    public MeetingConfig setNotificationStrategy(NotificationIconProvider notificationStrategy) {
        this.notificationStrategy = notificationStrategy;
        return this;
    }

    public MeetingConfig setPushApi(PushApi pushApi) {
        this.pushApi = pushApi;
        return this;
    }

    public MeetingConfig setToolBarMenuProxy(MenuProviderSelector toolBarMenuProxy) {
        this.toolBarMenuProxy = toolBarMenuProxy;
        return this;
    }

    public MeetingConfig setAnonymousJoinConfDifferenceHandle(AutoRegisterProvider anonymousJoinConfDifferenceHandle) {
        this.anonymousJoinConfDifferenceHandle = anonymousJoinConfDifferenceHandle;
        return this;
    }

    public MeetingConfig setCloseCameraStrategy(CloseCameraStrategy closeCameraStrategy) {
        this.closeCameraStrategy = closeCameraStrategy;
        return this;
    }

    public MeetingConfig setHideExternalLabelHandle(FeatureSwitch hideExternalLabelHandle) {
        this.hideExternalLabelHandle = hideExternalLabelHandle;
        return this;
    }

    public MeetingConfig setInMeetingDifferenceHandle(UserDetailProvider inMeetingDifferenceHandle) {
        this.inMeetingDifferenceHandle = inMeetingDifferenceHandle;
        return this;
    }

    public void setInitOnAppStart(boolean initOnAppStart) {
        // Returns void, unlike most setters here, so it cannot be used in a chain.
        this.initOnAppStart = initOnAppStart;
    }

    public MeetingConfig setNotifyHandler(ConfNotifyListener notifyHandler) {
        this.notifyHandler = notifyHandler;
        return this;
    }

    public MeetingConfig setNeedConfChat(boolean needConfChat) {
        this.needConfChat = needConfChat;
        return this;
    }

    public MeetingConfig setNeedScreenShare(boolean needScreenShare) {
        this.needScreenShare = needScreenShare;
        return this;
    }

    public CustomTextFormatter getUiCustomTextHandler() {
        return uiCustomTextHandler;
    }

    public ShareHelper getUiCustomImageHandler() {
        return uiCustomImageHandler;
    }

    public BreakoutUserListProvider getParticipantMenuStrategy() {
        return participantMenuStrategy;
    }

    public MeetingConfig setParticipantMenuStrategy(BreakoutUserListProvider participantMenuStrategy) {
        this.participantMenuStrategy = participantMenuStrategy;
        return this;
    }

    public ConfNotifyListener getNotifyHandler() {
        return notifyHandler;
    }

    public AttendeeListProvider getStatusBarMenuStrategy() {
        return statusBarMenuStrategy;
    }
}
