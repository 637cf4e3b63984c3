package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P9: the paired device's meeting, as its route names it, is shown before joining. */
@RunWith(RobolectricTestRunner.class)
public class JoinPairConfActivityTest {
    @Before
    public void app() {
        PreMeeting.start();
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void showsThePairedMeeting() {
        JoinPairConfActivity page = PreMeeting.open(JoinPairConfActivity.class, PreMeeting.route(
            "cloudlink://hwmeeting/conf?action=joinpairconf&confId=987654321&subject=Board&chairman=Kim&startTime=10:30"));

        String shown = PreMeeting.texts(page.pairConfJoinView);
        assertTrue(shown, shown.contains("Board") && shown.contains("Kim") && shown.contains("10:30"));
        assertTrue(shown, shown.replace(" ", "").contains("987654321"));
    }
}
