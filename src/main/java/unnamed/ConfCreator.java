package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The checks that run before a meeting is joined, created or started. Each answers true only
 * when the meeting may go ahead; on false the caller reports a network interrupt and cancels.
 */
public class ConfCreator {
    private static final String TAG = "ConfCreator";

    private static final int REQUEST_CODE_RECORD_AUDIO = 1003;

    private static final ConfCreator INSTANCE = new ConfCreator();

    public static ConfCreator getInstance() {
        return INSTANCE;
    }

    /**
     * True when a network is connected; the check runs off the main thread.
     */
    public Observable<Boolean> checkNetworkAvailable() {
        return Observable.fromCallable(() -> NetworkUtil.isNetworkConnected(AppContextHolder.getAppContext()))
            .subscribeOn(Schedulers.io());
    }

    /**
     * The network is checked first. With a network, the microphone permission is asked of the
     * activity, and the answer is the grant. Without an activity nothing can be asked, which
     * counts as denied.
     */
    public Observable<Boolean> checkPermission(Activity activity) {
        return checkNetworkAvailable().flatMap(available -> {
            if (!available) {
                HCLog.error(TAG, "network unavailable");
                return Observable.just(false);
            }
            return Observable.<Boolean>create(emitter -> {
                if (activity == null) {
                    HCLog.error(TAG, "no activity to ask for permission");
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                PermissionUtil.requestPermissions(activity, Manifest.permission.RECORD_AUDIO,
                    REQUEST_CODE_RECORD_AUDIO, true, new PermissionCallback() {
                        @Override
                        public void onGrant() {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }

                        @Override
                        public void onDeny() {
                            emitter.onNext(false);
                            emitter.onComplete();
                        }
                    });
            }).subscribeOn(AndroidSchedulers.mainThread());
        });
    }

    /**
     * Answers the login state on the callback: onSuccess with 0 while logged in, otherwise
     * onFailed with the not-logged-in error.
     */
    public void queryLoginStatus(Context context, FailureCallback<Integer> callback) {
        if (LoginStatusCache.isLoggedIn()) {
            callback.onSuccess(0);
        } else {
            HCLog.info(TAG, "queryLoginStatus not logged in");
            callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
        }
    }
}
