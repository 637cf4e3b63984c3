/*
 * Applies a USG login configuration by writing it to UsgLoginConfigCache, and exposes the work as
 * RxJava observables. dealWithUsgConfig subscribes to applyConfig on ThreadManager's sub-thread
 * scheduler and relays its value, error or completion to its own subscriber. The Application is
 * kept in a static field, so each constructor call replaces the one that every instance uses for
 * the cache.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmbiz.setting.api.UsgLoginConfigApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class UsgLoginConfigImpl implements UsgLoginConfigApi {
    public static final String TAG = "UsgLoginConfigImpl";
    public static Application application;

    public UsgLoginConfigImpl(Application application) {
        UsgLoginConfigImpl.application = application;
    }

    public static UsgLoginConfigApi getInstance(Application application) {
        return ApiInstanceCache.getInstance().create(UsgLoginConfigImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> dealWithUsgConfig(UsgLoginConfiguration usgLoginConfig) {
        // Work starts only when the returned observable is subscribed; an error is passed on to
        // the subscriber first and then logged.
        return Observable.create(emitter -> {
            this.applyConfig(usgLoginConfig).subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(emitter::onNext, error -> {
                        emitter.onError(error);
                        HCLog.error(TAG, "dealWithUsgConfig , error=" + error.toString());
                    }, emitter::onComplete);
        });
    }

    @Override
    public void setUSGConfig(UsgLoginConfiguration usgLoginConfig) {
        UsgLoginConfigCache.getInstance(application).setUSGConfig(usgLoginConfig);
    }

    public Observable<Boolean> applyConfig(UsgLoginConfiguration loginConfiguration) {
        // Deferred, so nothing is written to the cache until something subscribes.
        return Observable.create(emitter -> {
            this.applyConfigItem(loginConfiguration, emitter);
        });
    }

    /**
     * 单一配置项处理
     */
    private void applyConfigItem(UsgLoginConfiguration configuration, ObservableEmitter<Boolean> emitter)
            throws Throwable {
        // A null configuration ends the stream with IllegalArgumentException and writes nothing;
        // otherwise the cache is updated before true is emitted and the stream completes.
        if (configuration == null) {
            emitter.onError(new IllegalArgumentException("dealWithConfigItem param is null or length is 0 "));
            return;
        }
        setUSGConfig(configuration);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
