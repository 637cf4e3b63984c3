/*
 * An Observable that forwards every subscription to a held source Observable, plus a factory that
 * wraps an ObservableOnSubscribe together with an Api value and builds a create-style Observable
 * from the wrapper.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public class ApiObservable<T> extends Observable<T> {
    public Observable source;
    public ObservableOnSubscribe subscriber;

    public ApiObservable(Observable observable, ObservableOnSubscribe observableOnSubscribe) {
        this.source = observable;
        this.subscriber = observableOnSubscribe;
    }

    public static <T> Observable<T> createApiObservable(Api api, ObservableOnSubscribe<T> observableOnSubscribe) {
        Objects.requireNonNull(observableOnSubscribe, "source is null");
        ApiObservableOnSubscribe apiObservableOnSubscribe = new ApiObservableOnSubscribe<>(api, observableOnSubscribe);
        // The wrapper goes through RxJavaPlugins.onAssembly, as Observable.create does, so a
        // registered assembly hook can observe or replace the result.
        return RxJavaPlugins.onAssembly(new ObservableCreate(apiObservableOnSubscribe));
    }

    @Override
    @SuppressLint({"RxSubcribe"})
    public void subscribeActual(Observer<? super T> observer) {
        // Subscription is delegated entirely to the source; the stored ObservableOnSubscribe is
        // not consulted here.
        this.source.subscribe(observer);
    }
}
