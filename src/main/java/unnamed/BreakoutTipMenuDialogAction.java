package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$AcceptHelpClickListener;
import org.aspectj.lang.JoinPoint;

/**
 * Runs the advised dialog button click with the captured arguments.
 */
public class BreakoutTipMenuDialogAction extends ArgsFunction {
    public BreakoutTipMenuDialogAction(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] callArgs) {
        // The slots must hold the listener, dialog, button, a boxed int and a JoinPoint object, in this
        // order, or a cast fails. callArgs is ignored.
        BreakoutBubbleTipMenuLayout$AcceptHelpClickListener.onClick((BreakoutBubbleTipMenuLayout$AcceptHelpClickListener) this.args[0], (Dialog) this.args[1], (Button) this.args[2], Conversions.intValue(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
