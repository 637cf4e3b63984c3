package com.huawei.hwmconf.presentation.view.activity;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ViewClickListener.dispatchClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ViewClickListener.dispatchClick((ViewClickListener) state[0], (View) state[1], (Dialog) state[2], (JoinPoint) state[3]);
        return null;
    }
}
