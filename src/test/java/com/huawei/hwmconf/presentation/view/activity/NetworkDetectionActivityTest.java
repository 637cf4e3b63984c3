package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.IPrivateUtilsNotifyCallback;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import host.TestMeeting;

/** The network check from its route; each item the engine reports is shown, and leaving stops the check. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDetectionActivityTest {
    private NetworkDetectionActivity page;

    @Before
    public void app() throws InterruptedException {
        PreMeeting.start();
        page = PreMeeting.open(NetworkDetectionActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/networkdetection?entrance=1"));
        int started = Engine.netDetects.get();
        page.actionButton.performClick();
        for (int i = 0; i < 3000 && Engine.netDetects.get() == started; i++) {
            Thread.sleep(10); // the check starts on a background thread
        }
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    /** Hands the engine's report of one item (1 internet, 2 server, 3 firewall), as the engine measured it. */
    private static void reported(int item, String quality, int delay) {
        Engine.callback(IPrivateUtilsNotifyCallback.class).onNetDetectInfoNotify("{\"utilsNetDetectResult\":{\"currentState\":"
            + item + ",\"totalState\":3,\"result\":\"" + quality + "\",\"averageDelay\":" + delay + "}}");
        ShadowLooper.idleMainLooper();
    }

    /** Waits (up to 30 s) for the check's thread to hand its result back to the main thread. */
    private void settle() throws InterruptedException {
        TestMeeting.settle(() -> page.currentStatus == NetworkDetectionActivity.NetworkDetectionStatus.COMPLETE);
    }

    @Test
    public void eachItemIsReported() throws InterruptedException {
        assertEquals("Checking network environment", page.detectingText.getText().toString());
        reported(1, "UTILS_NET_DETECT_QOS_GOOD", 12);
        reported(2, "UTILS_NET_DETECT_QOS_BAD", 480);
        reported(3, "UTILS_NET_DETECT_QOS_GOOD", 20);
        settle();

        assertEquals(page.getString(R.string.hwmconf_network_status_normal), page.statusText.getText().toString());
        assertEquals(page.getString(R.string.hwmconf_network_normal), page.internetAddressStatus.getText().toString());
        assertEquals(page.getString(R.string.hwmconf_network_normal), page.serverConnectionStatus.getText().toString());
        assertEquals("480 ms", page.timeConsumingStatus.getText().toString());
    }

    @Test
    public void aCheckThatTimesOutIsShownAsFailed() throws InterruptedException {
        reported(1, "UTILS_NET_DETECT_QOS_GOOD", 12); // the server and firewall items never come
        settle(); // the check gives up after 10 s

        assertEquals(page.getString(R.string.hwmconf_net_abnormal), page.internetAddressStatus.getText().toString());
    }

    @Test
    public void leavingStopsTheCheck() throws InterruptedException {
        PreMeeting.close(); // the user leaves the page
        reported(1, "UTILS_NET_DETECT_QOS_GOOD", 12);
        reported(2, "UTILS_NET_DETECT_QOS_GOOD", 30);
        reported(3, "UTILS_NET_DETECT_QOS_GOOD", 20);
        TestMeeting.settle(250); // 5 s, in which no result may come

        assertEquals(View.GONE, page.completeContainer.getVisibility());
    }
}
