/*
 * Every read or write first gets the logged-in user's UUID from LoginInfoCache, then opens that
 * user's private database through PrivateDbClient. Reads turn the stored rows into a
 * CtdConfigModel; writes store the model's JSON array. The Observable.create bodies run once per
 * subscription, so each subscribe repeats the UUID lookup and the database access. The per-field
 * setters read, change and save the whole model.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.hwmbiz.exception.DBException;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * Click-to-dial settings (call type, callback number and country) of the logged-in user, kept in
 * the user's private database beside the other user settings.
 */
public class CtdConfigImpl implements CtdConfigApi {
    public static final String TAG = "CtdConfigImpl";
    public Application application;

    public CtdConfigImpl(Application application) {
        this.application = application;
    }

    /**
     * The instance comes from ApiInstanceCache, keyed by this class and the application.
     */
    public static synchronized CtdConfigApi getInstance(Application application) {
        // Synchronized, so concurrent first calls go through ApiInstanceCache one at a time.
        return ApiInstanceCache.getInstance().getService(CtdConfigImpl.class, application, true);
    }

    @NonNull
    @Override
    public Observable<CtdConfigModel> queryCtdConfig() {
        // Emits a model when the query succeeds and passes on any query error. No completion is
        // signalled here, which is why the setters limit the stream with take(1).
        return Observable.create(this::queryConfigs);
    }

    @NonNull
    @Override
    public Observable<Boolean> saveCTDConfig(@NonNull CtdConfigModel ctdConfigModel) {
        return Observable.create(emitter -> saveConfigs(ctdConfigModel, emitter));
    }

    @NonNull
    @Override
    public Observable<Boolean> setCallType(int type) {
        // take(1) keeps only the first model, so the chain saves once and completes. The other
        // stored fields are written back unchanged with the new call type.
        return queryCtdConfig().take(1).flatMap(model -> {
            model.setCallType(type);
            return saveCTDConfig(model);
        });
    }

    @NonNull
    @Override
    public Observable<Integer> getCallType() {
        // Maps every model the query emits. A failed query reaches the subscriber as an error, not
        // as a default value.
        return queryCtdConfig().map(CtdConfigModel::getCallType);
    }

    @NonNull
    @Override
    public Observable<Boolean> setCallbackNumber(String callbackNumber) {
        // The same read, change and save as setCallType. Only the callback number changes before
        // the whole model is written back.
        return queryCtdConfig().take(1).flatMap(model -> {
            model.setCallbackNumber(callbackNumber);
            return saveCTDConfig(model);
        });
    }

    @NonNull
    @Override
    public Observable<String> getCallbackNumber() {
        return queryCtdConfig().map(CtdConfigModel::getCallbackNumber);
    }

    private void queryConfigs(ObservableEmitter<CtdConfigModel> emitter) throws Throwable {
        // Query failures reach the subscriber as an error.
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(this::queryUserConfig)
                .subscribe(tupResult -> emitter.onNext(CtdConfigModel.newInstance(tupResult, application)),
                        e -> {
                            HCLog.error(TAG, "queryCtdConfig " + e.toString());
                            emitter.onError(e);
                        });
    }

    private ObservableSource<TupResult> queryUserConfig(String userUuid) throws Throwable {
        TupPrivateDBApi privateDbClient = PrivateDbClient.create(application, userUuid);
        // 3 and the empty string are passed through as the query's arguments.
        return privateDbClient.queryUserConfig(3, "");
    }

    private void saveConfigs(CtdConfigModel ctdConfigModel, ObservableEmitter<Boolean> emitter) throws Throwable {
        // A successful write emits true. Any failure, whether from the UUID lookup or from the
        // write, reaches the subscriber as a DBException carrying the original error's text.
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(userUuid -> PrivateDbClient.create(application, userUuid)
                        .addUserConfigList(ctdConfigModel.toJsonArray()))
                .subscribe(ret -> emitter.onNext(true),
                        e -> emitter.onError(new DBException(e.toString())));
    }
}
