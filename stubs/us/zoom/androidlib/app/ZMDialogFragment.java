/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Base of the SDK's dialogs. */
public class ZMDialogFragment extends DialogFragment {
    private boolean empty;

    /** The hosting activity when it is one of the SDK's, else null. */
    public ZMActivity getZMActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    /** False while a dialog under this tag is already added to the manager. */
    public static boolean shouldShow(FragmentManager fragmentManager, String tag, Bundle args) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        return existing == null || !existing.isAdded();
    }

    /** Closes the dialog; usable after the state was saved. */
    public void finishFragment(boolean animate) {
        dismissAllowingStateLoss();
    }

    /** A dialog with nothing in it, for when there is nothing to show; the fragment closes itself once started. */
    public Dialog createEmptyDialog() {
        empty = true;
        return new Dialog(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (empty) {
            dismissAllowingStateLoss();
        }
    }
}
