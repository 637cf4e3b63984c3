package com.huawei.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.hwmsdk.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.Engine;
import unnamed.AppContextHolder;
import unnamed.ConfJoinHelper;

/** C5: adding an external contact (as ContactUtil.openEditContact opens the screen). */
@RunWith(RobolectricTestRunner.class)
public class EditContactActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdk() {
        ConfJoinHelper.initWeMeetingSdk(app);
        AppContextHolder.init(app); // the SDK keeps the context it started with, an earlier test's
        Engine.EXTERNAL_CONTACTS.clear();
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
    public void aMalformedNumberIsRefusedWithTheCodesMessage() throws Exception {
        EditContactActivity page = open(new ContactDetailModel(), false);
        ((EditText) page.findViewById(R.id.hwmconf_edit_contact_name)).setText("Li Lei");
        ((EditText) page.findViewById(R.id.hwmconf_edit_contact_phone)).setText("123");
        page.findViewById(R.id.hwmconf_edit_contact_ok).performClick();
        settle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Invalid phone number", toast.getText().toString());
        assertTrue(Engine.EXTERNAL_CONTACTS.isEmpty());
    }
}
