package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.cloudlink.router.routermap.RouterBinding_1725085021428;
import com.huawei.hwmsdk.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.PhoneContacts;
import unnamed.ActivityRouter;
import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;
import unnamed.RouterManager;

/** C4: the search of a contact page (here the phone page's) finds by name, under the page's title. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdkAndPhoneContacts() {
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        RouterManager.routerMap = new RouterBinding_1725085021428().bind();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // a screen that an earlier test left resumed is paused, as a device pauses it for the next one
        ActivityTracker.getInstance().currentActivityRef = null;
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ContentValues row = new ContentValues();
        for (String name : new String[] {"Anna Berg", "Ben Carter"}) {
            row.put(Data.CONTACT_ID, name.length() + name.charAt(0));
            row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            row.put(Data.DISPLAY_NAME, name);
            row.put(Data.DATA1, "1380000000" + name.length());
            app.getContentResolver().insert(Data.CONTENT_URI, row);
        }
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void searchingThePhonePageFindsByName() throws Exception {
        // ContactPageView.openSearch on the phone page
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactSearchActivity?type=phone&title=Phone%20contacts");
        ContactSearchActivity page = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.hwmconf_contact_search_edit)).setText("ann");
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        RecyclerView list = page.findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertEquals(Arrays.asList("Phone contacts", "Anna Berg"), shown);
    }
}
