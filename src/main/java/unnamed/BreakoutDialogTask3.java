package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.app.Dialog;
import android.widget.Button;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class BreakoutDialogTask3 extends AroundClosure {
    public BreakoutDialogTask3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the listener, dialog, button, a boxed int, and
        // the join point, in that order.
        ((DialogButtonConfig.ButtonClickListener) state[0]).onClick((Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]));
        return null;
    }
}
