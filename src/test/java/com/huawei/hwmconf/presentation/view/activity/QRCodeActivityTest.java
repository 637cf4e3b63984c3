/*
 * Books a meeting through the SDK's conference manager before each test and keeps the result from
 * onSuccess. The test then opens the QR page through the confqr route with the booked ID. It
 * checks that the card shows the subject and guest password given at booking and contains the ID.
 * onFailed does nothing, so booked stays null if booking fails.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The invitation card of a booked meeting from the QR route, with the meeting's own values. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    /**
     * Written only in onSuccess; the test reads its conference ID.
     */
    private CreateConfResult booked;

    @Before
    public void aBookedMeeting() {
        PreMeeting.start();
        NativeSDK.getConfMgrApi().bookConf(new BookConfParam().setConfCommonParam(new ConfCommonParam()
            .setSubject("Launch party").setGuestPwd("246810")).setStartTime(1_900_000_000L).setConfLen(60),
            new SdkCallback<CreateConfResult>() {
                @Override
                public void onSuccess(CreateConfResult result) {
                    booked = result;
                }

                @Override
                public void onFailed(SDKERR error) {
                }
            });
        // Runs queued main-looper work so the booking can finish before any test reads booked.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void theCardShowsTheMeetingsSubjectIdAndGuestPassword() {
        QRCodeActivity page = PreMeeting.open(QRCodeActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/conf?action=confqr&confid=" + booked.getConfId()));

        assertEquals("Launch party", text(page, R.id.conf_subject));
        // Spaces are stripped because the card may group the ID's digits; contains allows extra
        // text around it.
        assertTrue(text(page, R.id.conf_id).replace(" ", "").contains(booked.getConfId()));
        assertEquals("246810", text(page, R.id.conf_guest_password).replace(" ", ""));
    }

    private static String text(QRCodeActivity page, int id) {
        // Looks up the field inside qrCodeView, not the activity's root view.
        return ((TextView) page.qrCodeView.findViewById(id)).getText().toString();
    }
}
