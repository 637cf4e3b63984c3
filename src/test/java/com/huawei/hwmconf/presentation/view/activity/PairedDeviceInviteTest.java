package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.Engine;
import host.TestMeeting;

/**
 * The paired-device invite pages: a room terminal invited by number (the user picks a meeting of theirs, joins it, and the
 * terminal is called in), and the paired MaxHub's page, which joins a picked meeting on the paired device.
 */
@RunWith(RobolectricTestRunner.class)
public class PairedDeviceInviteTest {
    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void theTerminalIsCalledIntoThePickedMeeting() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        String confId = book();
        InviteHardTerminalActivity page = PreMeeting.open(InviteHardTerminalActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), InviteHardTerminalActivity.class).putExtra("number", "88001234"));
        assertEquals("88001234", page.hardTerminalPage.terminalNumberView.getText().toString());

        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would return null without these two calls; 1000 by 2000 is just room
        // enough for the first row.
        page.hardTerminalPage.recyclerView.measure(0, 0);
        page.hardTerminalPage.recyclerView.layout(0, 0, 1000, 2000);
        // Row 0 is expected to be the meeting booked just above.
        page.hardTerminalPage.recyclerView.getChildAt(0).performClick();
        // The tap only records a started intent; opening the detail page from it lets the test
        // press its join button.
        ConfDetailActivity details = PreMeeting.open(ConfDetailActivity.class,
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        details.detailPage.findViewById(R.id.conf_btn_one).performClick();
        // The join checks the network on an io thread first, then goes on on the main thread.
        TestMeeting.settle(() -> Engine.attendees.size() >= 2);

        // The newest attendee is the one the invite added after the joining user, which is why the
        // wait above needs at least two.
        JSONObject last = Engine.attendees.get(Engine.attendees.size() - 1);
        assertEquals(confId, Engine.meeting.optString("confId"));
        assertEquals("88001234", last.optString("number"));
        // The state is given as the failure message so a mismatch shows the actual value; the
        // suffix match accepts a value such as CONF_ATTENDEE_STATE_CALLING.
        assertTrue(last.optString("state"), last.optString("state").endsWith("CALLING"));
    }

    @Test
    public void theMaxHubPageJoinsAPickedMeetingOnThePairedDevice() {
        String confId = book();
        InviteMaxHubActivity page = PreMeeting.open(InviteMaxHubActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/conf?action=inviteMaxHub"));
        page.inviteMaxHubView.recyclerView.measure(0, 0);
        page.inviteMaxHubView.recyclerView.layout(0, 0, 1000, 2000);
        page.inviteMaxHubView.recyclerView.getChildAt(0).performClick();

        // The intent the row tap started is taken here; if the tap started nothing it is null and
        // getComponent fails.
        Intent pair = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinPairConfActivity.class.getName(), pair.getComponent().getClassName());
        assertEquals(confId, pair.getStringExtra("confId"));
        assertEquals("Room call", pair.getStringExtra("subject"));
    }

    @Test
    public void aSubjectWithAnAmpersandReachesThePairedDeviceWhole() {
        // The ampersand checks that the subject arrives in one piece: a value cut at the ampersand
        // would arrive as "Q".
        String confId = book("Q&A call");
        InviteMaxHubActivity page = PreMeeting.open(InviteMaxHubActivity.class,
            PreMeeting.route("cloudlink://hwmeeting/conf?action=inviteMaxHub"));
        page.inviteMaxHubView.recyclerView.measure(0, 0);
        page.inviteMaxHubView.recyclerView.layout(0, 0, 1000, 2000);
        page.inviteMaxHubView.recyclerView.getChildAt(0).performClick();

        Intent pair = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(confId, pair.getStringExtra("confId"));
        assertEquals("Q&A call", pair.getStringExtra("subject"));
    }

    /** A meeting of the user's, booked on the stand-in: the invite pages list it. */
    private static String book() {
        // This default subject is the one the MaxHub test expects in the paired intent.
        return book("Room call");
    }

    private static String book(String subject) {
        PreMeeting.start();
        // A one-element array lets the anonymous callback hand the ID back, since it may only
        // capture effectively final locals.
        String[] confId = new String[1];
        NativeSDK.getConfMgrApi().bookConf(new BookConfParam().setConfCommonParam(new ConfCommonParam()
            .setSubject(subject)).setStartTime(1_900_000_000L).setConfLen(30), new SdkCallback<CreateConfResult>() {
                @Override
                public void onSuccess(CreateConfResult result) {
                    confId[0] = result.getConfId();
                }

                @Override
                public void onFailed(SDKERR error) {
                }
            });
        // Running the main looper lets a callback posted there fire before the ID is read; if none
        // fires or the booking fails, null is returned.
        ShadowLooper.idleMainLooper();
        return confId[0];
    }
}
