package com.huawei.hwmconf.presentation.view.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ShareClickListener.onClickBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ShareInvocationArgs extends AroundClosure {
    public ShareInvocationArgs(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareClickListener.onClickBody((ShareClickListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
