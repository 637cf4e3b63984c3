package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.huawei.works.wemeeting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.CallManager;

/**
 * W5: a 1:1 call: the page asks the server to create a call with the callee, and a refused
 * creation closes it. A created call joins on the native engine, which has no stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WiseP2pActivityTest {

    @Test
    public void aCallThatCannotBeCreatedIsReportedAndClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiseP2pActivity.class)
            .putExtra("isVideo", "1").putExtra("calleeInfo", Uri.encode("{\"name\":\"Bob\"}"));
        WiseP2pActivity activity = Robolectric.buildActivity(WiseP2pActivity.class, intent).setup().get();

        assertTrue(CallManager.getInstance().isVideoCall());
        assertEquals("Bob", CallManager.getInstance().getCallee().getName());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.call_initiation_fail), ShadowToast.getTextOfLatestToast());
    }
}
