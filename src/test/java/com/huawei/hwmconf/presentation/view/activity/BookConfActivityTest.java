/*
 * Books a meeting through the booking page opened from its route and checks the whole path. The
 * page finishes, the details intent it starts opens a details page showing the subject and a
 * recurrence date, and the SDK's meeting list holds one meeting with that ID and subject. A second
 * test goes from the recurrence switch into the recurrence page and picks an interval from its
 * dialog. PreMeeting.start and close bracket each test.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfListItem;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Booking a meeting from the booking screen's route opens its details, and it is in the meeting list. */
@RunWith(RobolectricTestRunner.class)
public class BookConfActivityTest {
    @Before
    public void app() {
        PreMeeting.start();
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void bookingARecurringMeetingOpensItsDetailsAndListsIt() {
        BookConfActivity page = PreMeeting.open(BookConfActivity.class, PreMeeting.route("cloudlink://hwmeeting/conf?action=bookconf"));
        // Lets the page's start-up work run before its fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) page.bookPage.findViewById(R.id.conf_input_edittext)).setText("Quarterly review");
        ((Switch) page.bookPage.findViewById(R.id.hwmconf_cycle_meeting_switch)).setChecked(true);
        ((Switch) page.bookPage.findViewById(R.id.hwmconf_enable_waiting_room_switch)).setChecked(true);
        // The subject, the recurrence switch and the waiting-room switch are all set before the
        // book button is clicked.
        page.bookPage.findViewById(R.id.conf_btn_one).performClick();
        ShadowLooper.idleMainLooper();

        // Robolectric records started activities instead of launching them. The recorded intent is
        // taken here and opened by hand as a real details page.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.isFinishing());
        ConfDetailActivity detail = PreMeeting.open(ConfDetailActivity.class, details);
        ShadowLooper.idleMainLooper();
        assertEquals("Quarterly review", text(detail, R.id.conf_subject));
        // A recurrence date shows only because the recurrence switch was turned on before booking.
        assertFalse(text(detail, R.id.conf_cycle_cycle_date).isEmpty());
        List<ConfListItem> list = NativeSDK.getConfMgrApi().getConfListInfo();
        assertEquals(1, list.size());
        // The details intent's "confid" extra matches the listed meeting's ID, which ties the page
        // shown to the booked meeting.
        assertEquals(details.getStringExtra("confid"), list.get(0).getConfId());
        assertEquals("Quarterly review", list.get(0).getConfSubject());
    }

    /** The recurrence page shows the interval picked from its list. */
    @Test
    public void theRecurrencePageShowsTheIntervalPicked() {
        BookConfActivity page = PreMeeting.open(BookConfActivity.class, PreMeeting.route("cloudlink://hwmeeting/conf?action=bookconf"));
        ShadowLooper.idleMainLooper();
        ((Switch) page.bookPage.findViewById(R.id.hwmconf_cycle_meeting_switch)).setChecked(true);
        page.bookPage.findViewById(R.id.conf_repeat_meeting_layout).performClick();
        // The recurrence page is reached through the booking page's repeat row, and its interval
        // row then opens a choice dialog.
        page.cycleSettingPage.findViewById(R.id.conf_repeat_interval_layout).performClick();
        // Picks position 1, the second entry in the interval dialog; the page is expected to show
        // it as "2 weeks".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("2 weeks", ((TextView) page.cycleSettingPage.findViewById(R.id.conf_repeat_frequency)).getText().toString());
    }

    /**
     * Looks the view up inside the details page's detailPage and returns its text.
     */
    private static String text(ConfDetailActivity page, int id) {
        return ((TextView) page.detailPage.findViewById(id)).getText().toString();
    }
}
