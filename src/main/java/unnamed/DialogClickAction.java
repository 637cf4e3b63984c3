/*
 * AspectJ around closure that replays a dialog button click on the ConfSwitchCancelListener in
 * state slot 0, passing the dialog, button and unboxed int from slots 1 to 3. Its run argument is
 * ignored and it returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Action for dialog
 */
public class DialogClickAction extends AroundClosure {

    public DialogClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args1) {
        ((ConfSwitchCancelListener)this.state[0]).onClick((Dialog)this.state[1], (Button)this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }
}
