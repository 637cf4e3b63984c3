/*
 * Bottom sheet dialog that can force its sheet open or collapsed each time it starts, as chosen by
 * the public state field set before showing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExpandableBottomSheetDialog extends BottomSheetDialog {
    /**
     * 1 expands, 2 collapses, and any other value, such as the default 0, leaves the behavior's
     * own state.
     */
    public int state = 0;

    public ExpandableBottomSheetDialog(Context context) {
        super(context);
    }

    public ExpandableBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public ExpandableBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        int currentState = this.state;
        if (currentState != 1) {
            if (currentState == 2) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
