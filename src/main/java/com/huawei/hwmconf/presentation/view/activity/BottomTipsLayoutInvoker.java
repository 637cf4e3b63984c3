package com.huawei.hwmconf.presentation.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (InMeetingActivity.refreshBottomLayout) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class BottomTipsLayoutInvoker extends AroundClosure {
    public BottomTipsLayoutInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        InMeetingActivity.refreshBottomLayout((InMeetingActivity) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
