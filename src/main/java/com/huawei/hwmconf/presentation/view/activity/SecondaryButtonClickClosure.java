package com.huawei.hwmconf.presentation.view.activity;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (SecondaryButtonListener.dispatchClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class SecondaryButtonClickClosure extends AroundClosure {
    public SecondaryButtonClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SecondaryButtonListener.dispatchClick((SecondaryButtonListener) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
