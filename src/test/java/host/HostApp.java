package host;

import com.huawei.works.wemeeting.WeApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the app's start (robolectric.properties `application=`): as a device's package manager
 * does, it names the folder of the app's native libraries, here the engine's stand-in libraries that the
 * build puts on java.library.path (README: Stand-ins). Robolectric makes a new Application for each test
 * while the app's static state lives on, as in one process; so the activity callbacks that the app's own
 * start-up registered once stay registered, as on the one Application of a device.
 */
public class HostApp extends WeApp {
    private static final List<ActivityLifecycleCallbacks> APP_CALLBACKS = new ArrayList<>();

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        for (ActivityLifecycleCallbacks callback : APP_CALLBACKS) {
            super.registerActivityLifecycleCallbacks(callback);
        }
        super.onCreate();
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (!callback.getClass().getName().startsWith("androidx.")) {
            APP_CALLBACKS.add(callback);
        }
        super.registerActivityLifecycleCallbacks(callback);
    }
}
