/*
 * Drives the shared BoStatusMgr through conference status codes and checks, from Robolectric's
 * record of sent broadcasts, which events come out and when. The single test depends on the order
 * of its steps, because each step starts from the state the previous one left.
 */
package com.belrozo.videobox.conference.bostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.BroadcastEvent;
import com.belrozo.videobox.broadcast.model.bo.BoStatusStartEvent;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O: breakout-room switches are told to the app as broadcasts (3 = started, 4 = complete). */
@RunWith(RobolectricTestRunner.class)
public class BoStatusMgrTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserts the exact number of broadcasts sent so far and returns the event carried by the
     * newest; count must be at least 1.
     */
    private BroadcastEvent<?> last(int count) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(count, sent.size());
        return (BroadcastEvent<?>) sent.get(count - 1).getSerializableExtra(ZmPtBroadCastReceiver.EXTRA_EVENT);
    }

    @Test
    public void aSwitchStartsAndCompletesAndStatus11WaitsTwoSecondsUnlessASwitchIsPending() {
        VideoBoxApplication.initialize(app);
        BoStatusMgr mgr = BoStatusMgr.getInstance();

        // Status 20 returns true and sends a start event at once, flagged as a join.
        assertTrue(mgr.onConfStatusChanged(20));
        BroadcastEvent<?> start = last(1);
        assertEquals(3, start.getType());
        assertTrue(((BoStatusStartEvent) start.getData()).isJoin());
        // While that switch is pending, 11 returns false and sends nothing, even after 3 s of
        // main-looper time.
        assertFalse(mgr.onConfStatusChanged(11));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        last(1);

        // Status 13 completes the switch: false is returned and a type 4 event becomes the second
        // broadcast.
        assertFalse(mgr.onConfStatusChanged(13));
        assertEquals(4, last(2).getType());

        // With no switch pending, 11 returns true and delays the complete event: nothing has been
        // sent after 1.9 s, and the third broadcast is there by 2.1 s.
        assertTrue(mgr.onConfStatusChanged(11));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        last(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(4, last(3).getType());
    }
}
