/*
 * Checks the black page that dims the screen: on start it sets window brightness to 0.1, it
 * finishes on its own local broadcast action but not on another action, and it finishes on pause.
 * It also finishes at once when setFinishEnabled(false) was called first. That flag is static, so
 * the after-method sets it back to true for later tests.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The black page that dims the screen while the phone is at the ear. */
@RunWith(RobolectricTestRunner.class)
public class BlackActivityTest {

    @After
    public void reset() {
        BlackActivity.setFinishEnabled(true);
    }

    @Test
    public void dimsTheScreenUntilTheFinishBroadcast() {
        BlackActivity activity = Robolectric.buildActivity(BlackActivity.class).setup().get();
        // The 0.0001 tolerance allows for float rounding in the brightness read back from the
        // window attributes.
        assertEquals(0.1F, activity.getWindow().getAttributes().screenBrightness, 0.0001F);
        assertFalse(activity.isFinishing());

        // A broadcast with an unrelated action goes out first, to show the receiver filters on
        // action. LocalBroadcastManager delivers on the main looper, so each send needs an idle
        // before the check.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("other.action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.huawei.blackActivityFinish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWhenPausedOrWhenFinishingIsSwitchedOff() {
        ActivityController<BlackActivity> controller = Robolectric.buildActivity(BlackActivity.class).setup();
        controller.pause();
        assertTrue(controller.get().isFinishing());

        BlackActivity.setFinishEnabled(false);
        assertTrue(Robolectric.buildActivity(BlackActivity.class).setup().get().isFinishing());
    }
}
