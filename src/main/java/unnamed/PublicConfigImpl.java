/*
 * Implements PublicConfigApi over two stores. The mjet_preferences preference file holds the auto
 * log flag, asset version and app edition. The system-config table behind TupPublicDBImpl holds
 * the deprecated-SDK hint time and the camera and mic flags. Reactive methods wrap each call in
 * Observable.create and report only through onNext or onError, so subscribers never get a
 * completion signal. The camera and mic updates copy a value from PrivateConfigApiImpl into the
 * table only when it holds none yet.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.impl.TupPublicDBImpl;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmbiz.setting.api.PublicConfigApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公共配置实现类
 */
public class PublicConfigImpl implements PublicConfigApi {

    public static final String TAG = "PublicConfigImpl";

    /**
     * Preference file shared by the keys below.
     */
    private static final String PREFERENCES_NAME = "mjet_preferences";

    private static final String AUTO_CONNECT_LOG = "pref_auto_connect_log";

    private static final String ASSET_VERSION = "asset_version";

    private static final String APP_EDITION = "app_edition";

    public Application application;

    public PublicConfigImpl(Application application) {
        this.application = application;
    }

    public static PublicConfigImpl getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(PublicConfigImpl.class, application, false);
    }

    @Override
    @SuppressLint("RxjavaEmitterDetector")
    public Observable<Boolean> isAutoCollectLogUser() {
        // Emits the stored flag once per subscription, true when it was never saved.
        return Observable.create(this::queryAutoCollectLog);
    }

    private void queryAutoCollectLog(ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(PreferenceUtil.getBoolean(PREFERENCES_NAME, AUTO_CONNECT_LOG, true, application));
    }


    @SuppressLint("RxjavaEmitterDetector")
    @Override
    public Observable<Boolean> setAutoCollectLogUser(boolean mIsAutoCollectLog) {
        // Writes the flag, then emits TRUE; anything thrown while saving reaches subscribers as
        // onError through Observable.create.
        return Observable.create(emitters -> {
            saveAutoCollectLog(mIsAutoCollectLog, emitters);
        });
    }

    /**
     * 保存数据
     */
    private void saveAutoCollectLog(boolean mIsItAutoCollectLogUser, ObservableEmitter<Boolean> emitter)
        throws Throwable {
        PreferenceUtil.putBoolean(PREFERENCES_NAME, AUTO_CONNECT_LOG, mIsItAutoCollectLogUser, application);
        emitter.onNext(Boolean.TRUE);
    }

    @Override
    public void setAssetsVersion(int mVersionCode) {
        PreferenceUtil.putInt(PREFERENCES_NAME, ASSET_VERSION, mVersionCode, application);
    }

    @Override
    public int getAssetsVersion() {
        // -1 means no asset version has been stored.
        return PreferenceUtil.getInt(PREFERENCES_NAME, ASSET_VERSION, -1, application);
    }

    @Override
    public Observable<String> getLastTimeShowDeprecatedHint() {
        // Emits the stored hint time string, or an empty string when the query returns no rows or
        // an empty list, or fails in any way, including a missing _sysconfiglist array.
        return Observable.create(emitter -> {
            TupPublicDBImpl.getInstance()
                           .querySysConfig(1, DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey())
                           .flatMap(tupResult -> {
                               JSONObject param = tupResult.getParam();
                               // optInt yields 0 when _retlen is missing, which takes the
                               // empty-string branch.
                               if (param.optInt("_retlen") > 0) {
                                   JSONArray sysConfigs = param.getJSONArray("_sysconfiglist");
                                   if (sysConfigs.length() > 0) {
                                       JSONObject entity = sysConfigs.getJSONObject(0);
                                       String strValue = entity.optString("strvalue");
                                       return Observable.just(strValue);
                                   } else {
                                       return Observable.just("");
                                   }
                               } else {
                                   return Observable.just("");
                               }
                           })
                           .subscribe(emitter::onNext, throwable -> emitter.onNext(""));
        });
    }

    @Override
    public Observable<Boolean> setLastTimeShowDeprecatedHint() {
        // Stores the current time in epoch milliseconds as a string, then emits TRUE on success or
        // FALSE on error; errors never reach onError.
        return Observable.create(emitters -> {
            TupPublicDBImpl.getInstance()
                           .addSysConfig(DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey(),
                               String.valueOf(System.currentTimeMillis()))
                           .subscribe(tupResult -> emitters.onNext(Boolean.TRUE),
                               throwable -> emitters.onNext(Boolean.FALSE));
        });
    }

    @Override
    public Observable<Boolean> updateDbCamera() {
        return Observable.create(this::doUpdateDbCamera);
    }

    /**
     * Reads IS_TURN_ON_CAMERA; if it is empty, fetches the private setting, writes its string form
     * back and emits TRUE after the write. When a value already exists the chain completes without
     * a value, so the returned Observable emits nothing.
     */
    private void doUpdateDbCamera(ObservableEmitter<Boolean> emitters) throws Throwable {
        TupPublicDBImpl.getInstance()
            .querySysConfig(1, DBConfigItem.IS_TURN_ON_CAMERA.getKey())
            .flatMap(this::buildCameraUpdate)
            .flatMap(updateValueObj ->
                TupPublicDBImpl.getInstance()
                    .addSysConfig(DBConfigItem.IS_TURN_ON_CAMERA.getKey(), updateValueObj.toString()))
            .subscribe(tuResult -> {
                HCLog.info(TAG, "addSysConfig IS_TURN_ON_CAMERA success ");
                emitters.onNext(Boolean.TRUE);
            }, throwable -> {
                HCLog.error(TAG, "updateDbCamera error " + throwable);
                emitters.onError(throwable);
            });
    }

    private ObservableSource<Integer> buildCameraUpdate(TupResult tupResult) throws Throwable {
        HCLog.info(TAG, "enter updateDbCamera");
        String strValue = "";
        JSONObject param = tupResult.getJSONObject("param");
        if (param.optInt("_retlen") > 0) {
            JSONArray sysConfigs = param.getJSONArray("_sysconfiglist");
            if (sysConfigs.length() > 0) {
                JSONObject entity = sysConfigs.getJSONObject(0);
                strValue = entity.optString("strvalue");
            }
        } else {
            HCLog.debug(TAG, "retlen is <= 0");
        }
        // Empty covers both a missing row and an empty strvalue.
        if (TextUtils.isEmpty(strValue)) {
            return PrivateConfigApiImpl.getInstance(application).getIsTurnOnCamera();
        }
        // An ObservableSource that completes its observer at once, so the addSysConfig step never
        // runs and nothing is written.
        return Observer::onComplete;
    }


    @Override
    public Observable<Boolean> updateDbMic() {
        return Observable.create(this::doUpdateDbMic);
    }

    /**
     * Same flow as doUpdateDbCamera for IS_TURN_ON_MIC, taking the fallback from
     * PrivateConfigApiImpl.getIsTurnOnMic.
     */
    private void doUpdateDbMic(ObservableEmitter<Boolean> emitters) throws Throwable {
        TupPublicDBImpl.getInstance()
            .querySysConfig(1, DBConfigItem.IS_TURN_ON_MIC.getKey())
            .flatMap(this::buildMicUpdate)
            .flatMap(updateValueObj -> TupPublicDBImpl.getInstance().addSysConfig(DBConfigItem.IS_TURN_ON_MIC.getKey(), updateValueObj.toString()))
            .subscribe(tuResult -> {
                HCLog.info(TAG, "addSysConfig IS_TURN_ON_MIC success");
                emitters.onNext(Boolean.TRUE);
            }, throwable -> {
                HCLog.error(TAG, "updateDbMic error " + throwable);
                emitters.onError(throwable);
            });
    }

    private ObservableSource<Integer> buildMicUpdate(TupResult tupResult) throws Throwable {
        HCLog.info(TAG, "enter updateDbMic");
        String strValue = "";
        JSONObject param = tupResult.getJSONObject("param");
        if (param.optInt("_retlen") > 0) {
            JSONArray sysConfigs = param.getJSONArray("_sysconfiglist");
            if (sysConfigs.length() > 0) {
                JSONObject entity = sysConfigs.getJSONObject(0);
                strValue = entity.optString("strvalue");
            }
        } else {
            HCLog.debug(TAG, "retlen is <= 0");
        }
        if (TextUtils.isEmpty(strValue)) {
            return PrivateConfigApiImpl.getInstance(application).getIsTurnOnMic();
        }
        return Observer::onComplete;
    }

    @Override
    public boolean isChinaSite() {
        // True when no edition is stored (the default is empty) or when it equals the
        // SITE_TYPE_HEC_CN description or the literal China; any other value means not a China
        // site.
        String applicationEdition = PreferenceUtil.getString(PREFERENCES_NAME, APP_EDITION, "", application);
        return applicationEdition.isEmpty() || applicationEdition.equals(
            SiteType.SITE_TYPE_HEC_CN.getDescription()) || applicationEdition.equals("China");
    }
}
