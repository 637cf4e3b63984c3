/*
 * Asks for a web address to share in the meeting. A non-blank entry is passed to
 * ZMConfComponentMgr.startShareWebview, while Cancel or cancelling the dialog calls stopShare. A
 * blank or whitespace-only entry shows an invalid-URL message dialog instead and starts no share.
 * The dialog is added under its class-name tag with an empty arguments bundle.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.dialog.DialogUtils;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ShareUrlDialog extends ZMDialogFragment {
    public ShareUrlDialog() {
        setCancelable(true);
    }

    public static void showShareUrlDialog(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        ShareUrlDialog shareUrlDialog = new ShareUrlDialog();
        shareUrlDialog.setArguments(bundle);
        shareUrlDialog.show(fragmentManager, ShareUrlDialog.class.getName());
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        ZMConfComponentMgr.getInstance().stopShare();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The inputurl field is captured as final so the positive-button listener can read its
        // text at tap time.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_inputurl, null, false);
        final EditText editText = (EditText) view.findViewById(R.id.inputurl);
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity()).setTitle(R.string.zm_btn_share_url).setView(view).setPositiveButton(R.string.zm_btn_share, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Only the blank check uses trim; the text is passed on exactly as typed. Example:
                // "  " shows the error message, while " a.com" is shared with its leading space.
                String url = editText.getText().toString();
                // The cast assumes the host is a ConfActivityNormal.
                FragmentActivity activity = (ConfActivityNormal) ShareUrlDialog.this.getActivity();
                if ("".equals(url.trim())) {
                    // With no activity, no message appears, but sharing is still skipped.
                    if (activity != null) {
                        DialogUtils.showMessageDialog(activity, activity.getSupportFragmentManager(), R.string.zm_alert_invlid_url);
                    }
                    return;
                }
                ZMConfComponentMgr.getInstance().startShareWebview(url);
            }
        }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ZMConfComponentMgr.getInstance().stopShare();
            }
        });
        Dialog dialog = builder.create();
        // Only the buttons or a back press close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
