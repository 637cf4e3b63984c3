/*
 * Wraps a hooked API's source so that it emits into a proxy emitter instead of the real one. Each
 * value and each error is first reported to ApiHookDispatcher under the same api and then
 * forwarded to the real emitter. Completion, disposal, cancellation and serialize go straight to
 * the real emitter with no report.
 */
package unnamed;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Runs the source of a hooked API's Observable with an emitter that tells ApiHookDispatcher of
 * each value (a finish) and of an error (a failure) before passing them on.
 */
public class ApiObservableOnSubscribe<T> implements ObservableOnSubscribe<T> {
    public final Api api;
    public final ObservableOnSubscribe<T> source;

    public ApiObservableOnSubscribe(Api api, ObservableOnSubscribe<T> source) {
        this.api = api;
        this.source = source;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Throwable {
        source.subscribe(new ObservableEmitter<T>() {
            @Override
            public void onNext(T value) {
                // The report comes before the value goes downstream, and every value counts as a
                // finish, so a source that emits several values reports several finishes.
                ApiHookDispatcher.notifyFinish(api, value);
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                ApiHookDispatcher.notifyFailure(api, error);
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                // Completion is forwarded without a report, so the dispatcher hears only of values
                // and errors.
                emitter.onComplete();
            }

            @Override
            public void setDisposable(Disposable d) {
                emitter.setDisposable(d);
            }

            @Override
            public void setCancellable(Cancellable c) {
                emitter.setCancellable(c);
            }

            @Override
            public boolean isDisposed() {
                return emitter.isDisposed();
            }

            @Override
            public ObservableEmitter<T> serialize() {
                // This returns the real emitter's serialized form, so values and errors sent
                // through it reach downstream without passing through this proxy's reports.
                return emitter.serialize();
            }

            @Override
            public boolean tryOnError(Throwable t) {
                // The failure is reported before the try, so the dispatcher hears of it even when
                // the real emitter is already disposed and tryOnError returns false.
                ApiHookDispatcher.notifyFailure(api, t);
                return emitter.tryOnError(t);
            }
        });
    }
}
