/*
 * Runs ContactSearchActivity under Robolectric on three kinds of search: the favourites, the
 * phone's contacts, and the home's search over colleagues, devices and phone contacts. Each page
 * is opened through a cloudlink URL, whose type and title choose what it searches and the heading
 * it shows. search() types a key into the search field, waits for the result list, lays it out and
 * returns its visible texts in view order, which the tests compare whole. Two phone contacts are
 * written before each test; after each test the directory and departments are emptied and a login
 * is logged out.
 */
package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.hwmsdk.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

/** The search of a contact page (the phone page's, the favourites') finds by name or pinyin, under the page's title. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchActivityTest {
    /**
     * The Robolectric application whose content resolver, permissions and started activities the
     * tests use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdkAndPhoneContacts() {
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // a screen that an earlier test left resumed is paused, as a device pauses it for the next one
        ActivityTracker.getInstance().currentActivityRef = null;
        // Emptied so only a favourite made in this test can be found.
        Engine.CONTACT_ROWS.clear();
        // Registers PhoneContacts for the contacts authority, so the inserts below and the page's
        // queries reach the same rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // One ContentValues reused: each put replaces the same keys before the next insert.
        ContentValues row = new ContentValues();
        for (String name : new String[] {"Anna Berg", "Ben Carter"}) {
            // An int from the length plus the first char: "Anna Berg" gives 9 + 65 = 74 and "Ben
            // Carter" gives 10 + 66 = 76, so the IDs differ.
            row.put(Data.CONTACT_ID, name.length() + name.charAt(0));
            row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            row.put(Data.DISPLAY_NAME, name);
            // "Anna Berg" gets 13800000009, the number the expected lists show; "Ben Carter" gets
            // 138000000010.
            row.put(Data.DATA1, "1380000000" + name.length());
            app.getContentResolver().insert(Data.CONTENT_URI, row);
        }
    }

    private static void texts(View view, List<String> into) {
        // Hidden and empty TextViews are left out, so the expected lists hold only what a user
        // sees.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The login's and logout's outcome, not looked at here. */

    @After
    public void logOut() throws InterruptedException {
        Engine.DIRECTORY.clear();
        Engine.departments = null;
        // Logs out only after a login; settle() lets its answer arrive.
        if (LoginStatusCache.hasLoginData()) {
            MeetingSdkInitializer.createCloudLinkApi(app).logout(ignored());
            settle();
        }
    }

    /**
     * With a condition that always holds, only the fixed 50 rounds run, about 1 s.
     */
    private static void settle() throws InterruptedException {
        settle(() -> true);
    }

    /** As settle(), then on until the condition holds (an answer from another thread), at most 30 s in all. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round runs the looper's tasks due within 20 ms and sleeps 20 ms for other threads;
        // the loop stops at 1500 rounds, 30 s.
        for (int i = 0; i < 1500 && (i < 50 || !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The shown texts of a search's summary list after typing each key, laid out. */
    private static List<String> search(ContactSearchActivity page, String key) throws InterruptedException {
        ((EditText) page.findViewById(R.id.hwmconf_contact_search_edit)).setText(key);
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        // The list or its adapter may come only with the search's answer, so both are checked.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0); // the search's answer
        // Laid out so rows are bound and their texts can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        return shown;
    }

    @Test
    public void aFavouriteIsFoundByNameAndByPinyin() throws Exception {
        // A login is needed to favourite a colleague.
        TestLogin.logIn();
        settle();
        // a colleague of the company's directory, favourited from the details
        Engine.DIRECTORY.put("lilei", new JSONObject().put("id", "lilei").put("account", "lilei").put("name", "\u674e\u96f7")
                .put("deptName", "Sales").put("statusCode", 0));
        ContactDetailModel contact = new ContactDetailModel();
        contact.setAccount("lilei");
        contact.setName("\u674e\u96f7");
        contact.setDeptName("Sales");
        ContactDetailActivity details = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent(app, ContactDetailActivity.class).putExtra("contactDetail", contact)).setup().get();
        settle();
        // Favourited through the details page, the way the favourite test does it.
        details.navigationBar.getSureImage().performClick();
        settle(() -> details.isCollected);

        // The title from the URL heads the results, as the first expected text shows.
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactSearchActivity?type=favourite&title=Favourites");
        ContactSearchActivity page = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // "lil" finds the name by pinyin, as the test's name says; the next search types only the
        // name's second character.
        assertEquals(Arrays.asList("Favourites", "\u674e\u96f7"), search(page, "lil"));
        assertEquals(Arrays.asList("Favourites", "\u674e\u96f7"), search(page, "\u96f7"));
    }

    @Test
    public void searchingThePhonePageFindsByName() throws Exception {
        // ContactPageView.openSearch on the phone page
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactSearchActivity?type=phone&title=Phone%20contacts");
        // The URL's %20 becomes the space in the heading "Phone contacts".
        ContactSearchActivity page = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // "ann" matches Anna Berg only; her number follows her name.
        assertEquals(Arrays.asList("Phone contacts", "Anna Berg", "13800000009"), search(page, "ann"));
    }
    @Test
    public void theHomesSearchGroupsColleaguesDevicesAndPhoneContacts() throws Exception {
        TestLogin.logIn();
        settle();
        // the company's directory on the server: a colleague and a meeting-room device
        Engine.departments = new JSONObject().put("deptCode", "d1").put("deptName", "Sales");
        Engine.DIRECTORY.put("anna", new JSONObject().put("id", "anna").put("account", "anna").put("name", "Anna Wang")
                .put("statusCode", 0));
        Engine.DIRECTORY.put("room1", new JSONObject().put("id", "room1").put("account", "room1").put("name", "Anna Room")
                .put("isHardTerminal", true).put("statusCode", 0));
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactSearchActivity"); // ContactMainFragment.openSearch
        ContactSearchActivity page = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // "anna" matches one entry in each group, and the groups come in this order, each under
        // its heading.
        assertEquals(Arrays.asList("Company contacts", "Anna Wang", "Device", "Anna Room", "Phone contacts", "Anna Berg",
                "13800000009"), search(page, "anna"));
    }
}
