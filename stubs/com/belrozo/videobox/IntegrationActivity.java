/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem;

import java.io.IOException;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;

/**
 * The app side's answer to a call invitation. Accepting opens this screen, which waits (polling
 * every 100 ms) until no call is active and then starts the invited meeting; declining only
 * records the answer (the stand-in has no server to tell the caller).
 */
public class IntegrationActivity extends ZMActivity {
    private static final String TAG = "IntegrationActivity";
    private static final String EXTRA_INVITATION = "invitation";
    private static final long POLL_MS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long meetingNumber;

    public static void acceptInvitation(Context context, InvitationItem invitation) {
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.putExtra(EXTRA_INVITATION, invitation.toByteArray());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void declineInvitation(Context context, InvitationItem invitation) {
        ZMLog.i(TAG, "declined the invitation of %s to %d", invitation.getFromUserScreenName(), invitation.getMeetingNumber());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            meetingNumber = InvitationItem.parseFrom(getIntent().getByteArrayExtra(EXTRA_INVITATION)).getMeetingNumber();
        } catch (IOException | RuntimeException e) {
            finish();
            return;
        }
        handler.post(this::startWhenIdle);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startWhenIdle() {
        if (PTApp.getInstance().hasActiveCall()) {
            handler.postDelayed(this::startWhenIdle, POLL_MS);
            return;
        }
        ConfActivity.startMeeting(this, meetingNumber, null);
        finish();
    }
}
