/*
 * Runs ContactPageActivity under Robolectric on each of its lists: the phone's contacts from a
 * content provider, the directory of the logged-in user's department, the company's room devices,
 * and a department's paged list. Each test opens the page through ActivityRouter.navigate with a
 * cloudlink URL naming the list's type, builds the activity from the intent that call started, and
 * pumps the looper with TestMeeting's settle until the list shows its answer. Before each test the
 * SDK restarts on this application and three phone contacts are written; after each test Engine's
 * directory and departments are emptied and a login is logged out. Lists are measured and laid out
 * by hand so their rows exist to be read.
 */
package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static host.TestMeeting.settle;
import static host.TestLogin.ignored;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.view.EnterpriseContact;
import com.huawei.hwmsdk.R;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.Engine;
import standin.PhoneContacts;
import unnamed.ActivityRouter;
import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;
import unnamed.LoginStatusCache;
import unnamed.MeetingSdkInitializer;
import host.TestLogin;

/** The contact page lists what its source holds: the phone's contacts (with the side bar's letters), the company's directory. */
@RunWith(RobolectricTestRunner.class)
public class ContactPageActivityTest {
    /**
     * The Robolectric application whose content resolver, permissions and started activities the
     * tests use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdkAndPhoneContacts() {
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        // Without READ_CONTACTS the page would have no phone contacts to read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // a screen that an earlier test left resumed is paused, as a device pauses it for the next one
        ActivityTracker.getInstance().currentActivityRef = null;
        // Registers PhoneContacts as the contacts authority's provider, so the page's queries and
        // the inserts below reach the same rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Written unsorted: sorted by name they are Anna, Ben, Zhang, which gives the side bar's
        // letters A, B, Z.
        phone(1, "Zhang Wei", "13800000001");
        phone(2, "Anna Berg", "13800000002");
        phone(3, "Ben Carter", "13800000003");
    }

    /** The login's and logout's outcome, not looked at here. */

    @After
    public void logOutAndForgetTheDirectory() throws InterruptedException {
        // Static directory state is reset here, before logging out, so it cannot reach the next
        // test.
        Engine.departments = null;
        Engine.DIRECTORY.clear();
        if (LoginStatusCache.hasLoginData()) {
            // Logs out only after a login; settle(30) lets its answer arrive.
            MeetingSdkInitializer.createCloudLinkApi(app).logout(ignored());
            settle(30);
        }
    }

