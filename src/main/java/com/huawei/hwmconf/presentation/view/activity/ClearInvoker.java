package com.huawei.hwmconf.presentation.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (InMeetingActivity.releaseResources) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ClearInvoker extends AroundClosure {
    public ClearInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        InMeetingActivity.releaseResources((InMeetingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
