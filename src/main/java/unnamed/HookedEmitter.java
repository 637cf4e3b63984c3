/*
 * Wraps another emitter so that each value and error passed through is also reported to
 * ApiHookDispatcher together with the Api it was built with. Completion is forwarded without a
 * report, and with a null delegate, onNext, onError and onComplete do nothing.
 */
package unnamed;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

public class HookedEmitter<T> implements ObservableEmitter<T> {

    public Api api;
    public ObservableEmitter delegate;

    public HookedEmitter(Api api, ObservableEmitter emitter) {
        this.api = api;
        this.delegate = emitter;
    }

    @Override
    public void setDisposable(Disposable disposable) {

    }

    @Override
    public void setCancellable(Cancellable cancellable) {

    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    @Override
    public ObservableEmitter<T> serialize() {
        return null;
    }

    @Override
    public boolean tryOnError(Throwable throwable) {
        return false;
    }

    @Override
    public void onNext(T value) {
        if (delegate != null) {
            delegate.onNext(value);
            // The dispatcher is told after the delegate, so a hook sees a value only once
            // downstream has received it.
            ApiHookDispatcher.notifyFinish(api, value);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (delegate != null) {
            delegate.onError(throwable);
            ApiHookDispatcher.notifyFailure(api, throwable);
        }
    }

    @Override
    public void onComplete() {
        if (delegate != null) {
            delegate.onComplete();
        }
    }
}
