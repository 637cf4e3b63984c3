package unnamed;

import android.app.Activity;

import io.reactivex.rxjava3.core.Observable;

/**
 * The network check before joining or accepting a conference: emits once, on subscription,
 * whether a network is connected.
 */
public class NetworkCheckHelper {
    public static final NetworkCheckHelper INSTANCE = new NetworkCheckHelper();

    public static NetworkCheckHelper getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> checkNetwork(Activity activity) {
        return Observable.fromCallable(() -> NetworkUtil.isNetworkConnected(activity));
    }
}
