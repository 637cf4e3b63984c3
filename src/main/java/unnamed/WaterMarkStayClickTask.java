/*
 * Runs one intercepted click as an AspectJ around-closure. The captured state holds the listener,
 * dialog, button and a boxed int. run unboxes the int and passes all of them to onClick, ignoring
 * its own argument.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WaterMarkStayClickTask extends AroundClosure {

    public WaterMarkStayClickTask(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] p) {
        Object[] state = this.state;
        ((WaterMarkOnStayListener) state[0]).onClick((Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]));
        return null;
    }
}
