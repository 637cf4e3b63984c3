package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.huawei.contact.presenter.ContactPageType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ActivityRouter;
import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;

/**
 * The contacts pages are opened by cloudlink:// URLs (the route tables that the SDK's start finds) and read
 * the URL's values when they start; only the route and the values each page takes from it run here (the pages' own
 * tests run the pages).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRouteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void routes() {
        ConfJoinHelper.initWeMeetingSdk(app); // the app's start of the SDK, which finds the route tables
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        ActivityTracker.activityStack.clear(); // no page of this test is open: the routes start from the application
    }

    private Intent navigate(String url) {
        ActivityRouter.navigate(url);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theHomesEntryOpensTheContactPageOnThatList() {
        // ContactMainFragment.openEnterpriseContacts
        Intent intent = navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc());
        assertEquals(ContactPageActivity.class.getName(), intent.getComponent().getClassName());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class, intent).get();
        page.handleIntentExtras(intent.getExtras());
        assertEquals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE, page.pageType);
    }

    @Test
    public void addingAttendeesCarriesTheRequestAndItsFlags() {
        // AvatarLoader's add-attendee entry inside a meeting
        Intent intent = navigate("cloudlink://hwmeeting/AddContactActivity?requestId=7&isSchedule=false"
                + "&isConfAddContact=true&requestCode=13");
        assertEquals(AddContactActivity.class.getName(), intent.getComponent().getClassName());
        AddContactActivity page = Robolectric.buildActivity(AddContactActivity.class, intent).get();
        page.handleIntentExtras(intent.getExtras());
        assertEquals(7, page.requestId);
        assertFalse(page.schedule);
        assertTrue(page.isConfAddContact);
    }
}
