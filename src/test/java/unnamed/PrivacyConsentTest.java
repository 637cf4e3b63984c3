/*
 * Shows each dialog on a bare activity and records every callback in calls, so one string at the
 * end checks both which buttons reported and in what order. The consent dialog is checked for its
 * single policy link, its cancel and its agree; the exit dialog is checked for its title and
 * button label in the joining and leaving modes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.ui.PrivacyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy consent shown before joining, and the exit confirmation after declining. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    /**
     * JUnit creates a new test object for each test, so each test starts with an empty record.
     */
    private final StringBuilder calls = new StringBuilder();

    private final AcceptCancelCallback callback = new AcceptCancelCallback() {
        @Override
        public void onAccept() {
            calls.append("accept ");
        }

        @Override
        public void onCancel() {
            calls.append("cancel ");
        }
    };

    @Test
    public void consentDialogReportsTheChoiceAndLinksThePolicy() {
        // Dialogs need a window token, so a set-up activity hosts them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialog dialog = new PrivacyDialog(activity).setListener(callback);
        dialog.show();
        TextView message = dialog.findViewById(R.id.privacy_dialog_message2);
        // The policy text must carry exactly one clickable span.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The link's click is read back through Robolectric's queue of started activities rather
        // than launched for real.
        links[0].onClick(message);
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closed the dialog, so it is shown again before agree can be clicked.
        dialog.show();
        dialog.findViewById(R.id.tv_agree).performClick();
        // Cancel, then accept, each once; opening the link adds no callback.
        assertEquals("cancel accept ", calls.toString());
    }

    @Test
    public void exitConfirmationTitlesAndRelabelsOnlyWhenJoining() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog joining = new ExitConfirmDialog(activity, true).setListener(callback);
        joining.show();
        // 0 is View.VISIBLE: the title shows when joining.
        assertEquals(0, joining.findViewById(R.id.privacy_dialog_title).getVisibility());
        assertEquals(activity.getString(R.string.hwmconf_accept),
                ((TextView) joining.findViewById(R.id.tv_agree)).getText().toString());
        joining.findViewById(R.id.tv_agree).performClick();

        Dialog leaving = new ExitConfirmDialog(activity, false).setListener(callback);
        leaving.show();
        // 8 is View.GONE: the leaving dialog has no title.
        assertEquals(8, leaving.findViewById(R.id.privacy_dialog_title).getVisibility());
        leaving.findViewById(R.id.tv_cancel).performClick();
        // Accept comes from the joining dialog and cancel from the leaving one.
        assertEquals("accept cancel ", calls.toString());
    }
}
