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

/** P9: a room terminal invited by number: the user picks a meeting of theirs, joins it, and the terminal is called in. */
@RunWith(RobolectricTestRunner.class)
public class InviteHardTerminalActivityTest {
    @After
    public void leave() {
        PreMeeting.close();
    }

    @Test
    public void theTerminalIsCalledIntoThePickedMeeting() {
        PreMeeting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        NativeSDK.getConfMgrApi().bookConf(new BookConfParam().setConfCommonParam(new ConfCommonParam()
            .setSubject("Room call")).setStartTime(1_900_000_000L).setConfLen(30), new SdkCallback<CreateConfResult>() {
                @Override
                public void onSuccess(CreateConfResult result) {
                }

                @Override
                public void onFailed(SDKERR error) {
                }
            });
        ShadowLooper.idleMainLooper();
        InviteHardTerminalActivity page = PreMeeting.open(InviteHardTerminalActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), InviteHardTerminalActivity.class).putExtra("number", "88001234"));
        assertEquals("88001234", page.hardTerminalPage.terminalNumberView.getText().toString());

        page.hardTerminalPage.recyclerView.measure(0, 0);
        page.hardTerminalPage.recyclerView.layout(0, 0, 1000, 2000);
        page.hardTerminalPage.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConfDetailActivity details = PreMeeting.open(ConfDetailActivity.class, detail);
        details.detailPage.findViewById(R.id.conf_btn_one).performClick();
        ShadowLooper.idleMainLooper();

        JSONObject last = Engine.attendees.get(Engine.attendees.size() - 1);
        assertEquals(detail.getStringExtra("confid"), Engine.meeting.optString("confId"));
        assertEquals("88001234", last.optString("number"));
        assertTrue(last.optString("state"), last.optString("state").endsWith("CALLING"));
    }
}
