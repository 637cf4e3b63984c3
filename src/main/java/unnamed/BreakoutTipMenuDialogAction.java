package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.AcceptHelpClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the advised dialog button click with the captured arguments.
 */
public class BreakoutTipMenuDialogAction extends AroundClosure {
    public BreakoutTipMenuDialogAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] callArgs) {
        // The slots must hold the listener, dialog, button, a boxed int and a JoinPoint object, in this
        // order, or a cast fails. callArgs is ignored.
        AcceptHelpClickListener.onClickBody((AcceptHelpClickListener) this.state[0], (Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
