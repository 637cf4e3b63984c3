/*
 * Saves, reads and deletes the logged-in user's private configuration as RxJava observables. On
 * subscription, each public call gets the user UUID from LoginInfoCache, opens a private database
 * client for that UUID and runs one operation on it. Results go to the outer emitter: true for
 * each completed write or delete, or a PrivateConfigModel built from each query result. Errors
 * reach subscribers wrapped in DBException.
 */
package unnamed;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.hwmbiz.exception.DBException;
import com.huawei.hwmbiz.setting.DBPrivateConfigApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import org.json.JSONArray;

public class PrivateConfigImpl implements DBPrivateConfigApi {
    public static final String TAG = "DBPrivateConfigImpl";
    /**
     * Passed to LoginInfoCache, PrivateDbClient and PrivateConfigModel in every operation.
     */
    public Application application;

    public PrivateConfigImpl(Application application) {
        this.application = application;
    }

    /**
     * The class lock serializes the lookup. The instance comes from ApiInstanceCache, so callers
     * should not rely on the constructor directly.
     */
    public synchronized static DBPrivateConfigApi getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(PrivateConfigImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> deleteAllPrivateConfig() {
        // Emits true once per completed delete. Errors are logged and reach subscribers as a
        // DBException, and no path calls onComplete.
        return Observable.create(this::deleteAllConfigs);
    }

    @Override
    public Observable<PrivateConfigModel> queryPrivateConfig() {
        return Observable.create(this::queryConfigs);
    }

    @Override
    public Observable<Boolean> savePrivateConfig(PrivateConfigModel privateConfigModel) {
        // The model is captured here and converted only when a UUID arrives after subscription, so
        // the state it has at that time is what gets saved.
        return Observable.create(emitter -> saveConfigs(privateConfigModel, emitter));
    }

    private void deleteAllConfigs(ObservableEmitter<Boolean> emitter) throws Throwable {
        // The disposable from this inner subscribe is not attached to the emitter, so disposing
        // the outer subscription does not stop the lookup and delete.
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(this::deleteUserConfig)
                .subscribe(ret -> emitter.onNext(true), e -> {
                    HCLog.e(TAG, e.toString());
                    emitter.tryOnError(new DBException(e.toString()));
                });
    }

    /**
     * A new database client is created for each UUID emitted, and it is called with the same 3 and
     * empty-string arguments as the query.
     */
    private ObservableSource<TupResult> deleteUserConfig(String userUuid) throws Throwable {
        TupPrivateDBApi privateDbClientImpl = PrivateDbClient.create(application, userUuid);
        return privateDbClientImpl
                .delUserConfig(3, "");
    }

    private void queryConfigs(ObservableEmitter<PrivateConfigModel> configModelObservableEmitter) throws Throwable {
        // Query failures are logged and reach the emitter as a DBException.
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(this::queryUserConfig2)
                .subscribe(tupResult -> emitConfig(configModelObservableEmitter, tupResult),
                        e -> {
                            HCLog.e(TAG, e.toString());
                            configModelObservableEmitter.tryOnError(new DBException(e.toString()));
                        });
    }

    private ObservableSource<TupResult> queryUserConfig2(String userUuid) throws Throwable {
        TupPrivateDBApi privateDbClientImpl = PrivateDbClient.create(application, userUuid);
        return privateDbClientImpl
                .queryUserConfig(3, "");
    }

    private void emitConfig(ObservableEmitter<PrivateConfigModel> configModelObservableEmitter, TupResult tupResult) throws Throwable {
        // This runs inside the inner onNext consumer. If the conversion throws, RxJava passes the
        // exception to the error consumer, so it also reaches the emitter as a DBException.
        PrivateConfigModel privateConfigModel = PrivateConfigModel.fromLoginSetting(tupResult, application);
        configModelObservableEmitter.onNext(privateConfigModel);
    }

    /**
     * Unlike delete and query, errors here are not logged and use onError rather than tryOnError.
     * An error arriving after the outer subscription is disposed therefore goes to the RxJava
     * global error handler.
     */
    private void saveConfigs(PrivateConfigModel privateConfigModel, ObservableEmitter<Boolean> booleanObservableEmitter) throws Throwable {
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(userUuid -> addUserConfigs(privateConfigModel, userUuid))
                .subscribe(ret -> booleanObservableEmitter.onNext(true),
                        e -> booleanObservableEmitter.onError(new DBException(e.toString())));
    }

    private ObservableSource<TupResult> addUserConfigs(PrivateConfigModel privateConfigModel, String userId) throws Throwable {
        TupPrivateDBApi privateDbClientImpl = PrivateDbClient.create(application, userId);
        // The whole model goes as one JSON array in a single add call.
        JSONArray jsonArray = privateConfigModel.toJsonArray();
        return privateDbClientImpl
                .addUserConfigList(jsonArray);
    }
}
