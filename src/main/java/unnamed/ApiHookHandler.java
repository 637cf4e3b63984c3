/*
 * Dynamic-proxy handler that forwards each call to a wrapped target while reporting it as an API
 * event. Unless the method carries HookDisable, it announces the call to ApiHookDispatcher, swaps
 * a trailing callback argument for an ApiCallbackWrapper bound to the same Api record, and then
 * invokes the target. An Observable result whose source is an ObservableOnSubscribe is rebuilt
 * through ApiObservable, so its subscription is tied to that record as well.
 */
package unnamed;

import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ApiHookHandler implements InvocationHandler {
    public static final String TAG = "yj2";
    public Object target;

    public ApiHookHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Names the event by target class and method, e.g. a call to login on a LoginApi instance
        // gives "LoginApi_login".
        String apiName = target.getClass().getSimpleName() + "_" + method.getName();
        HookDisable hookDisable = method.getAnnotation(HookDisable.class);
        if (hookDisable != null) {
            // Skips event reporting and callback wrapping entirely.
            return method.invoke(target, args);
        }

        Api api = new Api(apiName, args);
        ApiHookDispatcher.notifyStart(api);

        // Only the last argument is inspected, and the wrapper replaces it inside the caller's
        // args array before the real call.
        if (args != null && args.length > 0) {
            if (args[args.length - 1] instanceof FailureCallback) {
                args[args.length - 1] = new ApiCallbackWrapper<>(api, (FailureCallback<Object>) args[args.length - 1]);
            } else if (args[args.length - 1] instanceof CancelableCallback) {
                args[args.length - 1] = new ApiCallbackWrapper<>(api, (FailureCallback<Object>) args[args.length - 1]);
            } else if (args[args.length - 1] instanceof ErrorDataCallback) {
                args[args.length - 1] = new ApiCallbackWrapper<>(api, (ErrorDataCallback<Object, Object>) args[args.length - 1]);
            }
        }
        Object result = method.invoke(target, args);

        if (result instanceof Observable) {
            Observable<?> observable = (Observable<?>) result;
            try {
                // Reads the field named source declared on the concrete Observable class;
                // NoSuchFieldException is logged and leaves the original result returned.
                Field field = observable.getClass().getDeclaredField("source");
                field.setAccessible(true);
                Object source = field.get(observable);
                if (source instanceof ObservableOnSubscribe) {
                    result = ApiObservable.createApiObservable(api, (ObservableOnSubscribe<Object>) source);
                }
            } catch (NoSuchFieldException exception) {
                HCLog.error(TAG, "[invoke]: " + exception.toString());
            }

        }

        return result;
    }
}
