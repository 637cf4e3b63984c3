package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView;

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
        BreakoutListView.InviteHostCancelListener.handleCancel((BreakoutListView.InviteHostCancelListener) stored[0],
                (Dialog) stored[1], (Button) stored[2], Conversions.intValue(stored[3]), (JoinPoint) stored[4]);
        return null;
    }

}
