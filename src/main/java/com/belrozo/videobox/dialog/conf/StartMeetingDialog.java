/*
 * Asks whether to switch to starting a given meeting. newInstance stores the meeting number and id
 * in the arguments. On Yes, scheduleStartMeetingFor reads them back, forces the current call to
 * leave synchronously, lets PTApp dispatch idle messages, and then posts a StartMeetingTask on the
 * activity's decor view after 100 ms. The No button has an empty listener.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class StartMeetingDialog extends ZMDialogFragment {
    private static final String MEETING_ID = "meetingId";
    private static final String MEETING_NUMBER = "meetingNumber";

    public StartMeetingDialog() {
        setCancelable(true);
    }

    /**
     * Either identifier may be absent. A number of 0 combined with a null or empty id makes the
     * later Yes handling return early.
     */
    public static StartMeetingDialog newInstance(long meetingNumber, String meetingId) {
        StartMeetingDialog startMeetingDialog = new StartMeetingDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("meetingNumber", meetingNumber);
        bundle.putString("meetingId", meetingId);
        startMeetingDialog.setArguments(bundle);
        return startMeetingDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new ZMAlertDialog.Builder(getActivity()).setTitle(R.string.zm_alert_switch_start_meeting).setCancelable(true).setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                StartMeetingDialog.scheduleStartMeetingFor(StartMeetingDialog.this);
            }
        }).create();
    }

    private void scheduleStartMeeting() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        long meetingNumber = arguments.getLong("meetingNumber", 0L);
        String meetingId = arguments.getString("meetingId");
        if (meetingNumber == 0 && ZmStringUtils.isEmptyOrNull(meetingId)) {
            return;
        }
        PTApp.getInstance().forceSyncLeaveCurrentCall();
        PTApp.getInstance().dispatchIdleMessage();
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().postDelayed(new StartMeetingTask(activity, meetingNumber, meetingId), 100L);
    }

    /**
     * Returns early, before leaving the current call, when the arguments are missing or both
     * identifiers are unset (number 0 and id null or empty). Example: number 0 with id "abc" still
     * proceeds.
     */
    public static void scheduleStartMeetingFor(StartMeetingDialog startMeetingDialog) {
        Bundle arguments = startMeetingDialog.getArguments();
        if (arguments == null) {
            return;
        }
        long meetingNumber = arguments.getLong("meetingNumber", 0L);
        String meetingId = arguments.getString("meetingId");
        if (meetingNumber == 0 && ZmStringUtils.isEmptyOrNull(meetingId)) {
            return;
        }
        // Leaving the current call happens before the task is posted. The task then keeps
        // re-posting itself while a call is still reported active.
        PTApp.getInstance().forceSyncLeaveCurrentCall();
        PTApp.getInstance().dispatchIdleMessage();
        // The activity is fetched after the leave, so a detached fragment has already left the
        // call but schedules no start.
        ZMActivity activity = (ZMActivity) startMeetingDialog.getActivity();
        if (activity == null) {
            return;
        }
        // Posting on the decor view ties the task to the activity's window. The task's first
        // active-call check runs 100 ms later.
        activity.getWindow().getDecorView().postDelayed(new StartMeetingTask(activity, meetingNumber, meetingId), 100L);
    }
}
