/*
 * Informs the user that screen sharing is disabled and stops presenting to the room by calling
 * stopPresentToRoom(true). This happens whether the user taps OK or cancels. showShareDisabled
 * adds the dialog only when ZMDialogFragment.shouldShow allows it for the class-name tag, and uses
 * showNow so the fragment is added synchronously.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ShareDisabledDialog extends ZMDialogFragment {
    private static void stopPresentingQuietly() {
        PTAppDelegation.getInstance().stopPresentToRoom(true);
    }

    private void makeCancelable() {
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without a host activity, an empty dialog is returned instead of the alert.
            return createEmptyDialog();
        }
        Dialog dialog = new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_title_share_screen_disabled_117294).setMessage(R.string.zm_hint_share_screen_disabled_117294).setCancelable(true).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ShareDisabledDialog.stopPresenting();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void stopPresenting() {
        PTAppDelegation.getInstance().stopPresentToRoom(true);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Cancelling leads to the same stop call as the OK button.
        PTAppDelegation.getInstance().stopPresentToRoom(true);
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(false) instead of the default dialog dismissal.
        finishFragment(false);
    }

    public static void showShareDisabled(FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, ShareDisabledDialog.class.getName(), null)) {
            return;
        }
        // showNow commits the transaction immediately instead of scheduling it.
        new ShareDisabledDialog().showNow(fragmentManager, ShareDisabledDialog.class.getName());
    }
}
