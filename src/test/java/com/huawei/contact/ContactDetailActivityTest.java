package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmsdk.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;

/** C2: a contact's details; its personal meeting ID joined. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdk() {
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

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
        page.findViewById(R.id.hwmconf_contact_detail_personal_confid_audio).performClick();
        settle();

        Intent meeting = shadowOf(app).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("987654321", meeting.getStringExtra("confId"));
    }
}
