/*
 * Caches the login settings in a CachedDataSource, and each load queries the repository for all
 * settings. When new data arrives, onDataChanging compares it with the data held now and posts
 * EventBus events for the derived states: CA check support, account, server address and the
 * session limit taken from the server port. Updates save a JSON array first. The chained call then
 * resets the cache on the main thread and returns asObservable(), so subscribers get the reloaded
 * setting.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;

/**
 * class used to memory cache the service loginSettings info
 */
public class LoginSettingCache extends CachedDataSource<LoginSetting> {
    public static final String TAG = "LoginSettingCache";

    /////////////////////////////////////////////////////////////////////////////////////
    //                                 members                                         //
    /////////////////////////////////////////////////////////////////////////////////////

    public final Application application;

    /////////////////////////////////////////////////////////////////////////////////////
    //                                methods                                          //
    /////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor of LoginSettingCache
     *
     * @param app application
     */
    public LoginSettingCache(Application app) {
        super("loadLoginSetting");
        application = app;
        HCLog.info(TAG, " new LoginSettingCache " + this);
    }

    /**
     * get current singleton
     *
     * @param app application
     * @return LoginSettingCache单例
     */
    public static LoginSettingCache getInstance(Application app) {
        // The instance comes from ApiInstanceCache, keyed by this class.
        return ApiInstanceCache.getInstance().getService(LoginSettingCache.class, app);
    }

    @Override
    public Observable<LoginSetting> createSource() {
        // Every reload builds its source from the repository for the stored application.
        return ApiRepository.getInstance(application).queryAllLoginSetting();
    }

    @Override
    public void onDataChanging(LoginSetting setting) {
        // A null setting posts no events and changes no state.
        if (null == setting) {
            return;
        }

        // With no data yet, every derived state is posted without comparing. A CA check value of
        // exactly "1" means supported, and anything else, including null, means not supported.
        if (getData() == null) {
            boolean hasCACertification = TextUtils.equals(setting.getCACertCheck(), "1");
            HCLog.info(TAG, "IsSupportCACertCheckState: " + setting.getCACertCheck());
            HttpSender.setCaCertCheckSupported(hasCACertification);
            EventBus.getDefault().post(new ActiveState(hasCACertification));

            EventBus.getDefault().post(new LoginAccountHolder(setting.getAccount()));
            EventBus.getDefault().post(new LoginServerAddressHolder(setting.getServerAddress()));
            try {
                // Integer.valueOf throws NumberFormatException for a null or non-numeric port. The
                // exception is only logged, so the events already posted stay in effect.
                EventBus.getDefault().post(new MaxSessionEvent(Integer.valueOf(setting.getServerPort())));
            } catch (NumberFormatException e) {
                HCLog.error(TAG, "setLoginSetting error : " + e);
            }
        } else {
            // When data is already held, each field is re-posted only if it is non-null and
            // differs from the held value. The account event is sent only together with a CA check
            // change. For example, a change from "0" to "1" posts ActiveState(true) and the
            // current account.
            if (setting.getCACertCheck() != null && !setting.getCACertCheck().equals(getData().getCACertCheck())) {
                boolean hasCACertification = setting.getCACertCheck().equals("1");
                HCLog.info(TAG, "IsSupportCACertCheckState: " + setting.getCACertCheck());
                HttpSender.setCaCertCheckSupported(hasCACertification);
                EventBus.getDefault().post(new ActiveState(hasCACertification));
                EventBus.getDefault().post(new LoginAccountHolder(setting.getAccount()));
            }

            if (setting.getServerAddress() != null && !setting.getServerAddress().equals(getData().getServerAddress())) {
                HCLog.info(TAG, "ServerAddressState: " + setting.getServerAddress());
                EventBus.getDefault().post(new LoginServerAddressHolder(setting.getServerAddress()));
            }

            // Ports are compared as strings, so "80" and "080" count as different and trigger a
            // re-parse.
            if (setting.getServerPort() != null && !setting.getServerPort().equals(getData().getServerPort())) {
                try {
                    EventBus.getDefault().post(new MaxSessionEvent(Integer.valueOf(setting.getServerPort())));
                } catch (NumberFormatException e) {
                    HCLog.error(TAG, "setLoginSetting error : " + e);
                }
            }
        }

    }

    public LoginSetting getCachedSetting() {
        return getData();
    }

    /**
     * Saves the settings and also refreshes the latest privacy version.
     */
    public Observable<LoginSetting> updateLoginSettings(JSONArray array) {
        return updateLoginSettingsWithPrivacy(true, array);
    }

    public Observable<LoginSetting> updateLoginSettingsWithPrivacy(boolean needGetLatestPrivacy, JSONArray array) {
        HCLog.info(TAG, " updateLoginSetting needGetLatestPrivacy: " + needGetLatestPrivacy);
        // The privacy request is fire-and-forget and runs only when requested. Its result is only
        // logged and never delays or fails the returned observable.
        return ApiRepository.getInstance(application).saveLoginSettings(array)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(r -> {
                    getCache().reset();
                    getCache().reset();

                    if (needGetLatestPrivacy) {
                        BizApiRegistry.getPrivacyApi()
                                .getLatestVersion()
                                .subscribe(isSuccess -> HCLog.info(TAG, "getLatestVersion success"),
                                        error -> HCLog.error(TAG, error.toString()));
                    }
                    return asObservable();
                });
    }
}
