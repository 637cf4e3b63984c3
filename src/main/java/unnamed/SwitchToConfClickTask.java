/*
 * An AspectJ AroundClosure that carries a saved click call in its state array: the listener, the
 * Dialog, the Button and a boxed int. run() replays that call on
 * SwitchToConfClickListener.onClick, unboxing the int with Conversions.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchToConfClickTask extends AroundClosure {
    public SwitchToConfClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] fieldArgs) {
        Object[] args = this.state;
        ((ProjectionConfHelperImpl.SwitchToConfClickListener) args[0]).onClick(
                (Dialog) args[1],
                (Button) args[2],
                Conversions.intValue(args[3]));
        // onClick returns nothing, so the closure returns null.
        return null;
    }
}
