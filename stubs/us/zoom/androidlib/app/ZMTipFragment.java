/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import us.zoom.androidlib.widget.ZMTip;

/**
 * Base of the SDK's tips: a small window shown over the screen with show(manager, tag) and closed
 * with dismiss(). The subclass builds the tip; its view state is kept under "tipState".
 */
public abstract class ZMTipFragment extends DialogFragment {
    private static final String KEY_TIP_STATE = "tipState";
    private ZMTip tip;

    public abstract ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tip = onCreateTip(requireContext(), inflater, savedInstanceState);
        return tip;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tip != null) {
            SparseArray<Parcelable> state = new SparseArray<>();
            tip.saveHierarchyState(state);
            outState.putSparseParcelableArray(KEY_TIP_STATE, state);
        }
    }
}
