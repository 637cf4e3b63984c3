package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView;
import org.aspectj.lang.JoinPoint;

public class BreakoutDialogTask3 extends AroundClosure {
    public BreakoutDialogTask3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the listener, dialog, button, an int converted by ConversionUtil.toInt, and
        // the join point, in that order.
        BreakoutListView.DialogButtonListener.runAdvisedBody((BreakoutListView.DialogButtonListener) state[0],
                (Dialog) state[1], (Button) state[2], ConversionUtil.toInt(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
