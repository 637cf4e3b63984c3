/*
 * Checks that the camera direction chosen on its screen persists. Two taps on the rotation button
 * and a back press are followed by a second screen opened from the same route. That screen must
 * hold ROTATION_180's index in directionLabel, with the auto button not selected.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera direction chosen on its screen is saved on leaving and read back when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class CameraDirectionActivityTest {
    @Before
    public void app() {
        PreMeeting.start();
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void theChosenDirectionIsSavedAndReadBack() {
        CameraDirectionActivity page = PreMeeting.open(CameraDirectionActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/cameradirection"));
        // Two taps from the starting direction are expected to land on ROTATION_180.
        page.rotationButton.performClick();
        page.rotationButton.performClick();
        // The back press saves the choice, so it must come before the screen is opened again.
        page.onBackPressed();

        CameraDirectionActivity again = PreMeeting.open(CameraDirectionActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/cameradirection"));
        assertEquals(DisplayRotation.ROTATION_180.getIndex(), again.directionLabel);
        assertFalse(again.autoButton.isSelected());
    }
}
