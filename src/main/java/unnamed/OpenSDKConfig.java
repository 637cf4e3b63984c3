/*
 * Holds settings for the SDK in public fields, filled through setters that each return this so
 * calls can be chained. Building an instance also calls DBConfig.init with the application as a
 * side effect. Several setters accept an argument and drop it, so the config does not carry those
 * settings. clone returns a shallow copy that shares the application, listeners and providers with
 * the original.
 */
package unnamed;

import android.app.Application;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.AudioConfig;

public class OpenSDKConfig implements Cloneable {
    public ServiceHolder avatarLoader;
    public Application application;
    /**
     * Starts non-null; setRegion stores whatever it is given, null included.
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
     * The annotation gives inComingHandle, not the field's own name inComingHandler.
     */
    @FieldName(name = "inComingHandle")
    public AnswerTypeProvider inComingHandler;

    public OpenSDKConfig(Application application) {
        this.application = application;
        // This runs on every construction, but clone skips it because Object.clone copies fields
        // without calling a constructor.
        DBConfig.init(application);
    }

    @Override
    public OpenSDKConfig clone() throws CloneNotSupportedException {
        // Object.clone copies references, so the copy and the original share every object field.
        // Because the class implements Cloneable, Object.clone does not throw here.
        return (OpenSDKConfig) super.clone();
    }


    /**
     * The value is stored without checks, and returning this allows chains such as
     * setAppId(id).setRegion(r).
     */
    public OpenSDKConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public OpenSDKConfig setNetworkConfig(MenuItemProvider networkConfig) {
        this.networkConfig = networkConfig;
        return this;
    }

    public OpenSDKConfig setThemeProvider(ThemeProvider themeProvider) {
        // The provider is not stored by this config.
        return this;
    }

    public OpenSDKConfig setSandboxEnabled(boolean sandboxEnabled) {
        this.sandboxEnabled = sandboxEnabled;
        return this;
    }

    public OpenSDKConfig setAnalyticsListener(AnalyticsListener analyticsListener) {
        // The listener is not stored by this config.
        return this;
    }

    public OpenSDKConfig setAvatarLoader(ServiceHolder avatarLoader) {
        this.avatarLoader = avatarLoader;
        return this;
    }

    public OpenSDKConfig setInComingHandler(AnswerTypeProvider inComingHandle) {
        this.inComingHandler = inComingHandle;
        return this;
    }

    public OpenSDKConfig setEventHandler(MeetingEventListener eventHandler) {
        this.eventHandler = eventHandler;
        return this;
    }

    public OpenSDKConfig setNotificationStrategy(NotificationIconProvider notificationStrategy) {
        this.notificationStrategy = notificationStrategy;
        return this;
    }

    public OpenSDKConfig setLocaleProvider(LocaleProvider localeProvider) {
        // The provider is not stored by this config.
        return this;
    }

    public OpenSDKConfig setErrorHandler(ErrorHandler errorHandler) {
        // The handler is not stored by this config.
        return this;
    }

    public OpenSDKConfig setProxyConfig(BreakoutUserListProvider proxyConfig) {
        this.proxyConfig = proxyConfig;
        return this;
    }

    public OpenSDKConfig setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public OpenSDKConfig setAudioConfig(AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
        return this;
    }

    public OpenSDKConfig setDeviceInfoProvider(InfoProvider deviceInfoProvider) {
        // The provider is not stored by this config.
        return this;
    }

    public OpenSDKConfig setPermissionChecker(PermissionChecker permissionChecker) {
        // The checker is not stored by this config.
        return this;
    }

    public OpenSDKConfig setRegion(String region) {
        this.region = region;
        return this;
    }

    public OpenSDKConfig setLogSettings(ParticipantListRouter logSettings) {
        this.logSettings = logSettings;
        return this;
    }

    public OpenSDKConfig setCallSettings(CallSettings callSettings) {
        this.callSettings = callSettings;
        return this;
    }
}
