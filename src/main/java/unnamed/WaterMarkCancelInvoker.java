/*
 * An AspectJ around-closure that replays a WaterMarkCancelListener.onClick call from its stored
 * state: slot 0 is the listener, and slots 1 to 3 are the dialog, the button and a boxed int
 * unboxed by Conversions.intValue.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class WaterMarkCancelInvoker extends AroundClosure {
    public WaterMarkCancelInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((WaterMarkCancelListener) this.state[0]).onClick((Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]));
        // onClick is void, so the closure has no result to return.
        return null;
    }
}
