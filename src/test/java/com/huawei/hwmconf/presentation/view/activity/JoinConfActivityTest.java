package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hwmsdk.SdkPreInit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;

/**
 * P1 (and every other screen on ConfBaseActivity: P2, P3, P10, P11, M5, M11-M13): a screen opened
 * before the conference SDK has started (SdkPreInit, which loads the native engine) closes at once,
 * without building its page. The join itself needs the native engine, which has no stand-in yet.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinConfActivityTest {

    @Before
    public void sdkContextWithoutEngine() {
        // The SDK's start-up (SdkInitializer2.initNativeSdk) sets the context first; the engine
        // libraries it loads next are missing here, so SdkPreInit stays uninitialised.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // tests that started the engine's stand-in leave the SDK started: this one needs it not started
        wasStarted = SdkPreInit.getInstance().isInit;
        SdkPreInit.getInstance().isInit = false;
    }

    @After
    public void restoreTheSdksState() {
        SdkPreInit.getInstance().isInit = wasStarted;
    }

    private boolean wasStarted;

    @Test
    public void closesWithoutItsPageWhileTheSdkIsNotStarted() {
        assertFalse(SdkPreInit.getInstance().isInit());
        JoinConfActivity activity = Robolectric.buildActivity(JoinConfActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.joinConfView);
        assertNull(activity.presenter);
    }
}
