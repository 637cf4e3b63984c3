/*
 * Opens the pair-join screen from a route whose query carries the meeting ID, subject, chairman
 * and start time, checks that these show in its text, then taps join and checks that the engine
 * got the ID and the screen finishes. PreMeeting.start and close bracket each test.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hwmsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import standin.ShadowIHwmConfMgr;

/** The paired device's meeting, as its route names it, is shown and joined. */
@RunWith(RobolectricTestRunner.class)
public class JoinPairConfActivityTest {
    @Before
    public void app() {
        PreMeeting.start();
    }

    @After
    public void leave() {
        PreMeeting.close();
        // Clears the shadow conf manager's state after close, so the next test starts fresh.
        ShadowIHwmConfMgr.reset();
    }

    @Test
    public void showsAndJoinsThePairedMeeting() {
        JoinPairConfActivity page = PreMeeting.open(JoinPairConfActivity.class, PreMeeting.route(
            "cloudlink://hwmeeting/conf?action=joinpairconf&confId=987654321&subject=Board&chairman=Kim&startTime=10:30"));

        String shown = PreMeeting.texts(page.pairConfJoinView);
        // The screen's text is the failure message, so a miss shows what was displayed.
        assertTrue(shown, shown.contains("Board") && shown.contains("Kim") && shown.contains("10:30"));
        // Spaces are stripped so the ID matches whether or not the screen groups its digits.
        assertTrue(shown, shown.replace(" ", "").contains("987654321"));

        page.pairConfJoinView.findViewById(R.id.conf_btn_one).performClick();
        // Runs the work the click posted to the main looper before the engine is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("987654321", Engine.meeting.optString("confId"));
        assertTrue(page.isFinishing());
    }
}
