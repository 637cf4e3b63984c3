/*
 * Stores and reads per-user login settings in the public system-config database, wrapping each
 * operation in an RxJava Observable whose work starts on subscription. When
 * CertConfig.isPushEnabled() is false, the query emits an empty model and the save reports TRUE
 * without touching storage. The query reads the stored user uuid (type 1) and then the type-3
 * settings, and combines them into a LoginInfoModel. The save writes the uuid and then one entry
 * per JSON item, and delete clears the type-3 settings. Query failures reach the subscriber as
 * errors, whereas save and delete failures are reported as FALSE.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.login.LoginInfoApi;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginInfoImpl implements LoginInfoApi {
    public static final String TAG = "LoginInfoImpl";
    public Application application;

    public LoginInfoImpl(Application application2) {
        this.application = application2;
    }

    /**
     * Goes through ApiInstanceCache instead of the public constructor, and is synchronized on the
     * class.
     */
    public static synchronized LoginInfoImpl getInstance(Application application2) {
        return ApiInstanceCache.getInstance().create(LoginInfoImpl.class, application2, false);
    }

    @Override
    public Observable<LoginInfoModel> queryAllLoginInfo() {
        return Observable.create(emitter -> queryAllInternal(emitter));
    }

    private void queryAllInternal(final ObservableEmitter<LoginInfoModel> emitter) throws Throwable {
        HCLog.info(TAG, "[queryAllLoginInfo] start");
        // When storage is disabled, the query still emits one empty model, so subscribers get a
        // value instead of waiting.
        if (!CertConfig.isPushEnabled()) {
            HCLog.info(TAG, "not save login info.");
            emitter.onNext(new LoginInfoModel());
            return;
        }
        // filled in by the first query, read by the final subscriber
        final String[] userUuid = {""};
        // Type 1 with the key "userUuid" fetches the uuid. flatMap then chains the type-3 settings
        // query, and fromSettings pairs the two results.
        PublicDBImpl.create(this.application).querySysConfig(1, "userUuid")
            .flatMap(result -> queryLoginSettings(userUuid, result))
            .subscribe(result -> {
                HCLog.info(TAG, "[queryAllLoginInfo] success ");
                emitter.onNext(LoginInfoModel.fromSettings(userUuid[0], result));
            }, error -> {
                HCLog.error(TAG, "[queryAllLoginInfo] error:" + error.toString());
                emitter.onError(error);
            });
    }

    private ObservableSource<TupResult> queryLoginSettings(String[] userUuid, TupResult result) throws Throwable {
        HCLog.info(TAG, "[queryAllLoginInfo] querySysConfig ");
        // This runs inside flatMap, so the uuid is captured before the second query's result
        // reaches the subscriber.
        userUuid[0] = LoginInfoModel.getUserUuidFromSettings(result);
        return PublicDBImpl.create(this.application).querySysConfig(3, "");
    }

    @Override
    public Observable<Boolean> saveLoginInfo(final String userUuid, final JSONArray loginInfo) {
        return Observable.create(emitter -> saveAllInternal(loginInfo, userUuid, emitter));
    }

    private void saveAllInternal(JSONArray loginInfo, String userUuid, final ObservableEmitter<Boolean> emitter) throws Throwable {
        if (!CertConfig.isPushEnabled()) {
            HCLog.info(TAG, "not save login info.");
            emitter.onNext(Boolean.TRUE);
        } else if (loginInfo == null || loginInfo.length() == 0) {
            emitter.onNext(Boolean.TRUE);
        } else {
            // The uuid is stored first, then each entry under "<uuid>_<key>", e.g. "u1_lang". The
            // buffer waits for one result per entry before reporting TRUE once; errors are logged
            // and reported as FALSE.
            PublicDBImpl.create(this.application).addSysConfig("userUuid", userUuid)
                .flatMap(result -> Observable.<JSONObject>create(entryEmitter -> {
                    for (int i = 0; i < loginInfo.length(); i++) {
                        entryEmitter.onNext(loginInfo.getJSONObject(i));
                    }
                }))
                .flatMap(entry -> saveLoginEntry(userUuid, entry))
                .buffer(loginInfo.length())
                .subscribe(list -> emitter.onNext(Boolean.TRUE), error -> {
                    HCLog.error(TAG, error.toString());
                    emitter.onNext(Boolean.FALSE);
                });
        }
    }

    private ObservableSource saveLoginEntry(final String userUuid, final JSONObject entry) throws Throwable {
        // org.json's getString throws if an entry lacks "key" or "value", which routes the chain
        // to the error handler and reports FALSE.
        return PublicDBImpl.create(this.application).addSysConfig(userUuid + '_' + entry.getString("key"), entry.getString("value"));
    }

    @Override
    public Observable<Boolean> deleteAllLoginInfo() {
        return Observable.create(emitter -> deleteAllSysConfig(emitter));
    }

    /**
     * Unlike query and save, delete has no push-enabled check. It uses the same type 3 and empty
     * key that the settings query reads.
     */
    private void deleteAllSysConfig(final ObservableEmitter<Boolean> emitter) throws Throwable {
        HCLog.info(TAG, "[queryAllLoginInfo] start");
        PublicDBImpl.create(this.application).deleteSysConfig(3, "").subscribe(data -> {
            HCLog.info(TAG, "[deleteAllLoginInfo] deleteSysConfig success. ");
            emitter.onNext(Boolean.TRUE);
        }, error -> {
            HCLog.info(TAG, "[deleteAllLoginInfo] deleteSysConfig failed:" + error.toString());
            emitter.onNext(Boolean.FALSE);
        });
    }
}
