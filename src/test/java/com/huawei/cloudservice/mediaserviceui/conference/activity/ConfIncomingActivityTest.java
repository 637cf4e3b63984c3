/*
 * Delivers a meeting invitation through WiseRouteActivity, taps accept or decline on the
 * ConfIncomingActivity it starts, and checks the outcome. An accepted invitation must finish the
 * incoming screen and start InMeetingActivity, whose setup joins the meeting on Engine. A declined
 * one must finish the screen without starting anything or joining. Each test creates its meeting
 * with InMeetingActivityTest's static helpers, which also start the SDK and clean up.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.Engine;

/**
 * An invitation to a meeting, pushed through the join link to the incoming screen, accepted (the
 * meeting screen opens on the engine's stand-in) or declined.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfIncomingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
    }

    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
    }

    private ConfIncomingActivity invited(String confId) {
        // notifyData is the invitation as URL-encoded JSON; the current time in milliseconds
        // stamps it as just sent.
        Intent link = new Intent(app, WiseRouteActivity.class).putExtra("confId", confId).putExtra("notifyData",
            Uri.encode("{\"confId\":\"" + confId + "\",\"caller\":\"Bob\",\"time\":" + System.currentTimeMillis() + "}"));
        Robolectric.buildActivity(WiseRouteActivity.class, link).setup();
        // Takes, and so consumes, the started incoming screen, so later checks see only activities
        // started after it.
        Intent incoming = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ConfIncomingActivity.class, incoming).setup().get();
    }

    @Test
    public void anAcceptedInvitationOpensTheMeeting() {
        String confId = InMeetingActivityTest.createMeeting();
        ConfIncomingActivity incoming = invited(confId);
        // Accepting finishes the incoming screen and starts the meeting screen; both are waited
        // for because the start comes asynchronously.
        incoming.controller.binding.iconImage.performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        InMeetingActivityTest.settle(() -> incoming.isFinishing() && shadowOf(app).peekNextStartedActivity() != null);

        assertTrue(incoming.isFinishing());
        Intent meeting = shadowOf(app).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        Robolectric.buildActivity(InMeetingActivity.class, meeting).setup();
        // The join happens only once the meeting screen is set up, hence the wait on Engine's
        // joined value.
        InMeetingActivityTest.settle(() -> confId.equals(Engine.media("joined")));
        assertEquals(confId, Engine.media("joined"));
    }

    @Test
    public void aDeclinedInvitationJoinsNothing() {
        ConfIncomingActivity incoming = invited(InMeetingActivityTest.createMeeting());
        // Declining finishes the screen right away; no settle is needed before the checks.
        incoming.controller.binding.rejectImage.performClick();

        assertTrue(incoming.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(Engine.media("joined"));
    }

    /** In light mode the incoming screen's status bar has dark icons, over the layout it lays out full screen. */
    @Test
    public void theStatusBarIsLightInLightMode() {
        ConfIncomingActivity incoming = invited(InMeetingActivityTest.createMeeting());
        int flags = incoming.getWindow().getDecorView().getSystemUiVisibility();
        // Masking each flag gives the flag itself when its bit is set and 0 otherwise.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
