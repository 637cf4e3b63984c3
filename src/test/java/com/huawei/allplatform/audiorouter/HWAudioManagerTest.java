package com.huawei.allplatform.audiorouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The engine's audio route: speaker, earpiece, wired and Bluetooth headsets. */
@RunWith(RobolectricTestRunner.class)
public class HWAudioManagerTest {
    /** On Android 8.0 a Bluetooth headset that connects in a conference call gets SCO 2 s after the mode change; the main thread runs on meanwhile. */
    @Test
    public void aHeadsetConnectingInACallGetsScoWithoutHoldingTheMainThread() {
        int sdk = Build.VERSION.SDK_INT;
        HWAudioManager manager = HWAudioManager.getInstance();
        List<String> btTypes = new ArrayList<>();
        AudioRouterChangeReceiver receiver = new AudioRouterChangeReceiver() {
            @Override
            public void onAudioRouterChanged(int audioType) {
            }

            @Override
            public void onDeviceChanged(int deviceType, String btType, String deviceName, int audioType) {
                btTypes.add(btType);
            }
        };
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        try {
            manager.init(RuntimeEnvironment.getApplication(), 0);
            manager.setCurrentScenario(0);
            manager.setInCall(0, true);
            manager.addRouterChangeListener(receiver);
            manager.new BlueToothThread("BlueToothThread").run(); // as the headset's connect broadcast starts it

            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(AudioManager.MODE_IN_COMMUNICATION, manager.audioManager.getMode());
            assertTrue(btTypes.isEmpty()); // still waiting for the mode change
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Arrays.asList("SCO"), btTypes);
        } finally {
            manager.removeRouterChangeListener(receiver);
            manager.setInCall(0, false);
            manager.audioDirector.devicePlugForChange(3, 0);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
