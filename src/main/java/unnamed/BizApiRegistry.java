/*
 * Static registry for an Android business SDK. init stores the Application, the host ClientOptions
 * and the IBizOpenApi, then sets up the database, threading, SDK, media hook, push and logging
 * from those options. Each getter takes its API implementation from ApiInstanceCache, keyed by the
 * implementation class and built with the stored Application, so the getters depend on init having
 * run first; before that they pass a null Application. init and every accessor are synchronized on
 * the class, but the public static fields can still be read or written directly without that lock.
 */
package unnamed;

import android.app.Application;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.receiver.LocaleChangeReceiver;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;

public class BizApiRegistry {

    public static final String tag = "HWMBizSdk";

    public static IBizOpenApi bizOpenApi;

    public static Application application;
    public static ClientOptions hostConfig;

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized IBizOpenApi getBizOpenApi() {
        return bizOpenApi;
    }

    public static synchronized ClientOptions getHostConfig() {
        return hostConfig;
    }

    public static synchronized ConfSysDaoApi getConfSysDao() {
        // The third argument varies between getters (false here, true for the contact, login and
        // several others); what it changes lies inside ApiInstanceCache.
        return ApiInstanceCache
                .getInstance().getApi(SysConfigDaoImpl.class, application, false);
    }

    public static synchronized CorporateContactInfoApi getCorporateContactApi() {
        return ApiInstanceCache
                .getInstance().getApi(CorporateContactInfoImpl.class, application, true);
    }

    public static synchronized UsgConfigApi getUsgConfigApi() {
        return ApiInstanceCache
                .getInstance().getApi(UsgConfigImpl.class, application, false);
    }

    public static synchronized CtdConfigApi getCtdConfigApi() {
        return ApiInstanceCache
                .getInstance().getApi(CtdConfigImpl.class, application, true);
    }
    public static synchronized FeedbackApi getFeedbackApi() {
        return ApiInstanceCache
                .getInstance().getApi(FeedbackApiImpl.class, application, true);
    }

    public static synchronized HeadPortraitInfoApi getHeadPortraitApi() {
        return ApiInstanceCache
                .getInstance().getApi(HeadPortraitInfoImpl.class, application, true);
    }

    public static synchronized LoginApi getLoginApi() {
        // Logs the stored Application at error level on every call, so a null value from an
        // uncalled init shows up in the log.
        HCLog.error(tag, " getLoginApi sApplication: " + application);
        return ApiInstanceCache
                .getInstance().getApi(PrivateLoginManager.class, application, true);
    }

    public static synchronized PrivacyApi getPrivacyApi() {
        return ApiInstanceCache
                .getInstance().getApi(PrivacyApiImpl.class, application, true);
    }

    public static synchronized PrivateConfigApi getPrivateConfigApi() {
        return ApiInstanceCache
                .getInstance().getApi(PrivateConfigApiImpl.class, application, false);
    }

    public static synchronized PublicConfigImpl getSdkHandle() {
        return ApiInstanceCache
                .getInstance().getApi(PublicConfigImpl.class, application, false);
    }

    /**
     * Holds the auto-join option copied from ClientOptions in init; it does not become true merely
     * because init ran, and stays false until then.
     */
    public static boolean initialized;

    public static synchronized void init(
            @NonNull Application application, @NonNull ClientOptions options, @NonNull IBizOpenApi bizOpenApi) {
        // Returns without storing anything when either argument is null, leaving every getter
        // working with a null Application; bizOpenApi is not checked and may be stored as null.
        if (application == null || options == null) {
            return;
        }
        // Because init holds the class lock throughout, other threads calling the synchronized
        // getters block until the whole sequence below has finished.
        BizApiRegistry.application = application;
        BizApiRegistry.bizOpenApi = bizOpenApi;
        AppContext.getInstance().setApplication(application);
        DBConfig.init(application);
        hostConfig = options;
        TupConfig.setSupportRecord(options.isRecording());
        initialized = hostConfig.isAutoJoin();
        ThreadManager.init();
        SdkInitializer.init(hostConfig.getAccountInfo());
        ApiHookDispatcher.addListener(hostConfig.getMediaConfig());
        CertConfig.setPushApi(hostConfig.getPushApi());
        // Logging is initialised from the private config instance for this Application, after the
        // thread manager and SDK have been set up.
        LogInitializer.init(PrivateConfigImpl.getInstance(application));
        // 语言切换广播
        LocaleChangeReceiver.registerLocaleReceiver(BizApiRegistry.application);
    }

    /**
     * Replaces only the stored open API; nothing that init configured from the earlier value is
     * redone.
     */
    public static synchronized void setBizOpenApi(IBizOpenApi api) {
        bizOpenApi = api;
    }

}
