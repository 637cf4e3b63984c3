/*
 * Checks that ConfServiceProxy starts HWForegroundService with the meeting notification and stops
 * it on release. Robolectric only records the start intent. The test therefore builds the service
 * from that intent and reads the notification it placed in the foreground.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ConfServiceProxy;
import unnamed.NotificationInfo;

/** The meeting's foreground service, started and stopped through ConfServiceProxy. */
@RunWith(RobolectricTestRunner.class)
public class HWForegroundServiceTest {

    @Test
    public void showsTheMeetingNotificationWhileItRunsAndStopsOnRelease() {
        Application app = RuntimeEnvironment.getApplication();
        ConfServiceProxy.startSession(app, "Meeting", "In a meeting", "cloudlink_channelId", "cloudlink_channelId_normal");
        NotificationInfo info = new NotificationInfo();
        info.setTitle("Weekly sync");
        info.setContent("Tap to return to the meeting");
        info.setIconRes(android.R.drawable.ic_dialog_info);
        // The title asserted below is this event's title, not the "Meeting" passed to
        // startSession. So the event's notification is the one the service shows.
        ConfServiceProxy.notifyEvent(info, 1);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HWForegroundService.class.getName(), started.getComponent().getClassName());
        // create() runs onCreate with the recorded intent, and the foreground notification is read
        // from the service's shadow.
        HWForegroundService service = Robolectric.buildService(HWForegroundService.class, started).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("Weekly sync", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Release must issue a stop for the same service component.
        ConfServiceProxy.release();
        assertEquals(HWForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
