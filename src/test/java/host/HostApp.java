package host;

import com.huawei.works.wemeeting.WeApp;

/**
 * The host's part of the app's start (robolectric.properties `application=`): as a device's package manager
 * does, it names the folder of the app's native libraries, here the engine's stand-in libraries that the
 * build puts on java.library.path (README: Stand-ins).
 */
public class HostApp extends WeApp {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        super.onCreate();
    }
}
