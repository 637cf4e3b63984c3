/*
 * Runs an intercepted dialog-button click by replaying CloseBreakoutClickListener.onClick with the
 * arguments AspectJ stored in the closure state.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.CloseBreakoutClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutDialogTask extends AroundClosure {
    public BreakoutDialogTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        // state holds the listener, dialog, button and a boxed int in that order; the params array
        // passed to run is not used.
        Object[] args = this.state;
        ((CloseBreakoutClickListener) args[0]).onClick((Dialog) args[1], (Button) args[2], Conversions.intValue(args[3]));
        return null;
    }
}
