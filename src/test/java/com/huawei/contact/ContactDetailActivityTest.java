/*
 * Runs ContactDetailActivity under Robolectric against Engine's static fields, which hold the
 * server's directory, the saved contact rows, the company's settings, the personal meeting room
 * and the started meetings. Each test opens the page with a ContactDetailModel in the
 * "contactDetail" extra, taps a row or the navigation bar's button, and then pumps the main looper
 * through settle until a started activity, a dialog or a flag shows the answer. The @Before method
 * restarts the SDK on this test's application and empties the directory and rows. The @After
 * methods reset the company settings and log out, so Engine's static state never carries one
 * test's setup into the next.
 */
package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.TestLogin.ignored;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmsdk.R;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import java.util.ArrayList;
import java.util.List;
import standin.Engine;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;
import unnamed.LoginStatusCache;
import unnamed.MeetingSdkInitializer;
import host.TestLogin;

/** A contact's details; favourite and unfavourite; its personal meeting ID joined; calls and 1:1 meetings. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
    /**
     * The Robolectric application: each page's intent, every granted permission and every started
     * activity is read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdk() {
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        // Emptied because the favourite test reads CONTACT_ROWS.get(0) as the row it just made,
        // and the directory must hold only the colleagues a test puts in.
        Engine.CONTACT_ROWS.clear();
        Engine.DIRECTORY.clear();
    }

    @After
    public void noCompanySettings() {
        // Engine's fields are static and outlive a test, so a 1:1 meeting allowance or a meeting
        // room would otherwise reach the next test.
        Engine.corpConfig = null;
        Engine.personalVmr = null;
        Engine.basicCallAbility = false;
    }

    /** The login's and logout's outcome, not looked at here. */

    @After
    public void logOut() throws InterruptedException {
        // Logs out only when a test logged in; settle() gives the logout's answer time to arrive
        // before the next test starts its SDK.
        if (LoginStatusCache.hasLoginData()) {
            MeetingSdkInitializer.createCloudLinkApi(app).logout(ignored());
            settle();
        }
    }

    /**
     * With a condition that always holds, only the fixed 30 rounds run: about 600 ms of looper
     * time and as much of wall time.
     */
    private static void settle() throws InterruptedException {
        settle(() -> true);
    }

    /** As settle(), then on until the condition holds (an answer from another thread), at most 30 s in all. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round runs the main looper's tasks due within 20 ms and then sleeps 20 ms so other
        // threads can answer; the first 30 rounds always run, and the loop stops at 1500 rounds,
        // which is 30 s.
        for (int i = 0; i < 1500 && (i < 30 || !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * setup() takes the page through create, start and resume, and settle() lets what it starts on
     * opening finish before the test taps anything.
     */
    private ContactDetailActivity open(ContactDetailModel contact) throws InterruptedException {
        ContactDetailActivity page = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent(app, ContactDetailActivity.class).putExtra("contactDetail", contact)).setup().get();
        settle();
        return page;
    }

    @Test
    public void thePersonalMeetingIdRowJoinsThatMeeting() throws Exception {
        ContactDetailModel contact = new ContactDetailModel();
        contact.setName("Han Meimei");
        contact.setVmrId("987654321");
        ContactDetailActivity page = open(contact);
        // The personal meeting ID row's audio button; the test expects it to start the meeting
        // page with that ID.
        page.findViewById(R.id.hwmconf_contact_detail_personal_confid_audio).performClick();
        // peek leaves the started intent queued, so getNextStartedActivity below still takes it.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent meeting = shadowOf(app).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("987654321", meeting.getStringExtra("confId"));
    }

    private void logIn() throws Exception {
        TestLogin.logIn();
        settle();
    }

    @Test
    public void aColleagueIsFavouritedThenUnfavourited() throws Exception {
        // Logged in first, so the favourite goes to the logged-in user's contact rows.
        logIn();
        // the company's directory on the server holds a colleague
        Engine.DIRECTORY.put("bob", new JSONObject().put("id", "bob").put("account", "bob").put("name", "Bob Li")
                .put("deptName", "Sales").put("statusCode", 0));
        ContactDetailModel contact = new ContactDetailModel();
        contact.setAccount("bob");
        contact.setName("Bob Li");
        contact.setDeptName("Sales");
        ContactDetailActivity page = open(contact);
        // The navigation bar's button toggles the favourite, as isCollected and the row show
        // afterwards.
        page.navigationBar.getSureImage().performClick();
        // Waits for both: the flag alone could flip before Engine has stored the row.
        settle(() -> page.isCollected && !Engine.CONTACT_ROWS.isEmpty());

        // The toast uses its own layout, so its text is read from the toast_text view rather than
        // from the toast itself.
        assertEquals(page.getString(R.string.hwmconf_contact_detail_already_collect), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertEquals(1, Engine.CONTACT_ROWS.get(0).optInt("isCollect"));
        assertTrue(page.isCollected);
        Thread.sleep(1000); // the bar drops a repeat within a second
        page.navigationBar.getSureImage().performClick(); // now favourite: asks before removing
        settle(() -> ShadowDialog.getLatestDialog() != null);
        // The confirm button is looked up by its text in the dialog's view tree.
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.hwmconf_confirm));
        // Waits until the page has taken the removal's answer.
        settle(() -> !page.isCollected);

        assertEquals(0, Engine.CONTACT_ROWS.get(0).optInt("isCollect")); // kept, no longer a favourite
        assertFalse(page.isCollected);
    }

    /**
     * Walks the tree depth first and clicks every Button whose text matches, not only the first,
     * and still searches a clicked button's children.
     */
    private static void clickButton(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickButton(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void aOneToOneMeetingWithoutAMeetingRoomIsRefusedWithTheCodesMessage() throws Exception {
        Engine.corpConfig = new JSONObject().put("enableNewP2P", true); // the company allows 1:1 meetings
        Engine.personalVmr = null; // the user has no meeting room
        ContactDetailModel contact = new ContactDetailModel();
        contact.setName("Han Meimei");
        contact.setBindNumber("+8613800000002");
        ContactDetailActivity page = open(contact);
        page.findViewById(R.id.hwmconf_contact_detail_p2p_start_conf_video).performClick();
        // The refusal comes as a dialog, so the test waits for one to appear.
        settle(() -> ShadowDialog.getLatestDialog() != null);

        // texts() joins every TextView's text with "|", so contains finds the message whatever
        // view holds it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getString(R.string.hwmconf_error_no_resource_book_conf)));
    }

    /** Logged in as a user of the company's directory, camera and microphone allowed: ready to call. */
    private void readyToCall() throws Exception {
        logIn();
        // Granted up front so the call does not stop at a permission request.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT");
        // The logged-in user as a directory entry, as readyToCall's comment requires.
        Engine.DIRECTORY.put("alice", new JSONObject().put("id", "alice").put("account", "alice").put("name", "Alice")
                .put("statusCode", 0));
    }

    /** Taps that call button on Han Meimei's details; the 1:1 meeting page started, calling her number. */
    private Intent call(int button) throws Exception {
        ContactDetailModel contact = new ContactDetailModel();
        contact.setName("Han Meimei");
        contact.setBindNumber("+8613800000002");
        // Opening and tapping in one step; the page itself is not needed afterwards.
        open(contact).findViewById(button).performClick();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(app).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("+8613800000002", meeting.getStringExtra("callee_number"));
        // Takes the last of Engine.MEETINGS' values in the map's iteration order as the meeting
        // this tap made.
        List<AttendeeBaseInfo> called = new ArrayList<>(Engine.MEETINGS.values()).get(Engine.MEETINGS.size() - 1)
                .attendeeList.attendees;
        // Index 1 of the attendee list is checked for her number.
        assertEquals("+8613800000002", called.get(1).number); // the engine calls her number
        return meeting;
    }

    @Test
    public void aOneToOneVideoMeetingCallsTheContactFromTheMeetingPage() throws Exception {
        readyToCall();
        Engine.corpConfig = new JSONObject().put("enableNewP2P", true); // the company allows 1:1 meetings
        Engine.personalVmr = new VmrInfo();
        Engine.personalVmr.vmrId = "vmr-alice"; // the user's meeting room

        // The default false makes a missing isVideo extra fail the test.
        assertTrue(call(R.id.hwmconf_contact_detail_p2p_start_conf_video).getBooleanExtra("isVideo", false));
    }

    @Test
    public void aBasicCallFromTheSipNumberRowIsAnAudioCall() throws Exception {
        readyToCall();
        Engine.basicCallAbility = true; // the login allows basic calls, the company no 1:1 meetings

        // Here the default is true, so only an extra that says false passes.
        assertFalse(call(R.id.hwmconf_contact_detail_sip_number_audio).getBooleanExtra("isVideo", true));
    }

    /**
     * Depth first, each TextView's text followed by "|": a TextView "A" inside a group with a
     * child "B" gives "A|B|".
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
