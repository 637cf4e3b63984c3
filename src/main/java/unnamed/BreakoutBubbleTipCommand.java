/*
 * An AspectJ around-closure that, when run, calls LaterHelpClickListener.onClickBody with the
 * listener, dialog, button, int and join point held in the state array given to its constructor.
 * It always returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.LaterHelpClickListener;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutBubbleTipCommand extends AroundClosure {
    public BreakoutBubbleTipCommand(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        // The objects argument of run is ignored. Slot 3 holds a boxed number that
        // Conversions.intValue unboxes.
        LaterHelpClickListener.onClickBody((LaterHelpClickListener) args[0],
                (Dialog) args[1],
                (Button) args[2],
                Conversions.intValue(args[3]),
                (JoinPoint) args[4]);
        return null;
    }
}
