/*
 * Books one meeting through the SDK before each test, keeps its ID in confId, and opens the
 * details page from the confdetail route with that ID. The tests check the subject shown and the
 * QR-code and edit intents. They also check that a saved edit, handed back as an activity result,
 * updates the subject, and that cancelling from the title bar menu empties the meeting list and
 * finishes with RESULT_OK. An unknown ID must show the matching error toast. The menu and click
 * helpers find items by their visible text and tap the nearest clickable view above them.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;

/** A booked meeting's details from the details route: what was booked, its QR card, edit and cancel. */
@RunWith(RobolectricTestRunner.class)
public class ConfDetailActivityTest {
    /**
     * Set only by the booking callback. It stays null if booking fails, because onFailed does
     * nothing.
     */
    private String confId;

    @Before
    public void aBookedMeeting() {
        PreMeeting.start();
        // Only the subject is checked later. The start time and length are just what a booking
        // needs.
        NativeSDK.getConfMgrApi().bookConf(new BookConfParam().setConfCommonParam(new ConfCommonParam()
            .setSubject("Design review")).setStartTime(1_900_000_000L).setConfLen(45), new SdkCallback<CreateConfResult>() {
                @Override
                public void onSuccess(CreateConfResult result) {
                    confId = result.getConfId();
                }

                @Override
                public void onFailed(SDKERR error) {
                }
            });
        // Runs work posted to the main looper, so the booking callback has set confId before any
        // test opens the details page.
        ShadowLooper.idleMainLooper();
    }

    private ConfDetailActivity open(String id) {
        // The meeting ID is added to the route URL's query, together with confType=0.
        Intent in = PreMeeting.route("cloudlink://hwmeeting/conf?action=confdetail&confType=0&confid=" + id);
        ConfDetailActivity page = PreMeeting.open(ConfDetailActivity.class, in);
        ShadowLooper.idleMainLooper();
        return page;
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void showsTheMeetingAndOpensItsQrCardAndItsEditing() {
        // Each test opens the details of the meeting booked in the before-method.
        ConfDetailActivity page = open(confId);
        assertEquals("Design review", ((TextView) page.detailPage.findViewById(R.id.conf_subject)).getText().toString());

        // Tapping the QR code starts QRCodeActivity with the same confid extra.
        page.detailPage.findViewById(R.id.conf_QR_code).performClick();
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(confId, qr.getStringExtra("confid"));

        // Position 0 of the more menu is edit; position 1 is cancel.
        menu(page, 0);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditConfActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(confId, edit.getStringExtra("confid"));
    }

    @Test
    public void aSavedEditShowsInTheDetailsThatOpenedIt() {
        ConfDetailActivity page = open(confId);
        menu(page, 0);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The edit page is opened with the intent the details page started, so it edits this same
        // meeting.
        EditConfActivity editing = PreMeeting.open(EditConfActivity.class, edit);
        ((android.widget.EditText) editing.mConfEditPage.findViewById(R.id.conf_input_edittext)).setText("Design review 2");
        editing.mConfEditPage.findViewById(R.id.conf_btn_one).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editing.isFinishing());

        // Robolectric does not pass results between activities, so the edit page's result code is
        // handed to the details page by hand, with the started intent as the request. This step is
        // what makes the details show the new subject.
        shadowOf(page).receiveResult(edit, shadowOf(editing).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals("Design review 2", ((TextView) page.detailPage.findViewById(R.id.conf_subject)).getText().toString());
    }

    @Test
    public void cancellingTakesTheMeetingOffTheList() {
        ConfDetailActivity page = open(confId);
        menu(page, 1);
        // Confirms the cancel dialog by finding the button that shows the confirm string.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.hwmconf_dialog_confirm_btn_str));
        ShadowLooper.idleMainLooper();

        // The only booked meeting is gone, so the list is empty.
        assertTrue(NativeSDK.getConfMgrApi().getConfListInfo().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aMeetingTheServerDoesNotKnowGivesItsError() {
        // This ID was never booked, so the details lookup fails with
        // CMS_CONF_NOT_FOUND_OR_AUTH_FAILED and that error's message appears as a toast. The
        // engine's meeting map holds no entry for it.
        open("123456789");
        assertEquals(ErrorMessageFactory.getMessageForError(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED),
            PreMeeting.toast());
        assertNull(Engine.MEETINGS.get("123456789"));
    }

    /** The title bar's "more" menu (edit, cancel), item at that position. */
    private static void menu(ConfDetailActivity page, int position) {
        // The title bar's right button handler shows the more popup. Robolectric keeps the latest
        // popup window, and its content view holds the items.
        page.onSureClicked();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        // Items are matched by their localized strings, not by position in the view tree.
        click(items, position == 0 ? page.getString(R.string.hwmconf_edit_conf) : page.getString(R.string.hwmconf_cancel_meeting));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the views depth first for a TextView whose text equals the given string and clicks
     * the first clickable view at or above it, since the listener may sit on a containing row. It
     * returns true once performClick reports a handled click, which stops the search. It returns
     * false when no view shows the text.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            // Walks up until it reaches a clickable view or the top of the tree. If the view
            // reached has no click listener, performClick returns false and the search goes on.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
