/*
 * Tests the log-folder receiver. The SDK is started and authorized in setup. A "LogFileChange"
 * broadcast sent to the receiver must leave the engine's media log path equal to the app's current
 * log directory.
 */
package com.huawei.cloudservice.mediaserviceui.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import unnamed.ConferenceJoiner;
import unnamed.MediaServiceHelper;

/**
 * A log-file broadcast moves the media SDK's log to the app's current log folder.
 */
@RunWith(RobolectricTestRunner.class)
public class LogFileChangeReceiverTest {

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
        // Authorization brings up the SDK's media side, whose log path the test reads afterwards.
        ConferenceJoiner.getInstance().initSdkAndAuthorize(null, "");
    }

    @Test
    public void aLogFileChangeMovesTheSdkLog() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent to the receiver class with the action it handles.
        app.sendBroadcast(new Intent(app, LogFileChangeReceiver.class).setAction("LogFileChange"));
        // Lets the main looper deliver the broadcast and run the receiver before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(MediaServiceHelper.getLogDirPath(), Engine.media("logPath"));
    }
}
