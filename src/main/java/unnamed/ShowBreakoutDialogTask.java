package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that forwards its stored arguments to InviteHostCancelListener.handleCancel.
 *
 */
public class ShowBreakoutDialogTask extends AroundClosure {

    public ShowBreakoutDialogTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stored = this.state;
        // Stored order is listener, Dialog, Button, int, JoinPointInfo. The fourth element is
        // unboxed through IntBoxer, and the invoke arguments are ignored.
        BreakoutListView.InviteHostCancelListener.handleCancel((BreakoutListView.InviteHostCancelListener) stored[0],
                (Dialog) stored[1], (Button) stored[2], IntBoxer.toInt(stored[3]), (JoinPointInfo) stored[4]);
        return null;
    }

}
