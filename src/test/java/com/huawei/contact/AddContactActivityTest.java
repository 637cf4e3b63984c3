/*
 * Tests the attendee picker, opened from the booking screen or from a meeting's participant page.
 * Before each test, one phone contact, Anna Berg, is written into a contacts provider registered
 * at the contacts authority, and earlier SDK and activity state is cleared. Company directory
 * tests log in and fill the engine's departments and directory before opening the picker; the
 * after methods clear both and log out. Most flows follow a started intent into
 * Robolectric.buildActivity, tap views, then call settle to run the main looper and wait for
 * answers from other threads. Results are read from the picker's tip text, row checkboxes, a
 * callback counter, or the engine's attendees and meetings.
 */
package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hwmconf.presentation.view.activity.BookConfActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import host.TestLogin;
import host.TestMeeting;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.Engine;
import standin.PhoneContacts;
import unnamed.ActivityRouter;
import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.AttendeeModel;
import unnamed.ConfUI;
import unnamed.ConfJoinHelper;
import unnamed.FailureCallback;
import unnamed.LoginStatusCache;
import unnamed.MeetingSdkInitializer;

/** Attendees picked from the phone's contacts go back to the screen that asked, the booking screen. */
@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {
    /**
     * The application whose shadow records started activities and granted permissions, and whose
     * resolver reaches the contacts provider.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the participant-invite test; leave() uses it to hang up that meeting.
     */
    private InMeetingActivity meeting;

    @Before
    public void sdkAndPhoneContacts() {
        // Runs before every test, so each one starts with the SDK initialized against this test's
        // application.
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        // The booking test takes the first meeting in this map, so the map must start empty.
        Engine.MEETINGS.clear();
        // Without READ_CONTACTS the picker's phone page would have no contacts to list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // a screen that an earlier test left resumed is paused, as a device pauses it for the next one
        ActivityTracker.getInstance().currentActivityRef = null;
        // Registers PhoneContacts at the contacts authority, so the picker's queries and this
        // setup's insert reach the same provider.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ContentValues row = new ContentValues();
        // A single data row: contact 1, phone type, display name and number. It is the only phone
        // contact, so the phone page's first row is Anna.
        row.put(Data.CONTACT_ID, 1);
        row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Data.DISPLAY_NAME, "Anna Berg");
        row.put(Data.DATA1, "13800000001");
        app.getContentResolver().insert(Data.CONTENT_URI, row);
    }

    /**
     * Settles with a condition that is already true, so only the 30-step minimum runs.
     */
    private static void settle() throws InterruptedException {
        settle(() -> true);
    }

    /** As settle(), then on until the condition holds (an answer from another thread), at most 30 s in all. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at least 30 steps and at most 1500. Each step moves the main looper 20 ms ahead and
        // sleeps 20 ms of real time for background threads. A true condition stops it after 30
        // steps, about 0.6 s. One that never holds runs all 1500 steps, about 30 s, and returns
        // without failing, so the assertion after it fails instead.
        for (int i = 0; i < 1500 && (i < 30 || !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * A RecyclerView creates its child rows only in layout, so it is measured and laid out on a
     * 1080 by 1920 screen before getChildAt is used.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Picks Anna from the picker's phone page and confirms. */
    private static void pickAnna(AddContactActivity page) throws InterruptedException {
        // Lets the picker finish loading before its tabs are tapped.
        settle();
        page.findViewById(R.id.hwmconf_contact_main_phone_contact).performClick();
        RecyclerView list = page.phonePage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // Waits for the phone contacts query to fill the adapter, then lays the list out so row 0
        // exists.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0); // the phone's contacts
        layout(list);
        // Row 0 is Anna, the only phone contact; the tap ticks her.
        list.getChildAt(0).performClick();
        settle();
        // Confirm sends the picked contacts back to whichever screen opened the picker.
        page.findViewById(R.id.hwmconf_contact_add_selected_contact_confirm).performClick();
        settle();
    }

    /** Ticking a contact found by the picker's search and unticking it leaves nobody selected. */
    @Test
    public void aContactTickedAndUntickedInTheSearchIsNotAdded() throws Exception {
        AddContactActivity page = openPickerFromBooking();
        page.findViewById(R.id.hwmconf_contact_main_phone_contact).performClick();
        settle();
        // Opens the search from the phone page's title bar.
        page.phonePage.findViewById(R.id.hwmconf_contact_my_favourite_title_back_search).performClick();
        settle();
        ((EditText) page.searchView.findViewById(R.id.hwmconf_contact_search_edit)).setText("anna");
        RecyclerView list = page.searchView.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        // Waits until the search adapter holds more than one item. After layout, the last laid-out
        // child is taken as Anna's row.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1); // the search's answer
        layout(list);
        // The same row view is kept and tapped twice. The layout between the taps lets the list
        // rebind after the first tick.
        View anna = list.getChildAt(list.getChildCount() - 1);
        anna.performClick();
        settle();
        layout(list);
        anna.performClick();
        settle();

        // With nobody left selected, the tip shows the empty-selection string.
        assertEquals(page.getString(R.string.hwmconf_contact_add_empty),
                ((TextView) page.findViewById(R.id.hwmconf_contact_add_selected_contact_tips)).getText().toString());
    }

    @After
    public void leave() {
        // Only the participant-invite test joins a meeting; the looper is idled so the leave runs
        // before the next test.
        if (Engine.meeting != null && meeting != null) {
            meeting.presenter.onLeaveClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void logOutAndForgetTheDirectory() throws InterruptedException {
        // Clears the company directory the tests filled. The logout runs only if some test logged
        // in, and TestMeeting.settle(30) gives it time to finish.
        Engine.departments = null;
        Engine.DIRECTORY.clear();
        if (LoginStatusCache.hasLoginData()) {
            MeetingSdkInitializer.createCloudLinkApi(app).logout(TestLogin.ignored());
            TestMeeting.settle(30);
        }
    }

    /** A person ticked on the company page checks his own department's row, not one whose code is part of his. */
    @Test
    public void aTickedPersonChecksHisDepartmentOnly() throws Exception {
        TestLogin.logIn();
        TestMeeting.settle(30);
        // Two children of the root whose codes are "d1" and "d12". Bob sits in "d12", so the test
        // shows that matching his department does not also tick "d1" just because it begins his
        // code.
        Engine.departments = new JSONObject().put("deptCode", "d0").put("deptName", "Company").put("childDepts", new JSONArray()
                .put(new JSONObject().put("deptCode", "d1").put("deptName", "Sales").put("isSelfNode", false).put("childDepts", new JSONArray()))
                .put(new JSONObject().put("deptCode", "d12").put("deptName", "Support").put("isSelfNode", false).put("childDepts", new JSONArray())));
        Engine.DIRECTORY.put("alice", new JSONObject().put("id", "alice").put("account", "alice").put("name", "Alice Wang")
                .put("deptCode", "d0").put("deptName", "Company").put("statusCode", 0));
        Engine.DIRECTORY.put("bob", new JSONObject().put("id", "bob").put("account", "bob").put("name", "Bob Lee")
                .put("deptCode", "d12").put("deptCodes", new JSONArray().put("d12")).put("deptName", "Support").put("statusCode", 0));
        AddContactActivity page = openPickerFromBooking();
        page.findViewById(R.id.hwmconf_contact_main_enterprise).performClick();
        RecyclerView list = page.enterprisePage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // Four rows: the two child departments, then Alice from the root and Bob.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4); // Sales, Support, Alice, Bob
        layout(list);
        // Ticks Bob by his name row; the list is laid out again so the department rows show their
        // new checkbox state.
        row(list, R.id.hwmconf_contact_add_search_item_name, "Bob Lee").performClick();
        settle();
        layout(list);

        // Only Support, Bob's department, is checked; Sales stays unchecked.
        assertTrue(((CheckBox) row(list, R.id.hwmconf_contact_item_dept, "Support").findViewById(R.id.hwmconf_contact_item_dept_check)).isChecked());
        assertFalse(((CheckBox) row(list, R.id.hwmconf_contact_item_dept, "Sales").findViewById(R.id.hwmconf_contact_item_dept_check)).isChecked());
    }

    /** Select-all on the terminal page adds the company's room devices to the picked ones; the picker stays open. */
    @Test
    public void selectAllOnTheTerminalPageAddsTheRoomDevicesToThePicked() throws Exception {
        TestLogin.logIn();
        TestMeeting.settle(30);
        // A single department with no children, so the terminal page lists only the room device
        // put in the directory.
        Engine.departments = new JSONObject().put("deptCode", "d1").put("deptName", "Sales").put("childDepts", new JSONArray());
        // isHardTerminal puts this entry on the terminal page rather than among people.
        Engine.DIRECTORY.put("room1", new JSONObject().put("id", "room1").put("account", "room1")
                .put("name", "Room 101").put("number", "+99101").put("isHardTerminal", true).put("statusCode", 0));
        AddContactActivity page = openPickerFromBooking();
        page.findViewById(R.id.hwmconf_contact_main_hard_terminal).performClick();
        RecyclerView list = page.hardTerminalPage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1); // Room 101
        // Select-all ticks every listed device; with one listed, the tip ends in 1/500.
        page.hardTerminalPage.findViewById(R.id.hwmconf_contact_my_favourite_select_all).performClick();
        settle();

        // Ticking adds to the selection and does not close the picker.
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.hwmconf_contact_add_new) + "1/500",
                ((TextView) page.findViewById(R.id.hwmconf_contact_add_selected_contact_tips)).getText().toString());
    }

    /** Ticking a department on the company page adds its people to the picked ones; the picker stays open. */
    @Test
    public void aTickedDepartmentAddsItsPeopleToThePicked() throws Exception {
        TestLogin.logIn();
        TestMeeting.settle(30);
        // Root "d0" with one child, Sales "d1", and Carol as its only member, so the list is Sales
        // then Carol.
        Engine.departments = new JSONObject().put("deptCode", "d0").put("deptName", "Company").put("childDepts", new JSONArray()
                .put(new JSONObject().put("deptCode", "d1").put("deptName", "Sales").put("isSelfNode", false).put("childDepts", new JSONArray())));
        Engine.DIRECTORY.put("carol", new JSONObject().put("id", "carol").put("account", "carol").put("name", "Carol Ma")
                .put("number", "+99102").put("deptCode", "d1").put("deptCodes", new JSONArray().put("d1")).put("deptName", "Sales").put("statusCode", 0));
        AddContactActivity page = openPickerFromBooking();
        page.findViewById(R.id.hwmconf_contact_main_enterprise).performClick();
        RecyclerView list = page.enterprisePage.findViewById(R.id.hwmconf_contact_my_favourite_list);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // Sales, Carol
        layout(list);
        // Ticks the Sales row's checkbox rather than its name, which selects the department's
        // people.
        row(list, R.id.hwmconf_contact_item_dept, "Sales").findViewById(R.id.hwmconf_contact_item_dept_check).performClick();
        settle();

        assertFalse(page.isFinishing());
        // Carol is the one person added, so the tip ends in 1/500.
        assertEquals(page.getString(R.string.hwmconf_contact_add_new) + "1/500",
                ((TextView) page.findViewById(R.id.hwmconf_contact_add_selected_contact_tips)).getText().toString());
    }

    /** A picker left with back tells its caller so once; the next picker's close is not that caller's. */
    @Test
    public void aPickerLeftWithBackIsNotToldOfTheNextOne() throws Exception {
        // A one-element array lets the anonymous callback count failures from inside its method.
        int[] failures = {0};
        // A plain activity stands as the caller that launches the picker.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The first launch's callback counts each onFailed; backing out of this picker should call
        // it once.
        ConfUI.getContactPicker().launch(caller, new ArrayList<>(), "", false, new FailureCallback<List<AttendeeModel>>() {
            @Override
            public void onSuccess(List<AttendeeModel> picked) {
            }

            @Override
            public void onFailed(int code, String message) {
                failures[0]++;
            }
        });
        // The picker is built from the intent the launch started, then left with back.
        Robolectric.buildActivity(AddContactActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().onBackPressed();
        settle();
        // A second launch with a callback that counts nothing; backing out of it must not reach
        // the first callback.
        ConfUI.getContactPicker().launch(caller, new ArrayList<>(), "", false, new FailureCallback<List<AttendeeModel>>() {
            @Override
            public void onSuccess(List<AttendeeModel> picked) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        Robolectric.buildActivity(AddContactActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().onBackPressed();
        settle();

        // Exactly one failure: the first picker's back. The second picker's close did not reach
        // the first caller.
        assertEquals(1, failures[0]);
    }

    /** Opens the attendee picker from the booking screen. */
    private AddContactActivity openPickerFromBooking() throws InterruptedException {
        // Routes a bookconf action link, which starts the booking screen; that intent is then
        // built into the activity.
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=bookconf");
        BookConfActivity booking = Robolectric.buildActivity(BookConfActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        // Tapping the participants add button on the booking page starts the picker, which is
        // built from the started intent.
        booking.bookPage.findViewById(R.id.hwmconf_participants_add).performClick();
        AddContactActivity page = Robolectric.buildActivity(AddContactActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return page;
    }

    /** The list's row whose text view of that id shows that text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Checks only the rows that are laid out, so the list must be laid out before this is
        // called.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // contentEquals compares the text whatever CharSequence type the view holds, so styled
            // text still matches.
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        // No laid-out row shows that text, so the test fails here and names the text it looked
        // for.
        throw new AssertionError("no row " + text);
    }

    /** The participant page's invite picks a phone contact, whom the engine then calls into the meeting. */
    @Test
    public void aPhoneContactPickedFromTheParticipantsInviteIsCalledIn() throws Exception {
        // Joins a meeting and keeps the screen in the field, so leave() can hang up after the
        // test.
        meeting = (InMeetingActivity) TestMeeting.open(TestMeeting.tapJoin());
        meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        // The participants button starts the participant page; TestMeeting.open builds it from the
        // started intent.
        Activity participants = TestMeeting.open(meeting);
        participants.findViewById(R.id.hwmconf_participant_participants_add).performClick();
        pickAnna((AddContactActivity) TestMeeting.open(participants));
        // Waits until the engine lists a second attendee; the first is already in the meeting and
        // Anna is added after it.
        TestMeeting.settle(() -> Engine.attendees.size() > 1);

        assertEquals("Anna Berg", Engine.attendees.get(1).optString("name"));
        assertEquals("13800000001", Engine.attendees.get(1).optString("number"));
    }

    @Test
    public void aPhoneContactPickedForABookingIsInvitedToTheBookedMeeting() throws Exception {
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=bookconf");
        BookConfActivity booking = Robolectric.buildActivity(BookConfActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        booking.bookPage.findViewById(R.id.hwmconf_participants_add).performClick();
        pickAnna(Robolectric.buildActivity(AddContactActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get());
        // Back on the booking page, the attendee count shows the one picked contact.
        assertEquals(app.getString(R.string.hwmconf_participant_number, 1), ((TextView) booking.bookPage.findViewById(R.id.conf_attendee_num)).getText().toString());
        // The booking page's button submits the meeting; the engine then records it in MEETINGS.
        booking.bookPage.findViewById(R.id.conf_btn_one).performClick();
        settle(() -> !Engine.MEETINGS.isEmpty());

        // MEETINGS was cleared before the test, so the first entry is this booking, and its first
        // attendee is Anna.
        AttendeeBaseInfo invited = Engine.MEETINGS.values().iterator().next().attendeeList.attendees.get(0);
        assertEquals("Anna Berg", invited.name);
        assertEquals("13800000001", invited.number);
    }
}
