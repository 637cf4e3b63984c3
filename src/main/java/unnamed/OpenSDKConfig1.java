package unnamed;

import android.app.Application;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.AudioConfig;

/**
 * Fluent configuration: every setter returns this so calls can be chained.
 */
public class OpenSDKConfig1 implements Cloneable {
    public ServiceHolder avatarLoader;
    public Application application;
    /**
     * Defaults to an empty string; appId stays null until set.
     */
    public String region = "";
    public String appId;
    public boolean debugEnabled;
    public ParticipantListRouter logSettings;
    public MeetingEventListener eventHandler;
    public MenuItemProvider networkConfig;
    public BreakoutUserListProvider proxyConfig;
    public CallSettings callSettings;
    public boolean sandboxEnabled = false;
    public AudioConfig audioConfig;
    @FieldName(name = "notificationStrategy")
    public NotificationIconProvider notificationStrategy;
    /**
     * The annotated name lacks the trailing r of the field name; renaming the field leaves the
     * annotated name as it is.
     */
    @FieldName(name = "inComingHandle")
    public AnswerTypeProvider inComingHandler;

    /**
     * Creating a config also calls DBConfig.init with the application.
     */
    public OpenSDKConfig1(Application application) {
        this.application = application;
        DBConfig.init(application);
    }

    @Override
    public OpenSDKConfig1 clone() throws CloneNotSupportedException {
        return (OpenSDKConfig1) super.clone();
    }


    public OpenSDKConfig1 setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public OpenSDKConfig1 setNetworkConfig(MenuItemProvider networkConfig) {
        this.networkConfig = networkConfig;
        return this;
    }

    public OpenSDKConfig1 setThemeProvider(ThemeProvider themeProvider) {
        // The provider is not stored by this config.
        return this;
    }

    public OpenSDKConfig1 setSandboxEnabled(boolean sandboxEnabled) {
        this.sandboxEnabled = sandboxEnabled;
        return this;
    }

    public OpenSDKConfig1 setAnalyticsListener(AnalyticsListener analyticsListener) {
        // The listener is not stored by this config.
        return this;
    }

    public OpenSDKConfig1 setAvatarLoader(ServiceHolder avatarLoader) {
        this.avatarLoader = avatarLoader;
        return this;
    }

    public OpenSDKConfig1 setInComingHandler(AnswerTypeProvider inComingHandle) {
        this.inComingHandler = inComingHandle;
        return this;
    }

    public OpenSDKConfig1 setEventHandler(MeetingEventListener eventHandler) {
        this.eventHandler = eventHandler;
        return this;
    }

    public OpenSDKConfig1 setNotificationStrategy(NotificationIconProvider notificationStrategy) {
        this.notificationStrategy = notificationStrategy;
        return this;
    }

    public OpenSDKConfig1 setLocaleProvider(LocaleProvider localeProvider) {
        // The provider is not stored by this config.
        return this;
    }

    public OpenSDKConfig1 setErrorHandler(ErrorHandler errorHandler) {
        // The handler is not stored by this config.
        return this;
    }

    public OpenSDKConfig1 setProxyConfig(BreakoutUserListProvider proxyConfig) {
        this.proxyConfig = proxyConfig;
        return this;
    }

    public OpenSDKConfig1 setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public OpenSDKConfig1 setAudioConfig(AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
        return this;
    }

    public OpenSDKConfig1 setDeviceInfoProvider(InfoProvider deviceInfoProvider) {
        // The provider is not stored by this config.
        return this;
    }

    public OpenSDKConfig1 setPermissionChecker(PermissionChecker permissionChecker) {
        // The checker is not stored by this config.
        return this;
    }

    /**
     * A null region replaces the empty-string default.
     */
    public OpenSDKConfig1 setRegion(String region) {
        this.region = region;
        return this;
    }

    public OpenSDKConfig1 setLogSettings(ParticipantListRouter logSettings) {
        this.logSettings = logSettings;
        return this;
    }

    public OpenSDKConfig1 setCallSettings(CallSettings callSettings) {
        this.callSettings = callSettings;
        return this;
    }
}
