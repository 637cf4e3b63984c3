package com.huawei.hwmconf.presentation.view.attendeeslist;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (GuestFragment.onClickBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class GuestFragmentClickClosure extends AroundClosure {
    public GuestFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        GuestFragment.onClickBody((GuestFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
