package host;

import com.huawei.works.wemeeting.WeApp;

import standin.ShadowIHwmConfMgr;

import unnamed.AppContextHolder;
import unnamed.ClickThrottle;
import unnamed.ForegroundServiceHelper;
import unnamed.InMeetingMediator;
import unnamed.MessageDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part of the app's start (robolectric.properties `application=`): as a device's package manager
 * does, it names the folder of the app's native libraries, here the engine's stand-in libraries that the
 * build puts on java.library.path (README: Stand-ins). Robolectric makes a new Application for each test
 * while the app's static state lives on, as in one process; so the activity callbacks that the app's own
 * start-up registered once stay registered (once each), as on the one Application of a device.
 */
public class HostApp extends WeApp {
    private static final List<ActivityLifecycleCallbacks> APP_CALLBACKS = new ArrayList<>();

    /** This test's screens that are not destroyed yet. */
    private final Set<Activity> undestroyed = new LinkedHashSet<>();

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        ShadowIHwmConfMgr.reset();
        ClickThrottle.lastCheckTime = 0; // a tap of an earlier test is no repeat of this test's first tap
        for (ActivityLifecycleCallbacks callback : APP_CALLBACKS) {
            super.registerActivityLifecycleCallbacks(callback);
        }
        super.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                undestroyed.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                undestroyed.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
        // As a device starts lifecycle-process's provider (the manifest's) before onCreate; Robolectric makes a
        // provider only when first asked, so ProcessLifecycleOwner would never hear of the app's screens.
        // Each test starts the app anew: its process owner has seen no screen yet, as in a new process.
        Object owner = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class)
                .create("com.huawei.works.wemeeting.lifecycle-process");
        try {
            EventBus.builder().addIndex(HostApp::subscriberInfo).installDefaultEventBus();
        } catch (EventBusException installedByAnEarlierTest) {
            // one default bus per sandbox, as per process on a device
        }
        super.onCreate();
    }

    /**
     * Robolectric ends each test by terminating its Application, then clears the main looper, through which the app
     * sends its database requests (TupManager.postResult) and the engine's stand-in its answers. A request lost there
     * would leave its lock pending for the later tests, as no device does; so the looper runs on until the requests
     * awaiting an answer have stayed the same for 0.2 s (at most 5 s).
     * Robolectric creates no started service, so the meeting's foreground service stays starting (state 1) and each
     * stop polls for its start every 30 ms on a timer that never ends, piling up over the tests until the main
     * looper never idles; as the process's end destroys the service on a device (state 0), the state returns to 0
     * here, and this test's polls end (cancel) while the looper runs on.
     * As the process's end does, it destroys the screens the test left (Robolectric destroys only those a test drives
     * there; a left meeting screen kept its listeners with the engine, which took a later test's notifications), and
     * drops the meeting mediator's broadcast receivers: Robolectric keeps a registration for one test only, so a
     * later leave's unregistering them threw before the meeting screen closed.
     */
    @Override
    public void onTerminate() {
        ForegroundServiceHelper.resetForegroundServiceState(0);
        for (Activity screen : new ArrayList<>(undestroyed)) {
            ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(screen), "controller");
            if (controller != null) {
                controller.close();
            }
        }
        ReflectionHelpers.setField(InMeetingMediator.getInstance(), "meetingReceiver", null);
        ReflectionHelpers.setField(InMeetingMediator.getInstance(), "headsetReceiver", null);
        Set<String> awaited = Set.of();
        for (int quiet = 0, round = 0; quiet < 10 && round < 250; round++) {
            Set<String> now = new HashSet<>(MessageDispatcher.getInstance().stringListeners.keySet());
            quiet = now.equals(awaited) ? quiet + 1 : 0;
            awaited = now;
            try {
                TestMeeting.settle(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        super.onTerminate();
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (!callback.getClass().getName().startsWith("androidx.")) {
            for (ActivityLifecycleCallbacks kept : new ArrayList<>(APP_CALLBACKS)) {
                if (kept.getClass() == callback.getClass()) { // registered again by this test's start-up
                    APP_CALLBACKS.remove(kept);
                    unregisterActivityLifecycleCallbacks(kept);
                }
            }
            APP_CALLBACKS.add(callback);
        }
        super.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * The next activity started from the Application that the SDK holds (AppContextHolder): that of the test
     * that started the SDK, whose starts Robolectric records apart from this test's; none before the SDK starts.
     */
    public static Intent nextStartedBySdk() {
        if (AppContextHolder.getContext() == null) {
            return null; // the SDK has not started yet
        }
        Object thread = ReflectionHelpers.getField(AppContextHolder.getContext().getBaseContext(), "mMainThread");
        Object instrumentation = ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
        return ReflectionHelpers.callInstanceMethod(Shadow.extract(instrumentation), "getNextStartedActivity");
    }

    /**
     * ART lets EventBus call a public @Subscribe method of an anonymous or package-private subscriber
     * class; the JVM refuses unless the method is made accessible, so such classes' methods are.
     */
    private static SubscriberInfo subscriberInfo(Class<?> type) {
        if (Modifier.isPublic(type.getModifiers())) {
            return null;
        }
        List<SubscriberMethod> methods = new ArrayList<>();
        for (Method method : type.getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                methods.add(new SubscriberMethod(method, method.getParameterTypes()[0], subscribe.threadMode(),
                        subscribe.priority(), subscribe.sticky()));
            }
        }
        SubscriberMethod[] found = methods.toArray(new SubscriberMethod[0]);
        return new SubscriberInfo() {
            @Override
            public Class<?> getSubscriberClass() {
                return type;
            }

            @Override
            public SubscriberMethod[] getSubscriberMethods() {
                return found;
            }

            @Override
            public SubscriberInfo getSuperSubscriberInfo() {
                return null;
            }

            @Override
            public boolean shouldCheckSuperclass() {
                return true;
            }
        };
    }
}
