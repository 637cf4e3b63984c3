package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (DataFragment.onClickAroundBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DataFragment.onClickAroundBody((DataFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
