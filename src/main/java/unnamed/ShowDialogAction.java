/*
 * An AspectJ closure whose run ignores its argument, calls the state[0] listener's onClick with
 * state[1] to state[3] as dialog, button and unboxed int, and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDialogAction extends AroundClosure {
    public ShowDialogAction(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((ProjectionConfHelperImpl.LeaveConfClickListener) this.state[0]).onClick((Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }
}
