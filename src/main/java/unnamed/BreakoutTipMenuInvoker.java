/*
 * An AspectJ around-closure that unpacks its captured arguments and passes them to
 * LaterJoinClickListener.onClickBody, so the advised click body runs when the closure is run.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.LaterJoinClickListener;
import org.aspectj.lang.JoinPoint;

public class BreakoutTipMenuInvoker extends AroundClosure {
    public BreakoutTipMenuInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] noName) {
        Object[] args = this.state;
        // The slot order is fixed by the array given to the constructor: listener, dialog, button,
        // boxed int, then join point. The int is unboxed with Conversions.intValue, and run's own
        // argument is ignored.
        LaterJoinClickListener.onClickBody(
            (LaterJoinClickListener) args[0], (Dialog) args[1], (Button) args[2],
            Conversions.intValue(args[3]), (JoinPoint) args[4]);
        return null;
    }
}
