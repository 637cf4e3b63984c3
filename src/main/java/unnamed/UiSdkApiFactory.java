/*
 * Hands out one shared instance per API class through the eagerly created singleton. A lookup
 * checks the cache by class name; on a miss it builds the class reflectively through its
 * constructor taking an Application and, when the hook flag is set, wraps it in a dynamic proxy
 * whose calls go to ApiHookHandler. Whatever is cached first is returned afterwards, so the hook
 * flag only matters on the first request for a class.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Role: API Proxy factory.
public class UiSdkApiFactory {
    public static final String TAG = "UiSdkApiFactory";

    // API instances (or their proxies), cached by class name.
    public Map<String, Object> apiCache = new ConcurrentHashMap<>();

    public static UiSdkApiFactory instance = new UiSdkApiFactory();

    public static UiSdkApiFactory getInstance() {
        return instance;
    }

    public synchronized <T> T getApi(Class<T> serviceName, Application application, boolean isSupportBreakoutHook) {
        return this.getApiInstance(serviceName, application, isSupportBreakoutHook, apiCache);
    }

    @SuppressWarnings("unchecked")
    public final synchronized <T> T getApiInstance(Class<T> serviceName, Application application, boolean isSupportBreakoutHook, Map<String, Object> cacheObject) {
        String key = serviceName.getName();
        Object service = cacheObject.get(key);
        if (service == null) {
            service = this.createApi(serviceName, application);
            if (service != null) {
                if (isSupportBreakoutHook) {
                    // The proxy implements only the interfaces of the created class, so callers
                    // can use it only through those interfaces.
                    Object proxy = Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces(), new ApiHookHandler(service));
                    cacheObject.put(key, proxy);
                    return (T) proxy;
                }
                cacheObject.put(key, service);
                return (T) service;

            }
            HCLog.e(TAG, "[getApiInstance] service is null");
            // Nothing is cached when creation yields null, so a later call with an Application
            // tries again.
            return null;
        }
        return (T) service;
    }

    public final synchronized <T> T createApi(Class<T> serviceName, Application application) {
        T uisdkInstance = null;
        // A null Application yields null without trying the constructor; a constructor that is
        // missing or throws becomes IllegalArgumentException.
        if (application != null) {
            try {
                Constructor<T> constructor = serviceName.getDeclaredConstructor(Application.class);
                constructor.setAccessible(true);
                uisdkInstance = constructor.newInstance(application);
            } catch (Exception e) {
                HCLog.e(TAG, " Failed to create api instance serviceName = " + serviceName.getName() + ", " + e.toString());
                throw new IllegalArgumentException("can not create uisdk instance from application : " + application);
            }
        }
        return serviceName.cast(uisdkInstance);
    }
}
