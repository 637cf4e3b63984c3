/*
 * Drives the contact editing screen under Robolectric against Engine's in-memory contact tables.
 * Each test logs in, opens EditContactActivity with a contact extra and an edit flag, types a name
 * and phone, and taps OK. It then checks the outcome toast, whether the screen finished, and what
 * the favourites page lists. Setup restarts the SDK with this test's application and empties
 * Engine.EXTERNAL_CONTACTS and CONTACT_ROWS, so every test begins with no contacts; teardown logs
 * out only when login data exists. One test round-trips a corporate contact through the database
 * store; another deletes a contact through the details screen's menu.
 */
package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.TestMeeting.settle;
import static host.TestLogin.ignored;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmsdk.R;
import java.util.ArrayList;
import java.util.List;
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
import standin.Engine;
import unnamed.ActivityRouter;
import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;
import unnamed.ExternalContactApi;
import unnamed.ExternalContactInfoDBImpl;
import unnamed.LoginStatusCache;
import unnamed.MeetingSdkInitializer;
import host.TestLogin;
import host.TestMeeting;

/** Adding and editing an external contact (as ContactUtil.openEditContact opens the screen); deleting it. */
@RunWith(RobolectricTestRunner.class)
public class EditContactActivityTest {
    /**
     * Every intent, SDK start and shadow lookup in this class uses this one Robolectric
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdk() {
        // The SDK is started before any screen opens, because the screens and the login read SDK
        // state.
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        // Clearing both tables makes the favourites count and the row checks start from zero in
        // every test.
        Engine.EXTERNAL_CONTACTS.clear();
        Engine.CONTACT_ROWS.clear();
        // a screen that an earlier test left resumed is paused, as a device pauses it for the next one
        ActivityTracker.getInstance().currentActivityRef = null;
    }

    /** The login's and logout's outcome, not looked at here (the login's own test checks it). */

    @After
    public void logOut() throws InterruptedException {
        // The malformed-number test never logs in, so for it this branch is skipped and no logout
        // is sent.
        if (LoginStatusCache.hasLoginData()) {
            MeetingSdkInitializer.createCloudLinkApi(app).logout(ignored());
            // Settling here lets the logout's asynchronous work finish inside this test rather
            // than in the next test's setup.
            settle(30);
        }
    }

    /**
     * Settling after the login lets the login state reach the caches before a screen that needs it
     * is opened.
     */
    private void logIn() throws Exception {
        TestLogin.logIn();
        settle(30);
    }

    /**
     * Fills both fields, taps OK and returns only once the tap's outcome toast is up, so toast()
     * reads that outcome and not an older one.
     */
    private void type(EditContactActivity page, String name, String phone) throws InterruptedException {
        ((EditText) page.findViewById(R.id.hwmconf_edit_contact_name)).setText(name);
        ((EditText) page.findViewById(R.id.hwmconf_edit_contact_phone)).setText(phone);
        // The count is taken before the click so the wait ends on a new toast: with 2 toasts
        // already shown, it waits for a third.
        int toasts = ShadowToast.shownToastCount();
        TestMeeting.pastClickThrottle(); // OK drops a tap within 600 ms of the last throttled one
        page.findViewById(R.id.hwmconf_edit_contact_ok).performClick();
        settle(() -> ShadowToast.shownToastCount() > toasts); // the outcome's toast
    }

    /**
     * The app's toast uses a custom view, so the text is read from its toast_text view. A toast
     * must already have been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The favourites page's list, laid out (ContactMainFragment opens the page by this route). */
    private RecyclerView favouritesPage() throws InterruptedException {
        // The router starts the page from this route; getNextStartedActivity then hands that
        // intent to Robolectric to build the screen.
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        // When the table is empty this stops on an empty list, which the delete test relies on.
        settle(() -> list.getAdapter().getItemCount() == Engine.EXTERNAL_CONTACTS.size()); // the server's contacts
        // A RecyclerView creates child rows only after measure and layout. Without this 1080x1920
        // pass, getChildCount stays 0 and favourites() sees no names.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The names the favourites page lists. */
    private List<String> favourites() throws InterruptedException {
        RecyclerView list = favouritesPage();
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so rows past the 1920-pixel height would be missing;
        // each test here lists at most one contact.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.hwmconf_contact_add_search_item_name)).getText().toString());
        }
        return names;
    }

    /**
     * The screen reads the contact from the "contactDetail" extra and the mode from
     * "isEditContact"; the contact may be null, as addModeWithoutAContactAddsOne passes.
     */
    private EditContactActivity open(ContactDetailModel contact, boolean edit) {
        Intent intent = new Intent(app, EditContactActivity.class)
                .putExtra("contactDetail", contact).putExtra("isEditContact", edit);
        return Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
    }

