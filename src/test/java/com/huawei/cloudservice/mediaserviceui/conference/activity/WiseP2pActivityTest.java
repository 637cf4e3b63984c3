package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.huawei.works.wemeeting.R;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.CallManager;
import unnamed.ControllerUiSwitcher;
import unnamed.ImEvent;
import com.huawei.cloudservice.mediaserviceui.conference.view.BaseControllerUI;

/**
 * W5: a 1:1 call: the page asks the server to create a call with the callee, and a refused
 * creation closes it. The server that creates calls has no stand-in; the caller's page of a call (an instant
 * video meeting on the media SDK's stand-in) hears the callee accept through the push server's notice.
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

    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
    }

    @Test
    public void theCallersPageShowsTheCalleeAccepting() {
        InMeetingActivityTest.startSdk();
        InMeetingActivityTest.Settings instantCall = new InMeetingActivityTest.Settings();
        instantCall.type = -1;
        InMeetingActivity page = InMeetingActivityTest.joinFromPreview(instantCall);

        EventBus.getDefault().post(new ImEvent("{\"operationType\":\"accept\"}"));
        BaseControllerUI controls = (BaseControllerUI) ControllerUiSwitcher.getInstance().getCurrentControllerUi();
        assertEquals(page.getString(R.string.p2p_accepting), controls.topicText.getText().toString());
    }
}
