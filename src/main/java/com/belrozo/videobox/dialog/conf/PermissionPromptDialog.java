/*
 * Shows a cancelable prompt explaining that the meeting needs permissions. Tapping its single
 * button or cancelling it both ask the hosting ConfActivity to start the permission request
 * through doRequestPermission. showPermissionPrompt adds the fragment under its class-name tag,
 * and the dialog holds no state of its own.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class PermissionPromptDialog extends ZMDialogFragment {
    public static void showPermissionPrompt(FragmentManager fragmentManager) {
        new PermissionPromptDialog().show(fragmentManager, PermissionPromptDialog.class.getName());
    }

    /**
     * Does nothing when the fragment is detached and getActivity returns null. The cast assumes
     * the host is a ConfActivity.
     */
    private void requestPermission() {
        ConfActivity confActivity = (ConfActivity) getActivity();
        if (confActivity == null) {
            return;
        }
        confActivity.doRequestPermission();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // A back-press cancel still leads to the permission request, the same as the button.
        requestPermission();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new ZMAlertDialog.Builder(getActivity()).setCancelable(true).setTitle(R.string.zm_title_permission_prompt).setMessage(R.string.zm_msg_meeting_permission).setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                PermissionPromptDialog.requestPermissionFor(PermissionPromptDialog.this);
            }
        }).create();
        // Outside touches are ignored, so only the button or a back press closes the prompt.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Static entry used by the button listener. It delegates to the instance method, which does
     * the null check.
     */
    public static void requestPermissionFor(PermissionPromptDialog permissionPromptDialog) {
        permissionPromptDialog.requestPermission();
    }
}
