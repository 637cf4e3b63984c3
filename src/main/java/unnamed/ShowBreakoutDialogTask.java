package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.InviteHostCancelListener;

/**
 * Closure that forwards its stored arguments to InviteHostCancelListener.handleCancel.
 *
 */
public class ShowBreakoutDialogTask extends ArgsFunction {

    public ShowBreakoutDialogTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] stored = this.args;
        // Stored order is listener, Dialog, Button, int, JoinPoint. The fourth element is
        // unboxed through IntBoxer, and the invoke arguments are ignored.
        ((InviteHostCancelListener) stored[0]).onClick((Dialog) stored[1], (Button) stored[2],
                Conversions.intValue(stored[3]));
        return null;
    }

}
