/*
 * Wraps private database initialization in a cold Observable<Boolean>, built at construction and
 * returned by getInitObservable. Each subscription calls doInitPrivateDb. When initHelper.tryLock
 * returns true, it runs initPrivateDB for the uuid, starting KMC first when KmcManager reports
 * isNeedStop; when it returns false, the subscriber gets true at once. On success the code emits
 * true and posts a sticky DbConfig(true) on EventBus; on failure it emits the error.
 * doResetPrivateDbInit resets initHelper, so a later subscription can run the initialization
 * again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;

import com.huawei.cloudlink.tup.impl.TupPrivateDbImpl;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import org.greenrobot.eventbus.EventBus;

/**
 * 初始化PrivateDb的帮助类
 */
public class PrivateDbInitializer {
    public static final String TAG = "AbsPrivateDB";
    public Application application;
    /**
     * Its tryLock result decides whether a subscription runs the initialization;
     * doResetPrivateDbInit calls its reset.
     */
    public SyncLock initHelper;
    public Observable<Boolean> initObservable;
    public String uuid;

    public PrivateDbInitializer(Application application, String uuid) {
        this.application = application;
        this.initHelper = new SyncLock("initPrivateDb");
        this.uuid = uuid;
        // Built once, so every caller of getInitObservable gets the same Observable, but each
        // subscription runs doInitPrivateDb anew.
        initObservable = createInitObservable();
    }

    /**
     * Success path used when KMC had to be started first. It emits true, passes a DbConfig(true)
     * to EventBus.postSticky, then stops KMC again and only logs the result.
     */
    private void onInitSuccess(ObservableEmitter emitter, TupResult tupResult) throws Throwable {
        HCLog.i(TAG, "isInitPirvateDB success");
        initHelper.emitNext(emitter, true);
        EventBus.getDefault().postSticky(new DbConfig(true));
        KmcCryptoApiImpl.getInstance().stopKmc()
                .subscribe(state -> HCLog.i(TAG, "kmc stop result"));
    }

    private void onInitError(ObservableEmitter emitter, Throwable throwable) throws Throwable {
        HCLog.e(TAG, "<initPrivateDb>10 error : " + throwable.toString());
        initHelper.emitError(emitter, throwable);
        // This handler is reached only through startKmcThenInit, so KMC is stopped here just as on
        // success.
        KmcCryptoApiImpl.getInstance().stopKmc()
                .subscribe(state -> HCLog.i(TAG, "kmc stop result"));
    }

    private void initPrivateDbAfterStart(ObservableEmitter emitter, TupResult tupResult) throws Throwable {
        TupPrivateDbImpl.getInstance().initPrivateDB(uuid)
                .subscribe(result -> onInitSuccess(emitter, result), error -> onInitError(emitter, error));
    }

    /**
     * Used when KMC did not have to be started, so unlike onInitSuccess it does not stop KMC.
     */
    private void onInitSuccessSimple(ObservableEmitter emitter, TupResult tupResult) throws Throwable {
        HCLog.i(TAG, "isInitPirvateDB success");
        initHelper.emitNext(emitter, true);
        EventBus.getDefault().postSticky(new DbConfig(true));
    }

    private void onInitErrorSimple(ObservableEmitter emitter, Throwable throwable) throws Throwable {
        HCLog.e(TAG, "<initPrivateDb>10 error : " + throwable.toString());
        initHelper.emitError(emitter, throwable);
    }

    private void doInitPrivateDb(ObservableEmitter<Boolean> emitter) throws Throwable {
        HCLog.i(TAG, "<initPrivateDb>0: start , uuid " + StringUtil.maskByLength(uuid));
        if (initHelper.tryLock()) {
            // Logs a masked form of just the last three characters of the uuid.
            String uuidMask = StringUtil.maskByLength(uuid.substring(uuid.length() - 3));
            HCLog.i(TAG, "<initPrivateDb>1 initPrivateDB start " + uuidMask);
            // When isNeedStop is true, KMC is started before the init and stopped after it, on
            // both success and failure.
            if (KmcManager.getInstance(application).isNeedStop()) {
                startKmcThenInit(emitter);
            } else {
                TupPrivateDbImpl.getInstance().initPrivateDB(uuid)
                        .subscribe(result -> onInitSuccessSimple(emitter, result),
                                error -> onInitErrorSimple(emitter, error));
            }
        } else {
            HCLog.i(TAG, "<initPrivateDb>3: already inited");
            initHelper.emitNext(emitter, true);
        }
    }

    public void doResetPrivateDbInit() {
        HCLog.i(TAG, "doResetPrivateDBInit");
        initHelper.reset();
        HCLog.i(TAG, "doResetPrivateDBInit success");
    }

    public Observable<Boolean> resetPrivateDbInitObservable() {
        doResetPrivateDbInit();
        // The reset happens at once when this method is called, not on subscription; the returned
        // Observable only emits true.
        return Observable.just(true);
    }

    public Observable<Boolean> getInitObservable() {
        return initObservable;
    }

    public final void startKmcThenInit(ObservableEmitter<Boolean> emitter) {
        // If KMC fails to start, the simple error handler emits the error and makes no attempt to
        // stop KMC.
        KmcManager.getInstance(application).startKmc()
                .subscribe(kmcResult -> initPrivateDbAfterStart(emitter, kmcResult),
                        error -> onInitErrorSimple(emitter, error));
    }

    @SuppressLint("RxjavaEmitterDetector")
    public final Observable<Boolean> createInitObservable() {
        return Observable.create(emitter -> {
            doInitPrivateDb(emitter);
        });
    }
}
