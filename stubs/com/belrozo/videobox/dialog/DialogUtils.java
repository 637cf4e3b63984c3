/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.dialog;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The SDK's small dialogs. */
public class DialogUtils {
    private DialogUtils() {
    }

    /** Shows a message with an OK button; nothing when the activity is gone. */
    public static void showMessageDialog(FragmentActivity activity, FragmentManager fragmentManager, int messageId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }
}
