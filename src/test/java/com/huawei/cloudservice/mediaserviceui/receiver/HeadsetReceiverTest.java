package com.huawei.cloudservice.mediaserviceui.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivity;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivityTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bluetooth switched on during a meeting: the meeting screen asks for the Bluetooth connect permission. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetReceiverTest {

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
    }

    @After
    public void leave() {
        InMeetingActivityTest.leaveMeeting();
    }

    @Test
    public void bluetoothTurnedOnAsksToConnect() {
        InMeetingActivity activity = InMeetingActivityTest.joinFromPreview();
        // Registered as InMeetingMediator registers it when the meeting is bound (once per process; Robolectric
        // gives each test a new application).
        new HeadsetReceiver().register(activity.getApplicationContext(), new HeadsetStateLogger());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        InMeetingActivityTest.settle();

        assertArrayEquals(new String[] {"android.permission.BLUETOOTH_CONNECT"},
            shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