    /**
     * One Data row of the phone MIME type: CONTACT_ID groups the row, DISPLAY_NAME is the name
     * shown and DATA1 holds the number.
     */
    private void phone(long id, String name, String number) {
        ContentValues row = new ContentValues();
        row.put(Data.CONTACT_ID, id);
        row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Data.DISPLAY_NAME, name);
        row.put(Data.DATA1, number);
        app.getContentResolver().insert(Data.CONTENT_URI, row);
    }

    @Test
    public void thePhonePageListsThePhonesContactsAndTheSideBarJumpsByLetter() throws Exception {
        // navigate starts the page's intent on the application; the next line takes that intent to
        // build the page.
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc());
        Intent intent = shadowOf(app).getNextStartedActivity();
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // Waits for both, since the list and the side bar are filled separately.
        settle(() -> list.getAdapter().getItemCount() == 3 && Arrays.asList("A", "B", "Z").equals(page.sideBar.letters));

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("A", "B", "Z"), page.sideBar.letters);
        // Jumps to Z as a tap on the side bar's letter would.
        page.sideBar.letterChangeListener.onLetterChanged("Z");
        // Only 10 px high, so the first visible row is the one the jump scrolled to and not the
        // list's top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        // Zhang Wei is third after sorting, at position 2.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void theCompanyPageListsTheDirectoryOfTheLoggedInUsersDepartment() throws Exception {
        TestLogin.logIn();
        // settle(30) lets the login finish before the directory is set up.
        settle(30);
        // the company's directory on the server: one department, the logged-in user in it
        Engine.departments = new JSONObject().put("deptCode", "d1").put("deptName", "Sales").put("childDepts", new JSONArray());
        // The logged-in user in department d1, so that department is the one shown.
        Engine.DIRECTORY.put("alice", new JSONObject().put("id", "alice").put("account", "alice")
                .put("name", "Alice Wang").put("deptCode", "d1").put("deptName", "Sales").put("statusCode", 0));
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // The count and the list arrive apart; the test waits for both.
        settle(() -> "1".contentEquals(((TextView) page.findViewById(R.id.hwmconf_contact_my_dept_count)).getText())
                && list.getAdapter().getItemCount() > 0);

        assertEquals("Sales", ((TextView) page.findViewById(R.id.hwmconf_contact_my_dept_name)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.hwmconf_contact_my_dept_count)).getText().toString());
        // Measured and laid out so the first row's view exists to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Alice Wang", ((TextView) list.getChildAt(0).findViewById(R.id.hwmconf_contact_add_search_item_name))
                .getText().toString());
    }
    @Test
    public void theTerminalPageListsTheCompanysRoomDevicesOnly() throws Exception {
        TestLogin.logIn();
        settle(30);
        // the company's directory on the server: a person and a meeting-room device
        Engine.departments = new JSONObject().put("deptCode", "d1").put("deptName", "Sales").put("childDepts", new JSONArray());
        // A person without isHardTerminal, who must not appear on this page.
        Engine.DIRECTORY.put("alice", new JSONObject().put("id", "alice").put("account", "alice")
                .put("name", "Alice Wang").put("statusCode", 0));
        Engine.DIRECTORY.put("room1", new JSONObject().put("id", "room1").put("account", "room1")
                .put("name", "Room 101").put("number", "+99101").put("isHardTerminal", true).put("statusCode", 0));
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL.getTypeDesc());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // One row, the room device, is the answer expected.
        settle(() -> list.getAdapter().getItemCount() == 1);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The person is left out: only the entry marked isHardTerminal is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Room 101", ((TextView) list.getChildAt(0).findViewById(R.id.hwmconf_contact_add_search_item_name))
                .getText().toString());
    }

    /** Closing the page loads nothing again: the closed page shows no loading dialog. */
    @Test
    public void closingThePageStartsNoNewLoad() throws Exception {
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc());
        org.robolectric.android.controller.ActivityController<ContactPageActivity> controller =
                Robolectric.buildActivity(ContactPageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.hwmconf_contact_my_favourite_list);
        // Waits for the load to end and its dialog to close, so any later dialog would come from a
        // new load.
        settle(() -> list.getAdapter().getItemCount() == 3 && controller.get().loadingDialog == null);
        // Runs the closing lifecycle through its steps in order.
        controller.pause().stop().destroy();

        // A load started by closing would have left a loading dialog.
        assertNull(controller.get().loadingDialog);
    }

    /** Scrolling to a department's end again while its next page is on the way asks for that page once. */
    @Test
    public void aDepartmentsNextPageComesOnceWhenScrolledToTheEndTwice() throws Exception {
        TestLogin.logIn();
        settle(30);
        Engine.departments = new JSONObject().put("deptCode", "d1").put("deptName", "Sales").put("childDepts", new JSONArray());
        // 401 users: two full pages of 200 and one more, so a second page is due after the first.
        for (int i = 0; i < 401; i++) {
            Engine.DIRECTORY.put("u" + i, new JSONObject().put("id", "u" + i).put("account", "u" + i)
                    .put("name", "User " + i).put("deptCode", "d1").put("deptName", "Sales").put("statusCode", 0));
        }
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The department's count shows all 401 before its list opens.
        settle(() -> "401".contentEquals(((TextView) page.findViewById(R.id.hwmconf_contact_my_dept_count)).getText()));
        // Opening the department pushes its view onto pageStack; peek takes that top view.
        page.findViewById(R.id.hwmconf_contact_my_dept).performClick();
        EnterpriseContact dept = page.contactPageView.pageStack.peek();
        RecyclerView list = dept.findViewById(R.id.hwmconf_contact_enterprise_list);
        // The first page holds 200 users.
        settle(() -> list.getAdapter().getItemCount() == 200);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 1000000); // to the end: the next page is asked for
        list.scrollBy(0, -10);
        list.scrollBy(0, 10); // to the end again before that page came
        // Waits for the second page.
        settle(() -> list.getAdapter().getItemCount() >= 400);
        // Extra time so a repeated request for that page would also arrive before the count is
        // read.
        settle(30);

        // Exactly 400: the page came once, and the 401st user has not been asked for.
        assertEquals(400, list.getAdapter().getItemCount());
    }
}
