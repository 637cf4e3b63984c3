package com.huawei.hwmconf.presentation.view.component;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ConfIncoming.dispatchClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class OnClickInnerClosure extends AroundClosure {
    public OnClickInnerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfIncoming.dispatchClick((ConfIncoming) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
