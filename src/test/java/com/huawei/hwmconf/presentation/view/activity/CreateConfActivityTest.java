/*
 * Robolectric tests that open CreateConfActivity through the createconf route via PreMeeting, work
 * its switches and buttons, and then check what Engine recorded and what the screen shows.
 * PreMeeting is started before each test and closed after it. The main looper is idled after each
 * step whose effects are posted, so results are read only once they have settled. The first test
 * follows the create flow into the InMeetingActivity intent. The second seeds Engine.CLOUD_VMRS
 * and reads the shown room text.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.VmrInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import unnamed.ConfRouter;

/** An instant meeting from the create screen's route, through its presenter and the engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreateConfActivityTest {
    /**
     * Runs before each test, so every page opens in a newly started PreMeeting.
     */
    @Before
    public void app() {
        PreMeeting.start();
    }

    /**
     * Paired with start: closes PreMeeting so no state carries into the next test.
     */
    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void startsTheMeetingWithItsGuestPasswordAndWaitingRoomAsItsHost() {
        CreateConfActivity page = PreMeeting.open(CreateConfActivity.class, PreMeeting.route("cloudlink://hwmeeting/conf?action=createconf"));
        // Lets work posted during creation run before the switches are looked up.
        ShadowLooper.idleMainLooper();
        ((Switch) page.findViewById(R.id.hwmconf_enable_waiting_room_switch)).setChecked(true);
        ((Switch) page.findViewById(R.id.hwmconf_guest_password)).setChecked(true);
        // Opens the password setting page; the password is typed into pwdSetting, not into the
        // create page.
        page.findViewById(R.id.hwmconf_guest_password_setting).performClick();
        ((EditText) page.pwdSetting.findViewById(R.id.hwmconf_password_input)).setText("654321");
        // Confirms the password first, so the create button below submits it with the rest.
        page.pwdSetting.findViewById(R.id.conf_btn_one).performClick();
        page.createPage.findViewById(R.id.conf_btn_one).performClick();
        // Runs the posted create result, which starts the meeting screen and finishes this page.
        ShadowLooper.idleMainLooper();

        // next() throws if no meeting was stored, so a failed create fails here.
        ConfDetail meeting = Engine.MEETINGS.values().iterator().next();
        assertEquals("654321", meeting.guestPwd);
        assertTrue(meeting.isOpenWaitingRoom);
        assertEquals(ConfRole.ROLE_HOST, meeting.selfConfRole);
        // The next activity started on the application, which is the meeting screen launched by
        // the create.
        Intent inMeeting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), inMeeting.getComponent().getClassName());
        assertEquals(ConfRouter.actionStartConf, inMeeting.getAction());
        // The default false makes this pass only if the extra was set to true.
        assertTrue(inMeeting.getBooleanExtra("isVideo", false));
        assertTrue(page.isFinishing());
    }

    /** The user takes the company's meeting room, whose name holds a percent sign; its ID and name show. */
    @Test
    public void showsTheChosenMeetingRoomWhoseNameHoldsAPercentSign() {
        VmrInfo room = new VmrInfo();
        room.vmrId = "vmr-sales";
        room.confId = "900200";
        room.name = "Sales 100% room";
        room.isEnable = true;
        Engine.CLOUD_VMRS.add(room); // the account's room, as the company's server holds it
        // The room lives in a static list, so the finally block removes it even when an assertion
        // fails.
        try {
            CreateConfActivity page = PreMeeting.open(CreateConfActivity.class, PreMeeting.route("cloudlink://hwmeeting/conf?action=createconf"));
            ShadowLooper.idleMainLooper();
            ((Switch) page.findViewById(R.id.hwmconf_use_vmr_resource_switch)).setChecked(true);
            // Lets the room choice posted by the switch reach the selected-ID text.
            ShadowLooper.idleMainLooper();
            String shown = ((TextView) page.findViewById(R.id.conf_selected_meeting_id)).getText().toString();
            // Only the ends are checked, so any text may sit between "900200" and ":Sales 100%
            // room". The percent sign must show literally. The shown text is the failure message.
            assertTrue(shown, shown.startsWith("900200") && shown.endsWith(":Sales 100% room"));
        } finally {
            Engine.CLOUD_VMRS.clear();
        }
    }
}