    @Test
    public void addsAnExternalContactThenEditsItAndTheFavouritesListIt() throws Exception {
        logIn();
        EditContactActivity page = open(new ContactDetailModel(), false);
        type(page, "Li Lei", "13800000001");

        assertEquals(page.getString(R.string.hwmconf_add_contact_success_tips), toast());
        // A successful add closes the screen.
        assertTrue(page.isFinishing());
        assertEquals(List.of("Li Lei"), favourites());

        ContactDetailModel contact = new ContactDetailModel();
        // After one add, the table holds exactly one entry, so its key is the ID of the contact
        // just added and the edit targets it.
        contact.setContactId(Engine.EXTERNAL_CONTACTS.keySet().iterator().next());
        type(open(contact, true), "Han Meimei", "13800000002");

        // page serves only for its string resources here; the toast comes from the second, editing
        // screen.
        assertEquals(page.getString(R.string.hwmconf_edit_contact_success_tips), toast());
        assertEquals(List.of("Han Meimei"), favourites());
    }

    /** The store of external contacts (ExternalContactsCache saves the server's list there) keeps a corporate one's type. */
    @Test
    public void aCorporateExternalContactReadBackAndSavedAgainStaysCorporate() throws Exception {
        logIn();
        // The store is used directly, without a screen: a contact is saved, read back, and the
        // read list is saved again, so the type must survive a full round trip.
        ExternalContactApi store = ExternalContactInfoDBImpl.getInstance(app);
        ExternalContactInfoModel contact = new ExternalContactInfoModel("Li Lei", "+8613800000001");
        contact.setId("c1");
        contact.setType("CORP");
        List<Boolean> saved = new ArrayList<>();
        // Each emitted result is appended, so saved.size() counts finished saves; settle waits for
        // each one before the next step.
        store.addExternalContacts(List.of(contact)).subscribe(saved::add);
        settle(() -> saved.size() == 1);
        List<ExternalContactInfoModel> read = new ArrayList<>();
        store.queryAllExternalContact().subscribe(read::addAll);
        settle(() -> !read.isEmpty());
        store.addExternalContacts(read).subscribe(saved::add);
        settle(() -> saved.size() == 2);

        assertEquals(List.of(true, true), saved);
        assertEquals("CORP", read.get(0).getType());
        List<JSONObject> rows = new ArrayList<>();
        // Only rows for ID c1 are kept; finding exactly one after two saves shows the second save
        // did not add a duplicate row.
        for (JSONObject row : Engine.CONTACT_ROWS) {
            if (row.optString("contactid").equals("c1")) {
                rows.add(row);
            }
        }
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getInt("externalType"));
        assertEquals("CORP", rows.get(0).getString("contactType"));
    }

    @Test
    public void addModeWithoutAContactAddsOne() throws Exception {
        logIn();
        // A null contact in add mode must still add a contact rather than fail.
        EditContactActivity page = open(null, false);
        type(page, "Li Lei", "13800000001");

        assertEquals(page.getString(R.string.hwmconf_add_contact_success_tips), toast());
        assertEquals(List.of("Li Lei"), favourites());
    }

    @Test
    public void theDetailsMenuOfAnExternalContactDeletesIt() throws Exception {
        logIn();
        // The add goes through the edit screen first, so the favourites page has one row to open.
        type(open(new ContactDetailModel(), false), "Li Lei", "13800000001");
        RecyclerView favourites = favouritesPage();
        TestMeeting.pastClickThrottle(); // the row drops a tap within 600 ms of OK's
        favourites.getChildAt(0).performClick(); // the favourites row opens its details
        ContactDetailActivity details = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle(30);
        // The navigation bar's right-hand image opens a popup menu; its delete entry is found by
        // the tag CONTACT_DETAIL_DELETE.
        details.navigationBar.getSureImage().performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewWithTag("CONTACT_DETAIL_DELETE").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's buttons are found by walking its decor view, and only the one
        // labelled with the delete string is clicked.
        for (Button button : buttons(confirm.getWindow().getDecorView(), new ArrayList<>())) {
            if (button.getText().toString().equals(details.getString(R.string.hwmconf_delete))) {
                button.performClick();
            }
        }
        // The wait needs both conditions, because the server-side removal and the screen closing
        // happen separately.
        settle(() -> Engine.EXTERNAL_CONTACTS.isEmpty() && details.isFinishing());

        assertEquals(details.getString(R.string.hwmconf_delete_contact_success_tips), toast());
        assertTrue(details.isFinishing());
        assertTrue(Engine.EXTERNAL_CONTACTS.isEmpty());
        assertEquals(List.of(), favourites());
    }

    /**
     * Collects Buttons depth-first into the list passed in and returns that same list. A Button's
     * own children are not walked.
     */
    private static List<Button> buttons(View view, List<Button> into) {
        if (view instanceof Button) {
            into.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void aMalformedNumberIsRefusedWithTheCodesMessage() throws Exception {
        // No login here: the number check refuses "123" before anything is sent, so the table
        // stays empty and the screen stays open.
        EditContactActivity page = open(new ContactDetailModel(), false);
        type(page, "Li Lei", "123");

        assertEquals("Invalid phone number", toast());
        assertTrue(Engine.EXTERNAL_CONTACTS.isEmpty());
        assertFalse(page.isFinishing());
    }
}
