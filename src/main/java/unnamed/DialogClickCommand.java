/*
 * An AroundClosure whose run ignores its own arguments and unpacks the stored state (listener,
 * Dialog, Button, boxed int) into DismissDefaultListener.onClick, then returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogClickCommand extends AroundClosure {
    public DialogClickCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((DismissDefaultListener) state[0]).onClick((Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]));
        return null;
    }
}
