/*
 * Alert offering two ways out of the current conference. The positive button reports leave reason
 * "1" and ends the conference; the negative button and a cancel both report reason "20" and leave
 * through the hosting ConfActivity. Each path acts only while the dialog is still attached to that
 * activity.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ConfRestrictedDialog extends ZMDialogFragment {
  public ConfRestrictedDialog() {
    setCancelable(true);
  }

  /**
   * No arguments are needed; the empty bundle only gives the fragment a non-null argument set.
   */
  public static void show(FragmentManager fragmentManager) {
    Bundle bundle = new Bundle();
    ConfRestrictedDialog confRestrictedDialog = new ConfRestrictedDialog();
    confRestrictedDialog.setArguments(bundle);
    confRestrictedDialog.show(fragmentManager, ConfRestrictedDialog.class.getName());
  }

  /**
   * Cancelling, such as by the back key since the dialog is cancelable, takes the same leave path
   * as the negative button.
   */
  @Override
  public void onCancel(DialogInterface dialogInterface) {
    super.onCancel(dialogInterface);
    ConfActivity confActivity = (ConfActivity) getZMActivity();
    if (confActivity != null) {
      ConfMgr.getInstance().notifyConfLeaveReason("20", true);
      MeetingUtil.leaveConf(confActivity);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    return new ZMAlertDialog.Builder(getZMActivity()).setTitle(R.string.zm_alert_meeting_alert).setMessage(
        R.string.zm_msg_conffail_single_meeting_restricted_confirm).setPositiveButton(
        R.string.zm_btn_end_other_meeting, new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialogInterface, int i) {
            // The activity is only checked for presence; endConf itself takes no activity.
            if (((ConfActivity) ConfRestrictedDialog.this.getZMActivity()) != null) {
              ConfMgr.getInstance().notifyConfLeaveReason("1", true);
              MeetingUtil.endConf();
            }
          }
        }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int i) {
        ConfActivity confActivity = (ConfActivity) ConfRestrictedDialog.this.getZMActivity();
        if (confActivity != null) {
          ConfMgr.getInstance().notifyConfLeaveReason("20", true);
          MeetingUtil.leaveConf(confActivity);
        }
      }
    }).create();
  }
}
