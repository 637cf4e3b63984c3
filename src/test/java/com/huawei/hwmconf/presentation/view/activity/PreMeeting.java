package com.huawei.hwmconf.presentation.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.huawei.cloudlink.router.routermap.RouterBinding_1741761522343;
import com.huawei.cloudlink.router.routermap.RouterBinding_1741761561786;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import unnamed.ConfJoinHelper;
import unnamed.RouterManager;
import unnamed.RouterUtil;

/**
 * The running app as the pre-meeting screens find it: the SDK started on the engine's stand-in (as the app's
 * first engine join starts it), and the conference route tables, which a device's dex scan finds and
 * Robolectric's empty dex does not.
 */
final class PreMeeting {
    private PreMeeting() {
    }

    static void start() {
        if (!ConfJoinHelper.isSdkInit) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        RouterManager.routerMap.putAll(new RouterBinding_1741761522343().bind());
        RouterManager.routerMap.putAll(new RouterBinding_1741761561786().bind());
        Engine.MEETINGS.clear();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a route as the app's screens do and returns the intent it started. */
    static Intent route(String url) {
        RouterUtil.route(url);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
