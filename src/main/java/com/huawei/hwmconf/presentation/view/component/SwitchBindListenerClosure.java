package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (SwitchBindListener.isChecked) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class SwitchBindListenerClosure extends AroundClosure {
    public SwitchBindListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SwitchBindListener.isChecked((SwitchBindListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
