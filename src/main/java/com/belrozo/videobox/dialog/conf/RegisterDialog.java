/*
 * Tells the user that registration is needed before entering the meeting or webinar, and offers to
 * open the registration page. The title depends on whether the current conference context reports
 * a webinar. Each of the three exits (register, cancel button, cancellation) reports the close to
 * MeetingUtil.handleRegisterDialogClosed with the host ConfActivity. The register path then reads
 * the webinar registration URL from the conference's meeting item and opens it in the host
 * activity.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.meeting.MeetingUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class RegisterDialog extends ZMDialogFragment {
    private void openWebinarRegistration() {
        MeetingUtil.handleRegisterDialogClosed((ConfActivity) getActivity());
        ConfActivityNormal confActivityNormal = (ConfActivityNormal) getActivity();
        if (confActivityNormal == null) {
            return;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return;
        }
        String webinarRegUrl = meetingItem.getWebinarRegUrl();
        if (ZmStringUtils.isEmptyOrNull(webinarRegUrl)) {
            return;
        }
        ZmUIUtils.openURL(confActivityNormal, webinarRegUrl);
    }

    /**
     * The close is reported first, before any lookup, so it is reported even when no page opens.
     * The activity, the conference context, the meeting item and a non-empty URL must all be
     * present. If any one is missing, the method returns silently without opening anything.
     */
    public static void openWebinarRegistrationFrom(RegisterDialog registerDialog) {
        MeetingUtil.handleRegisterDialogClosed((ConfActivity) registerDialog.getActivity());
        ConfActivityNormal confActivityNormal = (ConfActivityNormal) registerDialog.getActivity();
        if (confActivityNormal == null) {
            return;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return;
        }
        String webinarRegUrl = meetingItem.getWebinarRegUrl();
        if (ZmStringUtils.isEmptyOrNull(webinarRegUrl)) {
            return;
        }
        ZmUIUtils.openURL(confActivityNormal, webinarRegUrl);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        MeetingUtil.handleRegisterDialogClosed((ConfActivity) getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Defaults to the meeting wording and switches to the webinar wording only when a context
        // exists and isWebinar is true. Example: with no context, the meeting message is used.
        int i;
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext != null) {
            boolean isWebinar = confContext.isWebinar();
            i = R.string.zm_msg_meeting_need_register;
            if (isWebinar) {
                i = R.string.zm_msg_webinar_need_register;
            }
        } else {
            i = R.string.zm_msg_meeting_need_register;
        }
        Dialog dialog = new ZMAlertDialog.Builder(getActivity()).setTitle(i).setPositiveButton(R.string.zm_btn_register, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i2) {
                RegisterDialog.openWebinarRegistrationFrom(RegisterDialog.this);
            }
        }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i2) {
                MeetingUtil.handleRegisterDialogClosed((ConfActivity) RegisterDialog.this.getActivity());
            }
        }).create();
        // With outside touches ignored, a back press is the only way to close the dialog without a
        // button, and it is handled by onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
