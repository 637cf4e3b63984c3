/*
 * Wraps an ObservableOnSubscribe so that on each subscription the source receives a HookedEmitter
 * built from api and the real emitter instead of the emitter itself.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class HookedEmitterOnSubscribe<T> implements ObservableOnSubscribe<T> {
    public Api api;
    public ObservableOnSubscribe source;

    /**
     * Leaves source null; it must be assigned before subscribe is called.
     */
    public HookedEmitterOnSubscribe() {
    }

    public HookedEmitterOnSubscribe(Api api, ObservableOnSubscribe source) {
        this.api = api;
        this.source = source;
    }

    @SuppressLint("RxSubcribe")
    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Throwable {
        source.subscribe(new HookedEmitter<>(api, emitter));
    }
}
