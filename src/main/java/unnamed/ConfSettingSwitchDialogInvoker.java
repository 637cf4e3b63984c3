package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds ConfSettingSwitchDialogListener, View, Dialog, join point, in that order, and run calls ConfSettingSwitchDialogListener.onViewBody with them.
 */
public class ConfSettingSwitchDialogInvoker extends AroundClosure {
    public ConfSettingSwitchDialogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfSettingSwitchDialogListener.onViewBody((ConfSettingSwitchDialogListener) state[0], (View) state[1], (Dialog) state[2], (JoinPoint) state[3]);
        return null;
    }
}
