/*
 * Tests the service that stands in for a minimized meeting. After a meeting is joined, starting
 * the service puts it in the foreground under notification id 1003. A start carrying back_to_conf
 * launches the meeting screen again and keeps the loudspeaker setting. In landscape, with overlays
 * allowed and push-to-talk on, the floating window is due one second later; the second test
 * destroys the service first and checks that no window appears.
 */
package com.huawei.cloudservice.mediaserviceui.conference.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import java.util.concurrent.TimeUnit;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivity;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivityTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import unnamed.SessionManager;

/**
 * The minimized meeting: the floating service keeps the joined meeting in a foreground notification, and
 * back_to_conf returns to the meeting screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingConfServiceTest {

    /**
     * All started activities and foreground notifications are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The SDK has to be up before any test joins a meeting.
     */
    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
    }

    /**
     * Leaves the joined meeting, so the next test starts with none.
     */
    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
    }

    @Test
    public void aMinimizedMeetingShowsItsNotificationAndGoesBack() {
        // A joined meeting must exist before the service starts, since the notification and the
        // way back both come from it.
        InMeetingActivityTest.joinFromPreview();
        // create() then startCommand(flags 0, startId 1) runs onCreate and the first
        // onStartCommand, as a real start would.
        FloatingConfService service = Robolectric.buildService(FloatingConfService.class,
            new Intent(app, FloatingConfService.class)).create().startCommand(0, 1).get();
        assertEquals(1003, shadowOf(service).getLastForegroundNotificationId());

        // A second start with startId 2 and back_to_conf set; it is called on the service directly
        // because it is the same running instance.
        service.onStartCommand(new Intent(app, FloatingConfService.class).putExtra("back_to_conf", true), 0, 2);
        // Waits until the service has started an activity, since the launch need not happen inside
        // onStartCommand.
        InMeetingActivityTest.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(InMeetingActivity.class.getName(), back.getComponent().getClassName());
        // The meeting went on the loudspeaker (the preview's default); going back keeps it off the earpiece.
        assertEquals(false, back.getBooleanExtra("conference_ear_phone", true));
    }

    @Test
    public void aWindowDueInLandscapeIsNotShownAfterTheServiceEnds() {
        InMeetingActivityTest.joinFromPreview();
        // "+land" switches the running configuration to landscape, the case in which the window is
        // shown after a delay.
        RuntimeEnvironment.setQualifiers("+land");
        // Overlays are allowed, so no permission check stops startFloating before it schedules the
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        // Push-to-talk is switched on for this test only; the finally block switches it off so
        // later tests in the process start with it off.
        SessionManager.getInstance().setPushToTalk(true);
        try {
            ServiceController<FloatingConfService> controller = Robolectric.buildService(FloatingConfService.class,
                new Intent(app, FloatingConfService.class)).create().startCommand(0, 1);
            // In landscape the window comes a second later; the service ends before that.
            controller.get().startFloating();
            // Destroying the service before the delay has run is the case under test.
            controller.destroy();
            // Runs the main looper two seconds ahead, past the one-second delay, so any pending
            // window task would have run.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // floatingView is still null, so the delayed task created no window after the service
            // ended.
            assertNull(controller.get().floatingView);
        } finally {
            SessionManager.getInstance().setPushToTalk(false);
        }
    }
}
