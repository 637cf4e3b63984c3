/*
 * An AspectJ around-closure whose run unpacks the captured listener, dialog, button, an int
 * converted from the boxed fourth slot, and the join point. It passes them to
 * StopRecordConfirmListener.handleStopRecordConfirm and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDialogCall extends AroundClosure {
    public ShowDialogCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        StopRecordConfirmListener.handleStopRecordConfirm((StopRecordConfirmListener) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]); return null;
    }
}
