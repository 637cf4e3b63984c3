package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (AudienceSpeakerFragment.onClickBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class InvocationArgs extends AroundClosure {
    public InvocationArgs(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AudienceSpeakerFragment.onClickBody((AudienceSpeakerFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
