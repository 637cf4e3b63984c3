package com.huawei.hwmconf.presentation.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.Engine;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;
import unnamed.RouterUtil;

/**
 * The running app as the pre-meeting screens find it: the SDK started on the engine's stand-in (as the app's
 * first engine join starts it), with the route tables that its start found in the app's dex.
 */
final class PreMeeting {
    private PreMeeting() {
    }

    static void start() {
        if (!ConfJoinHelper.isSdkInit) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        } else {
            // Robolectric gives each test a new Application; the SDK, started once, knows the first one.
            AppContextHolder.init(RuntimeEnvironment.getApplication());
        }
        Engine.MEETINGS.clear();
        ShadowLooper.idleMainLooper();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens a screen with the intent a route started; close() leaves it as the user would. */
    static <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        OPENED.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Leaves the screens a test opened, so the next test's routes start from its own screens. */
    static void close() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The text of the latest toast: the app's toasts show their text in their own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView());
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Opens a route as the app's screens do and returns the intent it started. */
    static Intent route(String url) {
        RouterUtil.route(url);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
