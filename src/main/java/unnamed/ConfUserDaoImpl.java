/*
 * Stores and reads the signed-in user's conference list and call records in a per-user private
 * database, exposed as RxJava Observables. Each public method wraps its work in Observable.create,
 * so nothing runs until subscription. That work resolves the user UUID from LoginInfoCache, then
 * flatMaps to a PrivateDbClient request opened for that UUID. Save, query and delete of the
 * conference list all use the key confInfoList. Results go to the emitter through onNext, and no
 * method calls onComplete.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmconf.sdk.dao.ConfUserDaoApi;
import com.huawei.hwmconf.sdk.dao.model.CallRecordDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import org.json.JSONObject;

public class ConfUserDaoImpl implements ConfUserDaoApi {
    public static final String TAG = ConfUserDaoImpl.class.getSimpleName();

    public Application mApp;

    public ConfUserDaoImpl(Application application) {
        this.mApp = application;
    }

    /**
     * Synchronized lookup through ApiInstanceCache, passing this class and the application.
     */
    public static synchronized ConfUserDaoImpl getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(ConfUserDaoImpl.class, application, false);
    }

    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        HCLog.info(TAG, " enter queryConfList ");
        return Observable.create(emitter -> queryConfListInternal(emitter));
    }

    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel confListDaoModel) {
        HCLog.info(TAG, " enter saveConfList.");
        return Observable.create(emitter -> saveConfListInternal(confListDaoModel, emitter));
    }

    @Override
    public Observable<Boolean> deleteConfList() {
        return Observable.create(emitter -> deleteConfListInternal(emitter));
    }

    @Override
    public Observable<Boolean> saveCallRecord(CallRecordDaoModel callRecordDaoModel) {
        return Observable.create(emitter -> saveCallRecordInternal(callRecordDaoModel, emitter));
    }

    /**
     * Emits only onNext and never completes. On failure it logs and passes the error to the
     * subscriber through onError.
     */
    private void queryConfListInternal(ObservableEmitter<ConfListDaoModel> emitter) {

        // A fresh UUID lookup and database client are made on each subscription.
        LoginInfoCache.getInstance(mApp).getUserUuidObservable()
            .flatMap(uuid -> (queryConfListRequest(uuid)))
            .subscribe(result -> {
                    HCLog.info(TAG, " queryConfList recv result ");
                    // Each result from the request becomes one ConfListDaoModel built by
                    // newInstance.
                    emitter.onNext(ConfListDaoModel.newInstance(result));
                },
                throwable -> {
                    HCLog.error(TAG, throwable.toString());
                    emitter.onError(throwable);
                });
    }

    /**
     * 查询会议列表的DB
     *
     * @param uuid 信息
     * @return TupResult
     * @throws Throwable 请求失败
     */
    private ObservableSource<? extends TupResult> queryConfListRequest(String uuid)
        throws Throwable {
        // Reads the confInfoList entry that saveConfListRequest writes.
        return PrivateDbClient.create(mApp, uuid).queryUserConfig(
            1, "confInfoList");
    }

    private void saveConfListInternal(ConfListDaoModel confListDaoModel,
        ObservableEmitter<Boolean> emitter) {
        LoginInfoCache.getInstance(mApp).getUserUuidObservable()
            .flatMap(uuid -> (saveConfListRequest(confListDaoModel, uuid)))
            .subscribe(result -> {
                    HCLog.info(TAG, "saveConfList succeed.");
                    emitter.onNext(true);
                },
                throwable -> {
                    HCLog.error(TAG, "saveConfList failed.");
                    // Failures, including a throw from saveConfListRequest inside flatMap, are
                    // emitted as false through onNext, so subscribers never see onError from this
                    // method.
                    emitter.onNext(false);
                });
    }

    private ObservableSource<? extends TupResult> saveConfListRequest(
        ConfListDaoModel confListDaoModel, String uuid) throws Throwable {
        // The list is stored as the text of its JSON array under confInfoList.
        return PrivateDbClient.create(mApp, uuid).addUserConfig("confInfoList",
            confListDaoModel.toJSONArray().toString());
    }

    private void deleteConfListInternal(ObservableEmitter<Boolean> emitter) {
        LoginInfoCache.getInstance(mApp).getUserUuidObservable()
            .flatMap(uuid -> deleteConfListRequest(uuid))
            .subscribe(result -> {
                    HCLog.info(TAG, "deleteConfList succeed.");
                    // True only when the database result code equals 1; any other code emits
                    // false. Errors go to onError, unlike in the save methods.
                    emitter.onNext(result.getResult() == 1);
                },
                throwable -> {
                    HCLog.error(TAG, "deleteConfList failed: " + throwable.toString());
                    emitter.onError(throwable);
                });
    }

    private ObservableSource<? extends TupResult> deleteConfListRequest(String uuid)
        throws Throwable {
        return PrivateDbClient.create(mApp, uuid).delUserConfig(
            1, "confInfoList");
    }

    private void saveCallRecordInternal(CallRecordDaoModel callRecordDaoModel,
        ObservableEmitter<Boolean> emitter) {
        LoginInfoCache.getInstance(mApp).getUserUuidObservable()
            .flatMap(uuid -> (saveCallRecordRequest(callRecordDaoModel, uuid)))
            .subscribe(result -> {
                    HCLog.info(TAG, "saveCallRecord succeed.");
                    emitter.onNext(true);
                },
                throwable -> {
                    HCLog.error(TAG, "saveCallRecord failed.");
                    // As with saveConfList, errors become false; this also covers a JSON
                    // conversion failure in saveCallRecordRequest, since a throw from the flatMap
                    // mapper becomes an error.
                    emitter.onNext(false);
                });
    }

    private ObservableSource<? extends TupResult> saveCallRecordRequest(
        CallRecordDaoModel callRecordDaoModel, String uuid) throws Throwable {
        return PrivateDbClient.create(mApp, uuid).addCallRecord(
            new JSONObject(JsonUtils.toJson(callRecordDaoModel)));
    }
}
