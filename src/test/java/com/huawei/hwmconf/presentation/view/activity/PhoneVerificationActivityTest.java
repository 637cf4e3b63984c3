/*
 * Tests the guest phone-verification path. app() marks meeting 123456789 as needing a verified
 * phone, so submitting the anonymous join screen opens phone verification. The first test enters a
 * number and accepts the privacy box, then drags the slider dialog into place and types the
 * engine's texted code, and checks the join intent and the attendee name the engine records. The
 * second test opens the code page straight from a route and checks that a wrong code brings up an
 * error dialog. The PreMeeting screens and the engine's static fields are shared, so leave()
 * resets them.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import com.huawei.hwmcommonui.ui.view.verifycode.PictureVerifyView;
import com.huawei.hwmsdk.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import unnamed.ConfRouter;

/** A meeting that admits guests only with a verified phone, also as the anonymous join diverts to it; slider, texted code, then the join. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationActivityTest {
    @Before
    public void app() {
        PreMeeting.start();
        // This shared set is what diverts the join below to verification; leave() clears it again.
        Engine.PHONE_VERIFIED_ONLY.add("123456789");
    }

    @After
    public void leave() {
        // Screens are closed before the engine's static fields are reset, so no test inherits this
        // one's restriction or pending guest join.
        PreMeeting.close();
        Engine.PHONE_VERIFIED_ONLY.clear();
        Engine.pendingGuestJoin = null;
    }

    /**
     * Idles the main looper first so queued activity starts run, then takes the oldest started
     * intent not yet read.
     */
    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aGuestWithAVerifiedPhoneJoins() throws InterruptedException {
        AnonymousJoinConfActivity join = PreMeeting.open(AnonymousJoinConfActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/conf?action=anonymousjoinconf"));
        ((EditText) join.joinPage.findViewById(R.id.conf_include_conf_id_edit)).setText("123 456 789");
        ((EditText) join.joinPage.findViewById(R.id.anonymous_join_conf_conf_name_edit)).setText("Guest Bo");
        join.joinPage.findViewById(R.id.conf_btn_one).performClick();

        PhoneVerificationActivity phone = PreMeeting.open(PhoneVerificationActivity.class, next());
        // Loops at least 5 times and at most 1500 times at 20 ms each (about 30 s), stopping once
        // a country code is shown.
        for (int i = 0; i < 1500 && (i < 5 || phone.getCountryCode().isEmpty()); i++) {
            Thread.sleep(20); // the page first shows the stored country code and number, read off the main thread
            ShadowLooper.idleMainLooper();
        }
        ((EditText) phone.findViewById(R.id.conf_phone_number)).setText("13800138000");
        ((CheckBox) phone.findViewById(R.id.hwmconf_verify_phone_privacy_check)).setChecked(true);
        // With a number entered and privacy checked, this opens the slider dialog, which the idle
        // lets appear.
        phone.phoneVerificationView.findViewById(R.id.conf_btn_one).performClick();
        ShadowLooper.idleMainLooper();

        // The user drags the piece until it sits in the picture's gap.
        Dialog slider = ShadowDialog.getLatestDialog();
        SeekBar bar = slider.findViewById(R.id.conf_seekbar);
        PictureVerifyView picture = slider.findViewById(R.id.conf_verifyView);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // Raises progress from 1 to at most 100 and stops as soon as the piece's x reaches the
        // engine's gap; onStopTrackingTouch then submits that position.
        for (int progress = 1; progress <= 100 && picture.getPointX() < Engine.sliderGapX; progress++) {
            bar.setProgress(progress);
        }
        drag.onStopTrackingTouch(bar);

        // The hint groups the number: "13800138000" becomes "+86 138 0013 8000".
        PhoneVerifyInputActivity code = PreMeeting.open(PhoneVerifyInputActivity.class, next());
        String hint = code.includePhoneInfoView.getText().toString();
        assertTrue(hint, hint.endsWith("+86 138 0013 8000"));
        // No button is pressed: typing the code alone runs verification, after which the join
        // intent is started.
        code.phoneVerifyInput.setText(Engine.smsCode);

        Intent meeting = next();
        assertEquals(ConfRouter.actionAnonymousJoinConf, meeting.getAction());
        assertEquals("123456789", meeting.getStringExtra("confId"));
        assertEquals("Guest Bo", Engine.attendees.get(0).optString("name"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        // The route carries confId, the country code URL-encoded (%2B86 is "+86") and the number,
        // so the join page and slider are skipped.
        PhoneVerifyInputActivity code = PreMeeting.open(PhoneVerifyInputActivity.class, PreMeeting.route(
            "cloudlink://hwmeeting/conf?action=phoneverifyinput&confId=123456789&countryCode=%2B86&phoneNumber=13800138000"));
        code.phoneVerifyInput.setText("000000");
        ShadowLooper.idleMainLooper();

        // texts() joins the text of every TextView in the dialog's window.
        String shown = PreMeeting.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(code.getString(R.string.hwmconf_verification_code_error)));
    }
}
