/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem;
import com.belrozo.videobox.ptapp.UserProfile;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The SDK's meeting activity. It warns about a weak Wi-Fi signal (ConfMgr.setWifiSignalQuality)
 * unless stopNotifyWifiSignal was called.
 */
public class ConfActivity extends ZMActivity {
    /** Below this level (0..100) the signal counts as weak. */
    private static final int WEAK_WIFI_LEVEL = 30;
    private static final int REQUEST_MEETING_PERMISSIONS = 1002;
    private static boolean notifyWifiSignal = true;
    private static ConfActivity current;

    private static void stopNotifyWifiSignal() {
        notifyWifiSignal = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    protected void onPause() {
        if (current == this) {
            current = null;
        }
        super.onPause();
    }

    /** Called by ConfMgr with each new Wi-Fi level. */
    public static void onWifiSignalQuality(int level) {
        ConfActivity activity = current;
        if (notifyWifiSignal && activity != null && level < WEAK_WIFI_LEVEL) {
            activity.onWeakWifiSignal(level);
        }
    }

    /** Shows the weak-signal warning; the meeting screen shows it as a tip. */
    protected void onWeakWifiSignal(int level) {
    }

    /** Called by ZMConfComponentMgr when sharing starts or stops. */
    public static void onShareChanged(boolean sharing) {
        ConfActivity activity = current;
        if (activity != null) {
            activity.onShareStateChanged(sharing);
        }
    }

    /** The meeting screen shows the share state. */
    protected void onShareStateChanged(boolean sharing) {
    }

    /** Asks for the meeting's permissions (microphone, camera) that are not granted yet. */
    public void doRequestPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), REQUEST_MEETING_PERMISSIONS);
        }
    }

    /**
     * Leaves this meeting and joins the one of urlAction (a link with confno and pwd) under
     * screenName; nothing happens when the link names no meeting.
     */
    public void switchCall(String urlAction, final String screenName, boolean confidence) {
        Uri uri = urlAction == null ? null : Uri.parse(urlAction);
        final String meetingNo = uri != null && uri.isHierarchical() ? uri.getQueryParameter("confno") : null;
        if (meetingNo == null) {
            return;
        }
        leaveAndJoin(meetingNo, screenName, uri.getQueryParameter("pwd"));
    }

    /** Accepts an invitation from within the meeting: leaves it and joins the invited one under the same name. */
    public void onClickAccept(InvitationItem invitation) {
        if (invitation == null || invitation.getMeetingNumber() == 0L) {
            return;
        }
        UserProfile me = PTApp.getInstance().getCurrentUserProfile();
        leaveAndJoin(String.valueOf(invitation.getMeetingNumber()), me == null ? null : me.getUserName(), null);
    }

    /**
     * Starts the meeting of meetingNumber (or of meetingId when the number is 0); true when the
     * meeting service took it. Call it with no call active.
     */
    public static boolean startMeeting(ZMActivity activity, long meetingNumber, String meetingId) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (activity == null || meetingService == null) {
            return false;
        }
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNumber != 0L ? String.valueOf(meetingNumber) : meetingId;
        return meetingService.joinMeetingWithParams(activity, params, new JoinMeetingOptions()) == 0;
    }

    private void leaveAndJoin(final String meetingNo, final String screenName, final String password) {
        final MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null) {
            return;
        }
        meetingService.leaveCurrentMeeting(false);
        // The leave finishes on the main thread; the join is queued behind it.
        new Handler(Looper.getMainLooper()).post(() -> {
            JoinMeetingParams params = new JoinMeetingParams();
            params.meetingNo = meetingNo;
            params.displayName = screenName;
            params.password = password;
            meetingService.joinMeetingWithParams(getApplicationContext(), params, new JoinMeetingOptions());
        });
    }
}
