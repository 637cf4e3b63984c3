/*
 * Tests the join-link router. A link whose notifyData holds a call push timestamped now hands a
 * NotifyData to the incoming-call screen. The same push timestamped two minutes back starts
 * nothing and shows the call-ended toast. A link with channelType "cdn" finishes at once and asks
 * for an upgrade. With no notifyData on a phone without Bluetooth, a name dialog appears prefilled
 * with "Anonymous". In every case the router is built through setup() and judged by what it
 * started, toasted or showed.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;
import com.huawei.works.wemeeting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppContextHolder;
import unnamed.ViewIds;

/**
 * A join link. A call push in it opens the incoming-call screen; the join itself (name dialog,
 * then preview or meeting) runs on the native engine and its logger, which have no stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WiseRouteActivityTest {

    /**
     * One application for the whole test; shadowOf(app) reads the activities and toasts it
     * recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every link carries the same confId, and the push JSON is URI-encoded as the router expects
     * to decode it.
     */
    private WiseRouteActivity open(String notifyJson) {
        Intent link = new Intent(app, WiseRouteActivity.class).putExtra("confId", "987654321")
            .putExtra("notifyData", Uri.encode(notifyJson));
        return Robolectric.buildActivity(WiseRouteActivity.class, link).setup().get();
    }

    @Test
    public void aFreshCallPushOpensTheIncomingScreenAndAStaleOneEnds() {
        // The time is the current clock in milliseconds, so the push counts as fresh.
        WiseRouteActivity route = open("{\"confId\":\"987654321\",\"caller\":\"Ann\",\"time\":"
            + System.currentTimeMillis() + "}");
        // After routing, the router finishes itself and leaves only the started screen.
        assertTrue(route.isFinishing());
        Intent incoming = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfIncomingActivity.class.getName(), incoming.getComponent().getClassName());
        // The push reaches the incoming screen as a Serializable NotifyData under "confInfo", with
        // the confId parsed from the JSON.
        assertEquals("987654321", ((NotifyData) incoming.getSerializableExtra("confInfo")).getConfId());

        // Now minus 120 000 ms puts the push two minutes in the past; no caller is needed for this
        // case.
        open("{\"confId\":\"987654321\",\"time\":" + (System.currentTimeMillis() - 120_000L) + "}");
        // A stale push opens no screen; the only result is the toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.p2p_call_end), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiveStreamLinkAsksForAnUpdate() {
        // channelType "cdn" marks a live-stream link, which this build routes to an upgrade prompt
        // instead of a join.
        Intent link = new Intent(app, WiseRouteActivity.class).putExtra("confId", "987654321")
            .putExtra("channelType", "cdn");
        assertTrue(Robolectric.buildActivity(WiseRouteActivity.class, link).setup().get().isFinishing());
        assertEquals(app.getString(R.string.please_upgrade_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkOnAPhoneWithoutBluetoothAsksForANameWithTheDefault() {
        // The name dialog is built with the application context, so the holder is set before the
        // router starts.
        AppContextHolder.setContext(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // With the Bluetooth connect permission granted but no adapter, the router goes past the
        // Bluetooth step and on to the name dialog.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Intent link = new Intent(app, WiseRouteActivity.class).putExtra("confId", "987654321");
        WiseRouteActivity route = Robolectric.buildActivity(WiseRouteActivity.class, link).setup().get();
        // The name field is looked up by id in the dialog's content view; it is prefilled with the
        // default name.
        EditText name = route.nameDialog.getContentView().findViewById(ViewIds.et_name_input);
        assertEquals("Anonymous", name.getText().toString());
    }
}
