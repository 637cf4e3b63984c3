package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.cloudlink.router.routermap.RouterBinding_1725085021428;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.hwmsdk.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.Engine;
import unnamed.ActivityRouter;
import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;
import unnamed.FailureCallback;
import unnamed.LoginStatusCache;
import unnamed.OpenApiLoginParam;
import unnamed.RouterManager;
import unnamed.SdkInitializer2;

/** C5: adding an external contact (as ContactUtil.openEditContact opens the screen). */
@RunWith(RobolectricTestRunner.class)
public class EditContactActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdk() {
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        Engine.EXTERNAL_CONTACTS.clear();
        Engine.CONTACT_ROWS.clear();
        RouterManager.routerMap = new RouterBinding_1725085021428().bind();
        // a screen that an earlier test left resumed is paused, as a device pauses it for the next one
        ActivityTracker.getInstance().currentActivityRef = null;
    }

    /** The login's and logout's outcome, not looked at here (the login's own test checks it). */
    private static <T> FailureCallback<T> ignored() {
        return new FailureCallback<T>() {
            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onSuccess(T value) {
            }
        };
    }

    @After
    public void logOut() throws InterruptedException {
        if (LoginStatusCache.hasLoginData()) {
            SdkInitializer2.createCloudLinkApi(app).logout(ignored());
            settle();
        }
    }

    private void type(EditContactActivity page, String name, String phone) throws InterruptedException {
        ((EditText) page.findViewById(R.id.hwmconf_edit_contact_name)).setText(name);
        ((EditText) page.findViewById(R.id.hwmconf_edit_contact_phone)).setText(phone);
        page.findViewById(R.id.hwmconf_edit_contact_ok).performClick();
        settle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The names the favourites page lists (ContactMainFragment opens it by this route). */
    private List<String> favourites() throws InterruptedException {
        ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        ContactPageActivity page = Robolectric.buildActivity(ContactPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = page.findViewById(R.id.hwmconf_contact_my_favourite_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.hwmconf_contact_add_search_item_name)).getText().toString());
        }
        return names;
    }

    private EditContactActivity open(ContactDetailModel contact, boolean edit) {
        Intent intent = new Intent(app, EditContactActivity.class)
                .putExtra("contactDetail", contact).putExtra("isEditContact", edit);
        return Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void addsAnExternalContactThenEditsItAndTheFavouritesListIt() throws Exception {
        // the server the app was configured with (MeetingLauncher sets it from a join config)
        SdkInitializer2.getConfig().setServerInfo("meeting.invalid", "8443");
        settle();
        SdkInitializer2.createCloudLinkApi(app).login(new OpenApiLoginParam("alice", "secret",
                LoginAuthType.Account_And_Password), ignored());
        settle();
        EditContactActivity page = open(new ContactDetailModel(), false);
        type(page, "Li Lei", "13800000001");

        assertEquals(page.getString(R.string.hwmconf_add_contact_success_tips), toast());
        assertTrue(page.isFinishing());
        assertEquals(List.of("Li Lei"), favourites());

        ContactDetailModel contact = new ContactDetailModel();
        contact.setContactId(Engine.EXTERNAL_CONTACTS.keySet().iterator().next());
        type(open(contact, true), "Han Meimei", "13800000002");

        assertEquals(page.getString(R.string.hwmconf_edit_contact_success_tips), toast());
        assertEquals(List.of("Han Meimei"), favourites());
    }

    @Test
    public void aMalformedNumberIsRefusedWithTheCodesMessage() throws Exception {
        EditContactActivity page = open(new ContactDetailModel(), false);
        type(page, "Li Lei", "123");

        assertEquals("Invalid phone number", toast());
        assertTrue(Engine.EXTERNAL_CONTACTS.isEmpty());
        assertFalse(page.isFinishing());
    }
}
