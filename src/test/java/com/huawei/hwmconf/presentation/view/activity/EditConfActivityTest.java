/*
 * Books a meeting through NativeSDK's conf manager before each test, then edits it the way its
 * details page does. The details page is opened by route, then the edit page, where the subject is
 * changed and confirmed. The details page is then reopened to check the subject, and Engine's
 * stored meeting is checked for the field the edit page does not show. confId is known only after
 * the booking callback has run, so every route depends on the setup's idle.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;

/**
 * A booked meeting edited from the edit route (as its details open it); the details show the change, and
 * what the edit page does not show (guests without password) stays as booked.
 */
@RunWith(RobolectricTestRunner.class)
public class EditConfActivityTest {
    /**
     * Set in the booking's onSuccess. It stays null if booking fails, because onFailed does
     * nothing.
     */
    private String confId;

    @Before
    public void aBookedMeeting() {
        PreMeeting.start();
        // Books with the subject "Budget" and guests allowed in without a password, the flag the
        // test later expects to survive the edit.
        NativeSDK.getConfMgrApi().bookConf(new BookConfParam().setConfCommonParam(new ConfCommonParam()
            .setSubject("Budget").setIsGuestJoinConfWithoutPwd(true)).setStartTime(1_900_000_000L).setConfLen(30), new SdkCallback<CreateConfResult>() {
                @Override
                public void onSuccess(CreateConfResult result) {
                    confId = result.getConfId();
                }

                @Override
                public void onFailed(SDKERR error) {
                }
            });
        // Runs the booking callback so confId is set before any test builds a route.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    /**
     * Opens details and then edit for the booked meeting, types the subject and confirms it. The
     * type is passed as the route's editType.
     */
    private EditConfActivity edit(String type, String subject) {
        PreMeeting.open(ConfDetailActivity.class, // the page the edit route starts from
            PreMeeting.route("cloudlink://hwmeeting/conf?action=confdetail&confType=0&confid=" + confId));
        // The route carries the booked confid, requestCode 2020, the given editType and
        // subConfIndex -1.
        EditConfActivity page = PreMeeting.open(EditConfActivity.class, PreMeeting.route("cloudlink://hwmeeting/conf?action="
            + "editconf&confid=" + confId + "&requestCode=2020&editType=" + type + "&subConfIndex=-1"));
        ((EditText) page.mConfEditPage.findViewById(R.id.conf_input_edittext)).setText(subject);
        page.mConfEditPage.findViewById(R.id.conf_btn_one).performClick();
        // Lets the posted save and the page's finish run before the caller checks isFinishing.
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void theDetailsShowTheEditedSubject() {
        // The page finishes only once the EDIT_CONF save has gone through.
        assertTrue(edit("EDIT_CONF", "Budget 2027").isFinishing());

        // A new details page reads the meeting again, so it shows the stored subject, not the one
        // from before the edit.
        ConfDetailActivity details = PreMeeting.open(ConfDetailActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/conf?action=confdetail&confType=0&confid=" + confId));
        assertEquals("Budget 2027", ((TextView) details.detailPage.findViewById(R.id.conf_subject)).getText().toString());
        assertTrue("what the page does not show stays as booked", Engine.MEETINGS.get(confId).isGuestJoinConfWithoutPwd);
    }
}
