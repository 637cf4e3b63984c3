package com.huawei.hwmconf.presentation.view.component;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ConfAnonymousJoin.handleClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class JoinClickClosure extends AroundClosure {
    public JoinClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfAnonymousJoin.handleClick((ConfAnonymousJoin) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
