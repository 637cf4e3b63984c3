/*
 * Shows an incoming call invitation during a conference and turns the answer into an accept or a
 * decline. show serializes the invitation into the arguments, onCreateDialog parses it back into
 * the invitation field and builds the title and message, and that field is then read by cancel,
 * the accept button and dismissIfMatches. The decline button goes through cancel, so it and the
 * back key both end in onCancel.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem;
import com.belrozo.videobox.utils.meeting.MeetingStateUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class InvitationDialog extends ZMDialogFragment {
  private static final String KEY_INVITATION = "invitation";
  /**
   * Null until onCreateDialog parses the arguments, and stays null if parsing fails, in which case
   * cancelling declines nothing and dismissIfMatches never matches.
   */
  private InvitationItem invitation;

  public InvitationDialog() {
    setCancelable(true);
  }

  /**
   * Static accessor read by the accept button's listener.
   */
  public static InvitationItem getInvitation(InvitationDialog invitationDialog) {
    return invitationDialog.invitation;
  }

  /**
   * Declines the given invitation through IntegrationActivity using the application context, and
   * does nothing once the dialog is detached from its activity.
   */
  private void openIntegration(InvitationItem invitationItem) {
    Context context = (ConfActivity) getZMActivity();
    if (context != null) {
      IntegrationActivity.declineInvitation(context.getApplicationContext(), invitationItem);
    }
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    super.onCancel(dialogInterface);
    InvitationItem invitationItem = this.invitation;
    if (invitationItem != null) {
      Context context = (ConfActivity) getZMActivity();
      if (context != null) {
        IntegrationActivity.declineInvitation(context.getApplicationContext(), invitationItem);
      }
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    String str;
    Bundle arguments = getArguments();
    // Without arguments the dialog comes from createEmptyDialog and the invitation stays unparsed.
    if (arguments == null) {
      return createEmptyDialog();
    }
    // show stores the bytes with putSerializable and getByteArray reads the same byte array back;
    // parse errors are swallowed, leaving the invitation null and producing the blank alert below.
    try {
      this.invitation = InvitationItem.parseFrom(arguments.getByteArray(KEY_INVITATION));
    } catch (Exception unused) {
    }
    if (this.invitation == null) {
      return new ZMAlertDialog.Builder(getZMActivity()).create();
    }
    // A missing group ID or name gives the one-to-one message; otherwise the group message is
    // formatted with the group name and member count, such as a group with 5 members.
    if (TextUtils.isEmpty(this.invitation.getGroupID()) || TextUtils.isEmpty(this.invitation.getGroupName())) {
      str = getResources().getString(R.string.zm_msg_calling_new_11_54639);
    } else {
      str = getResources().getString(R.string.zm_msg_calling_new_group_54639, this.invitation.getGroupName(), Integer.valueOf(this.invitation.getGroupmembercount()));
    }
    // Decline only cancels the dialog, leaving the actual decline to onCancel.
    return new ZMAlertDialog.Builder(getZMActivity()).setTitle(this.invitation.getFromUserScreenName()).setMessage(str).setNegativeButton(R.string.zm_btn_decline, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
      }
    }).setPositiveButton(R.string.zm_btn_accept, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int i) {
        InvitationDialog invitationDialog = InvitationDialog.this;
        InvitationDialog.acceptInvitationFor(invitationDialog, InvitationDialog.getInvitation(invitationDialog));
      }
    }).create();
  }

  /**
   * Any failure while building or showing is swallowed, so no dialog appears and nothing is
   * declined.
   */
  public static void show(ConfActivity confActivity, InvitationItem invitationItem) {
    try {
      Bundle bundle = new Bundle();
      bundle.putSerializable(KEY_INVITATION, invitationItem.toByteArray());
      InvitationDialog invitationDialog = new InvitationDialog();
      invitationDialog.setArguments(bundle);
      invitationDialog.show(confActivity.getSupportFragmentManager(), InvitationDialog.class.getName());
    } catch (Exception unused) {
    }
  }

  /**
   * Dismisses only when the shown invitation's meeting number equals j; a plain dismiss does not
   * run onCancel, so the invitation is not declined.
   */
  public static void dismissIfMatches(ConfActivity confActivity, long j) {
    FragmentManager supportFragmentManager = confActivity.getSupportFragmentManager();
    if (supportFragmentManager != null) {
      InvitationDialog invitationDialog = (InvitationDialog) supportFragmentManager.findFragmentByTag(InvitationDialog.class.getName());
      if (invitationDialog != null) {
        InvitationItem invitationItem = invitationDialog.invitation;
        if (invitationItem != null && invitationItem.getMeetingNumber() == j) {
          invitationDialog.dismiss();
        }
      }
    }
  }

  private void acceptInvitation(InvitationItem invitationItem) {
    ConfActivity confActivity = (ConfActivity) getZMActivity();
    if (confActivity != null) {
      if (MeetingStateUtil.canAcceptInConf()) {
        confActivity.onClickAccept(invitationItem);
      } else {
        IntegrationActivity.acceptInvitation(confActivity, invitationItem);
        MeetingUtil.leaveConf(confActivity);
      }
    }
  }

  /**
   * Accepts inside the current conference when that is allowed; otherwise accepts through
   * IntegrationActivity and then leaves the conference. acceptInvitation does the same for this
   * dialog's own activity.
   */
  public static void acceptInvitationFor(InvitationDialog invitationDialog, InvitationItem invitationItem) {
    ConfActivity confActivity = (ConfActivity) invitationDialog.getZMActivity();
    if (confActivity != null) {
      if (MeetingStateUtil.canAcceptInConf()) {
        confActivity.onClickAccept(invitationItem);
      } else {
        IntegrationActivity.acceptInvitation(confActivity, invitationItem);
        MeetingUtil.leaveConf(confActivity);
      }
    }
  }
}
