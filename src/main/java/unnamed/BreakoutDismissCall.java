/*
 * Forwards a click to a SendMessageConfirmListener as an AspectJ around-closure. The packed state
 * holds the listener, a Dialog, a Button and a boxed int.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.SendMessageConfirmListener;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 回调
 */
public class BreakoutDismissCall extends AroundClosure {
    public BreakoutDismissCall(Object[] packedArgs) {
        super(packedArgs);
    }

    /**
     * Ignores params, unboxes state[3] with Conversions.intValue, calls onClick and returns null.
     */
    @Override
    public Object run(Object[] params) {
        ((SendMessageConfirmListener)this.state[0]).onClick((Dialog)this.state[1], (Button)this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }
}
