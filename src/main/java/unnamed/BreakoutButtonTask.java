/*
 * Wraps a listener call for an AspectJ around closure: run ignores its argument and calls onClick
 * on the listener in state[0] with the dialog, button and int taken from state[1] to state[3].
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.EndBreakoutConfirmListener;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutButtonTask extends AroundClosure
{
    
    public BreakoutButtonTask(Object[] args) {
        super(args);
        
    }
    
    @Override
    public Object run(Object[] args) {
        ((EndBreakoutConfirmListener)state[0]).onClick((Dialog)state[1], (Button)state[2], Conversions.intValue(state[3]));
        return null;
    }
}
