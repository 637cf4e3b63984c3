package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class SwitchCallDialog extends ZMDialogFragment {
    /**
     * These keys are read in onCreateDialog. The confidence flag is read under its own literal
     * key.
     */
    public static final String IS_START = "isStart";
    public static final String SCREEN_NAME = "screenName";
    public static final String URL_ACTION = "urlAction";

    public SwitchCallDialog() {
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        // Arguments supply the screen name, the URL action, the isStart flag and the confidence
        // flag.
        final String screenName = arguments.getString("screenName");
        final String urlAction = arguments.getString("urlAction");
        // Both flags default to false, so absent values give the join wording and pass false to
        // switchCall.
        boolean isStart = arguments.getBoolean("isStart", false);
        final boolean confidence = arguments.getBoolean("confidence", false);
        // isStart picks the start or join variant of the title, message and positive-button text
        // together. The Cancel listener is empty.
        return new ZMAlertDialog.Builder(activity).setTitle(isStart ? R.string.zm_alert_switch_call_start_new_meeting_title_160917 : R.string.zm_alert_switch_call_join_new_meeting_title_160917).setMessage(isStart ? R.string.zm_alert_switch_call_start_new_meeting_message_160917 : R.string.zm_alert_switch_call_join_new_meeting_message_160917).setCancelable(true).setNegativeButton(R.string.zm_btn_cancel_160917, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setPositiveButton(isStart ? R.string.zm_btn_leave_start_160917 : R.string.zm_btn_leave_join_160917, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The activity is fetched at click time, so a detached fragment does nothing. The
                // cast assumes a ConfActivity host.
                ConfActivity confActivity = (ConfActivity) SwitchCallDialog.this.getActivity();
                if (confActivity != null) {
                    confActivity.switchCall(urlAction, screenName, confidence);
                }
            }
        }).create();
    }
}
